/*
 * Displays a static screen: onCreate inflates its layout and sets the action-bar title, with no
 * data loading or click handling.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solteto.dhcba.R;

public class BenifitsUtilities extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benifits_utilities);

        setTitle("Benefits Utilities");

    }
}
