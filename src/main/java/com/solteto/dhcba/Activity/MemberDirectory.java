/*
 * Offers two ways into the member list: a fixed A–Z index in a ListView and a search box in the
 * options menu. Tapping a letter or submitting a non-empty query starts Members_Name_List with
 * that text under the "alphabet" extra. Both paths therefore reach the same screen, which treats a
 * single letter and free search text alike. onCreate sets the layout, then setupList attaches the
 * adapter and fills in the letters.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.MemberDirectoryAdapter;
import com.solteto.dhcba.model.AlphabetEntry;
import com.solteto.dhcba.model.MemberName;

import java.util.ArrayList;

public class MemberDirectory extends AppCompatActivity {

    ArrayList<AlphabetEntry> alphabets;
    ListView listView;
    ProgressDialog progressDialog;
    ArrayList<MemberName> members;
    MemberDirectoryAdapter adapter;
    Boolean enabled = true;

    /**
     * The adapter is attached to alphabets while the list is still empty. The 26 entries are added
     * afterwards within the same onCreate call, so the list already holds them when it is first
     * drawn.
     */
    void setupList() {

        listView = (ListView) findViewById(R.id.listView);

        alphabets = new ArrayList<>();

        adapter = new MemberDirectoryAdapter(this, R.layout.list_item_member_directory, alphabets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(alphabetClickListener);

        members = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        // The order here fixes list positions, with position 0 as "A" and position 25 as "Z"; the
        // click listener relies on this mapping.
        alphabets.add(new AlphabetEntry("A"));
        alphabets.add(new AlphabetEntry("B"));
        alphabets.add(new AlphabetEntry("C"));
        alphabets.add(new AlphabetEntry("D"));
        alphabets.add(new AlphabetEntry("E"));
        alphabets.add(new AlphabetEntry("F"));
        alphabets.add(new AlphabetEntry("G"));
        alphabets.add(new AlphabetEntry("H"));
        alphabets.add(new AlphabetEntry("I"));
        alphabets.add(new AlphabetEntry("J"));
        alphabets.add(new AlphabetEntry("K"));
        alphabets.add(new AlphabetEntry("L"));
        alphabets.add(new AlphabetEntry("M"));
        alphabets.add(new AlphabetEntry("N"));
        alphabets.add(new AlphabetEntry("O"));
        alphabets.add(new AlphabetEntry("P"));
        alphabets.add(new AlphabetEntry("Q"));
        alphabets.add(new AlphabetEntry("R"));
        alphabets.add(new AlphabetEntry("S"));
        alphabets.add(new AlphabetEntry("T"));
        alphabets.add(new AlphabetEntry("U"));
        alphabets.add(new AlphabetEntry("V"));
        alphabets.add(new AlphabetEntry("W"));
        alphabets.add(new AlphabetEntry("X"));
        alphabets.add(new AlphabetEntry("Y"));
        alphabets.add(new AlphabetEntry("Z"));

    }

    AdapterView.OnItemClickListener alphabetClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The row position maps straight to the letter, so tapping the third row sends "C" to
            // the name list.
            String letter = alphabets.get(position).getAlphabet();

            Intent intent = new Intent(MemberDirectory.this, Members_Name_List.class);
            intent.putExtra("alphabet", letter);
            startActivity(intent);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_directory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Members Directory");
        setupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Log.i("testSearch", query);

                // An empty submission only shows a toast. Otherwise the query is trimmed before it
                // is sent, so "  ab " is passed on as "ab".
                if (query.isEmpty() || query.equals("")) {
                    Toast.makeText(MemberDirectory.this, "Enter text to search", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MemberDirectory.this, Members_Name_List.class);
                    intent.putExtra("alphabet", query.trim());
                    startActivity(intent);
                }
                // Returning false leaves the SearchView's own submit handling in place after the
                // new screen is started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing; only a submit starts a search.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the directory screen.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
