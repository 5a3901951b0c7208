/*
 * Shows the backend's terms page in a WebView with JavaScript enabled, and covers each page load
 * with a progress dialog. ProgressWebViewClient opens the dialog when a page starts and dismisses
 * it when the page finishes.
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

public class TermsAndConditionsActivity extends AppCompatActivity {

    WebView webView;
    String termsUrl="https://api.backend.example/terms_conditions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Terms And Conditions");

        webView=(WebView)findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());
        // setWebViewClient keeps only the last client, so the progress client replaces the plain
        // one set just above.
        webView.setWebViewClient(new ProgressWebViewClient());

        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(termsUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ties a progress dialog to each page load, including links opened inside the view, since no
     * override sends them elsewhere.
     */
    public class ProgressWebViewClient extends WebViewClient {

        ProgressDialog progressDialog=null;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            // A fresh dialog is created on every page start and replaces the field, so
            // onPageFinished dismisses the most recent one; it stays cancelable, its default. An
            // earlier load's dialog, as on a redirect, is dismissed first.
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog=new ProgressDialog(TermsAndConditionsActivity.this);
            progressDialog.setMessage("Page is loading..");
            progressDialog.show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            progressDialog.dismiss();

        }
    }
}
