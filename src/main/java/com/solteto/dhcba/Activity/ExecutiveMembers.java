/*
 * Downloads the executive committee listing with Volley and shows it in a searchable grid; tapping
 * a member opens ExMembersDetails. onCreate binds bannerView, then setupViews creates the member
 * list, request queue and progress dialog, and loadMembers queues a GET. The response handler
 * loads the banner image, turns each "details" entry into an ExMember added to members, installs
 * an ExMemberAdapter and the click listener, and dismisses the dialog. The search box forwards
 * each change of text to adapter.filter. The slider and page-change callbacks are empty.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.ExMemberAdapter;
import com.solteto.dhcba.model.ExMember;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutiveMembers extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    GridView membersGrid;
    ArrayList<ExMember> members;
    /**
     * This initial instance is replaced by a new ExMember for every parsed entry.
     */
    ExMember member = new ExMember();
    ExMemberAdapter adapter;
    ImageView bannerView;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * This field and those below are scratch holders for the entry currently being parsed and
     * carry meaning only inside the parse loop.
     */
    String info;
    String memberId;
    String chamberPhone;
    String memberId2;
    String name;
    String officeAddress;
    String residenceAddress;
    String chamberAddress;
    String chamberAddress2;
    String chamberAddress3;
    String chamberPhone2;
    String chamberPhone3;
    String email;
    String extensionNo;
    String houseNumber;
    String image;
    String mobile;
    String officeAddress2;
    String officePhone;
    String officePhone2;
    String residenceAddress2;
    String residencePhone;
    String residencePhone2;

    /**
     * Must run after setContentView. The dialog is shown before the request is queued and is
     * dismissed only by a successful parse.
     */
    void setupViews()
    {
        membersGrid = (GridView) findViewById(R.id.executiveMembersGridView);

        members = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        loadMembers();

    }

    void loadMembers()
    {
        // Volley delivers onResponse on the main thread, so the handler can update views and
        // members directly.
        StringRequest membersRequest = new StringRequest(Request.Method.GET, "https://www.sample-bar.example/executiveCommittee", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("testMember",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.i("testMember"," 1 : "+jsonObject.toString());

                    // Expects an object holding a "banner" string and a "details" array. A missing
                    // key throws JSONException and jumps to the catch, which skips the adapter
                    // setup and the dialog dismissal.
                    String banner = jsonObject.getString("banner");

                    JSONArray jsonArray = jsonObject.getJSONArray("details");

                    Picasso.with(getApplicationContext()).load(banner).into(bannerView);

                    Log.i("testMember1",banner);

                    Log.i("testMember2",jsonArray.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject entry = (JSONObject) jsonArray.get(i);

                        // Key case must match the server exactly: Cphone, ID, ID2, Name, Oadd,
                        // Ophone and Radd are capitalised, the rest are lower case. Any missing
                        // key ends the loop through the catch, leaving earlier members in the list
                        // but no adapter set.
                        chamberPhone = entry.getString("Cphone");

                        memberId = entry.getString("ID");

                        memberId2 = entry.getString("ID2");

                        name = entry.getString("Name");

                        officeAddress = entry.getString("Oadd");

                        officePhone = entry.getString("Ophone");

                        residenceAddress = entry.getString("Radd");

                        chamberAddress = entry.getString("cadd");

                        chamberAddress2 = entry.getString("cadd2");

                        chamberAddress3 = entry.getString("cadd3");

                        chamberPhone2 = entry.getString("cphone2");

                        chamberPhone3 = entry.getString("cphone3");

                        email = entry.getString("email");

                        extensionNo = entry.getString("eno");

                        houseNumber = entry.getString("hno");

                        image = entry.getString("image");

                        info = entry.getString("info");

                        mobile = entry.getString("mobile");

                        officeAddress2 = entry.getString("oadd2");

                        officePhone2 = entry.getString("ophone2");

                        residenceAddress2 = entry.getString("radd2");

                        residencePhone = entry.getString("rphone");

                        residencePhone2 = entry.getString("rphone2");

                        // The arguments are passed in the same order they are read from the JSON,
                        // which must match the parameter order of the ExMember constructor.
                        member = new ExMember(chamberPhone, memberId, memberId2, name, officeAddress, officePhone, residenceAddress, chamberAddress, chamberAddress2, chamberAddress3, chamberPhone2, chamberPhone3, email, extensionNo, houseNumber, image, info, mobile, officeAddress2, officePhone2, residenceAddress2, residencePhone, residencePhone2);

                        members.add(member);

                        Log.i("testMembers",members.toString());
                    }
                    // The adapter is built once, after every entry has been added, over the same
                    // members list the click listener reads.
                    adapter = new ExMemberAdapter(ExecutiveMembers.this, members);

                    membersGrid.setAdapter(adapter);

                    membersGrid.setOnItemClickListener(itemClickListener);

                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // On a network error the dialog is closed and the grid is left without an adapter.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(ExecutiveMembers.this, "Some problem in connectivity.", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts with a 50,000 ms timeout and allows one retry. Volley adds timeout × 1.0 before
        // the retry, so the retry waits 100,000 ms, giving roughly 150 s in the worst case.
        membersRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        // Clearing Volley's cache means the listing is fetched from the network rather than served
        // from a stored response.
        requestQueue.getCache().clear();
        requestQueue.add(membersRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executive_members);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Bound before setupViews because the response handler loads the banner into this view.
        bannerView = (ImageView) findViewById(R.id.imageView);
        setTitle("Executive Committee");
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.menuSearch);

        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Passes the query lowercased and trimmed on every change. Returning false leaves
                // the SearchView's default handling in place.
                adapter.filter(newText.toLowerCase().trim());
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * These four overrides exist only to satisfy the slider and page-change interfaces and do
     * nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The chosen ExMember is sent as a Serializable extra under "userClicked", the key
            // ExMembersDetails reads.
            ExMember user = members.get(position);
            Intent exMemberDetail = new Intent(ExecutiveMembers.this,ExMembersDetails.class);
            exMemberDetail.putExtra("userClicked",user);
            startActivity(exMemberDetail);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
