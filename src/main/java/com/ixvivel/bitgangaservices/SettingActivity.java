/*
 * Settings screen with a night-mode switch and a floating call button. Turning the switch stores
 * the choice in ThemeManager's preferences and restarts this screen so that onCreate applies the
 * matching theme. Back and the up arrow both start HomeActivity with CLEAR_TOP.
 */
package com.ixvivel.bitgangaservices;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.shared.ui.ThemeManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SettingActivity extends AppCompatActivity {
    public Switch nightModeSwitch;
    public FloatingActionButton callFab;
    public ThemeManager themePrefs;

    @Override
    public void onBackPressed() {

        // super is not called, so back does not simply finish this screen; CLEAR_TOP removes
        // activities above an existing HomeActivity. When this screen was opened from
        // HomeActivity's menu, that HomeActivity has already finished, so a new one is started.
        Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        themePrefs=new ThemeManager(this);
        setTheme(themePrefs.isNightModeEnabled()?R.style.darktheme:R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        nightModeSwitch=findViewById(R.id.myswitch);
        callFab=findViewById(R.id.floatingActionButton);

        // The saved state is set before the listener is attached, so showing it does not store the
        // value again or restart the screen.
        if(themePrefs.isNightModeEnabled()){
            nightModeSwitch.setChecked(true);
        }
        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The choice is stored under "NightMode" in ThemeManager's preferences; commit
                // writes synchronously, so it is saved before the restart.
                SharedPreferences.Editor editor = themePrefs.preferences.edit();
                editor.putBoolean("NightMode", isChecked);
                editor.commit();

                // Recreate the screen so the new theme is applied.
                restartActivity();

            }
        });


        callFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:5550100199"));
                    startActivity(intent);
                }
            }
        });
    }
    public final void restartActivity(){
        // The new instance runs onCreate again and applies the theme, and finish drops the old
        // copy so back does not return to it.
        Intent nightModeIntent=new Intent(getApplicationContext(),SettingActivity.class);
        startActivity(nightModeIntent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch(menuItem.getItemId()){
            case android.R.id.home:
                // The up arrow behaves like back and returns to HomeActivity.
                Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
