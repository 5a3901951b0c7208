/*
 * Lists two fixed FIR options in a RecyclerView and opens FIRFormActivity for the one tapped.
 * onCreate adds two FirList items, attaches a FirListAdapter with a vertical linear layout, and
 * registers a RecyclerItemClickListener. The click handler maps position 0 to activitySignal 0 and
 * position 1 to activitySignal 1, each with its matching title.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.solteto.dhcba.R;
import com.solteto.dhcba.Class.RecyclerItemClickListener;
import com.solteto.dhcba.adapter.FirListAdapter;
import com.solteto.dhcba.model.FirList;

import java.util.ArrayList;

public class FIRActivity extends AppCompatActivity{

    RecyclerView recyclerView;
    ArrayList<FirList> firItems = new ArrayList<>();
    FirListAdapter adapter;
    FirList selectedFir = new FirList();

    void setupViews(){

        recyclerView = (RecyclerView) findViewById(R.id.rvFIR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fir);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("View FIR");

        setupViews();

        // Order matters: the click handler picks the signal and title by position, so index 0 must
        // stay "From" and index 1 must stay "Before".
        firItems.add(new FirList("From 01-07-2015"));
        firItems.add(new FirList("Before 01-07-2015"));

        adapter = new FirListAdapter(firItems);

        // A RecyclerView shows no items until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // selectedFir is recorded, but the intents below are built from literal values
                // rather than from it.
                selectedFir = firItems.get(position);
                if(position==0){
                    Intent firFormActivity = new Intent(FIRActivity.this,FIRFormActivity.class);
                    // FIRFormActivity receives an int under "activitySignal" and the matching
                    // label under "title"; any position other than 0 or 1 opens nothing.
                    firFormActivity.putExtra("activitySignal",0);
                    firFormActivity.putExtra("title","From 01-07-2015");
                    startActivity(firFormActivity);

                }else if(position ==1){
                    Intent firFormActivity = new Intent(FIRActivity.this,FIRFormActivity.class);
                    firFormActivity.putExtra("activitySignal",1);
                    firFormActivity.putExtra("title","Before 01-07-2015");
                    startActivity(firFormActivity);

                }
            }
        }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
