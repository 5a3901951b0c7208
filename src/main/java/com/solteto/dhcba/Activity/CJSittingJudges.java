/*
 * Shows a screen defined entirely by its layout; onCreate only inflates it and keeps the default
 * title.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solteto.dhcba.R;

public class CJSittingJudges extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjsitting_judges);
    }
}
