/*
 * Retrofit service that pings a live-ads URL and returns the parsed PingResponse. It also holds
 * two enums that callers use to name ping versions and event types.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.PingResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LiveAds {
    /**
     * Ping version constants carrying their numeric value, with a static map for reverse lookup.
     */
    public enum PingVersion {
        v3(3),
        v2(2);

        private int value;
        private static Map map = new HashMap<>();

        static {
            for (PingVersion pingVersion : PingVersion.values()) {
                map.put(pingVersion.value, pingVersion);
            }
        }

        PingVersion(int value) {
            this.value = value;
        }

        /**
         * Returns the constant for 2 or 3 and null for any other number.
         */
        public static PingVersion valueOf(int pingVersion) {
            return (PingVersion) map.get(pingVersion);
        }

        public int getValue() {
            return value;
        }
    }

    public enum PingEventType {
        start,
        seek
    }

    /**
     * The full request URL is passed in on each call, so no path is built here.
     */
    @GET
    Observable<PingResponse> ping(@Url String adstitialUrl);
}
