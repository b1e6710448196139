package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InfoAndAnalyticsTest {

    @Test
    public void informationShowsTheVersionAndEveryFifthTapTheCopyrights() {
        AppDriver.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setCurrentItem(3);
        activity.getFragmentManager().executePendingTransactions();
        assertEquals("Information", activity.getSupportActionBar().getTitle());
        View version = activity.findViewById(R.id.tvVersion);
        assertEquals("Version 1.0", AppDriver.text(activity.findViewById(R.id.container), R.id.tvVersion));

        // Four taps open nothing and the fifth opens the dialog. Taps six to nine leave that
        // dialog as the latest, and the tenth opens a new one, so the count starts again after
        // every fifth tap.
        tap(version, 4);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        tap(version, 1);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        assertEquals("Copyrights", shadowOf(first).getTitle().toString());
        tap(version, 4);
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        tap(version, 1);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startSendsTheMainScreenHitAndReportExceptionTheDescription() {
        AppDriver.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hits are read from the log under the tag Analytics, and the newest entry is the last
        // one.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertTrue(hits.get(hits.size() - 1).msg.matches("hit \\{.*&cd=Main Activity, &t=screenview}"));

        activity.reportException(new IllegalStateException("no tracker"));
        hits = ShadowLog.getLogsForTag("Analytics");
        // The description names the exception class and the place in this test class where it was
        // created; exf=0 marks the exception as not fatal.
        assertTrue(hits.get(hits.size() - 1).msg, hits.get(hits.size() - 1).msg.matches(
                "hit \\{.*&t=exception, &exd=IllegalStateException \\(@.*InfoAndAnalyticsTest:.*\\) \\{.*}, &exf=0}"));
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }
}
