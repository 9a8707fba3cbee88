/*
 * Shows the contact form web page when the device reports a connected network, and otherwise shows
 * an alert whose only button returns to HomeActivity. The page loads into a WebView with
 * JavaScript and DOM storage turned on, using the saved light or dark theme.
 */
package com.ixvivel.bitgangaservices;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shared.ui.ThemeManager;

public class ContactActivity extends AppCompatActivity {
    /**
     * Looked up and loaded only on the connected path, so on the offline path it stays null.
     */
    public WebView webView;
    public ThemeManager themePrefs;


    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themePrefs=new ThemeManager(this);
        // The theme is chosen from the saved night-mode setting before super.onCreate and
        // setContentView, so every view inflated afterwards uses it.
        setTheme(themePrefs.isNightModeEnabled()?R.style.darktheme:R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        getSupportActionBar().setTitle("Contact Form");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check is needed
        // before isConnected.
        boolean isConnected=networkInfo != null && networkInfo.isConnected();
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ContactActivity.this);

            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Internet Connectivity Alert");
            builder.setMessage("Please check your Internet Connection");
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    // CLEAR_TOP removes whatever sits above an existing HomeActivity in the task,
                    // and finish closes this screen as well.
                    Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }
        else {
            webView = findViewById(R.id.webview1);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser app.
            webView.setWebViewClient(new WebViewClient());
            // Passing true also clears cached files on disk, so the form is fetched again on each
            // visit.
            webView.clearCache(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://services.example/contact/index.php");
        }
    }
}
