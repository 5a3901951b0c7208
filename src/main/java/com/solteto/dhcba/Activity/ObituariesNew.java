/*
 * Requests a JSON object whose obituaries array holds the entries, builds a Notice3 for each one
 * and shows them through NoticeTextAdapter. The click listener reads the same notices list by
 * position. An empty fileUrl sends the text to MessageViewActivity, any other value sends the
 * picture URL to ImageViewActivity, and both screens get the fixed title Obituary.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.NoticeTextAdapter;
import com.solteto.dhcba.model.Notice3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Lists the obituaries from the server; an obituary opens as text, or as its picture when it has one
public class ObituariesNew extends AppCompatActivity {

    ListView listView;
    /**
     * Only the response handler appends to this list; it stays empty when the request fails.
     */
    ArrayList<Notice3> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Obituaries");
        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notice3 notice = notices.get(position);
                Intent intent;
                if (notice.getFileUrl().isEmpty()) {
                    intent = new Intent(ObituariesNew.this, MessageViewActivity.class);
                    intent.putExtra("message", notice.getText());
                } else {
                    intent = new Intent(ObituariesNew.this, ImageViewActivity.class);
                    // Spaces in fileUrl become %20, and the result is appended to
                    // Constants.noticesPicsUrl.
                    intent.putExtra("url", Constants.noticesPicsUrl + notice.getFileUrl().replace(" ", "%20"));
                }
                intent.putExtra("title", "Obituary");
                startActivity(intent);
            }
        });

        StringRequest request = new StringRequest(Request.Method.GET, "https://messages.backend.example/api/v1/obituaries", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each element needs string fields fileUrl, text and date, which go to Notice3
                    // in that order; a missing field throws JSONException and ends the loop.
                    JSONArray entries = new JSONObject(response).getJSONArray("obituaries");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        notices.add(new Notice3(entry.getString("fileUrl"), entry.getString("text"), entry.getString("date")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a parse error, so the entries read before the error are
                // shown.
                listView.setAdapter(new NoticeTextAdapter(ObituariesNew.this, R.layout.list_item_notices_new, notices));
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, and the list stays without an adapter.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
