/*
 * Shows a court case chosen on an earlier screen. It reads the case number, type key and year from
 * the launching intent, builds a lookup path from them and fetches one JSON object over HTTPS on a
 * background task. initViews derives the search key and starts the fetch through fetchCase.
 * FetchCaseTask parses the reply into instance fields, an order list and a one-record list, then
 * on the UI thread either alerts on an unsuccessful status or binds that list with one of two
 * adapters chosen by the filing type. The filing type also decides whether rows open the order
 * list screen, and the view flag decides where Up returns.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.Class.CaseStatusDbHelper;
import com.solteto.dhcba.adapter.CaseStatusAdapter;
import com.solteto.dhcba.adapter.CaseStatusDetailsAdapter;
import com.solteto.dhcba.model.CaseOrder;
import com.solteto.dhcba.model.OrderLink;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds every fetched value in instance fields, so the background task and the UI-thread callbacks
 * read the same state.
 */
public class CaseStatusDetails extends AppCompatActivity {


   /**
    * Filled by the background task with one OrderLink per entry of the "Order PDF" array; a row
    * click serializes the whole list for OrdersPdfListActivity.
    */
   ArrayList<OrderLink> orderList;
    OrderLink currentOrder;

    ListView resultListView;
    /**
     * Kept as a field so onPostExecute can still check "status" when a later key read threw in the
     * background, because the object is assigned before any key is read.
     */
    JSONObject caseJson;
    ProgressDialog progressDialog;
    TextView caseNotFoundText;

    /**
     * Backing list for whichever adapter onPostExecute binds; click positions index into it.
     */
    ArrayList<com.solteto.dhcba.model.CaseStatusDetails> caseRecords;
    com.solteto.dhcba.model.CaseStatusDetails caseRecord;

    ArrayList<CaseOrder> caseHistory;

    CaseStatusAdapter statusAdapter;
    CaseStatusDetailsAdapter detailsAdapter;
    CaseStatusDbHelper helper;

    String partyNames, listingDate, caseStatus, orderPdfJson, statusText, advocate, remarks;
    String caseKey, caseNumber, caseYear, orderLink, orderDate;

    String stateCode, districtCode, searchYear, courtType, searchMode;
    String searchKey, encodedKey, responseJson;
    String[] caseParts;
    Intent intent;

    String caseTypeYear, selectedLink, selectedDate;
    /**
     * filingType 7 selects the case status layout with no row clicks; any other value, including
     * the default 0, selects the order layout with clickable rows.
     */
    int filingType, viewClicked, orderClicked;
    ArrayList<String> linkList;
    ArrayList<String> dateList, advocateList;
    ArrayList<String> petitionerList;
    ArrayList<String> statusList;
    ArrayList<String> courtList;
    ArrayList<String> orderPdfList;
    ArrayList<String> listingList;
    ArrayList<String> caseTypeList;
    ArrayList<String> partyList;
    ArrayList<String> noteList;
    ArrayList<String> fieldList;
    ArrayList<String> detailList;


