/*
 * Fetches dictionary entries as a JSON array from Constants.dictionaryUrl with Volley, turns each
 * entry into a DictionaryWord and lists them through DictionaryAdapter. The words list is shared:
 * the response handler fills it, the adapter is built on it, and the item click listener reads
 * word and meaning from it by position to open MeaningActivity. The menu's SearchView passes each
 * text change to the adapter's filter, which can only run once the response has created the
 * adapter.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.DictionaryAdapter;
import com.solteto.dhcba.model.DictionaryWord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class DictionaryActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Only the response handler fills this list, so it stays empty when the request fails.
     */
    ArrayList<DictionaryWord> words;
    /**
     * Null until the first response arrives; the search listener checks for this before filtering.
     */
    DictionaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Law Dictionary");
        listView = (ListView) findViewById(R.id.listView);
        words = new ArrayList<>();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DictionaryActivity.this, MeaningActivity.class);
                // Both extras are read from words at the clicked position, and MeaningActivity
                // receives them under the keys word and meaning.
                intent.putExtra("word", words.get(position).getWord());
                intent.putExtra("meaning", words.get(position).getMeaning());
                startActivity(intent);
            }
        });
        loadWords();
    }

    void loadWords() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constants.dictionaryUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a top-level JSON array of objects, each with string fields
                    // word and meaning; getString throws JSONException when either field is
                    // missing, which ends the loop.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        words.add(new DictionaryWord(jsonObject.getString("word"), jsonObject.getString("meaning")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a parse error, so entries added before the failing one are
                // still shown; an empty array gives an empty list.
                adapter = new DictionaryAdapter(DictionaryActivity.this, R.layout.list_item_dictionary, words);
                listView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(DictionaryActivity.this, "Could not load the dictionary", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each call; Volley delivers both listeners on the main
        // thread, so they can update the views.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is lowercased and trimmed before filtering, so ' Bail ' filters on
                // 'bail'; typing before the response arrives does nothing.
                if (adapter != null) {
                    adapter.filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
