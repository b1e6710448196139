/*
 * Stand-in for the Google Analytics hit builders: collects a hit's fields.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

class HitBuilder {

    final Map<String, String> fields = new LinkedHashMap<>();

    HitBuilder(String hitType) {
        fields.put("&t", hitType);
    }

    // Builds the hit
    public Map<String, String> a() {
        return new LinkedHashMap<>(fields);
    }
}
