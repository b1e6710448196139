package com.vellelix.hierparktbonn;

/**
 * Starts navigation to entry point P3 of the friedensplatz park.
 */
class NavigateP3Listener extends NavigateListener {

    NavigateP3Listener(SingleParkFragment fragment) {
        super(fragment, fragment.getString(R.string.stg_ParkCoord_friedensplatz_P3));
    }
}
