/*
 * Shows a fixed list of three web links through UsefulLinksAdapter and opens the tapped one with
 * an ACTION_VIEW intent, leaving the choice of app to the system.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.UsefulLinksAdapter;
import com.solteto.dhcba.model.Links;

import java.util.ArrayList;

public class UsefulLinks extends AppCompatActivity {

    /**
     * Built in loadLinks and read by the click listener by position.
     */
    ArrayList<Links> links;
    ListView listView;

    void loadLinks() {
        // loadLinks must run after setContentView because it looks up the list view in the
        // inflated layout; onCreate calls it last.
        listView = (ListView) findViewById(R.id.listView);
        links = new ArrayList<>();
        // Every entry uses the same circle_web icon; only the label and the URL vary.
        links.add(new Links(R.drawable.circle_web, "High Court", "http://delhihighcourt.nic.in/"));
        links.add(new Links(R.drawable.circle_web, "Judgments", "https://www.indianlawportal.com/"));
        links.add(new Links(R.drawable.circle_web, "Bare Acts", "http://www.bareactslive.com/"));
        listView.setAdapter(new UsefulLinksAdapter(this, R.layout.list_item_useful_links, links));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uri.parse is given the stored URL unchanged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position).getUrl())));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_links);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Useful Links");
        loadLinks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
