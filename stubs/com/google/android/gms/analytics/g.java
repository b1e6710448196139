/*
 * Stand-in for the Google Analytics screen view hit builder.
 */
package com.google.android.gms.analytics;

public class g extends HitBuilder {

    public g() {
        super("screenview");
    }
}
