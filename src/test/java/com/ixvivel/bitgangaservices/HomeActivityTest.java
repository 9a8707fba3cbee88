/*
 * Robolectric tests for the home screen and the screens reached from it: the auto-advancing
 * slider, the services list opening a detail screen, the call action on three screens, the contact
 * form online and offline, and sharing the app. The static helpers start an activity and drain the
 * main looper, and read the next started intent past permission requests; the other test classes
 * in this package use them too.
 */
package com.ixvivel.bitgangaservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup() runs create through resume and visible; idling the main looper afterwards runs work
     * the activity posted during those callbacks.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static HomeActivity home() {
        return start(HomeActivity.class, null);
    }

    // The next activity started, past the permission prompts that Robolectric records as started too.
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Loops because several permission prompts can be recorded before the real intent; the
        // result is null when no other activity was started.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        // When nothing was started this throws NullPointerException on the null intent or
        // component rather than failing the assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertCallStarted(Activity activity) {
        Intent call = next(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100199", call.getDataString());
    }

    // Runs the main looper while other threads (the slider's Timer, Glide) work, until done or out of time.
    static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Sleeping gives the background threads time; each idle then runs whatever they posted
            // to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Robolectric does not carry out navigateUpTo, so this checks that Up is taken and where it leads.
    static void assertUpLeadsHome(AppCompatActivity activity) {
        // clickMenuItem returns true only if the activity handled the Up item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void sliderMovesOnByItsTimerAndWrapsUntilTheScreenCloses() throws InterruptedException {
        // Built without the start helper so the controller is kept for the pause, stop and destroy
        // at the end.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        assertEquals(4, home.sliderPager.getAdapter().getCount());
        assertEquals(4, home.indicatorTabs.getTabCount());

        // Waits up to 8 seconds for the timer's first tick; asserting 1 checks that it moved
        // exactly one page.
        idleUntil(() -> home.sliderPager.getCurrentItem() != 0, 8000);
        assertEquals(1, home.sliderPager.getCurrentItem());

        home.sliderPager.setCurrentItem(3);
        // Run directly from the last page (index 3 of 4 slides), the task must wrap to 0 instead
        // of moving past the end.
        home.new AutoSlideTask().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.sliderPager.getCurrentItem());

        screen.pause().stop().destroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this shows that
        // destroying the screen cancelled the slider's timer.
        assertThrows(IllegalStateException.class, () -> home.timer.schedule(home.new AutoSlideTask(), 0));
    }

    @Test
    public void tappingAServiceOpensItsDetailsAndUpLeadsHome() throws InterruptedException {
        HomeActivity home = home();
        assertEquals(6, home.servicesList.getAdapter().getItemCount());
        // Position 1 is the desktop service, as the drawable extra and the titles checked below
        // confirm.
        home.servicesList.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = started(home, ServiceDetailActivity.class);
        assertEquals(R.drawable.desktop, intent.getIntExtra("imgURL", 0));
        // Stops after create so the cover's ScaleAnimation is checked as onCreate left it.
        ActivityController<ServiceDetailActivity> opening = Robolectric.buildActivity(ServiceDetailActivity.class, intent).create();
        assertTrue(opening.get().detailCover.getAnimation() instanceof ScaleAnimation);
        ServiceDetailActivity detail = opening.start().postCreate(null).resume().visible().get();
        assertEquals("Desktop Applications", detail.detailTitle.getText().toString());
        assertEquals("Desktop Applications", detail.getSupportActionBar().getTitle().toString());
        assertTrue(detail.detailDesc.getText().toString().startsWith("Acme Tech use high-class applications"));
        assertEquals("sharedName", detail.detailImage.getTransitionName());
        assertNotNull(detail.detailImage.getDrawable());
        // The cover is loaded on another thread, so the test waits up to 5 seconds for its
        // drawable.
        idleUntil(() -> detail.detailCover.getDrawable() != null, 5000);
        assertNotNull(detail.detailCover.getDrawable());
        assertUpLeadsHome(detail);
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        HomeActivity home = home();
        // Opening home already requests a permission with code 1; the tap must make a second
        // request, hence assertNotSame.
        ShadowActivity.PermissionsRequest onOpen = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, onOpen.requestCode);
        shadowOf(home).clickMenuItem(R.id.calling);
        ShadowActivity.PermissionsRequest onTap = shadowOf(home).getLastRequestedPermission();
        assertNotSame(onOpen, onTap);
        assertEquals(1, onTap.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, onTap.requestedPermissions[0]);
        // Without the grant, no call intent is started.
        assertNull(next(home));

        // Granting the permission to the application lets the next tap dial straight away.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(home).clickMenuItem(R.id.calling);
        assertCallStarted(home);

        // Built by hand with title, thumbnail and cover extras so the detail screen can be started
        // without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("title", "Digital Marketing").putExtra("imgURL", R.drawable.digital).putExtra("imgCover", R.drawable.digitalcover);
        ServiceDetailActivity detail = start(ServiceDetailActivity.class, intent);
        shadowOf(detail).clickMenuItem(R.id.callingmain);
        assertCallStarted(detail);

        SettingActivity settings = start(SettingActivity.class, null);
        settings.callFab.performClick();
        assertCallStarted(settings);
    }

    @Test
    public void contactUsLoadsTheFormOnline() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.contactus);
        // The intent home recorded is reused to start the contact screen, since Robolectric
        // records it without launching it.
        ContactActivity contact = start(ContactActivity.class, started(home, ContactActivity.class));

        assertEquals("Contact Form", contact.getSupportActionBar().getTitle().toString());
        // The form is loaded into the WebView, with JavaScript and DOM storage switched on.
        assertEquals("https://services.example/contact/index.php", shadowOf(contact.webView).getLastLoadedUrl());
        assertTrue(contact.webView.getSettings().getJavaScriptEnabled());
        assertTrue(contact.webView.getSettings().getDomStorageEnabled());

        assertUpLeadsHome(contact);
    }

    @Test
    public void contactUsOfflineAlertsAndCloseLeadsHome() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the contact screen see no connection when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ContactActivity contact = start(ContactActivity.class, null);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please check your Internet Connection", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // In this offline state Back does not finish the screen.
        contact.onBackPressed();
        assertFalse(contact.isFinishing());

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = started(contact, HomeActivity.class);
        // CLEAR_TOP brings an existing home instance forward and removes the screens above it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void shareAppOffersTheAppTextInAChooser() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.shareapp);
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Download Acme Tech App"));
    }
}
