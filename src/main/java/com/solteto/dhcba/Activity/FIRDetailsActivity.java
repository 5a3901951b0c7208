/*
 * Shows the FIR records that match a station, district, year and FIR number passed in the
 * launching Intent. onCreate reads those extras and the "activitySignal" mode, attaches a tap
 * handler to the list, then calls loadFirs. loadFirs starts one of two background tasks with a
 * query URL and shows a progress dialog that cannot be cancelled. Each task downloads and parses
 * the response on a worker thread, appending FirDetails objects to the shared firList. Back on the
 * UI thread, it binds firList to the RecyclerView and dismisses the dialog. Tapping a row opens
 * its link in an external viewer if the link contains "http", and otherwise shows the link text in
 * MessageViewActivity.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.Class.RecyclerItemClickListener;
import com.solteto.dhcba.adapter.FirDetailsAdapter;
import com.solteto.dhcba.model.FirDetails;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIRDetailsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * The background tasks append to this list, the adapter displays it, and the click handler
     * reads it by position; positions line up because the adapter is built from this same list.
     */
    ArrayList<FirDetails> firList;

    FirDetails currentFir;
    FirDetailsAdapter firAdapter;

    /**
     * Scratch fields reused for each parsed record, so they hold only the values of the last
     * record processed.
     */
    String firNumber;
    String regDate;
    String link;
    String createdOn;

    /**
     * Also scratch; responseBody keeps the raw text of the latest response.
     */
    JSONObject currentRecord;
    String responseBody;
    /**
     * Copied from the Intent extras in onCreate, so they must be set before loadFirs builds its
     * URL.
     */
    String firNo,stationCode,districtCode,year;

    /**
     * Assigned in loadFirs and dismissed in showFirs.
     */
    ProgressDialog progressDialog;
    /**
     * A value of 0 selects the after-2015 service and 1 the before-2015 one; any other value
     * starts no task, so the dialog stays up.
     */
    int mode;

    public FIRDetailsActivity() {
        // Created here so appending and adapter creation never see null, even when a fetch fails
        // before adding anything.
        firList = new ArrayList<>();
        currentFir = new FirDetails();
    }

    // Loads FIRs from the "after 2015" service, which wraps the records in a "data" array
    public class AfterFirTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because loadFirs passes a String[] whose first element is the URL.
            return fetchFirs((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showFirs((String) result);
        }

        /**
         * Reads the whole body and parses it as a JSON object. Each element of its "data" array
         * becomes a FirDetails built from firNumDisplay, firRegDate, link and recordCreatedOn.
         */
        protected String fetchFirs(String... params) {
            try {
                URL url = new URL(params[0]);

                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                Log.i("testFIR"," 0 : "+url.toString());

                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer responseBuffer = new StringBuffer();

                String line = null;
                // readLine drops line terminators, so the joined body has no newlines; JSON
                // parsing does not need them.
                while ((line = responseReader.readLine()) != null) {
                    responseBuffer.append(line);
                }
                responseBody = responseBuffer.toString();

                JSONObject jsonObject = new JSONObject(responseBody);
                Log.i("testFIR",jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                Log.i("testFIR"," 1 : "+jsonArray.toString());

                // getString throws on a missing key and ends the loop, but records added before
                // that point stay in firList and are still shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    currentRecord = (JSONObject) jsonArray.get(i);

                    firNumber = currentRecord.getString("firNumDisplay");
                    regDate = currentRecord.getString("firRegDate");
                    link = currentRecord.getString("link");
                    createdOn = currentRecord.getString("recordCreatedOn");

                    currentFir = new FirDetails(firNumber, regDate, link, createdOn);
                    firList.add(currentFir);

                    Log.i("testFIR3"," 2 : "+firList.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, whether a bad URL, a network error, a missing "data" key or a wrong
                // type, returns the exception text, which showFirs takes as the failure signal.
                return e.toString();
            }
            // Returns null once loaded, or the error; results reach the UI only through the shared
            // firList, not through this return value.
            return null;
        }

        protected void showFirs(String result) {
            // Calling the base onPostExecute has no effect here; the list is bound even when the
            // fetch failed, with a toast saying so.
            super.onPostExecute(result);
            if (result != null)
                Toast.makeText(FIRDetailsActivity.this, "Could not load the FIRs", Toast.LENGTH_SHORT).show();

            // A new adapter and layout manager are attached on every call, whether the list is
            // full, partial or empty.
            firAdapter = new FirDetailsAdapter(firList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(firAdapter);

            progressDialog.dismiss();
        }
    }

    // Loads FIRs from the "before 2015" service, which returns a plain array
    public class BeforeFirTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchFirs((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showFirs((String) result);
        }

        /**
         * Follows the same flow as AfterFirTask.fetchFirs, except that the body is a top-level
         * JSON array and the fields come from firno, firdate, linkData and firyear; firyear fills
         * the createdOn slot.
         */
        protected String fetchFirs(String... params) {
            try {
                URL url = new URL(params[0]);

                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                Log.i("testFIR"," 0 : "+url.toString());

                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer responseBuffer = new StringBuffer();

                String line = null;
                while ((line = responseReader.readLine()) != null) {
                    responseBuffer.append(line);
                }
                responseBody = responseBuffer.toString();

                // The JSONArray constructor throws if the body is an object, which sends control
                // to the catch.
                JSONArray jsonArray = new JSONArray(responseBody);

                Log.i("testFIR2",jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    currentRecord = (JSONObject) jsonArray.get(i);

                    firNumber = currentRecord.getString("firno");
                    regDate = currentRecord.getString("firdate");
                    link = currentRecord.getString("linkData");
                    createdOn = currentRecord.getString("firyear");

                    currentFir = new FirDetails(firNumber, regDate, link, createdOn);
                    firList.add(currentFir);

                    Log.i("testFIR3"," 2 : "+firList.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        protected void showFirs(String result) {
            super.onPostExecute(result);
            if (result != null)
                Toast.makeText(FIRDetailsActivity.this, "Could not load the FIRs", Toast.LENGTH_SHORT).show();

            firAdapter = new FirDetailsAdapter(firList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(firAdapter);

            progressDialog.dismiss();
        }
    }

    /**
     * Builds the query URL by string concatenation and starts the matching task. For example, in
     * mode 1, station "A B", district "C", year "2010" and FIR "12" give
     * ...policestation=A%20B&district=C&caseyear=2010&firno=12.
     */
    void loadFirs() {
        if(mode == 0) {
            new AfterFirTask().execute(new String[]{"https://records.example/delhipolice/getpolicefir_after2015?policestation="+stationCode+"&district="+districtCode+"&caseyear="+year+"&firno="+firNo});
        }else if(mode == 1){
            new BeforeFirTask().execute(new String[]{"https://records.example/delhipolice/getpolicefir_before2015?policestation="+stationCode.replace(" ","%20")+"&district="+districtCode.replace(" ","%20")+"&caseyear="+year+"&firno="+firNo});
        }
        // The dialog is created after execute returns, but onPostExecute is posted to the UI
        // thread, which is busy running this method. So showFirs cannot run before progressDialog
        // is assigned.
        progressDialog = new ProgressDialog(FIRDetailsActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Loading....");
        // Because the dialog cannot be cancelled, the back key cannot dismiss it; only showFirs
        // ends it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firafter2015_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("FIR Details");
        // Falls back to 0, the after-2015 service, when the extra is absent.
        mode = getIntent().getIntExtra("activitySignal",0);

        recyclerView = (RecyclerView) findViewById(R.id.rvFIRDetails);

       firNo = getIntent().getStringExtra("firNo");
       stationCode = getIntent().getStringExtra("stationCode");
       districtCode = getIntent().getStringExtra("districtCode");
       year = getIntent().getStringExtra("year");

        Log.i("testDetail",firNo+"\n"+stationCode+"\n"+districtCode+"\n"+year);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(FIRDetailsActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes firList directly, which works because the adapter
                // shows that same list in order.
                currentFir = firList.get(position);

                // Rows whose link is null or empty do nothing when tapped.
                if(currentFir.getLink() != null && !currentFir.getLink().isEmpty()){

                    // Any link containing "http" anywhere is treated as a URL; other non-empty
                    // text is shown as a message.
                    if (currentFir.getLink().contains("http")) {

                        try {
                            // Spaces become %20 before parsing. The chooser lets the user pick the
                            // viewer, and any exception thrown while building or starting the
                            // intent is reported as "Data Not Available".
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentFir.getLink().replace(" ","%20")));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            Intent chooser = Intent.createChooser(intent, "Open File");
                            startActivity(chooser);

                        } catch (Exception e) {
                            Log.i("testerror",e.getMessage()+"");
                            Toast.makeText(FIRDetailsActivity.this, "Data Not Available !", Toast.LENGTH_LONG).show();
                            e.printStackTrace();

                        }


                    } else {
                        // Passes the link text itself as the message to display, titled with the
                        // display FIR number.
                        Intent intent = new Intent(FIRDetailsActivity.this, MessageViewActivity.class);
                        intent.putExtra("message", currentFir.getLink());
                        intent.putExtra("title", "FIR Number : " + currentFir.getFirNumDisplay());
                        intent.putExtra("activitySignal", 1);
                        startActivity(intent);
                    }
                }
            }
        }));
        // Called last because it reads the extras set above, and its tasks bind results to
        // recyclerView.
        loadFirs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the item is still passed to the superclass.
        if(item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
