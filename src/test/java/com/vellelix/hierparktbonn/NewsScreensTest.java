/*
 * Checks the two news screens. The news tab lists all stored news and opens one on a tap, and back
 * returns to the same list. The warning icon on a park row opens a list of only that park's news,
 * whose rows also open single items.
 */
package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.ListFragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Test
    public void newsTabListsAllNewsAndATapOpensOne() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        // Tab 2 is the news tab.
        activity.bottomNavigation.setCurrentItem(2);
        ListFragment list = AppDriver.shownList(activity);
        assertEquals(3, list.getListView().getAdapter().getCount());
        // Row 2, the last of the three, is checked by its date and title. The tap on row 1 then
        // opens a different item, checked by its own date, title and text.
        View row = AppDriver.row(list, 2);
        assertEquals("15.12.2026", AppDriver.text(row, R.id.tvNewsDate));
        assertEquals("Christmas market", AppDriver.text(row, R.id.tvNewsTitle));

        AppDriver.clickRow(list, 1);
        View news = activity.getFragmentManager().findFragmentByTag("singleNewsFragment").getView();
        assertEquals("16.12.2026", AppDriver.text(news, R.id.tvNewsDate));
        assertEquals("New pay machines", AppDriver.text(news, R.id.tvNewsTitle));
        assertEquals("The pay machines now take cards.", AppDriver.text(news, R.id.tvNewsDesc));

        activity.onBackPressed();
        activity.getFragmentManager().executePendingTransactions();
        // Back must return the very same list instance, not a rebuilt one.
        assertSame(list, activity.getFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void parkNewsListOnlyThatParksNewsAndATapOpensOne() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        // Row 2 of the park list is Peace Square, one of the two rows with a warning icon, and
        // tapping that icon opens its news.
        AppDriver.row(AppDriver.shownList(activity), 2).findViewById(R.id.ivWarning).performClick();
        ListFragment list = AppDriver.shownList(activity);
        assertTrue(list instanceof ParkNewsListFragment);
        assertEquals("Peace Square", activity.getSupportActionBar().getTitle());
        // Two of the three stored news items belong to this park, and they appear in this order.
        assertEquals(2, list.getListView().getAdapter().getCount());
        assertEquals("Level 2 closed", AppDriver.text(AppDriver.row(list, 0), R.id.tvNewsTitle));
        assertEquals("New pay machines", AppDriver.text(AppDriver.row(list, 1), R.id.tvNewsTitle));

        AppDriver.clickRow(list, 0);
        Fragment news = activity.getFragmentManager().findFragmentById(R.id.container);
        assertTrue(news instanceof SingleNewsFragment);
        assertEquals("Level 2 is closed for cleaning until Friday.", AppDriver.text(news.getView(), R.id.tvNewsDesc));
    }
}
