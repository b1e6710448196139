/*
 * Stand-in for Google Analytics, an analytics service that can't be reached here. It keeps the
 * member names that the app calls; its trackers write each hit to the log instead of sending it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    // Dispatches the waiting hits; the stand-in's trackers log each hit when it is sent, so none wait.
    public void dispatchLocalHits() {
    }
}
