package com.vellelix.hierparktbonn;

import androidx.lifecycle.Lifecycle;

/**
 * Called by the idle timers once a feed is stored: hides the loading snackbar and re-opens the
 * selected tab, so that it shows the stored rows.
 */
class IdleListener {

    private final MainActivity activity;

    IdleListener(MainActivity activity) {
        this.activity = activity;
    }

    void onIdle() {
        if (activity.loadingSnackbar != null) {
            activity.loadingSnackbar.dismiss();
        }
        // A screen can only be switched while the activity is started
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            activity.onTabSelected(activity.bottomNavigation.getCurrentItem(), true);
        }
    }
}
