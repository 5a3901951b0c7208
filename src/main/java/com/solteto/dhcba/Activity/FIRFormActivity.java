/*
 * Collects a district, a police station, a year and an FIR number, then opens FIRDetailsActivity
 * with them. The activitySignal extra picks which pair of endpoints is used. At startup
 * fetchDistricts runs DistrictTask, which fills the district lists shown by the district picker. A
 * district choice reaches onDistrictSelected, either directly or through onCaseTypeSelected. That
 * method clears the station state and runs PoliceStationTask for the chosen code, which refills
 * the station lists for the station picker. A station choice arrives through
 * onPoliceStationSelected, and the display button validates the form before sending codes for
 * signal 0 or names for signal 1.
 */
package com.solteto.dhcba.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseTypeAdapter;
import com.solteto.dhcba.adapter.CaseTypeAdapter3;
import com.solteto.dhcba.listener.CaseTypeSelectCallback;
import com.solteto.dhcba.listener.CaseTypeSelectListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is passed to both picker adapters as their listener, so choices come back to the
 * callbacks below. The download tasks write to fields of this instance and do not use return
 * values.
 */
public class FIRFormActivity extends AppCompatActivity implements View.OnClickListener, CaseTypeSelectListener, CaseTypeSelectCallback {

    EditText districtEdit, policeStationEdit, firNumberEdit;
    Spinner yearSpinner;
    Button displayButton;

    ProgressDialog progressDialog;

    /**
     * Scratch fields that the download tasks overwrite while they walk each JSON object. Only the
     * lists they feed are read anywhere else.
     */
    String districtKey="", stationKey="";
    Object districtValue, stationValue;
    JSONObject districtItem , stationItem;
    String districtJson="", stationJson="";

    Dialog districtDialog, policeStationDialog;

    /**
     * districtCode and stationCode hold the codes chosen in the pickers, and districtName and
     * stationName hold their display names. An empty string means nothing has been chosen yet, and
     * validateFields relies on that.
     */
    String districtCode="", year="", stationCode="", districtUrl="", stationName="", districtName="";
    /**
     * validateFields only ever sets this to false, so its value is whatever the last reset left
     * minus any failed checks.
     */
    Boolean valid=true;
    /**
     * Read from the activitySignal extra, defaulting to 0. Any value other than 0 or 1 leaves
     * districtUrl empty, sends no station request, and makes the display button return without
     * starting anything.
     */
    int signalType;

