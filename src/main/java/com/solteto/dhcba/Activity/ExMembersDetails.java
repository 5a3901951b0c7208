/*
 * Shows the contact details of one ExMember handed over by the launching screen under the extra
 * key "userClicked". onCreate calls bindViews, which looks up the views, reads the member and
 * starts loading its photo. It then calls populateDetails, which fills each text field and shows
 * "N/A" for empty values. Tapping the mobile number places a call directly, but only when the
 * CALL_PHONE permission is already granted.
 */
package com.solteto.dhcba.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.ExMember;
import com.squareup.picasso.Picasso;

public class ExMembersDetails extends AppCompatActivity {

    ExMember member;
    TextView nameView;
    TextView houseNumberView;
    TextView residencePhoneView;
    TextView officeAddressView;
    TextView officePhoneView;
    TextView chamberAddressView;
    TextView chamberPhoneView;
    TextView mobileView;
    TextView emailView;
    ImageView photoView;
    /**
     * Must run before populateDetails, because member is assigned here and populateDetails reads
     * it.
     */
    void bindViews()
    {
        photoView = (ImageView) findViewById(R.id.image);
        nameView = (TextView) findViewById(R.id.textView_Name);
        houseNumberView = (TextView) findViewById(R.id.textView_House_Number);
        residencePhoneView = (TextView) findViewById(R.id.textView_Residence_Phone);
        officeAddressView = (TextView) findViewById(R.id.textView_Office_Address);
        officePhoneView = (TextView) findViewById(R.id.textView_Office_Phone);
        chamberAddressView = (TextView) findViewById(R.id.textView_Chamber_Address);
        chamberPhoneView = (TextView) findViewById(R.id.textView_Chamber_Phone);
        mobileView = (TextView) findViewById(R.id.textView_Contact_Number);
        emailView = (TextView) findViewById(R.id.textView_Email_Address);

        // ExecutiveMembers puts the tapped ExMember under this key as a Serializable extra.
        member = (ExMember)getIntent().getSerializableExtra("userClicked");
        Log.i("user",member.toString());
        // Picasso loads the image URL in the background. fit() scales the image to photoView's
        // measured size, so the load waits until the view has been laid out.
        Picasso.with(getApplicationContext()).load(member.getImage()).fit().into(photoView);
        mobileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials straight away rather than opening the dialer with the number
                // filled in.
                Intent call = new Intent(Intent.ACTION_CALL);
                call.setData(Uri.parse("tel:"+member.getMobile()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without the permission, the tap returns silently; no permission request is made
                // here.
                if(ActivityCompat.checkSelfPermission(ExMembersDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(call);
            }
        });
    }

    void populateDetails()
    {

        // Each field follows the same rule: an empty string shows "N/A", any other value is shown
        // as is. Only the first address and phone of each kind are displayed, and Radd fills
        // houseNumberView. The "2"/"3" variants, extension number and info are not shown.
        if(member.getName().isEmpty())
        {
            nameView.setText("N/A");
        }else {
            nameView.setText(member.getName());
        }
        if(member.getRadd().isEmpty())
        {
            houseNumberView.setText("N/A");
        }else {
            houseNumberView.setText(member.getRadd());
        }
        if(member.getRphone().isEmpty())
        {
            residencePhoneView.setText("N/A");
        }else {
            residencePhoneView.setText(member.getRphone());
        }
        if(member.getOadd().isEmpty())
        {
            officeAddressView.setText("N/A");
        }else {
            officeAddressView.setText(member.getOadd());
        }
        if(member.getOphone().isEmpty())
        {
            officePhoneView.setText("N/A");
        }else {
            officePhoneView.setText(member.getOphone());
        }
        if(member.getCadd().isEmpty())
        {
            chamberAddressView.setText("N/A");
        }else {
            chamberAddressView.setText(member.getCadd());
        }
        if(member.getCphone().isEmpty())
        {
            chamberPhoneView.setText("N/A");
        }else {
            chamberPhoneView.setText(member.getCphone());
        }
        if(member.getMobile().isEmpty())
        {
            mobileView.setText("N/A");
        }else {
            mobileView.setText(member.getMobile());
        }
        if(member.getEmail().isEmpty())
        {
            emailView.setText("N/A");
        }else {
            emailView.setText(member.getEmail());
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_members_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindViews();
        populateDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
