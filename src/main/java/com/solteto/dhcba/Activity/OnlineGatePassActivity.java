/*
 * Shows a public visitor-booking web page in an embedded WebView with JavaScript and zoom controls
 * on. The WebViewClient puts up a non-cancelable "Please Wait..." dialog each time a page starts
 * loading and removes it when the page finishes. The up arrow closes the screen.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solteto.dhcba.R;

public class OnlineGatePassActivity extends AppCompatActivity {
    WebView webView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_gate_pass);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Online Gate Pass");
        webView =(WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // This relies on onPageStarted having already created the dialog for this load.
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null) progressDialog.dismiss(); // an earlier load's, as on a redirect
                // The dialog cannot be cancelled, so the user waits until onPageFinished removes
                // it.
                progressDialog = ProgressDialog.show(OnlineGatePassActivity.this, null,"Please Wait...");
                progressDialog.setCancelable(false);
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.loadUrl("http://www.evisitordhc.gov.in/evisitordhcweb/WebVisitorBookingNew.aspx");
        // These settings lay the page out at its wide viewport width and then zoom out so that
        // whole width fits on the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate, and finishing returns to the previous
        // screen.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
