/*
 * Builds a fixed list of tribunal and authority records and shows them in a list view through a
 * DsccAdapter, with a search box in the options menu that narrows the list as the user types.
 * onCreateView inflates the layout, keeps the ListView, registers for an options menu and then
 * calls loadTribunals, which fills the ArrayList and attaches a new adapter to the list. The
 * adapter field is the shared state: the search listener built in onCreateOptionsMenu passes each
 * changed query to it, so the view and adapter must exist before any text is typed. Every record
 * is a literal in the code; nothing is read from storage or the network.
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
import com.solteto.dhcba.adapter.DsccAdapter;
import com.solteto.dhcba.model.OtherTribunal;

import java.util.ArrayList;

/**
 * Fragment that owns the tribunals list screen; its three fields are only assigned while the view
 * is being created, so they stay null until onCreateView has run.
 */
public class TribunalsFragment extends Fragment{

    /**
     * Name: TribunalsFragment
     * Purpose: to create list and search function for Tribunals
     * Filename: DsccAdapter.java class used from adapter
     */

    ArrayList<OtherTribunal> tribunals;
    /**
     * Taken from the inflated layout and kept so loadTribunals can attach the adapter; it belongs
     * to the current view, so a new one is looked up each time the view is created.
     */
    ListView listView;
    /**
     * Built over the tribunals list in loadTribunals and shared with the search listener, which
     * calls filter on it for every change to the query text.
     */
    DsccAdapter adapter;

    /**
     * The framework re-creates fragments through a no-argument constructor, so this must stay
     * public and take no parameters; all setup happens later in onCreateView, not here.
     */
    public TribunalsFragment() {
        // Required empty public constructor
    }

