/*
 * Shows the live item-and-result list for one court. The JSON address comes from the launching
 * Intent's "url" extra, and the "court" extra is shown as the court number. onCreate reads the
 * extras, binds the views, shows a progress dialog and starts the first load. CourtStatusLoader
 * fetches and parses off the main thread into its own list, and its onPostExecute refills the
 * shared items list from it, binds a new CourtStatusAdapter over that list, dismisses the dialog
 * and posts message 101 ten seconds later. The handler answers 101 by starting another load, so
 * loading repeats about every ten seconds until the activity is finishing or destroyed or
 * Constants.enabled is false.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CourtStatusAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourtNoStatus extends AppCompatActivity {



    ListView listView;
    ArrayList<String> labels;
    ArrayList<String> values;

    CourtStatusAdapter adapter;
    ProgressDialog progressDialog;
    String courtUrl;
    String courtName;
    String responseBody;
    String resultText;
    String itemNo;
    /**
     * Read by the adapter on the main thread; after onCreate the same list instance is cleared and
     * refilled there from the background task's list on every reload.
     */
    ArrayList<com.solteto.dhcba.model.CourtNoStatus> items = new ArrayList<com.solteto.dhcba.model.CourtNoStatus>();
    com.solteto.dhcba.model.CourtNoStatus currentItem;


    boolean loading=false;

    /**
     * Created in onResume and cancelled in onPause, so it exists only while the screen is in the
     * foreground.
     */
    private Timer refreshTimer;
    TextView itemNumView;
    TextView courtNumView;
    TextView dateTimeView;
    TextView resultView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_no_status);

        // Enabling Up / Back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // courtUrl is the address every CourtStatusLoader run fetches; courtName is only used for
        // the heading text.
        courtUrl = getIntent().getStringExtra("url");
        courtName = getIntent().getStringExtra("court");
        Log.i("test", courtUrl);

        loading = true;

        // Progress dialog shown while the status is loading
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        listView = (ListView) findViewById(R.id.listView);
        items = new ArrayList<com.solteto.dhcba.model.CourtNoStatus>();
        labels = new ArrayList<String>();
        values = new ArrayList<String>();

        resultView = (TextView) findViewById(R.id.textView_Result);


        itemNumView = (TextView) findViewById(R.id.textView_ItemNum);
        dateTimeView = (TextView) findViewById(R.id.textView_DateTime);
        courtNumView = (TextView) findViewById(R.id.textView_CourtNum);
        courtNumView.setText("Court No. " + courtName);








        // loading is always true at this point, so Constants.enabled is set to true and the dialog
        // is shown before the first load; the same flag is what the handler checks before each
        // later reload.
        if (loading) {
            Constants.enabled = true;
            progressDialog.show();
            if (!Constants.enabled) {
                return;
            }
        }
        else if (!Constants.enabled) {
            return;
        }
        loadCourtStatus();


    }

    /**
     * Each call makes a new task because an AsyncTask instance can be executed only once; it is
     * called from onCreate and again from the handler on every refresh.
     */
    void loadCourtStatus() {
        new CourtStatusLoader().execute(courtUrl);
    }

    /**
     * Network reading and JSON parsing happen in doInBackground, while views are touched only in
     * onPostExecute, which runs on the main thread.
     */
    public class CourtStatusLoader extends AsyncTask<String, String, String> {
        // Copied on the main thread when the task is made; the load refills this copy, and only
        // onPostExecute puts it into items, the list that the adapter reads.
        ArrayList<com.solteto.dhcba.model.CourtNoStatus> fetched = new ArrayList<com.solteto.dhcba.model.CourtNoStatus>(items);

        protected String doInBackground(String... urls) {

            URLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);
                Log.i("three", url + "");

                urlConnection = url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();
                Log.i("one", buffer.toString() + "");
                String line = "";
                // Lines are joined without separators, which the JSON parser does not need.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);




                }

                responseBody = buffer.toString();
                // Clearing happens only after the whole body is read, so a connection or read
                // failure leaves the previous items in place; a parse failure after this point
                // leaves the list empty or holding only the entries parsed so far.
                fetched.clear();
                JSONObject object = new JSONObject(responseBody);
                Log.i("test5", object.toString());
                // Expects a top-level object with a "Display_Session" array whose entries each
                // carry "item no" and "result" strings, e.g. {"Display_Session":[{"item
                // no":"5","result":"Heard"}]} gives one model with itemNo "5" and result "Heard";
                // a missing key throws JSONException, caught below.
                JSONArray arrJson = object.getJSONArray("Display_Session");
                Log.i("testkey6", arrJson.toString());
                for(int i=0;i<arrJson.length();i++)
                {
                    JSONObject entry = (JSONObject) arrJson.get(i);
                    Log.i("testkey7", entry.toString());

                    resultText=entry.getString("result");
                    Log.i("result",resultText);
                    itemNo = entry.getString("item no");
                    Log.i("itemNo",itemNo);

                    currentItem = new com.solteto.dhcba.model.CourtNoStatus(itemNo,resultText);
                    Log.i("bean3", currentItem.toString());
                    fetched.add(currentItem);
                    Log.i("bean4",fetched.toString());

                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Log.i("testlog",e.toString());
                e.printStackTrace();
            } finally {

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The result is always null; onPostExecute works from the fetched list instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            items.clear();
            items.addAll(fetched);

            // A fresh adapter is bound on every reload, always over the same items list, so the
            // list view shows whatever the last parse left there.
            adapter = new CourtStatusAdapter(CourtNoStatus.this,R.layout.list_item_courtno_status, items);
            listView.setAdapter(adapter);

            progressDialog.dismiss();

            // The next reload is scheduled 10000 ms after this one finishes, so loads started
            // through this path never overlap.
            handler.sendEmptyMessageDelayed(101, 10000);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its callback and the loads
     * it starts begin there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 101) {
                // Reload once while the screen is still shown: not finishing, nor destroyed by a
                // rotation
                if (!isFinishing() && !getSupportFragmentManager().isDestroyed()) {
                    if (Constants.enabled) {
                        loadCourtStatus();
                    }
                }
            }

            return true;
        }
    });


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // refreshTimer is always set here because onResume runs before any onPause.
        refreshTimer.cancel();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A rotation while loading destroys this screen before the load ends; the dialog goes with
        // it, so onPostExecute's dismiss finds no window that is gone.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A cancelled Timer cannot schedule new tasks, so a new one is made on each resume.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        }, 0, 10000);
    }
}
