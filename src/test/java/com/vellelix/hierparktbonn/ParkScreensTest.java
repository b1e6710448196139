/*
 * Checks the park list and the park detail screen. The list shows the parks in feed order with
 * coloured free counts, warning icons for parks with news, and a GPS icon that starts navigation.
 * The detail screen shows texts, counts, pricing, news and entry points for each park. A reused
 * row must reset its icons and count for its new park. The free count is red when at most a
 * quarter of the spaces are free and green above that. assertNavigation checks the intent that
 * NavigateListener starts.
 */
package com.vellelix.hierparktbonn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkScreensTest {

    @Test
    public void parkListShowsTheParksInOrderWithColouredCountsNewsIconsAndNavigation() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        ListFragment list = AppDriver.shownList(activity);
        // The expected names are in list order.
        String[] names = {"Market Garage", "Minster Square", "Peace Square", "City Hall Garage", "Opera Garage",
                "Beethoven Garage", "Station Garage", "River Park"};
        // stadthaus alone has 50 of 300 free (red); with stadthaus_unten, 130 of 500 (green)
        String[] free = {"0", "40", "320", "130", "125", "210", null, null};
        // Only the first six parks show a count, so only they have a colour; Station Garage and
        // River Park have their count hidden.
        int[] colours = {R.color.red, R.color.red, R.color.green, R.color.green, R.color.green, R.color.green};
        assertEquals(names.length, list.getListView().getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = AppDriver.row(list, i);
            TextView freeView = row.findViewById(R.id.tvFree);
            assertEquals(names[i], AppDriver.text(row, R.id.tvParkTitle));
            assertEquals(free[i] == null ? View.GONE : View.VISIBLE, freeView.getVisibility());
            if (free[i] != null) {
                assertEquals(free[i], freeView.getText().toString());
                assertEquals(ContextCompat.getColor(activity, colours[i]), freeView.getCurrentTextColor());
            }
            // Only Minster Square and Peace Square have news, so only their warning icons show.
            assertEquals(i == 1 || i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ivWarning).getVisibility());
        }

        AppDriver.row(list, 1).findViewById(R.id.ivGPS).performClick();
        // The navigation target is Minster Square's coordinate string, written here as 7.0990
        // where the map logged 7.099.
        assertNavigation(activity, "50.7338,7.0990");
    }

    @Test
    public void aRecycledRowShowsTheIconsAndCountOfItsNewPark() throws Exception {
        ListFragment list = AppDriver.shownList(AppDriver.startMain(AppDriver.SAMPLE_FEEDS));
        // rows 6 (bahnhof: no GPS icon, no count) and 2 (with news) reused for row 5 (beethoven)
        View fromBahnhof = list.getListView().getAdapter().getView(5, AppDriver.row(list, 6), list.getListView());
        assertEquals(View.VISIBLE, fromBahnhof.findViewById(R.id.ivGPS).getVisibility());
        assertEquals(View.VISIBLE, fromBahnhof.findViewById(R.id.tvFree).getVisibility());
        // In the same way, the warning icon that row 2 showed must be hidden for beethoven, which
        // has no news.
        View fromNews = list.getListView().getAdapter().getView(5, AppDriver.row(list, 2), list.getListView());
        assertEquals(View.GONE, fromNews.findViewById(R.id.ivWarning).getVisibility());
    }

    @Test
    public void freeCountIsRedAtAQuarterFreeOrLessAndGreenAbove() {
        // A bare activity is enough, since the adapter is given its parks directly.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both parks have 80 spaces in total. 20 free is exactly a quarter, so it shows red; 21 is
        // above a quarter, so it shows green.
        ParkAdapter adapter = new ParkAdapter(activity, Arrays.asList(park("20"), park("21")));
        TextView quarter = adapter.getView(0, null, null).findViewById(R.id.tvFree);
        TextView above = adapter.getView(1, null, null).findViewById(R.id.tvFree);
        assertEquals(ContextCompat.getColor(activity, R.color.red), quarter.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.green), above.getCurrentTextColor());
    }

    @Test
    public void parkDetailShowsTheParksTextsCountPricingNewsAndEntryPoints() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        // Row 2 is Peace Square.
        AppDriver.clickRow(AppDriver.shownList(activity), 2);
        View view = activity.getFragmentManager().findFragmentByTag("singleParksFragment").getView();
        assertEquals("Peace Square", activity.getSupportActionBar().getTitle());
        assertCount(activity, view, R.id.tvSlots, "320", R.color.green);
        assertEquals(activity.getString(R.string.stg_ParkLimit_friedensplatz), AppDriver.text(view, R.id.tvLimit));
        assertEquals(activity.getString(R.string.stg_ParkSchedule_friedensplatz), AppDriver.text(view, R.id.tvSchedule));
        // Peace Square hides the single navigate row and the second count row, and offers its own
        // entry-point rows instead, with P2 checked here.
        assertEquals(View.GONE, view.findViewById(R.id.LiNavigate).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.LiFreeSlots2).getVisibility());
        // Peace Square shows exactly one pricing entry.
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.LiPricing)).getChildCount());

        view.findViewById(R.id.LiNavigateP2).performClick();
        assertNavigation(activity, activity.getString(R.string.stg_ParkCoord_friedensplatz_P2));

        view.findViewById(R.id.LiNews).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentByTag("parksNewsFragment").isVisible());
    }

    @Test
    public void stadthausDetailShowsTheLowerLevelAndNavigatesToThePark() throws Exception {
        MainActivity activity = AppDriver.startMain(AppDriver.SAMPLE_FEEDS);
        AppDriver.clickRow(AppDriver.shownList(activity), 3);
        View view = activity.getFragmentManager().findFragmentByTag("singleParksFragment").getView();
        // The detail shows stadthaus's own 50 of 300 in red, and the lower level's 80 (of 200) in
        // green on the second count row, where the list showed their sum of 130.
        assertCount(activity, view, R.id.tvSlots, "50", R.color.red);
        assertEquals(View.VISIBLE, view.findViewById(R.id.LiFreeSlots2).getVisibility());
        assertCount(activity, view, R.id.tvSlots2, "80", R.color.green);
        // stadthaus has no news row and no extra directions.
        assertEquals(View.GONE, view.findViewById(R.id.LiNews).getVisibility());
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.LiExtraDirections)).getChildCount());

        // Here the single navigate row is used and leads to stadthaus's coordinates.
        view.findViewById(R.id.LiNavigate).performClick();
        assertNavigation(activity, activity.getString(R.string.stg_ParkCoord_stadthaus));
    }

    /**
     * Only the id, total and free count are set; the other fields keep ParkItem's defaults.
     */
    private static ParkItem park(String free) {
        ParkItem park = new ParkItem();
        park.setParkId("markt");
        park.setTotal("80");
        park.setFree(free);
        return park;
    }

    /**
     * The count is Spanned text: its string is the count, and its first foreground span holds the
     * colour.
     */
    private static void assertCount(Activity activity, View view, int id, String count, int colour) {
        Spanned text = (Spanned) ((TextView) view.findViewById(id)).getText();
        assertEquals(count, text.toString());
        assertEquals(ContextCompat.getColor(activity, colour),
                text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    /**
     * The next started intent must be a VIEW intent with a google.navigation URI for the
     * destination, addressed to the Google Maps package.
     */
    private static void assertNavigation(Activity activity, String destination) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("google.navigation:q=" + destination, intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }
}
