/*
 * Shows a web page inside the app, with an up arrow that closes the screen. The "Clicked" string
 * extra of the starting intent becomes the title and also decides which page, if any, is loaded.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solteto.dhcba.R;

public class WebViewDSC extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_dsc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String clicked = getIntent().getStringExtra("Clicked");
        setTitle(clicked);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled, and the plain WebViewClient keeps followed links inside this
        // view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Only the exact value "NCDRC" loads a page; with any other value the view stays blank.
        if (clicked.equals("NCDRC")) {
            webView.loadUrl("http://ncdrc.nic.in/");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and the item still goes
        // on to the superclass after finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
