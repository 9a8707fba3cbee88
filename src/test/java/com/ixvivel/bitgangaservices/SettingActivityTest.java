/*
 * Robolectric test that the settings switch stores night mode and later screens follow it: home
 * starts light, settings restarts itself when the switch turns on, and afterwards settings, home
 * and contact resolve a dark theme. The light helper reads the theme's isLightTheme attribute,
 * where nonzero means light.
 */
package com.ixvivel.bitgangaservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.TypedValue;

import app.shared.ui.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static boolean light(Activity activity) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds the final boolean.
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void nightModeIsStoredAndDarkensTheScreens() {
        HomeActivity home = HomeActivityTest.home();
        assertTrue(light(home));
        shadowOf(home).clickMenuItem(R.id.settings);
        // Opening settings finishes home, so the test starts settings from the intent home
        // recorded.
        assertTrue(home.isFinishing());
        SettingActivity settings = HomeActivityTest.start(SettingActivity.class, HomeActivityTest.started(home, SettingActivity.class));
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        assertFalse(settings.nightModeSwitch.isChecked());

        settings.nightModeSwitch.setChecked(true);
        assertTrue(new ThemeManager(settings).preferences.getBoolean("NightMode", false));
        // Turning the switch on finishes settings and starts a new one, which must come back
        // checked and dark.
        assertTrue(settings.isFinishing());
        SettingActivity restarted = HomeActivityTest.start(SettingActivity.class, HomeActivityTest.started(settings, SettingActivity.class));
        assertTrue(restarted.nightModeSwitch.isChecked());
        assertFalse(light(restarted));
        assertFalse(light(HomeActivityTest.home()));
        assertFalse(light(HomeActivityTest.start(ContactActivity.class, null)));

        // Both Back and Up lead from settings to home.
        restarted.onBackPressed();
        HomeActivityTest.started(restarted, HomeActivity.class);
        shadowOf(restarted).clickMenuItem(android.R.id.home);
        HomeActivityTest.started(restarted, HomeActivity.class);
    }
}
