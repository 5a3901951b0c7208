/*
 * Shows fixed text giving a commission's location and contact details, inside a layout that slides
 * in on creation. It offers two buttons. One opens a map link through ACTION_VIEW. The other
 * starts WebViewDSC with the extra "Clicked" set to "NCDRC". Both buttons finish this activity
 * after starting the next screen.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solteto.dhcba.R;

public class NCDRC extends AppCompatActivity {

    TextView headingView,bodyView,contactView;
    Button navigateButton;
    Button readButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncdrc);
        RelativeLayout rel1 = (RelativeLayout) findViewById(R.id.rel1);

        //Animation on Relative layout appearance
        android.view.animation.Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_animation);
        // The slide animation is applied only to the rel1 container, not the whole window.
        rel1.startAnimation(animSlide);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    void initViews()
    {
        headingView = (TextView) findViewById(R.id.textViewHeading);
        bodyView = (TextView) findViewById(R.id.textViewText1);
        contactView = (TextView) findViewById(R.id.textViewText2);

        headingView.setText("The National Consumer Disputes Redressal Commission Is Situated At");
        bodyView.setText("NCDRC Upbhokta Nyay Bhawan, F Block, GPO Complex, INA, Aviation Colony, INA Colony, New Delhi, Delhi 110023, India");
        // The blank lines from the doubled "\n" separate the email and phone entries in the one
        // TextView.
        contactView.setText("Email:  consumercom.nic.in"+"\n\n"+"Phone No :  +91 11 2460 8801"+"\n\n");

        navigateButton = (Button) findViewById(R.id.btnNavigate);
        readButton = (Button) findViewById(R.id.btnRead);

        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on an https map link is handled by whichever installed app claims
                // it, or by a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/maps/place/The+National+Consumer+Disputes+Redressal+Commission/@31.3017462,84.2959342,3z/data=!4m5!3m4!1s0x0:0xcbd0ea24ffc98e95!8m2!3d28.573898!4d77.2121558?hl=en-US"));
                startActivity(intent);
                // Finishing here means Back from the map app skips this screen and returns to the
                // one that opened it.
                finish();
            }
        });

        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NCDRC.this, WebViewDSC.class);
                // WebViewDSC receives this screen's identity under the "Clicked" key, the same
                // extra key other callers of WebViewDSC would set.
                intent.putExtra("Clicked","NCDRC");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // The Up arrow simply finishes, returning to the previous activity in the stack.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
