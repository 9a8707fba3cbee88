/*
 * Shows one service's title, thumbnail, cover and description taken from the extras that
 * HomeActivity.onServiceClick sets, using the saved theme. The cover gets a scale animation, and
 * the menu offers a call item with the same permission flow as the home screen.
 */
package com.ixvivel.bitgangaservices;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.shared.ui.ThemeManager;

import com.bumptech.glide.Glide;

public class ServiceDetailActivity extends AppCompatActivity {
    public ImageView detailImage, detailCover;
    public TextView detailTitle, detailDesc;
    public ThemeManager themePrefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        themePrefs = new ThemeManager(this);
        // The saved theme is applied before super.onCreate and setContentView so the inflated
        // layout uses it.
        setTheme(themePrefs.isNightModeEnabled() ? R.style.darktheme : R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setContentView, because binding looks up views in the inflated layout.
        bindServiceDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.last_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem menuItem){

        switch (menuItem.getItemId()) {
            case R.id.callingmain:
                // Without CALL_PHONE this tap only requests it under code 1; the call is placed
                // only when the permission is already granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:5550100199"));
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void bindServiceDetails() {

        // Relies on the launching intent having extras; HomeActivity.onServiceClick supplies all
        // four keys, and a missing int key gives 0.
        String serviceTitle = getIntent().getExtras().getString("title");
        String serviceDescription = getIntent().getExtras().getString("imgDesc");
        int serviceImage = getIntent().getExtras().getInt("imgURL");
        int serviceCoverImage = getIntent().getExtras().getInt("imgCover");

        detailImage = findViewById(R.id.detail_service_img);
        // The thumbnail is loaded through Glide and also set directly with setImageResource.
        Glide.with(this).load(serviceImage).into(detailImage);
        detailImage.setImageResource(serviceImage);

        detailCover = findViewById(R.id.detail_service_cover);
        Glide.with(this).load(serviceCoverImage).into(detailCover);

        detailTitle = findViewById(R.id.detail_service_title);
        detailTitle.setText(serviceTitle);
        // The same title fills both the title view and the action bar.
        getSupportActionBar().setTitle(serviceTitle);

        detailDesc = findViewById(R.id.detail_service_desc);
        detailDesc.setText(serviceDescription);

        Animation animation= AnimationUtils.loadAnimation(this,R.anim.scale_animation);
        // setAnimation attaches scale_animation to the cover; the animation has no start time set,
        // so it begins the next time the view is drawn.
        detailCover.setAnimation(animation);
    }
}
