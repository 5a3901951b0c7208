/*
 * Looks up certified-copy applications for one case and lists them. onCreate reads the case year,
 * type and number from the launching Intent, creates the lists and calls loadCopyDetails.
 * loadCopyDetails builds the query URL, starts CopyFetchTask and shows a blocking progress dialog.
 * The task's background step parses the JSON reply into CertifiedCopy objects in copyRecords. Its
 * UI-thread step then either shows an "Invalid Input!" dialog when the reply's status is
 * "unsuccessful" or binds copyRecords to the list through CertifiedCopyAdapter. Both the back key
 * and the Up arrow go to MainGrid with CLEAR_TOP instead of plain back navigation.
 */
package com.solteto.dhcba;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.MainGrid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solteto.dhcba.model.CertifiedCopy;

public class CeritifiedCopyDetails extends AppCompatActivity{
    String diaryNumber;
    String caseNumber;
    String caseYear;
    JSONObject responseJson;
    /**
     * Written by the background task and read in displayResult. It stays null if the request or
     * parsing fails before "status" is read, and displayResult then takes the success branch.
     */
    String responseStatus;
    String certifiedCopies;
    String copyStatus;
    String appliedBy;
    String readyDate;
    String caseNo;
    String filingDate;
    String amountBalance;
    String deliveryDate;
    CertifiedCopy copyRecord;
    /**
     * Created in onCreate before loadCopyDetails, so the task never appends to null. Filled on the
     * background thread and shown by the adapter on the UI thread.
     */
    ArrayList<CertifiedCopy> copyRecords;
    ArrayList<String> unusedListH;
    ArrayList<String> unusedListI;
    ArrayList<String> unusedListJ;
    ArrayList<String> unusedListK;
    ArrayList<String> unusedListL;
    ArrayList<String> unusedListM;
    String caseYearLabel;
    TextView caseNotFoundView;
    String responseBody;
    Intent intent;


    CertifiedCopyAdapter copyAdapter;
    ListView listView;
    String caseType;
    String caseCheck;
    ProgressDialog progressDialog;
    /**
     * The query is built from caseNumber, caseYear and caseType, so onCreate must read the extras
     * first. For example, number 12, year 2015 and type X give caseno=12&cyear=2015&ctype=X plus a
     * fixed deli=ON. The dialog is created after execute for the same reason as in Calendar: the
     * post-execute step cannot run until this UI-thread method returns.
     */
    void loadCopyDetails() {

        new CopyFetchTask().execute("https://www.casedata.example/ccopies?caseno=" + caseNumber + "&cyear=" + caseYear +
                "&ctype=" + caseType + "&deli=ON");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Certified Copy loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The MainGrid intent with CLEAR_TOP then
        // removes any activities above an existing MainGrid in the task.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainGrid.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ceritified_copy_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Certified Copy Details");
        listView = (ListView) findViewById(R.id.listView);
        caseNotFoundView = (TextView) findViewById(R.id.txtCaseNF);
        intent = getIntent();
        // The extra keys must match the ones the launching screen puts; a missing extra yields
        // null, which appears as the text "null" in the query.
        caseYear = intent.getStringExtra("keyYear");
        caseType = intent.getStringExtra("strArrCaseValue");
        caseNumber = intent.getStringExtra("keyCaseNumber");
        caseCheck = intent.getStringExtra("keyCaseCheck");
        Log.i("keysValue", caseYear + " " + caseYearLabel + " " + caseNumber);
        unusedListH = new ArrayList<>();
        unusedListI = new ArrayList<String>();
        unusedListJ = new ArrayList<String>();
        unusedListK = new ArrayList<String>();
        unusedListL = new ArrayList<String>();
        unusedListM = new ArrayList<String>();
        copyRecords = new ArrayList<CertifiedCopy>();
       loadCopyDetails();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to MainGrid the same way as the back key, not back to the screen that opened
        // this one.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(getApplicationContext(), MainGrid.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public class CopyFetchTask extends AsyncTask {

        /**
         * Called from displayResult on the UI thread. The dialog cannot be cancelled, and its only
         * button closes this activity.
         */
        void showInvalidInputDialog() {

            AlertDialog.Builder builder = new AlertDialog.Builder(CeritifiedCopyDetails.this);
            builder.setMessage("Invalid Input!");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
        /**
         * Every exception in the try block is caught and only logged. If an element lacks a field,
         * the records parsed before it stay in copyRecords and the later ones are dropped.
         */
        protected String requestCopies(String... params) {
            String result = null;
            InputStream inputStream = null;
            HttpsURLConnection urlConnection = null;
            BufferedReader bufferedReader = null;
            try {
                URL url = new URL(params[0]);
                Log.i("three", "" + url);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                Log.i("one", "" + stringBuffer.toString());
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }

                responseBody = stringBuffer.toString();
                responseJson = new JSONObject(responseBody);
                Log.i("test5", "" + responseJson.toString());
                // The reply must be a JSON object with "status" and "Certified Copies"; getString
                // throws if either key is absent.
                responseStatus = responseJson.getString("status");
                Log.i("responseStatus", responseStatus);
                certifiedCopies = responseJson.getString("Certified Copies");
                Log.i("test4", responseJson.getString("Certified Copies"));
                // The value is read as a string and parsed again, so this works whether the server
                // sends a real array or a string containing array text.
                JSONArray copies = new JSONArray(certifiedCopies);
                // Each element must carry all eight fields. For example, an element without
                // "amt_bal" throws and ends the loop at that point.
                for (int i = 0; i < copies.length(); i++) {
                JSONObject copy = copies.getJSONObject(i);
                copyStatus = copy.getString("status");
                appliedBy = copy.getString("applied_by");
                readyDate = copy.getString("ready_date");
                caseNo = copy.getString("caseno");
                filingDate = copy.getString("filing_date");
                amountBalance = copy.getString("amt_bal");
                deliveryDate = copy.getString("delivery_date");
                diaryNumber = copy.getString("diaryno");
                String jStr = copyStatus + appliedBy + readyDate + caseNo + filingDate + amountBalance + deliveryDate + diaryNumber;
                Log.i("jStr", jStr);
                // Argument order matters: status, applied_by, ready_date, caseno, filing_date,
                // amt_bal, delivery_date, diaryno. The adapter reads them back through the
                // matching getters.
                copyRecord = new CertifiedCopy(copyStatus, appliedBy, readyDate, caseNo, filingDate, amountBalance, deliveryDate, diaryNumber);
                copyRecords.add(copyRecord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;


        }

        protected void displayResult(String result) {
            super.onPostExecute(result);

            // Only the exact string "unsuccessful" triggers the dialog. Putting the constant first
            // avoids a NullPointerException when status is null, so a failed request shows an
            // empty or partial list.
            if ("unsuccessful".equals(responseStatus)) {
                // The progress dialog is dismissed in both branches, before the alert is shown in
                // this one.
                progressDialog.dismiss();
                showInvalidInputDialog();
            } else {
                copyAdapter = new CertifiedCopyAdapter(CeritifiedCopyDetails.this, R.layout.activity_ceritified_copy_adapter, copyRecords);
                listView.setAdapter(copyAdapter);
                progressDialog.dismiss();
            }
        }

        /**
         * Raw AsyncTask parameters arrive as Object[]; the first is cast back to the URL string.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return requestCopies((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            displayResult((String)result);
        }
    }
}
