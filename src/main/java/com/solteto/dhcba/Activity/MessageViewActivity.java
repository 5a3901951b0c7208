package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solteto.dhcba.R;

/*
    This activity is for opening a selected message(notice) after its selection from MessagesActivity
    Additionally,this activity receives the Title and text of Message from intent extras
 */
public class MessageViewActivity extends AppCompatActivity {

    TextView messageText;
    String message;
    String title;
    WebView webView;
    int signal = 0;
    ScrollView scrollView;
    android.content.Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //For showing back arrow on Action Bar
        webView = (WebView) findViewById(R.id.webView);
        messageText = (TextView) findViewById(R.id.tvMessage);
        scrollView = (ScrollView) findViewById(R.id.scrollMessage);

        /*
            Receiving data from previous(Messages) activity through intent
         */

        intent = getIntent();
        //Getting the integer value from calling activity whether to show plain text or HTML
        signal = intent.getIntExtra("activitySignal",0);
        // Only FIRDetailsActivity puts "activitySignal" (1, for plain text); the other screens
        // that start this one leave it out, so signal stays 0 and the HTML branch is taken.
        message = intent.getStringExtra("message");
        title = intent.getStringExtra("title");
        setTitle(title);

        // Any value other than 1, including the default 0, falls through to the WebView branch.
        if(signal == 1)    //if signal is 1 ,it receives text

        {
            scrollView.setVisibility(View.VISIBLE);
            messageText.setText(message);
            webView.setVisibility(View.GONE);
        }
        else   //Otherwise, the text is shown as HTML in the WebView
        {
            // Exactly one of the ScrollView and WebView is visible at a time, so the layout never
            // shows both.
            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

           //Applying html tags on the WebView for making it justified
            webView.loadDataWithBaseURL(null, "<p style=\"text-align: justify\"><font color=\"black\"><br>"
                    +message.trim()+"</p>", "text/html", "UTF-8", null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // The home id is the back arrow enabled in onCreate; finishing returns to the notice list.
        if(item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
