package com.vellelix.hierparktbonn;

/**
 * Starts navigation to entry point P2 of the friedensplatz park.
 */
class NavigateP2Listener extends NavigateListener {

    NavigateP2Listener(SingleParkFragment fragment) {
        super(fragment, fragment.getString(R.string.stg_ParkCoord_friedensplatz_P2));
    }
}
