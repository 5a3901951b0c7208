/*
 * Shows two swipeable tabs, commissions and tribunals, each backed by its own fragment. onCreate
 * installs the toolbar, attaches SectionsPagerAdapter to the ViewPager with a custom page
 * transformer, and lets the TabLayout build its tabs from the adapter's page titles. The activity
 * also stores itself in the static instance field.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.solteto.dhcba.Class.ViewPagerTransformer;
import com.solteto.dhcba.Fragment.CommissionListFragment;
import com.solteto.dhcba.Fragment.TribunalsFragment;
import com.solteto.dhcba.R;

public class CommissionAndTribunals extends AppCompatActivity {

    public String title = "";
    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commission_and_tribunals);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // The true argument draws pages in reverse order while the transformer animates them.
        viewPager.setPageTransformer(true, new ViewPagerTransformer());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Must follow setAdapter, since the tabs and their labels are taken from the adapter's
        // count and page titles.
        tabLayout.setupWithViewPager(viewPager);
        instance = this;
    }

    /**
     * Assigned at the end of onCreate to the most recently created activity.
     */
    static CommissionAndTribunals instance;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is shown with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Instantiates the fragment for the given page.
        @Override
        public Fragment getItem(int position) {
            // Positions match getCount: 0 and 1 give the two fragments, and any other position
            // gives null, so the count and these cases must change together.
            switch (position) {
                case 0:
                    return new CommissionListFragment();
                case 1:
                    return new TribunalsFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the same positions as the fragments and become the tab labels.
            switch (position) {
                case 0:
                    return "Commissions";
                case 1:
                    return "Tribunals";
            }
            return null;
        }
    }
}
