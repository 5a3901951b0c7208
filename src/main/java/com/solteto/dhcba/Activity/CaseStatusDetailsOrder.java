/*
 * Loads one order page, given by the "url" extra, and lists its judgements. fetchOrders GETs the
 * page, pulls judge names and link URLs from one element class and dates from another, then builds
 * CaseStatusDetails rows from entry i of each list, with the remaining fields null. Those rows go
 * to a CaseStatusDetailOrderAdapter. The up arrow closes the screen.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseStatusDetailOrderAdapter;
import com.solteto.dhcba.model.CaseStatusDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class CaseStatusDetailsOrder extends AppCompatActivity {

    ListView listView;
    /**
     * Parallel lists filled by the response: row i reads entry i of each, so judgeUrls and
     * judgeDates must hold at least as many entries as judgeNames.
     */
    ArrayList<String> judgeNames,judgeDates,judgeUrls;
    ArrayList<CaseStatusDetails> items;
    String judgeDate, judgeName,url;
    String[] judgeParts,dateParts;
    Document pageDocument;
    ProgressDialog progressDialog;
    Intent intent;
    CaseStatusDetailOrderAdapter orderAdapter;
    /**
     * The dialog and lists are set up before fetchOrders, which shows the dialog and fills the
     * lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_status_details_order);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected turns into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView);

        intent = getIntent();
        url = intent.getStringExtra("url");

        judgeNames = new ArrayList<>();
        judgeUrls = new ArrayList<>();
        judgeDates = new ArrayList<>();
        items = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        fetchOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         // Home closes the screen; every item still goes on to the superclass.
         if(item.getItemId() == android.R.id.home){
             finish();
         }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the dialog, GETs the base address followed by the url extra, and on success parses and
     * shows the rows. Each call builds a new request queue.
     */
    void fetchOrders(){

        progressDialog.show();

        StringRequest request = new StringRequest(
                Request.Method.GET,
                "http://delhihighcourt.nic.in/" + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("orderres",response);

                        // The body is logged in 1024-character chunks so that long pages are not
                        // cut off by logcat's entry size cap.
                        int maxLogSize = 1024;
                        for(int start = 0; start < response.length(); start += maxLogSize) {
                            int end = start + maxLogSize;
                            end = end > response.length() ? response.length() : end;
                            Log.d("ORDER OUTPUT", response.substring(start, end));
                        }
                        pageDocument = Jsoup.parse(response);
                        String caseJudge = pageDocument.getElementsByClass("pull-left width-63 title al").toString();
                        Log.i("caseJudgements",caseJudge);
                        // Each part after "onclick=" that holds a closing button tag gives one URL
                        // and one name. The URL runs from just after "href='" to two characters
                        // before the first '>', and "amp;" is removed to undo &amp; escaping.
                        judgeParts = caseJudge.split("onclick=");
                        for(String judgePart : judgeParts){
                            Log.i("caseJudge",judgePart);
                            if(judgePart.contains("</button")) {
                                // Adding 6 skips the six characters of "href='", so the URL starts
                                // with its first character.
                                String url = judgePart.substring(judgePart.indexOf("href='") + 6, judgePart.indexOf(">") - 2);
                                url = url.replace("amp;","");
                                Log.i("href",url);
                                judgeUrls.add(url);
                                // The name is the button text between the first '>' and
                                // "</button".
                                judgeName = judgePart.substring(judgePart.indexOf(">") + 1, judgePart.indexOf("</button"));
                                Log.i("finalcasejudge", judgeName);
                                judgeNames.add(judgeName);
                            }
                        }
                        String caseJudgeDate = pageDocument.getElementsByClass("pull-left width-30 title al last").toString();
                        Log.i("caseJudgeDate",caseJudgeDate);
                        dateParts = caseJudgeDate.split(">");
                        for(String datePart : dateParts){
                            Log.i("judgedate",datePart);
                            // A part that holds neither "Date" nor "<span" is a date only if it
                            // holds " </span"; others (an empty result) are skipped.
                            if(!(datePart.contains("Date")) && (!(datePart.contains("<span"))) && datePart.contains(" </span")){
                                // The date is the text before " </span".
                                judgeDate = datePart.substring(0,datePart.indexOf(" </span"));
                                Log.i("finalcasedate", judgeDate);
                                judgeDates.add(judgeDate);
                            }
                        }
                        Log.i("sizeCaseJudge", "size:" + judgeNames.size());
                        Log.i("sizeCaseJudgeDate", "size:" + judgeDates.size());
                        Log.i("sizeCaseJudgeUrl", "size:" + judgeUrls.size());
                        // Rows are counted by judgeNames. The date, URL and name fill the first
                        // three fields, and the other four are null.
                        for (int i = 0; i < judgeNames.size(); i++) {
                            items.add(new CaseStatusDetails(judgeUrls.get(i), judgeDates.get(i), judgeNames.get(i), null, null, null, null));
                        }
                        orderAdapter = new CaseStatusDetailOrderAdapter(CaseStatusDetailsOrder.this, R.layout.activity_case_status_detail_order_adapter, items);
                        listView.setAdapter(orderAdapter);
                        // The dialog is dismissed after the parse, or by an error response.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Error", error.toString());
                        progressDialog.dismiss();
                    }
                }
        ) {
            // Returns an empty map, so this request supplies no parameters.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Each attempt waits up to 50000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
