/*
 * Hosts the four tab screens behind a bottom navigation bar and keeps the park and news data
 * current. onCreate sets up analytics, the font, preferences and the bar. When a network is found,
 * it starts two AsyncTasks that download XML feeds off the main thread, then parse them in
 * onPostExecute on the main thread, rebuild the SQLite tables through the DAOs, fill the in-memory
 * lists and start idle timers. The refresh menu item starts the same tasks and rebuilds the
 * visible screen, and the parks-info item shows the stored refresh time.
 */
package com.vellelix.hierparktbonn;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.vellelix.hierparktbonn.helpers.Analytics;
import com.vellelix.hierparktbonn.helpers.Downloader;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends AppCompatActivity implements AHBottomNavigation.OnTabSelectedListener {
    /**
     * Set by every back press that doesn't exit the app; while it is true, a press with an empty
     * back stack finishes the activity.
     */
    boolean backPressedOnce = false;
    /**
     * Assigned in onCreate; null until a MainActivity has been created.
     */
    private static MainActivity instance;
    /**
     * Created with LENGTH_INDEFINITE in NewsFeedTask.onPreExecute, so it has no timeout and stays
     * up until something dismisses it.
     */
    Snackbar loadingSnackbar;
    /**
     * Private "HierParks" preferences; RefreshDate is written by ParksFeedTask and read by the
     * parks-info dialog.
     */
    SharedPreferences prefs;
    AHBottomNavigation bottomNavigation;
    /**
     * Shared by both feed tasks. Each onPostExecute assigns it and walks it within the same
     * main-thread call, so one task never walks the other's list.
     */
    NodeList items;
    /**
     * Replaced by a new list on each successful parse, so it holds only the latest feed's entries,
     * not an accumulation.
     */
    ArrayList<ParkItem> parks;
    ParkItem currentPark;
    ArrayList<NewsItem> news;
    NewsItem currentNews;
    /**
     * Re-created by each task's onPostExecute; the DAOs are built on its db handle.
     */
    DatabaseHelper dbHelper;
    ParksDao parksDb;
    NewsDao newsDb;
    IdleListener idleListener = new IdleListener(this);


    /**
     * Returns the activity stored by onCreate, or null before the first onCreate.
     */
    public static synchronized MainActivity getInstance() {
        return instance;
    }

    // Method to configure and show the bottom navigation bar and its buttons
    private void setupBottomNavigation() {
        // Create items
        AHBottomNavigationItem parkItem = new AHBottomNavigationItem(R.string.stg_Parks, R.mipmap.ic_park, R.color.dark_blue);
        AHBottomNavigationItem mapItem = new AHBottomNavigationItem(R.string.stg_Location, R.mipmap.ic_location, R.color.dark_blue);
        AHBottomNavigationItem newsItem = new AHBottomNavigationItem(R.string.stg_News, R.mipmap.ic_news, R.color.dark_blue);
        AHBottomNavigationItem infoItem = new AHBottomNavigationItem(R.string.stg_Information, R.mipmap.ic_information, R.color.dark_blue);

        // Add items
        bottomNavigation.addItem(parkItem);
        // Insertion order fixes the positions onTabSelected receives: parks 0, location 1, news 2,
        // information 3.
        bottomNavigation.addItem(mapItem);
        bottomNavigation.addItem(newsItem);
        bottomNavigation.addItem(infoItem);

        // Set colors
        bottomNavigation.setColoredModeColors(ContextCompat.getColor(this, R.color.white), Color.parseColor("#BFBFBF"));

        // Force to tint the drawables
        bottomNavigation.setForceTint(true);

        // Always show titles
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // Colored mode, with white for the active item and light grey for inactive ones as set
        // above.
        bottomNavigation.setColored(true);

        // Set current item programmatically
        bottomNavigation.setCurrentItem(0);
    }

    // Method used for generating crash reports to Google Analytics
    public void reportException(Exception e) {
        // A null exception is ignored; any other one is sent as a non-fatal exception hit.
        if (e != null) {
            Tracker t = getTracker();
            HitBuilders.ExceptionBuilder exceptionBuilder = new HitBuilders.ExceptionBuilder();
            // The description is built from the current thread's name and the exception, with no
            // additional package list.
            StandardExceptionParser handled = new StandardExceptionParser(this, null);
            exceptionBuilder.setDescription(
                    handled.getDescription(Thread.currentThread().getName(),
                            e));
            exceptionBuilder.setFatal(false);
            t.send(exceptionBuilder.build());
        }
    }

    // Method used for generating info reports to Google Analytics
    public void trackScreen(String screenName) {
        Tracker t = getTracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Dispatches the queued hits now rather than waiting for a periodic dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    // Method used to set navigation buttons actions
    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        Fragment currentFragment;
        FragmentTransaction fragmentTransaction;

        // Every selection builds a fresh fragment and replaces the container's content, even a
        // reselect of the current tab, since wasSelected is never checked; positions outside 0 to
        // 3 replace nothing.
        switch (position) {
            case 0:
                ParkListFragment listFragment = new ParkListFragment();
                fragmentTransaction = getFragmentManager().beginTransaction();
                // The tags are what onOptionsItemSelected looks up to find which screen is
                // visible.
                fragmentTransaction.replace(R.id.container, listFragment, "parkFragment").commit();
                break;

            case 1:
                currentFragment = new MapFragment();
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, currentFragment, "locationFragment").commit();
                break;

            case 2:
                currentFragment = new NewsListFragment();
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, currentFragment, "newsFragment").commit();
                break;

            case 3:
                currentFragment = new InfoFragment();
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, currentFragment, "informationFragment").commit();
                break;
        }
        bottomNavigation.restoreBottomNavigation(true);
        return true;
    }

    // Method used for calligraphy fonts
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptors, including the font interceptor
        // set up in onCreate, act on the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Goes through Analytics.getInstance(), which onCreate prepares with Analytics.initialize
     * before the first call here.
     */
    synchronized public Tracker getTracker() {
        // get the Google app tracker to use
        Analytics analytics = Analytics.getInstance();
        return analytics.getTracker(Analytics.TrackerId.APP);
    }

    // Goes to the previous fragment, or leaves the app when pressed twice
    @Override
    public void onBackPressed() {
        android.app.FragmentManager fragmentManager = getFragmentManager();
        // With entries on the back stack, a press pops one. With none, a press while
        // backPressedOnce is true exits and returns; otherwise control falls through and sets the
        // flag.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
        }
        // Reached after a pop as well as after a first press on an empty stack, so a press right
        // after popping the last entry finds the flag already set and exits.
        this.backPressedOnce = true;
        // Handler() binds to this thread's looper, so ClearFlagRunnable runs on the main thread
        // 2000 ms later.
        new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
    }

    // Sets up the base view for this activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stored before the analytics setup, because getInstance() below must return this
        // activity.
        MainActivity.instance = this;

        // Try Google analytics
        try {
            Analytics.initialize(this);
            Analytics analytics = Analytics.getInstance();
            analytics.getTracker(Analytics.TrackerId.APP);
            getInstance().trackScreen("Main Activity");
        } catch (IllegalStateException e) {
            // The failure goes through the same getTracker path as screen tracking and is also
            // logged.
            getInstance().reportException(e);
            Log.e("Call", "Analytics exception: " + e.getMessage());
        }

        // Set the calligraphy font
        ViewPump.Builder builder = ViewPump.builder();
        // Views with no fontPath attribute get Bauer.ttf as their font by default.
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Bauer.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // init sets ViewPump's process-wide instance; SplashActivity makes the same call.
        ViewPump.init(builder.build());

        // Get preferences
        prefs = getSharedPreferences("HierParks", Context.MODE_PRIVATE);

        // Setup bottom navigation bar
        bottomNavigation = findViewById(R.id.myBottomNavigation_ID);
        // The listener is registered before setupBottomNavigation, so its setCurrentItem(0) goes
        // through onTabSelected and loads the park list.
        bottomNavigation.setOnTabSelectedListener(this);
        setupBottomNavigation();

        // Check if the network is available before doing queries
        if (SplashActivity.checkNetwork(this)) {
            // Run async task to get parks XML feed
            new ParksFeedTask(this).execute("http://parking-data.example/stellplatz/ext.xml");

            // Run async task to get news XML feed
            new NewsFeedTask(this).execute("http://parking-data.example/category/app-news/?feed=app");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu holds action_Refresh and action_ParksInfo, which InfoFragment hides.
        return super.onCreateOptionsMenu(menu);
    }

    // Methods used for action bar items actions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_Refresh:
                // Query for the parks XML feed
                new ParksFeedTask(this).execute("http://parking-data.example/stellplatz/ext.xml");

                // Query for the news XML feed
                new NewsFeedTask(this).execute("http://parking-data.example/category/app-news/?feed=app");

                // execute returns at once, so the fragment below is replaced without waiting for
                // either download.
                android.app.Fragment currentFragment;
                FragmentTransaction fragmentTransaction;
                String refreshedFragmentTag;

                // If current fragment was park list one
                if (getFragmentManager().findFragmentByTag("parkFragment") != null && getFragmentManager().findFragmentByTag("parkFragment").isVisible()) {
                    // Each check tests for null before isVisible, because findFragmentByTag
                    // returns null when no fragment has that tag.
                    currentFragment = new ParkListFragment();
                    refreshedFragmentTag = "parkFragment";
                }

                // If current fragment was map one
                else if (getFragmentManager().findFragmentByTag("locationFragment") != null && getFragmentManager().findFragmentByTag("locationFragment").isVisible()) {
                    currentFragment = new MapFragment();
                    refreshedFragmentTag = "locationFragment";
                }

                // If current fragment was news one
                else if (getFragmentManager().findFragmentByTag("newsFragment") != null && getFragmentManager().findFragmentByTag("newsFragment").isVisible()) {
                    currentFragment = new NewsListFragment();
                    refreshedFragmentTag = "newsFragment";
                }

                // If current fragment was the info one
                else {
                    // Reached on the info tab, or when none of the three tagged fragments is
                    // visible; both downloads still run.
                    return true;
                }

                // Switch fragment
                fragmentTransaction = getFragmentManager().beginTransaction();
                // The same tag is reused, so a later refresh finds the new fragment again.
                fragmentTransaction.replace(R.id.container, currentFragment, refreshedFragmentTag).commit();
                return true;

            case R.id.action_ParksInfo:
                // Shows "--" until ParksFeedTask first stores a refresh time.
                String lastUpdatedTime = prefs.getString("RefreshDate", "--");
                final Dialog dialog = new Dialog(this);
                // The views below exist only after setContentView, so it must come first.
                dialog.setContentView(R.layout.info_dialog);

                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                TextView tvFull = dialog.findViewById(R.id.tvFull);
                TextView tvUpdated = dialog.findViewById(R.id.tvUpdated);

                // Set the popup dialog title text
                tvTitle.setText(getString(R.string.stg_ParksInfo));

                // Construct a builder
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                // Prepare text to be put in the information popup dialog
                String partOne = getString(R.string.stg_85Full);
                SpannableString coloredSign = new SpannableString(partOne);
                // The span covers indices 0 to the string's length, so the whole text is red.
                coloredSign.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, partOne.length(), 0);

                // Set it
                spannableStringBuilder.append(coloredSign);
                // The SPANNABLE buffer type keeps the colour span on the text.
                tvFull.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

                // Set the popup dialog update time text
                tvUpdated.setText(getString(R.string.stg_UpdatedAt) + ": " + lastUpdatedTime);

                // Show the dialog
                dialog.show();
                return true;

            default:
            // Returning false leaves other items to normal menu processing.
            return false;
        }
    }

    @Override
    protected void onResume() {
        // The returned flag is ignored: coming back to the foreground only shows the no-connection
        // toast again and starts no downloads.
        super.onResume();
        // Check if the network connectivity is enabled
        SplashActivity.checkNetwork(this);
    }

    /**
     * Shows the loading snackbar, downloads the news feed in the background, then on the main
     * thread rebuilds the news table and list from its news-item elements. As an inner class, it
     * writes the activity's news, items and DAO fields directly.
     */
    class NewsFeedTask extends AsyncTask<String, Void, String> {
        MainActivity activity;

        public NewsFeedTask(MainActivity activity){
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... urls) {
            // Each URL overwrites xml, so with several URLs only the last download counts; the
            // callers shown pass one.
            String xml = null;
            for (String url : urls) {
                xml = Downloader.download(url);
            }

            // Try to re-read data again if the download of first attempt failed
            if (xml == null) {
                // The extra round runs only when the last result is null; if it is null again,
                // that null is returned and onPostExecute takes its early exit.
                for (String url : urls) {
                    xml = Downloader.download(url);
                    Log.d("HierParks", "Re-Read xml attempt " + xml);
                }
            }

            // Return downloaded data
            return xml;
        }

        @Override
        protected void onPostExecute(String data) {
            Downloader xmlParser = new Downloader();
            Document doc;
            // A null download skips parsing, so doc is null and the next line's
            // NullPointerException leads to the early return; a null result from parse does the
            // same.
            doc = data == null ? null : xmlParser.parse(new ByteArrayInputStream(data.getBytes()));
            try {
                items = doc.getElementsByTagName("news-item");
            } catch (NullPointerException e) {
                Log.d("HierParks", "Node: ", e);
                // Keep the stored news; the idle timer still hides the loading snackbar
                new IdleTimerOne(this, 1000, 1000).start();
                return;
            }

            // Initialize fields
            news = new ArrayList<>();
            currentNews = null;
            // A new helper on every run; the DAO wraps its db handle.
            dbHelper = new DatabaseHelper(activity);
            newsDb = new NewsDao(dbHelper.db);

            // Try to re-create SQLite news table
            try {
                // A failure here is only logged, and the inserts below still run.
                newsDb.recreateTable();
            } catch (SQLiteException e) {
                Log.d("HierParks", "Re-Create News:", e);
            }

            // Try to parse and put news items data into fields and into SQlite DB
            for (int i = 0; i < items.getLength(); i++) {
                // Each news-item element becomes a NewsItem built from its pubDate, title,
                // description and slug children; slug becomes the park id.
                currentNews = new NewsItem();
                Element e = (Element) items.item(i);
                currentNews.setPubDate(xmlParser.getTagValue(e, "pubDate"));
                currentNews.setTitle(xmlParser.getTagValue(e, "title"));
                currentNews.setDescription(xmlParser.getTagValue(e, "description"));
                currentNews.setParkId(xmlParser.getTagValue(e, "slug"));
                // Added to the list before the insert, so a failed insert leaves the item in
                // memory but not in the table.
                news.add(currentNews);
                try {
                    newsDb.insertNews(currentNews);
                } catch (SQLiteException e2) {
                    Log.d("HierParks", "Create News:", e2);
                }
            }

            // Schedule task Idle Timer #1 to run after 1 second
            new IdleTimerOne(this, 1000, 1000).start();
        }

        /**
         * Runs on the main thread before doInBackground, so the snackbar is showing for the whole
         * download.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create the loading snackbar
            loadingSnackbar = Snackbar.make(bottomNavigation, getString(R.string.em_LoadingData), Snackbar.LENGTH_INDEFINITE);
            // Set its background color
            loadingSnackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.blue));
            // Show it
            loadingSnackbar.show();
        }
    }

    /**
     * Downloads and retries like NewsFeedTask. It then turns parkhaus elements into ParkItems with
     * display data, stores the refresh time, and adds one derived operngarage item whose counts
     * come from the bahnhof entry.
     */
    class ParksFeedTask extends AsyncTask<String, Void, String> {
        MainActivity activity;

        public ParksFeedTask(MainActivity activity){
            this.activity = activity;
            // Assigns the enclosing activity's bottomNavigation field from the passed activity's
            // views while the task is being built.
            bottomNavigation = activity.findViewById(R.id.myBottomNavigation_ID);
        }

        @Override
        protected String doInBackground(String... urls) {
            String xml = null;
            for (String url : urls) {
                xml = Downloader.download(url);
            }

            // Try to re-read data again if the download of first attempt failed
            if (xml == null) {
                for (String url : urls) {
                    xml = Downloader.download(url);
                    Log.d("HierParks", "Re-Read xml attempt " + xml);
                }
            }

            // Return downloaded data
            return xml;
        }

        @Override
        protected void onPostExecute(String data) {
            Downloader xmlParser = new Downloader();
            Document doc;
            // As in NewsFeedTask, a null download or null parse result ends in the early return
            // below.
            doc = data == null ? null : xmlParser.parse(new ByteArrayInputStream(data.getBytes()));
            try {
                // Only past this point is RefreshDate rewritten. It is formatted as day.month.year
                // hours:minutes and stored by a synchronous commit.
                items = doc.getElementsByTagName("parkhaus");
            } catch (NullPointerException e) {
                Log.d("HierParks", "Node: ", e);
                // Keep the stored parks and the time of their update
                return;
            }

            // Save the current time of data update
            prefs.edit().putString("RefreshDate", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Calendar.getInstance().getTime())).commit();

            // Initialize some fields
            parks = new ArrayList<>();
            currentPark = null;
            dbHelper = new DatabaseHelper(activity);
            parksDb = new ParksDao(dbHelper.db);

            // Try to re-create SQLite parks table
            try {
                parksDb.recreateTable();
            } catch (SQLiteException e) {
                Log.d("HierParks", "Re-Create Parks: ", e);
            }

            // Counts of the entry whose id is bahnhof, copied later into the operngarage item; if
            // no entry matches, both keep these initial values.
            String operaParkTotal = "", operaParkFree = "";

            // Try to parse and put parking items data into fields and into SQlite DB
            for (int i = 0; i < items.getLength(); i++) {
                currentPark = new ParkItem();
                Element e = (Element) items.item(i);
                currentPark.setNumber(xmlParser.getTagValue(e, "lfdnr"));
                currentPark.setParkId(xmlParser.getTagValue(e, "bezeichnung"));

                // A total of "000" or "0" is stored as "0"; any other value loses its leading
                // zeros, so "0350" becomes "350" and "120" stays "120".
                if (!xmlParser.getTagValue(e, "gesamt").equalsIgnoreCase("000") && !xmlParser.getTagValue(e, "gesamt").equalsIgnoreCase("0")) {
                    currentPark.setTotal(xmlParser.getTagValue(e, "gesamt").replaceFirst("^0*", ""));
                    // The bahnhof total is captured with the same rule for the operngarage item.
                    if (currentPark.getParkId().equalsIgnoreCase("bahnhof")) {
                        operaParkTotal = xmlParser.getTagValue(e, "gesamt").replaceFirst("^0*", "");
                    }
                } else {
                    currentPark.setTotal("0");
                    if (currentPark.getParkId().equalsIgnoreCase("bahnhof")) {
                        operaParkTotal = "0";
                    }
                }

                // Free spaces follow the same rule: "000" or "0" becomes "0", and "045" becomes
                // "45".
                if (!xmlParser.getTagValue(e, "frei").equalsIgnoreCase("000") && !xmlParser.getTagValue(e, "frei").equalsIgnoreCase("0")) {
                    currentPark.setFree(xmlParser.getTagValue(e, "frei").replaceFirst("^0*", ""));
                    if (currentPark.getParkId().equalsIgnoreCase("bahnhof")) {
                        operaParkFree = xmlParser.getTagValue(e, "frei").replaceFirst("^0*", "");
                    }
                 } else {
                    currentPark.setFree("0");
                    if (currentPark.getParkId().equalsIgnoreCase("bahnhof")) {
                        operaParkFree = "0";
                    }
                }

                // Tendency, timestamp and status are stored as the feed gives them.
                currentPark.setTendency(xmlParser.getTagValue(e, "tendenz"));
                currentPark.setTimestamp(xmlParser.getTagValue(e, "zeitstempel"));
                currentPark.setStatus(xmlParser.getTagValue(e, "status"));

                // Complete all missing fields to have the parking data ready
                switch(currentPark.getParkId()) {
                    // Adds title, coordinates and list order from resources; ids not named in
                    // these cases get none of them.
                    case "bahnhof":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_bahnhof));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_bahnhof));
                        currentPark.setOrder("7");
                        break;

                    case "beethoven":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_beethoven));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_beethoven));
                        currentPark.setOrder("6");
                        break;

                    case "muensterplatz":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_muensterplatz));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_muensterplatz));
                        currentPark.setOrder("2");
                        break;

                    case "friedensplatz":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_friedensplatz));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_friedensplatz));
                        currentPark.setOrder("3");
                        break;

                    case "markt":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_markt));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_markt));
                        currentPark.setOrder("1");
                        break;

                    case "stadthaus":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_stadthaus));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_stadthaus));
                        currentPark.setOrder("4");
                        break;

                    case "beetplatz":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_beetplatz));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_beetplatz));
                        currentPark.setOrder("7");
                        break;

                    case "rheinaue":
                        currentPark.setTitle(activity.getString(R.string.stg_Park_rheinaue));
                        currentPark.setCoordinates(getString(R.string.stg_ParkCoord_rheinaue));
                        currentPark.setOrder("8");
                        break;
                 }

                // Add the parking data to the fields and add them to the SQLite database
                parks.add(currentPark);
                // A failed insert is only logged, and the item stays in the list.
                try {
                    parksDb.insertPark(currentPark);
                } catch (SQLiteException e2) {
                    Log.d("HierParks", "Insert Parks:", e2);
                }
            }

            // Add the manually created parking item to the fields and to the SQLite database
            try {
                // Built after the loop so that it gets the bahnhof counts collected above; number
                // 11 and order 5 are fixed here.
                currentPark = new ParkItem();
                currentPark.setParkId("operngarage");
                currentPark.setNumber("11");
                currentPark.setTitle(activity.getString(R.string.stg_Park_operngarage));
                currentPark.setCoordinates(getString(R.string.stg_ParkCoord_operngarage));
                currentPark.setTotal(operaParkTotal);
                currentPark.setFree(operaParkFree);
                currentPark.setOrder("5");
                parks.add(currentPark);
                // Added to the list before the insert, so an insert failure leaves it in memory
                // only.
                parksDb.insertPark(currentPark);
            } catch (Exception e3) {
                // Any failure while building or storing this item is logged; the feed entries
                // already in parks remain.
                Log.d("HierParks", "Insert Parks:", e3);
            }

            // Schedule task Idle Timer #2 to run after 1 second
            new IdleTimerTwo(this, 1000, 1000).start();
        }

        /**
         * Only calls super; unlike NewsFeedTask, no snackbar is shown.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
