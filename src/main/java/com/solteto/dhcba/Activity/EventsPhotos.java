/*
 * Fetches a list of events as JSON from a remote endpoint, shows them in a list, and opens an
 * image slider for the tapped event. onCreate inflates the layout and calls setupViews, which
 * creates the shared events list, wires the row click handler and calls loadEvents. loadEvents
 * starts LoadEventsTask and shows a progress dialog the user cannot cancel. The task reads and
 * parses the response in doInBackground, appending one Event per entry to events. onPostExecute
 * then builds a NoticeAdapter over that list and dismisses the dialog. The current* fields are
 * scratch slots shared by the parser and by the click handler.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.NoticeAdapter;
import com.solteto.dhcba.model.Event;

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

public class EventsPhotos extends AppCompatActivity {

    ListView listView;
    String responseJson;
    ArrayList<Event> events;
    Event event;
    NoticeAdapter adapter;
    ProgressDialog progressDialog=null;
    String currentDate;
    String currentText;
    String currentTitle;
    String currentDataType;
    String currentFileUrl;
    String selectedFileUrl;

    /**
     * Must run after setContentView, because it looks up listView. events is created here, before
     * loadEvents, so the background task has a list to append to.
     */
    void setupViews(){

        listView = (ListView) findViewById(R.id.listView);


        events = new ArrayList<Event>();

        // Reads from events by position; rows map one to one onto events because the adapter is
        // built over this same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                 selectedFileUrl = events.get(position).getFileUrl();
                 currentTitle = events.get(position).getTitle();
                 currentText = events.get(position).getText();
                Log.i("titlecheck",currentTitle+"\n"+selectedFileUrl);
                // The url, title and text go to ImageViewSliderActivity under exactly these extra
                // keys.
                Intent imageDetail = new Intent(EventsPhotos.this,ImageViewSliderActivity.class);
                imageDetail.putExtra("url",selectedFileUrl);
                imageDetail.putExtra("title",currentTitle);
                imageDetail.putExtra("text",currentText);
                startActivity(imageDetail);
                Log.i("work",""+imageDetail);
            }
        });

        loadEvents();
    }

    void loadEvents(){
        // execute returns at once, so the dialog is created after the task has started.
        // onPostExecute is posted to the main thread and cannot run until this method returns, so
        // progressDialog is always assigned before it is dismissed.
        new LoadEventsTask().execute("http://api.sample-bar.example/api/v1/events");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Events loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public class LoadEventsTask extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... params) {

            BufferedReader bufferedReader = null;

            try {
                URL eventUrl = new URL(params[0]);

                Log.i("three", "" + eventUrl);

                URLConnection connection = eventUrl.openConnection();
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                // Lines are joined without separators; this does not affect JSON parsing.
                StringBuffer jsonData = new StringBuffer();

                String line;

                Log.i("one", "" + jsonData.toString());

                while ((line = bufferedReader.readLine()) != null) {
                    jsonData.append(line);
                }

                responseJson = jsonData.toString();

                JSONObject mainObject = new JSONObject(responseJson);

                Log.i("test5", mainObject.toString());

                // Expects a top-level object holding an "events" array whose entries each carry
                // the string keys fileUrl, text, date, dataType and title. A missing key throws
                // JSONException and ends the loop, so entries parsed before it stay in events and
                // later ones are dropped.
                JSONArray jsonArray = mainObject.getJSONArray("events");

                Log.i("testkey6", jsonArray.toString());

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                    Log.i("testkey7", jsonObject.toString());

                    currentFileUrl = jsonObject.getString("fileUrl");

                    Log.i("testfileUrl", currentFileUrl);

                    currentText = jsonObject.getString("text");

                    Log.i("testtext", currentText);

                    currentDate = jsonObject.getString("date");

                    Log.i("testdate", currentDate);

                    currentDataType = jsonObject.getString("dataType");

                    Log.i("testdataType", currentDataType);

                    currentTitle = jsonObject.getString("title");

                    Log.i("testtitle",currentTitle);

                    // Argument order follows the Event constructor: fileUrl, text, date, dataType,
                    // title.
                    event = new Event(currentFileUrl, currentText, currentDate, currentDataType, currentTitle);

                    events.add(event);



                    Log.i("testbean",event.toString());
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Log.i("testlog", e.toString());
                e.printStackTrace();
            } finally {

                // The reader is still null if the failure came before it was opened, for example a
                // malformed URL or a failed connect; otherwise it is closed whether parsing
                // succeeded or not.
                if (bufferedReader != null) {

                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }

                // The result is always null. onPostExecute ignores it and reads the events field
                // instead.
                return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // If loading failed before any entry was added, the adapter is built over an empty
            // list and the list shows no rows.
            adapter = new NoticeAdapter(EventsPhotos.this, R.layout.list_item_notices_new, events);
            listView.setAdapter(adapter);

            progressDialog.dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_photos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Events");

        setupViews();
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen goes (as on rotation) would leave its dialog on a
        // window that is gone; its later dismiss then does nothing.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow closes this screen and returns to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
