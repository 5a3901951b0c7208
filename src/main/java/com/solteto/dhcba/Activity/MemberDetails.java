/*
 * Shows the full record of one member, received as the serialized "userdetails" extra. onCreate
 * inflates the layout and then calls initViews, which looks up every view, reads the member, and
 * calls loadImage and then bindDetails. The lookups must come after setContentView or findViewById
 * finds nothing. loadImage fetches the photo with Picasso, and bindDetails fills each text view,
 * substituting placeholder text wherever a field is empty.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.MemberName;
import com.squareup.picasso.Picasso;

public class MemberDetails extends AppCompatActivity {

    ImageView imageView;
    TextView nameView, residenceAddressView, residencePhoneView, officeAddressView, officePhoneView,
            chamberAddressView, chamberPhoneView, contactNumberView, emailView, enrollmentView,
            houseNumberView;

    MemberName member;

    String enrollmentNumber;

    /**
     * Binds all views first and then fills them; loadImage and bindDetails both depend on member
     * being set here before they run.
     */
    void initViews() {
        imageView = (ImageView) findViewById(R.id.image);
        nameView = (TextView) findViewById(R.id.textView_Name);
        residenceAddressView = (TextView) findViewById(R.id.textView_Residence_Address);
        residencePhoneView = (TextView) findViewById(R.id.textView_Residence_PhoneNumber);
        officeAddressView = (TextView) findViewById(R.id.textView_Office_Address);
        officePhoneView = (TextView) findViewById(R.id.textView_Office_Phone);

        chamberAddressView = (TextView) findViewById(R.id.textView_Chamber_Address);
        chamberPhoneView = (TextView) findViewById(R.id.textView_Chamber_Phone);
        contactNumberView = (TextView) findViewById(R.id.textView_Contact_Number);
        emailView = (TextView) findViewById(R.id.textView_Email_Address);
        enrollmentView = (TextView) findViewById(R.id.textView_Enrollment_Number);
        houseNumberView = (TextView) findViewById(R.id.textView_House_Number);

        Intent intent = getIntent();
        // The member arrives as a Serializable extra, so the caller must put a MemberName under
        // "userdetails", as Members_Name_List does when a row is tapped.
        member = (MemberName) intent.getSerializableExtra("userdetails");
        Log.i("user", member.toString());

        loadImage();
        bindDetails();
    }

    void loadImage() {

        enrollmentNumber = member.getEno();

        String image;

        Log.i("imageCheck", member.getImage());

        // Spaces are stripped from the image address before loading, so "photos/a b.jpg" becomes
        // "photos/ab.jpg"; the user drawable shows in the view while the image loads.
        image = member.getImage().replace(" ", "");

        Picasso.with(this).load(image).placeholder(R.drawable.user).into(imageView);
    }

    /**
     * The residence, office and chamber pairs all follow the same rules. If both the address and
     * the phone are empty, the address reads "N/A" and the phone reads "Contact N/A ". If only the
     * address is empty, the address reads "N/A" and the real phone is shown. If only the phone is
     * empty, the address is shown and the phone becomes a single space. Single-value fields simply
     * fall back to "N/A".
     */
    void bindDetails() {
        if (member.getName().isEmpty()) {
            nameView.setText("N/A");
        } else {
            nameView.setText(member.getName());
        }

        // Example: Radd "" with Rphone "2345" gives a residence address of "N/A" and a residence
        // phone of "2345".
        if (member.getRadd().isEmpty()) {
            if (member.getRphone().isEmpty()) {
                residenceAddressView.setText("N/A");
                residencePhoneView.setText("Contact N/A ");
            } else {
                residenceAddressView.setText("N/A");
                residencePhoneView.setText(member.getRphone());
            }
        } else {
            residenceAddressView.setText(member.getRadd());

            if (member.getRphone().isEmpty()) {
                // A blank space, not "N/A", is shown when an address exists but its phone does
                // not.
                residencePhoneView.setText(" ");
            } else {
                residencePhoneView.setText(member.getRphone());
            }
        }


        if (member.getOadd().isEmpty()) {
            if (member.getOphone().isEmpty()) {
                officeAddressView.setText("N/A");
                officePhoneView.setText("Contact N/A ");
            } else {
                officeAddressView.setText("N/A");
                officePhoneView.setText(member.getOphone());
            }
        } else {
            officeAddressView.setText(member.getOadd());

            if (member.getOphone().isEmpty()) {
                officePhoneView.setText(" ");
            } else {
                officePhoneView.setText(member.getOphone());
            }
        }


        if (member.getCadd().isEmpty()) {
            if (member.getCphone().isEmpty()) {
                chamberAddressView.setText("N/A");
                chamberPhoneView.setText("Contact N/A ");
            } else {
                chamberAddressView.setText("N/A");
                chamberPhoneView.setText(member.getCphone());
            }
        } else {
            chamberAddressView.setText(member.getCadd());

            if (member.getCphone().isEmpty()) {
                chamberPhoneView.setText(" ");
            } else {
                chamberPhoneView.setText(member.getCphone());
            }
        }


        if (member.getMobile().isEmpty()) {
            contactNumberView.setText("N/A");
        } else {
            contactNumberView.setText(member.getMobile());
        }


        if (member.getEmail().isEmpty()) {
            emailView.setText("N/A");
        } else {
            emailView.setText(member.getEmail());
        }


        if (member.getEno().isEmpty()) {
            enrollmentView.setText("N/A");
        } else {
            enrollmentView.setText(member.getEno());
        }


        if (member.getHno().isEmpty()) {
            houseNumberView.setText("N/A");
        } else {
            houseNumberView.setText(member.getHno());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run after the layout is set, since it resolves every view by id.
        setContentView(R.layout.activity_member_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the details screen and returns to the previous one.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
