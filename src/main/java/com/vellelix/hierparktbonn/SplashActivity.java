/*
 * Shows a splash screen for 2000 ms with the same Bauer.ttf ViewPump font setup as MainActivity,
 * then posts a SplashDelayTask. Its static checkNetwork also decides whether MainActivity
 * downloads feeds and warns on resume when offline.
 */
package com.vellelix.hierparktbonn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SplashActivity extends AppCompatActivity {
    private final int splashDelay = 2000;

    // Method used to check the network connectivity
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = (activeNetwork != null && activeNetwork.isConnected());
        // Only the offline case shows a long toast built from the error and no-connection strings;
        // callers get the boolean either way.
        if (!isConnected) {
            String er_ConnectionNotDetected = context.getString(R.string.em_Error) + " " + context.getString(R.string.em_NoConnection);
            Toast.makeText(context, er_ConnectionNotDetected, Toast.LENGTH_LONG).show();
        }
        return isConnected;
    }

    // Method used for calligraphy fonts
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Sets up the base view for this activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the calligraphy font
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Bauer.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // Initialized before setContentView, so the splash layout is inflated with the font
        // interceptor already in place.
        ViewPump.init(builder.build());
        setContentView(R.layout.activity_splash);

        try {
            // getSupportActionBar returns null when the theme has no action bar; the resulting
            // exception is ignored.
            getSupportActionBar().hide();
        } catch (NullPointerException ignored) {}

        // Try to check network connectivity
        checkNetwork(this);
        // The network result is not used here: SplashDelayTask is posted after the delay whether
        // or not a connection was found.
        new Handler().postDelayed(new SplashDelayTask(this), splashDelay);
    }
}
