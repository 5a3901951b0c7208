/*
 * Shows a searchable list of commission and consumer forum contacts built from fixed strings in
 * code. onCreateView inflates the layout, finds the ListView, enables the options menu and then
 * calls loadCommissions, which builds the DsccContact list and attaches a ContactAdapter.
 * onCreateOptionsMenu wires the toolbar SearchView so that every change to the query text is
 * passed to the adapter's filter method. The list held by this class is not changed after loading.
 */
package com.solteto.dhcba.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.ContactAdapter;
import com.solteto.dhcba.model.DsccContact;

import java.util.ArrayList;

public class CommissionListFragment extends Fragment {

    /**
     * Set in onCreateView before loadCommissions runs, because loading attaches the adapter to
     * this view.
     */
    ListView commissionList;
    /**
     * Source data for the adapter, rebuilt from scratch on every call to loadCommissions.
     */
    ArrayList<DsccContact> commissions;
    /**
     * Created in loadCommissions and used by the search listener, so filtering depends on loading
     * having already happened.
     */
    ContactAdapter adapter;
    /**
     * Builds a new list on every call, so calling it again replaces the data rather than appending
     * duplicates. Entries are handed to the adapter in the order they are added here.
     */
    void loadCommissions(){
        commissions = new ArrayList<>();
        // Each contact takes three strings: a display name, a detail text in which "\n" separates
        // the address from the phone, fax and e-mail lines, and a Google Maps link.
        commissions.add(new DsccContact("CENTRAL INFORMATION COMMISSION (CIC)","Address--Room No. 326, 2nd Floor, August Kranti Bhawan, Bhikaji Cama Place, New Delhi-110 066\nContact Detail: 011-26183053 Fax. No.: 011-26186536 E-mail: secy-cic@nic.in","https://www.google.co.in/maps/place/Central+Information+Commission/@28.5669587,77.1870721,15z/data=!4m2!3m1!1s0x0:0x8772e1247178941d?sa=X&ved=0ahUKEwj_h6yugprVAhVEe7wKHVaHBbIQ_BIIdjAK"));
        commissions.add(new DsccContact("CENTRAL ELECTRICITY REGULATORY COMMISSION (CERC)","Address--3rd & 4th Floor, Chanderlok Building, 36, Janpath, New Delhi-110 001\nContact Detail: 91-11-23353503 Fax No.: 91-11-23753923 E-mail: info@cercind.gov.in","https://www.google.co.in/maps/place/Central+Electricity+Regulatory+Commission/@28.6243851,77.2200822,15z/data=!4m2!3m1!1s0x0:0x14b2fae47e54cac8?sa=X&ved=0ahUKEwiQ9-_JgprVAhVDXbwKHfcnAJ0Q_BIIfzAK"));
        // The detail text is free-form: some entries label the address and some do not, and every
        // string is passed on exactly as written.
        commissions.add(new DsccContact("CENTRAL WATER COMMISSION","SewaBhawan, R.K. Puram ,New Delhi-110066\nContact Details:011 2618 7232","https://www.google.co.in/maps/place/Central+Water+Commission/@28.5669617,77.1774065,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d9bc0b23fd5:0x654054e9d22962e6!8m2!3d28.5669617!4d77.1795952"));
        commissions.add(new DsccContact("CENTRAL VIGILANCE COMMISSION","Satarkata Bhawan,A-Block GPO Complex,new Delhi-110023.\nContact Details:011 2465 1084 Email:vigilance@nic.in","https://www.google.co.in/maps/place/Central+Vigilance+Commission/@28.5741384,77.2121875,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce27e16dc81dd:0x86804f3b826c90!8m2!3d28.5741384!4d77.2143762"));
        commissions.add(new DsccContact("CENSUS COMMISSION OF INDIA","2A,Mansingh road, New Delhi-110011\nContact Details:011 2307 0629","https://www.google.co.in/maps/place/Census+of+India/@28.6048449,77.2224493,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2c3c1ac1f67:0x4adcdfb76f1496d2!8m2!3d28.6048449!4d77.224638"));
        // The map link may be a search link rather than a place link; the constructor takes it as
        // a plain string either way.
        commissions.add(new DsccContact("DELIMITATION COMMISSION","Nirvachan Sadan ,Ashoka Road,New Delhi-110001\nContact Details: 011 2305 2044 Email:eci.nic.in","https://www.google.co.in/maps/search/Nirvachan+Sadan+,Ashoka+Road,New+Delhi-110001/@28.6239159,77.2090165,17z/data=!3m1!4b1"));
        // Consumer forum entries use the same three-part form; their name casing and spacing vary
        // and are stored unchanged.
        commissions.add(new DsccContact("District Consumer Forum (North)","Old. Civil Supplies Building, Tis Hazaari Courts,Delhi-54 \nContact Details: 2396372,23912675,23613182","https://www.google.co.in/maps/place/Consumer+Forum+North/@28.6657379,77.2160443,15z/data=!4m5!3m4!1s0x0:0xa74fea78801fc851!8m2!3d28.6657379!4d77.2160443"));
        commissions.add(new DsccContact("District Consumer Forum (South-I)","2nd Floor,C-22-23,Udyog Sadan,Qutab Inst.Area,Behind Qutab Hotel,Mehrauli,New Delhi\nContact Details:26565666,26961433","https://www.google.co.in/maps/place/District+Consumer+Disputes+Redressal+Forum/@28.537255,77.1879724,15z/data=!4m5!3m4!1s0x0:0x4dcd9b47974a7ec6!8m2!3d28.537255!4d77.1879724"));
        commissions.add(new DsccContact("District Consumer Forum(North-West)","Convenient Shopping Center ,Block-C ,Shalimar Bagh,Delhi \nContact Details:27494833,27492650,27017287,23993200","https://www.google.co.in/maps/place/Consumer+Court/@28.7193832,77.1585059,15z/data=!4m2!3m1!1s0x0:0x45cb4cbb8ab09f76?sa=X&ved=0ahUKEwiJv9blzM7UAhVKK48KHQWOB5IQ_BIIeDAK"));
        commissions.add(new DsccContact("District Consumer Forum(West)","150-151,Community Center,C-Block,Janak Puri,N.Delhi\nContact Details:25541281,2555036,25150744","https://www.google.co.in/maps/place/Consumer+Forum+West/@28.6112519,77.0921765,17z/data=!3m1!4b1!4m5!3m4!1s0x390d04afaaaaaaab:0xac2cebe75a8f03c9!8m2!3d28.6112519!4d77.0943652"));
        commissions.add(new DsccContact("Distrcit Consumer Forum(North-East)","Bunkar Bihar Complex,(Weavers Complex),Nand Nagri,Delhi\nContact Details:22825655,22826937","https://www.google.co.in/maps/place/Consumer+Forum+North+East/@28.6945866,77.3141223,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfb966aaaaaab:0x5f0627de8eae0f43!8m2!3d28.6945866!4d77.316311"));
        commissions.add(new DsccContact("District Consumer Forum(New Delhi)","M-Block,Vikas Bhawan,I.P.Estate, New Delhi\nContact Details:23370925,23378114,23370920","https://www.google.co.in/maps/place/Vikas+Bhawan/@28.6266013,77.2424624,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfcd56b4956b9:0x86db4841c4497eb6!8m2!3d28.6266013!4d77.2446511"));
        commissions.add(new DsccContact("District Consumer Forum(South-West)","Local Shopping Center,Sheikh Sarai,Phase-II ,Delhi\nContact Details:29259612,29259613","https://www.google.co.in/maps/search/District+Forum+Local+Shopping+Center,Sheikh+Sarai,Phase-II+,Delhi/@28.5862709,77.0896255,12z/data=!3m1!4b1"));
        commissions.add(new DsccContact("District Consumer Forum(Central)","I.S.B.T. Building ,Kashmere Gate,Delhi\nContact Details:23866727,23866728","https://www.google.co.in/maps/place/Consumer+Forum+Central/@28.6353228,77.2249663,15z/data=!4m2!3m1!1s0x0:0x1285e0a8a69740ad?sa=X&ved=0ahUKEwittOPAz87UAhVJvY8KHe6lAh0Q_BIIdDAK"));
        commissions.add(new DsccContact("District Consumer Forum(East)","Convenient Shopping Center,Saini Enclave,Delhi\nContact Details:22373093,22379588","https://www.google.co.in/maps/search/District+Forum+Convenient+Shopping+Center,Saini+Enclave,Delhi/@28.6159028,77.1346087,12z/data=!3m1!4b1"));
        // Shares its map link with the South-I forum entry above; repeated links are allowed, and
        // each entry stays a separate row.
        commissions.add(new DsccContact("District Consumer Forum (South-11)","3rd Floor, Behind Qutub Hotel,22-23,Udyog Sadan, Qutub Institutional Area,Mehrauli, New Delhi\nContact Details:26533073,26533014","https://www.google.co.in/maps/place/District+Consumer+Disputes+Redressal+Forum/@28.537255,77.1879724,15z/data=!4m5!3m4!1s0x0:0x4dcd9b47974a7ec6!8m2!3d28.537255!4d77.1879724"));
        commissions.add(new DsccContact("ELECTION COMMISSION OF INDIA","2nd Floor The Indian Institution Building(opp. Supreme Court)bhagwan Das Road,New Delhi-110001\nContact Details:011 2305 2044 Email: ici-dla@nic.in","https://www.google.co.in/maps/place/Indian+Law+Institute/@28.6203166,77.2386583,15z/data=!4m5!3m4!1s0x0:0x73a397be2bb0a3f8!8m2!3d28.6203166!4d77.2386583"));
        commissions.add(new DsccContact("Income Tax Settlement Commission","4th loknayak bhawan, khan market, new delhi-110003\nContact Details:+011-246 90 693 E-mail:info@itscindia.gov.in","https://www.google.co.in/maps/place/Income+Tax+Settlement+Commission/@22.5514896,88.3507686,17z/data=!3m1!4b1!4m5!3m4!1s0x3a027710072de935:0xebd366ad736031bd!8m2!3d22.5514896!4d88.3529573"));
        // Same map link as the Election Commission entry; this method neither checks for nor
        // merges repeated values.
        commissions.add(new DsccContact("LAW COMMISSION OF INDIA","2nd Floor The Indian Institution Building (opp. Supreme Court) bhagwan Das Road ,New Delhi-110001\nContact Detail +91 – 011- 23355741, 23355738; Fax: (0091)/011 - 23736744 Email: ici-dla@nic.in","https://www.google.co.in/maps/place/Indian+Law+Institute/@28.6203166,77.2386583,15z/data=!4m5!3m4!1s0x0:0x73a397be2bb0a3f8!8m2!3d28.6203166!4d77.2386583"));
        // There is no "\n" here, so the detail text is a single address line with no contact part.
        commissions.add(new DsccContact("MONOPOLIES AND RESTRICTIVE TRADE PRACTICE COMMISSION","Kota House Annexe, Shahjahan Road, New Delhi-110011","https://www.google.co.in/maps/place/Shahjahan+Rd,+New+Delhi,+Delhi/@28.6073986,77.2254324,17z/data=!4m5!3m4!1s0x390ce2c49d02dfa7:0xed2af7e03c024b37!8m2!3d28.6071443!4d77.2268486"));
        commissions.add(new DsccContact("NATIONAL COMMISSION FOR BACKWARD CLASSES","Trikoot-1,Bhikaji Cama Place,New Delhi-110066 \nContact Details:011 2618 9210  Email:dir-ncbc@nic.in , dpious-ncbc@nic.in","https://www.google.co.in/maps/place/National+Commission+For+Backward+Classes/@28.567819,77.1834156,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d8488dc744d:0x4ed8a499e8d32368!8m2!3d28.567819!4d77.1856043"));
        commissions.add(new DsccContact("National Commission For Minority Educational Institutions","Gate No.4, 1st Floor, Jeevan Tara Building 5, Sansad Marg, Patel Chowk, New Delhi, Delhi 110001\nContact Details:040 2336 7760","https://www.google.co.in/maps/place/National+Commission+For+Minority+Educational+Institutions/@28.6218511,77.2103531,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2b4bb59f579:0x1760b71199d0bf06!8m2!3d28.6218511!4d77.2125418"));
        // Map links may point at different Google hosts and carry query parameters; they are kept
        // exactly as written.
        commissions.add(new DsccContact("National Consumer Disputes Redressal Commission","Upbhokta Nyay Bhawan ‘F’ Block GPO Complex,INA, New Delhi-110023\nContact Details:24608801,24608802/03/04","https://www.google.com/maps/place/The+National+Consumer+Disputes+Redressal+Commission/@31.3017462,84.2959342,3z/data=!4m5!3m4!1s0x0:0xcbd0ea24ffc98e95!8m2!3d28.573898!4d77.2121558?hl=en-US"));
        // Another single-line detail text; the next entry reuses this entry's map link.
        commissions.add(new DsccContact("NATIONAL COMMISSION FOR SCHEDULED CASTES","5th Floor,Lok Nayak Bhawan,Khan Market,New Delhi-110003","https://www.google.co.in/maps/place/lok+nayak+bhawan/@28.600278,77.2246173,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2e830b10c7b:0x7bc80f7ad216ca86!8m2!3d28.600278!4d77.226806"));
        // Two "\n" breaks give a three-line detail text: the address, a label line, then the
        // numbers.
        commissions.add(new DsccContact("NATIONAL COMMISSION FOR SCHEDULED TRIBES","6th Floor ‘B’ Wing Loknayak Bhawan,Khan Market,New Delhi-110003\nContact Details:\nPBAX No. 011-24646954, FAX No. 011-24624628, 24657474, 24624191 Toll Free No. 1800-11-7777 As on 25/01/2016","https://www.google.co.in/maps/place/lok+nayak+bhawan/@28.600278,77.2246173,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2e830b10c7b:0x7bc80f7ad216ca86!8m2!3d28.600278!4d77.226806"));
        commissions.add(new DsccContact("NATIONAL HUMAN RIGHTS COMMISSION","Faridkot House Copernicus Marg,New Delhi-110001\nContact Details:011 2465 1330\nEmail: covdnhrc@nic.in , ionhrc@nic.in","https://www.google.co.in/maps/place/Faridkot+House/@28.61991,77.2283983,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2d23dc57671:0x36c1dfc26c7e6ddd!8m2!3d28.61991!4d77.230587"));
        // A detail text can run to several lines, including website and e-mail lines, all inside
        // one string.
        commissions.add(new DsccContact("Niti ayaog ","Sansad Marg, Sansad Marg Area, New Delhi, Delhi 110001\nContact Details: 011 2309 6622\nFAXNO.91-11-23096764& 23096779\nEPABX NO. 23096620\nReception. 2001,2002\nwebsite: http://niti.gov.in\nE-mail: webadm-niti@gov.in ","https://www.google.co.in/maps/place/NITI+Aayog/@28.6220985,77.2103845,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2b4bb44bc73:0x50d2740b3b6480ec!8m2!3d28.6220985!4d77.2125732"));
        commissions.add(new DsccContact("State Commission A-Block","Vikas Bhawan,I.P.Estate,NewDelhi -110002\nContact Details:23379258,23378644,23370799,23378644","https://www.google.com/maps/place/Delhi+State+Commission/@28.62513,77.242531,16.37z/data=!4m5!3m4!1s0x390ce32b4a612ef3:0xa928a28ac8382dbf!8m2!3d28.6261499!4d77.2444931?hl=en-US"));
        // Last entry; new contacts must be added above the adapter creation to be included when
        // the adapter is built.
        commissions.add(new DsccContact("UNION PUBLIC SERVICE COMMISSION","Dholpur House Shahjahan Road,New Delhi\nContact Details:110069 011-23098543 / 23385271 / 23381125 / 23098591 Email:feedback-upsc@gov.in","https://www.google.co.in/maps/place/UPSC/@28.6081621,77.224539,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2c493267ab3:0xe1a5cde8f030ff83!8m2!3d28.6081621!4d77.2267277"));

        // The adapter gets the fragment's context, which is available because this runs from
        // onCreateView while the fragment is attached.
        adapter = new ContactAdapter(getContext(),commissions);
        // Attaching the adapter here means the list is filled by the time the view is returned.
        commissionList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_consumer_commision, container,
                false);
        // Must run before loadCommissions, which calls setAdapter on this view.
        commissionList = (ListView) view.findViewById(R.id.listdscc);
        // Without this call the fragment is never asked to build its options menu, so the search
        // box would not appear.
        setHasOptionsMenu(true);
        loadCommissions();
        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu must contain an item with the id menu_search whose action view is a
        // SearchView, as the cast below assumes.
        inflater.inflate(R.menu.menu_commission_and_tribunals, menu);
        final MenuItem myActionMenuItem = menu.findItem( R.id.menu_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // Filtering is live: every keystroke updates the list, so submitting the query does
        // nothing extra.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Passes the whole current query to the adapter's filter, including an empty
                // string once the box is cleared.
                adapter.filter(newText);
                // Returning false lets the SearchView also perform its default action, such as
                // showing suggestions if any are configured.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
