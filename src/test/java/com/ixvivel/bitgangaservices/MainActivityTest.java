/*
 * Robolectric tests for the onboarding screen: paging with Next, skipping or picking the last tab,
 * and finishing with Get Started, which stores a flag and goes home. The shared last-page check
 * expects index 2 of the three pages with only Get Started visible.
 */
package com.ixvivel.bitgangaservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return HomeActivityTest.start(MainActivity.class, null);
    }

    private static void assertLastPageShown(MainActivity activity) {
        // Index 2 is the third and last of the three onboarding pages.
        assertEquals(2, activity.screenPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.getStartedButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.nextButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.tabIndicator.getVisibility());
        assertEquals(View.INVISIBLE, activity.skipButton.getVisibility());
    }

    @Test
    public void nextPagesThroughTheOnboardingToGetStarted() {
        MainActivity activity = start();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(3, activity.tabIndicator.getTabCount());
        // Pages are added to the pager in position order, so child 0 is the first page.
        TextView title = activity.screenPager.getChildAt(0).findViewById(R.id.page_title);
        assertEquals("SOFTWARE DEVELOPMENT", title.getText().toString());

        activity.nextButton.performClick();
        assertEquals(1, activity.screenPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        // On the middle page Next is still shown and Get Started is still hidden.
        assertEquals(View.INVISIBLE, activity.getStartedButton.getVisibility());

        activity.nextButton.performClick();
        assertLastPageShown(activity);
    }

    @Test
    public void skipAndTheLastTabShowGetStarted() {
        MainActivity activity = start();
        activity.skipButton.performClick();
        assertLastPageShown(activity);

        activity = start();
        // Selecting the third tab moves the pager as well, so the same last-page state follows.
        activity.tabIndicator.getTabAt(2).select();
        assertLastPageShown(activity);
    }

    @Test
    public void getStartedIsRememberedAndLaterLaunchesGoHome() {
        MainActivity activity = start();
        activity.skipButton.performClick();
        activity.getStartedButton.performClick();

        // The key string must match the one the activity writes, letter for letter.
        assertTrue(activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isIntroOpnend", false));
        HomeActivityTest.started(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());

        // A fresh launch now finds the flag, starts home and finishes without showing the pages.
        MainActivity relaunched = start();
        HomeActivityTest.started(relaunched, HomeActivity.class);
        assertTrue(relaunched.isFinishing());
    }
}
