/*
 * Shows a searchable list of government commissions and tribunals, each with its address text and
 * a map web address. onCreate sets the layout, turns on the up arrow and calls loadTribunals,
 * which builds the fixed list and gives it to a DsccAdapter on the list view. onCreateOptionsMenu
 * adds a SearchView whose text changes go to that same adapter's filter method, so the adapter
 * must exist before the menu is used. onOptionsItemSelected closes the screen when the up arrow is
 * tapped.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.DsccAdapter;
import com.solteto.dhcba.model.OtherTribunal;

import java.util.ArrayList;

public class OtherTribunals extends AppCompatActivity
{
    /**
     * All three are set in loadTribunals; onCreate calls it before the options menu is built, so
     * adapter is already non-null when the search listener first fires.
     */
    ListView listView;
    ArrayList<OtherTribunal> tribunals;
    DsccAdapter adapter;

    void loadTribunals()
    {
        // A new list on every call, so calling this again replaces the entries instead of adding
        // to them; the adapter built below holds this same list.
        tribunals = new ArrayList<>();
        // Only works after setContentView in onCreate; before that the lookup finds no list view
        // and setAdapter below would fail.
        listView = (ListView)findViewById(R.id.listTribunals);

        // Each entry passes three strings in the same order: the body's title, its address text
        // (some with e-mail addresses) and a map web address; the order of these add calls is the
        // order shown before any search text is typed, twenty entries in all.
        tribunals.add(new OtherTribunal("CENTRAL ADMINISTRATIVE TRIBUNAL (CAT)","61/35, Copernicus Marg, New Delhi-110001","https://www.google.co.in/maps/place/Central+Administrative+Tribunal/@28.620975,77.2316042,15z/data=!4m5!3m4!1s0x0:0x62cbdd03a60eb47a!8m2!3d28.620975!4d77.2316042"));
        tribunals.add(new OtherTribunal("LAW COMMISSION OF INDIA","2nd Floor The Indian Institution Building (opp. Supreme Court) bhagwan Das Road ,New Delhi-110001 Email: ici-dla@nic.in","https://www.google.co.in/maps/place/Indian+Law+Institute/@28.6203166,77.2386583,15z/data=!4m5!3m4!1s0x0:0x73a397be2bb0a3f8!8m2!3d28.6203166!4d77.2386583"));
        tribunals.add(new OtherTribunal("ELECTION COMMISSION OF INDIA","2nd Floor The Indian Institution Building(opp. Supreme Court)bhagwan Das Road,New Delhi-110001. Email: ici-dla@nic.in","https://www.google.co.in/maps/place/Indian+Law+Institute/@28.6203166,77.2386583,15z/data=!4m5!3m4!1s0x0:0x73a397be2bb0a3f8!8m2!3d28.6203166!4d77.2386583"));
        tribunals.add(new OtherTribunal("DELIMITATION COMMISSION","Nirvachan Sadan ,Ashoka Road,New Delhi-110001","https://www.google.co.in/maps/search/Nirvachan+Sadan+,Ashoka+Road,New+Delhi-110001/@28.6239159,77.2090165,17z/data=!3m1!4b1"));
        tribunals.add(new OtherTribunal("TELECOM REGULATORY AUTHORITY OF INDIA","Mahanagar Doorsanchar Bhawan,(Next to Zakir Hussain College) Jawahar Lal Nehru Marg (Old Minto Road),New Delhi-110002. Email:ap@trai.gov.in","https://www.google.co.in/maps/place/Telecom+Regulatory+Authority+of+India/@28.640553,77.2271597,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfcdf40000001:0xd0b97bcf9bbe7e20!8m2!3d28.640553!4d77.2293484"));
        tribunals.add(new OtherTribunal("NATIONAL COMMISSION FOR MINORITIES","5th Floor Lok Nayak Bhawan Khan Market,New Delhi-110003.","https://www.google.co.in/maps/search/NATIONAL+COMMISSION+FOR+MINORITIES/@28.6405518,77.2118388,14z/data=!3m1!4b1"));
        tribunals.add(new OtherTribunal("CENSUS COMMISSION OF INDIA","2A,Mansingh road, New Delhi-110011","https://www.google.co.in/maps/place/Census+of+India/@28.6048449,77.2224493,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2c3c1ac1f67:0x4adcdfb76f1496d2!8m2!3d28.6048449!4d77.224638"));
        tribunals.add(new OtherTribunal("CENTRAL VIGILANCE COMMISSION","Satarkata Bhawan,A-Block GPO Complex,new Delhi-110023. Email:vigilance@nic.in","https://www.google.co.in/maps/place/Central+Vigilance+Commission/@28.5741384,77.2121875,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce27e16dc81dd:0x86804f3b826c90!8m2!3d28.5741384!4d77.2143762"));
        tribunals.add(new OtherTribunal("CENTRAL WATER COMMISSION","SewaBhawan, R.K. Puram ,New Delhi-110066","https://www.google.co.in/maps/place/Central+Water+Commission/@28.5669617,77.1774065,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d9bc0b23fd5:0x654054e9d22962e6!8m2!3d28.5669617!4d77.1795952"));
        tribunals.add(new OtherTribunal("MONOPOLIES AND RESTRICTIVE TRADE PRACTICE COMMISSION","Kota House Annexe, Shahjahan Road, New Delhi-110011","https://www.google.co.in/maps/place/Shahjahan+Rd,+New+Delhi,+Delhi/@28.6073986,77.2254324,17z/data=!4m5!3m4!1s0x390ce2c49d02dfa7:0xed2af7e03c024b37!8m2!3d28.6071443!4d77.2268486"));
        tribunals.add(new OtherTribunal("NATIONAL COMMISSION FOR BACKWARD CLASSES","Trikoot-1,Bhikaji Cama Place,New Delhi-110066 Email :dir-ncbc@nic.in , dpious-ncbc@nic.in","https://www.google.co.in/maps/place/National+Commission+For+Backward+Classes/@28.567819,77.1834156,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d8488dc744d:0x4ed8a499e8d32368!8m2!3d28.567819!4d77.1856043"));
        tribunals.add(new OtherTribunal("NATIONAL COMMISSION FOR SCHEDULED TRIBES","6th Floor ‘B’ Wing Loknayak Bhawan,Khan Market,New Delhi-110003","https://www.google.co.in/maps/place/lok+nayak+bhawan/@28.600278,77.2246173,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2e830b10c7b:0x7bc80f7ad216ca86!8m2!3d28.600278!4d77.226806"));
        tribunals.add(new OtherTribunal("NATIONAL COMMISSION FOR SCHEDULED CASTES","5th Floor,Lok Nayak Bhawan,Khan Market,New Delhi-110003","https://www.google.co.in/maps/place/lok+nayak+bhawan/@28.600278,77.2246173,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2e830b10c7b:0x7bc80f7ad216ca86!8m2!3d28.600278!4d77.226806"));
        tribunals.add(new OtherTribunal("NATIONAL HUMAN RIGHTS COMMISSION","Faridkot House Copernicus Marg,New Delhi-110001 Email: covdnhrc@nic.in , ionhrc@nic.in","https://www.google.co.in/maps/place/Faridkot+House/@28.61991,77.2283983,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2d23dc57671:0x36c1dfc26c7e6ddd!8m2!3d28.61991!4d77.230587"));
        tribunals.add(new OtherTribunal("PLANNING COMMISSION","Yojna Bhawan, Sansad Marg, New Delhi -110001","https://www.google.co.in/maps/place/Planning+Commission+Government+Of+India/@28.4994967,77.1114347,11z/data=!4m8!1m2!2m1!1sPLANNING+COMMISSION!3m4!1s0x390cfd4b10d4ac97:0x3299e7ec55ddab19!8m2!3d28.6248137!4d77.2137704"));
        tribunals.add(new OtherTribunal("SETTLEMENT COMMISSION(IT/WT)","4th Floor Loknayak Bhawan,Khan Market,New Delhi-110003","https://www.google.co.in/maps/search/Floor+Loknayak+Bhawan,Khan+Market/@28.6005558,77.224466,17z/data=!3m1!4b1"));
        tribunals.add(new OtherTribunal("UNION PUBLIC SERVICE COMMISSION","Dholpur House Shahjahan Road,New Delhi-110069","https://www.google.co.in/maps/place/UPSC/@28.6081621,77.224539,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2c493267ab3:0xe1a5cde8f030ff83!8m2!3d28.6081621!4d77.2267277"));
        // Some address strings carry more than an address, such as a website, and some entries
        // share the same map web address; the adapter receives every string exactly as written.
        tribunals.add(new OtherTribunal("INTELLECTUAL PROPERTY OFFICERS","Shri.Chaitanya Prasad, IAS Controller General of Patents,Designs & Trade Marks,Bhoudhik Sampada Bhavennear,Antop Hill Head Post Office,S.M.Road Antoop Hill,Mumbai-400037 Website www.ipindia.nic.in","https://www.google.co.in/maps/place/Indian+Patent+Office/@19.0247966,72.8620469,17z/data=!3m1!4b1!4m5!3m4!1s0x3be7cf3ac7bd43d9:0xc9dd759b495115a!8m2!3d19.0247966!4d72.8642356"));
        tribunals.add(new OtherTribunal("INTELLECTUAL PROPERTY OFFICE","Intellectual Property Office Building ,Plot No-32,Sector-14,Dwarka, New Delhi-110075 E-mail: delhi-patent@nic.in","https://www.google.co.in/maps/place/Intellectual+Property+India/@28.5985942,77.0240816,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1ab15c129a51:0x1a594b3f7fb45611!8m2!3d28.5985942!4d77.0262703"));
        tribunals.add(new OtherTribunal("CENTRAL INFORMATION COMMISSION","August Kranti Bhawan, Bhikaji Cama Place, New Delhi-110066 Block No.4 (5th Floor) Old JNU Campus, New Delhi-11006 ","https://www.google.co.in/maps/place/Central+Information+Commission/@28.5669587,77.1848834,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d8446eb3c67:0x8772e1247178941d!8m2!3d28.5669587!4d77.1870721"));

        // The adapter gets this activity as context and the full list; later search text reaches
        // it only through filter.
        adapter = new DsccAdapter(this,tribunals);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadTribunals, which looks up the list view in this layout.
        setContentView(R.layout.activity_other_tribunals);

        // The up arrow shown here arrives in onOptionsItemSelected with the id android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadTribunals();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu_search layout has to provide an item with the id menuSearch, because the lookup
        // below depends on it.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem menuItem = menu.findItem(R.id.menuSearch);

        // The cast needs that item's action view to be a SearchView; any other view type throws
        // here.
        SearchView searchView = (SearchView)menuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s)
            {

                // Returning false leaves the submit to the SearchView's default handling; the list
                // has already been filtered while the text was being typed.
                return false;
            }

            // Runs on every edit, including clearing the field, so the list is filtered again on
            // each keystroke; for example typing "  Water " passes "water" to the adapter, and an
            // emptied field passes "".
            @Override
            public boolean onQueryTextChange(String s) {

                // s is what we type !
                // call method in Adapter to perform filtering ...

                adapter.filter(s.toLowerCase().trim());
                // False tells the SearchView the change was not fully handled, so it may still
                // show its default suggestions.
                return false;
            }
        });
        // The base call is kept so the inflated menu is still displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; every item, home included, still goes on to the base
        // class below.
        if(item.getItemId()==android.R.id.home)
        {
            finish(); // Current Activity Destroy Ho Jaati hain and we are taken back to previous activity
        }
        return super.onOptionsItemSelected(item);
    }
}
