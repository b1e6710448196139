package com.vellelix.hierparktbonn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part for the tests: the stub feed server, the network and the main looper. */
final class AppDriver {
    static final File SAMPLE_FEEDS = new File("stubs/feedserver");
    private static FeedServer server;
    private static File served;

    // Serves the feeds of the folder and points the JVM's HTTP proxy at the server
    static void serveFeeds(File folder) throws IOException {
        if (folder.equals(served)) {
            return;
        }
        if (server != null) {
            server.stop();
        }
        server = new FeedServer(0, folder);
        served = folder;
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // Runs the main looper, letting background tasks finish, until the condition holds
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Starts MainActivity on the feeds of the folder and waits until both are stored and the idle timers ran
    static MainActivity startMain(File feeds) throws IOException {
        serveFeeds(feeds);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForFeeds(activity);
        return activity;
    }

    static void waitForFeeds(MainActivity activity) {
        waitUntil(() -> activity.parks != null && activity.news != null);
        idle(2000);
        activity.getFragmentManager().executePendingTransactions();
    }

    // The list fragment shown in the container, once its rows are loaded
    static ListFragment shownList(Activity activity) {
        activity.getFragmentManager().executePendingTransactions();
        ListFragment list = (ListFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> list.getListView().getAdapter() != null);
        return list;
    }

    static View row(ListFragment list, int position) {
        return list.getListView().getAdapter().getView(position, null, list.getListView());
    }

    static void clickRow(ListFragment list, int position) {
        list.getListView().performItemClick(null, position, position);
        list.getActivity().getFragmentManager().executePendingTransactions();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
