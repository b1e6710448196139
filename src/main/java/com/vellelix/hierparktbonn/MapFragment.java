/*
 * Shows parks on a map. The fragment inflates a layout holding a MapView, forwards its own
 * lifecycle calls to that view, and asks for the map asynchronously. Once the map is ready it
 * reads the visible parks from the local database and adds markers for them. Each pin icon has the
 * free count drawn on it, or "P" when no count applies. It then moves the camera to a fixed point
 * and animates a zoom out. The parks cursor is opened in onMapReady and closed there in a finally
 * block.
 */
package com.vellelix.hierparktbonn;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment implements OnMapReadyCallback {

    MapView mapView;
    /**
     * This is only a start value. onMapReady overwrites it with each row's position as it walks
     * the cursor.
     */
    LatLng center = new LatLng(50.7265266, 7.1106113);
    /**
     * Holds the marker added last. onMapReady reuses it for every row, and in the counted branch
     * it first sets it to null so a missing combined marker can be detected.
     */
    Marker marker;

    Cursor parksCursor;
    ParksDao parksQuery;

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 13 dp at density 1.5 gives 19.5 + 0.5 = 20.0, so
     * 20.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }


    /**
     * Decodes the drawable and copies it into a mutable ARGB_8888 bitmap so a Canvas can draw on
     * it. It then draws the text centred and in white, with a font loaded from the app's assets.
     * It needs the fragment to be attached, since it uses getActivity.
     */
    private Bitmap createMarkerIcon(int drawableRes, String free) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableRes).copy(Bitmap.Config.ARGB_8888, true);
        final Typeface ourFont = Typeface.createFromAsset(getActivity().getAssets(), "Bauer.ttf");
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getActivity(), R.color.white));
        paint.setTypeface(ourFont);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dpToPx(getActivity(), 13));
        Rect textRect = new Rect();
        // Measures the text at 13 dp so the width check below can decide whether to shrink it to 7
        // dp.
        paint.getTextBounds(free, 0, free.length(), textRect);


        Canvas canvas = new Canvas(bitmap);
        //check for the text extending out of the bounds of the drawable
        if (textRect.width() >= (canvas.getWidth() - 4))
            paint.setTextSize(dpToPx(getActivity(), 7));

        // x is the horizontal centre moved 2 px left, to go with the centre alignment. Subtracting
        // half of descent plus ascent (ascent is negative) moves the baseline down by half the
        // text height. For example, height 100, ascent -12 and descent 4 give y = 40 + 4 = 44.
        int xPos = (canvas.getWidth() / 2) - 2;
        double yPos = canvas.getHeight() / 2.5 - ((paint.descent() + paint.ascent()) / 2);


        canvas.drawText(free, xPos, (int) yPos, paint);
        return bitmap;
    }


    /**
     * Called once the map asked for by getMapAsync is available. It sets up the map, adds markers
     * from the database, and then positions the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.c(true);
        googleMap.b(true);
        googleMap.a(true);
        googleMap.getUiSettings().a(true);

        // A new helper is made on each call, and the DAO queries through its db field.
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        parksQuery = new ParksDao(dbHelper.db);


        // The cursor is read row by row and closed in the finally block below, even if parsing a
        // row throws.
        parksCursor = parksQuery.queryVisibleParks();

        // Collects the markers added so that their positions can be fed to the bounds builder
        // after the loop.
        List<Marker> markers = new ArrayList<>();

            try {

                while (parksCursor.moveToNext()) {


                    String string = parksCursor.getString(parksCursor.getColumnIndex("coordinates"));
                    // The coordinates column holds "lat,lng" text; for example, "50.1,7.2" gives
                    // lat 50.1 and lng 7.2. A value without a comma makes coordinates[1] throw,
                    // which ends the loop; the finally block still closes the cursor.
                    String[] coordinates = string.split(",");

                    double lat = Double.parseDouble(coordinates[0]);
                    double lng = Double.parseDouble(coordinates[1]);
                    // Replaced for every row, so each marker is placed at its own row's position.
                    center = new LatLng(lat, lng);


                    // A count is drawn only when slots is not null and differs from free, compared
                    // ignoring case. When free equals slots, or slots is null, the else branch
                    // draws a plain "P" pin.
                    if (parksCursor.getString(parksCursor.getColumnIndex("slots")) != null
                            && !parksCursor.getString(parksCursor.getColumnIndex("slots")).equalsIgnoreCase
                            (parksCursor.getString(parksCursor.getColumnIndex("free")))) {

                        String slots = parksCursor.getString(parksCursor.getColumnIndex("slots"));
                        String free = parksCursor.getString(parksCursor.getColumnIndex("free"));


                        // The "stadthaus" park is shown as one marker whose counts add in the
                        // "stadthaus_unten" rows; one marker is added for each such row that has a
                        // non-null free value. Without such a row it shows its own count.
                        marker = null;
                        // The file name is compared ignoring case. On a match, the stadthaus_unten
                        // rows are read through a second cursor, which is closed in its own
                        // finally block.
                        if (parksCursor.getString(parksCursor.getColumnIndex("file")).equalsIgnoreCase("stadthaus")) {
                            Cursor cursor = parksQuery.queryByFile("stadthaus_unten");

                            try {
                                while (cursor.moveToNext()) {
                                    if (cursor != null) {
                                        String slots2 = cursor.getString(cursor.getColumnIndex("slots"));
                                        String free2 = cursor.getString(cursor.getColumnIndex("free"));


                                        // Rows whose free value is null are skipped. The others
                                        // are parsed as ints, so non-numeric text throws
                                        // NumberFormatException. For example, 10 free of 50 plus 5
                                        // of 20 gives a pin showing 15.
                                        if (free2 != null) {

                                            int slotsTotal = Integer.parseInt(slots2) + Integer.parseInt(slots);

                                            int freeTotal = Integer.parseInt(free2) + Integer.parseInt(free);

                                            string = String.valueOf(freeTotal) + "/"+String.valueOf(slotsTotal);

                                            MarkerOptions markerOptions = new MarkerOptions();
                                            markerOptions.position(center);
                                            markerOptions.title(parksCursor.getString(parksCursor.getColumnIndex("park_title")));
                                            markerOptions.snippet(String.valueOf(freeTotal));
                                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(R.mipmap.ic_pin, String.valueOf(freeTotal))));
                                            marker = googleMap.addMarker(markerOptions);

                                        }
                                    }

                                }
                            }finally {
                                cursor.close();
                            }
                        }
                        // marker is still null here when no combined marker was added. That
                        // happens when the file did not match or every stadthaus_unten row had a
                        // null free value. In that case the row's own free value is drawn.
                        if (marker == null) {

                            string = free + "/"+ slots;

                            MarkerOptions markerOptions = new MarkerOptions();


                            markerOptions.position(center);
                            markerOptions.title(parksCursor.getString(parksCursor.getColumnIndex("park_title")));
                            markerOptions.snippet(free);
                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(R.mipmap.ic_pin, free)));
                           marker = googleMap.addMarker(markerOptions);


                        }
                        marker.setTag(0);
                        markers.add(marker);
                    } else {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(center);
                        markerOptions.title(parksCursor.getString(parksCursor.getColumnIndex("park_title")));

                        // No count applies to this row, so the pin carries the letter P and the
                        // marker has no snippet.
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(R.mipmap.ic_pin, "P")));
                        marker = googleMap.addMarker(markerOptions);
                        marker.setTag(0);
                        markers.add(marker);


                    }


                }


            }finally {
                parksCursor.close();
            }


        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }


        // The camera always starts at the fixed point at zoom 15, then animates out to zoom 13
        // over 2000 ms, whatever the marker positions are.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.7265266, 7.1106113) , 15));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(13), 2000, null);


    }
    /**
     * Sets the action bar title. A NullPointerException from this chain is caught and ignored, so
     * a missing activity or action bar leaves the title unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        try {
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(getString(R.string.stg_Location));
        } catch (NullPointerException e) {
        }
    }


    /**
     * Inflates the layout and passes onCreate and onResume on to the MapView by hand, because a
     * MapView needs its host's lifecycle calls. MapsInitializer runs before getMapAsync, and a
     * failure there is only printed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        // Gets the MapView from the XML layout and creates it
        mapView = view.findViewById(R.id.map);

        mapView.onCreate(savedInstanceState);

        mapView.onResume();
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mapView.getMapAsync(this);

        return view;
    }

    /**
     * onDestroy, onLowMemory, onPause and onResume each pass the same call on to the MapView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    /**
     * Hides the action_ParksInfo item while the map is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_ParksInfo).setVisible(false);

    }

}
