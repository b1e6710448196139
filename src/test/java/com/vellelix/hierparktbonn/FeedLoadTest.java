package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedLoadTest {

    @Test
    public void startStoresBothFeedsAndHidesTheSnackbar() throws Exception {
        MainActivity activity = AppDriver.startMain();
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(8, new ParksDao(db.db).listParks().size());
        assertEquals(3, new NewsDao(db.db).getAllNews().size());
        assertNotNull(activity.getSharedPreferences("HierParks", Context.MODE_PRIVATE).getString("RefreshDate", null));
        assertFalse(activity.loadingSnackbar.isShownOrQueued());
    }
}
