/*
 * Fetches the judges' roster JSON over HTTPS when the screen opens, hands a value from that object
 * to an app chooser, and closes. loadRoster starts RosterLoader and shows a non-cancelable dialog.
 * doInBackground reads the whole body and walks every top-level key, leaving the last key and its
 * value in judgeKey and judgeValue. onPostExecute dismisses the dialog and opens that value as a
 * URI, and the screen finishes whether a viewer opens or not.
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
import android.widget.Toast;

import com.solteto.dhcba.R;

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

public class Current extends AppCompatActivity {

    String responseBody;
    ProgressDialog progressDialog;
    String judgeKey;
    Object judgeValue;


    /**
     * The task is started before the dialog is created; this works because onPostExecute is posted
     * to the main thread and cannot run until this method has returned and progressDialog is set.
     */
    void loadRoster() {
        new RosterLoader().execute("https://api.roster-service.example/judges_roster");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Judges Roster loading..");
        progressDialog.show();
    }

    public class RosterLoader extends AsyncTask<String, String, String> {

        protected String doInBackground(String... urls) {

            HttpsURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);
                Log.i("three", url + "");

                // The cast requires the address to be https.
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();
                Log.i("one", buffer.toString() + "");
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                responseBody = buffer.toString();
                JSONObject object = new JSONObject(responseBody);
                Log.i("test5", object.toString());

                // Only the value for the key the iterator returns last survives the loop; for a
                // single-key object that is the one roster value.
                Iterator<?> keys = object.keys();

                while(keys.hasNext() ) {
                    while (keys.hasNext()) {
                        judgeKey = (String) keys.next();
                        Log.i("testkey", judgeKey);
                        judgeValue = object.get(judgeKey);
                        Log.i("testkey2", judgeValue.toString());

                    }
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {

                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The result is always null; onPostExecute reads judgeValue instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // If the fetch or parse failed, judgeValue is still null and String.valueOf turns it
            // into the text "null".
            progressDialog.dismiss();
            try{
                // Spaces are the only characters escaped, e.g. a value ending in "roster list.pdf"
                // becomes "roster%20list.pdf".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(judgeValue).replace(" ", "%20")));
                // NO_HISTORY keeps the opened viewer out of the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent intentChooser = Intent.createChooser(intent,"Open File");
            startActivity(intentChooser);
            finish();
                }
            catch (Exception e){
                Toast.makeText(Current.this,"No application found to open PDF.\nInstall PDF Reader app from PlayStore",Toast.LENGTH_SHORT).show();
                finish();
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_current);
        // The load starts straight from onCreate, so each launch of this screen fetches the roster
        // once.
        loadRoster();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