    /**
     * The layout is inflated with attachToRoot set to false because the fragment manager adds the
     * returned view to the container itself; attaching it here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_tribunals, container, false);
        // Must be assigned before loadTribunals runs, since that method calls setAdapter on this
        // field and would throw NullPointerException if it were still null. The cast assumes
        // listTribunals in fragment_other_tribunals is a ListView.
        listView = (ListView)view.findViewById(R.id.listTribunals);

        // Without this call the host never asks the fragment for its menu, so onCreateOptionsMenu
        // would not run and no search box would appear.
        setHasOptionsMenu(true);

        // Runs on every view creation, so coming back to this fragment rebuilds the list and
        // replaces the adapter, dropping whatever filter the old adapter held.
        loadTribunals();

        return view;

    }

    /**
     * Creates a fresh list on each call, adds every record in the order written here, then wraps
     * it in a new DsccAdapter and gives it to the list view; the rows start in this insertion
     * order unless the adapter changes it. Calling it twice replaces both list and adapter instead
     * of appending duplicate rows.
     */
    void loadTribunals(){

        // A new list rather than a cleared one, so an adapter built on an earlier call keeps its
        // own reference and is simply dropped along with it.
        tribunals = new ArrayList<>();

        // Each OtherTribunal takes three strings in this order: the name shown for the entry, a
        // details text whose embedded newline characters split it into lines (here address, then
        // contact, then e-mail), and a Google Maps link for the location. Adjacent literals joined
        // with + become one string at compile time, so the split across source lines adds no line
        // breaks of its own.
        tribunals.add(new OtherTribunal("Appellate Tribunal for Electricity (ATE)",
                "Address 7th Floor, CORE- 4, Scope Complex, Lodhi Road, New Delhi-110 003\n" +
                        "Contact -011-24368477 Fax No.: 011-24368479 \n"+
                        "E-mail: registrar-aptel@nic.in",
        "https://www.google.co.in/maps/place/Appellate+Tribunal+for+Electricity/@30.7350815,76.7635289,12z/data=!4m5!3m4!1s0x390ce2fdc8d092f3:0xc66ccc714762fee3!8m2!3d28.5863555!4d77.2378454"));

        tribunals.add(new OtherTribunal("Appellate Tribunal for Foreign Exchange (ATFE",
                "Address 15th Floor, the Hindustan Times House, K.G. Marg, NewDelhi110001\n"+
                "Contact Detail" +
                "011-23738154 Fax No.: 011-2331634",
                "https://www.google.co.in/maps/place/HT+Media+Limited/@28.6280006,77.2209859,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfd34745377d9:0xa822bc0a156ab318!8m2!3d28.6280006!4d77.2231746"));

        // This entry and the next carry identical details text and map link, so both rows lead to
        // the same location.
        tribunals.add(new OtherTribunal("Appellate Tribunal for Forfeited Property (ATFP)",
                "Address-4th Floor Lok Nayak Bhawan, Khan Market, New Delhi-110003 \n" +
                "Contact Detail--011-24699426 Fax No.: 011-24699426, 24615488, 24690609",
                "https://www.google.co.in/maps/search/4th+Floor+Lok+Nayak+Bhawan,+Khan+Market,+New+Delhi/@28.6001846,77.2247356,17z/data=!3m1!4b1"));

        // The name is split over two literals only to keep the line short; the + joins them into
        // one name, with the space kept at the end of the first part.
        tribunals.add(new OtherTribunal("Appellate Tribunal under Prevention of " +
                "Money Laundering (ATPML)",
                "Address--4th Floor Lok Nayak Bhawan, Khan Market, New Delhi-110003\n" +
                        "Contact Detail--011-24699426 Fax No.: 011-24699426, 24615488, 24690609",
                "https://www.google.co.in/maps/search/4th+Floor+Lok+Nayak+Bhawan,+Khan+Market,+New+Delhi/@28.6001846,77.2247356,17z/data=!3m1!4b1"));

        tribunals.add(new OtherTribunal("Armed Forces Tribunal (AFT)",
                "Address--West Block - VIII, Opp. Mohan Singh Market, Sector - I, R. K. Puram, New Delhi-110066\n" +
                        "Contact Detail--011-26105362 Fax No.: 011–26105361 E-mail: aftdelhi@yahoo.in",
                "https://www.google.co.in/maps/place/Armed+Forces+Tribunal/@28.5666371,77.1774992,15z/data=!4m5!3m4!1s0x0:0x17cc6f0515abb32c!8m2!3d28.5666371!4d77.1774992"));

        tribunals.add(new OtherTribunal("Authority for Advance Rulings (AAR)",
                "Address--5th Floor, NDMC Building, Satya Marg. Yashwant Place, Chanakyapuri, New Delhi-110 021\n" +
                        "Contact Detail--011-26117928 Fax No.: 011-26113890 Website: www.aar.gov.in\n"+
                        "E-mail: aar.incometax@gmail.com",
                "https://www.google.co.in/maps/search/NDMC+building,Satya+Marg.+Yashwant+Place,+Chanakyapuri,+New+Delhi/@28.5858429,77.1883293,17z/data=!3m1!4b1"));

        tribunals.add(new OtherTribunal("BankDRT Services",
                "Address: B-6&7, Second Floor, Street No. 13, Madhu Vihar, Patpargunj, IP Extension, " +
                        "Delhi, 110092\n" +
                        "Contact Detail: 011 2224 7128",
                "https://www.google.co.in/maps/place/BankDRT+Services/@28.63592,77.303257,15z/data=!4m2!3m1!1s0x0:0xf96593b67f167eac?sa=X&ved=0ahUKEwizue_9gprVAhVIerwKHXgECa4Q_BIIdTAK"));

        tribunals.add(new OtherTribunal("Central Administrative Tribunal",
                "Address-- 61/35 Copernicus Marg, New Delhi-110 001\n" +
                    "Contact Detail--011-23382507 FaxNo.: 011-23387713\n" +
                        "E-mail:cat-delhi@nic.in",
                "https://www.google.co.in/maps/place/Central+Administrative+Tribunal/@28.620975,77.2316042,15z/data=!4m2!3m1!1s0x0:0x62cbdd03a60eb47a?sa=X&ved=0ahUKEwjzzIOYg5rVAhXFTbwKHZwHC-QQ_BIIdjAK"));

        tribunals.add(new OtherTribunal("Central Board of Excise and Customs",
            "Central Revenues Building, I.P. Estate, New Delhi-110 109\n" +
                    "Contact Detail 011-23379331 Fax No.: 011-23370744",
                "https://www.google.co.in/maps/place/Central+Excise+And+Custom+Department+Office/@28.6261498,77.2444931,15z/data=!4m2!3m1!1s0x0:0xd17d9579b7091a14?sa=X&ved=0ahUKEwjs2dDmgprVAhVJVLwKHdspBHcQ_BIIdTAK"));

        tribunals.add(new OtherTribunal("Central Sales Tax Appellate Authority (CSTAA)",
                "Address-- 5th Floor, NDMC Buildings, Yashwant Place, Satya Marg, Chanaykyapuri, New Delhi-110 021\n" +
                        "Contact Detail:011 2611 7792",
                "https://www.google.co.in/maps/place/Central+Sales+Tax+Appellate+Authority/@28.5854412,77.189414,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d7cd8b20375:0xc2462273d0207872!8m2!3d28.5854412!4d77.1916027"));

        tribunals.add(new OtherTribunal("Competition Appellate Tribunal (CAT)",
                "Address Competition Appellate Tribunal, Kota House Annexe, No. 1 Shahjhan Road, New Delhi" +
                        "-110 011\n" +
                        "Contact Detail 011-23388929 Email: info@compat.nic.in",
                "https://www.google.co.in/maps/place/Competition+Appellate+Tribunal/@28.6051863,77.2249387,15z/data=!4m5!3m4!1s0x0:0x12f4a69f82a2e0c2!8m2!3d28.6051863!4d77.2249387"));

        tribunals.add(new OtherTribunal("Copyright Board",
                "Address--G-30, August Kranti Bhawan, Bhikaji Cama Place, New Delhi-110 066\n" +
                        "Contact Detail==011-26100118, 011-26100119 Email: copyright@nic.in",
                "https://www.google.co.in/maps/place/Copyright+Office/@28.566644,77.1865308,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfd4b00000001:0x522b2596a5c10ecc!8m2!3d28.566644!4d77.1887195"));

        tribunals.add(new OtherTribunal("Customs Excise And Service Tax Appellate Tribunal",
                "Address-- Customs, Excise & Service Tax Appellate Tribunal West Block No.2, R.K. Puram, " +
                        "New Delhi–110 066\n" +
                        "Contact Detail :\n"+
                        "Central Registry: 011-26103494 Customs & Service Tax (DB): 011-26103624 "+
                        "Excise (DB): 011-26108156 Single Member Matters: 011-26108518 Registrar: 011-26109589 " +
                        "AR-Admin: 011-26108474",
                "https://www.google.co.in/maps/place/Customs+Excise+And+Service+Tax+Appellate+Tribunal/@28.566275,77.1787523,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1d9b89f38451:0x287fec7a26c82807!8m2!3d28.566275!4d77.180941"));

        tribunals.add(new OtherTribunal("Cyber Appellate Tribunal",
                "Address-- Jeevan Bharti (L.I.C.) Building, Ground Floor, Outer Circle, Connaught Place, " +
                        "New Delhi–110 001\n" +
                        "Contact Detail--011-23355881 Fax No.: 011-23354689",
                "https://www.google.co.in/maps/place/Cyber+Appellate+Tribunal/@28.6295556,77.2183047,15z/data=!4m5!3m4!1s0x0:0x4726c280ce16e837!8m2!3d28.6295556!4d77.2183047"));

        tribunals.add(new OtherTribunal("Debt Recovery Appellate Tribunal",
                "Address-- Delhi- Apartment No. 318, 3rd Floor, Samrat Hotel, Chankyapuri, New Delhi-110 021.\n" +
                        "Contact Detail--011-24106691 Email : dratdelhi-dfs@nic.in",
                "https://www.google.co.in/maps/place/Debt+Recovery+Tribunal/@28.6238494,77.2136076,15z/data=!4m5!3m4!1s0x0:0x516c51280a2decbe!8m2!3d28.6238494!4d77.2136076"));

        tribunals.add(new OtherTribunal("Delhi School Tribunal",
                "Address: West Vinod Nagar, Timarpur, Delhi, 110007\n" +
                        "Contact Detail: 011 2381 0868",
                "https://www.google.co.in/maps/place/Delhi+School+Tribunal/@28.7056529,77.2211799,15z/data=!4m5!3m4!1s0x0:0x67119ac45807cc02!8m2!3d28.7056529!4d77.2211799"));

        tribunals.add(new OtherTribunal("Department of justice Deputy Secretary (Admn)",
                "Address-- Room No. 34-A Jaisalmer House 26, Mansingh Road, New Delhi-110011.\n" +
                        "Contact Detail--Office: +91-11-23072136 Telefax: +91-11-23072552 Email: ks[dot]jayachandran[at]gov[dot]in ",
                "https://www.google.co.in/maps/place/Jaisalmer+House/@28.6078506,77.2229862,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2c46ed8eed9:0x53d9c7ee5bdb5690!8m2!3d28.6078506!4d77.2251749"));

        tribunals.add(new OtherTribunal("Employees Provident Fund Appellate Tribunal",
                "Address 4th Floor, Core 2, SCOPE Minar, Laxmi Nagar, Delhi- 110 092\n"+
                        "Contact Detail:011- 22043106, 22048644 Fax No,: 011-22043071 Email: epfat@epfindia.gov.in",
                "https://www.google.co.in/maps/search/4th+Floor,+Core+2,+SCOPE+Minar,+Laxmi+Nagar,+Delhi-110092"));

        tribunals.add(new OtherTribunal("Film Certification Appellate Tribunal",
                "Address--Room No. 970, 9th Floor, Soochna Bhawan, CGO Complex, Lodhi Road, " +
                        "New Delhi-110 003\n" +
                        "Contact Detail:011-24367760",
                "https://www.google.co.in/maps/place/Soochna+Bhawan/@28.5853932,77.236701,17z/data=!3m1!4b1!4m5!3m4!1s0x390ce2efe94acb4d:0x25e3825a01c98ded!8m2!3d28.5853932!4d77.2388897"));

        tribunals.add(new OtherTribunal("Income Tax Appellate Tribunal",
                "Address Pratishtha Bhavan, 3rd & 4th Floors, 101, M. K. Road, Mumbai-400 020\n"+
                        "Contact Detail:022-22033848 E-Mail: itcell.ho@itat.nic.in",
                "https://www.google.co.in/maps/place/Income+Tax+Appellate+Tribunal/@18.939912,72.8272925,15z/data=!4m5!3m4!1s0x0:0xc789e7032a917e2c!8m2!3d18.939912!4d72.8272925"));

        tribunals.add(new OtherTribunal("INTELLECTUAL PROPERTY OFFICERS",
            "Shri.Chaitanya Prasad, IAS Controller General of Patents," +
                    "Designs & Trade Marks,Bhoudhik Sampada Bhavennear," +
                    "Antop Hill Head Post Office,S.M.Road Antoop Hill,Mumbai-400037\n" +
                    "Website www.ipindia.nic.in",
                "https://www.google.co.in/maps/place/Indian+Patent+Office/@19.0247966,72.8620469,17z/data=!3m1!4b1!4m5!3m4!1s0x3be7cf3ac7bd43d9:0xc9dd759b495115a!8m2!3d19.0247966!4d72.8642356"));

        tribunals.add(new OtherTribunal("Insurance Regulatory and Development Authority (IRDA)",
                "Address 3rd Floor, Parisrama Bhavan, Basheer Bagh, Hyderabad," +
                        " Telangana-500 004.\n"+
                        "Contact Detail 040-23381100 Fax No.: 040-66823334",
                "https://www.google.co.in/maps/place/Insurance+Regulatory+and+Development+Authority+of+India/@17.4015648,78.4727144,17z/data=!3m1!4b1!4m5!3m4!1s0x3bcb92fe0d8e8471:0x21e2694a6585e31d!8m2!3d17.4015648!4d78.4749031"));

        tribunals.add(new OtherTribunal("Intellectual Property Appellate Board",
                "Address Annex-I, Guna Complex, II Floor, 443 Anna Salai, Teynampet, Chennai-600 018 \n"+
                "Contact Detail: 044-24328902, 044-24328903, 044-24328905 "+
                "E-mail: ipab.tn@nic.in",
                "https://www.google.co.in/maps/place/Intellectual+Property+Appellate+Board/@13.0375682,80.2469516,15z/data=!4m5!3m4!1s0x0:0x81927944d8496ce1!8m2!3d13.0375682!4d80.2469516"));

        tribunals.add(new OtherTribunal("Intellectual Property Office",
                "Intellectual Property Office Building ,Plot No-32,Sector-14,Dwarka, New Delhi-110075  \n" +
                        "Contact Detail: 011-28034304-05, 011-28034317 Fax: 011-28034315 "+
                        "E-mail: delhi-patent@nic.in",
                "https://www.google.co.in/maps/place/Intellectual+Property+India/@28.5985942,77.0240816,17z/data=!3m1!4b1!4m5!3m4!1s0x390d1ab15c129a51:0x1a594b3f7fb45611!8m2!3d28.5985942!4d77.0262703"));

        tribunals.add(new OtherTribunal("National Company Law Appellate Tribunal",
                "Address--B’ Wing, 3rd floor, Paryavaran Bhawan, C.G.O Complex, Lodhi Road, " +
                        "New Delhi-110 003 \n" +
                    "Contact Details ---011-24306821 Fax No.: 011-24306824\n" +
                    "E-mail: registrar-nclat@gov.in",
                "https://www.google.co.in/maps/place/National+Company+Law+Appellate+Tribunal+(NCLAT)/@28.5895062,77.2363523,15z/data=!4m5!3m4!1s0x0:0x4e82900fd6bced6d!8m2!3d28.5895062!4d77.2363523"));

        tribunals.add(new OtherTribunal("National Company Law Tribunal",
                "Address Block No. 3, Ground Floor, 6th,7th & 8th Floor," +
                " CGO Complex, Lodhi Road, New Delhi-110 003\n" +
                        "Contact Detail 011-24361688 Fax No.: 011-24363797 (President) ," +
                " 011-24361235 (Secretariat)",
                "https://www.google.co.in/maps/place/National+Company+Law+Appellate+Tribunal+(NCLAT)/@28.5895062,77.2363523,15z/data=!4m5!3m4!1s0x0:0x4e82900fd6bced6d!8m2!3d28.5895062!4d77.2363523"));

        tribunals.add(new OtherTribunal("National Green Tribunal",
                "Address-- Faridkot House, Copernicus Marg, New Delhi-110 001\n" +
                        "Contact Detail-- 011-23043501(RG Office), 011-23043544 (Judicial), " +
                        "011-23043548 (Judicial), 011-23043521 (Administration) Fax No.: 011-23077931, 011-23043515 (Administration)" +
                        " Email: rg.ngt@nic.in, ngt.admn@gmail.com",
                "https://www.google.co.in/maps/place/National+Green+Tribunal/@28.6186751,77.2306892,15z/data=!4m5!3m4!1s0x0:0x93434df49724a6de!8m2!3d28.6186751!4d77.2306892"));

        // Unlike every other entry, the details here form a single line with no newline and no
        // contact line, so this row shows only the address.
        tribunals.add(new OtherTribunal("Railway Claims Tribunal",
                "Address: 13/15, Mall Road, Mahatma Gandhi Marg, Banarsi Das Estate, Timarpur, Delhi, 110054",
                "https://www.google.co.in/maps/place/Railway+Claims+Tribunal/@28.6942464,77.217772,15z/data=!4m2!3m1!1s0x0:0x46341ab567f3fa55?sa=X&ved=0ahUKEwj8m7X4_JnVAhXGbrwKHTKtCO8Q_BIIZDAK"));

        tribunals.add(new OtherTribunal("Securities and Exchange Board of India (SEBI)",
                "Address--Plot No.C4-A,'G' Block, Bandra Kurla Complex, Bandra (East), Mumbai-400 051\n" +
                    "Contact Detail---022-26449000 / 40459000 Fax No.: 022-26449019-22 / 40459019-22 Toll Free Investor Helpline: 1800 22 7575\n" +
                    "E-mail : sebi@sebi.gov.in",
                "https://www.google.co.in/maps/place/Securities+And+Exchange+Board+Of+India/@19.0615193,72.8606954,15z/data=!4m5!3m4!1s0x0:0x1363d28d0c41cf90!8m2!3d19.0615193!4d72.8606954"));

        tribunals.add(new OtherTribunal("Securities Appellate Tribunal (SAT)",
                "Address Earnest House, 14th floor, NCPA Marg, Nariman Point," +
                        " Mumbai-400 021.\n"+
                        "Contact Detail 022-22837062, 022-22837061, 022-22021520 " +
                        "Fax No.: 022-22021341\n" + "E-mail: registrar-sat@nic.in",
                "https://www.google.co.in/maps/place/Securities+Appellate+Tribunal/@18.9250776,72.8209793,15z/data=!4m5!3m4!1s0x0:0xaf3c5f725abaca38!8m2!3d18.9250776!4d72.8209793"));

        tribunals.add(new OtherTribunal("Telecom Disputes Settlement & Appellate Tribunal (TDSAT)",
                "Address-- Room No.482 (4th Floor), Hotel Samrat, Chanakyapuri," +
                        " Kautilya Marg, New Delhi-110 021\n" +
                        "Contact Details-- 011-24103873, 26876882, 26873411 " +
                        "Fax No.: 011-24105171, 011-24122218 E-mail: tdsat@nic.in",
                "https://www.google.co.in/maps/place/TDSAT/@28.5968794,77.1974583,15z/data=!4m5!3m4!1s0x0:0x887159e1708f5794!8m2!3d28.5968794!4d77.1974583"));

        tribunals.add(new OtherTribunal("Telecom Regulatory Authority of India (TRAI)",
                "Address Mahanagar Doorsanchar Bhawan (next to Zakir Hussain College) " +
                        "Jawaharlal, Nehru Marg (Old Minto Road), New Delhi-110 002\n" +
                "Contact Detail 011-23236308 (Reception) Fax No.: 011-23213294(Reception)\n" +
                        "E-mail: ap@trai.gov.in",
                "https://www.google.co.in/maps/place/Telecom+Regulatory+Authority+of+India/@28.640553,77.2271597,17z/data=!3m1!4b1!4m5!3m4!1s0x390cfcdf40000001:0xd0b97bcf9bbe7e20!8m2!3d28.640553!4d77.2293484"));

        // getContext() is non-null here because loadTribunals is only called from onCreateView,
        // while the fragment is attached to its host; calling it after detach would hand null to
        // the adapter.
        adapter = new DsccAdapter(getContext(), tribunals);
        // Setting the adapter is what makes the rows appear; until this line the ListView has
        // nothing to show.
        listView.setAdapter(adapter);
    }

