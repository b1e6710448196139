package com.vellelix.hierparktbonn;

/**
 * Starts navigation to entry point P1 of the friedensplatz park.
 */
class NavigateP1Listener extends NavigateListener {

    NavigateP1Listener(SingleParkFragment fragment) {
        super(fragment, fragment.getString(R.string.stg_ParkCoord_friedensplatz_P1));
    }
}
