/*
 * Shows one word and its meaning, both read from the launching Intent's "word" and "meaning"
 * extras. The meaning is rendered as HTML in a WebView, and the container layout slides in with an
 * animation when the screen opens.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solteto.dhcba.R;

public class MeaningActivity extends AppCompatActivity {

    TextView wordView;
    WebView meaningView;
    String meaning, word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Meaning");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.cl1);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_animation);
        linearLayout.startAnimation(animation);

        Intent intent = getIntent();
        meaning = intent.getStringExtra("meaning");
        word = intent.getStringExtra("word");

        // Every "?" in the meaning text is shown as a bullet character instead.
        meaning = meaning.replace("?", "•");

        wordView = (TextView) findViewById(R.id.textViewWord);
        wordView.setText(word);

        meaningView = (WebView) findViewById(R.id.textViewMeaning);

        // The meaning is wrapped in a justified paragraph with black text and a leading line
        // break, so any HTML tags inside the extra are rendered rather than shown literally.
        meaningView.loadDataWithBaseURL(null, "<p style=\"text-align: justify\"><font color=\"black\"><br>" +
                meaning + "</p>", "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes this screen, and the item is still passed on to the
        // superclass afterwards.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
