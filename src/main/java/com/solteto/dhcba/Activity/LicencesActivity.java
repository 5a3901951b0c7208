/*
 * Shows the licences page under its own Toolbar, which is installed as the action bar. The Up
 * arrow and the back key both close the screen through onBackPressed, and the hardware menu key is
 * swallowed.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.solteto.dhcba.R;

public class LicencesActivity extends AppCompatActivity {


	private Toolbar toolbar;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.licenses);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setTitle(R.string.title_activity_licenses);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The Toolbar's navigation icon is wired directly to back, so Up behaves exactly like the
		// back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the MENU key as handled, so it never reaches the default handling
		// that would open an options menu.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			//do nothing
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
