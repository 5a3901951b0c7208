/*
 * Shows a fixed, searchable table of stamp duty rates by instrument type. populateList builds 24
 * entries in code and hands them to StampDutyAdapter. The action-bar search view passes every
 * change of query text to the adapter's filter, so the list responds as the user types. The up
 * arrow closes the screen.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.StampDutyAdapter;
import com.solteto.dhcba.model.InstrumentRate;

import java.util.ArrayList;

public class StampDuty extends AppCompatActivity {

    ListView stampDutyList;
    ArrayList<InstrumentRate>items;
    StampDutyAdapter adapter;

    /**
     * Must run after setContentView, because it looks up the list view in the inflated layout.
     * Each entry gets a serial label, an instrument name and a rate text; embedded newline
     * characters make some names and rates multi-line text.
     */
    void populateList(){
        stampDutyList=(ListView)findViewById(R.id.listViewStampDuty);
        items=new ArrayList<>();


        items.add(new InstrumentRate("1.", "Adoption Deed","50/-"));
        items.add(new InstrumentRate("2.", "Affidavit/Declaration", "10/-"));
        items.add(new InstrumentRate("3.", "Agreement", "50/-"));
        items.add(new InstrumentRate("4.", "Award", "1/- per thousand"));
        items.add(new InstrumentRate("5.", "Relinquishment Deed","100/-"));
        // The lease rate is a single text value that lists four terms; nothing is computed from
        // it.
        items.add(new InstrumentRate("6.", "Lease Deed", "2% upto 5 Years\n8% upto 10 Years\n16% upto 20 Years\n24% upto 30 Years\nOf Annual Rent"));
        items.add(new InstrumentRate("7.", "Cancellation", "100/-"));
        items.add(new InstrumentRate("8.", "Sale Deed, Gift Deed,\nExchange Deed", "8%"));
        items.add(new InstrumentRate("9.", "Mortgage with Possession \nfurther charge Copy", "10/-"));
        items.add(new InstrumentRate("10.", "Divorce", "100/-"));
        items.add(new InstrumentRate("11.", "Indemnity Bond, surety\nBond, Guarantee Bond", "100/-"));
        items.add(new InstrumentRate("12.", "Bond Bank Guarantee", "2%"));
        items.add(new InstrumentRate("13.", "Mortgage Deed", "2%"));
        items.add(new InstrumentRate("14.", "Notarial Ticket", "6/-"));
        items.add(new InstrumentRate("15.", "Partition Deed", "2%"));
        items.add(new InstrumentRate("16.", "Partnership Deed", "1%"));
        items.add(new InstrumentRate("17.", "Dissolution Deed", "200/-"));
        items.add(new InstrumentRate("18.", "General Power of\n Attorney", "50/-"));
        items.add(new InstrumentRate("19.", "Special Power of\n Attorney", "20/-"));
        items.add(new InstrumentRate("20.", "Re-Conveyance Deed", "100/-"));
        items.add(new InstrumentRate("21.", "Settlement Deed", "2%"));
        items.add(new InstrumentRate("22.", "Chit Agreement", "5/-"));
        items.add(new InstrumentRate("23.", "Apprenticeship Deed", "10/-"));
        items.add(new InstrumentRate("24.", "Article of Clerkship", "400/-"));

        adapter=new StampDutyAdapter(this,items);
        stampDutyList.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_duty);
        // Shows the up arrow; pressing it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        populateList();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search,menu);


        SearchView searchView=(SearchView)menu.findItem(R.id.menuSearch).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke with surrounding spaces trimmed, so " deed " and
                // "deed" give the same query; returning false leaves SearchView's default handling
                // in place.
                adapter.filter(newText.trim());
                Log.i("charText",newText.trim());
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home)
        {
            // Up closes this screen; the call to super still runs afterwards.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