    //get the case details for the given filing number
    void fetchCase(String filingNumber) {
      // Path segments are case number, encoded type key and year, so number "456", key "CRL A-123"
      // and year "2017" give a path ending in "/456/CRL%20A/2017".
      String url = "https://www.indianlawportal.com/" + caseNumber + "/" + filingNumber + "/" + caseYear;

        // The task starts before the dialog exists, but onPostExecute runs on the UI thread only
        // after this method returns, so the dialog is there to dismiss.
        new FetchCaseTask().execute(url);

        //initializing PD
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("loading..");
        // Not cancelable, so the user waits until onPostExecute or the failure path dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void initViews() {
        resultListView = (ListView) findViewById(R.id.listView);

        // The lists are created here before any fetch starts, because the background task appends
        // to orderList and caseRecords without creating them.
        orderList= new ArrayList<>();
        caseTypeList= new ArrayList<>();
        dateList = new ArrayList<>();
        partyList= new ArrayList<>();
        linkList = new ArrayList<>();
        statusList = new ArrayList<>();
        advocateList = new ArrayList<>();
        orderPdfList = new ArrayList<>();
        courtList = new ArrayList<>();
        listingList= new ArrayList<>();
        petitionerList = new ArrayList<>();
        noteList= new ArrayList<>();
        fieldList= new ArrayList<>();
        detailList= new ArrayList<>();


        caseNotFoundText = (TextView) findViewById(R.id.txtCaseNF);

        caseRecords = new ArrayList<>();
        caseHistory = new ArrayList<>();

        //Getting data from previous activity
        intent = getIntent();
        caseYear = intent.getStringExtra("keyYear");
        caseKey = intent.getStringExtra("keyCase");
        caseNumber = intent.getStringExtra("keyCaseNumber");
        // Missing extras fall back to 9 for both flags and to 0 for the filing type.
        viewClicked = intent.getIntExtra("viewclicked", 9);
        orderClicked= intent.getIntExtra("OrderClicked",9);
        filingType = getIntent().getIntExtra("keyfiling", 0);
        Log.i("fillingStatus",""+filingType);

        Log.i("keysValue",caseYear+" "+caseKey+" "+caseNumber);

        helper = new CaseStatusDbHelper(this);

        // The case key is split on "-" and every part except the last is joined with no separator,
        // so "CRL A-123" gives "CRL A", and "A-B-5" gives "AB". A key with no "-" (the bare type that
        // CasesStatus sends) is the search key itself. The "keyCase" extra must be present, because trim() on null throws.
        caseParts = this.caseKey.trim().split("-");   //splitting the case type into its parts
        Log.i("split",""+caseParts.toString());
        StringBuilder myBuilder = new StringBuilder();
        //joining all parts except the last one
        for (int i = 0; i < caseParts.length-1; i++) {
            myBuilder.append(caseParts[i].trim());
        }
        searchKey = caseParts.length > 1 ? myBuilder.toString() : caseKey.trim();
        Log.i("lastV",searchKey);
        //replacing spaces with %20 for the search URL
        if (searchKey.contains("")) {
            // Only spaces are encoded; any other character in the key goes into the URL unchanged.
            encodedKey = searchKey.replaceAll(" ", "%20");
            Log.i("percentReplace",encodedKey);
             fetchCase(encodedKey);
        }
        else
        {
           fetchCurrentCase();
        }

         if(filingType==7) {
             setTitle("Case Status");
         }
         else{
             setTitle("Order(s)");
             resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                 @Override
                 public void onItemClick(AdapterView<?> parent, View view,
                                         int position, long id) {
                     // Each fetch adds a single record, so the clicked position is normally 0;
                     // that record supplies the caseTypeYear sent along with the order list.
                     selectedDate = caseRecords.get(position).getDate();
                     selectedLink = caseRecords.get(position).getLink();
                     caseTypeYear = caseRecords.get(position).getCaseTypeYear();

                     Gson gson = new Gson();
                     // Gson turns the order list into one JSON string so that it fits in a String
                     // extra under "listasstring".
                     String orderListJson = gson.toJson(orderList);

                     Intent intent= new Intent(CaseStatusDetails.this,OrdersPdfListActivity.class);

                     intent.putExtra("listasstring",orderListJson);
                     intent.putExtra("caseTypeYear",caseTypeYear);

                     startActivity(intent);
                 }
             });
         }
        stateCode = "2";
        districtCode = "20";
        searchYear = "2017";
        courtType = "COURTWISE";
        searchMode = "3";

    }

    void fetchCurrentCase() {
        // Same path as fetchCase, but it uses searchKey without encoding, so any spaces stay raw.
        String url = "https://www.indianlawportal.com/" + caseNumber + "/" + searchKey + "/" + caseYear;

        new FetchCaseTask().execute(url);

        //initializing PD
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    //AsyncTask to fetch the Result from URL
    public class FetchCaseTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... urls) {

            HttpsURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);
                Log.i("three",""+url);
                connection = (HttpsURLConnection) url.openConnection();
                connection.connect();

                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                Log.i("one",buffer.toString());
                String line = "";

                // Lines are joined without newlines, which does not change how the JSON parses.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                responseJson = buffer.toString();
                caseJson = new JSONObject(responseJson);

                Log.i("test5", caseJson.toString());
                // getString throws on a missing key, which skips the remaining reads and the
                // record, so caseRecords stays empty; the lowercase "status" key is read
                // separately from "Status".
                partyNames = caseJson.getString("PetitionerVsRespondent");
                 listingDate =caseJson.getString("ListingDate-CourtNo");
                 caseStatus =caseJson.getString("Status");
                 caseTypeYear =caseJson.getString("Case_type-no-year");
                 orderPdfJson =caseJson.getString("Order PDF");
                advocate =caseJson.getString("Advocate");
                statusText =caseJson.getString("status");


                Log.i("strObject", statusText+"==========="+partyNames+"--------"+listingDate+"---------"+orderPdfJson+"-------"+caseStatus+"-----"+caseTypeYear+"----------"+remarks);

                // "Order PDF" holds an array that getString returns as text, so it is parsed a
                // second time; each element must be an object, and optString gives "" for a
                // missing link or date.
                JSONArray orderJson = new JSONArray(orderPdfJson);

                for (int j = 0; j < orderJson.length(); j++) {
                    JSONObject linkJson = (JSONObject) orderJson.get(j);
                    orderLink =linkJson.optString("link");
                    orderDate =linkJson.optString("date");
                    Log.i("value1=",orderLink);
                    Log.i("value2=", orderDate);
                    currentOrder = new OrderLink(orderLink,orderDate);
                    orderList.add(currentOrder);
                    Log.i("strArrayList",orderList.toString());
                }

                // The first two constructor arguments are null; the record carries the parties,
                // listing, case type-year, status and advocate read above.
                caseRecord = new com.solteto.dhcba.model.CaseStatusDetails(null,null,partyNames,listingDate,caseTypeYear,caseStatus,advocate);
                caseRecords.add(caseRecord);
                Log.i("beanTest",caseRecord.toString());
                Log.i("arrTest", caseRecords.toString());

            } catch (Exception e) {
                // A quick failure can land here before fetchCase has made the dialog.
                if (progressDialog != null) progressDialog.dismiss();
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }



        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            try {
                // If the request failed before caseJson was set, this throws a
                // NullPointerException that the catch below swallows, so no alert and no list
                // appear. Any status other than "unsuccessful" binds caseRecords, even when it is
                // empty.
                if (caseJson.getString("status").equals("unsuccessful")) {

                    if(filingType==7) {

                    }
                    String message = "Case Not Found !";
                    showAlert(message);
                } else {
                    if(filingType==7) {
                        statusAdapter = new CaseStatusAdapter(CaseStatusDetails.this, R.layout.list_item_case_status, caseRecords);
                        resultListView.setAdapter(statusAdapter);

                    }
                    else{
                        detailsAdapter = new CaseStatusDetailsAdapter(CaseStatusDetails.this, R.layout.list_item_case_status_details, caseRecords);
                        resultListView.setAdapter(detailsAdapter);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        void showAlert(String message) {
            // Not cancelable, so OK, which calls finish(), is the only way to leave the alert.
            AlertDialog.Builder builder = new AlertDialog.Builder(CaseStatusDetails.this);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.create().show();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_status_details);
        //To show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initViews must run after setContentView, because it looks up the list and text views in
        // that layout.
        initViews();
    }

    // Handles the back button.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if(viewClicked == 0)
        {
            // viewClicked 0 makes Up open CaseStatusMain before closing this screen; any other
            // value only closes it.
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(CaseStatusDetails.this, CaseStatusMain.class));
                finish();
            }
        }
        else {
            if (item.getItemId() == android.R.id.home) {
                finish();
                }

            }
        // The super call still runs after finish(), and its result is what this method returns.
        return super.onOptionsItemSelected(item);
        }

    }
