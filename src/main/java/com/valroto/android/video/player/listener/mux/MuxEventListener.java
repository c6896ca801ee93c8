/*
 * Reports the host player's playback sessions to Mux analytics. A valid loaded event builds
 * player, video and custom metadata from the stream's tracking properties, then wraps the player
 * in a FoxMuxStatsExoPlayer that watches it. Fatal errors are sent to that monitor by hand, and
 * then the session is released. A new loading event also releases it, and so does a lifecycle
 * pause unless background audio or picture-in-picture on home is active. In debug mode each step
 * is mirrored into the debug views on the UI thread. Only the environment key survives parceling;
 * everything else is rebuilt on each load.
 */
package com.valroto.android.video.player.listener.mux;

import com.valroto.android.video.player.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.google.android.exoplayer2.util.Util;
import com.mux.stats.sdk.core.model.CustomData;
import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxErrorException;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.List;
import java.util.Objects;

/**
 * A parcelable playback listener whose identity is its environment key alone. It also observes the
 * host lifecycle so that it can end the session on pause.
 */
public class MuxEventListener extends ParcelableEventListener
    implements LifecycleObserver {

    /**
     * The only value written to a parcel, and the sole input to equals and hashCode.
     */
    private final String mEnvironmentKey;

    /**
     * Set on a valid load and cleared on loading. onPause reads it to decide whether the session
     * survives backgrounding.
     */
    private FoxPlayer foxPlayer;

    /**
     * Null whenever no session is active. releasePlayer resets it to null after release, so later
     * error calls skip it.
     */
    private MuxStatsExoPlayer mMuxPlayer;
    /**
     * releaseAnalytics sets this and the video data to null, and initMetadata replaces both on the
     * next load.
     */
    private CustomerPlayerData mCustomerPlayerData = new CustomerPlayerData();
    private CustomerVideoData mCustomerVideoData = new CustomerVideoData();
    private CustomerData mCustomerData = new CustomerData();
    /**
     * Unlike the other metadata objects, this one is created once and never replaced, so each load
     * overwrites its two fields in place.
     */
    private CustomData mCustomData = new CustomData();

    /**
     * Reads the key in the same order writeToParcel writes it. The monitor, player reference and
     * metadata start fresh, so a restored listener reports nothing until the next loaded event.
     */
    private MuxEventListener(Parcel in) {
        mEnvironmentKey = in.readString();
    }

    public MuxEventListener(@NonNull String environmentKey) {
        mEnvironmentKey = environmentKey;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mEnvironmentKey);
    }

    public static final Parcelable.Creator<MuxEventListener> CREATOR = new Parcelable.Creator<MuxEventListener>() {
        @Override
        public MuxEventListener createFromParcel(Parcel in) {
            return new MuxEventListener(in);
        }

        @Override
        public MuxEventListener[] newArray(int size) {
            return new MuxEventListener[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MuxEventListener that = (MuxEventListener) o;
        // Two listeners with the same key count as equal even if only one of them has an active
        // session.
        return Objects.equals(mEnvironmentKey, that.mEnvironmentKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mEnvironmentKey);
    }

    /**
     * Must run after initMetadata, because it passes the mCustomerData built there into the
     * monitor. Called with stale data, the session would carry the previous stream's metadata.
     */
    private void createPlayer(
        @NonNull Context context,
        @NonNull String manifestUrl,
        @NonNull FoxPlayer foxPlayer,
        @NonNull View videoSurfaceView) {

        mMuxPlayer = new FoxMuxStatsExoPlayer(context, foxPlayer, "Android MPF", mCustomerData);
        
        // With automatic tracking off, errors reach Mux only through logError, which sends the
        // trimmed and decorated message with code -1.
        mMuxPlayer.setAutomaticErrorTracking(false);

        if (manifestUrl != null) {
            // ExoPlayer infers the content type from the URL, e.g. a path ending in ".m3u8" gives
            // HLS.
            mMuxPlayer.setStreamType(Util.inferContentType(Uri.parse(manifestUrl)));
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            // Reports the default display's size in pixels. If the window service is unavailable,
            // no screen size is set.
            wm.getDefaultDisplay().getSize(size);
            mMuxPlayer.setScreenSize(size.x, size.y);
        }

        mMuxPlayer.setPlayerView(videoSurfaceView);
    }

    /**
     * Rebuilds the player and video metadata for one stream and bundles them with the custom
     * fields into mCustomerData. The sub-property id and CDN are lowercased, e.g. "Akamai" becomes
     * "akamai", and a null stays null. The DRM value goes to custom field 1 and the region to
     * custom field 2.
     */
    private void initMetadata(@NonNull String manifestUrl, @NonNull StreamProperties streamProperties) throws IllegalArgumentException {
        mCustomerPlayerData = new CustomerPlayerData();
        mCustomerPlayerData.setEnvironmentKey(mEnvironmentKey);
        mCustomerPlayerData.setPlayerName(streamProperties.getMuxPlayerName());
        mCustomerPlayerData.setPlayerVersion("4.8.1-release");
        mCustomerPlayerData.setExperimentName(streamProperties.getMuxExperimentName());
        String subPropertyId = streamProperties.getMuxSubPropertyId();
        mCustomerPlayerData.setSubPropertyId(subPropertyId != null ? subPropertyId.toLowerCase() : null);
        mCustomerPlayerData.setViewerUserId(streamProperties.getMuxViewerUserId());

        mCustomerVideoData = new CustomerVideoData();
        mCustomerVideoData.setVideoTitle(streamProperties.getMuxVideoTitle());
        String cdn = streamProperties.getMuxVideoCdn();
        mCustomerVideoData.setVideoCdn(cdn != null ? cdn.toLowerCase() : null);
        mCustomerVideoData.setVideoSeries(streamProperties.getMuxVideoSeries());
        mCustomerVideoData.setVideoStreamType(streamProperties.getMuxVideoStreamType());
        mCustomerVideoData.setVideoSourceUrl(manifestUrl);

        mCustomData.setCustomData1(streamProperties.getDRM());
        mCustomData.setCustomData2(streamProperties.getRegion());

        // The third slot is passed as null, so only player, video and custom data reach the
        // monitor.
        mCustomerData = new CustomerData(mCustomerPlayerData, mCustomerVideoData, null, mCustomData);
    }

    private void setPlayerView(@NonNull View videoSurfaceView) {
        // Does nothing when there is no session or no view.
        if (mMuxPlayer != null && videoSurfaceView != null) {
            mMuxPlayer.setPlayerView(videoSurfaceView);
        }
    }

    private void releasePlayer() {
        if (mMuxPlayer != null) {
            mMuxPlayer.release();
            mMuxPlayer = null;
        }
    }

    /**
     * Maps the active network to "WIFI", "Cellular" or "Wired". It returns null when there is no
     * connectivity service, no active or connected network, no capabilities, or a transport
     * outside those three.
     */
    private String getNetworkType(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            // Only API levels above M use the capabilities path; API 23 itself takes the
            // NetworkInfo branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Network nw = cm.getActiveNetwork();
                if (nw != null) {
                    NetworkCapabilities nwc = cm.getNetworkCapabilities(nw);
                    if (Objects.equals(nwc, null)) {
                        return null;
                    }
                    // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular
                    // transports is labelled "WIFI".
                    if (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return "WIFI";
                    }
                    if (nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return "Cellular";
                    }
                    if (nwc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return "Wired";
                    }
                }
            } else {
                NetworkInfo nwInfo = cm.getActiveNetworkInfo();
                if (nwInfo != null && nwInfo.isConnected()) {
                    if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "WIFI";
                    }
                    if (nwInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return "Cellular";
                    }
                    if (nwInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return "Wired";
                    }
                }
            }
        }
        return null;
    }

    /**
     * Updates the Mux text view of every debug view of the player. The context must be an
     * Activity, because the update is posted through runOnUiThread. debugPaintColor is a color
     * resource id that is resolved inside the posted task.
     */
    private void setDebugTextView(FoxPlayer foxPlayer, Context context, Drawable debugDrawable,
            Drawable debugAnalyticsDrawable, String debugText, int debugPaintColor) {

        List<FoxPlayerDebugView> debugViews = foxPlayer.getDebugViews();
        if (debugViews != null) {
            for (FoxPlayerDebugView debugView : debugViews) {
                TextView debugTextView = debugView.getAnalyticsMuxTextView();
                if (debugTextView != null) {
                    ((Activity)context).runOnUiThread(() -> {
                        debugTextView.setTextColor(ContextCompat.getColor(context, debugPaintColor));
                        debugTextView.setText(debugText);
                        // The left and right drawables are replaced, while the existing top (index
                        // 1) and bottom (index 3) drawables are kept.
                        Drawable[] compoundDrawables = debugTextView.getCompoundDrawables();
                        debugTextView.setCompoundDrawablesWithIntrinsicBounds(
                                debugDrawable,
                                compoundDrawables[1],
                                debugAnalyticsDrawable,
                                compoundDrawables[3]);
                    });
                }
            }
        }
    }

    /**
     * Runs the checks in order and logs the first failure under the event name as tag. The context
     * check comes first because every later message is read from the context's string resources.
     * The FoxPlayer check must come before the ExoPlayer check, because the later check casts the
     * source.
     */
    private boolean isEventValid(String eventName, PlayerEvent playerEvent, StreamTrackingData trackingData) {
        if (Objects.equals(playerEvent.getContext(), null)) {
            Log.e(eventName, "Context instance is NULL");
            return false;
        }
        if (!(playerEvent.getSource() instanceof FoxPlayer)) {
            Log.e(eventName, playerEvent.getContext().getString(R.string.error_mux_fox_player_null));
            return false;
        }
        if (Objects.equals(((FoxPlayer)playerEvent.getSource()).getExoPlayer(), null)) {
            Log.e(eventName, playerEvent.getContext().getString(R.string.error_mux_exoplayer_null));
            return false;
        }
        if (Objects.equals(playerEvent.getStreamMedia(), null)) {
            Log.e(eventName, playerEvent.getContext().getString(R.string.error_mux_metadata_stream_media_null));
            return false;
        }
        if (Objects.equals(trackingData, null)) {
            Log.e(eventName, playerEvent.getContext().getString(R.string.error_mux_metadata_tracking_data_null));
            return false;
        }
        if (Objects.equals(trackingData.getProperties(), null)) {
            Log.e(eventName, playerEvent.getContext().getString(R.string.error_mux_metadata_tracking_properties_null));
            return false;
        }
        if (Objects.equals(playerEvent.getVideoSurfaceView(), null)) {
            Log.e(eventName, playerEvent.getContext().getString(R.string.error_mux_video_surface_view));
            return false;
        }
        return true;
    }

    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent playbackEvent) {
        foxPlayer = null;
        releaseAnalytics();
    }

    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent playbackEvent) {
        final String eventName = "onPlaybackLoaded";
        if (!isEventValid(eventName, playbackEvent, playbackEvent.getTrackingData())) {
            return;
        }
        Context context = playbackEvent.getContext();
        try {
            // Kept in the field so that onPause can query the background-audio and
            // picture-in-picture flags.
            foxPlayer = (FoxPlayer)playbackEvent.getSource();
            StreamProperties streamProperties = playbackEvent.getTrackingData().getProperties();

            // Add the Lifecycle Observer
            Lifecycle lifecycle = playbackEvent.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }

            // Must come before initMetadata. releaseAnalytics sets the metadata fields to null, so
            // reversing the two calls would discard the freshly built data. It also releases any
            // monitor left from an earlier load.
            releaseAnalytics();
            initMetadata(playbackEvent.getManifestUrl(), streamProperties);

            createPlayer(context, playbackEvent.getManifestUrl(), foxPlayer, playbackEvent.getVideoSurfaceView());

            if (playbackEvent.isDebugMode()) {
                Drawable debugDrawable = ContextCompat.getDrawable(context,
                        R.drawable.player_vector_debug_analytics);
                Drawable debugAnalyticsDrawable = ContextCompat.getDrawable(context,
                        R.drawable.player_vector_debug_analytics_mux);
                // The sub-property and CDN values are read back from the metadata, so the debug
                // line shows them lowercased; the other fields appear as given.
                String debugText = String.format(
                        "Mux Session Created | Player Name: %s | Version :%s | Experiment: %s | Sub Prop: %s | Viewer Id: %s | Video Title: %s | CDN: %s | Series: %s | Stream Type: %s",
                        streamProperties.getMuxPlayerName(),
                        "4.8.1-release",
                        streamProperties.getMuxExperimentName(),
                        mCustomerPlayerData.getSubPropertyId(),
                        streamProperties.getMuxViewerUserId(),
                        streamProperties.getMuxVideoTitle(),
                        mCustomerVideoData.getVideoCdn(),
                        streamProperties.getMuxVideoSeries(),
                        streamProperties.getMuxVideoStreamType());
                setDebugTextView(foxPlayer, context, debugDrawable, debugAnalyticsDrawable, debugText, R.color.limeGreen);
            }
        } catch (Exception e) {
            Log.e(context.getString(R.string.error_mux), e.getMessage() != null ? e.getMessage() : "error message unavailable");
        }
    }

    @Override
    public void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) {
        logError("onPlaybackLoadError", errorEvent);
    }

    @Override
    public void onPlaybackError(@NonNull ErrorEvent errorEvent) {
        logError("onPlaybackError", errorEvent);
    }

    /**
     * Handles only fatal errors; non-fatal ones are ignored entirely. It trims the message at the
     * first "Request" and adds the stream media id and title when media is present. It then sends
     * the result to the monitor and releases the session, so later errors in the same stream find
     * no monitor.
     */
    private void logError(String eventName, @NonNull ErrorEvent errorEvent) {

        if (errorEvent.isFatal()) {

            Context context = errorEvent.getContext();

            try {
                String errorString = errorEvent.getError();
                int requestIndex = errorString.indexOf("Request");
                // The substring is taken only when "Request" is present, so indexOf never yields
                // -1 here. For example, "Load failed Request 404" becomes "Load failed ".
                errorString = errorString.contains("Request") ? errorString.substring(0, requestIndex) : errorString;

                errorString = errorEvent.getStreamMedia() != null ?
                        String.format("Mux Session Error | Event: %s | Error: %s | Stream Media Id: %s | Stream Media Title: %s",
                                eventName,
                                errorString,
                                errorEvent.getStreamMedia().getId(),
                                errorEvent.getStreamMedia().getTitle())
                        : errorString;
                if (mMuxPlayer != null)
                    mMuxPlayer.error(new MuxErrorException(-1, errorString));
                // The source is needed only to reach the debug views. A failed cast lands in the
                // catch below after the error has already been sent.
                FoxPlayer foxPlayer = (FoxPlayer)errorEvent.getSource();
                releaseAnalytics();

                if (errorEvent.isDebugMode()) {
                    Drawable debugDrawable = ContextCompat.getDrawable(context,
                            R.drawable.player_vector_debug_analytics_fatal);
                    Drawable debugAnalyticsDrawable = ContextCompat.getDrawable(context,
                            R.drawable.player_vector_debug_analytics_mux_fatal);
                    setDebugTextView(foxPlayer, context, debugDrawable, debugAnalyticsDrawable, errorString, R.color.red);
                }

            } catch (Exception e) {
                Log.e(context.getString(R.string.error_mux), e.getMessage() != null ? e.getMessage() : "error message unavailable");
            }
        }
    }

    /**
     * Ends the session and clears the player and video metadata. mCustomerData and mCustomData
     * keep their old values until initMetadata replaces or overwrites them.
     */
    private void releaseAnalytics() {
        releasePlayer();
        mCustomerPlayerData = null;
        mCustomerVideoData = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner owner) {
        if (foxPlayer != null &&
            (foxPlayer.getIsBackgroundAudio() ||
            foxPlayer.getShouldPipOnHome())) {
            return;
        }
        releaseAnalytics();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
