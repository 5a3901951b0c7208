/*
 * Shows a screen built wholly from its layout; onCreate inflates it and does nothing else.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solteto.dhcba.R;

public class CaseFilingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_filing);
    }
}
