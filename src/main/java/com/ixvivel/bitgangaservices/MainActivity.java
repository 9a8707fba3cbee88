/*
 * Runs a full-screen onboarding pager of three pages on first launch and sends later launches
 * straight to HomeActivity. The "isIntroOpnend" flag in the "myPrefs" preferences is read in
 * onCreate and set by markIntroSeen when Get Started is pressed. The Next button, the Skip text
 * and swiping all end on the last page, where selecting its tab calls showLastPage to swap the
 * controls for the animated Get Started button.
 */
package com.ixvivel.bitgangaservices;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.shared.ui.IntroAdapter;
import app.shared.ui.IntroPage;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public Button nextButton, getStartedButton;
    public TabLayout tabIndicator;
    public ViewPager screenPager;
    public TextView skipButton;
    public IntroAdapter introAdapter;
    public Animation buttonAnimation;
    /**
     * Index of the page the Next button moves to; it is read again from the pager on each tap, so
     * swipes are taken into account.
     */
    public int currentPage = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Reads the same preferences file and key that markIntroSeen writes, and defaults to false
        // on the first launch.
        boolean isIntroOpened = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isIntroOpnend", false);

        // The onboarding pages are shown only until they have been completed once.
        if (isIntroOpened) {

            // Returning users are sent to HomeActivity, and finish removes this screen from the
            // back stack.
            Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);

            startActivity(homeIntent);
            finish();
        }

        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();
        nextButton = findViewById(R.id.btn_next);
        getStartedButton = findViewById(R.id.btn_get_started);
        tabIndicator = findViewById(R.id.tab_indicator);
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);
        skipButton = findViewById(R.id.tv_skip);


        final List<IntroPage> pages = new ArrayList<>();
        pages.add(new IntroPage("SOFTWARE DEVELOPMENT", "WE OFFER EFFECTIVE, STYLISH AND AFFORDABLE WEBSITE DESIGNING SERVICES TO BUSINESS, CORPORATES & INDIVIDUALS.",R.drawable.unnamed));
        pages.add(new IntroPage("HARDWARE SERVICES", "SUPPLY AND MAINTENANCE OF DIFFERENT KINDS OF COMPUTER SYSTEMS.",  R.drawable.hardware));
        pages.add(new IntroPage("ACME TECH", "A COMPANY THAT BUILDS THE BEST WEBSITES AND EXPANDS YOUR IDEAS.", R.drawable.logo1));

        screenPager = findViewById(R.id.screen_viewpager);
        introAdapter = new IntroAdapter(this, pages);
        screenPager.setAdapter(introAdapter);

        // Tying the dots to the pager means each page change selects its tab, which drives the tab
        // listener below.
        tabIndicator.setupWithViewPager(screenPager);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: on page 1 of pages 0 to 2 this becomes 2, which equals size minus one, so
                // showLastPage runs; on page 2 it becomes 3, the pager stays on its last page, and
                // the second check is false.
                currentPage = screenPager.getCurrentItem();
                if (currentPage < pages.size()) {
                    currentPage++;
                    screenPager.setCurrentItem(currentPage);
                }
                if (currentPage == pages.size() - 1) {
                    showLastPage();
                }


            }
        });

        tabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reached by swiping, by Next and by Skip, since each of them selects the tab of
                // the page shown.
                if (tab.getPosition() == pages.size() - 1) {
                    showLastPage();

                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);

                startActivity(homeIntent);

                // The flag is stored after HomeActivity is launched but before this screen
                // finishes; commit writes synchronously, so the next launch sees it.
                markIntroSeen();

                finish();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pages.size() is one past the last index, and ViewPager clamps it to page 2,
                // whose tab selection then calls showLastPage.
                screenPager.setCurrentItem(pages.size());
            }
        });


    }

    /**
     * Hides Next, the dots and Skip, shows Get Started, and attaches button_animation to that
     * button.
     */
    private void showLastPage() {
        nextButton.setVisibility(View.INVISIBLE);
        getStartedButton.setVisibility(View.VISIBLE);
        tabIndicator.setVisibility(View.INVISIBLE);
        skipButton.setVisibility(View.INVISIBLE);
        getStartedButton.setAnimation(buttonAnimation);
    }

    private void markIntroSeen() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isIntroOpnend", true);
        editor.commit();

    }
}