    /**
     * Parallel lists: index n of a keys list pairs with index n of its values list, one entry per
     * key of each JSON object received. The adapters get these same list objects, not copies.
     */
    ArrayList<String> districtKeys = new ArrayList<>();
    ArrayList<String>districtValues = new ArrayList<>();
    ArrayList<String> stationKeys = new ArrayList<>();
    ArrayList<String> stationValues = new ArrayList<>();
    ArrayList<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firafter2015);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getIntent().getStringExtra("title"));
        signalType = getIntent().getIntExtra("activitySignal",0);

        // 0 selects the after-2015 district endpoint and 1 the before-2015 one.
        // fetchPoliceStations makes the same split for stations.
        if(signalType==0){
            districtUrl = "https://www.courtdata.example/delhipolice/getdistrictcode_after2015";
        }
        else if(signalType==1){
            districtUrl = "http://www.courtdata.example/delhipolice/getdistrictcode_before2015";
        }
        else if(signalType==2||signalType==3){
            districtUrl = "";
        }

        // Must come after districtUrl is set, because initViews ends by starting the district
        // download with that URL.
        initViews();


    }

    void initViews() {

        districtEdit = (EditText) findViewById(R.id.edtDistrict);
        policeStationEdit = (EditText) findViewById(R.id.edtPoliceStation);
        firNumberEdit = (EditText) findViewById(R.id.edtFirNumber);

        yearSpinner = (Spinner) findViewById(R.id.spinnerYear);

        displayButton = (Button) findViewById(R.id.btnDisplay);
        districtEdit.setText("----Select District----");
        policeStationEdit.setText("----Select Police Station----");



        // The district and station fields act as buttons: each tap builds a fresh picker dialog
        // over the current lists.
        districtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictDialog();
            }
        });
        policeStationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoliceStationDialog();
            }
        });
        displayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap; without it, one failed attempt would keep valid false for
                // all later taps even after the fields are filled.
                valid=true;
                if(validateFields()) {
                    Intent i;
                    // Signal 0 passes the chosen codes under the stationCode and districtCode
                    // keys.
                    if (signalType == 0) {
                        i = new Intent(FIRFormActivity.this, FIRDetailsActivity.class);
                        i.putExtra("firNo", firNumberEdit.getText().toString());
                        i.putExtra("stationCode", stationCode);
                        i.putExtra("districtCode", districtCode);
                        i.putExtra("year", year);
                        i.putExtra("activitySignal", 0);
                    }
                    else if (signalType==1){
                        i = new Intent(FIRFormActivity.this, FIRDetailsActivity.class);
                        i.putExtra("firNo", firNumberEdit.getText().toString());
                        i.putExtra("stationCode", stationName);
                        i.putExtra("districtCode", districtName);
                        i.putExtra("year", year);
                        i.putExtra("activitySignal", 1);
                    }
                    else
                        return;

                    startActivity(i);
                }
                else
                {
                    Toast.makeText(FIRFormActivity.this,"Enter Required Fields !",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Years run from 1968 up to and including the current year, so the list has currentYear -
        // 1967 entries.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for(int i=1968; i<=currentYear; i++){
            years.add(Integer.toString(i));
        }

        ArrayAdapter<String> yearAdapter =new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        // Selecting the last index makes the current year the default.
        yearSpinner.setSelection(years.size()-1);

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                year = (String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Started last, once the views it updates and the listeners that read its lists exist.
        fetchDistricts();
    }

    void fetchDistricts() {

        // The task starts before the dialog is built, but its onPostExecute runs on the UI thread
        // after this method returns, so progressDialog is already assigned when it is dismissed.
        new DistrictTask().execute(new String[]{districtUrl});
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Loading....");
        progressDialog.show();

    }


    /**
     * The district code is appended as the districtcode query parameter. PoliceStationTask later
     * reads the array stored under the districtCode field, which onDistrictSelected sets just
     * before calling this.
     */
    void fetchPoliceStations(String dCode){

        if(signalType==0) {
            new PoliceStationTask().execute(new String[]{"http://www.courtdata.example/delhipolice/getpolicestationcode_after2015?districtcode=" + dCode});
        }
        else if(signalType==1){
            new PoliceStationTask().execute(new String[]{"http://www.courtdata.example/delhipolice/getpolicestationcode_before2015?districtcode=" + dCode});
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Loading....");
        // Unlike the district loader, this dialog cannot be cancelled by the user, so it stays
        // until PoliceStationTask reaches onPostExecute.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    void showDistrictDialog() {
        districtDialog = new Dialog(this);
        districtDialog.setContentView(R.layout.casetype_dialog);
        districtDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        districtDialog.show();
        // Gets the shared district lists and this activity as listener. Lists filled after this
        // adapter is built are not announced to it, but reopening the picker builds a new one.
        final CaseTypeAdapter3 caseTypeAdapter = new CaseTypeAdapter3(getApplicationContext(), districtKeys, districtValues, this);

        RecyclerView casesRV = (RecyclerView) districtDialog.findViewById(R.id.rvCaseTypes);
        casesRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        casesRV.setAdapter(caseTypeAdapter);

        EditText searchCase = (EditText) districtDialog.findViewById(R.id.searchCase);
        searchCase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke using the full current search text.
                caseTypeAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        districtDialog.show();
    }

    void showPoliceStationDialog() {
        policeStationDialog = new Dialog(this);
        policeStationDialog.setContentView(R.layout.casetype_dialog);
        policeStationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        policeStationDialog.show();
        // Same dialog layout as the district picker, but backed by the station lists, which
        // PoliceStationTask clears and refills for each district.
        final CaseTypeAdapter caseTypeAdapter = new CaseTypeAdapter(getApplicationContext(), stationKeys, stationValues, this);

        RecyclerView casesRV = (RecyclerView) policeStationDialog.findViewById(R.id.rvCaseTypes);
        casesRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        casesRV.setAdapter(caseTypeAdapter);

        EditText searchCase = (EditText) policeStationDialog.findViewById(R.id.searchCase);
        searchCase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                caseTypeAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        policeStationDialog.show();
    }

    @Override
    public void onDistrictSelected(String name, String code) {
        districtDialog.dismiss();
        // The two leading spaces are only for display. districtName keeps the unpadded name that
        // validateFields and signal 1 use.
        districtEdit.setText("  " + name);
        districtEdit.setError(null);
        districtName=name;
        // Without a code no station list can be requested, so districtCode and the station choice
        // are left as they were.
        if(code!=null) {

            // reset the police station selection for the new district
            districtEdit.setError(null);
            policeStationEdit.setError(null);
            policeStationEdit.setText("----Select Police Station----");
            // Clearing these makes validateFields fail until a station of the new district is
            // picked.
            stationCode="";
            stationName="";
            districtCode=code;
            fetchPoliceStations(code);
        }
        else{
            Toast.makeText(this,"null",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The one-argument variant is not used by this form.
     */
    @Override
    public void onCaseTypeSelected(String name) {
    }

    @Override
    public void onCaseTypeSelected(String name, String code) {
        // Treats a two-argument case-type callback as a district choice, so an adapter reporting
        // through this interface still drives the district flow.
        onDistrictSelected(name, code);
    }

    @Override
    public void onPoliceStationSelected(String name, String code) {
        policeStationDialog.dismiss();
        // Keeps both values because signal 0 submits the code and signal 1 submits the name.
        stationCode=code;
        stationName=name;
        districtEdit.setError(null);
        policeStationEdit.setError(null);
        policeStationEdit.setText("  " + name);
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onSearchTextChanged(String text) {

    }


    /**
     * The home arrow closes the activity, and the event still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public class DistrictTask extends AsyncTask<String, String, String>

    {
        /**
         * Reads the whole body into one string; readLine drops line breaks, which JSON does not
         * need. The body is parsed as an array of objects, and every key/value pair is appended in
         * order. For example, [{"k1":"v1"},{"k2":"v2"}] gives keys [k1, k2] and values [v1, v2].
         */
        protected String downloadDistricts(String... params) {
            URL url;
            URLConnection urlconn;
            InputStream inpstream;
            BufferedReader bufferedReader = null;

            try {
                url = new URL(params[0]);
                urlconn = url.openConnection();
                urlconn.connect();
                inpstream = urlconn.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inpstream));
                String line;
                StringBuffer buffer = new StringBuffer();
                while ((line = bufferedReader.readLine()) != null)
                    buffer.append(line);

                districtJson = buffer.toString();
                JSONArray districtArr = new JSONArray(districtJson);
                for(int i=0;i<districtArr.length();i++){

                    // An element that is not an object throws ClassCastException, which the catch
                    // below handles; entries added before it stay in the lists.
                    districtItem = (JSONObject)districtArr.get(i);
                    Iterator<String> distKeys = districtItem.keys();

                    while(distKeys.hasNext())
                    {
                        while (distKeys.hasNext())
                        {
                            districtKey = distKeys.next();

                            // Values of any JSON type are stored through toString, so a number or
                            // nested object also becomes a display string.
                            districtValue = districtItem.get(districtKey);
                            districtKeys.add(districtKey);
                            districtValues.add(districtValue.toString());


                        }
                    }
                }

            } catch (Exception exception) {
                // Network and parse failures are only printed. The picker then shows whatever was
                // added before the failure, which may be nothing.
                exception.printStackTrace();

            } finally {
                if (bufferedReader != null)
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // Results are passed back only through the shared lists.
            return null;

        }

        /**
         * Runs from onPostExecute on the UI thread and closes the loading dialog whether the
         * download worked or not.
         */
        protected void hideProgress(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

        }

        @Override
        protected String doInBackground(String... params) {
            return downloadDistricts(params);
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgress(s);
        }
    }


    public class PoliceStationTask extends AsyncTask<String,String,String>

    {
        /**
         * Expects an object whose property named by districtCode holds an array of objects. Each
         * key/value pair of those objects becomes one station entry; for example, with
         * districtCode "k", {"k":[{"s1":"n1"}]} gives keys [s1] and values [n1].
         */
        protected String downloadStations(String... params)
        {
            URL url;
            URLConnection urlconn;
            InputStream inpstream;
            BufferedReader bufferedReader=null;

            try {
                url =new URL(params[0]);
                urlconn=url.openConnection();
                urlconn.connect();
                inpstream=urlconn.getInputStream();
                bufferedReader=new BufferedReader(new InputStreamReader(inpstream));
                String line;
                StringBuffer buffer= new StringBuffer();
                while ((line=bufferedReader.readLine())!=null)
                    buffer.append(line);

                // Cleared before appending, so choosing another district replaces the previous
                // district's stations instead of adding to them.
                stationKeys.clear();
                stationValues.clear();
                stationJson=buffer.toString();
                JSONObject stationsObject =new JSONObject(stationJson);

                // A response without this key throws JSONException, which leaves the just-cleared
                // lists empty.
                JSONArray stationArray = stationsObject.getJSONArray(districtCode);

                for(int i=0;i<stationArray.length();i++){

                    stationItem = (JSONObject)stationArray.get(i);
                    // This local iterator shadows the stationKeys field, so the field is reached
                    // through FIRFormActivity.this below.
                    Iterator<String> stationKeys =stationItem.keys();

                    while(stationKeys.hasNext())
                    {
                        while (stationKeys.hasNext())
                        {
                            stationKey = stationKeys.next();
                            stationValue = stationItem.get(stationKey);
                            FIRFormActivity.this.stationKeys.add(stationKey);
                            FIRFormActivity.this.stationValues.add(stationValue.toString());
                        }
                    }
                }

            }
            catch (Exception exception)
            {
                exception.printStackTrace();

            }
            finally {
                if(bufferedReader!=null)
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // Like DistrictTask, results are passed back only through the shared lists.
            return null;

        }

        /**
         * Closes the non-cancelable station loading dialog on the UI thread after the download,
         * whether it succeeded or not.
         */
        protected void hideProgress(String s) {
            super.onPostExecute(s);
           progressDialog.dismiss();


        }
        @Override
        protected String doInBackground(String... params) {
            return downloadStations(params);
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgress(s);
        }
    }
    /**
     * The placeholder text filled in at startup is not empty, so the district and station fields
     * count as filled only once a district and a station of it have been chosen. For the FIR
     * number, Editable.equals("") compares against a String and is never true, so only the
     * isEmpty test counts.
     */
    boolean validateFields(){

        // The checks are independent, so every failing field shows its own error in one pass
        // instead of stopping at the first.
        if(districtEdit.getText().toString().isEmpty() || districtName.isEmpty()){
            districtEdit.setError("Check this field");
            valid = false;
        }
        if(policeStationEdit.getText().toString().isEmpty() || stationName.isEmpty()){
            policeStationEdit.setError("Check this field");
            valid = false;

        }if(firNumberEdit.getText().toString().isEmpty() || firNumberEdit.getText().equals("")){
            firNumberEdit.setError("Check this field");
            valid = false;

        }


        return valid;

    }
}
