/*
 * Keeps one process-wide holder for the app's analytics trackers. initialize stores the holder
 * once, and getInstance throws until that has happened. getTracker creates the tracker for an id
 * on its first request and then hands back the cached one.
 */
package com.vellelix.hierparktbonn.helpers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the app's analytics trackers, one for each tracker id; it must be initialized before use.
 */
public final class Analytics {

    public enum TrackerId {
        APP
    }

    /**
     * Set by the first initialize call and never replaced afterwards.
     */
    private static Analytics instance;

    private final Context context;
    private final Map<TrackerId, Tracker> trackers = new EnumMap<>(TrackerId.class);

    private Analytics(Context context) {
        // Keeps the application context, not the given one, so the holder does not keep a calling
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call creates the instance; later calls with other contexts change nothing.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking for the same id at once share one tracker. The enum
     * constant's name, e.g. "APP", is the string passed to newTracker.
     */
    public synchronized Tracker getTracker(TrackerId trackerId) {
        Tracker tracker = trackers.get(trackerId);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(trackerId.name());
            trackers.put(trackerId, tracker);
        }
        return tracker;
    }
}
