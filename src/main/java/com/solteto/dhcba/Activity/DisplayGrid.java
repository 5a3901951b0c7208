/*
 * Shows the same court display board as DisplayBoard, but with a CourtAdapter whose column count
 * the menu can change between two and three. onCreate shows a progress dialog, sets the shared
 * Constants.enabled flag and starts BoardFetchTask. The task downloads the JSON feed in the
 * background into its own copy of the entries and, on the main thread, rebuilds the items list
 * from it, installs a fresh adapter and queues message 101 ten seconds later. refreshHandler
 * answers 101 with another fetch, so the board keeps reloading until onBackPressed clears the flag
 * and the queued messages, or the screen is finishing or destroyed. Tapping a cell opens
 * CourtNoStatus for that entry.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SearchView;

import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CourtAdapter;
import com.solteto.dhcba.model.DisplayList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The items list is created once and reused across refreshes, while gridAdapter is replaced after
 * each fetch.
 */
public class DisplayGrid extends AppCompatActivity {
    CourtAdapter gridAdapter;
    String jsonResponse;
    String session;
    String status;
    String link;
    ProgressDialog progressDialog;
    DisplayList currentBean = new DisplayList();
    private String boardUrl = "http://delhihighcourt.nic.in/displayboard.asp";
    GridView gridView;
    Intent intent = null;
    boolean loading = false;
    ArrayList<DisplayList> items;
    String selectedLink;
    private Timer refreshTimer;

