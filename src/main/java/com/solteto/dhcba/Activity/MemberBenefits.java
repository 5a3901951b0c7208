/*
 * Displays the static member-benefits layout and does nothing beyond inflating it.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solteto.dhcba.R;

public class MemberBenefits extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_benefits);
    }
}
