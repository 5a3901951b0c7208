/*
 * Shows the privacy policy as a web page inside the app, with JavaScript on, and keeps a progress
 * dialog up while each page loads. onCreate sets up the WebView and its clients before loading, so
 * the first load already reports to PolicyPageClient.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solteto.dhcba.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView webView;
    String url="https://www.backend.example/privacy_policy";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Privacy Policy");
        webView= (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Replaces the plain client set above
        webView.setWebViewClient(new PolicyPageClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Loading begins here. The page's start and finish events then reach PolicyPageClient,
        // which raises and drops the dialog.
        webView.loadUrl("https://backend.example/privacy_policy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen; the superclass still receives the item.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Shows a progress dialog while a page loads
    public class PolicyPageClient extends WebViewClient {
        /**
         * Holds the dialog for the load in progress; null until the first page starts.
         */
        ProgressDialog progressDialog = null;
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressDialog != null) progressDialog.dismiss(); // an earlier load's, as on a redirect
            // Built on the activity rather than the WebView, so it can be shown as a window over
            // this screen.
            progressDialog = new ProgressDialog(PrivacyPolicyActivity.this);
            progressDialog.setMessage("Page is loading..");
            progressDialog.show();
        }
    }
}
