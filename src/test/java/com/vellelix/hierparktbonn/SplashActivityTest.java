/*
 * Drives SplashActivity under Robolectric: one test checks the hidden action bar, that no toast
 * shows by default, and that MainActivity starts and the splash finishes at 2000 ms; the other
 * checks the offline warning.
 */
package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashHidesTheBarAndOpensMainAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        assertNull(ShadowToast.getLatestToast());
        // Splitting the wait into 1900 and 100 ms checks that the start comes neither early nor
        // late.
        AppDriver.idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppDriver.idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWarnsWhenOffline() {
        // This must come before the build, since the warning is expected as soon as setup has run.
        AppDriver.goOffline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("Error: No network connection.", ShadowToast.getTextOfLatestToast());
    }
}
