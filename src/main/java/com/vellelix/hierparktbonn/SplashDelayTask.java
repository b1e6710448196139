package com.vellelix.hierparktbonn;

import android.content.Intent;

/**
 * Opens the main screen and closes the splash screen when run, after the splash delay.
 */
class SplashDelayTask implements Runnable {

    private final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
