/*
 * Stand-in for a Google Maps marker, made from its options.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /**
     * This stub keeps the tag but has no getTag, unlike Google Maps, which returns it.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public LatLng getPosition() {
        return options.position;
    }

    @Override
    public String toString() {
        return "title=" + options.title + " snippet=" + options.snippet + " position=" + options.position;
    }
}
