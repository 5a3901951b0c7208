/*
 * Shows a photo carousel for one event chosen by the Intent that opened this screen. setupSlider
 * reads the "location", "date" and "eventName" extras, shows the date and name, and uses location
 * to fill a map of image web addresses keyed "1", "2" and so on. Each map entry becomes a
 * DefaultSliderView added to the SliderLayout, which then cycles through the slides on its own
 * with a preset transition and a caption animation. onStop halts that cycling, page changes are
 * logged, and the up arrow closes the screen.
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

public class PhotoSlider extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener  {

    /**
     * The slider and the two text views are set in setupSlider; comingSoonView is looked up only
     * for location 9 and stays null for every other location.
     */
    SliderLayout slider;
    HashMap<String,String> images;
    TextView dateView, nameView, comingSoonView;

    void setupSlider()
    {

        // Keys become slide captions and values the image web addresses; a new map is made per
        // call.
        images = new HashMap<>();

        // These lookups need setContentView to have run first, which onCreate ensures before
        // calling this method.
        slider = (SliderLayout)findViewById(R.id.slider);

        dateView = (TextView) findViewById(R.id.textView_Event_Date);

        nameView = (TextView) findViewById(R.id.textView_Event_Name);

        Intent intent = getIntent();

        // A missing extra gives 0, so the first photo set is shown; a value outside 0 to 9 matches
        // no case, leaving the map empty and the slider without slides while date and name still
        // appear.
        int location = intent.getIntExtra("location", 0);
        String eventDate = intent.getStringExtra("date");
        String eventName = intent.getStringExtra("eventName");

        // Both texts come straight from the extras with no checks.
        dateView.setText(eventDate);
        nameView.setText(eventName);

        // Each event location has its own set of photos
        switch (location)
        {

            // Each case fills keys from "1" upward with the images of one event folder; cases hold
            // five to seven images, so the number of slides depends on location.
            case 0:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/HindiDiwas/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/HindiDiwas/1-002.jpg");
                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/HindiDiwas/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/HindiDiwas/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/HindiDiwas/3-001.jpg");

                break;

            case 1:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit1/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit1/1-002.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit1/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit1/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit1/3-001.jpg");

                break;

            case 2:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit 2/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit 2/1-002.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit 2/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit 2/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit 2/3-002.jpg");

                break;

            case 3:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit3/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit3/1-002.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit3/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit3/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit3/3-001.jpg");

                break;

            case 4:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/Tribute/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/Tribute/1-002.jpg");
                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/Tribute/1-003.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/Tribute/2-001.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/Tribute/2-002.jpg");

                images.put("6","http://www.bar-photos.example/fileadmin/user_upload/events/Tribute/3-001.jpg");

                break;

            case 5:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/blooddonationcamp/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/blooddonationcamp/1-002.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/blooddonationcamp/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/blooddonationcamp/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/blooddonationcamp/3-001.jpg");

                images.put("6","http://www.bar-photos.example/fileadmin/user_upload/events/blooddonationcamp/3-002.jpg");

                break;

            case 6:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit4/1-001.jpg");

                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit4/2-001.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit4/3-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit4/3-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/JudgeVisit4/4-001.jpg");

                break;

            case 7:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/1-002.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/3-001.jpg");

                images.put("6","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/3-002.jpg");

                images.put("7","http://www.bar-photos.example/fileadmin/user_upload/events/ImaginationGlassCafeteria/4-001.jpg");

                break;

            case 8:

                images.put("1","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/1-001.jpg");
                images.put("2","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/1-002.jpg");

                images.put("3","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/2-001.jpg");

                images.put("4","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/2-002.jpg");

                images.put("5","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/2-003.jpg");

                images.put("6","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/3-001.jpg");

                images.put("7","http://www.bar-photos.example/fileadmin/user_upload/events/IndependanceDay/3-002.jpg");

                break;

            case 9:

                // Only this case fills the coming-soon text, and it adds no images, so the loop
                // below adds no slides.
                comingSoonView = (TextView) findViewById(R.id.textView_Coming_Soon);
                comingSoonView.setText("Coming Soon!");

                break;

        }

        // Slides are added in the map's iteration order, which HashMap does not tie to the order
        // of the put calls.
        for(String name : images.keySet())
        {
            // Each slide shows its key as caption, scales its image to fit, and sends taps to this
            // activity's onSliderClick.
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView.description(name)
                    .image(images.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            // Attaches a Bundle holding the slide's key under "extra", so the slide view passed to
            // onSliderClick can report which key it shows through getBundle.
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putString("extra", name);

            slider.addSlider(defaultSliderView);

        }

        // Display settings are applied once, after all slides are in place.
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Automatic page changes happen every 3000 milliseconds.
        slider.setDuration(3000);
        // Page events come back to the three ViewPagerEx callbacks below.
        slider.addOnPageChangeListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before setupSlider looks up the slider and text views.
        setContentView(R.layout.activity_photo_slider);

        // The up arrow shown here is handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupSlider();
    }

    @Override
    protected void onStop() {

        // Stops the automatic cycling when the screen is no longer visible; slider is always set
        // in onCreate, so it is non-null here.
        slider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Required by OnSliderClickListener; tapping a slide does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
    }

    /**
     * Required by OnPageChangeListener; scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Logs each selected position under the tag "Slider Demo"; nothing else reacts to a page
        // change.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    /**
     * Required by OnPageChangeListener; scroll state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled: finish closes the screen, and every item, home included,
        // still goes on to the base class.
        if(item.getItemId()==android.R.id.home)
        {
            finish(); // Current Activity Destroy Ho Jaati hain and we are taken back to previous activity
        }
        return super.onOptionsItemSelected(item);
    }

}
