/*
 * Loads calendar entries from a JSON web service and shows them in a grid whose cells open a link.
 * onCreate calls initViews to find the grid and create the lists, then loadCalendar starts
 * CalendarFetchTask and shows a progress dialog the user cannot cancel. The task's background step
 * reads the response and turns each key/value pair of the top-level JSON object into a
 * CalendarItem appended to the shared calendarEntries list. Its UI-thread step reverses that list,
 * binds it through CalendarAdapter and dismisses the dialog. A grid tap reads the entry at that
 * position and passes the URL from its getPdfUrl to a chooser.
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
import android.widget.GridView;

import com.solteto.dhcba.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import com.solteto.dhcba.adapter.CalendarAdapter;
import com.solteto.dhcba.model.CalendarItem;

public class Calendar extends AppCompatActivity {
    /**
     * Created in loadCalendar and dismissed in displayResult. Because it is not cancelable, the
     * screen stays blocked until the task finishes.
     */
    ProgressDialog progressDialog;
    GridView gridView;
    String rawResponse;
    ArrayList<String> titles;
    ArrayList<String> dates;
    /**
     * Shared between the background task, which appends to it, and the UI thread, which reverses
     * it, displays it and indexes it on clicks. Grid positions index this list directly.
     */
    ArrayList<CalendarItem> calendarEntries;
    CalendarAdapter calendarAdapter;
    /**
     * Scratch fields reused for each key while the response is parsed.
     */
    CalendarItem currentEntry;
    String entryKey;
    Object entryValue;
    /**
     * Not read anywhere; entries are loaded from the URL in loadCalendar.
     */
    private String calendarUrl = "http://delhihighcourt.nic.in/calender.asp";

    /**
     * Must run before loadCalendar, because the task appends to calendarEntries and displayResult
     * sets the adapter on gridView.
     */
    void initViews(){
        gridView=(GridView)findViewById(R.id.listView);
        calendarEntries = new ArrayList<CalendarItem>();
        titles = new ArrayList<>();
        dates = new ArrayList<>();
    }

    /**
     * The task starts before the dialog exists. onPostExecute is posted to the UI thread, and that
     * thread is busy running this method, so progressDialog is set before displayResult can
     * dismiss it.
     */
    void loadCalendar(){
        new CalendarFetchTask().execute("https://www.casedata.example/calendar");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("loading....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    public class CalendarFetchTask extends AsyncTask {

        /**
         * Blocking network read, called from doInBackground off the UI thread. It joins the body's
         * lines into one string, dropping the line breaks, and parses it. Any failure is only
         * logged, and calendarEntries keeps whatever was added before the failure. The returned
         * value stays null; displayResult works from the shared list instead.
         */
        protected String requestCalendar(String... params) {
            String result=null;
            JSONObject parameterJson= null;
            InputStream inputStream = null;
            HttpsURLConnection urlConnection = null;
            BufferedReader bufferedReader = null;
            try {
                URL url = new URL(params[0]);
                Log.i("three",""+url);
                urlConnection= (HttpsURLConnection) url.openConnection();
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                Log.i("one",""+stringBuffer.toString());
                String line;
                while((line = bufferedReader.readLine())!=null)
                {
                    stringBuffer.append(line);
                }

                rawResponse = stringBuffer.toString();
                // The body must be a JSON object. A top-level array or non-JSON text throws
                // JSONException, which is caught below and leaves the grid empty.
                parameterJson = new JSONObject(rawResponse);
                Log.i("test5", parameterJson.toString());
                Iterator<?> keys = parameterJson.keys();
                while (keys.hasNext()) {

                        while (keys.hasNext()) {
                            entryKey = (String) keys.next();
                            Log.i("testkey", entryKey);
                            entryValue = parameterJson.get(entryKey);
                            Log.i("testkey2", entryValue.toString());
                            // The key becomes the first constructor argument and the value's
                            // string form the second; for example {"A":"x.pdf"} yields
                            // CalendarItem("A", "x.pdf").
                            currentEntry = new CalendarItem(entryKey, entryValue.toString());
                            calendarEntries.add(currentEntry);
                            Log.i("arrListBean", calendarEntries.toString());
                        }

                    }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch(JSONException e){
                e.printStackTrace();
            }finally {
                if(urlConnection!=null){
                    urlConnection.disconnect();
                }
                try {
                    if(bufferedReader!=null){
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;


        }

        protected void displayResult(String result) {
            super.onPostExecute(result);
            // The reversal happens in place, so the last pair parsed shows first. The click
            // handler indexes this same reversed list, so positions match what the adapter shows.
            Collections.reverse(calendarEntries);
            calendarAdapter = new CalendarAdapter(Calendar.this,R.layout.list_item_calendar,calendarEntries);
            gridView.setAdapter(calendarAdapter);
            progressDialog.dismiss();
        }

        /**
         * The task is a raw AsyncTask, so parameters arrive as Object[] and the first is cast back
         * to the URL string.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return requestCalendar((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            displayResult((String)result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        loadCalendar();
        // Set after loadCalendar; taps can only reach it once displayResult has attached the
        // adapter.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                String url = calendarEntries.get(pos).getPdfUrl();
                // Uri.parse does not encode, so spaces in the stored URL are replaced first; "a
                // b.pdf" becomes "a%20b.pdf". Other characters pass through unchanged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace(" ", "%20")));
                // Keeps the opened viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The chooser asks the user to pick a handling app on every tap.
                Intent chooser = Intent.createChooser(intent, "Open File");
                startActivity(chooser);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
