/*
 * Lists order links passed in as a JSON string, and on a tap fetches that link's page in the
 * background to pull out a document address. The caseTypeYear extra is attached to every item. The
 * first double-quoted src attribute on the page is opened through an app chooser. If the page has
 * none, the link itself is handed to a viewer and the later toast is suppressed. pdfLink,
 * pdfSource and canOpenPdf are fields shared between the click handler, the background step and
 * onPostExecute.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.OrderPdfAdapter;
import com.solteto.dhcba.model.OrderLink;
import com.solteto.dhcba.model.OrderPdf;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class OrdersPdfListActivity extends AppCompatActivity {
    ListView listView;
    OrderPdfAdapter adapter;
    ArrayList<OrderPdf> pdfItems;
    OrderPdf pdfItem;
    String pdfLink,pdfSource,caseTypeYear;
    RequestQueue requestQueue;
    ArrayList<String> unusedNames;
    private Document document;
    private String displayBoardUrl="http://delhihighcourt.nic.in/displayboard.asp";
    /**
     * False means the fallback already opened the raw link, so onPostExecute skips its toast. It
     * is reset to true afterwards for the next tap.
     */
    boolean canOpenPdf=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_pdf_list);
        setTitle("Order(s)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pdfItems = new ArrayList<OrderPdf>();
        listView = (ListView)findViewById(R.id.listView);
        unusedNames = new ArrayList<String>();
        requestQueue = Volley.newRequestQueue(this);
        caseTypeYear = getIntent().getStringExtra("caseTypeYear");
        String stringList = getIntent().getStringExtra("listasstring");
        final Gson gson = new Gson();
        // The TypeToken carries the generic List<OrderLink> type, which Gson cannot get from a
        // plain class.
        List<OrderLink> jsonList = gson.fromJson(stringList, new TypeToken<List<OrderLink>>(){}.getType());
        for(OrderLink item:jsonList){

            Log.i("jsonDataa",item.getLink()+"-"+item.getDate());
            pdfItem = new OrderPdf(item.getDate(),item.getLink(),caseTypeYear);
            pdfItems.add(pdfItem);
        }

        adapter = new OrderPdfAdapter(this,R.layout.list_item_order_pdf,pdfItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The background task reads this field, not the method argument.
                pdfLink = pdfItems.get(position).getLink();
                Log.i("linkcheck",pdfLink);
                startPdfLoad(pdfLink);
            }
        });
    }
    void startPdfLoad(String path){
        // A fresh task is made for each tap, since an AsyncTask instance can be executed only
        // once.
        new PdfFetchTask().execute();

    }

    private class PdfFetchTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                document= Jsoup.connect(pdfLink).get();
                Elements pdfSrc = document.getElementsByAttribute("src");
                String srcHtml = pdfSrc.toString();
                Log.i("sssssone",srcHtml);
                // Captures the first double-quoted src value in the serialized elements. For
                // example, src="files/a b.pdf" gives "files/a b.pdf".
                String pattern = "src=\"([^\"]+)\"";
                Pattern regex = Pattern.compile(pattern);
                Matcher matcher = regex.matcher(srcHtml);
                matcher.find();
                try{
                    // When find found no match, group throws, and the catch opens the original
                    // link instead.
                    pdfSource = matcher.group(1);
                }
                catch (Exception e){
                    e.printStackTrace();
                    canOpenPdf=false;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(pdfLink));
                    startActivity(intent);
                }

                Log.i("pdfSrc",pdfSource.toString());
            }

            catch (Exception e){
                // Any failure in the fetch leaves pdfSource null, which leads to the toast in
                // onPostExecute.
                pdfSource = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (canOpenPdf && pdfSource != null) {
                // Spaces are encoded before parsing, so "a b.pdf" becomes "a%20b.pdf". NO_HISTORY
                // keeps the viewer out of the back stack.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfSource.replace(" ", "%20")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent chooser = Intent.createChooser(intent, "Open File");
                startActivity(chooser);
            }
            else {
                if (canOpenPdf) Toast.makeText(OrdersPdfListActivity.this, "Some problem in connectivity.", Toast.LENGTH_SHORT).show();
                canOpenPdf=true;
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
