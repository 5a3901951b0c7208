/*
 * Shows a fixed page of membership admission rules and fees. onCreate inflates the layout, turns
 * on the action bar's Up arrow and sets the title, then initViews fills the two text views with
 * hard-coded strings. Tapping Up reaches onOptionsItemSelected, which finishes the activity so the
 * user returns to whichever screen opened it.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.solteto.dhcba.R;

public class AdmissionGuidelines extends AppCompatActivity {
    TextView titleView,bodyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_guidelines);
        // getSupportActionBar returns null when the theme gives no action bar, so this call relies
        // on the activity's theme supplying one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Admission Guidelines");
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; called
     * earlier, both lookups return null and setText would throw.
     */
    void initViews(){
        titleView=(TextView)findViewById(R.id.textViewTitle);
        bodyView=(TextView)findViewById(R.id.textViewText);

        titleView.setText("Guidelines for Filling up Admission form for New Members :");
        // The whole rules text is one string. Each "\n\n" pair makes the blank line between
        // numbered rules and fee bullets, so any change to a rule or fee is made in this literal.
        bodyView.setText("1. The Proposer and the first Seconder have to be members of the Northfield Advocates Society of not less than ten years standing. \n\n" +
                "2. The other ten Seconders must also be members of Northfield Advocates Society with not less than five years standing.\n\n " +
                "3. The Proposer, first seconder and other 10 seconds are should not be in arrears of subscription or any other due towards the NAS .\n\n" +
                "4. Enrolment / Admission fee is Rs.2500/-, for Lawyers who are below 30 years of age, Rs.5000/- for Lawyers above 30 years of age and Rs.10,000/- for Senior Advocates." +
                " One Year’s subscription shall also be payable along with application for membership. \n\n" +
                "Membership Form & Rules : Rs.250.\n" +
                "Re-admission Fees Rs.5000/-. \n\n" +
                "5. The Revised Monthly subscription is as follows: \n\n" +
                "• Members below 5 years of practice - Rs.100/- per month. \n\n" +
                "• Members having 5-10 years of practice - Rs.150/- per month.\n\n" +
                "• Members having 10-20 years of practice - Rs.200/- per month.\n\n" +
                "• Members having 20-25 years of practice - Rs.250/- per month. \n\n" +
                "• Members above 25 years of practice - Rs.300/- per month.\n\n" +
                "• Designated Senior - Rs.1000/- per month. \n\n" +
                "• Cause list - Rs.300/- per month. \n\n" +
                "• The above schedule shall be effective w.e.f. Ist July, 2010. \n\n");



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives the Up arrow; any other item falls
        // through to the superclass unchanged.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
