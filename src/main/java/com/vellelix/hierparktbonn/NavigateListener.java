package com.vellelix.hierparktbonn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts navigation in the Google Maps app to the park shown in the given SingleParkFragment, or
 * to another destination that a subclass names.
 */
class NavigateListener implements View.OnClickListener {

    private final SingleParkFragment fragment;
    private final String destination;

    NavigateListener(SingleParkFragment fragment) {
        this(fragment, fragment.coordinates);
    }

    NavigateListener(SingleParkFragment fragment, String destination) {
        this.fragment = fragment;
        this.destination = destination;
    }

    @Override
    public void onClick(View v) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + destination));
        mapIntent.setPackage("com.google.android.apps.maps");
        fragment.startActivity(mapIntent);
    }
}
