/*
 * Shows a swipeable "what's new" pager of WhatsNewFragment pages, with a done button and a More
 * button. The More button is hidden on page 0 and shown on later pages. With NUM_PAGES at 1 only
 * page 0 exists, so More stays hidden. Back moves one page left, or from page 0 finishes like the
 * done button. WHATS_NEW_VERSION is built into the preferences key, giving
 * "whats_new_shown_for_version4", so raising the version produces a new key.
 */
package com.cyrolio.tvmovie.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrolio.tvmovie.R;

public class WhatsNewActivity extends FragmentActivity {

    public static final String KEY_WHATS_NEW_FRAGMENT_POSITION = "whats_new_fragment_position";

    private static final String TAG = WhatsNewActivity.class.getName();

    // show first level of whats new
    public static final boolean	WHATS_NEW_SHOULD_BE_SHOWN = false;
    public static final int WHATS_NEW_VERSION = 4;
    public static final String PREFS_KEY_WHATS_NEW_SHOWN_FOR_VERSION = "whats_new_shown_for_version" + WHATS_NEW_VERSION;
    /**
     * The number of pages (wizard steps) to show.
     */
    private static final int NUM_PAGES = 1;

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    private ViewPager viewPager;

    /**
     * Its visibility is paired with the container's weight sum in removeMoreButton and
     * showMoreButton.
     */
    private Button moreButton;

    private LinearLayout containerLinearLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_new_activity);

        viewPager = (ViewPager) findViewById(R.id.pager);

        WhatsNewPagerAdapter pagerAdapter = new WhatsNewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        containerLinearLayout = (LinearLayout) findViewById(R.id.whats_new_container_ll);

        Button doneButton = (Button) findViewById(R.id.whats_new_done_btn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish activity
                startResultIntent();
            }
        });

        moreButton = (Button) findViewById(R.id.whats_new_more_btn);
        // Called before the listener is attached, so the initial page 0 state already matches the
        // rule in onPageSelected.
        removeMoreButton();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 0. Seite: Weitere kein Button
                if(position == 0) {
                    removeMoreButton();
                } else {
                    showMoreButton();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * The weight sum is 1 when only one button is visible and 2 when both are shown.
     */
    private void removeMoreButton() {
        moreButton.setVisibility(View.GONE);
        containerLinearLayout.setWeightSum(1);
    }

    private void showMoreButton() {
        moreButton.setVisibility(View.VISIBLE);
        containerLinearLayout.setWeightSum(2);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back finishes the activity. Otherwise it steps back one page, for
        // example from 2 to 1.
        if (viewPager.getCurrentItem() == 0) {
            startResultIntent();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    private void startResultIntent() {
        // Done and back both report RESULT_CANCELED with an empty intent, so the caller cannot
        // tell them apart.
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }

    class WhatsNewPagerAdapter extends FragmentStatePagerAdapter {

        public WhatsNewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            WhatsNewFragment whatsNewFragment = new WhatsNewFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_WHATS_NEW_FRAGMENT_POSITION, position);
            whatsNewFragment.setArguments(args);

            return whatsNewFragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
