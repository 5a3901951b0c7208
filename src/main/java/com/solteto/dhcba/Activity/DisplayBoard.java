/*
 * Shows a live court display board in a grid that refreshes itself. onCreate shows a progress
 * dialog and starts BoardFetchTask, which downloads a JSON feed on a background thread into its own
 * copy of the entries. onPostExecute then refills the shared items list from it, attaches a new
 * CourtListAdapter, dismisses the dialog and queues message 101 ten seconds later, and
 * refreshHandler answers it with another fetch, so refreshes run one after another. The static
 * Constants.enabled flag and the pending messages tie the loop to the activity: onBackPressed
 * clears both to stop it, and a finishing or destroyed screen starts no more. Tapping a cell
 * opens CourtNoStatus for that entry's link.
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
import com.solteto.dhcba.adapter.CourtListAdapter;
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
 * The items list is created once in onCreate and refilled in place on every fetch, while the
 * adapter is rebuilt on each fetch from that same list.
 */
public class DisplayBoard extends AppCompatActivity {
    CourtListAdapter adapter;
    String jsonResponse;
    String session;
    String status;
    String link;
    ProgressDialog progressDialog;
    private String boardUrl = "http://delhihighcourt.nic.in/displayboard.asp";
    GridView gridView;
    Intent intent = null;
    ArrayList<DisplayList> items;
    int position = 0;
    DisplayList currentBoard = new DisplayList();
    String selectedLink;
    boolean loading = false;
    private Timer refreshTimer;

    // Message 101 triggers a periodic reload of the board.
    Handler refreshHandler = new Handler(new Handler.Callback() {
        // Because the handler is built in a field initializer on the main thread, it runs on the
        // main looper. Each completed fetch queues 101 and each 101 starts a new fetch, so the
        // loop continues only while the activity is neither finishing nor destroyed (a rotation
        // destroys it without finishing) and Constants.enabled is true.
        public boolean handleMessage(Message msg) {
            if (msg.what == 101) {
                if (!DisplayBoard.this.isFinishing() && !getSupportFragmentManager().isDestroyed() && Constants.enabled) {
                    loadBoard();
                }
            }
            // Every message is reported as handled, including ones other than 101.
            return true;
        }
    });
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // The position indexes straight into items. CourtNoStatus gets a "url" extra made by
        // appending the entry's link to the session endpoint, plus the entry's court as "court".
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            DisplayList currentBean = items.get(position);
            selectedLink = currentBean.getLink();
            String selectedcourt = currentBean.getCourt();
            intent = new Intent(DisplayBoard.this, CourtNoStatus.class);
            intent.putExtra("url", "http://www.boardfeed.example/displaysession?url=" + selectedLink);
            intent.putExtra("court", selectedcourt);
            startActivity(intent);

        }
    };

    /**
     * A new task is created each time because an AsyncTask instance can only be executed once.
     */
    void loadBoard() {
        new BoardFetchTask().execute("http://www.boardfeed.example/displayboard");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_displayboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loading = true;
        items = new ArrayList<DisplayList>();
        gridView = (GridView) findViewById(R.id.displayGridView);
        progressDialog = new ProgressDialog(DisplayBoard.this);
        progressDialog.setMessage("Please wait...");
        // The flag is a static on Constants, so it is shared with the other board screen. Setting
        // it here restarts the refresh loop even after a previous screen cleared it on Back.
        Constants.enabled = true;
        // The dialog stays up until the first onPostExecute dismisses it.
        progressDialog.show();
        if (Constants.enabled) {
            loadBoard();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_displayboard, menu);
        MenuItem searchItem = menu.findItem(R.id.menuSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query is normalised before filtering; for example " Court 5 " becomes "court
                // 5". The adapter is assigned only in onPostExecute, so a query typed before the
                // first fetch has finished filters nothing.
                String text = s.toLowerCase().trim();
                if (adapter != null) {
                    adapter.filter(text);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing Up through onBackPressed means it also stops the refresh loop.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Finishing after starting DisplayGrid removes this screen from the back stack, so the two
        // views replace each other instead of stacking.
        if (item.getItemId() == R.id.switchView) {
            intent = new Intent(DisplayBoard.this, DisplayGrid.class);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A null token removes every pending message and callback, including a queued 101, so no
        // reload starts after Back.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeMessages(0);
        Constants.enabled = false;
        finish();
    }

    @Override
    public void onPause() {
        // refreshTimer is always set here, because onResume runs before every onPause.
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
        // A new Timer is made on each resume because a cancelled Timer accepts no new tasks. It
        // fires immediately and then every 10000 ms on its own thread, and the task hops to the UI
        // thread.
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
         * Only uri[0] is read. The method fills fetched as a side effect, and the result string is
         * never used.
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
                // readLine drops line terminators, so the lines are joined with nothing between
                // them, which leaves JSON parsing unaffected.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);

                }
                jsonResponse = buffer.toString();
                // The list is cleared before parsing. If the JSON is malformed the board comes out
                // empty, but if the connection fails earlier the previous entries remain and are
                // shown again.
                fetched.clear();
                JSONObject baseJsonObject = new JSONObject(jsonResponse);
                Log.i("test5", baseJsonObject.toString());
                // The expected shape is
                // {"Display_Board":[{"session":..,"status":..,"link":..},...]}. getString throws
                // on a missing key, which ends the loop: with three entries and the second lacking
                // "link", items keeps only the first.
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
                    // session, status and link are also activity fields, so after the loop they
                    // hold the last entry's values.
                    currentBoard = new DisplayList(session, status, link);
                    Log.i("bean", currentBoard.toString());
                    fetched.add(currentBoard);
                    Log.i("bean1", fetched.toString());

                }


            } catch (MalformedURLException e) {
                // Failures are only logged. onPostExecute still runs and queues 101, so a failed
                // fetch is retried ten seconds later.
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
            // The new adapter wraps the same items list, just refilled from the fetch.
            adapter = new CourtListAdapter(DisplayBoard.this, items);
            gridView.setAdapter(adapter);
            progressDialog.dismiss();
            gridView.setOnItemClickListener(itemClickListener);
            // The next refresh is queued only after this one completes, so the real period is ten
            // seconds plus the fetch time.
            refreshHandler.sendEmptyMessageDelayed(101, 10000);

        }
    }

}
