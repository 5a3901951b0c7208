/*
 * Requests a JSON object whose election array holds the entries, builds a Notice for each one and
 * shows them through AnnouncementAdapter. The click listener reads the same notices list by
 * position. A dataType of exactly image sends the encoded picture URL to ImageViewActivity, any
 * other value sends the text to MessageViewActivity, and both screens get the fixed title
 * Election.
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
import com.solteto.dhcba.adapter.AnnouncementAdapter;
import com.solteto.dhcba.model.Notice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Lists the election announcements from the server; an announcement opens as text, or as its picture when its data type is image
public class ElectionActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Only the response handler appends to this list; it stays empty when the request or the parse
     * fails.
     */
    ArrayList<Notice> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Election");
        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notice notice = notices.get(position);
                Intent intent;
                // The comparison is case sensitive, so Image or IMAGE falls through to the text
                // view.
                if (!notice.getDataType().equals("image")) {
                    intent = new Intent(ElectionActivity.this, MessageViewActivity.class);
                    intent.putExtra("message", notice.getText());
                } else {
                    intent = new Intent(ElectionActivity.this, ImageViewActivity.class);
                    // Only spaces are escaped: a fileUrl of 'a b.jpg' becomes 'a%20b.jpg' and is
                    // appended to Constants.noticesPicsUrl.
                    intent.putExtra("url", Constants.noticesPicsUrl + notice.getFileUrl().replace(" ", "%20"));
                }
                intent.putExtra("title", "Election");
                startActivity(intent);
            }
        });

        StringRequest request = new StringRequest(Request.Method.GET, "https://messages.backend.example/api/v1/election", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response must be a JSON object whose election key holds an array; each
                    // element needs string fields fileUrl, text, date and dataType, which go to
                    // the Notice constructor in that order.
                    JSONArray ar = new JSONObject(response).getJSONArray("election");
                    for (int i = 0; i < ar.length(); i++) {
                        JSONObject entry = ar.getJSONObject(i);
                        notices.add(new Notice(entry.getString("fileUrl"), entry.getString("text"), entry.getString("date"), entry.getString("dataType")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is set even after a parse error, so the entries read before the error are
                // still shown.
                listView.setAdapter(new AnnouncementAdapter(ElectionActivity.this, R.layout.list_item_notices_new, notices));
            }
        }, new Response.ErrorListener() {
            // A failed request is ignored: no adapter is set and no message is shown.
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
