/*
 * Shows one judge's details, taken from the launching Intent. The designation goes into a text
 * view, the description is wrapped in justified HTML and shown in a WebView, and Picasso loads the
 * photo from the given URL. The Up button closes the screen.
 */
package com.solteto.dhcba.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.squareup.picasso.Picasso;

public class JudgesDescriptionActivity extends AppCompatActivity {

    String description,designation,imageUrl;
    TextView designationView;
    ImageView judgeImage;
    WebView webView;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judges_description);
        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Judge Details");

        designationView=(TextView)findViewById(R.id.txtDesignation);
        judgeImage=(ImageView)findViewById(R.id.imgJudges);
        webView=(WebView)findViewById(R.id.webView);

        Intent intent=getIntent();

        // The extras are read without defaults, so a missing key gives null; concatenating a null
        // description into the HTML renders the text "null".
        description=intent.getStringExtra("desc");
        designation=intent.getStringExtra("desig");
        imageUrl=intent.getStringExtra("img");

        Log.i("positionn",designation+"--"+description+imageUrl);

        designationView.setText(designation);
        String value = "<p style=\"text-align: justify\"><font color=\"black\"><br>" + description + "</p>";
        // A null base URL loads the markup as standalone data, with no base for relative links or
        // images in the description.
        webView.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
        // fit() scales the image to the ImageView's measured size, and the placeholder shows until
        // the download finishes.
        Picasso.with(context).load(imageUrl).fit().placeholder(R.drawable.photo_grid).into(judgeImage);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
