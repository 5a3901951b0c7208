/*
 * Lists members whose names match a letter or search text, loading them page by page from a JSON
 * web service. loadPage starts a FetchMembersTask for a given offset. The task's background step
 * downloads and parses the page and appends MemberName objects to members, the same list the
 * adapter displays. onPostExecute then refreshes the adapter and dismisses the progress dialog.
 * The adapter receives this activity as its PagingCallback, and onLoadMore asks for further pages
 * until allLoaded is set. Tapping a row opens MemberDetails with the chosen member.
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

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.MemberNamesAdapter;
import com.solteto.dhcba.listener.PagingCallback;
import com.solteto.dhcba.model.MemberName;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Members_Name_List extends AppCompatActivity implements PagingCallback {

    ListView listView;
    ArrayList<String> names;
    MemberNamesAdapter adapter;
    ProgressDialog progressDialog;
    SmoothProgressBar progressBar;
    String alphabet;
    ArrayList<MemberName> members;
    String query = "";
    String chamberPhone, name, officeAddress, officePhone, residenceAddress, chamberAddress, chamberAddress2, chamberAddress3, chamberPhone2, chamberPhone3, email, enrollmentNumber,
            houseNumber, image, mobile, officeAddress2, officePhone2, residenceAddress2, residencePhone, residencePhone2;
    MemberName currentMember;
    String responseText;
    /**
     * Offset sent with the next page request; the starting value of 0 loads the first page.
     */
    int offset = 0;
    int extra = 0;
    int loadedCount = 0;
    /**
     * Becomes true once a response returns fewer than 100 entries; after that, onLoadMore stops
     * requesting pages.
     */
    Boolean allLoaded = false;
    boolean loading = false;


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The row position indexes members directly, so the adapter must show members in the
            // same order as this list.
            MemberName member = members.get(position);

            Intent intent = new Intent(Members_Name_List.this, MemberDetails.class);
            // The member is passed as a Serializable extra under "userdetails", the key that
            // MemberDetails reads.
            intent.putExtra("userdetails", member);
            startActivity(intent);
        }
    };

    public class FetchMembersTask extends AsyncTask<String, Void, String> {

        // This page's members, parsed in the background and appended to members on the UI thread.
        ArrayList<MemberName> page = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the full request address built by loadPage.
            String urlString = params[0];
            URL url;
            HttpsURLConnection connection = null;
            BufferedReader reader = null;

            try {
                url = new URL(urlString);
                Log.i("three", "" + url);

                connection = (HttpsURLConnection) url.openConnection();
                connection.connect();

                InputStream readStream = connection.getInputStream();

                InputStreamReader inputStreamReader = new InputStreamReader(readStream);
                reader = new BufferedReader(inputStreamReader);
                // The body is read line by line and joined without line breaks before it is parsed
                // as one JSON text.
                StringBuffer stringBuffer = new StringBuffer();

                Log.i("one", "" + stringBuffer.toString());

                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }

                responseText = stringBuffer.toString();

                JSONArray array;
                JSONObject json, item;

                // The response must be an object whose "data" member is an array of member
                // objects; anything else raises JSONException, and no members are added.
                json = new JSONObject(responseText);

                Log.i("test5", "" + json.toString());

                array = json.getJSONArray("data");

                Log.i("testkey6", "" + array.toString());

                // A page shorter than 100 entries means there is nothing more to fetch
                if (array.length() < 100 || array.length() == 0) {
                    allLoaded = true;
                }

                // Each entry must carry all twenty keys read below. org.json's getString throws on
                // a missing key, which ends the loop at that entry and keeps the entries already
                // added.
                for (int i = 0; i < array.length(); i++) {
                    item = (JSONObject) array.get(i);

                    Log.i("testkey7", "" + item.toString());

                    chamberPhone = item.getString("Cphone");
                    Log.i("Cphone", "" + chamberPhone);

                    name = item.getString("Name");
                    Log.i("Name", "" + name);

                    officeAddress = item.getString("Oadd");
                    Log.i("Oadd", "" + officeAddress);

                    officePhone = item.getString("Ophone");
                    Log.i("Ophone", "" + officePhone);

                    residenceAddress = item.getString("Radd");
                    Log.i("Radd", "" + residenceAddress);

                    chamberAddress = item.getString("cadd");
                    Log.i("cadd", "" + chamberAddress);

                    chamberAddress2 = item.getString("cadd2");
                    Log.i("cadd2", "" + chamberAddress2);

                    chamberAddress3 = item.getString("cadd3");
                    Log.i("cadd3", "" + chamberAddress3);

                    chamberPhone2 = item.getString("cphone2");
                    Log.i("cphone2", "" + chamberPhone2);

                    chamberPhone3 = item.getString("cphone3");
                    Log.i("cphone3", "" + chamberPhone3);

                    email = item.getString("email");
                    Log.i("email", "" + email);

                    enrollmentNumber = item.getString("eno");
                    Log.i("eno", "" + enrollmentNumber);

                    houseNumber = item.getString("hno");
                    Log.i("hno", "" + houseNumber);

                    image = item.getString("image");
                    Log.i("image", "" + image);

                    mobile = item.getString("mobile");
                    Log.i("mobile", "" + mobile);

                    officeAddress2 = item.getString("oadd2");
                    Log.i("oadd2", "" + officeAddress2);

                    officePhone2 = item.getString("ophone2");
                    Log.i("ophone2", "" + officePhone2);

                    residenceAddress2 = item.getString("radd2");
                    Log.i("radd2", "" + residenceAddress2);

                    residencePhone = item.getString("rphone");
                    Log.i("rphone", "" + residencePhone);

                    residencePhone2 = item.getString("rphone2");
                    Log.i("rphone2", "" + residencePhone2);

                    // The activity's query field is stored with each member, alongside the parsed
                    // values.
                    currentMember = new MemberName(chamberPhone, name, officeAddress, officePhone, residenceAddress, chamberAddress, chamberAddress2, chamberAddress3,
                            chamberPhone2, chamberPhone3, email, enrollmentNumber, houseNumber, image, mobile, query, officeAddress2, officePhone2,
                            residenceAddress2, residencePhone, residencePhone2);

                    page.add(currentMember);
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Log.i("testlog", e.toString());
                e.printStackTrace();
            } finally {
                // The finally block releases the connection and then the reader on every path,
                // including network and parse failures.
                if (connection != null) {
                    connection.disconnect();
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The task always returns null; onPostExecute ignores the result and only refreshes
            // the list.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // This runs on the UI thread after parsing: the page's rows are appended here, so each
            // page extends the list instead of replacing it. The dialog is dismissed even when the
            // request failed, because errors are only logged.
            members.addAll(page);
            loading = false;
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    void loadPage(int offset) {
        Log.i("testplus", "" + offset);

        // The text is trimmed and URL-encoded before it goes into the name parameter. For example, alphabet "B "
        // with offset 0 requests name=B, suggestion=false and offset=0.
        loading = true;
        new FetchMembersTask().execute("https://directory.example/member_directory?name=" + Uri.encode(alphabet.trim()) + "&suggestion=false&offset=" + offset);
    }

    @Override
    public void onLoadMore(int index) {
        // The next offset is the current list size plus loadedCount; with 100 members loaded and
        // loadedCount at 0, this gives 100.
        offset = members.size() + loadedCount;

        Log.i("offset_test", "position : " + index + "\narraylist : " + members.size() + "\noffset : " + offset);

        // No request is made once allLoaded is true, so reaching the end after the last page does
        // nothing, nor while a page is still loading.
        if (!allLoaded && !loading)
            loadPage(offset);
    }

    void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (SmoothProgressBar) findViewById(R.id.progressBar);
        progressBar.progressiveStart();

        // Both lists are created here, before onCreate calls loadPage, because the task appends to
        // members.
        members = new ArrayList<>();
        names = new ArrayList<>();

        Intent intent = getIntent();
        alphabet = intent.getStringExtra("alphabet");

        Log.i("test", alphabet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members__name__list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();

        progressDialog = new ProgressDialog(Members_Name_List.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Members loading..");

        // Because loading is set just before the check, the dialog is always shown while the first
        // page loads.
        loading = true;
        if (loading) {
            progressDialog.show();
        }
        // The first request starts before the adapter exists. This works because the adapter wraps
        // the same members list, and onPostExecute, which runs later on the UI thread, is what
        // notifies it.
        loadPage(offset);

        adapter = new MemberNamesAdapter(this, R.layout.list_item_membernames, members, this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Log.i("testSearch", query);
                // A submitted search replaces the letter, clears the current rows and reloads
                // from the first match, paging anew; loadPage trims the text.
                alphabet = query;

                members.clear();
                progressDialog.show();
                offset = 0;
                allLoaded = false;
                loadPage(offset);

                // Returning false keeps the SearchView's default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the list screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
