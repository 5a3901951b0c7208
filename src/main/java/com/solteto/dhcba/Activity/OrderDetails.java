/*
 * Looks up one case and scrapes its order listing through three chained HTTP requests, each
 * started from the previous one's success callback. The case type, number and year come from
 * intent extras and are posted to the case-status list page. If that page reports "CASE NOT
 * FOUND", the text is shown. Otherwise order links are cut out of its HTML, and the first one is
 * fetched as orderPath. From that page a details link (detailsPath) is cut out and fetched, and
 * its HTML is split into parallel lists of serial numbers, button labels, button links and dates.
 * The activity's fields hold each hop's result for the next request.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseOrderAdapter;
import com.solteto.dhcba.model.CaseOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class OrderDetails extends AppCompatActivity{
    ListView listView;
    TextView statusText;
    ArrayList<CaseOrder> orders;
    ArrayList<String> serialNos;
    ArrayList<String> buttonLabels;
    ArrayList<String> buttonHrefs;
    ArrayList<String> orderDates;
    CaseOrderAdapter adapter;
    /**
     * orderPath and detailsPath pass a relative link from one response into the next request's
     * URL.
     */
    String caseType,caseNumber,caseYear,orderPath,detailsPath;
    /**
     * Every response callback reparses into this same field, overwriting the previous page.
     */
    Document document;
    String[] hrefParts,judgementParts,snoParts,buttonParts,buttonHrefParts,dateParts;
    ProgressDialog progressDialog;
    String orderLink,serialNo;
    /**
     * Collects every link scraped from the status page, in page order.
     */
    ArrayList<String> orderLinks;
    Intent intent;

    /**
     * The progress dialog has to exist before fetchCaseStatus runs, since that method shows it
     * first thing.
     */
    void initialize(){
        statusText = (TextView)findViewById(R.id.textcase);
        listView = (ListView)findViewById(R.id.listview);
        orderLinks = new ArrayList<String>();
        serialNos = new ArrayList<String>();
        buttonLabels = new ArrayList<String>();
        buttonHrefs = new ArrayList<String>();
        orderDates = new ArrayList<String>();
        orders = new ArrayList<CaseOrder>();
        intent = getIntent();
        // Extras keyYear, keyCase and keyCaseNumber are the ones Orders puts on its intent.
        caseYear = intent.getStringExtra("keyYear");
        caseType=intent.getStringExtra("keyCase");
        caseNumber=intent.getStringExtra("keyCaseNumber");
        Log.i("keyYear",""+caseYear+" "+caseType+" "+caseNumber);

        progressDialog = new ProgressDialog(OrderDetails.this);
        progressDialog.setTitle("Connecting");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        fetchCaseStatus();
    }
    /**
     * The case values go out twice: once in the query string of this POST URL, and again as form
     * fields through getParams.
     */
    void fetchCaseStatus(){
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"http://delhihighcourt.nic.in/dhc_case_status_list_new.asp?ayear=&pyear=&SNo=1&SRecNo=0&dno=&dyear=&ctype="+this.caseType+"&cno="+this.caseNumber+"&cyear="+this.caseYear+"&party=&adv=", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.d("Response", response);
                // Logcat truncates long lines, so the body is logged in 1024-character slices. For
                // example, a 2500-character response is logged as 0–1024, 1024–2048 and 2048–2500.
                int maxLogSize = 1024;
                for (int i = 0; i * maxLogSize < response.length(); i++) {
                    int start = i * maxLogSize;
                    int end = (i + 1) * maxLogSize;
                    // Clamps the last slice to the response length so substring does not run past
                    // the end.
                    end = end > response.length() ? response.length() : end;
                    Log.d("JSON OUTPUT", response.substring(start, end));
                }
                document =Jsoup.parse(response);
                Elements content = document.getElementsByClass("inner-page-content");
                String contentHtml = content.toString();
                // Only the inner-page-content block is searched for the not-found marker.
                if(contentHtml.contains("CASE NOT FOUND")){
                    statusText.setText("CASE NOT FOUND");
                }
                else {
                    Elements orderButtons = document.getElementsByClass("button pull-right");
                    String orderButtonsHtml = orderButtons.toString();
                    Log.i("yesB", orderButtonsHtml);
                    // After splitting on the opening of a single-quoted href, every piece but the
                    // first begins with a link value. The leading piece, which still holds the
                    // button markup, is skipped by the "<button" test.
                    hrefParts = orderButtonsHtml.split("href='");
                    for(String part:hrefParts){
                        if(!part.contains("<button")) {
                            // Cuts two characters before the first ">", dropping the closing quote
                            // and the character after it. For example, "list.asp?id=5' >Orders"
                            // gives "list.asp?id=5".
                            int endOfHref = part.indexOf(">") - 2;
                            orderLink = part.substring(0, endOfHref);
                            Log.i("finalorder", orderLink);
                            orderLinks.add(orderLink);
                            // orderPath is always the first collected link, and fetchOrderPage
                            // runs once per link found.
                            orderPath=orderLinks.get(0);
                            fetchOrderPage();

                        }
                    }

                }

            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Error",error.toString());
                // On failure the dialog is dismissed here, and the message replaces the case text.
                progressDialog.dismiss();
                statusText.setText("Some problem in connectivity.");
            }
        }) {
            // Volley sends these as the form body of the POST.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ctype",caseType);
                params.put("cno",caseNumber);
                params.put("cyear",caseYear);
                return params;
            }
        };
        // This gives a 50-second timeout and one retry. With a multiplier of 1.0, Volley doubles
        // the timeout for that retry, to 100 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(OrderDetails.this);
        queue.add(stringRequest);
    }

    /**
     * Fetches the page at orderPath and keeps the last usable link found inside elements of class
     * notifi as detailsPath, then chains to fetchOrderDetails.
     */
    void fetchOrderPage(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET,"http://delhihighcourt.nic.in/"+orderPath, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("orderres", response);
                int maxLogSize = 1024;
                for (int i = 0; i * maxLogSize < response.length(); i++) {
                    int start = i * maxLogSize;
                    int end = (i + 1) * maxLogSize;
                    end = end > response.length() ? response.length() : end;
                    Log.d("ORDER OUTPUT", response.substring(start, end));
                }
                document =Jsoup.parse(response);

                Elements caseOrder = document.getElementsByClass("notifi");
                String ordersHtml = caseOrder.toString();
                Log.i("caseJudgements",ordersHtml);
                judgementParts = ordersHtml.split("href='");
                for(String part:judgementParts){
                    // When a piece has no ">" or has it within its first two characters, the index
                    // is negative and substring would throw, so that piece is skipped.
                    int endHref = part.indexOf(">")-2;
                    if(endHref < 0) continue;
                    String href = part.substring(0, endHref);
                    // Pieces whose cut text still contains "<div" are markup, not a link.
                    if(!href.contains("<div")) {
                        // Strips every "amp" and ";" so HTML-escaped ampersands become plain ones.
                        // For example, "view.asp?a=1&amp;b=2" becomes "view.asp?a=1&b=2".
                        href=href.replace("amp","").replace(";","");
                        // Each match overwrites the last, so the final qualifying link is the one
                        // fetched.
                        detailsPath  = href;
                        Log.i("searchorder", detailsPath);
                    }
                }
                // Runs once after the loop, with whatever detailsPath holds at that point.
                fetchOrderDetails();
            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Error",error.toString());
                statusText.setText("Some problem in connectivity.");
            }
        }) {
            // Nothing is sent in the body of this GET.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;}};
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(OrderDetails.this);
        queue.add(stringRequest);

    }

    /**
     * Fetches the details page and splits the HTML of three element classes into serialNos,
     * buttonLabels, buttonHrefs and orderDates. It then binds the list adapter and dismisses the
     * dialog shown by fetchCaseStatus.
     */
    void fetchOrderDetails(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET,"http://delhihighcourt.nic.in/"+detailsPath, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("details", response);
                int maxLogSize = 1024;
                for (int i = 0; i * maxLogSize < response.length(); i++) {
                    int start = i * maxLogSize;
                    int end = (i + 1) * maxLogSize;
                    end = end > response.length() ? response.length() : end;
                    Log.d("ORDERS", response.substring(start, end));
                }
                document =Jsoup.parse(response);

                Elements serialNumbers = document.getElementsByClass("sr-no width-7 pull-left ac");
                Elements orderButton = document.getElementsByClass("LongCaseNoBtn");
                Elements dates = document.getElementsByClass("pull-left width-30 title al last");

                String orderSno=serialNumbers.toString();
                // Splitting on ">" leaves each element's text in front of its closing tag. For
                // example, "<span class=x>12</span>" yields the piece "12</span", and the text
                // before "</" gives "12".
                snoParts = orderSno.split(">");
                Log.i("Sno",orderSno);
                for(String part:snoParts){
                    Log.i("splitSno.",part);
                    if(!part.contains("<span") && part.contains("</")) {
                        int endOfText = part.indexOf("</");
                        serialNo = part.substring(0, endOfText);
                        Log.i("finalSno", serialNo);
                        serialNos.add(serialNo);
                    }
                }
                String orderButtonHtml = orderButton.toString();
                buttonParts = orderButtonHtml.split(">");
                for(String part:buttonParts){
                    if(!part.contains("<button") && part.contains("</")) {
                        int endOfText = part.indexOf("</");
                        String label= part.substring(0, endOfText);
                        Log.i("btn", label);
                        buttonLabels.add(label);
                    }
                }
                String orderButtonHref = orderButton.toString();
                // Only pieces that contain a closing button tag are kept as links, trimmed the
                // same way as the status-page links.
                buttonHrefParts = orderButtonHref.split("href='");
                for(String part:buttonHrefParts){
                    if(part.contains("</button>")) {
                        int endOfHref = part.indexOf(">") - 2;
                        String href= part.substring(0, endOfHref);
                        href=href.replace("amp","").replace(";","");
                        Log.i("href", href);
                        buttonHrefs.add(href);
                    }
                }
                String datesHtml = dates.toString();
                dateParts = datesHtml.split(">");
                for(String part:dateParts){
                    if(!part.contains("<span") && part.contains("</")) {
                        int endOfText = part.indexOf("</");
                        String orderDate= part.substring(0, endOfText);
                        // Header cells labelled "Date of Order" share the class, so they are
                        // dropped from the dates.
                        if(!orderDate.contains("Date of Order")) {
                            Log.i("date", orderDate);
                            orderDates.add(orderDate);
                        }
                    }
                }

                // The four lists line up by position only when the page yields the same count for
                // each, which these logs let you check.
                int sizeS = serialNos.size();
                int sizeB = buttonLabels.size();
                int sizeD = orderDates.size();
                int sizeO=buttonHrefs.size();
                Log.i("sizes","size:"+sizeS);
                Log.i("sizeb","size:"+sizeB);
                Log.i("sized","size:"+sizeD);
                Log.i("sizeh","size:"+sizeO);

                for(int i=0;i<serialNos.size();i++){
                }
                // Dismissing the dialog here ends the wait that fetchCaseStatus started.
                adapter = new CaseOrderAdapter(OrderDetails.this,R.layout.activity_order_adapter,orders);
                listView.setAdapter(adapter);
                progressDialog.dismiss();
            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Error",error.toString());
                statusText.setText("Some problem in connectivity.");
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;}};
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(OrderDetails.this);
        queue.add(stringRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize needs the views from this layout and starts the request chain straight away.
        setContentView(R.layout.activity_order_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // Up goes back by starting Orders again rather than by returning through the back
            // stack.
            startActivity(new Intent(this,Orders.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
