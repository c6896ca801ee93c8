package com.valroto.android.video.player.loaders;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Defines a contract for checking the monitoring status of player instances
 * for concurrency.
 */
public interface ConcurrencyMonitor {
    /**
     * The possible statuses that the Concurrency Monitor
     * can provide to the consumer.
     */
    enum HeartbeatStatusType {
        /**
         * Each string value equals its constant name. Because of that, parsing with valueOf also
         * accepts getValue() output. Renaming one without the other breaks that round trip.
         */
        InitSession("InitSession"),
        Heartbeat("Heartbeat"),
        Metadata("Metadata"),
        TerminateSession("TerminateSession"),
        Unknown("Unknown");

        HeartbeatStatusType(@NonNull String name) {
            this.value = name;
        }

        private final String value;

        public String getValue() {
            return this.value;
        }

        @NonNull
        @Override
        public String toString() {
            // String concatenation and logging therefore show the plain value, e.g.
            // "TerminateSession".
            return getValue();
        }

        @NonNull
        public static HeartbeatStatusType getHeartbeatStatusTypeFromString(@Nullable String value) {
            // Unknown is the fallback, so callers always get a non-null value. valueOf matches the
            // exact constant name and is case-sensitive, so "heartbeat" yields Unknown.
            HeartbeatStatusType result = HeartbeatStatusType.Unknown;
            try {
                // valueOf throws NullPointerException for null and IllegalArgumentException for an
                // unmatched name. Both are caught and logged, and the Unknown fallback is kept.
                result = HeartbeatStatusType.valueOf(value);
            } catch(IllegalArgumentException | NullPointerException e) {
                Log.e("HeartbeatStatusType", "Error converting the incoming String: '" + value + "' " +
                        "to HeartbeatStatusType", e);
            }
            return result;
        }
    }

    /**
     * Define the possible request types when communicating with the heartbeat service.
     */
    enum HeartbeatRequestType {
        Start("Start"),
        Stop("Stop");

        HeartbeatRequestType(@NonNull String name) {
            value = name;
        }

        @NonNull
        private final String value;

        public String getValue() {
            return this.value;
        }

        @NonNull
        @Override
        public String toString() { return getValue(); }
    }

    /**
     * Define the different result states reported in
     * the success & failure call backs respectively.
     */
    enum HeartbeatStatusResultType {
        Success("Success"),
        Failure("Failure");

        HeartbeatStatusResultType(@NonNull String resultType) {
            this.value = resultType;
        }
        private final String value;

        public String getValue() {
            return this.value;
        }

        @NonNull
        @Override
        public String toString() {
            return getValue();
        }
    }

    /**
     * Defines a callback interface for implementers to specify when they are interested
     * in events of the concurrency monitoring.
     */
    interface OnMonitorCompleteListener {
        /**
         * -1 lies outside the HTTP status code range, so it can't be confused with a real HTTP
         * response code passed to onHeartbeatError.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * Called with the status and result of a monitor call.
         * @param status the {@link HeartbeatStatusType} of the monitor call
         * @param result the {@link HeartbeatStatusResultType} of the monitor call
         */
        void onHeartbeatStatus(
                @NonNull HeartbeatStatusType status,
                @NonNull HeartbeatStatusResultType result);

        /**
         * Called when there was an error monitoring the asset.
         *
         * @param errorCode the error code associated with the failure
         * @param description a description of the error that is hopefully useful for debugging
         * @param codeIsHttpResponse true if errorCode is an HTTP response code, otherwise it's something else
         */
         void onHeartbeatError(long errorCode, @Nullable String description, boolean codeIsHttpResponse);

        /**
         * Called when the monitoring reports a warning.
         * @param delay the warning detail
         */
        void onHeartbeatWarning(@Nullable String delay);
    }

    /**
     * The accessor for kicking off a request to the monitoring service.
     * @param type the {@link HeartbeatRequestType} of the request
     * @param lifecycle the {@link Lifecycle} associated with the call to monitor
     * @param streamMedia the {@link StreamMedia} associated with the presentation being monitored
     * @param callback the {@link OnMonitorCompleteListener} to call upon Monitoring
     * results. If there is an error during monitoring, one of the error call backs are called.
     */
    void maybeHeartbeatRequest(@NonNull HeartbeatRequestType type,
                               @NonNull Lifecycle lifecycle,
                               @NonNull StreamMedia streamMedia,
                               @NonNull OnMonitorCompleteListener callback);
}
