/*
 * Downloads a JSON array of forms from formsUrl, keeps each one as an EBook holding a pdf link and
 * a title, and shows them in a grid through FormsGridAdapter. The forms list is shared by the
 * response handler, the adapter and the click listener, which reads it by position. Tapping a cell
 * opens its PDF link in an app the user picks. The menu's SearchView filters the adapter as the
 * text changes.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.FormsGridAdapter;
import com.solteto.dhcba.model.EBook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class FormsActivity extends AppCompatActivity {

    /**
     * A fixed endpoint, used only by loadForms.
     */
    String formsUrl = "http://app-server.example/portal/forms.php";
    GridView gridView;
    ArrayList<EBook> forms;
    FormsGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Updated Forms");
        gridView = (GridView) findViewById(R.id.gridView);
        forms = new ArrayList<>();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only spaces in the link are escaped, so 'my form.pdf' becomes 'my%20form.pdf'
                // before Uri.parse.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(forms.get(position).getPdf().replace(" ", "%20")));
                // NO_HISTORY keeps the opened viewer activity out of the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The chooser asks which app should handle the link every time, even when a
                // default viewer exists.
                startActivity(Intent.createChooser(intent, "Open File"));
            }
        });
        loadForms();
    }

    void loadForms() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, formsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each array element needs string fields pdf and title, which go to EBook in
                    // the order pdf, title.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        forms.add(new EBook(jsonObject.getString("pdf"), jsonObject.getString("title")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is built after the loop even when parsing stops early, so forms read
                // before a bad element are still shown.
                adapter = new FormsGridAdapter(FormsActivity.this, R.layout.forms_grid_item, forms);
                gridView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FormsActivity.this, "Could not load the forms", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the response arrives adapter is null and typing is ignored; otherwise the
                // query is lowercased and trimmed.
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
