/*
 * Stand-in for the Google Analytics exception hit builder.
 */
package com.google.android.gms.analytics;

public class e extends HitBuilder {

    public e() {
        super("exception");
    }

    // Sets the description of the exception
    public e a(String description) {
        fields.put("&exd", description);
        return this;
    }

    // Sets whether the exception was fatal
    public e a(boolean fatal) {
        fields.put("&exf", fatal ? "1" : "0");
        return this;
    }
}
