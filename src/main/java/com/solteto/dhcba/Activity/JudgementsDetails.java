/*
 * Fetches the judgements for one case and lists them, opening a judgement's PDF when its row is
 * tapped. onCreate reads the year, case type and number sent by Judgements, wires the row click
 * and calls fetchJudgements, which starts JudgementFetchTask and shows a blocking progress dialog.
 * The task downloads and parses the response on a background thread into the activity's status and
 * judgements fields, then on the main thread either shows the invalid-input dialog or binds the
 * list. The task returns no value; its results travel only through those shared fields.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.JudgementAdapter;
import com.solteto.dhcba.model.Judgement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class JudgementsDetails extends AppCompatActivity {
    String year;
    String caseType;
    String caseNumber;
    /**
     * Filled by the task and then shown through the adapter; a tapped row's position indexes
     * straight into this list.
     */
    ArrayList<Judgement> judgements;
    Judgement currentJudgement;
    JudgementAdapter detailsAdapter;
    /**
     * Written by the background task and read in showJudgements; stays null if the response never
     * yields a status.
     */
    String status;
    String currentKey;
    Object currentValue;
    ArrayList<String> unusedNames;
    ArrayList<String> unusedList1;
    ArrayList<String> unusedList2;
    ArrayList<String> unusedList3;
    ArrayList<String> unusedList4;
    String responseJson;
    String party;
    String corrigendum;
    String casePdfUrl;
    String judgementDate;
    String caseNumberValue;
    String pdfUrl;
    ProgressDialog loadingDialog;
    ListView judgementList;
    TextView emptyMessage;
    Intent intent;
    JSONObject rootObject;
    JSONObject currentDetailObject;
    /**
     * The query carries the case type, number and year as the ctype, cnum and cyear parameters,
     * inserted as given. The loading dialog is created after execute, which still works:
     * onPostExecute runs on the main thread only after this call and onCreate return, so it never
     * finds the dialog unassigned.
     */
    void fetchJudgements()
    {
        JudgementFetchTask fetchTask=new JudgementFetchTask();
        fetchTask.execute("https://www.indianlawportal.com/judgement?ctype=" + caseType + "&cnum=" + caseNumber + "&cyear=" + year + "&cdesc=Array");
        loadingDialog=new ProgressDialog(JudgementsDetails.this);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage("Please wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

    }
/**
 * Non-cancelable, so the only way out is OK, which closes this screen.
 */
void showInvalidInputDialog()
{
    AlertDialog.Builder dialog = new AlertDialog.Builder(JudgementsDetails.this);
    dialog.setMessage("Invalid Input!");
    dialog.setCancelable(false);
    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();

        }
    });
    dialog.create().show();
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judgements_details);
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Judgement Details");
        judgementList=(ListView)findViewById(R.id.listView);
        emptyMessage=(TextView)findViewById(R.id.txtCaseNF);
        // The extras come from Judgements; keyCase holds either a code or a label depending on
        // which selection callback ran there.
        intent = getIntent();
        year = intent.getStringExtra("keyYear");
        caseType = intent.getStringExtra("keyCase");
        caseNumber = intent.getStringExtra("keyCaseNumber");
        Log.i("keyValue",caseType+"=="+caseNumber+"=="+year);
        unusedNames=new ArrayList<>();
        unusedList1=new ArrayList<>();
        unusedList2=new ArrayList<>();
        unusedList3=new ArrayList<>();
        unusedList4=new ArrayList<>();
        judgements=new ArrayList<Judgement>();
       judgementList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Tapping a row hands that judgement's PDF link to an app that can view PDFs; with
               // none installed, a toast is shown instead.
               pdfUrl = judgements.get(position).getCase_number_pdf();
               Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
               pdfIntent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
               try {
                   startActivity(pdfIntent);
               } catch (ActivityNotFoundException e) {
                   Toast.makeText(JudgementsDetails.this, "No application found to open PDF.\nInstall PDF Reader app from PlayStore", Toast.LENGTH_SHORT).show();
               }

           }
       });
        fetchJudgements();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class JudgementFetchTask extends AsyncTask<String,Void,String> {

        /**
         * Runs on the background thread. The whole body is joined line by line without separators
         * and parsed as one JSON object. A missing "status" key, a non-object entry or an entry
         * lacking any of the five fields throws, and the catch keeps the judgements added before
         * that point. For example, a root with status and two object entries adds two Judgement
         * items, in the order keys() returns them.
         */
        protected String downloadJudgements(String... strings) {
            HttpsURLConnection connection=null;
            BufferedReader reader=null;
            try {
                URL url = new URL(strings[0]);
                Log.i("three",url+"");
                connection=(HttpsURLConnection)url.openConnection();
                connection.connect();
                InputStream stream=connection.getInputStream();
                reader=new BufferedReader(new InputStreamReader(stream));

                Log.i("two",reader.toString()+"");
                StringBuffer buffer=new StringBuffer();
                String line="";
                Log.i("one",buffer.toString()+"");
                while ((line=reader.readLine())!=null)
                {
                    buffer.append(line);
                }
                responseJson=buffer.toString();
                Log.i("five",responseJson);
                rootObject=new JSONObject(responseJson);
                Log.i("objObject",rootObject.toString());
                status=rootObject.getString("status");
                Log.i("responseStatus",status);
                // Every top-level key but "status" is read as a judgement object; a value that is
                // not a JSON object ends the loop through the exception.
                Iterator<String> iter=rootObject.keys();
                while (iter.hasNext())
                {
                    while (iter.hasNext()) {
                    currentKey = iter.next();
                    if (currentKey.equals("status")) continue;
                    Log.i("six",currentKey);
                    currentValue = rootObject.get(currentKey);
                    Log.i("testkey2",currentValue.toString());
                    // The value is turned back into text and reparsed so it can be read as an
                    // object; each of the five fields must be present or getString throws.
                    currentDetailObject=new JSONObject(currentValue.toString());
                        Log.i("str",currentDetailObject.toString());
                     party=currentDetailObject.getString("party");
                     corrigendum=currentDetailObject.getString("corrigendum");
                    casePdfUrl=currentDetailObject.getString("case_number_pdf");
                     judgementDate=currentDetailObject.getString("date_of_judgement");
                    caseNumberValue=currentDetailObject.getString("case_number");
                    Log.i("objData",party+"----"+corrigendum+"----"+casePdfUrl+"----"+judgementDate+"----"+caseNumberValue);
                    currentJudgement=new Judgement(party,corrigendum,casePdfUrl,judgementDate,caseNumberValue);
                    judgements.add(currentJudgement);



                }}


            }

            catch (Exception e)
            {
               e.printStackTrace();
            }
            finally
            {
                // Both resources are released whether or not parsing succeeded; a failure while
                // closing is only printed.
                if(connection!=null)
                {
                    connection.disconnect();
                }
                try{
                    if(reader!=null)
                    {
                        reader.close();
                    }
                }
                catch (IOException e)
                {
                   e.printStackTrace();
                }
            }

            // Always null: showJudgements reads status and judgements from the activity instead.
            return null;
        }

        @Override
        protected String doInBackground(String... strings) {
            return downloadJudgements(strings);
        }
        /**
         * Runs on the main thread. Only the exact status "unsuccessful" leads to the invalid-input
         * dialog; any other value, including null after a failed download, binds whatever
         * judgements were collected, possibly none. The loading dialog is dismissed on every path.
         */
        protected void showJudgements(String result)
        {

            super.onPostExecute(result);
            if("unsuccessful".equals(status)) {
                loadingDialog.dismiss();
                showInvalidInputDialog();
            }
            else {
           try{


                detailsAdapter = new JudgementAdapter(JudgementsDetails.this, R.layout.list_judgement_details, judgements);
                judgementList.setAdapter(detailsAdapter);
                loadingDialog.dismiss();
            } catch (Exception e) {
                loadingDialog.dismiss();
                e.printStackTrace();
            }}


        }

        @Override
        protected void onPostExecute(String result) {
            showJudgements(result);
        }
    }
}
