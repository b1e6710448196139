/*
 * Runs the launch path end to end: the splash waits out its 2000 ms, the intent it fires builds
 * MainActivity, and once feeds and list adapter are ready each row is printed and the window is
 * saved as a PNG.
 */
package com.vellelix.hierparktbonn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, against the stub feed server, and shows what it shows:
 * mvn -B test -Dtest=Start (the screenshot goes to target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppDriver.serveFeeds(AppDriver.SAMPLE_FEEDS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records the started intent but does not launch it, so that intent is used
        // here to build the next activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppDriver.waitForFeeds(main);
        ListView list = main.findViewById(android.R.id.list);
        // The adapter may still be null after the feeds arrive, and getCount below needs it.
        AppDriver.waitUntil(() -> list.getAdapter() != null);

        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            TextView free = row.findViewById(R.id.tvFree);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tvParkTitle)).getText()
                    + (free.getVisibility() == View.VISIBLE ? ": " + free.getText() + " free" : ""));
        }

        View root = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
