/*
 * Listens for player errors and explicit log requests and turns each into a LoggingUtils record
 * tagged with the host app's version. Each record goes to a DataDogLogger created in the
 * constructor. The three error callbacks build an "err" record whose log type depends on whether
 * the player raised the error. onLogToDataDog builds a "debug" record that carries its message as
 * details. The listener is Parcelable but writes no state, so a parceled copy is a fresh instance
 * with its own logger.
 */
package com.valroto.android.video.player.listener.logging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.StreamMedia;

import java.util.Map;

public class LoggingEventListener extends ParcelableEventListener implements LifecycleObserver {

    private final String TAG = "DataDog";

    private Logger logger;

    public LoggingEventListener() {
        super();
        logger = new DataDogLogger();
    }

    /**
     * Uses the three-argument overload, so the message is stored as details and the error text
     * stays at its "Non-error" default.
     */
    @Override
    public void onLogToDataDog(@NonNull Context context, @NonNull StreamMedia streamMedia, String error) {
        LoggingUtils loggingData = createContentInfo(context, streamMedia, error);
        logger.logEvent(context, loggingData);
    }

    @Override
    public void onMetadataLoadError(@NonNull ErrorEvent event) {
        LoggingUtils loggingData = createContentInfo(event.getContext(), event.getStreamMedia(), event.isPlayerException(), event.getError());
        logger.logEvent(event.getContext(), loggingData);
        Log.d(TAG, "Metadata Load Error: " + event.getError());
    }

    @Override
    public void onPlaybackLoadError(@NonNull ErrorEvent event) {
        LoggingUtils loggingData = createContentInfo(event.getContext(), event.getStreamMedia(), event.isPlayerException(), event.getError());
        logger.logEvent(event.getContext(), loggingData);
        Log.d(TAG, "Error: " + event.getError());
    }

    @Override
    public void onPlaybackError(@NonNull ErrorEvent event) {
        LoggingUtils loggingData = createContentInfo(event.getContext(), event.getStreamMedia(), event.isPlayerException(), event.getError());
        logger.logEvent(event.getContext(), loggingData);
        Log.d(TAG, "Error: " + event.getError());
    }

    @NonNull
    private LoggingUtils createContentInfo(@NonNull Context context, @Nullable StreamMedia streamMedia, boolean isPlayerError, String errorMsg) {
        String packageName = context.getApplicationInfo().packageName;
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e(TAG, nnfe.getMessage() != null ? nnfe.getMessage() : "error message unavailable");
            version = "";
        }
        return new LoggingUtils(version,streamMedia, isPlayerError, errorMsg);
    }

    /**
     * Same version lookup as the overload above, but builds a debug record without a player-error
     * flag.
     */
    @NonNull
    private LoggingUtils createContentInfo(@NonNull Context context, @Nullable StreamMedia streamMedia, String errorMsg) {
        String packageName = context.getApplicationInfo().packageName;
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e(TAG, nnfe.getMessage() != null ? nnfe.getMessage() : "error message unavailable");
            version = "";
        }
        return new LoggingUtils(version,streamMedia, errorMsg);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to write.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Recreates a listener without reading the parcel, matching writeToParcel, which writes
     * nothing.
     */
    public static final Parcelable.Creator<LoggingEventListener> CREATOR = new Parcelable.Creator<LoggingEventListener>() {
        @Override
        public LoggingEventListener createFromParcel(Parcel source) {
            return new LoggingEventListener();
        }

        @Override
        public LoggingEventListener[] newArray(int size) {
            return new LoggingEventListener[size];
        }
    };

    /**
     * Only writes to logcat; nothing is passed to the logger.
     */
    public void reportAppEvent(@NonNull String eventName, @NonNull Map<String, Object> attributes) {
        Log.d(TAG, "Event: " + eventName + " with attributes: " + attributes);
    }
}
