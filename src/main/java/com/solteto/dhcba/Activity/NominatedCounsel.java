/*
 * Opens a single file link fetched from a server and shows no layout of its own. onCreate starts a
 * background task and a blocking progress dialog. The task reads a JSON object over HTTPS and
 * takes the "url" string from each of its values, leaving the last one seen in the `url` field.
 * onPostExecute then dismisses the dialog, hands that link to an external app through a chooser,
 * and finishes this activity.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class NominatedCounsel extends AppCompatActivity {
    JSONObject entry;
    Object value;
    String jsonText, key,url;
    ProgressDialog progressDialog;

    /**
     * The dialog is shown after execute(); onPostExecute cannot run before onCreate returns, so
     * show() still precedes dismiss().
     */
    void loadCounsels()
    {
        CounselLoadTask task = new CounselLoadTask();
        String url = "https://www.backend.example/nominated_counsel";
        task.execute(new String[]{url});

        progressDialog = new ProgressDialog(NominatedCounsel.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Nominated Counsels loading..");
        progressDialog.show();
    }



    public class CounselLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return download((String[]) params);
        }




        protected String download(String... urls) {
            HttpsURLConnection connection = null;
            BufferedReader reader = null;

            try {

                URL url = new URL(urls[0]);
                Log.i("three", "" + url);
                // The cast holds only for an https URL; any other scheme would produce a
                // connection of another type.
                connection = (HttpsURLConnection) url.openConnection();

                connection.connect();

                InputStream inputStream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String line;



                Log.i("one", "" + buffer.toString());
                while ((line = reader.readLine()) != null) {

                    buffer.append(line);
                }
                jsonText= buffer.toString();

                JSONObject parent = new JSONObject(jsonText);
                Log.i("test5",parent.toString());

                // Each top-level key is expected to map to an object that has a "url" string.
                Iterator<String> iter = parent.keys();

                while(iter.hasNext()) {

                    // The inner loop drains the iterator, so the outer loop body runs exactly
                    // once.
                    while(iter.hasNext()) {
                        key = iter.next();

                        Log.i("testkey", key);

                        value = parent.get(key);
                        Log.i("testkey2", value.toString());
                        // Each value is re-parsed from its text form, so a value that is not a
                        // JSON object throws JSONException and stops the loop with whatever url
                        // was last stored.
                        entry = new JSONObject(value.toString());
                        Log.i("str", entry.toString());
                        // Qualified with NominatedCounsel.this because the local `url` of type URL
                        // shadows the String field. With several keys, each assignment overwrites
                        // the last, so only the final key's link is kept.
                        NominatedCounsel.this.url = entry.getString("url");
                        Log.i("testkey4", NominatedCounsel.this.url);
                    }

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
                e.printStackTrace();
            }
            finally {
                // The connection is disconnected before the reader is closed.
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
            return null;
        }



        // *** IT WILL OPEN THE RETRIEVED FILE LINK ***
        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }



        protected void showResult (String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            Intent intent;
                // If no entry ever set the field, String.valueOf(null) yields the text "null",
                // which is what gets parsed as the Uri.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url).replace(" ", "%20")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent chooser = Intent.createChooser(intent, "Open File");
            startActivity(chooser);
            // Finishing right after starting the chooser means this screen never lingers, since it
            // has no content view to show.
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Nominated Counsels");
        loadCounsels();
    }


}
