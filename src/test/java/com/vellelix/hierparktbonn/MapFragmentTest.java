/*
 * Checks the markers and camera moves of the location tab, read from the lines logged under the
 * tag GoogleMap. On the sample feeds, each park gets a marker titled with its name, with the free
 * count as the snippet, except Station Garage, which gets none. stadthaus shows its count summed
 * with stadthaus_unten when that row exists, and its own count alone when it does not.
 */
package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void locationTabPutsAMarkerOnEachVisibleParkAndMovesTheCameraToTheCentre() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        List<String> lines = openMap(activity);
        assertEquals("Location", activity.getSupportActionBar().getTitle());
        // The camera first jumps to the centre at zoom 15, then animates over 2000 ms to the same
        // centre at zoom 13.
        assertEquals(List.of(
                "marker title=Market Garage snippet=0 position=50.735,7.1025",
                "marker title=Minster Square snippet=40 position=50.7338,7.099",
                "marker title=Peace Square snippet=320 position=50.7355,7.0955",
                // stadthaus with stadthaus_unten: 50 + 80 free
                "marker title=City Hall Garage snippet=130 position=50.7375,7.0985",
                "marker title=Opera Garage snippet=125 position=50.7385,7.106",
                "marker title=Beethoven Garage snippet=210 position=50.736,7.101",
                // rheinaue has 0 of 0 free: the pin shows "P" and no count
                "marker title=River Park snippet=null position=50.714,7.148",
                "camera moved to 50.7265266,7.1106113 zoom 15.0",
                "camera animated over 2000 ms to 50.7265266,7.1106113 zoom 13.0"), lines);
    }

    @Test
    public void stadthausWithoutItsLowerLevelGetsAMarkerWithItsOwnCount() throws Exception {
        File feeds = tmp.newFolder();
        // This feed holds only stadthaus, with 50 of 300 free and no stadthaus_unten row.
        Files.write(new File(feeds, "ext.xml").toPath(), ("<parkhaeuser><parkhaus><lfdnr>6</lfdnr><bezeichnung>stadthaus"
                + "</bezeichnung><gesamt>0300</gesamt><frei>0050</frei><tendenz>0</tendenz><zeitstempel>-</zeitstempel>"
                + "<status>1</status></parkhaus></parkhaeuser>").getBytes());
        Files.copy(new File(AppDriver.SAMPLE_FEEDS, "news.xml").toPath(), new File(feeds, "news.xml").toPath());
        // Without the lower level, the snippet is stadthaus's own 50, not the sum of 130 seen with
        // the sample feeds.
        assertEquals("marker title=City Hall Garage snippet=50 position=50.7375,7.0985",
                openMap(AppDriver.startMain(feeds)).get(0));
    }

    // Opens the Location tab and returns what the map stand-in logged
    private static List<String> openMap(MainActivity activity) {
        // Clearing the log first keeps lines from earlier screens out of the result.
        ShadowLog.clear();
        activity.bottomNavigation.setCurrentItem(1);
        activity.getFragmentManager().executePendingTransactions();
        // Idling 100 ms lets the work the map posted to the main looper run before the log is
        // read.
        AppDriver.idle(100);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
