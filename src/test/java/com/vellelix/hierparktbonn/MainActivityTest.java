/*
 * Checks MainActivity's own behaviour: tab switching with titles, the refresh menu item, the
 * parks-info dialog, an offline start and the back button. Most cases start on the sample feeds
 * through AppDriver.startMain. The offline case builds the activity directly after cutting the
 * network.
 */
package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachTabOpensItsScreenAndTitle() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        String[] tags = {"parkFragment", "locationFragment", "newsFragment", "informationFragment"};
        int[] titles = {R.string.stg_Parks, R.string.stg_Location, R.string.stg_News, R.string.stg_Information};
        // The tabs are walked from 3 down to 0, so every step changes the tab, since startMain
        // leaves tab 0 selected.
        for (int tab = 3; tab >= 0; tab--) {
            activity.bottomNavigation.setCurrentItem(tab);
            activity.getFragmentManager().executePendingTransactions();
            assertTrue(activity.getFragmentManager().findFragmentByTag(tags[tab]).isVisible());
            assertEquals(activity.getString(titles[tab]), activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void refreshDownloadsBothFeedsAgainAndReopensTheOpenList() throws Exception {
        File feeds = tmp.newFolder();
        for (String name : new String[] {"ext.xml", "news.xml"}) {
            Files.copy(new File(AppDriver.SAMPLE_FEEDS, name).toPath(), new File(feeds, name).toPath());
        }
        MainActivity activity = AppDriver.startMain(feeds);
        Fragment before = activity.getFragmentManager().findFragmentByTag("parkFragment");
        Path parks = new File(feeds, "ext.xml").toPath();
        // Raises one park's free count from 0040 to 0200. Row 1 of the reloaded list showing 200
        // proves the new feed was read.
        Files.write(parks, new String(Files.readAllBytes(parks)).replace("<frei>0040</frei>", "<frei>0200</frei>").getBytes());
        // Clearing both lists makes waitForFeeds wait for this refresh instead of returning at
        // once on the lists from the start.
        activity.parks = null;
        activity.news = null;

        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        AppDriver.waitForFeeds(activity);

        ListFragment list = AppDriver.shownList(activity);
        // A new fragment under the same tag shows that the open tab was reopened, not just
        // refreshed in place.
        assertNotSame(before, list);
        assertEquals("parkFragment", list.getTag());
        assertEquals("200", AppDriver.text(AppDriver.row(list, 1), R.id.tvFree));
        assertEquals(3, activity.news.size());
    }

    @Test
    public void parksInfoShowsTheRedTextAndTheTimeOfTheLastLoad() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        shadowOf(activity).clickMenuItem(R.id.action_ParksInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Parks info", AppDriver.text(dialog.findViewById(android.R.id.content), R.id.tvTitle));
        Spanned full = (Spanned) ((TextView) dialog.findViewById(R.id.tvFull)).getText();
        // The first foreground span on the full text must carry the red colour.
        ForegroundColorSpan colour = full.getSpans(0, full.length(), ForegroundColorSpan.class)[0];
        assertEquals(ContextCompat.getColor(activity, R.color.red), colour.getForegroundColor());
        // The time reads as a two-digit day and month, a four-digit year, then hours and minutes.
        assertTrue(AppDriver.text(dialog.findViewById(android.R.id.content), R.id.tvUpdated)
                .matches("Updated at: \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
    }

    @Test
    public void offlineStartWarnsLoadsNothingAndParksInfoShowsNoTime() {
        AppDriver.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the looper lets the start finish its offline handling, including the toast.
        AppDriver.idle(3000);
        assertEquals("Error: No network connection.", ShadowToast.getTextOfLatestToast());
        // Without a network no loading snackbar is made and no refresh time is saved.
        assertNull(activity.loadingSnackbar);
        assertNull(activity.getSharedPreferences("HierParks", Context.MODE_PRIVATE).getString("RefreshDate", null));

        shadowOf(activity).clickMenuItem(R.id.action_ParksInfo);
        // With no saved time, the dialog shows "--" in its place.
        assertEquals("Updated at: --", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdated)).getText().toString());
    }

    @Test
    public void backPopsTheDetailThenLeavesOnASecondPressWithinTwoSeconds() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        AppDriver.clickRow(AppDriver.shownList(activity), 0);
        // The first press pops the park detail back to the list and leaves the activity running.
        activity.onBackPressed();
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof ParkListFragment);
        assertFalse(activity.isFinishing());

        // After waiting 2000 ms, the next press does not finish the activity. A second press 1000
        // ms later, inside the two-second window, does.
        AppDriver.idle(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AppDriver.idle(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
