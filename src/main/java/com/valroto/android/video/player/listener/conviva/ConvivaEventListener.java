/*
 * Forwards player, metadata, seek, bitrate and lifecycle events to a ConvivaEventDelegate, which
 * holds the Conviva analytics state; the listener itself keeps only the customer key, gateway URL
 * and log level. Loading and resume events carry an app content-info map built from the package's
 * version, plus the loadSession callback that the delegate invokes to start or update a session.
 * Errors go through logError, which reports only fatal errors to Conviva and then releases the
 * analytics. The class travels across processes as a Parcelable: the three settings are written as
 * strings and the delegate is rebuilt on the reading side.
 */
package com.valroto.android.video.player.listener.conviva;

import com.valroto.android.video.player.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaExperienceAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.logging.FoxLogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

/**
 * ExoPlayer event listener implementation for Conviva
 */
public class ConvivaEventListener extends ParcelableEventListener implements LifecycleObserver {

    /**
     * Source-only marker annotation; the int log levels below are the values the public
     * constructor accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {}

    /**
     * Conviva SDK logging levels for logcat:
     * <ul>
     *     <li>{@code NONE}: No log is displayed in logcat or Android Studio
     *     <li>{@code ERROR}, {@code WARNING} and {@code INFO}: Only SDK logs at the selected level or higher are
     *     displayed in logcat or Android Studio (for example, if {@code INFO} is selected, all {@code INFO}, {@code WARNING},
     *     and {@code ERROR} logs are displayed
     *     <li>{@code DEBUG}: All logs are displayed
     * </ul>
     */
    public static final int DEBUG = 0;
    /**
     * Levels rise from DEBUG (0) to NONE (4); a higher value shows fewer SDK logs.
     */
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int NONE = 4;

    /**
     * Required Parcelable factory; it rebuilds the listener, including a fresh delegate, through
     * the private parcel constructor.
     */
    public static final Parcelable.Creator<ConvivaEventListener> CREATOR = new Parcelable.Creator<ConvivaEventListener>() {
        @Override
        public ConvivaEventListener createFromParcel(Parcel parcel) {
            return new ConvivaEventListener(parcel);
        }

        @Override
        public ConvivaEventListener[] newArray(int size) {
            return new ConvivaEventListener[size];
        }
    };

    /**
     * Analytics callback set on the video analytics in loadSession. The no-argument update is
     * passed on to the delegate, and the string variant is ignored. The delegate field is assigned
     * in the constructor, before any session can invoke this.
     */
    ConvivaExperienceAnalytics.ICallback convivaCallback = new ConvivaExperienceAnalytics.ICallback() {
        @Override
        public void update() {
            convivaEventDelegate.onConvivaCallbackUpdate();
        }

        @Override
        public void update(String s) { }
    };

    /**
     * These three settings are the listener's whole identity: they are the only values parcelled,
     * compared in equals and hashed.
     */
    private final String                       mCustomerKey;
    private final String                       mGatewayUrl;
    private final FoxConvivaConstants.LogLevel mLogLevel;
    /**
     * Owns the Conviva analytics objects and the event logic; it is never parcelled, only
     * recreated from the three settings.
     */
    private final ConvivaEventDelegate convivaEventDelegate;

