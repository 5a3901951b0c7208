/*
 * Shows an event screen whose title and description text come from intent extras. Its slider is
 * filled from the "url" extra, read as a JSON array of image links. onCreate parses that array and
 * calls setupSlider once per element. Each call appends one slide and reapplies the slider's
 * transformer, indicator, animation and cycle settings. The click and page-change callbacks are
 * registered but do nothing.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageViewSliderActivity extends AppCompatActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    TextView descriptionView;
    String sliderTitle,sliderText,currentUrl;
    String sliderUrl;

    SliderLayout slider;

    HashMap<String, String> imageMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_slider);

        // action bar home button, handled in onOptionsItemSelected
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        descriptionView = (TextView) findViewById(R.id.txtEventDescription);

        Intent positionIntent = getIntent();
        sliderUrl = positionIntent.getStringExtra("url");
        sliderTitle = positionIntent.getStringExtra("title");
        sliderText = positionIntent.getStringExtra("text");

        Log.i("positSlide",sliderUrl+"\n"+sliderTitle+"\n"+sliderText);

        setTitle(sliderTitle);
        descriptionView.setText(sliderText);

        // If the extra is missing, the array is empty; if it is not a JSON array, the exception is
        // only printed. Either way the slider stays empty.
        try {
            JSONArray jsonArray = new JSONArray(sliderUrl == null ? "[]" : sliderUrl);
            Log.i("testfive",jsonArray.toString());
            for (int i=0; i<jsonArray.length(); i++){
                // String.valueOf turns each element into text, so numbers or nested values also
                // reach the slider as strings.
                currentUrl = String.valueOf(jsonArray.get(i));
                Log.i("strLinkTest",currentUrl);
                setupSlider(currentUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupSlider(String url) {

        // A fresh map is made on each call and holds only the URL passed in.
        imageMap = new HashMap<>();
        slider = (SliderLayout) findViewById(R.id.slider);
        // Every pass writes the same key "1", so the map ends with exactly one entry. Each call
        // therefore adds one slide, described as "1".
        for (int i =0; i<10; i++){
            imageMap.put("1",url);

        }

        for (String name : imageMap.keySet()) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);

            defaultSliderView
                    .description(name)
                    .image(imageMap.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            // Each slide gets its own bundle holding its map key under "extra".
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putString("extra", name);
            slider.addSlider(defaultSliderView);
        }
        // These settings run on every call, so with three URLs they are applied three times and
        // the page-change listener is registered three times.
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Sets the slider's cycle duration to 3000 ms.
        slider.setDuration(3000);
        slider.addOnPageChangeListener(this);
    }

    /**
     * Empty, so tapping a slide has no effect; the page-change callbacks below are likewise empty.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
