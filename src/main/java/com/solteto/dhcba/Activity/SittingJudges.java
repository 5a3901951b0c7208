/*
 * Loads the list of sitting judges from a JSON endpoint on a background task and shows them in a
 * grid; tapping a cell opens JudgesDescriptionActivity with that judge's image, designation and
 * description as extras. onCreate calls initViews, which creates the empty judges list and the
 * click handler, then loadJudges, which starts the task and shows a blocking dialog. The task
 * fills the shared judges list off the main thread. onPostExecute, back on the main thread, builds
 * the adapter over that list and dismisses the dialog. Fields such as currentJudge, imageUrl and
 * description are scratch values reused by both the task and the click handler.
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
import android.widget.Button;
import android.widget.GridView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.SittingJudgesAdapter;
import com.solteto.dhcba.model.SittingJudge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SittingJudges extends AppCompatActivity{

    GridView judgesGrid;
    ArrayList<String>titles,designations, images;
    /**
     * Filled by JudgesFetchTask in the order of the response's data array; grid positions index
     * straight into it.
     */
    ArrayList<SittingJudge> judges;
    SittingJudgesAdapter adapter;
    ProgressDialog progressDialog;
    Button nextButton, previousButton;
    int pageNumber =1, selectedPosition;
    String separator=" ", key, imageUrl, description, designation, responseText;
    Object keyValue;

    JSONObject otherData, judgeJson;
    SittingJudge currentJudge;

    /**
     * Fetches the URL given as its only argument, parses the response and appends one SittingJudge
     * per data entry to judges. It returns null; its result is the change it makes to judges.
     */
    public class JudgesFetchTask extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... params) {
            HttpsURLConnection connection =  null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                Log.i("three",""+ url);
                connection = (HttpsURLConnection)url.openConnection();
                connection.connect();

                InputStream inputStream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();
                Log.i("one",""+ buffer.toString());
                String line = null;
                // readLine drops line breaks, which does no harm to JSON because they are only
                // whitespace there.
                while((line = reader.readLine())!=null){
                    buffer.append(line);
                }

                responseText = buffer.toString();
                JSONObject json = new JSONObject(responseText);
                Log.i("test5",json.toString());
                JSONArray jsonArray = json.getJSONArray("data");
                Log.i("testkey6",jsonArray.toString());

                // Each entry needs image, info and name strings, and getString throws when one is
                // missing. The catch below then ends the task, keeping the judges added so far, so
                // the grid shows a partial list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    judgeJson = (JSONObject) jsonArray.get(i);
                    Log.i("testkey7",judgeJson.toString());

                    imageUrl = judgeJson.getString("image");
                    Log.i("testkey4",imageUrl);
                    description = judgeJson.getString("info");
                    Log.i("testkey5",description);
                    designation = judgeJson.getString("name");
                    Log.i("desig",designation);
                    // The constructor receives the image, info and name values in that order; the
                    // click handler reads them back through getImagesUrl, getDescription and
                    // getDesignation.
                    currentJudge = new SittingJudge(imageUrl, description, designation);
                    judges.add(currentJudge);
                    Log.i("arrListBean",judges.toString());
                }





                // Walks every top-level key and parses the text of its value as an object into
                // otherData, each pass overwriting the last. A JSONException here also lands in
                // the catch below, after judges has already been filled.
                Iterator<String> itr = json.keys();

                while(itr.hasNext()){
                    while(itr.hasNext()) {
                        key = itr.next();
                        Log.i("testkey", key);
                        keyValue = json.get(key);
                        Log.i("keyvalue is", ""+keyValue);
                        Log.i("testkey2", keyValue.toString());
                        otherData =  new JSONObject(keyValue.toString());
                        Log.i("strObject", otherData.toString());
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Both cleanups run whether the request succeeded or threw.
                if(connection != null)
                    connection.disconnect();
                if(reader != null){
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String responseText) {
            super.onPostExecute(responseText);
            // Runs on the main thread after doInBackground, even when that failed, so the dialog
            // is dismissed and an empty or partial list is shown.
            progressDialog.dismiss();
            adapter = new SittingJudgesAdapter(SittingJudges.this,
                    R.layout.list_item_sitting_judges, judges);
            judgesGrid.setAdapter(adapter);
            progressDialog.dismiss();

        }
    }

    void initViews(){
        judgesGrid = (GridView) findViewById(R.id.sittingGridView);

        titles = new ArrayList<>();
        designations = new ArrayList<>();
        images = new ArrayList<>();
        judges = new ArrayList<>();


        // This dialog is replaced in loadJudges before it is ever shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);

        nextButton = (Button) findViewById(R.id.btnNext);
        previousButton = (Button) findViewById(R.id.btnPrevious);

        judgesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                selectedPosition = position;

                // position matches the index in judges because the adapter was built directly over
                // that list.
                currentJudge = judges.get(selectedPosition);


                description = currentJudge.getDescription();
                designation = currentJudge.getDesignation();
                imageUrl = currentJudge.getImagesUrl();
                Log.i("posit",selectedPosition+"--"+designation+"--"+description+imageUrl);

                Intent intent = new Intent(SittingJudges.this, JudgesDescriptionActivity.class);
                intent.putExtra("img", imageUrl);
                intent.putExtra("desig", designation);
                intent.putExtra("desc", description);
                startActivity(intent);

            }
        });
    }

    void loadJudges(){
        // The task starts before the dialog is assigned, and this still works. onPostExecute is
        // posted to the main thread and cannot run until this method returns, so it dismisses the
        // dialog created below.
        new JudgesFetchTask().execute("https://api.example/sjudges");

        progressDialog = new ProgressDialog(SittingJudges.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sitting Judges loading..");
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Get the menu item id.
        int id=item.getItemId();

        if(id==android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitting_judges);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();

        // Must follow initViews, which creates the judges list the task appends to and the grid
        // that onPostExecute fills.
        loadJudges();
    }
}