    /**
     * Called because of setHasOptionsMenu(true) in onCreateView; it adds the search item and
     * routes its text changes to the adapter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds this fragment's items to the menu supplied by the host, which may already hold the
        // activity's own items.
        inflater.inflate(R.menu.menu_commission_and_tribunals, menu);
        // Assumes menu_commission_and_tribunals defines menu_search; if it does not, item is null
        // and the next line throws NullPointerException.
        MenuItem item = menu.findItem(R.id.menu_search);
        // The cast requires the item's action view to be an android.widget.SearchView; any other
        // class, such as the support library SearchView, would raise ClassCastException.
        SearchView searchView = (SearchView) item.getActionView();
        // The listener is an anonymous inner class, so it reads the fragment's adapter field at
        // each call rather than holding a copy; a later loadTribunals therefore makes it filter
        // the newest adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened while typing, so submit adds nothing here.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including when the text is cleared to an empty string,
                // so the adapter receives the whole current query each time rather than only the
                // change. It relies on adapter having been set by loadTribunals.
                adapter.filter(newText);
                // false tells the SearchView the change was not consumed, so it can still carry
                // out its own handling of the new text.
                return false;
            }
        });

        // The superclass is called after the items are added, keeping the default menu handling;
        // it does not remove anything inflated above.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No item id has a case, so every selection, the search item included, falls through to
        // the superclass call below.
        switch (item.getItemId()){

        }
        // Fragment's default implementation returns false, which leaves the selection for the
        // activity or other fragments to handle.
        return super.onOptionsItemSelected(item);
    }
}
