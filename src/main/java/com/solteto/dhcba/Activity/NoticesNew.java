/*
 * Requests a JSON object whose notices array holds the entries, builds a Notice2 for each one and
 * shows them through NoticeTitleAdapter. The click listener reads the same notices list by
 * position. An empty fileUrl sends the text to MessageViewActivity, any other value sends the
 * picture URL to ImageViewActivity, and either screen gets the notice's own title.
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
import com.solteto.dhcba.adapter.NoticeTitleAdapter;
import com.solteto.dhcba.model.Notice2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Lists the notices from the server; a notice opens as text, or as its picture when it has one
public class NoticesNew extends AppCompatActivity {

    ListView listView;
    ArrayList<Notice2> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Notices");
        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notice2 notice = notices.get(position);
                Intent intent;
                // Any non-empty fileUrl counts as a picture, and in that case the text is not
                // passed on.
                if (notice.getFileUrl().isEmpty()) {
                    intent = new Intent(NoticesNew.this, MessageViewActivity.class);
                    intent.putExtra("message", notice.getText());
                } else {
                    intent = new Intent(NoticesNew.this, ImageViewActivity.class);
                    // Spaces become %20 before the name is appended to Constants.noticesPicsUrl,
                    // so 'x y.png' gives 'x%20y.png'.
                    intent.putExtra("url", Constants.noticesPicsUrl + notice.getFileUrl().replace(" ", "%20"));
                }
                intent.putExtra("title", notice.getTitle());
                startActivity(intent);
            }
        });

        StringRequest request = new StringRequest(Request.Method.GET, "https://messages.backend.example/api/v1/notices", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each element needs string fields date, title, text, uid and fileUrl, which
                    // go to Notice2 in that order; a missing field throws JSONException and ends
                    // the loop.
                    JSONArray entries = new JSONObject(response).getJSONArray("notices");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        notices.add(new Notice2(entry.getString("date"), entry.getString("title"), entry.getString("text"), entry.getString("uid"), entry.getString("fileUrl")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set after the loop even if parsing stopped early, so earlier
                // entries are still shown.
                listView.setAdapter(new NoticeTitleAdapter(NoticesNew.this, R.layout.list_item_notices_new, notices));
            }
        }, new Response.ErrorListener() {
            // A failed request is ignored: the list gets no adapter and no message is shown.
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
