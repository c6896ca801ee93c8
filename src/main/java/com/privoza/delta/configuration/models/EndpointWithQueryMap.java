/*
 * Holds a relative endpoint path and a map of query parameters, and turns them into a full URL
 * against a base URL the caller passes in. Both fields start out non-empty-safe, as "" and an
 * empty map, but are public and may be set to null.
 */
package com.privoza.delta.configuration.models;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class EndpointWithQueryMap {

    @Nullable
    public String endpoint = "";
    @Nullable
    public Map<String, String> queryParams = new HashMap<>();

    public String getFullUrl(@NonNull String baseUrl) {
        // Base and endpoint are joined by plain string concatenation, so any separating slash must
        // come from one of them; for example base "a/" and endpoint "b" give "a/b".
        Uri.Builder builder = Uri.parse(baseUrl + endpoint).buildUpon();
        if (queryParams == null) {
            return builder.toString();
        }
        // Each entry is appended as an encoded query parameter in the map's iteration order, which
        // for a HashMap is unspecified.
        for (String paramName : queryParams.keySet()) {
            builder.appendQueryParameter(paramName, queryParams.get(paramName));
        }
        return builder.toString();
    }

    @Nullable
    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(@Nullable String endpoint) {
        this.endpoint = endpoint;
    }

    @Nullable
    public Map<String, String> getQueryParams() {
        return queryParams;
    }
}
