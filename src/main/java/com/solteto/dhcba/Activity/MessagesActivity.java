/*
 * Fetches a JSON list of notices from a server on a background AsyncTask, turns each entry into a
 * Notice2 in the shared `notices` list, and then binds that list to the ListView through
 * NoticeTitleAdapter. A progress dialog is shown while the download runs and dismissed once the
 * list is attached. Tapping a row picks a viewer from that notice's file URL: a PDF link goes to
 * an external app through a chooser, an image link goes to ImageViewActivity, and anything else
 * opens the notice text in MessageViewActivity. The fields selectedTitle and selectedFileUrl are
 * written both by the download loop and by the click handler.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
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

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.NoticeTitleAdapter;
import com.solteto.dhcba.model.Notice2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesActivity extends AppCompatActivity {

    ListView listView;
    NoticeTitleAdapter adapter;
    ArrayList<String> items;
    ArrayList<Notice2> notices;
    ProgressDialog progressDialog =null;
    /**
     * Used as scratch values by the download loop and again, on each tap, by the click handler,
     * which overwrites them from the tapped notice.
     */
    String selectedText,selectedTitle,selectedFileUrl;
    String jsonResponse,noticeDate,userId,noticeText;
    Notice2 notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        //For showing back arrow on Toolbar
        setTitle("Bar Notifications");
        initViews();
    }

    void initViews()
    {
        listView = (ListView) findViewById(R.id.listView);
        notices = new ArrayList<>();
        items = new ArrayList<>();

        //For opening a Bar notice when clicked
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedText = notices.get(position).getText();
                selectedTitle = notices.get(position).getTitle();
                selectedFileUrl = notices.get(position).getFileUrl();
                Log.i("testMsg",selectedText +"\n"+selectedTitle+"\n"+selectedFileUrl);
                Intent intent;
                // The checks are plain substring tests with only all-lower or all-upper casing, so
                // "Report.pdf" matches here but "Report.Pdf" falls through to the text branch. A
                // URL that has ".pdf" anywhere, not just at its end, also matches.
                if(selectedFileUrl.contains(".pdf") || selectedFileUrl.contains(".PDF"))
                {
                    // Only spaces are encoded, so "files/Notice 1.pdf" becomes
                    // "files/Notice%201.pdf". Other unsafe characters are passed to Uri.parse
                    // unchanged.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedFileUrl.replace(" ","%20")));
                    // NO_HISTORY keeps the opened viewer out of the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent = Intent.createChooser(intent, "Open File");
                }
                else if((selectedFileUrl.contains(".png") || selectedFileUrl.contains(".PNG"))
                        || (selectedFileUrl.contains(".jpg") || selectedFileUrl.contains(".JPG"))
                        || (selectedFileUrl.contains(".jpeg") || selectedFileUrl.contains(".JPEG")))
                {
                    intent = new Intent(MessagesActivity.this, ImageViewActivity.class);
                    intent.putExtra("url",selectedFileUrl.replace(" ", "%20"));
                    intent.putExtra("title",selectedTitle);   //Passing title to ImageViewActivity
                }
                else   //If no PDF or image link is given, text will be opened in Message view activity for reading
                {
                    // Reached when the file URL has none of the listed extensions, including an
                    // empty URL. No "activitySignal" extra is added, so MessageViewActivity
                    // renders the text as HTML.
                    intent = new Intent(MessagesActivity.this, MessageViewActivity.class);

                    intent.putExtra("message",selectedText);
                    intent.putExtra("title",selectedTitle);   //Passing title to MessageViewActivity
                }

                startActivity(intent);  //Starting any of activities depending on if-else condition
            }
        });

        // The click listener is set before loading, but rows only exist once onPostExecute
        // attaches the adapter.
        loadMessages();
    }

    void loadMessages() {

        NoticeLoadTask task = new NoticeLoadTask();   //Loading incoming messages from server
        String url = "https://messages.backend.example/api/v1/message";
        // execute() comes before the dialog is built. This is still ordered correctly:
        // onPostExecute is posted to the main thread, which is busy until onCreate returns, so
        // show() always runs before the dismiss() in showNotices.
        task.execute(new String[]{url});

        progressDialog = new ProgressDialog(MessagesActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Bar Notifications loading..");
        // Not cancelable; if the activity closes before the task ends, onDestroy dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }



    // *** RUN ASYNC TASK FOR LOADING DATA FROM SERVER IN BACKGROUND ****


    public class NoticeLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return download((String[]) params);
        }




        protected String download(String... urls) {
            BufferedReader reader = null;

            try {

                URL url = new URL(urls[0]);
                Log.i("three", "" + url);
                URLConnection connection = url.openConnection();

                connection.connect();

                InputStream inputStream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String line;



                Log.i("one", "" + buffer.toString());
                // readLine drops line terminators, so the body is joined into one string with no
                // newlines. That is enough for JSON parsing.
                while ((line = reader.readLine()) != null) {

                    buffer.append(line);
                }
                jsonResponse= buffer.toString();
                // Expects a top-level object whose "message" array holds objects with string
                // fields "uid", "text", "date", "title" and "fileUrl". A missing field makes
                // getString throw, which ends the loop. Entries already added stay in the list.
                JSONObject parent = new JSONObject(jsonResponse);
                Log.i("test5",parent.toString());

                JSONArray entries = parent.getJSONArray("message");
                Log.i("testkey6",entries.toString());



                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = (JSONObject) entries.get(i);//For each element.object of array
                    Log.i("testkey7", entry.toString());
                    userId = entry.getString("uid");
                    Log.i("uid", userId);
                    noticeText = entry.getString("text");
                    Log.i("text", noticeText);
                    noticeDate = entry.getString("date");
                    Log.i("date", noticeDate);
                    selectedTitle = entry.getString("title");
                    Log.i("title", selectedTitle);
                    selectedFileUrl = entry.getString("fileUrl");
                    Log.i("fileUrl", selectedFileUrl);
                    // Argument order is date, title, text, uid, fileUrl.
                    notice = new Notice2(noticeDate,selectedTitle,noticeText,userId,selectedFileUrl);
                    // The shared list is filled on the worker thread. No adapter observes it yet,
                    // because the adapter is only created afterwards in showNotices.
                    notices.add(notice);
                    Log.i("bean", notice.toString());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (JSONException e)
            {
                Log.i("testlog", e.toString());
                e.printStackTrace();
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Always returns null; the parsed notices reach the UI through the `notices` field,
            // not through this return value.
            return null;
        }









        @Override
        protected void onPostExecute(Object result) {
            showNotices((String) result);
        }


        protected void showNotices (String result)
        {
            super.onPostExecute(result);
            // If the download or parse failed before any entry was added, the adapter gets an
            // empty list and the screen shows no rows, but the dialog is still dismissed.
            adapter = new NoticeTitleAdapter(MessagesActivity.this, R.layout.list_item_notices_new, notices);
            listView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }




    @Override
    protected void onDestroy() {
        // progressDialog is set in loadMessages during onCreate, so it is non-null here.
        // Dismissing it covers the case where the activity closes while the task is still running.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        if(item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
