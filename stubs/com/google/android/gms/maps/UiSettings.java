/*
 * Stand-in for the Google Maps UI settings: keeps the switch it is given.
 */
package com.google.android.gms.maps;

public class UiSettings {

    private boolean enabled;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
