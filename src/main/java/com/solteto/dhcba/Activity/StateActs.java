/*
 * Downloads a web page on a background thread, takes the HTML of its dropdown menus, and splits it
 * into pieces at each href= marker. The pieces go into states and are logged. FetchStatesTask
 * shows a blocking progress dialog before the download and dismisses it when the background work
 * ends, whether or not the fetch succeeded; if the screen is destroyed first, onDestroy dismisses it.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import com.solteto.dhcba.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class StateActs extends AppCompatActivity {

    ProgressDialog progressDialog;

    private String baseUrl="http://www.bareactslive.com/";
    private Document page;
    private String categoriesText;
    /**
     * Pieces of the menus' HTML, split on href=; it stays null if the fetch fails.
     */
    String [] states;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_acts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before the task starts, because the task's onPreExecute shows this same dialog.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        new FetchStatesTask().execute();

    }

    @Override
    protected void onDestroy() {
        // A download still running when the screen goes (as on rotation) would leave its dialog on
        // a window that is gone; its later dismiss then does nothing.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_bare_acts,menu);


        SearchView searchView=(SearchView)menu.findItem(R.id.menuSearch).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private class FetchStatesTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Runs off the main thread, since Android refuses network access on the main
                // thread.
                page=Jsoup.connect(baseUrl).get();
                Elements statesCategories = page.getElementsByClass("dropdown-menu");
                categoriesText=statesCategories.toString();
                Log.i("statecategories",categoriesText);
                // For <a href='a'>X</a><a href='b'>Y</a> the split gives "<a ", "'a'>X</a><a " and
                // "'b'>Y</a>": the first piece is the text before the first link, and each later
                // piece starts with a link target.
                states=categoriesText.split("href=");
                for (String s : states) {
                    Log.i("states",s);
                }

            } catch (IOException e1) {
                // An IOException only prints the trace; onPostExecute still runs and dismisses the
                // dialog.
                e1.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground returns; onDestroy dismisses the
            // dialog too, if the screen goes first.
            hideProgress(aVoid);
        }

        void hideProgress(Void aVoid){
            progressDialog.dismiss();
        }
    }
}
