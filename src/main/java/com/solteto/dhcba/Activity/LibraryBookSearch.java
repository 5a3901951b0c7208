/*
 * Downloads a library catalogue as nested JSON and lists its books with a live text filter.
 * onCreate calls initViews, which creates the empty book list and starts BookLoader. BookLoader
 * fetches and parses the JSON on a background thread, appending to the shared books list. On the
 * main thread it then wraps that list in a LibraryBookAdapter and closes the progress dialog. The
 * search box sends each text change to the adapter's filterBooks.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.LibraryBookAdapter;
import com.solteto.dhcba.model.LibraryBook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryBookSearch extends AppCompatActivity {

    ListView listView;

    ProgressDialog progressDialog;
    /**
     * Shared by the background parser, which appends to it, and the adapter built afterwards,
     * which displays this same list.
     */
    ArrayList<LibraryBook> books;
    LibraryBookAdapter adapter;
    LibraryBook book;

    /**
     * Scratch values for the parse loop; after a download they hold the last key, value and book
     * read.
     */
    String responseText, outerKey, title, author, innerKey;
    JSONObject innerJson;
    Object outerValue, innerValue;

    /**
     * The list must exist before loadBooks starts, because the background task adds to it
     * directly.
     */
    void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        books = new ArrayList<LibraryBook>();
        loadBooks();
    }

    /**
     * The dialog is created after execute, but onPostExecute is posted to the main thread and only
     * runs after this method returns, so progressDialog is set before showResult dismisses it. The
     * dialog cannot be cancelled, so the screen stays blocked until the task finishes, even if it
     * fails.
     */
    void loadBooks() {
        BookLoader bookLoader = new BookLoader();
        bookLoader.execute(new String[]{"https://www.backend.example/library"});
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Library is loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_book_search);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchViewItem = menu.findItem(R.id.menuSearch);
        SearchView searchView = (SearchView) searchViewItem.getActionView();

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // The query is lowercased and trimmed first, so "  Law " filters the same as
                // "law".
                adapter.filterBooks(newText.toLowerCase().trim());
                // Returning false lets the SearchView also perform its default handling.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * doInBackground runs download off the main thread; onPostExecute delivers the result to
     * showResult on the main thread.
     */
    public class BookLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String s) {
            showResult(s);
        }

        @Override
        protected String doInBackground(String... strings) {
            return download(strings);
        }

        /**
         * The result string is not used: the adapter reads the books list filled during download.
         * It runs whether or not parsing succeeded, so a failed load ends with an empty or partial
         * list and the dialog closed.
         */
        protected void showResult(String result) {
            super.onPostExecute(result);
            adapter = new LibraryBookAdapter(LibraryBookSearch.this, R.layout.list_item_library_book, books);
            listView.setAdapter(adapter);
            progressDialog.dismiss();

        }

        /**
         * Only the first URL is used. The whole body is read into one string, then parsed in two
         * nested levels.
         */
        protected String download(String... urls) {

            HttpsURLConnection urlConnection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(urls[0]);
                Log.i("three", url + "");
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();
                StringBuffer stringBuffer = new StringBuffer();
                InputStream is = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                Log.i("one", stringBuffer.toString() + "");
                String line;

                // readLine drops line breaks, so the lines are joined without separators; JSON
                // parsing does not depend on them.
                while ((line = reader.readLine()) != null)
                    stringBuffer.append(line);
                responseText = stringBuffer.toString();

                JSONObject outerJson = new JSONObject(responseText);
                Log.i("test5", outerJson.toString());

                // each top-level value is itself an object whose values describe single books
                Iterator<String> iterator = outerJson.keys();
                while (iterator.hasNext()) {
                    outerKey = iterator.next();
                    Log.i("testkey", outerKey);
                    outerValue = outerJson.get(outerKey);
                    Log.i("testkey2", outerValue.toString());

                    // Each value is turned back into a string and parsed again, so a value that is
                    // not an object throws JSONException and ends the whole parse.
                    innerJson = new JSONObject(outerValue.toString());
                    Log.i("strObject", innerJson.toString());

                    Iterator<String> iterator2 = innerJson.keys();
                    while (iterator2.hasNext()) {
                        innerKey = iterator2.next();
                        Log.i("testkey8", innerKey);
                        innerValue = innerJson.get(innerKey);
                        Log.i("testkey9", innerValue.toString());


                        JSONObject jsonObject = new JSONObject(innerValue.toString());
                        Log.i("strObject1", jsonObject.toString());


                        // getString throws if "author" or "title" is missing. Books added before
                        // that point stay in the list.
                        author = jsonObject.getString("author");
                        Log.i("testkey4", author);
                        title = jsonObject.getString("title");
                        Log.i("testkey5", title);

                        book = new LibraryBook(title, author);
                        books.add(book);
                        Log.i("bean", book.toString());

                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();


            } catch (IOException e) {

                e.printStackTrace();
            } catch (JSONException e) {
                Log.i("testlog", e.toString());
                e.printStackTrace();
            } finally {

                if (urlConnection != null)
                    urlConnection.disconnect();

                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }

            }
            // The return value is always null; callers use the books list instead.
            return null;
        }
    }
}
