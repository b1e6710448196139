/*
 * Runnable that, when it runs, sets the activity's backPressedOnce flag back to false.
 */
package com.vellelix.hierparktbonn;

class ClearFlagRunnable implements Runnable {

    private final MainActivity activity;

    ClearFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
