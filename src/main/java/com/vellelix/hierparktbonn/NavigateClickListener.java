package com.vellelix.hierparktbonn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts navigation to the park's coordinates in the Google Maps app.
 */
class NavigateClickListener implements View.OnClickListener {

    private final ParkAdapter adapter;
    private final ParkItem park;
    NavigateClickListener(ParkAdapter adapter, ParkItem park){
        this.adapter = adapter;
        this.park = park;
    }

    @Override
    public void onClick(View v) {

        // The coordinates are added without encoding.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + park.getCoordinates());

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limited to the Maps package, so startActivity throws ActivityNotFoundException if that
        // app is missing.
        mapIntent.setPackage("com.google.android.apps.maps");
        adapter.activity.startActivity(mapIntent);

    }
}