    // Message 101 triggers a periodic reload of the board.
    Handler refreshHandler = new Handler(new Handler.Callback() {

        // This runs on the main looper, because the handler is built in a field initializer on the
        // main thread. A finishing screen (Back, switch view) or a destroyed one (rotation) starts
        // no reload, and clearing Constants.enabled or the queue also ends the loop.
        public boolean handleMessage(Message msg) {
            if (msg.what == 101) {
                if (!isFinishing() && !getSupportFragmentManager().isDestroyed() && Constants.enabled) {
                    loadBoard();
                }

            }
            // Every message counts as handled, even ones other than 101.
            return true;
        }
    });
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // The tapped position indexes items directly. The entry's link is appended to the session
        // endpoint as the "url" extra, and its court is passed as "court".
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            DisplayList currentBean = items.get(position);
            selectedLink = currentBean.getLink();
            String selectedcourt = currentBean.getCourt();
            intent = new Intent(DisplayGrid.this, CourtNoStatus.class);
            intent.putExtra("url", "http://www.boardfeed.example/displaysession?url=" + selectedLink);
            intent.putExtra("court", selectedcourt);
            startActivity(intent);

        }
    };

    /**
     * An AsyncTask runs only once, so every refresh builds a new BoardFetchTask.
     */
    void loadBoard() {
        new BoardFetchTask().execute("http://www.boardfeed.example/displayboard");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_displayboard2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(DisplayGrid.this);
        progressDialog.setMessage("Please wait...");
        gridView = (GridView) findViewById(R.id.displayGridView);
        items = new ArrayList<DisplayList>();
        loading = true;
        // Constants.enabled is static and shared with DisplayBoard. Setting it true here re-arms
        // the refresh loop even if an earlier Back cleared it.
        Constants.enabled = true;
        // The dialog stays up until the first onPostExecute dismisses it.
        progressDialog.show();
        if (Constants.enabled) {
            loadBoard();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_switchiew, menu);
        MenuItem searchItem = menu.findItem(R.id.menuSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query is lowercased and trimmed first, so "  Hall " filters as "hall".
                // gridAdapter exists only after the first onPostExecute, so a query typed before
                // the first fetch has completed filters nothing.
                String text = s.toLowerCase().trim();
                if (gridAdapter != null) {
                    gridAdapter.filter(text);
                }
                // Returning false leaves SearchView to run its default handling.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed, so it also stops the refresh loop and finishes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        switch (item.getItemId()) {
            // DisplayBoard is started and this screen is finished, so the two views swap rather
            // than pile up on the back stack.
            case R.id.switchView:
                intent = new Intent(DisplayGrid.this, DisplayBoard.class);
                startActivity(intent);
                finish();
                break;
            case R.id.grid3:
                // The adapter, once the first fetch has made it, is notified after the column change
                // so the cells are laid out again for the new width; grid2 does the same with two.
                gridView.setNumColumns(3);
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.grid2:
                gridView.setNumColumns(2);
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
                break;
        }

        // Every branch still falls through to super, which keeps default menu handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // A null token clears every pending message and callback, including a queued 101, so no
        // fetch starts after leaving.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeMessages(0);
        Constants.enabled = false;
        finish();
    }


    @Override
    public void onPause() {
        // refreshTimer is non-null here, because onResume always runs before onPause.
        refreshTimer.cancel();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A rotation while loading destroys this screen before the fetch ends; the dialog goes with
        // it, so onPostExecute's dismiss finds no window that is gone.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Timer is needed on each resume because a cancelled Timer rejects new tasks. It
        // fires at once and then every 10000 ms, and each tick posts to the UI thread.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        }, 0, 10000);
    }


    public class BoardFetchTask extends AsyncTask<String, Integer, String> {
        // Copied on the main thread when the task is made; the fetch refills this copy, and only
        // onPostExecute puts it into items, the list that the adapter reads.
        ArrayList<DisplayList> fetched = new ArrayList<DisplayList>(items);

        /**
         * Only the first argument is used as the feed address. Its parsed entries go into fetched,
         * and the returned string is always null.
         */
        protected String doInBackground(String... uri) {
            URL url = null;
            BufferedReader reader = null;
            StringBuffer buffer = null;
            URLConnection conn = null;
            try {
                url = new URL(uri[0]);
                Log.i("three", "" + url);
                conn = url.openConnection();
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                buffer = new StringBuffer();
                Log.i("one", "" + buffer.toString());
                String line = null;
                // readLine strips line breaks, so the body is joined with no separators, which is
                // harmless for JSON.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);

                }
                jsonResponse = buffer.toString();
                // The list is cleared before parsing. Bad JSON leaves it empty, while an I/O
                // failure before this point keeps the previous entries on screen.
                fetched.clear();
                JSONObject baseJsonObject = new JSONObject(jsonResponse);
                Log.i("test5", baseJsonObject.toString());

                // The feed must be an object with a "Display_Board" array of objects holding
                // "session", "status" and "link". A missing key throws and stops the loop, keeping
                // the entries already added: four entries with the third missing "status" give a
                // list of two.
                JSONArray jsonArray = baseJsonObject.getJSONArray("Display_Board");
                Log.i("testkey6", jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = (JSONObject) jsonArray.get(i);
                    Log.i("testkey7", entry.toString());

                    session = entry.getString("session");
                    Log.i("session", session);
                    status = entry.getString("status");
                    Log.i("status", status);
                    link = entry.getString("link");
                    Log.i("link", link);
                    // session, status, link and currentBean are activity fields, so they end up
                    // holding the last parsed entry.
                    currentBean = new DisplayList(session, status, link);
                    Log.i("bean", currentBean.toString());
                    fetched.add(currentBean);
                    Log.i("bean1", fetched.toString());

                }


            } catch (MalformedURLException e) {
                // Errors are only logged. onPostExecute still runs and queues another attempt ten
                // seconds later.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Log.i("testlog", e.toString());
                e.printStackTrace();
            } finally {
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

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            items.clear();
            items.addAll(fetched);
            Log.i("bean2", items.toString());
            // A new CourtAdapter is built over the same items list on every refresh.
            gridAdapter = new CourtAdapter(DisplayGrid.this, items);
            gridView.setAdapter(gridAdapter);
            progressDialog.dismiss();
            gridView.setOnItemClickListener(itemClickListener);
            // The next fetch is queued only after this one completes, so refreshes never overlap
            // and are spaced ten seconds plus the fetch time.
            refreshHandler.sendEmptyMessageDelayed(101, 10000);
        }
    }

}
