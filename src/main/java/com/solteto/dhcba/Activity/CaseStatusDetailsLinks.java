/*
 * Shows court case rows one results page at a time, paging through the relative URLs passed in the
 * "list" extra. Next and Previous move currentIndex through that list, empty the row lists and
 * call fetchCaseDetails. That method GETs the page from delhihighcourt.nic.in, cuts values out of
 * its HTML with Jsoup and string splits into parallel lists, then zips them into CaseOrder rows
 * when clickType is 5 and CaseStatusDetails rows otherwise. The button handlers and the response
 * listener share those lists, currentIndex and currentUrl. Pressing Previous on the first page
 * opens the CaseStatusDetails activity and closes this one.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseOrderAdapter;
import com.solteto.dhcba.adapter.CaseStatusDetailsAdapter;
import com.solteto.dhcba.model.CaseOrder;
import com.solteto.dhcba.model.CaseStatusDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CaseStatusDetailsLinks extends AppCompatActivity {

    Button nextButton,previousButton;
    ListView listView;
    /**
     * serialNoHtml holds the outer HTML of the serial-number elements of the page parsed last;
     * caseType, caseNumber and year come from the starting intent.
     */
    String caseType, caseNumber, year,serialNoHtml;
    /**
     * Parallel per-row lists: row i reads entry i from each of them, so each must hold at least as
     * many entries as serialNos when the rows are built.
     */
    ArrayList<String> serialNos,diaryNos,petitionerNames,courtNos,dates,hearingList;
    ArrayList<String> listingList,reportList,noteList,orderUrls,remarkList,urlList;
    String serialNo, dateText, orderUrl, petitionerName;
    /**
     * orderItems backs the order adapter when clickType is 5; caseItems backs the case adapter
     * otherwise.
     */
    ArrayList<CaseOrder> orderItems;
    Document pageDocument;
    ArrayList<CaseStatusDetails> caseItems;
    Intent intent;
    /**
     * total is the size of urlList, and currentIndex runs from 0 to total, where total means Next
     * has gone past the last page. clickType is 5 for order rows and falls back to 9 when the
     * extra is missing.
     */
    int total,currentIndex = 0,clickType,viewClicked;
    Boolean nextPressed = false;
    String defaultCaseType, defaultCaseNumber, defaultYear, defaultCourt, defaultBench,currentUrl;
    /**
     * True only when there is an active network that is connected or connecting; a null active
     * network means no connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Runs once from onCreate. Views, lists, adapters and the progress dialog must all exist
     * before the first fetchCaseDetails at the end, since the response listener and the button
     * handlers use them.
     */
    void initViews() {

        // Shows a blocking dialog only when offline; setup below goes on either way.
        showNoInternetDialog();

        nextButton = (Button) findViewById(R.id.btnNext);
        previousButton = (Button) findViewById(R.id.btnPrevious);

        listView = (ListView) findViewById(R.id.listView);

        serialNos = new ArrayList<>();
        diaryNos = new ArrayList<>();
        petitionerNames = new ArrayList<>();
        courtNos = new ArrayList<>();
        dates = new ArrayList<>();
        hearingList = new ArrayList<>();
        listingList = new ArrayList<>();
        reportList = new ArrayList<>();
        noteList = new ArrayList<>();
        orderUrls = new ArrayList<>();
        remarkList = new ArrayList<>();
        orderItems = new ArrayList<>();
        noCaseText = (TextView) findViewById(R.id.txtCaseNF);
        caseItems = new ArrayList<>();
        // These first adapters are the ones cleared by the handlers until the first successful
        // load replaces them.
        orderAdapter = new CaseOrderAdapter(this, R.layout.activity_order_adapter, orderItems);
        caseAdapter = new CaseStatusDetailsAdapter(this, R.layout.activity_case_status_details_adapter, caseItems);

        intent = getIntent();
        year = intent.getStringExtra("keyYear");
        caseType = intent.getStringExtra("keyCase");
        caseNumber = intent.getStringExtra("keyCaseNumber");
        clickType = intent.getIntExtra("click",9);
        viewClicked = intent.getIntExtra("viewclicked",9);
        // The "list" extra must hold at least one URL, because entry 0 is read straight away and
        // its size bounds paging.
        urlList = (ArrayList<String>) getIntent().getSerializableExtra("list");
        total = urlList.size();
        currentUrl = urlList.get(currentIndex);
        Log.i("show", currentUrl);

        // Next advances one page. With total 3, presses move currentIndex 0→1→2 and load each
        // page; the third press reaches 3, empties the list and hides Next without fetching.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPressed = true;
                currentIndex++;
                // Reaching total means there is no further URL, so the list is only emptied and
                // nothing is loaded.
                if (currentIndex == total) {
                    if(clickType == 5){
                        orderItems.clear();
                        serialNos.clear();
                        orderAdapter.notifyDataSetChanged();
                    }else {
                        caseItems.clear();
                        serialNos.clear();
                        caseAdapter.notifyDataSetChanged();
                    }
                    nextButton.setVisibility(View.GONE);
                }else{
                    currentUrl = urlList.get(currentIndex);
                    Log.i("updatelinks", currentIndex + "");
                    // The rows of the old page are removed before the request, so the list stays
                    // empty while the next page loads.
                    if(clickType == 5){
                        orderItems.clear();
                        serialNos.clear();
                        orderAdapter.notifyDataSetChanged();
                    }else {
                        caseItems.clear();
                        serialNos.clear();
                        caseAdapter.notifyDataSetChanged();
                    }
                    fetchCaseDetails();
                }

            }

        });
        // Previous steps back one page. On the first page it leaves for the CaseStatusDetails
        // activity instead, passing the case fields back.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentIndex == 0){
                    Intent intent;
                    // OrderClicked is 5 in order mode and 10 otherwise, so the opened activity
                    // knows which mode this screen was in.
                    if(clickType == 5){
                        intent = new Intent(CaseStatusDetailsLinks.this, com.solteto.dhcba.Activity.CaseStatusDetails.class);
                        intent.putExtra("keyYear", year);
                        intent.putExtra("keyCase", caseType);
                        intent.putExtra("keyCaseNumber", caseNumber);
                        intent.putExtra("OrderClicked",5);
                    }else{
                        intent = new Intent(CaseStatusDetailsLinks.this, com.solteto.dhcba.Activity.CaseStatusDetails.class);
                        intent.putExtra("keyYear", year);
                        intent.putExtra("keyCase", caseType);
                        intent.putExtra("keyCaseNumber", caseNumber);
                        intent.putExtra("OrderClicked",10);
                    }
                    startActivity(intent);
                    // finish removes this screen, so Back from the opened activity does not return
                    // here.
                    finish();
                }else {
                    currentIndex--;
                    currentUrl = urlList.get(currentIndex);
                    if (clickType == 5) {
                        orderItems.clear();
                        serialNos.clear();
                        orderAdapter.notifyDataSetChanged();
                    }else {
                        caseItems.clear();
                        serialNos.clear();
                        caseAdapter.notifyDataSetChanged();
                    }
                    Log.i("showlinks", currentUrl);
                    // Next may have been hidden after going past the last page, so it is shown
                    // again once there is a page ahead.
                    nextButton.setVisibility(View.VISIBLE);
                    fetchCaseDetails();
                }
            }
        });

        // fetchCaseDetails shows this dialog, so it has to be built before the call at the end of
        // this method.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Connecting");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        defaultCaseType = "2";
        defaultCaseNumber = "20";
        defaultYear = "2017";
        defaultCourt = "COURTWISE";
        defaultBench = "3";

        // Loads the page at index 0.
        fetchCaseDetails();
    }
    /**
     * When offline, shows a dialog that cannot be dismissed; when online it does nothing. Retry
     * checks again, which shows a new dialog if still offline, and fetches only once the network
     * is back. Cancel closes the activity.
     */
    void showNoInternetDialog() {
        if(!isNetworkAvailable()){
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            StringBuilder message;
            message = new StringBuilder();
            message.append("Please enable and Retry.");

            alertDialogBuilder.setMessage(message.toString())
                    .setTitle("No Internet Connection")
                    .setPositiveButton(" Retry",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showNoInternetDialog();
                            // The fetch runs only when the network is back; a still-offline Retry
                            // just shows the dialog again.
                            if(isNetworkAvailable()) fetchCaseDetails();
                        }
                    });

            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });

            AlertDialog alert = alertDialogBuilder.create();
            // Without this, Back or a tap outside would close the dialog with neither choice
            // taken.
            alert.setCancelable(false);
            alert.show();
        }
    }

    ProgressDialog progressDialog;
    /**
     * Scratch arrays from splitting the HTML of the current page; each is overwritten on every
     * response.
     */
    String[] serialNoParts,diaryNoParts,petitionerParts,dateParts,orderLinkParts,nextDateParts;
    CaseStatusDetailsAdapter caseAdapter;
    CaseOrderAdapter orderAdapter;
    TextView noCaseText;
    /**
     * Shows the progress dialog and GETs the base address followed by currentUrl. On success it
     * parses the page into rows; on error it only closes the dialog. Each call builds a new
     * request queue.
     */
    void fetchCaseDetails() {

        progressDialog.show();

        StringRequest request = new StringRequest(
                Request.Method.GET,
                "http://delhihighcourt.nic.in/" + currentUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Check",response);

                        // Logcat caps the length of one entry, so the body is logged in
                        // 1024-character chunks. A 2500-character body gives chunks 0–1024,
                        // 1024–2048 and 2048–2500.
                        int maxLogSize = 1024;
                        for(int start = 0; start < response.length(); start += maxLogSize) {
                            int end = start + maxLogSize;
                            end = end > response.length() ? response.length() : end;
                            Log.d("New OUTPUT", response.substring(start, end));
                        }
                        pageDocument = Jsoup.parse(response);
                        // A page counts as having results only if its serial-number elements
                        // contain a span; otherwise the else branch shows "Reach End".
                        if(pageDocument.getElementsByClass("sr-no width-7 pull-left ac").toString().contains("<span")) {

                            // Each page is parsed afresh, so its rows are built from its own values only.
                            serialNos.clear();
                            diaryNos.clear();
                            petitionerNames.clear();
                            courtNos.clear();
                            dates.clear();
                            orderUrls.clear();
                            Elements elements = pageDocument.getElementsByClass("sr-no width-7 pull-left ac");

                            serialNoHtml = elements.toString();
                            Log.i("yesnew", serialNoHtml);

                            String diaryNoHtml = pageDocument.getElementsByClass("pull-left width-33 title al").toString();
                            Log.i("yesDnew", diaryNoHtml);

                            String petitionerHtml = pageDocument.getElementsByClass("pull-left width-30 title al").toString();
                            Log.i("petinew", petitionerHtml);

                            String caseDateHtml = pageDocument.getElementsByClass("pull-left width-30 title al last").toString();
                            Log.i("yesCnew", caseDateHtml);

                            String linkHtml = pageDocument.getElementsByClass("button pull-right").toString();
                            Log.i("yesBnew", linkHtml);

                            // Splitting on "href='" makes every piece after the first start with a
                            // link target. Pieces holding "pno" are order links, and each URL ends
                            // two characters before the first '>'.
                            orderLinkParts = linkHtml.split("href='");
                            for (String orderLinkPart : orderLinkParts) {
                                if (orderLinkPart.contains("pno")) {
                                    orderUrl = orderLinkPart.substring(0, orderLinkPart.indexOf(">") - 2);
                                    orderUrls.add(orderUrl);
                                    Log.i("finalorders", orderUrl);
                                }
                            }

                            // Splitting on '>' leaves each piece ending where the next tag begins,
                            // so plain text pieces hold the date text.
                            dateParts = caseDateHtml.split(">");
                            // Splitting on "last", the tail of the element class name, gives one
                            // piece per listing element.
                            nextDateParts = caseDateHtml.split("last");
                            for (String nextDatePart : nextDateParts) {
                                // Only pieces with one of the four status markers count. The text
                                // runs from offset 2 to the first "<br>", and each marker becomes
                                // "Court No.: N/A".
                                if (nextDatePart.contains(" REGULAR ") || nextDatePart.contains(" DISPOSED OFF") || nextDatePart.contains("Next Date:") || nextDatePart.contains("Last Date: ")) {
                                    String data = nextDatePart.substring(2, nextDatePart.indexOf("<br>"));
                                    if (data.contains("Next Date:")) {
                                        data = data.replace("Next Date:", "Court No.: N/A");
                                    }
                                    if (data.contains(" REGULAR ")) {
                                        data = data.replace("REGULAR", "Court No.: N/A");
                                    }
                                    if (data.contains(" DISPOSED OFF")) {
                                        data = data.replace("DISPOSED OFF", "Court No.: N/A");
                                    }
                                    if (data.contains("Last Date:")) {
                                        data = data.replace("Last Date:", "Court No.: N/A");
                                    }
                                    // Text holding '/' is treated as a date and cut to its first
                                    // 15 characters.
                                    if (data.contains("/")) {
                                        data = data.substring(0, 15);
                                    }
                                    courtNos.add(data);
                                    Log.i("checks", data);
                                }

                            }
                            for (String datePart : dateParts) {
                                // Pieces that are span tags or court-number labels are skipped. A
                                // piece such as "X<br" is kept as "X ", so the break marker
                                // becomes a space.
                                if (!datePart.contains("<span") && !datePart.contains("</span") && !datePart.contains("Court No.")) {
                                    if (datePart.contains("<br")) {
                                        datePart = datePart.replace("<br", " ");
                                    }
                                    dateText = datePart;
                                    Log.i("finaldates", dateText);
                                    dates.add(dateText);
                                }
                            }
                            serialNoParts = serialNoHtml.split(">");
                            Log.i("Sno", serialNoHtml);
                            // "</span" does not contain "<span", so closing-tag pieces pass the
                            // test. A piece "1.</span" gives the serial "1.", the text before the
                            // first "</".
                            for (String serialNoPart : serialNoParts) {
                                Log.i("splitSno.", serialNoPart);
                                if (!serialNoPart.contains("<span")) {
                                    serialNo = serialNoPart.substring(0, serialNoPart.indexOf("</"));
                                    Log.i("finalSnos", serialNo);
                                    serialNos.add(serialNo);
                                }
                            }
                            diaryNoParts = diaryNoHtml.split(">");
                            for (String diaryNoPart : diaryNoParts) {
                                Log.i("DiaryNo.", diaryNoPart);
                                // Only parts that start with " &nbsp;" and end with "<br" count as
                                // diary numbers. The entities and the break marker are replaced
                                // with spaces.
                                if (diaryNoPart.startsWith(" &nbsp;") && diaryNoPart.endsWith("<br")) {
                                    String diaryNo = diaryNoPart.replace(" &nbsp;", " ");
                                    diaryNo = diaryNo.replace("&nbsp;", " ");
                                    diaryNo = diaryNo.replace("<br", " ");
                                    diaryNos.add(diaryNo);
                                }
                            }
                            for (String diaryNo : diaryNos) {
                                Log.i("DiaryNos", diaryNo);
                            }
                            // Splitting on the class name gives one piece per petitioner element;
                            // the header piece with "Petitioner Vs. Respondent" is skipped.
                            petitionerParts = petitionerHtml.split("pull-left width-30 title al");
                            for (String petitionerPart : petitionerParts) {
                                if (!petitionerPart.contains("Petitioner Vs. Respondent")) {
                                    if (petitionerPart.contains(">")) {
                                        // The name runs from offset 2 up to one character before
                                        // the first "</". Only &nbsp; and &amp; are decoded.
                                        petitionerName = petitionerPart.substring(2, petitionerPart.indexOf("</") - 1);
                                        if (petitionerName.contains("&nbsp;")) {
                                            petitionerName = petitionerName.replace("&nbsp;", " ");
                                        }
                                        if (petitionerName.contains("&amp;")) {
                                            petitionerName = petitionerName.replace("&amp;", "&");
                                        }
                                        petitionerNames.add(petitionerName);
                                        Log.i("petationars", petitionerName);
                                    }

                                }
                            }
                            Log.i("link", pageDocument.getElementsByClass("archivelink").toString());

                            Log.i("sizeSs", "size:" + serialNos.size());
                            Log.i("sizeDs", "size:" + diaryNos.size());
                            Log.i("sizeCs", "size:" + petitionerNames.size());
                            Log.i("sizeDates", "size:" + dates.size());
                            Log.i("sizeCourtNos.", "size:" + courtNos.size());
                            Log.i("sizeUrls", "size:" + orderUrls.size());
                            // Pages after the first empty the row list again before adding, so
                            // rows of a page already shown are not doubled.
                            if(currentIndex > 0){
                                if(clickType == 5){
                                    orderItems.clear();
                                    orderAdapter.notifyDataSetChanged();
                                }else {
                                    caseItems.clear();
                                    caseAdapter.notifyDataSetChanged();
                                }
                            }
                            // Order mode zips serial, diary number, parties text and order URL at
                            // the same index.
                            if(clickType == 5) {
                                for (int i = 0; i < serialNos.size(); i++) {
                                    orderItems.add(new CaseOrder(serialNos.get(i), diaryNos.get(i), petitionerNames.get(i), orderUrls.get(i)));
                                }
                                // A new adapter is built on every load. Clearing the lists in the
                                // button handlers and above uses the adapter from the previous
                                // load, or before the first successful load the one made in initViews.
                                orderAdapter = new CaseOrderAdapter(CaseStatusDetailsLinks.this, R.layout.activity_order_adapter, orderItems);
                                listView.setAdapter(orderAdapter);
                            }else{
                                // Case mode reads the listing text straight from each listing
                                // element, one per row by index.
                                Elements listings = pageDocument.getElementsByClass("pull-left width-30 title al last");
                                for (int i = 0; i < serialNos.size(); i++) {
                                    // Petitioner, respondent and advocate are separated by <br>, as in CaseOrderAdapter.
                                    String[] parties = petitionerNames.get(i).split("<br>");
                                    // parties must have at least three pieces for the indexes
                                    // used. dates.get(i) fills two constructor arguments, and
                                    // orderUrls.get(i) is the first.
                                    caseItems.add(new CaseStatusDetails(orderUrls.get(i), dates.get(i), parties[0].trim() + " " + parties[1].trim(), listings.get(i).text(), diaryNos.get(i), dates.get(i), parties[2].trim()));
                                }
                                caseAdapter = new CaseStatusDetailsAdapter(CaseStatusDetailsLinks.this, R.layout.activity_case_status_details_adapter, caseItems);
                                listView.setAdapter(caseAdapter);
                            }
                        }
                        else {
                            // No results on this page: the existing rows stay as they are and only
                            // the status text changes.
                            Log.i("no response", "no");
                            noCaseText.setText("Reach End");
                        }

                        // The dialog is dismissed 6000 ms after the response is handled, not as
                        // soon as the list is ready. An error response dismisses it at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        }, 6000);
                    }
                },
                new Response.ErrorListener() {
                    // A failed request leaves the lists as they were and closes the dialog at
                    // once.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Error", error.toString());
                        progressDialog.dismiss();
                    }
                }
        ) {
            // Supplies ctype, cno and cyear from the intent extras as request parameters.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ctype", caseType);
                params.put("cno", caseNumber);
                params.put("cyear", year);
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

    /**
     * The layout must be set before initViews, since initViews looks up the views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_status_details_links);
        initViews();
    }
}
