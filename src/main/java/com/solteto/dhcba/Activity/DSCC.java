/*
 * Lists fixed contact entries for consumer commissions and forums in Delhi and lets the user
 * narrow them with a search box in the action bar. populateCourts builds the list in onCreate and
 * binds it to the ListView through ContactAdapter. onCreateOptionsMenu then attaches a query
 * listener that passes each change of the search text, lowercased and trimmed, to adapter.filter.
 * Up navigation in the action bar closes the screen.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.ContactAdapter;
import com.solteto.dhcba.model.DsccContact;

import java.util.ArrayList;

public class DSCC extends AppCompatActivity {

    ListView courtList;
    /**
     * Built once in populateCourts and owned by the adapter for the life of the screen.
     */
    ArrayList<DsccContact> courts;
    ContactAdapter adapter;

    /**
     * Each DsccContact gets three strings in the same order: the office name with its address, its
     * phone numbers, and a maps link; entries appear in the list in the order they are added here.
     */
    void populateCourts() {
        courtList = (ListView) findViewById(R.id.listdscc);
        courts = new ArrayList<DsccContact>();

        // The phone field is free text: it can hold several comma-separated numbers and shorthand
        // suffixes such as "/03/04" in one string.
        courts.add(new DsccContact(
                "National Consumer Disputes Redressal Commission Upbhokta Nyay Bhawan ‘F’ Block GPO Complex,INA, New Delhi-110023",
                "24608801,24608802/03/04",
                "https://www.google.com/maps/place/The+National+Consumer+Disputes+Redressal+Commission/@31.3017462,84.2959342,3z/data=!4m5!3m4!1s0x0:0xcbd0ea24ffc98e95!8m2!3d28.573898!4d77.2121558?hl=en-US"
                ));
        courts.add(new DsccContact(
                "State Commission A-Block ,Vikas Bhawan,I.P.Estate,NewDelhi -110002",
                "23379258,23378644,23370799,23378644",
                "https://www.google.com/maps/place/Delhi+State+Commission/@28.62513,77.242531,16.37z/data=!4m5!3m4!1s0x390ce32b4a612ef3:0xa928a28ac8382dbf!8m2!3d28.6261499!4d77.2444931?hl=en-US"
                ));
        courts.add(new DsccContact(
                "Distract Forum (North) Old. Civil Supplies Building, Tis Hazaari Courts,Delhi-54",
                "2396372,23912675,23613182",
                "https://www.google.co.in/maps/place/Consumer+Forum+North/@28.6657379,77.2160443,15z/data=!4m5!3m4!1s0x0:0xa74fea78801fc851!8m2!3d28.6657379!4d77.2160443"
                ));
        courts.add(new DsccContact(
                "District Forum (South-I),2nd Floor,C-22-23,Udyog Sadan,Qutab Inst.Area,Behind Qutab Hotel,Mehrauli,New Delhi",
                "26565666,26961433",
                "https://www.google.co.in/maps/place/District+Consumer+Disputes+Redressal+Forum/@28.537255,77.1879724,15z/data=!4m5!3m4!1s0x0:0x4dcd9b47974a7ec6!8m2!3d28.537255!4d77.1879724"
        ));
        courts.add(new DsccContact(
                "District Forum(North-West) Convenient Shopping Center ,Block-C ,Shalimar Bagh,Delhi",
                "27494833,27492650,27017287,23993200",
                "https://www.google.co.in/maps/place/Consumer+Court/@28.7193832,77.1585059,15z/data=!4m2!3m1!1s0x0:0x45cb4cbb8ab09f76?sa=X&ved=0ahUKEwiJv9blzM7UAhVKK48KHQWOB5IQ_BIIeDAK"
                ));
        courts.add(new DsccContact(
                "Distrct Forum(West) 150-151,Community Center,C-Block,Janak Puri,N.Delhi",
                "25541281,2555036,25150744",
                "https://www.google.co.in/maps/place/Consumer+Forum+West/@28.6112519,77.0921765,17z/data=!3m1!4b1!4m5!3m4!1s0x390d04afaaaaaaab:0xac2cebe75a8f03c9!8m2!3d28.6112519!4d77.0943652"
        ));
        courts.add(new DsccContact(
                "Distrcit Forum(North-East)Bunkar Bihar Complex,(Weavers Complex),Nand Nagri,Delhi",
                "22825655,22826937",
                "https://www.google.co.in/maps/place/Consumer+Forum+North+East/@28.6945866,77.3141223,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfb966aaaaaab:0x5f0627de8eae0f43!8m2!3d28.6945866!4d77.316311"
        ));
        courts.add(new DsccContact(
                "District Forum(New Delhi) M-Block,Vikas Bhawan,I.P.Estate, New Delhi",
                "23370925,23378114,23370920",
                "https://www.google.co.in/maps/place/Vikas+Bhawan/@28.6266013,77.2424624,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfcd56b4956b9:0x86db4841c4497eb6!8m2!3d28.6266013!4d77.2446511"
        ));
        courts.add(new DsccContact(
                "District Forum(South-West) Local Shopping Center,Sheikh Sarai,Phase-II ,Delhi",
                "29259612,29259613",
                "https://www.google.co.in/maps/search/District+Forum+Local+Shopping+Center,Sheikh+Sarai,Phase-II+,Delhi/@28.5862709,77.0896255,12z/data=!3m1!4b1"
        ));
        courts.add(new DsccContact(
                "District Forum(Central) I.S.B.T. Building ,Kashmere Gate,Delhi",
                "23866727,23866728",
                "https://www.google.co.in/maps/place/Consumer+Forum+Central/@28.6353228,77.2249663,15z/data=!4m2!3m1!1s0x0:0x1285e0a8a69740ad?sa=X&ved=0ahUKEwittOPAz87UAhVJvY8KHe6lAh0Q_BIIdDAK"
        ));
        courts.add(new DsccContact(
                "District Forum(East) Convenient Shopping Center,Saini Enclave,Delhi",
                "22373093,22379588",
                "https://www.google.co.in/maps/search/District+Forum+Convenient+Shopping+Center,Saini+Enclave,Delhi/@28.6159028,77.1346087,12z/data=!3m1!4b1"
        ));
        courts.add(new DsccContact(
                "District Forum (South-11) ,3rd Floor, Behind Qutub Hotel,22-23,Udyog Sadan, Qutub Institutional Area,Mehrauli, New Delhi",
                "26533073,26533014",
                "https://www.google.co.in/maps/place/District+Consumer+Disputes+Redressal+Forum/@28.537255,77.1879724,15z/data=!4m5!3m4!1s0x0:0x4dcd9b47974a7ec6!8m2!3d28.537255!4d77.1879724"
        ));

        // The adapter is made only after every entry is added, and it is the same object the
        // search listener later filters.
        adapter = new ContactAdapter(this,courts);
        courtList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dscc);

        // Shows the Up arrow handled by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Called here so the adapter exists before onCreateOptionsMenu, which runs after onCreate
        // and wires the search listener that calls adapter.filter.
        populateCourts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The cast requires the menuSearch item in menu_search to use a SearchView as its action
        // view.
        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the SearchView's default submit handling in place;
                // filtering has already been applied on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Lowercasing and trimming means a query like " Delhi " reaches the adapter as
                // "delhi"; clearing the box passes an empty string.
                adapter.filter(newText.toLowerCase().trim());
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            // Up closes this screen and returns to the previous one.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