    /**
     * @param parcel bundle composed for recreating this class
     */
    private ConvivaEventListener(Parcel parcel) {

        // Reads must match the order in writeToParcel: customer key, gateway URL, then the log
        // level enum name.
        mCustomerKey = parcel.readString();
        mGatewayUrl = parcel.readString();
        String logLevel = parcel.readString();
        // A null name means no log level was set and keeps the field null. A non-null name must
        // match a FoxConvivaConstants.LogLevel constant, or valueOf throws.
        mLogLevel = logLevel != null ? FoxConvivaConstants.LogLevel.valueOf(logLevel) : null;

        convivaEventDelegate = new ConvivaEventDelegate(this, mCustomerKey, mGatewayUrl, mLogLevel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The log level is written by enum name, or as null, so the reader can restore it with
        // valueOf.
        dest.writeString(mCustomerKey);
        dest.writeString(mGatewayUrl);
        dest.writeString(mLogLevel != null ? mLogLevel.name() : null);
    }

    @Override
    public boolean equals(@Nullable Object o) {

        if (this == o)
            return true;

        if (o == null)
            return false;

        // Compares exact classes, so a subclass instance never equals this listener even with the
        // same settings.
        if (getClass() != o.getClass())
            return false;

        ConvivaEventListener that = (ConvivaEventListener) o;

        return Objects.equals(mCustomerKey, that.mCustomerKey) && Objects.equals(mGatewayUrl, that.mGatewayUrl)
                && Objects.equals(mLogLevel, that.mLogLevel);
    }

    @Override
    public int hashCode() {

        // Hashes the same three fields that equals compares, so equal listeners get equal hashes;
        // the delegate is excluded from both.
        return Objects.hash(mCustomerKey, mGatewayUrl, mLogLevel);
    }

    /**
     * Instantiate the Conviva analytics client.
     *
     * @param customerKey is the required API key for the Conviva client
     * @param gatewayUrl  is the optional Conviva server proxy endpoint
     * @param logLevel    is the logging level for the Conviva SDK logs in logcat
     */
    public ConvivaEventListener(@NonNull String customerKey, @Nullable String gatewayUrl, int logLevel) {

        // The int level is mapped to the enum by ConvivaEventHelper; it is kept in that form so it
        // can be parcelled by name.
        mCustomerKey = customerKey;
        mGatewayUrl = gatewayUrl;
        mLogLevel = ConvivaEventHelper.getFoxLogLevel(logLevel);

        // Conviva event receiver delegate defined for ConvivaEventListener which will receive forwards from ConvivaEventListener.
        // Contains the implemented methods and the main logic that will be called when ConvivaEventListener is given a call.
        convivaEventDelegate = new ConvivaEventDelegate(this, customerKey, gatewayUrl, mLogLevel);
    }

    @Override
    public void onResume(@NonNull PlaybackEvent event) {

        // Builds a fresh content-info map from the event's context and stream media, and passes
        // loadSession so the delegate can start or update the session on resume.
        convivaEventDelegate.onResumePlayback(event, createContentInfo(event.getContext(), event.getStreamMedia()),
                this::loadSession);
    }

    @Override
    public void onVideoOnDemandContentComplete(@NonNull PlayerEvent event) {

        // Forwarded unchanged; the delegate holds all state for completed on-demand content.
        convivaEventDelegate.onVodContentComplete(event);
    }

    @Override
    public void onFrameRateChanged(Context context, float fps) {
        convivaEventDelegate.onFrameRateChanged(context, fps);
    }

    @Override
    public void onPlayerSeekEvents(long seekTo) {

        // Forwards the seek target as given to the delegate.
        convivaEventDelegate.onDispatchPlayerSeekEvents(seekTo);
    }

    @Override
    public void onPlaybackTimelineLoading(@NonNull PlaybackEvent event) {

        convivaEventDelegate.onPlaybackTimelineLoading(event);
    }

    @Override
    public void onPlaybackTimelineLoaded(@NonNull PlaybackEvent event) {

        convivaEventDelegate.onPlaybackTimelineLoaded(event);
    }

    @Override
    public void onMetadataLoading(@NonNull MetadataEvent event) {

        convivaEventDelegate.onMetadataLoading(event);
    }

    @Override
    public void onMetadataLoaded(@NonNull MetadataEvent event) {

        convivaEventDelegate.onMetadataLoaded(event);
    }

    @Override
    public void onMetadataLoadError(@NonNull ErrorEvent event) {

        // Passes logError so the delegate can report metadata failures through the same
        // fatal/warning path as playback errors.
        convivaEventDelegate.onMetadataError(event, this::logError);
    }

    @Override
    public void onBitRateChanged(int bitRate) {

        convivaEventDelegate.onBitRateChanged(bitRate);
    }

    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent event) {

        // The content info is built here so the delegate receives app and stream metadata before
        // playback has loaded.
        convivaEventDelegate.onPlaybackLoading(event, createContentInfo(event.getContext(), event.getStreamMedia()));

        // Records a timing mark after the delegate has handled the loading event.
        FoxLogUtil.FoxLogger.trackVstMetrics("ConvivaEventListener::onPlaybackLoading");
    }

    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent event) {

        // The delegate decides when to invoke loadSession with an event name and the loaded event.
        convivaEventDelegate.onPlaybackLoaded(event, this::loadSession);

        FoxLogUtil.FoxLogger.trackVstMetrics("ConvivaEventListener::onPlaybackLoaded");
    }

    @Override
    public void onPlaybackLoadError(@NonNull ErrorEvent event) {

        // Both playback error kinds go straight to logError and differ only in the event name
        // shown in the debug overlay.
        logError("onPlaybackLoadError", event);
    }

    @Override
    public void onPlaybackError(@NonNull ErrorEvent event) {

        logError("onPlaybackError", event);
    }

    /**
     * Report custom application specific events, together with event metadata as a {@code Map<String, Object>}.
     *
     * @param event    name of the event
     * @param metadata map of custom metadata to be sent with the event
     */
    public void reportAppEvent(@NonNull String event, @NonNull Map<String, Object> metadata) {

        // Static SDK calls: these app-level reports do not depend on this listener's session or
        // delegate.
        ConvivaAnalytics.reportAppEvent(event, metadata);
    }

    /**
     * Report custom application specific event for backgrounded state.
     */
    public void reportAppBackgrounded() {

        ConvivaAnalytics.reportAppBackgrounded();
    }

    /**
     * Report custom application specific event for foregrounded state.
     */
    public void reportAppForegrounded() {

        ConvivaAnalytics.reportAppForegrounded();
    }

    // *********************************************************************************************
    //		Private methods
    //
    // *********************************************************************************************
    /**
     * Create and return a {@code Map<String, Object>} of player Metadata
     *
     * @param context application context which should not be null
     * @return {@code Map<String, Object>} object of application metadata
     */
    @NonNull
    private Map<String, Object> createContentInfo(@NonNull Context context, @Nullable StreamMedia streamMedia) {
        // Looks up this app's version name by its own package name.
        String appPackageName = context.getApplicationInfo().packageName;

        // The try/catch block is used to obtain app metadata. If the app's version name doesn't exist, the catch block
        // will log the name and message of the exception.
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(appPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the version becomes an empty string and the exception
            // message, or a fallback text, is logged under the Conviva error tag.
            versionName = "";
            String message = e.getMessage() != null ? e.getMessage() : "error message unavailable";
            Log.e(context.getString(R.string.error_conviva), message);
        }

        ApplicationInfo applicationInfo = new ApplicationInfo(appPackageName, versionName);

        // ConvivaUtils combines the app info with the optional stream media into the content-info
        // map.
        return ConvivaUtils.generateContentInfo(applicationInfo, streamMedia);
    }

    /**
     * Returns Unit so it can be passed as a function callback. It gathers tracking data from a
     * playback or metadata event, sets the analytics callback and content info, then reports
     * eventName as a playback event. Each missing piece is logged and nothing is reported.
     */
    private Unit loadSession(String eventName, PlayerEvent event) {

        Log.d("DEBUG_MPF_ANDROID", "ConvivaEventListener::loadSession");

        Context context = event.getContext();
        // The delegate supplies the analytics instance for this context; null means no session can
        // be reported.
        ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(context);

        if (convivaVideoAnalytics != null) {
            try {
                StreamTrackingData metadata = null;
                // Placeholder values are kept when the event is neither a PlaybackEvent nor a
                // MetadataEvent. In that case metadata stays null, so the method only logs an
                // error.
                String manifestUrl = "ERROR: No manifest URL provided";
                String redirectUrl = "ERROR: No redirect URL provided";

                String muxSubPropertyId = "ERROR: No MuxSubPropertyId value provided";
                String sid = "ERROR: No SID value provided";

                if (event instanceof PlaybackEvent) {
                    PlaybackEvent playbackEvent = (PlaybackEvent) event;

                    metadata = playbackEvent.getTrackingData();
                    manifestUrl = playbackEvent.getManifestUrl();
                    redirectUrl = playbackEvent.getRedirectUrl();
                    sid = playbackEvent.getSid();

                    // The sub-property id needs both tracking data and its properties; otherwise
                    // the placeholder stays.
                    if (metadata != null && metadata.getProperties() != null)
                        muxSubPropertyId = metadata.getProperties().getMuxSubPropertyId();

                } else if (event instanceof MetadataEvent) {
                    MetadataEvent metadataEvent = (MetadataEvent) event;

                    metadata = metadataEvent.getTrackingData();
                    manifestUrl = metadataEvent.getManifestUrl();
                    redirectUrl = metadataEvent.getRedirectUrl();
                    sid = metadataEvent.getSid();

                    if (metadata != null && metadata.getProperties() != null)
                        muxSubPropertyId = metadata.getProperties().getMuxSubPropertyId();
                }

                // Without tracking data nothing is reported; the else branch at the end logs the
                // missing data instead.
                if (metadata != null) {
                    Map<String, Object> contentMetadata = new HashMap<>();

                    convivaVideoAnalytics.setCallback(convivaCallback);

                    // The viewer id defaults to an empty string, so the key is always put into the
                    // metadata.
                    String viewerId = "";

                    if (metadata.getProperties() != null && metadata.getProperties().getViewerId() != null)
                        viewerId = metadata.getProperties().getViewerId();
                    contentMetadata.put("Conviva.viewerId", viewerId);

                    String cdn = "";

                    StreamProperties properties = metadata.getProperties();

                    if (properties != null) {

                        if (properties.getCDN() != null)
                            cdn = properties.getCDN();

                        // The CDN defaults to an empty string when the properties have none. This
                        // map of viewer id, default resource and live flag is sent as the event
                        // attributes.
                        contentMetadata.put("Conviva.defaultResource", cdn);
                        contentMetadata.put("Conviva.isLive", properties.getIsLive());

                        // A second, separate map with the pipeline id, stream URL, preplay URL and
                        // session id becomes the analytics content info.
                        Map<String, Object> contentInfo = new HashMap<>();

                        contentInfo.put("videoPipeline", muxSubPropertyId);

                        contentInfo.put("Conviva.streamUrl", manifestUrl);

                        contentInfo.put("preplayUrl", redirectUrl);

                        contentInfo.put("sessionId", sid);

                        // The content info is set before the playback event is reported.
                        convivaVideoAnalytics.setContentInfo(contentInfo);
                        convivaVideoAnalytics.reportPlaybackEvent(eventName, contentMetadata);

                        // This block is used with Fox Player debug mode to display an overlay regarding the player's session data
                        if (event.isDebugMode()) {
                            // The overlay is drawn only when the event source is the player; any
                            // other source is logged as an error.
                            if (event.getSource() instanceof FoxPlayer) {
                                FoxPlayer foxPlayer = (FoxPlayer) event.getSource();

                                final Drawable FOX_PLAYER_ICON = ContextCompat.getDrawable(context,
                                        R.drawable.player_vector_debug_analytics);
                                final Drawable ANALYTICS_ICON = ContextCompat.getDrawable(context,
                                        R.drawable.player_vector_debug_analytics_conviva);

                                // Read after reporting, so the overlay shows the session id as it
                                // stands after this event.
                                int sessionId = convivaVideoAnalytics.getSessionId();

                                String logMessage = String.format(
                                        "Conviva Session Updated | %s | Session Id: %s | Viewer Id: %s | CDN: %s", eventName,
                                        sessionId, viewerId, cdn);

                                convivaEventDelegate.setDebugTextView(foxPlayer, context, FOX_PLAYER_ICON, ANALYTICS_ICON,
                                        logMessage, R.color.limeGreen);
                            } else
                                Log.e(context.getString(R.string.error_conviva),
                                        context.getString(R.string.error_conviva_fox_player_null));
                        }

                    } else
                        Log.e(context.getString(R.string.error_conviva),
                                context.getString(R.string.error_conviva_metadata_tracking_properties_null));

                } else
                    Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_data_null));

            } catch (Exception e) {

                // Any exception in session setup is caught and logged with its message or a
                // fallback, so it never reaches the caller that dispatched the player event.
                String message = e.getMessage() != null ? e.getMessage() : "error message unavailable";
                Log.e(context.getString(R.string.error_conviva), message);
            }
        } else
            Log.e("AndroidMPF", context.getString(R.string.error_conviva_video_analytics_null));

        return Unit.INSTANCE;
    }

    /**
     * Returns Unit so it can also be passed as a callback. It sets severity, icons and overlay
     * color from event.isFatal(), reports fatal errors to Conviva, optionally shows a debug
     * overlay, and releases analytics after a fatal error.
     */
    private Unit logError(String eventName, ErrorEvent event) {

        Context context = event.getContext();

        // Without the player as source, the method only logs and returns, so nothing is reported
        // to Conviva either.
        if (!(event.getSource() instanceof FoxPlayer)) {
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
            return Unit.INSTANCE;
        }

        FoxPlayer foxPlayer = (FoxPlayer) event.getSource();
        String error_src = event.getError();
        // Keeps only the text before the first "Request". For example, "Timeout Request to host
        // failed" becomes "Timeout "; text without "Request" is used whole.
        String reported_error = (error_src.contains("Request")) ? error_src.substring(0, error_src.indexOf("Request")) : error_src;

        ConvivaSdkConstants.ErrorSeverity error;
        Drawable FOX_PLAYER_ICON;
        Drawable ANALYTICS_ICON;
        int logTextViewColor;

        // Change the debug analytics icon and the log text view color depending on error is fatal or warning
        if (event.isFatal()) {
            // Fatal errors get FATAL severity, red text and fatal icons; all other errors get
            // WARNING severity, yellow text and warning icons.
            error = ConvivaSdkConstants.ErrorSeverity.FATAL;
            logTextViewColor = R.color.red;
            FOX_PLAYER_ICON = ContextCompat.getDrawable(context,
                    R.drawable.player_vector_debug_analytics_fatal);
            ANALYTICS_ICON = ContextCompat.getDrawable(context,
                    R.drawable.player_vector_debug_analytics_conviva_fatal);
        } else {
            error = ConvivaSdkConstants.ErrorSeverity.WARNING;
            logTextViewColor = R.color.yellow;
            FOX_PLAYER_ICON = ContextCompat.getDrawable(context,
                    R.drawable.player_vector_debug_analytics_warning);
            ANALYTICS_ICON = ContextCompat.getDrawable(context,
                    R.drawable.player_vector_debug_analytics_conviva_warning);
        }

        // Only fatal errors are reported to Conviva
        if (event.isFatal()) {
            // Warnings are never sent to Conviva; they can appear only in the debug overlay.
            ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(event.getContext());

            if (convivaVideoAnalytics != null)
                convivaVideoAnalytics.reportPlaybackError(reported_error, error);
        }

        // This block is used with Fox Player debug mode to display an overlay regarding the player's session data on error
        if (event.isDebugMode()) {
            ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(context);

            // -2 appears in the overlay when no analytics instance exists for this context.
            int sessionId = (convivaVideoAnalytics != null) ? convivaVideoAnalytics.getSessionId() : -2;

            String logMessage = String.format("Conviva Session Error | Event: %s | Error: %s | %s | Session Id: %s", eventName, error.name(),
                    reported_error, sessionId);

            convivaEventDelegate.setDebugTextView(foxPlayer, context, FOX_PLAYER_ICON, ANALYTICS_ICON, logMessage, logTextViewColor);
        }

        // Release comes last, so the fatal report and the overlay's session id lookup above still
        // use the live analytics instance.
        if (event.isFatal())
            convivaEventDelegate.releaseConvivaAnalytics();

        return Unit.INSTANCE;
    }

    /**
     * Runs when this observer is registered with a lifecycle that reaches ON_PAUSE; the delegate
     * handles the pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {

        convivaEventDelegate.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {

        // Passes the owning lifecycle to the delegate on ON_DESTROY.
        convivaEventDelegate.onDestroy(owner);
    }

    @Override
    public int describeContents() {

        // The parcel holds only strings, so no special contents are flagged.
        return 0;
    }
}
