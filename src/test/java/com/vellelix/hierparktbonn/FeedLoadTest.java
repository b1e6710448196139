/*
 * Checks how the park and news feeds are loaded and stored, using the feed server and the looper
 * driving in AppDriver. A start stores both feeds, saves the refresh time, hides the loading
 * snackbar and reopens the selected tab, but only while the activity is started. A missing or
 * unreadable feed leaves its stored rows in place while the other feed still loads. Further cases
 * check that counts lose their leading zeros, and that download and parse return null on failure.
 */
package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.vellelix.hierparktbonn.helpers.Downloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedLoadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startStoresBothFeedsHidesTheSnackbarAndReopensTheTab() throws Exception {
        AppDriver.serveFeeds(AppDriver.SAMPLE_FEEDS);
        // The park fragment is captured before the feeds arrive. Once the idle timers run,
        // IdleListener reopens the tab, so a different instance then holds the tag.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment opened = activity.getFragmentManager().findFragmentByTag("parkFragment");
        AppDriver.waitForFeeds(activity);
        assertNotSame(opened, activity.getFragmentManager().findFragmentByTag("parkFragment"));
        // A second helper opens the same database file, so it reads exactly what the load stored.
        DatabaseHelper db = new DatabaseHelper(activity);
        // The sample feeds yield 8 parks and 3 news items.
        assertEquals(8, new ParksDao(db.db).listParks().size());
        assertEquals(3, new NewsDao(db.db).getAllNews().size());
        assertNotNull(activity.getSharedPreferences("HierParks", Context.MODE_PRIVATE).getString("RefreshDate", null));
        assertFalse(activity.loadingSnackbar.isShownOrQueued());
    }

    @Test
    public void loadsEndingWhileTheActivityIsStoppedLeaveItsScreen() throws Exception {
        AppDriver.serveFeeds(AppDriver.SAMPLE_FEEDS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment opened = controller.get().getFragmentManager().findFragmentByTag("parkFragment");
        // Pausing, saving state and stopping puts the lifecycle below STARTED. IdleListener then
        // only dismisses the snackbar and does not switch the screen.
        controller.pause().saveInstanceState(new Bundle()).stop();
        AppDriver.waitForFeeds(controller.get());
        assertSame(opened, controller.get().getFragmentManager().findFragmentByTag("parkFragment"));
        assertFalse(controller.get().loadingSnackbar.isShownOrQueued());
    }

    @Test
    public void aFeedThatIsMissingOrNoXmlKeepsItsStoredRowsAndTheOtherFeedLoads() throws Exception {
        File feeds = tmp.newFolder();
        String parks = new String(Files.readAllBytes(new File(AppDriver.SAMPLE_FEEDS, "ext.xml").toPath()));
        String news = new String(Files.readAllBytes(new File(AppDriver.SAMPLE_FEEDS, "news.xml").toPath()));
        // Both feeds are written in full first, so that startMain stores a complete set of rows
        // for the failing cases to fall back on.
        write(feeds, parks, news);
        MainActivity activity = AppDriver.startMain(feeds);
        SharedPreferences prefs = activity.getSharedPreferences("HierParks", Context.MODE_PRIVATE);
        // {parks feed, news feed}; null: the server has no such feed
        for (String[] feed : new String[][] {{null, news}, {parks, "no xml"}, {"no xml", news}, {parks, null}}) {
            // Each case removes or breaks one feed and leaves the other valid.
            write(feeds, feed[0], feed[1]);
            // Resetting the date to "old" lets the last assert tell whether this refresh saved a
            // new time.
            prefs.edit().putString("RefreshDate", "old").commit();
            shadowOf(activity).clickMenuItem(R.id.action_Refresh);
            // The loads are over once the snackbar is neither shown nor queued, and the two-second
            // idle then lets the idle timers run.
            AppDriver.waitUntil(() -> !activity.loadingSnackbar.isShownOrQueued());
            AppDriver.idle(2000);
            DatabaseHelper db = new DatabaseHelper(activity);
            // The counts stay 8 and 3. The broken feed keeps its earlier rows, and the good feed
            // rewrites the same sample rows.
            assertEquals(8, new ParksDao(db.db).listParks().size());
            assertEquals(3, new NewsDao(db.db).getAllNews().size());
            // The time of the update is saved only when the parks feed was read
            assertEquals(feed[0] == parks, !"old".equals(prefs.getString("RefreshDate", null)));
        }
    }

    @Test
    public void parsingCutsLeadingZerosStoresZeroAndGivesTheOperaGarageBahnhofsCounts() throws Exception {
        File feeds = tmp.newFolder();
        // Counts are zero-padded. The asserts show that "0450" is stored as "450", "0007" as "7",
        // and an all-zero "000" as "0".
        Files.write(new File(feeds, "ext.xml").toPath(), ("<parkhaeuser>"
                + park(2, "markt", "000", "0") + park(3, "beethoven", "0", "0007") + park(1, "bahnhof", "0450", "000")
                + "</parkhaeuser>").getBytes());
        Files.copy(new File(AppDriver.SAMPLE_FEEDS, "news.xml").toPath(), new File(feeds, "news.xml").toPath());
        ParksDao parks = new ParksDao(new DatabaseHelper(AppDriver.startMain(feeds)).db);
        assertArrayEquals(new String[] {"450", "0"}, counts(parks, "bahnhof"));
        assertArrayEquals(new String[] {"0", "0"}, counts(parks, "markt"));
        assertArrayEquals(new String[] {"0", "7"}, counts(parks, "beethoven"));
        // operngarage is not in this feed, yet it gets the bahnhof counts of 450 and 0.
        assertArrayEquals(new String[] {"450", "0"}, counts(parks, "operngarage"));
    }

    @Test
    public void downloadGivesNullWhenTheRequestFailsAndParseGivesNullForNoXml() throws Exception {
        AppDriver.serveFeeds(AppDriver.SAMPLE_FEEDS);
        // The proxy set by serveFeeds sends this host to the feed server. The feed folder has
        // ext.xml but no none.xml, so the second call returns null.
        assertNotNull(Downloader.download("http://parking-data.example/stellplatz/ext.xml"));
        assertNull(Downloader.download("http://parking-data.example/stellplatz/none.xml"));
        assertNull(new Downloader().parse(new ByteArrayInputStream("no xml".getBytes())));
    }

    /**
     * Both files are deleted first, so a null argument leaves that feed absent from the folder.
     */
    private static void write(File feeds, String parks, String news) throws Exception {
        Files.deleteIfExists(new File(feeds, "ext.xml").toPath());
        Files.deleteIfExists(new File(feeds, "news.xml").toPath());
        if (parks != null) {
            Files.write(new File(feeds, "ext.xml").toPath(), parks.getBytes());
        }
        if (news != null) {
            Files.write(new File(feeds, "news.xml").toPath(), news.getBytes());
        }
    }

    /**
     * Builds one parkhaus element with a fixed tendency, timestamp and status; only the number,
     * name and counts vary.
     */
    private static String park(int number, String file, String total, String free) {
        return "<parkhaus><lfdnr>" + number + "</lfdnr><bezeichnung>" + file + "</bezeichnung><gesamt>" + total
                + "</gesamt><frei>" + free + "</frei><tendenz>0</tendenz><zeitstempel>-</zeitstempel><status>1</status></parkhaus>";
    }

    /**
     * Reads the stored row for a park name and returns {total, free}. The try-with-resources
     * closes the cursor once the row is read.
     */
    private static String[] counts(ParksDao parks, String file) {
        try (Cursor cursor = parks.queryByFile(file)) {
            cursor.moveToFirst();
            ParkItem park = parks.readPark(cursor);
            return new String[] {park.getTotal(), park.getFree()};
        }
    }
}
