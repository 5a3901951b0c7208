/*
 * Shows the document whose address comes in the "link" extra by loading it through the Google Docs
 * embedded viewer in a WebView. A loading dialog is up at start and on every in-page navigation,
 * and is dismissed when a page finishes.
 */
package com.solteto.dhcba.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solteto.dhcba.R;

public class OrdersViewActivity extends AppCompatActivity {
    WebView webView;
    Activity activity;
    String link;
    ProgressDialog progressDialog;
    /**
     * The link is appended as is to the viewer's url parameter.
     */
    String viewerUrl = "http://docs.google.com/gview?embedded=true&url=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView)findViewById(R.id.webView);
        link = getIntent().getStringExtra("link");
        Log.i("linkIntent",link);
        activity=this;
        // Shown before any load starts. The first onPageFinished dismisses it.
        progressDialog = ProgressDialog.show(activity,"Loading", "Please wait...", true);
        progressDialog.setCancelable(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressDialog.show();
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(viewerUrl+link);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
