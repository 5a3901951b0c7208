/*
 * Shows the web page passed in the "url" intent extra in a WebView with JavaScript, DOM storage
 * and zoom controls enabled, and covers each page load with a progress dialog.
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

public class SittingJudgeDetails extends AppCompatActivity{

    WebView webView;
    String url;

    /**
     * Must run after setContentView, because it looks up the WebView in the inflated layout.
     */
    void initWebView() {
        webView = (WebView) findViewById(R.id.webViewHtml);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient());

        url = getIntent().getStringExtra("url");

        // This client is the one in effect when loading starts, so its dialog covers the first
        // page.
        webView.setWebViewClient(new PageLoadClient());

        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);
    }

    /**
     * Creates a new dialog on every page start and dismisses the latest one on finish. Redirects
     * can start more than one page, so an earlier dialog is dismissed before the next is made.
     */
    public class PageLoadClient extends WebViewClient {
        ProgressDialog loadingDialog = null;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingDialog != null) loadingDialog.dismiss();
            loadingDialog = new ProgressDialog(SittingJudgeDetails.this);
            loadingDialog.setTitle("Please wait");
            loadingDialog.setMessage("Page is loading..");
            loadingDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Get the menu item id.
        int id=item.getItemId();

        // The up arrow closes this screen and returns to the activity that started it.
        if(id==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitting_judge_details);

        // Enables the up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initWebView();
    }
}
