/*
 * Hosts a two-page tabbed screen that pairs a TabLayout with a ViewPager whose pages are a
 * membership dues fragment and a library dues fragment. onCreate sets the toolbar as the action
 * bar and gives the pager the TabPagerAdapter and a page transformer. It then links the tab strip
 * to the pager, so tab titles and selection follow the adapter.
 */
package com.solteto.dhcba.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.solteto.dhcba.Class.ViewPagerTransformer;
import com.solteto.dhcba.R;

public class DHCBA_Member extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhcba__member);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        // Passing true reverses the drawing order, so earlier pages are drawn over later ones
        // while the transformer animates them.
        viewPager.setPageTransformer(true,new ViewPagerTransformer());

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.addTab(tabLayout.newTab().setText("Membership Dues"));
        tabLayout.addTab(tabLayout.newTab().setText("Library Dues"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Links the tabs and the pager so that swiping selects the matching tab and tapping a tab
        // changes the page; tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and page indices match one to one (0 and 1), so the tab position is used
        // directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public class TabPagerAdapter extends FragmentPagerAdapter{

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when a page's fragment does not exist yet;
            // getCount of 2 keeps the position at 0 or 1, so the null default is not reached.
            switch(position){
                case 0:
                    return new MembershipDuesFragment();
                case 1:
                    return new LibraryDuesFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch(position){
                case 0:
                    return "Membership Dues";
                case 1:
                    return "Library Dues";
                default:
                    return null;
            }
        }
    }
}
