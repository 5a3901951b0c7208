/*
 * Downloads a court cause list as JSON from a fixed HTTPS address on a background task, turns its
 * nested objects into title and PDF link items, and shows them in a list. initViews starts the
 * load and wires item taps. loadCauseList launches CauseListLoader and shows a blocking progress
 * dialog. The loader fills the shared causeItems list in the background, then builds the adapter
 * on the main thread. Tapping an item opens its link through an app chooser, and typing in the
 * action bar search box filters the adapter.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CauseListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class CauseList extends AppCompatActivity {
    ListView listView;
    /**
     * Shared by three users: the loader appends parsed items, the adapter displays them, and the
     * click handler reads the link at the tapped position.
     */
    ArrayList<com.solteto.dhcba.model.CauseList> causeItems;
    CauseListAdapter adapter;
    ArrayList<String> pdfUrls;
    ArrayList<String> pdfTitles;
    ProgressDialog progressDialog;
    String rawResponse;
    /**
     * Parser working state kept as fields; each is overwritten for every key or array entry during
     * download, so only the last values remain afterwards.
     */
    String currentKey,currentItemKey;
    String pdfUrl,caseTitle;
    JSONObject caseJson, itemJson;
    Object keyValue,itemValue;
    com.solteto.dhcba.model.CauseList currentItem;
    String selectedUrl;


    /**
     * Must run after setContentView so the list view can be found; it allocates the lists before
     * loadCauseList because the loader appends to causeItems.
     */
    void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        causeItems = new ArrayList<>();

        pdfUrls = new ArrayList<>();
        pdfTitles = new ArrayList<>();

        loadCauseList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The click position indexes causeItems directly, which holds because the
                    // adapter is built over that same list.
                    selectedUrl = causeItems.get(position).getListUrl();

                    // Spaces are percent-encoded so the link parses as a URI, e.g. "cause
                    // list.pdf" becomes "cause%20list.pdf"; other characters pass through
                    // unchanged.
                    Uri webpage = Uri.parse(selectedUrl.replace(" ", "%20"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // NO_HISTORY keeps the opened viewer out of the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent chooser = Intent.createChooser(intent, "Open File");
                    startActivity(chooser);

                } catch (Exception e) {
                    // Any failure while building or launching the intent is reported with a toast
                    // and a printed stack trace, and the screen stays open.
                    Toast.makeText(CauseList.this,
                            "No application found to open PDF.\nInstall PDF Reader app from PlayStore", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });
    }

    void loadCauseList() {
        // The task starts before the dialog is created. This still works because onPostExecute is
        // delivered on the main thread only after this method and the current callback return, so
        // progressDialog is assigned before it is dismissed.
        new CauseListLoader().execute("https://www.court-lists.example/cause_list");

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Cause List loading..");
        // Non-cancelable, so the list cannot be used until the load finishes.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    AdapterView.OnItemClickListener pdfClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
            startActivity(intent);
        }
    };

    /**
     * The background step's result string carries nothing; the parsed items reach the screen
     * through the activity's causeItems field.
     */
    public class CauseListLoader extends AsyncTask<String, Void, String> {

        /**
         * Reads the whole response body, parses it and appends one item per inner entry. Expected
         * shape: a top object whose every value is an object holding a "data" array, and each
         * array element is an object whose every value is an object with "pdf" and "title"
         * strings. For example {"k":{"data":[{"x":{"pdf":"u","title":"t"}}]}} yields one item with
         * title t and link u.
         */
        protected String download(String... urls) {
            HttpsURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL causeListUrl = new URL(urls[0]);
                Log.i("three", causeListUrl + "");
                connection = (HttpsURLConnection) causeListUrl.openConnection();
                connection.connect();

                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                Log.i("one", buffer.toString() + "");

                String line="";

                // readLine drops line breaks, so the buffer holds the body joined into one line;
                // JSON parsing does not depend on them.
                while((line = reader.readLine()) != null) {

                    buffer.append(line);
                }

                rawResponse = buffer.toString();
                JSONObject mainobj = new JSONObject(rawResponse);
                Log.i("test5", mainobj.toString());

                Iterator<String> iter = mainobj.keys();

                while(iter.hasNext()) //checks for the next key
                {
                    currentKey=iter.next();
                    Log.i("testkey",currentKey);

                    keyValue= mainobj.get(currentKey);//using currentKey we get keyvalues
                    Log.i("testkey2",keyValue.toString());

                    // The value is re-parsed from its string form, so a top-level value that is
                    // not an object throws and ends the walk.
                    caseJson=new JSONObject(keyValue.toString());
                    Log.i("str", caseJson.toString());

                    JSONArray dataArray=caseJson.getJSONArray("data");
                    Log.i("testkey6", dataArray.toString());

                    for(int i=0; i<dataArray.length(); i++)
                    {
                        itemJson=(JSONObject) dataArray.get(i);
                        Log.i("testkey7", itemJson.toString());

                        Iterator<String> itemIter = itemJson.keys();

                        while(itemIter.hasNext())
                        {
                            currentItemKey=itemIter.next();
                            Log.i("testkey8",currentItemKey);

                            itemValue=itemJson.get(currentItemKey);//using currentItemKey we get keyvalues
                            Log.i("testkey9",itemValue.toString());

                            // caseJson is reused for the inner entry and replaces the outer
                            // object. The outer loop already holds its array in dataArray, so this
                            // does not disturb it.
                            caseJson=new JSONObject(itemValue.toString());
                            Log.i("str", caseJson.toString());

                            pdfUrl=caseJson.getString("pdf");
                            Log.i("testkey4",pdfUrl);

                            caseTitle=caseJson.getString("title");
                            Log.i("testkey5",caseTitle);

                            currentItem = new com.solteto.dhcba.model.CauseList(caseTitle,pdfUrl);
                            causeItems.add(currentItem);
                            Log.i("arr",causeItems.toString());
                        }
                    }
                }

            }
            catch (Exception e) {
                // Any network or parsing failure stops the walk at that point. Items appended
                // before it stay in causeItems and are still shown.
                e.printStackTrace();
            }
            finally {
                // Cleanup runs on every path; either handle may still be null if the failure came
                // before it was opened.
                if (connection != null) {
                    connection.disconnect();
                }

                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Always null; showResult reads the results from causeItems instead.
            return null;
        }

        /**
         * Runs on the main thread via onPostExecute. It dismisses the dialog and binds a new
         * adapter over causeItems, so an empty list is shown when loading failed.
         */
        protected void showResult(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            for(int i=0;i<pdfUrls.size();i++) {
                causeItems.add( new com.solteto.dhcba.model.CauseList(pdfTitles.get(i),pdfUrls.get(i)));
            }

            adapter = new CauseListAdapter(CauseList.this, R.layout.list_item_cause_list, causeItems);
            listView.setAdapter(adapter);
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cause_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Cause List");
        // initViews depends on the layout set above, since it looks up the list view.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search,menu);

        MenuItem menuItem = menu.findItem(R.id.menuSearch);

        SearchView searchView = (SearchView)menuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is lowercased and trimmed before filtering, so " Civil " and "civil"
                // filter the same.
                adapter.filter(newText.toLowerCase().trim());
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A rotation while loading destroys this screen before the loader ends; the dialog goes
        // with it, so showResult's dismiss finds no window that is gone. The new screen loads anew.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
