/*
 * Plays one stream at a time on an ExoPlayer and reports each stage to the registered
 * EventListeners, keeping all per-stream state in fields that play resets. play stops the old
 * stream, clears that state and calls load, which passes the media to FoxPlayerLoadingCoordinator.
 * onMediaPlaybackLoadSuccess, the playback-load listener method, then places the ad breaks, builds
 * or reuses the player, sets the source and starts a progress loop on the main looper. For
 * on-demand streams that loop maps player positions to content positions and emits ad, tick and
 * bookmark events; live events arrive through the public dispatch methods. The screen lifecycle
 * pauses, resumes, saves and releases the player.
 */
package com.valroto.android.video.player;

import android.app.ActivityManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.ParcelableImaMediaLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.dispatchers.ad.FoxAdEventDispatcherDelegate;
import com.valroto.android.video.player.initializer.FoxPlayerAppInitializer;
import com.valroto.android.video.player.initializer.cloudconfig.DefaultBody;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.ImaAdsLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.video.VideoSize;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The player core: plays a {@link StreamMedia} on a {@link FoxExoPlayer} once its loaders have
 * found the metadata and the manifest, keeps track of the ad breaks of on-demand streams, and
 * turns all of it into the events of its {@link EventListener}s. The look of the player belongs
 * to the subclasses, which get the hooks declared abstract here.
 */
public abstract class FoxPlayer implements IFoxPlayer,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnBookMarkSaveCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        PlayerControlView.VisibilityListener,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener {

    /**
     * Tag for the error log of failed playback loads and for every line writeDebug logs, whether
     * debug mode is on or not.
     */
    private static final String TAG = "FoxPlayer";

    /**
     * How often the position is checked for ads, ticks and bookmarks while a stream plays.
     */
    private static final long PROGRESS_INTERVAL_MS = 250L;

    /**
     * Each subclass reports its kind through getPlayerType; nothing in this class branches on the
     * value.
     */
    public enum PlayerType {
        MOBILE,
        TV
    }

    // region Listener interfaces

    /**
     * Receives the events of a player. Every method does nothing by default, so a listener only
     * implements the ones it needs. The source of each event is the player.
     */
    public interface EventListener {
        /**
         * Fired by dispatchMetadataLoading when the coordinator starts a metadata load. The event
         * still carries the media as it was handed to play. isErrorRetry is true when
         * preparePlayback started the load.
         */
        default void onMetadataLoading(@NonNull MetadataEvent event) {}

        /**
         * Fired after streamMedia was replaced by the loaded media, so this event and every later
         * one carry the loaded media and its tracking data.
         */
        default void onMetadataLoaded(@NonNull MetadataEvent event) {}

        /**
         * Fired for every metadata error; only a fatal one also shows the error text through
         * showPlaybackError.
         */
        default void onMetadataLoadError(@NonNull ErrorEvent event) {}

        /**
         * Fired through the coordinator's playback-loading callback, after fromRestart took the
         * restart flag the coordinator passed. The onPlaybackLoadingListener hook follows it.
         */
        default void onPlaybackLoading(@NonNull PlaybackEvent event) {}

        /**
         * Fired in onMediaPlaybackLoadSuccess right after onPlaybackTimelineLoading, once the
         * player is built and before its media source is set.
         */
        default void onPlaybackLoaded(@NonNull PlaybackEvent event) {}

        /**
         * Fired only for playback-loader failures. It always arrives on the main thread, because
         * onMediaPlaybackLoadFailure re-posts itself there.
         */
        default void onPlaybackLoadError(@NonNull ErrorEvent event) {}

        /**
         * Fired once per successful playback load, before the media source is handed to the
         * player, so no timeline is known yet.
         */
        default void onPlaybackTimelineLoading(@NonNull PlaybackEvent event) {}

        /**
         * Fired once per stream, on the first non-empty timeline. For an on-demand stream, the
         * content duration and ad markers have already gone to the subclass by then.
         */
        default void onPlaybackTimelineLoaded(@NonNull PlaybackEvent event) {}

        /**
         * Fired for ExoPlayer errors other than retried behind-live errors, and for heartbeat
         * errors. Both paths build the event as fatal, and only the ExoPlayer path marks it as a
         * player exception.
         */
        default void onPlaybackError(@NonNull ErrorEvent event) {}

        /**
         * Fired for each first frame ExoPlayer reports, before the onDispatchFirstFrameRendered
         * hook.
         */
        default void onRenderedFirstFrame(@NonNull PlayerEvent event) {}

        /**
         * Sent once on entering the buffering state; further buffering reports are ignored until
         * the player leaves that state.
         */
        default void onBufferingStarted(@NonNull PlayerEvent event) {}

        /**
         * Sent on the first state other than buffering after onBufferingStarted, whether that
         * state is ready, ended or idle.
         */
        default void onBufferingCompleted(@NonNull PlayerEvent event) {}

        /**
         * Sent only when the lifecycle paused a player that was set to play; the same flag decides
         * whether onResume follows later.
         */
        default void onPause(@NonNull PlayerEvent event) {}

        /**
         * Sent when the lifecycle resumes a player this class paused, and from
         * dispatchAdResumeFromClick; both build a PlaybackEvent.
         */
        default void onResume(@NonNull PlaybackEvent event) {}

        /**
         * Sent, like onPauseClicked, only for play-when-ready changes with the user-request reason
         * while the screen is at least resumed.
         */
        default void onPlayClicked(@NonNull PlayerEvent event) {}

        default void onPauseClicked(@NonNull PlayerEvent event) {}

        /**
         * Sent before the client's OnFullScreenClickedListener hears of the click; neither call
         * changes the full-screen state.
         */
        default void onFullScreenClicked(@NonNull PlayerEvent event) {}

        /**
         * Sent only by setFullScreen, and only when the value actually changes.
         */
        default void onFullScreenChanged(boolean isFullScreen) {}

        /**
         * Forwards ExoPlayer's own volume reports, which follow setMute and any other volume
         * change.
         */
        default void onVolumeChanged(float volume) {}

        /**
         * Sent, like onAudioOnlyDisabled, only when the switch state actually changes, after the
         * video renderers were switched.
         */
        default void onAudioOnlyEnabled(@NonNull PlayerEvent event) {}

        default void onAudioOnlyDisabled(@NonNull PlayerEvent event) {}

        /**
         * Carries the seek target in player milliseconds; a restart of an on-demand stream passes
         * 0.
         */
        default void onPlayerSeekEvents(long seekTo) {}

        default void onSegmentSeekStart(@NonNull PlayerEvent event) {}

        default void onSegmentSeekEnd(@NonNull PlayerEvent event) {}

        /**
         * Sent only when the video format's bit rate is positive and differs from the last rate
         * reported, each time together with onFrameRateChanged.
         */
        default void onBitRateChanged(int bitRate) {}

        /**
         * Receives -1 when no player or no video format is known.
         */
        default void onFrameRateChanged(@Nullable Context context, float frameRate) {}

        /**
         * Receives width and height as one string, for example "1920x1080".
         */
        default void onResolutionChanged(@Nullable String resolution) {}

        default void onPlaybackSpeedChanged(float speed) {}

        /**
         * Receives the type given to dispatchSetInterruptionTypeForFragmentStop; the positions of
         * that call go only to the log.
         */
        default void setOnFragmentStopInterruptionType(@Nullable InterruptionType interruptionType) {}

        /**
         * Called, with the error text, on ExoPlayer errors reported while a stream is set, and on
         * fatal live ad metadata errors whose media is known.
         */
        default void onLogToDataDog(@NonNull Context context, @NonNull StreamMedia streamMedia, @Nullable String error) {}

        /**
         * Sent once per stream, when an on-demand stream first reaches the ready state;
         * contentStarted is cleared again only when play starts a new stream.
         */
        default void onVideoOnDemandContentStart(@NonNull PlayerEvent event) {}

        /**
         * Sent from the progress loop while an on-demand stream plays outside an ad, whenever the
         * content position has moved at least contentTickIntervalMs from the last tick, in either
         * direction.
         */
        default void onVideoOnDemandContentTick(@NonNull PlayerEvent event) {}

        /**
         * Sent when an on-demand stream ends, followed by onVideoOnDemandContentComplete for the
         * same listener. It is sent alone when a seek out of a break through
         * checkBeforeVideoOnDemandEndIsCalled targets the end or beyond.
         */
        default void onVideoOnDemandContentEnd(@NonNull PlayerEvent event) {}

        default void onVideoOnDemandContentComplete(@NonNull PlayerEvent event) {}

        /**
         * This class fires none of the live content events on its own; they come only from callers
         * of the public dispatchLiveContent methods.
         */
        default void onLiveContentStart(@NonNull PlayerEvent event) {}

        default void onLiveContentTick(@NonNull PlayerEvent event) {}

        default void onLiveContentEnd(@NonNull PlayerEvent event) {}

        default void onLiveContentBoundary(@NonNull PlayerEvent event) {}

        /**
         * Receives, unchanged, the position and tag passed to dispatchNielsenDTVRChanged.
         */
        default void onNielsenDTVRChanged(long position, @Nullable String tag) {}

        /**
         * Sent for on-demand streams when the progress loop enters a break that has ads, and for
         * live and IMA streams by the public dispatchers. The event carries the break but no ad.
         */
        default void onAdPodStart(@NonNull AdEvent event) {}

        /**
         * Sent when the progress loop leaves a break, whether the break ran to its end or was left
         * by a seek, and also by dispatchAdPodEnd.
         */
        default void onAdPodEnd(@NonNull AdEvent event) {}

        /**
         * Sent for each ad a break reaches, after the subclass's onAdStart hook. It carries the
         * stream's tracking data or the tracking data passed in.
         */
        default void onAdStart(@NonNull AdEvent event) {}

        /**
         * For on-demand streams, an ad ends when the next one starts, and the last ad ends
         * together with its pod.
         */
        default void onAdEnd(@NonNull AdEvent event) {}

        /**
         * For on-demand streams, sent once per whole second of the ad played, with progress in
         * percent and the elapsed milliseconds. IMA and live callers set their own rhythm.
         */
        default void onAdTick(@NonNull AdEvent event) {}

        /**
         * For on-demand streams, each quartile position passed is sent once per ad, in order,
         * several in one step if a seek jumped over them.
         */
        default void onAdQuartile(@NonNull AdEvent event) {}

        /**
         * Sent only from dispatchAdClicked, carrying the clicked URL.
         */
        default void onAdClicked(@NonNull AdEvent event) {}

        /**
         * Sent only from dispatchAdSkipped; an IMA SKIPPED event goes through the same end path as
         * COMPLETED instead.
         */
        default void onAdSkipped(@NonNull AdEvent event) {}

        /**
         * In each group of slate events, the start event carries the tracking data its dispatcher
         * was given; tick and end events always carry none.
         */
        default void onBlackoutSlateStart(@NonNull AssetEvent event) {}

        default void onBlackoutSlateTick(@NonNull AssetEvent event) {}

        default void onBlackoutSlateEnd(@NonNull AssetEvent event) {}

        default void onCommercialBreakSlateStart(@NonNull AssetEvent event) {}

        default void onCommercialBreakSlateTick(@NonNull AssetEvent event) {}

        default void onCommercialBreakSlateEnd(@NonNull AssetEvent event) {}

        default void onEventEndSlateStart(@NonNull AssetEvent event) {}

        default void onEventEndSlateTick(@NonNull AssetEvent event) {}

        default void onEventEndSlateEnd(@NonNull AssetEvent event) {}

        /**
         * Besides this event, dispatchEventExitSlateStart arms the exit slate timer, and
         * dispatchEventExitSlateEnd cancels the timer before sending onEventExitSlateEnd.
         */
        default void onEventExitSlateStart(@NonNull AssetEvent event) {}

        default void onEventExitSlateTick(@NonNull AssetEvent event) {}

        default void onEventExitSlateEnd(@NonNull AssetEvent event) {}

        default void onEventOffAirSlateStart(@NonNull AssetEvent event) {}

        default void onEventOffAirSlateTick(@NonNull AssetEvent event) {}

        default void onEventOffAirSlateEnd(@NonNull AssetEvent event) {}

        default void onEventSoonSlateStart(@NonNull AssetEvent event) {}

        default void onEventSoonSlateTick(@NonNull AssetEvent event) {}

        default void onEventSoonSlateEnd(@NonNull AssetEvent event) {}

        default void onNoContentSlateStart(@NonNull AssetEvent event) {}

        default void onNoContentSlateTick(@NonNull AssetEvent event) {}

        default void onNoContentSlateEnd(@NonNull AssetEvent event) {}
    }

    /**
     * Told when the viewer asks for full screen, with the state the player goes to.
     */
    public interface OnFullScreenClickedListener {
        /**
         * FoxPlayer.onFullScreenClicked passes isFullScreen as it stands at the moment of the
         * click; only setFullScreen changes that value.
         */
        void onFullScreenClicked(boolean shouldGoFullScreen);
    }

    public interface OnBackButtonClickedListener {
        /**
         * Forwarded from the view's back button; the player does nothing else with the click.
         */
        void onBackButtonClicked();
    }

    public interface OnControlsVisibilityChangedListener {
        /**
         * visible is true only for View.VISIBLE; INVISIBLE and GONE both give false.
         */
        void onControlsVisibilityChanged(boolean visible);
    }

    public interface OnMuteButtonClickedListener {
        /**
         * isMuted is the state just applied: true once the click set the volume to 0.
         */
        void onMuteButtonClicked(boolean isMuted);
    }

    // endregion

    @NonNull
    private final Context context;
    /**
     * Observed from the constructor on. It also gates the play and pause click events, and it is
     * passed with every heartbeat, metadata event and PlaybackEvent.
     */
    @NonNull
    private final Lifecycle lifecycle;
    /**
     * Only stored here and returned by getFoxVideoAnalyticsListener.
     */
    @Nullable
    private final FoxVideoAnalyticsListener foxVideoAnalyticsListener;
    @Nullable
    private final FoxClientProperties foxClientProperties;
    /**
     * Added to each OkHttp client that buildHttpClient makes, one client per successful playback
     * load.
     */
    @Nullable
    private final Interceptor customInterceptor;
    /**
     * The three timeouts are in milliseconds and go straight to OkHttp, where 0 means no timeout.
     */
    private final int callTimeOutMs;
    private final int connectTimeOutMs;
    private final int readTimeOutMs;
    @Nullable
    private final String userAgent;

    /**
     * A copy-on-write list, so a listener may add or remove listeners during a dispatch without a
     * ConcurrentModificationException, and each loop walks a snapshot; addEventListener keeps the
     * entries unique.
     */
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    /**
     * Kept here so the outputs outlive each ExoPlayer; initializePlayer adds every entry to each
     * new player.
     */
    private final List<MetadataOutput> metadataOutputs = new ArrayList<>();
    /**
     * Filled by setDebugView and setDebugAdView; writeDebug writes to each view in it.
     */
    private final ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    /**
     * A main-looper handler: it runs the progress loop and carries load failures from other
     * threads onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built with this player, so its loading stages report back through the dispatchers here.
     */
    private final FoxPlayerLoadingCoordinator loadingCoordinator = new FoxPlayerLoadingCoordinator(this);
    /**
     * Receives IMA ad events from dispatchAdEvent, together with callbacks into this class.
     */
    private final FoxAdEventDispatcherDelegate adEventDispatcher = new FoxAdEventDispatcherDelegate();
    /**
     * One listener for every ExoPlayer this class builds: added in initializePlayer and removed
     * before release.
     */
    private final ExoListener exoListener = new ExoListener();

    /**
     * Null until a playback load succeeds, and null again after releasePlayer; most methods fall
     * back to a fixed value while it is null.
     */
    @Nullable
    private FoxExoPlayer exoPlayer;
    /**
     * Created and dropped together with exoPlayer; captions and audio-only switch renderers on and
     * off through its parameters.
     */
    @Nullable
    private DefaultTrackSelector trackSelector;

    // Loaders
    @Nullable
    private MediaMetadataLoader mediaMetadataLoader;
    /**
     * Passed to the coordinator on every load, whether or not the load has a metadata step.
     */
    @Nullable
    private MediaPlaybackLoader mediaPlaybackLoader;
    @Nullable
    private FilmStripLoader filmStripLoader;
    @Nullable
    private BookMarkLoader bookmarkLoader;
    @Nullable
    private ConcurrencyMonitor concurrencyMonitor;
    /**
     * Used only by onNielsenDarTagEvent; without it, that call does nothing.
     */
    @Nullable
    private NielsenDarLoader nielsenDarEventLoader;
    /**
     * Set only through setImaMediaLoader, which also links the loader's ads loader to this player.
     */
    @Nullable
    private ParcelableImaMediaLoader imaMediaLoader;

    // Client listeners
    @Nullable
    private OnFullScreenClickedListener fullScreenClickedListener;
    @Nullable
    private OnBackButtonClickedListener backButtonClickedListener;
    @Nullable
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    @Nullable
    private OnMuteButtonClickedListener muteButtonClickedListener;

    // Settings
    private int bookMarkIntervalMs = 60000;
    /**
     * The least content-position distance, in ms, between two VOD ticks; with the default of
     * 10000, a steadily playing stream ticks about every 10 s. Bookmarks use bookMarkIntervalMs,
     * 60000 by default, in the same way.
     */
    private int contentTickIntervalMs = 10000;
    /**
     * The four buffer settings are read only when initializePlayer builds a new ExoPlayer.
     */
    private int minBufferMs = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS;
    private int maxBufferMs = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS;
    private int bufferForPlaybackMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    private int bufferForPlaybackAfterRebufferMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
    /**
     * Shows or hides the debug views and gates their text; every event also carries it.
     */
    private boolean isDebugMode;
    private boolean closedCaptioning;
    /**
     * Set by the subclass through setShowPreviewPassView and read back only through isPreviewPass.
     */
    private boolean previewPass;
    /**
     * True while a live stream plays from its beginning. It drives the go-to-live and restart
     * buttons and goes into every PlaybackEvent and the saved state.
     */
    private boolean fromRestart;
    /**
     * Changed only through setFullScreen.
     */
    private boolean isFullScreen;
    /**
     * Set only by onAudioSwitchToggled and kept from stream to stream; applyAudioOnly turns the
     * video renderers off while it is true.
     */
    private boolean audioOnly;
    /**
     * When set, leaving the screen through the home button keeps playing in picture in picture.
     */
    protected boolean shouldPipOnHome;

    // State of the current stream
    @Nullable
    private StreamMedia streamMedia;
    /**
     * The breaks of the stream, from the playback loader. setUpAdBreaks writes player positions
     * into their ads, and every content-position conversion reads their starts and ends.
     */
    @Nullable
    private StreamAds ads;
    /**
     * Tracking data from the playback loader, or else the media's own; ad events and
     * isAudioOnlySwitchVisible read it.
     */
    @Nullable
    private StreamTrackingData trackingData;
    /**
     * manifestUrl, prefix, sid and redirectUrl come from the playback load and travel on in every
     * PlaybackEvent.
     */
    @Nullable
    private String manifestUrl;
    @Nullable
    private String prefix;
    @Nullable
    private String sid;
    @Nullable
    private String redirectUrl;
    /**
     * Set by the live listeners and returned only through getSlateEventExitIds.
     */
    @Nullable
    private List<String> exitEventIds;
    /**
     * Null until the film strip of an on-demand stream loads; updateFilmStrip does nothing before
     * then.
     */
    @Nullable
    private StreamFilmStrip streamFilmStrip;
    /**
     * Set by showPlaybackError and cleared on each successful load; the error message provider
     * prefers it over the exception's own message.
     */
    @Nullable
    private String customErrorMessage;
    /**
     * Ad events carry the ad surface while isDeviceAdPlayerViewVisible is set; all other events
     * carry the video surface.
     */
    @Nullable
    private View videoSurfaceView;
    @Nullable
    private View adVideoSurfaceView;
    private boolean isDeviceAdPlayerViewVisible;
    /**
     * A state to replay on the next lifecycle start. onStop or restoreSavedState writes it,
     * resumeFromSavedState takes it, and play drops it.
     */
    @Nullable
    private FoxPlayerSaveState pendingSaveState;
    /**
     * At most one exit slate countdown at a time; cleared when it finishes or is cancelled.
     */
    @Nullable
    private CountDownTimer exitSlateTimer;

    /**
     * One flag per break, all false after setUpAdBreaks. A flag turns true when its break starts
     * or is skipped, and the time bar markers show these flags.
     */
    private boolean[] playedAdGroups = new boolean[0];
    /**
     * Index into ads.getBreaks() of the break the progress loop is in, or -1 between breaks.
     */
    private int currentBreakIndex = -1;
    /**
     * Index of the current ad within its break, or -1; it decides which ad end and ad start events
     * are due.
     */
    private int currentAdIndex = -1;
    /**
     * The whole second of the current ad last ticked; -1 makes the first step of each ad tick at
     * once.
     */
    private int lastAdTickSecond = -1;
    /**
     * How many quartile events the current ad has sent, counted in the order of
     * AdEvent.AdQuartileType.
     */
    private int reachedQuartiles;
    /**
     * Elapsed realtime of the last pod end; 0 means no pod has ended yet, which keeps the ad grace
     * period off.
     */
    private long lastAdPodEndRealtimeMs;
    /**
     * Content position of the last VOD tick; -1 makes the first playing step tick at once.
     */
    private long lastContentTickPosition = -1;
    /**
     * Content position of the last bookmark; -1 makes the first playing step only note the
     * position, so the first save comes one interval later.
     */
    private long lastBookmarkPosition = -1;
    /**
     * contentStarted and timelineLoaded make the VOD content start and timeline events fire once
     * per stream; play clears both.
     */
    private boolean contentStarted;
    private boolean timelineLoaded;
    /**
     * True between the buffering-started and buffering-completed events, so each state change
     * sends at most one of them.
     */
    private boolean isBuffering;
    /**
     * Set only when onPause stopped a player that was set to play, so onResume restarts only what
     * the lifecycle paused.
     */
    private boolean wasPlayingBeforePause;
    /**
     * Behind-live-window recoveries so far for this stream; play resets it, and onPlayerError
     * compares it with the cloud-config limit.
     */
    private int behindLiveRetries;
    /**
     * The last bit rate reported; play does not reset it, so the same rate on the next stream is
     * not reported again.
     */
    private int lastBitRate;

    /**
     * Runs onProgress and then posts itself again; it stops only when stopProgressUpdates removes
     * it from the handler.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            onProgress();
            // Re-posts from inside run, so one loop keeps going as long as startProgressUpdates
            // removes any old one first.
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    /**
     * @param context the context the player plays in
     * @param lifecycle the lifecycle of the screen; the player pauses, stops and releases with it
     * @param foxVideoAnalyticsListener receives the analytics events of the player's listeners
     * @param clientProperties the properties of the app for analytics
     * @param customInterceptor added to the HTTP client that loads the media, e.g. for CDN tokens
     * @param callTimeOutMs call timeout of the media requests
     * @param connectTimeOutMs connect timeout of the media requests
     * @param readTimeOutMs read timeout of the media requests
     * @param closedCaptioningEnabled whether captions start on
     * @param userAgent the user agent of the media requests
     * @param savedState a state from {@link #getSaveState()} to resume from, if any
     */
    protected FoxPlayer(@NonNull Context context,
                        @NonNull Lifecycle lifecycle,
                        @Nullable FoxVideoAnalyticsListener foxVideoAnalyticsListener,
                        @Nullable FoxClientProperties clientProperties,
                        @Nullable Interceptor customInterceptor,
                        int callTimeOutMs,
                        int connectTimeOutMs,
                        int readTimeOutMs,
                        boolean closedCaptioningEnabled,
                        @Nullable String userAgent,
                        @Nullable Parcelable savedState) throws InvalidParameterException {
        //noinspection ConstantConditions
        if (context == null) {
            // These null checks run even though the parameters are @NonNull, since a Java caller
            // can still pass null; they run before any field is set.
            throw new InvalidParameterException("context argument cannot be NULL");
        }
        //noinspection ConstantConditions
        if (lifecycle == null) {
            throw new InvalidParameterException("lifecycle argument cannot be NULL");
        }
        this.context = context;
        this.lifecycle = lifecycle;
        this.foxVideoAnalyticsListener = foxVideoAnalyticsListener;
        this.foxClientProperties = clientProperties;
        this.customInterceptor = customInterceptor;
        this.callTimeOutMs = callTimeOutMs;
        this.connectTimeOutMs = connectTimeOutMs;
        this.readTimeOutMs = readTimeOutMs;
        // Only the starting value; restoreSavedState and the caption toggle change it later.
        this.closedCaptioning = closedCaptioningEnabled;
        this.userAgent = userAgent;
        // Ties the player to the screen: start replays any saved stream, resume and pause follow
        // the screen, stop saves and releases the player, and destroy releases it for good.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                // Does nothing unless a state holding a stream is pending and no player exists.
                resumeFromSavedState();
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                FoxPlayer.this.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                FoxPlayer.this.onPause();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                FoxPlayer.this.onStop();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Removed first, so no later lifecycle event reaches a released player through
                // this observer.
                owner.getLifecycle().removeObserver(this);
                releasePlayer();
            }
        });
    }

    // region Hooks of the subclasses

    public abstract PlayerType getPlayerType();

    /**
     * Called once the ExoPlayer of a stream is built, to attach it to the views.
     */
    protected abstract void onPlayerInitialized(FoxExoPlayer foxExoPlayer);

    /**
     * Called by play, after the metadata loads and again after the playback loads, so it may run
     * several times for one stream, each time with the latest media.
     */
    protected abstract void onStreamMediaSet(StreamMedia streamMedia);

    /**
     * Called after the listeners' onPlaybackLoading, once per playback load.
     */
    protected abstract void onPlaybackLoadingListener();

    /**
     * Called once per stream, on the first non-empty timeline.
     */
    protected abstract void onMediaPeriodCreatedListener();

    /**
     * Called after the listeners' onRenderedFirstFrame.
     */
    protected abstract void onDispatchFirstFrameRendered();

    /**
     * Receives the content duration, which is the player duration less the ad breaks; for example,
     * 1920000 ms with 120000 ms of breaks gives 1800000.
     */
    protected abstract void onProcessVodTimeline(long contentDurationMs);

    /**
     * Receives the start of each break in player ms and a copy of the played flags, both in break
     * order.
     */
    protected abstract void onSetAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups);

    /**
     * Called with a content position on each progress step of an on-demand stream and when the
     * viewer scrubs.
     */
    protected abstract void onUpdateContentPosition(long contentPosition);

    /**
     * Called after the listeners' onPlayerSeekEvents.
     */
    protected abstract void onPlayerSeek();

    /**
     * Called when a pod of the given number of ads starts.
     */
    protected abstract void adPodStartListener(Integer adCount);

    /**
     * Called when an on-demand break plays to its end, and on every dispatchAdPodEnd.
     */
    protected abstract void adPodEndListener();

    /**
     * Called when playback left an ad pod before its end, e.g. by a seek back.
     */
    protected abstract void adPodEndMissedListener();

    /**
     * Called when an ad starts; adIndex counts from 1 up to noOfAds.
     */
    protected abstract void onAdStart(Long currentPosition, long contentPosition, StreamBreak streamBreak,
                                      StreamAd streamAd, Integer adIndex, Integer noOfAds);

    /**
     * Called once a second while an ad plays, with the time it has left and the seconds it has
     * played.
     */
    protected abstract void onGetAdTick(long minutesRemaining, long seconds, int duration);

    /**
     * Called after the video renderers changed and the listeners heard of it.
     */
    protected abstract void onToggleAudioOnlySwitch(boolean isChecked);

    /**
     * Called while the ExoPlayer still exists, right before it is released.
     */
    protected abstract void onReleasePlayer();

    /**
     * Called at the start of every play, after the old stream stopped and before its state is
     * cleared.
     */
    protected abstract void clearVideo();

    /**
     * Called by showPlaybackError after the error text went to the views, and called directly for
     * ExoPlayer errors, which leave the text to the message provider.
     */
    protected abstract void onPlayerErrorListener();

    /**
     * Receives fromRestart, which is true while a live stream plays from its beginning.
     */
    protected abstract void showLive(boolean showLiveButton);

    /**
     * True only for a live stream that is not yet restarted, with restart enabled and a non-empty
     * player screen URL.
     */
    protected abstract void showRestart(boolean show);

    /**
     * Follows isPlaying, and is turned off on errors, on release and when the exit slate timer
     * ends.
     */
    protected abstract void setKeepScreenOn(boolean keepScreenOn);

    /**
     * True when any track group's first format has a text MIME type.
     */
    protected abstract void showClosedCaptionsButton(boolean showButton);

    /**
     * Called only when the buffering state flips.
     */
    protected abstract void showBuffering(boolean isBuffering);

    /**
     * Receives the text that showPlaybackError also stores for the message provider.
     */
    protected abstract void setCustomErrorMessage(String errorMessage);

    /**
     * Called with the stream once its playback has loaded.
     */
    protected abstract void showMpaaRatings(@Nullable StreamMedia streamMedia);

    /**
     * Shows or hides the controls again, e.g. after an interactive ad took the screen.
     */
    public abstract void reloadUI(boolean showControls);

    public abstract void setShowAudioOnlySwitch(boolean show);

    /**
     * Called when the exit slate of an event was shown for as long as the cloud config allows;
     * playback is paused by then.
     */
    public abstract void onTimerFinish();

    // endregion

    // region Loaders and settings

    public void setMediaMetadataLoader(@Nullable MediaMetadataLoader mediaMetadataLoader) {
        // The metadata loader is read by load, so changing it affects the next load, not the one
        // running.
        this.mediaMetadataLoader = mediaMetadataLoader;
    }

    public void setMediaPlaybackLoader(@Nullable MediaPlaybackLoader mediaPlaybackLoader) {
        this.mediaPlaybackLoader = mediaPlaybackLoader;
    }

    public void setFilmStripLoader(@Nullable FilmStripLoader filmStripLoader) {
        this.filmStripLoader = filmStripLoader;
    }

    /**
     * Without a bookmark loader, saveBookmark does nothing.
     */
    public void setBookmarkLoader(@Nullable BookMarkLoader bookmarkLoader) {
        this.bookmarkLoader = bookmarkLoader;
    }

    /**
     * Without a monitor, no start or stop heartbeats are sent.
     */
    public void setConcurrencyMonitor(@Nullable ConcurrencyMonitor concurrencyMonitor) {
        this.concurrencyMonitor = concurrencyMonitor;
    }

    public void setNielsenDarEventLoader(@Nullable NielsenDarLoader nielsenDarEventLoader) {
        this.nielsenDarEventLoader = nielsenDarEventLoader;
    }

    /**
     * Hands this player to the IMA ads loader of the given media loader, and takes it back from the
     * previous one.
     */
    public void setImaMediaLoader(@Nullable ParcelableImaMediaLoader imaMediaLoader) {
        // Unlinks the previous ads loader first, so it no longer points at this player.
        if (this.imaMediaLoader != null && this.imaMediaLoader.getImaAdsLoader() != null) {
            this.imaMediaLoader.getImaAdsLoader().setFoxPlayer(null);
        }
        this.imaMediaLoader = imaMediaLoader;
        if (imaMediaLoader != null) {
            ImaAdsLoader adsLoader = imaMediaLoader.getImaAdsLoader();
            if (adsLoader != null) {
                adsLoader.setFoxPlayer(this);
            }
        }
    }

    /**
     * Content milliseconds between two saved bookmarks of an on-demand stream; read on each
     * progress step.
     */
    public void setBookMarkIntervalMs(int bookMarkIntervalMs) {
        this.bookMarkIntervalMs = bookMarkIntervalMs;
    }

    /**
     * Read on each progress step, so a change applies to the next tick.
     */
    public void setContentTickIntervalMs(int contentTickIntervalMs) {
        this.contentTickIntervalMs = contentTickIntervalMs;
    }

    public int getContentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    /**
     * Takes effect for the next stream played.
     */
    public void setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                     int bufferForPlaybackAfterRebufferMs) {
        // Nothing is checked here; DefaultLoadControl's builder checks the values when the next
        // player is built.
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }

    /**
     * Also overwritten by each playback-loading step and by the restart and go-to-live buttons.
     */
    public void setFromRestart(boolean fromRestart) {
        this.fromRestart = fromRestart;
    }

    /**
     * Applies at once to the views already added; views added later take the mode in addDebugView.
     */
    public void setDebugMode(boolean debugMode) {
        this.isDebugMode = debugMode;
        for (FoxPlayerDebugView debugView : debugViews) {
            debugView.setVisibility(debugMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both setters fill the same list; a view passed twice is kept only once.
     */
    protected void setDebugView(@Nullable FoxPlayerDebugView debugView) {
        addDebugView(debugView);
    }

    protected void setDebugAdView(@Nullable FoxPlayerDebugView debugView) {
        addDebugView(debugView);
    }

    private void addDebugView(@Nullable FoxPlayerDebugView debugView) {
        if (debugView != null && !debugViews.contains(debugView)) {
            debugViews.add(debugView);
            debugView.setVisibility(isDebugMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return debugViews;
    }

    /**
     * Only stored here; the event builders attach one of these surfaces to each event.
     */
    protected void setVideoSurfaceView(@Nullable View videoSurfaceView, @Nullable View adVideoSurfaceView) {
        this.videoSurfaceView = videoSurfaceView;
        this.adVideoSurfaceView = adVideoSurfaceView;
    }

    protected void setIsDeviceAdPlayerViewVisible(boolean visible) {
        this.isDeviceAdPlayerViewVisible = visible;
    }

    protected void setShowPreviewPassView(boolean show) {
        this.previewPass = show;
    }

    protected boolean isPreviewPass() {
        return previewPass;
    }

    public FoxClientProperties getFoxClientProperties() {
        return foxClientProperties;
    }

    @Nullable
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    // endregion

    // region Client listeners

    protected void addEventListener(@Nullable EventListener eventListener) {
        // Ignores null and any listener already added, so each listener hears each event once.
        if (eventListener != null && !eventListeners.contains(eventListener)) {
            eventListeners.add(eventListener);
        }
    }

    protected void removeEventListener(@Nullable EventListener eventListener) {
        if (eventListener != null) {
            eventListeners.remove(eventListener);
        }
    }

    /**
     * One client listener of each kind: each setter replaces the previous listener, and null
     * removes it.
     */
    protected void setFullScreenClickedListener(@Nullable OnFullScreenClickedListener fullScreenClickedListener) {
        this.fullScreenClickedListener = fullScreenClickedListener;
    }

    public void setBackButtonClickedListener(@Nullable OnBackButtonClickedListener backButtonClickedListener) {
        this.backButtonClickedListener = backButtonClickedListener;
    }

    public void setControlsVisibilityChangedListener(@Nullable OnControlsVisibilityChangedListener listener) {
        this.controlsVisibilityChangedListener = listener;
    }

    public void setMuteButtonClickedListener(@Nullable OnMuteButtonClickedListener muteButtonClickedListener) {
        this.muteButtonClickedListener = muteButtonClickedListener;
    }

    // endregion

    // region Playback

    @Nullable
    public FoxExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    @Nullable
    public StreamAds getAds() {
        return ads;
    }

    /**
     * Returns the array itself; updateAdGroupMarkers hands the subclass a clone instead.
     */
    protected boolean[] getPlayedAdGroups() {
        return playedAdGroups;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Nullable
    public StreamMedia.MediaType getMediaType() {
        return streamMedia != null ? streamMedia.getMediaType() : null;
    }

    public boolean isVod() {
        // False before any media is set.
        return streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand;
    }

    /**
     * True while only the sound of the stream plays, which may go on in the background.
     */
    public boolean getIsBackgroundAudio() {
        return audioOnly;
    }

    public boolean getShouldPipOnHome() {
        return shouldPipOnHome;
    }

    public boolean isClosedCaptioning() {
        return closedCaptioning;
    }

    /**
     * Plays the given media: its metadata is loaded first, then its playback, then it plays.
     */
    protected void play(@NonNull StreamMedia streamMedia) {
        // Stops the old stream's progress loop, exit slate timer and player before any state is
        // cleared, so no pending step reads a half-reset state.
        stopPlayback();
        clearVideo();
        // Clears the old stream's ad, tick, bookmark and load results; settings, listeners,
        // fromRestart and audio-only stay as they are.
        resetStreamState();
        // Dropped so that the next lifecycle start does not replace this stream with an older
        // saved one.
        pendingSaveState = null;
        this.streamMedia = streamMedia;
        onStreamMediaSet(streamMedia);
        // A normal load, so the metadata events carry isErrorRetry false.
        load(false);
    }

    private void load(boolean isErrorRetry) {
        StreamMedia media = streamMedia;
        // There is nothing to load before play has set a stream.
        if (media == null) {
            return;
        }
        // The metadata step runs only when a metadata loader with either configuration is set;
        // otherwise the media goes straight to the playback loader.
        if (mediaMetadataLoader != null && (mediaMetadataLoader.getMetadataLoaderConfiguration() != null
                || mediaMetadataLoader.getMediaMetadataLoaderConfiguration() != null)) {
            loadingCoordinator.loadMediaMetadata(
                    context,
                    mediaMetadataLoader,
                    mediaPlaybackLoader,
                    media.getMediaType(),
                    fromRestart,
                    isErrorRetry,
                    configuration -> {
                        // Each callback returns Unit because the coordinator takes Kotlin function
                        // types.
                        dispatchMetadataLoading(configuration, isErrorRetry);
                        return kotlin.Unit.INSTANCE;
                    },
                    (loadedMedia, configuration) -> {
                        dispatchMetadataLoaded(loadedMedia, configuration, isErrorRetry);
                        return kotlin.Unit.INSTANCE;
                    },
                    (code, error, isFatal) -> {
                        dispatchMetadataLoadError(code, error, isFatal);
                        return kotlin.Unit.INSTANCE;
                    },
                    (code, error, isFatal) -> {
                        // Live asset errors are reported at the current position, and they show an
                        // error only when fatal and carrying text.
                        dispatchLiveAssetMetadataError(getCurrentPosition(), error, isFatal);
                        return kotlin.Unit.INSTANCE;
                    },
                    (loadedMedia, restart) -> {
                        dispatchPlaybackLoading(loadedMedia, restart);
                        return kotlin.Unit.INSTANCE;
                    });
        } else {
            // Without a metadata configuration the media is played as it was handed in.
            loadingCoordinator.loadMediaPlayback(context, mediaPlaybackLoader, media, fromRestart,
                    (loadedMedia, restart) -> {
                        dispatchPlaybackLoading(loadedMedia, restart);
                        return kotlin.Unit.INSTANCE;
                    });
        }
    }

    @Override
    public void onMediaPlaybackLoadSuccess(@NonNull StreamMedia streamMedia,
                                           @Nullable StreamTrackingData trackingData,
                                           @Nullable String prefix,
                                           @NonNull String manifestUrl,
                                           @Nullable String sid,
                                           @Nullable StreamAds streamAds,
                                           @Nullable String redirectUrl,
                                           boolean fromRestart) {
        // The loader's media replaces the current media, so position, tracking and restart data
        // all come from this load.
        this.streamMedia = streamMedia;
        // Falls back to the media's own tracking data when the loader sent none.
        this.trackingData = trackingData != null ? trackingData : streamMedia.getTrackingData();
        this.prefix = prefix;
        this.manifestUrl = manifestUrl;
        this.sid = sid;
        this.ads = streamAds;
        this.redirectUrl = redirectUrl;
        this.fromRestart = fromRestart;
        this.customErrorMessage = null;
        // Runs before the player starts, so the played flags match the breaks and each ad has its
        // positions before the first progress step.
        setUpAdBreaks();

        // Reuses an existing player, so the buffer settings change only when a new player is
        // built.
        initializePlayer(streamMedia);
        FoxExoPlayer player = exoPlayer;
        if (player == null) {
            return;
        }
        // A new OkHttp client for each load, carrying the current timeouts and interceptor.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(buildHttpClient())
                .setUserAgent(userAgent);
        dispatchPlaybackTimelineLoading();
        // Before the start position is read: the listeners may set the content position to resume at.
        dispatchPlaybackLoaded();
        // Live streams get C.TIME_UNSET, which lets the player start at its default position.
        long startPosition = getStartPosition(streamMedia);
        player.setMediaSource(new FoxPlayerUtils().getMediaSource(context, dataSourceFactory, streamMedia, manifestUrl),
                startPosition);
        // prepare and then play-when-ready: playback begins as soon as enough is buffered.
        player.prepare();
        player.setPlayWhenReady(true);

        onStreamMediaSet(streamMedia);
        showMpaaRatings(streamMedia);
        // LiveRestart counts as live for the buttons.
        boolean isLive = streamMedia.getMediaType() == StreamMedia.MediaType.Live
                || streamMedia.getMediaType() == StreamMedia.MediaType.LiveRestart;
        if (isLive) {
            // The go-to-live button shows only while the stream plays from its beginning.
            showLive(fromRestart);
            // For example, a live stream with restart enabled and a non-empty player screen URL
            // shows the restart button, unless it is already playing from its beginning.
            showRestart(!fromRestart && streamMedia.getRestartEnabled()
                    && streamMedia.getPlayerScreenUrl() != null && !streamMedia.getPlayerScreenUrl().isEmpty());
        }

        if (concurrencyMonitor != null) {
            concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Start, lifecycle, streamMedia, this);
        }
        if (filmStripLoader != null && isVod()) {
            // Film strips load only for on-demand streams, from the media's document releases.
            filmStripLoader.maybeLoadFilmStrip(context, streamMedia.getDocumentReleases(), this);
        }
        // Starts the single progress loop, replacing any loop already posted.
        startProgressUpdates();
    }

    @Override
    public void onMediaPlaybackLoadFailure(int errorCode, @NonNull String error, boolean isFatal, @Nullable Throwable throwable) {
        // The loader may report from its network thread; the player's views are the main thread's.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the main looper, so the code below always runs on the main
            // thread.
            handler.post(() -> onMediaPlaybackLoadFailure(errorCode, error, isFatal, throwable));
            return;
        }
        Log.e(TAG, "Playback could not be loaded: " + error, throwable);
        writeDebug(FoxPlayerDebugView::getPlaybackTextView, "PLAYBACK LOAD ERROR: " + errorCode + " " + error);
        // Not a player exception, because the failure came from the loader.
        ErrorEvent event = errorEvent(errorCode, error, isFatal, false, throwable);
        for (EventListener listener : eventListeners) {
            listener.onPlaybackLoadError(event);
        }
        // Stores the text for the views, turns keep-screen-on off and calls the error hook.
        showPlaybackError(error);
    }

    /**
     * For a VOD the saved content position, or else the bookmark, turned into a player position;
     * live streams start at their default position.
     */
    private long getStartPosition(@NonNull StreamMedia media) {
        if (media.getMediaType() != StreamMedia.MediaType.VideoOnDemand) {
            return C.TIME_UNSET;
        }
        // A saved content position wins over the bookmark. For example, content position 0 with a
        // bookmark of 95 s gives 95000 ms of content, which a 30 s pre-roll at 0 turns into player
        // position 125000.
        long contentPosition = media.getContentPosition() > 0
                ? media.getContentPosition()
                : TimeUnit.SECONDS.toMillis(media.getBookmarkSeconds());
        return calculatePlayerPosition(contentPosition);
    }

    private void initializePlayer(@NonNull StreamMedia media) {
        // One player serves a stream and its reloads; a new player is built only after
        // releasePlayer.
        if (exoPlayer != null) {
            return;
        }
        trackSelector = new DefaultTrackSelector(context);
        // The buffer settings are fixed into this load control; later setBufferDurationsMs calls
        // reach only the next player.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, getBufferForPlaybackMs(media),
                        bufferForPlaybackAfterRebufferMs)
                .build();
        FoxExoPlayer player = new FoxExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        player.addListener(exoListener);
        // Re-attaches the outputs that were added while no player existed.
        for (MetadataOutput output : metadataOutputs) {
            player.addMetadataOutput(output);
        }
        exoPlayer = player;
        // Runs after exoPlayer is set, because applyClosedCaptioning needs both the player and the
        // track selector.
        applyClosedCaptioning();
        // The subclass attaches the new player to its views last, once captions are set.
        onPlayerInitialized(player);
    }

    /**
     * The cloud config may set how much a VOD buffers before it plays, by device class.
     */
    private int getBufferForPlaybackMs(@NonNull StreamMedia media) {
        // Live streams always use the plain setting.
        if (media.getMediaType() != StreamMedia.MediaType.VideoOnDemand) {
            return bufferForPlaybackMs;
        }
        DefaultBody defaults = FoxPlayerAppInitializer.FoxPlayerApp.getCloudConfig().getDefaultBody();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Devices the platform reports as low-RAM read the low-end value; all others read the
        // high-end value.
        boolean lowEnd = activityManager != null && activityManager.isLowRamDevice();
        Integer configured = lowEnd
                ? defaults.getExoPlayerCloudConfig().getDefaultBufferForPlaybackMs().getVod().getLowend()
                : defaults.getExoPlayerCloudConfig().getDefaultBufferForPlaybackMs().getVod().getHighend();
        // A configured value is capped at minBufferMs, because DefaultLoadControl requires
        // buffer-for-playback not to exceed it. For example, 2500 with minBufferMs 50000 stays
        // 2500, 80000 becomes 50000, and null or a negative value keeps bufferForPlaybackMs.
        return configured != null && configured >= 0 ? Math.min(configured, minBufferMs) : bufferForPlaybackMs;
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .callTimeout(callTimeOutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeOutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOutMs, TimeUnit.MILLISECONDS);
        // The custom interceptor runs as an application interceptor on every media request of this
        // client.
        if (customInterceptor != null) {
            builder.addInterceptor(customInterceptor);
        }
        return builder.build();
    }

    /**
     * Prepares the player again after an error: reloads the playback of the stream, or prepares
     * the same source when the error kept it.
     */
    public void preparePlayback() {
        // Returns when a player exists, has no error and is not idle, since there is nothing to
        // recover.
        if (exoPlayer != null && exoPlayer.getPlayerError() == null && exoPlayer.getPlaybackState() != Player.STATE_IDLE) {
            return;
        }
        if (streamMedia != null) {
            // Marks the media as a retry before it is reloaded.
            streamMedia.setIsRetry(true);
            stopPlayback();
            // Reloads without resetting the stream state; the metadata events carry isErrorRetry
            // true.
            load(true);
        }
    }

    private void stopPlayback() {
        stopProgressUpdates();
        cancelExitSlateTimer();
        if (exoPlayer != null) {
            // stop(true) also resets the player and drops its media, so the next prepare needs a
            // new source.
            exoPlayer.stop(true);
        }
    }

    private void resetStreamState() {
        ads = null;
        trackingData = null;
        manifestUrl = null;
        prefix = null;
        sid = null;
        redirectUrl = null;
        exitEventIds = null;
        streamFilmStrip = null;
        customErrorMessage = null;
        // An empty array until setUpAdBreaks sizes it for the new stream's breaks.
        playedAdGroups = new boolean[0];
        currentBreakIndex = -1;
        currentAdIndex = -1;
        lastAdTickSecond = -1;
        reachedQuartiles = 0;
        // 0 switches the ad grace period off for the new stream.
        lastAdPodEndRealtimeMs = 0;
        lastContentTickPosition = -1;
        lastBookmarkPosition = -1;
        contentStarted = false;
        timelineLoaded = false;
        behindLiveRetries = 0;
    }

    /**
     * Releases the ExoPlayer; the stream can be played again with {@link #play}.
     */
    protected void releasePlayer() {
        stopPlayback();
        if (exoPlayer != null) {
            // The subclass hook runs while the player still exists.
            onReleasePlayer();
            // The listener is removed first, so release reports nothing back into this class.
            exoPlayer.removeListener(exoListener);
            exoPlayer.release();
            exoPlayer = null;
            // The track selector belongs to the player and is dropped with it.
            trackSelector = null;
        }
        // Runs even when no player existed.
        setKeepScreenOn(false);
    }

    @Override
    public long getCurrentPosition() {
        // 0 when no player exists.
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getCurrentDuration() {
        // -1 when no player exists.
        return exoPlayer != null ? exoPlayer.getCurrentDuration() : -1;
    }

    public long getBufferedPosition() {
        return exoPlayer != null ? exoPlayer.getBufferedPosition() : 0;
    }

    /**
     * How far the buffer reaches past the position, in milliseconds.
     */
    public long getBufferLength() {
        // Never negative; for example, buffered to 42000 at position 40000 gives 2000.
        return exoPlayer != null ? Math.max(0, exoPlayer.getBufferedPosition() - exoPlayer.getCurrentPosition()) : 0;
    }

    protected float getFrameRate() {
        Format format = exoPlayer != null ? exoPlayer.getVideoFormat() : null;
        // -1 when there is no player or no video format.
        return format != null ? format.frameRate : -1f;
    }

    protected int getBitRate() {
        Format format = exoPlayer != null ? exoPlayer.getVideoFormat() : null;
        return format != null ? format.bitrate : -1;
    }

    protected float getVolume() {
        // 1 without a player, so the mute button then counts the player as unmuted.
        return exoPlayer != null ? exoPlayer.getVolume() : 1f;
    }

    @Override
    public void setMute(boolean mute) {
        if (exoPlayer != null) {
            // Mute sets volume 0 and unmute sets full volume 1; an earlier level is not restored.
            exoPlayer.setVolume(mute ? 0f : 1f);
        }
    }

    @Override
    public void addMetadataOutput(@NonNull MetadataOutput metadataOutput) {
        // Kept even without a player, and initializePlayer attaches the list to each new one; a
        // repeated add is ignored.
        if (!metadataOutputs.contains(metadataOutput)) {
            metadataOutputs.add(metadataOutput);
            if (exoPlayer != null) {
                exoPlayer.addMetadataOutput(metadataOutput);
            }
        }
    }

    @Override
    public void removeMetadataOutput(@NonNull MetadataOutput metadataOutput) {
        metadataOutputs.remove(metadataOutput);
        if (exoPlayer != null) {
            exoPlayer.removeMetadataOutput(metadataOutput);
        }
    }

    /**
     * Turns captions on or off for the streams to come and the current one.
     */
    public void enableClosedCaptions(boolean enable) {
        setClosedCaptioning(enable);
    }

    public void setClosedCaptioning(boolean showClosedCaptioning) {
        // Stored first, so a player built later also gets the setting from initializePlayer.
        this.closedCaptioning = showClosedCaptioning;
        applyClosedCaptioning();
    }

    private void applyClosedCaptioning() {
        // Without a player, the setting waits for initializePlayer.
        if (trackSelector == null || exoPlayer == null) {
            return;
        }
        // Each text renderer is disabled while captions are off and enabled while they are on.
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(i, !closedCaptioning));
            }
        }
    }

    /**
     * Plays only the sound of the stream while audio only is on.
     */
    private void applyAudioOnly() {
        if (trackSelector == null || exoPlayer == null) {
            return;
        }
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            // Each video renderer is disabled while audio-only is on, and the audio keeps playing.
            if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(i, audioOnly));
            }
        }
    }

    protected boolean isAudioOnlySwitchVisible() {
        // Uses the stream's tracking data, or else the media's own.
        StreamTrackingData data = trackingData != null ? trackingData : (streamMedia != null ? streamMedia.getTrackingData() : null);
        StreamProperties properties = data != null ? data.getProperties() : null;
        // Shown only when the tracking properties allow audio-only.
        return properties != null && properties.getAudioOnly();
    }

    /**
     * The error text the views show for a playback error: the one set by the player, or else the
     * error's own message.
     */
    protected ErrorMessageProvider<ExoPlaybackException> getErrorMessageProvider() {
        return exception -> {
            String message = customErrorMessage;
            if (message == null) {
                // Falls back to a fixed text when the exception has no message.
                message = exception.getMessage() != null ? exception.getMessage() : "Playback error";
            }
            // Pairs the ExoPlaybackException type with the text the views show.
            return Pair.create(exception.type, message);
        };
    }

    private void showPlaybackError(@NonNull String message) {
        // Stored for the message provider before the views are told.
        customErrorMessage = message;
        setKeepScreenOn(false);
        setCustomErrorMessage(message);
        onPlayerErrorListener();
    }

    // endregion

    // region Lifecycle

    protected void onResume() {
        // Resumes only a player the lifecycle paused; a player the viewer paused stays paused.
        if (exoPlayer != null && wasPlayingBeforePause) {
            exoPlayer.setPlayWhenReady(true);
            PlaybackEvent event = playbackEventBuilder(getCurrentPosition()).build();
            for (EventListener listener : eventListeners) {
                listener.onResume(event);
            }
        }
        // Cleared in every case, so one pause leads to at most one resume.
        wasPlayingBeforePause = false;
    }

    public void onPause() {
        // Only a player that is set to play is paused and remembered.
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            wasPlayingBeforePause = true;
            exoPlayer.setPlayWhenReady(false);
            PlayerEvent event = playerEventBuilder(getCurrentPosition()).build();
            for (EventListener listener : eventListeners) {
                listener.onPause(event);
            }
        }
    }

    /**
     * Keeps where the stream was and releases the player; it plays on from there when the screen
     * starts again.
     */
    public void onStop() {
        // The state is taken before release, while the player can still give a position.
        if (streamMedia != null && exoPlayer != null) {
            // getSaveState returns a FoxPlayerSaveState while both a stream and a player exist.
            pendingSaveState = (FoxPlayerSaveState) getSaveState();
            // The bookmark gets the content position; for example, player position 125000 after a
            // 30 s pre-roll saves 95000.
            saveBookmark(calculateContentPosition(getCurrentPosition()));
        }
        if (concurrencyMonitor != null && streamMedia != null) {
            concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Stop, lifecycle, streamMedia, this);
        }
        // After this, exoPlayer is null and getSaveState returns the pending state.
        releasePlayer();
    }

    protected void removeAsListener() {
        // Cancels a film strip request that may still be running.
        if (filmStripLoader != null) {
            filmStripLoader.cancelLoadFilmStripRequest();
        }
    }

    @Nullable
    public Parcelable getSaveState() {
        // With no stream, or once the player was released with a state kept, the pending state is
        // returned as it is, which may be null.
        if (streamMedia == null || (exoPlayer == null && pendingSaveState != null)) {
            return pendingSaveState;
        }
        // The position is the player position, ads included; resumeFromSavedState converts it
        // back.
        return new FoxPlayerSaveState(streamMedia, getCurrentPosition(), fromRestart, closedCaptioning);
    }

    /**
     * Takes a state from {@link #getSaveState()}; the stream resumes from it when the screen
     * starts.
     */
    protected void restoreSavedState(@Nullable Parcelable savedState) {
        // Any other Parcelable is ignored.
        if (savedState instanceof FoxPlayerSaveState) {
            FoxPlayerSaveState state = (FoxPlayerSaveState) savedState;
            this.pendingSaveState = state;
            this.fromRestart = state.getFromRestart();
            this.closedCaptioning = state.getClosedCaptioning();
        }
    }

    private void resumeFromSavedState() {
        // Taken and cleared at once, so a state is replayed at most once.
        FoxPlayerSaveState state = pendingSaveState;
        pendingSaveState = null;
        // A running player is left alone.
        if (state == null || state.getStreamMedia() == null || exoPlayer != null) {
            return;
        }
        // Plays a copy of the saved media.
        StreamMedia media = new ParcelableStreamMedia(state.getStreamMedia());
        if (media.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
            // Only an on-demand stream keeps its place: the saved player position becomes a
            // content position through the breaks this player still holds. For example, 125000
            // after a pre-roll from 0 to 30000 gives 95000; with no breaks, the position stays as
            // it is.
            media.setContentPosition(calculateContentPosition(state.getPosition()));
        }
        fromRestart = state.getFromRestart();
        // play resets the state, and the playback load turns the content position back into a
        // player position.
        play(media);
    }

    // endregion

    // region Views' callbacks

    @Override
    public void onVisibilityChange(int visibility) {
        if (controlsVisibilityChangedListener != null) {
            controlsVisibilityChangedListener.onControlsVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    @Override
    public void onFullScreenClicked() {
        PlayerEvent event = playerEventBuilder(getCurrentPosition()).build();
        for (EventListener listener : eventListeners) {
            listener.onFullScreenClicked(event);
        }
        if (fullScreenClickedListener != null) {
            fullScreenClickedListener.onFullScreenClicked(isFullScreen);
        }
    }

    protected void setFullScreen(boolean isFullScreen) {
        if (this.isFullScreen != isFullScreen) {
            this.isFullScreen = isFullScreen;
            for (EventListener listener : eventListeners) {
                listener.onFullScreenChanged(isFullScreen);
            }
        }
    }

    @Override
    public void onBackButtonClicked() {
        if (backButtonClickedListener != null) {
            backButtonClickedListener.onBackButtonClicked();
        }
    }

    @Override
    public void onMuteButtonClicked() {
        // Any volume above 0 counts as unmuted, so the click mutes; at 0 the click unmutes.
        boolean mute = getVolume() > 0;
        setMute(mute);
        if (muteButtonClickedListener != null) {
            muteButtonClickedListener.onMuteButtonClicked(mute);
        }
    }

    @Override
    public void onAudioSwitchToggled(boolean isChecked) {
        // Repeated states are ignored, so listeners hear each change once.
        if (audioOnly == isChecked) {
            return;
        }
        audioOnly = isChecked;
        applyAudioOnly();
        PlayerEvent event = playerEventBuilder(getCurrentPosition()).build();
        for (EventListener listener : eventListeners) {
            if (isChecked) {
                listener.onAudioOnlyEnabled(event);
            } else {
                listener.onAudioOnlyDisabled(event);
            }
        }
        onToggleAudioOnlySwitch(isChecked);
    }

    @Override
    public void onClosedCaptioningClicked() {
        // Flips the current setting and applies it to the player at once.
        setClosedCaptioning(!closedCaptioning);
    }

    /**
     * Restarts a live event from its beginning, or a VOD from its start.
     */
    @Override
    public void onRestartClicked() {
        StreamMedia media = streamMedia;
        if (media == null) {
            return;
        }
        // An on-demand stream restarts in place: seek listeners hear 0 first, then the player
        // seeks to 0 in its first window.
        if (media.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
            dispatchPlayerSeekEvents(0);
            if (exoPlayer != null) {
                exoPlayer.seekTo(0, 0);
            }
            return;
        }
        // A live stream is loaded again from its beginning through a full play.
        fromRestart = true;
        play(media);
    }

    /**
     * Goes back from a restarted live event to the live edge.
     */
    @Override
    public void onGoToLiveClicked(boolean isDvr) {
        StreamMedia media = streamMedia;
        if (media == null) {
            return;
        }
        fromRestart = false;
        if (media.getMediaType() == StreamMedia.MediaType.LiveRestart) {
            // A LiveRestart media is rebuilt as plain Live; other media are played as they are.
            media = new ParcelableStreamMedia.Builder(media).setMediaType(StreamMedia.MediaType.Live).build();
        }
        media.setIsLiveRestart(false);
        play(media);
    }

    /**
     * The viewer left the preview to sign in: playback pauses and the player leaves full screen.
     */
    @Override
    public void onSignInMvpdClicked() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        setFullScreen(false);
    }

    // endregion

    // region Loader callbacks

    @Override
    public void onFilmStripLoaded(@NonNull StreamFilmStrip streamFilmStrip) {
        this.streamFilmStrip = streamFilmStrip;
        // Kept for updateFilmStrip; the image count goes to the debug views.
        writeDebug(FoxPlayerDebugView::getFilmStripTextView, String.format(Locale.US,
                "FILM STRIP LOADED: %s images", streamFilmStrip.getImageCount()));
    }

    @Override
    public void onFilmStripLoadError(long errorCode, @Nullable String error, boolean isFatal) {
        writeDebug(FoxPlayerDebugView::getFilmStripTextView, "FILM STRIP ERROR: " + errorCode + " " + error);
    }

    @Override
    public void onBookMarkSaved(@NonNull BookmarkEvent bookmarkEvent) throws IllegalArgumentException {
        //noinspection ConstantConditions
        if (bookmarkEvent == null) {
            // The check runs even with @NonNull, against Java callers passing null.
            throw new IllegalArgumentException("bookmarkEvent argument cannot be NULL");
        }
        writeDebug(FoxPlayerDebugView::getBookMarkTextView, String.format(Locale.US,
                "BOOKMARK SAVED: %d ms", bookmarkEvent.getContentPosition() != null ? bookmarkEvent.getContentPosition() : 0L));
    }

    @Override
    public void onBookMarkSaveError(long errorCode, @Nullable String description, boolean codeIsHttpResponse) {
        writeDebug(FoxPlayerDebugView::getBookMarkTextView, "BOOKMARK ERROR: " + errorCode + " " + description);
    }

    @Override
    public void onHeartbeatStatus(@NonNull ConcurrencyMonitor.HeartbeatStatusType status,
                                  @NonNull ConcurrencyMonitor.HeartbeatStatusResultType result) {
        writeDebug(FoxPlayerDebugView::getConcurrencyMonitorTextView, "HEARTBEAT " + status + ": " + result);
    }

    /**
     * The stream may not play on here, e.g. because it plays on too many devices: playback stops.
     */
    @Override
    public void onHeartbeatError(long errorCode, @Nullable String description, boolean codeIsHttpResponse) {
        writeDebug(FoxPlayerDebugView::getConcurrencyMonitorTextView, "HEARTBEAT ERROR: " + errorCode + " " + description);
        // Playback stops before the error is reported, so no further progress steps run.
        stopPlayback();
        String message = description != null ? description : "Playback was stopped";
        // Always fatal, and not a player exception.
        ErrorEvent event = errorEvent(errorCode, message, true, false, null);
        for (EventListener listener : eventListeners) {
            listener.onPlaybackError(event);
        }
        showPlaybackError(message);
    }

    @Override
    public void onHeartbeatWarning(@Nullable String warning) {
        writeDebug(FoxPlayerDebugView::getConcurrencyMonitorTextView, "HEARTBEAT WARNING: " + warning);
    }

    /**
     * Sends the Nielsen digital ad ratings tag of the given page code.
     */
    public void onNielsenDarTagEvent(@NonNull String pageCode, long randomNumber) {
        if (nielsenDarEventLoader != null) {
            nielsenDarEventLoader.loadNielsenDarTag(pageCode, randomNumber);
        }
    }

    private void saveBookmark(long contentPosition) {
        // Only an on-demand stream with a bookmark loader saves bookmarks.
        if (bookmarkLoader == null || streamMedia == null || !isVod()) {
            return;
        }
        // Updated before the request, so the next save is due one interval later, whatever this
        // save's outcome.
        lastBookmarkPosition = contentPosition;
        // The event carries both the player position and the content position.
        BookmarkEvent event = new BookmarkEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                .setContentPosition(contentPosition)
                .build();
        bookmarkLoader.saveBookMark(context, event, this);
    }

    // endregion

    // region VOD timeline and ads

    /**
     * Places each ad of the breaks on the player's timeline, one after another from the start of
     * its break.
     */
    private void setUpAdBreaks() {
        List<StreamBreak> breaks = ads != null ? ads.getBreaks() : null;
        // A fresh array with one false flag per break; no breaks gives an empty array.
        playedAdGroups = new boolean[breaks != null ? breaks.size() : 0];
        if (breaks == null) {
            return;
        }
        for (StreamBreak streamBreak : breaks) {
            List<StreamAd> breakAds = streamBreak.getAds();
            if (breakAds == null) {
                continue;
            }
            long start = streamBreak.getStartPosition();
            for (StreamAd ad : breakAds) {
                // Ad durations are in seconds; a missing duration counts as 0, which puts every
                // position of the ad at its start.
                long duration = ad.getDuration() != null ? (long) (ad.getDuration() * 1000) : 0;
                ad.setStartPosition(start);
                // For example, a 30 s ad at 600000 gets quartiles at 607500, 615000 and 622500 and
                // ends at 630000, where the next ad of the break starts.
                ad.setFirstQuartilePosition(start + duration / 4);
                ad.setMidPointPosition(start + duration / 2);
                ad.setThirdQuartilePosition(start + duration * 3 / 4);
                ad.setEndPosition(start + duration);
                start += duration;
            }
        }
    }

    private void updateAdGroupMarkers() {
        List<StreamBreak> breaks = ads != null ? ads.getBreaks() : null;
        if (breaks == null) {
            return;
        }
        long[] adGroupTimesMs = new long[breaks.size()];
        for (int i = 0; i < breaks.size(); i++) {
            // Break starts are player positions.
            adGroupTimesMs[i] = breaks.get(i).getStartPosition();
        }
        // A clone, so the subclass cannot change the flags this class keeps.
        onSetAdGroupMarkers(adGroupTimesMs, playedAdGroups.clone());
    }

    /**
     * The position in the content alone: the player position less the ad breaks before it. A
     * position inside a break counts as the start of that break.
     */
    protected long calculateContentPosition(long position) {
        List<StreamBreak> breaks = ads != null ? ads.getBreaks() : null;
        if (breaks == null) {
            return position;
        }
        long adTime = 0;
        for (StreamBreak streamBreak : breaks) {
            long start = streamBreak.getStartPosition();
            long end = streamBreak.getEndPosition();
            // A break wholly before the position removes its whole length.
            if (end <= position) {
                adTime += end - start;
            } else if (start <= position) {
                // A break holding the position removes only the part already played. For example,
                // with breaks 0–30000 and 600000–660000, position 630000 loses 30000 plus 30000
                // and gives 570000, the content position where the second break starts.
                adTime += position - start;
            }
        }
        // Never negative.
        return Math.max(0, position - adTime);
    }

    /**
     * The reverse of {@link #calculateContentPosition}: the player position of a content
     * position, after the ad breaks that come before it.
     */
    private long calculatePlayerPosition(long contentPosition) {
        List<StreamBreak> breaks = ads != null ? ads.getBreaks() : null;
        long position = contentPosition;
        if (breaks != null) {
            for (StreamBreak streamBreak : breaks) {
                // Compares each break start with the running position. For example, with breaks
                // 0–30000 and 600000–660000, content 600000 becomes 630000 and then 690000, while
                // content 570000 becomes 600000 and lands on the second break.
                if (streamBreak.getStartPosition() < position) {
                    position += streamBreak.getEndPosition() - streamBreak.getStartPosition();
                }
            }
        }
        return position;
    }

    /**
     * True while ads may be skipped because a pod ended less than the grace period of the stream
     * ago.
     */
    protected boolean isAdGracePeriodActive() {
        StreamTrackingData data = trackingData;
        StreamProperties properties = data != null ? data.getProperties() : null;
        // No tracking properties, or no pod ended yet, means no grace period.
        if (properties == null || lastAdPodEndRealtimeMs == 0) {
            return false;
        }
        long gracePeriodMs = TimeUnit.SECONDS.toMillis(properties.getAdGracePeriodSecs());
        // For example, a 60 s grace period and a pod that ended 45 s ago give true.
        return SystemClock.elapsedRealtime() - lastAdPodEndRealtimeMs < gracePeriodMs;
    }

    /**
     * The seek out of an ad break to the given position, as a task: it marks the break played and
     * seeks, or ends the content when the position is past it.
     */
    protected Runnable checkBeforeVideoOnDemandEndIsCalled(long position, int adBreakIndex) {
        // Nothing happens until the caller runs the returned task.
        return () -> {
            // An out-of-range index skips the flag but still seeks.
            if (adBreakIndex >= 0 && adBreakIndex < playedAdGroups.length) {
                playedAdGroups[adBreakIndex] = true;
                updateAdGroupMarkers();
            }
            FoxExoPlayer player = exoPlayer;
            if (player == null) {
                return;
            }
            long duration = player.getDuration();
            // Past the end, it jumps to the end and reports the content end without the complete
            // event.
            if (duration != C.TIME_UNSET && position >= duration) {
                player.seekTo(0, duration);
                dispatchVideoOnDemandContentEnd(false);
            } else {
                // Negative targets clamp to 0.
                player.seekTo(0, Math.max(0, position));
            }
        };
    }

    private void onProgress() {
        FoxExoPlayer player = exoPlayer;
        StreamMedia media = streamMedia;
        // The loop keeps running for live streams but does nothing for them.
        if (player == null || media == null || media.getMediaType() != StreamMedia.MediaType.VideoOnDemand) {
            return;
        }
        long position = player.getCurrentPosition();
        long contentPosition = calculateContentPosition(position);
        // The subclass gets the content position on every step, paused or not.
        onUpdateContentPosition(contentPosition);
        // While an ad plays, no content tick and no bookmark are due.
        if (processAds(position, contentPosition)) {
            return;
        }
        // A paused stream neither ticks nor saves a bookmark.
        if (!player.isPlaying()) {
            return;
        }
        // For example, with the default 10000, a tick at 20000 is followed by one at 30000 or
        // later; a seek back of 10 s or more also ticks, since the distance counts in either
        // direction.
        if (lastContentTickPosition < 0 || Math.abs(contentPosition - lastContentTickPosition) >= contentTickIntervalMs) {
            lastContentTickPosition = contentPosition;
            PlayerEvent event = playerEventBuilder(position).setContentPosition(contentPosition).build();
            for (EventListener listener : eventListeners) {
                listener.onVideoOnDemandContentTick(event);
            }
        }
        // The first step only notes the position; a save follows once the content has moved
        // bookMarkIntervalMs from it.
        if (lastBookmarkPosition < 0) {
            lastBookmarkPosition = contentPosition;
        } else if (Math.abs(contentPosition - lastBookmarkPosition) >= bookMarkIntervalMs) {
            saveBookmark(contentPosition);
        }
    }

    /**
     * Follows the ad breaks of a VOD at the given position; returns true while an ad plays.
     */
    private boolean processAds(long position, long contentPosition) {
        List<StreamBreak> breaks = ads != null ? ads.getBreaks() : null;
        // No breaks means nothing to do here, and content events go on.
        if (breaks == null || breaks.isEmpty()) {
            return false;
        }
        int breakIndex = -1;
        for (int i = 0; i < breaks.size(); i++) {
            StreamBreak streamBreak = breaks.get(i);
            List<StreamAd> breakAds = streamBreak.getAds();
            // Finds the first break of positive duration with ads whose player range holds the
            // position; the range's end is exclusive.
            if (streamBreak.getDuration() > 0 && breakAds != null && !breakAds.isEmpty()
                    && streamBreak.getStartPosition() <= position && position < streamBreak.getEndPosition()) {
                breakIndex = i;
                break;
            }
        }
        if (breakIndex < 0) {
            // Leaving a break closes the pod that was open.
            if (currentBreakIndex >= 0) {
                StreamBreak endedBreak = breaks.get(currentBreakIndex);
                // At or past the break's end, the break played out. For example, a seek from
                // inside 600000–660000 back to 300000 ends the pod as missed.
                if (position >= endedBreak.getEndPosition()) {
                    endAdPod(position, contentPosition, endedBreak);
                    adPodEndListener();
                } else {
                    endAdPod(position, contentPosition, endedBreak);
                    adPodEndMissedListener();
                }
            }
            return false;
        }
        StreamBreak streamBreak = breaks.get(breakIndex);
        // Entering a different break.
        if (currentBreakIndex != breakIndex) {
            // Within the grace period the break is skipped: it is marked played, with a seek to
            // its end.
            if (isAdGracePeriodActive()) {
                checkBeforeVideoOnDemandEndIsCalled(streamBreak.getEndPosition(), breakIndex).run();
                return false;
            }
            currentBreakIndex = breakIndex;
            currentAdIndex = -1;
            // Marked played as soon as it starts, so the time bar shows it as played.
            playedAdGroups[breakIndex] = true;
            updateAdGroupMarkers();
            //noinspection ConstantConditions
            adPodStartListener(streamBreak.getAds().size());
            AdEvent event = adEventBuilder(position, contentPosition, streamBreak, null).build();
            for (EventListener listener : eventListeners) {
                listener.onAdPodStart(event);
            }
        }
        List<StreamAd> breakAds = streamBreak.getAds();
        //noinspection ConstantConditions
        int adIndex = breakAds.size() - 1;
        // Takes the first ad whose end lies past the position; if there is none, adIndex stays at
        // the last ad, for a position beyond every ad's end but still inside the break.
        for (int i = 0; i < breakAds.size(); i++) {
            if (position < breakAds.get(i).getEndPosition()) {
                adIndex = i;
                break;
            }
        }
        StreamAd ad = breakAds.get(adIndex);
        // A new ad: the previous one ends, and the tick and quartile counters start over.
        if (adIndex != currentAdIndex) {
            if (currentAdIndex >= 0) {
                dispatchAdEndEvent(position, contentPosition, streamBreak, breakAds.get(currentAdIndex));
            }
            currentAdIndex = adIndex;
            lastAdTickSecond = -1;
            reachedQuartiles = 0;
            // The hook gets the ad's place counted from 1.
            onAdStart(position, contentPosition, streamBreak, ad, adIndex + 1, breakAds.size());
            AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad)
                    .setAssetTrackingData(trackingData).build();
            for (EventListener listener : eventListeners) {
                listener.onAdStart(event);
            }
        }
        long elapsed = Math.max(0, position - ad.getStartPosition());
        // At least 1, so a zero-length ad does not divide by zero.
        long adDuration = Math.max(1, ad.getEndPosition() - ad.getStartPosition());
        int second = (int) (elapsed / 1000);
        // Ticks once per whole elapsed second.
        if (second != lastAdTickSecond) {
            lastAdTickSecond = second;
            long remaining = Math.max(0, ad.getEndPosition() - position);
            // For example, 75400 ms left gives 1 minute and 15 seconds, with the elapsed whole
            // seconds as the last argument.
            onGetAdTick(TimeUnit.MILLISECONDS.toMinutes(remaining), TimeUnit.MILLISECONDS.toSeconds(remaining) % 60, second);
            AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad)
                    .setProgress((int) (elapsed * 100 / adDuration)).setTickMs(elapsed).build();
            for (EventListener listener : eventListeners) {
                listener.onAdTick(event);
            }
        }
        AdEvent.AdQuartileType[] quartiles = AdEvent.AdQuartileType.values();
        long[] quartilePositions = {ad.getFirstQuartilePosition(), ad.getMidPointPosition(), ad.getThirdQuartilePosition()};
        // Sends every quartile the position has reached, in order, so a jump past two quartiles
        // sends both in one step.
        while (reachedQuartiles < quartiles.length && position >= quartilePositions[reachedQuartiles]) {
            AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad)
                    .setAdQuartile(quartiles[reachedQuartiles])
                    .setProgress(quartiles[reachedQuartiles].getValue()).build();
            for (EventListener listener : eventListeners) {
                listener.onAdQuartile(event);
            }
            reachedQuartiles++;
        }
        // True keeps the caller from content ticks and bookmarks during the ad.
        return true;
    }

    private void endAdPod(long position, long contentPosition, @NonNull StreamBreak streamBreak) {
        List<StreamAd> breakAds = streamBreak.getAds();
        // The ad playing when the pod ends gets its end event first.
        if (breakAds != null && currentAdIndex >= 0 && currentAdIndex < breakAds.size()) {
            dispatchAdEndEvent(position, contentPosition, streamBreak, breakAds.get(currentAdIndex));
        }
        currentBreakIndex = -1;
        currentAdIndex = -1;
        // The grace period starts from here.
        lastAdPodEndRealtimeMs = SystemClock.elapsedRealtime();
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, null).build();
        for (EventListener listener : eventListeners) {
            listener.onAdPodEnd(event);
        }
    }

    private void dispatchAdEndEvent(long position, long contentPosition, StreamBreak streamBreak, StreamAd ad) {
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad).build();
        for (EventListener listener : eventListeners) {
            listener.onAdEnd(event);
        }
    }

    /**
     * Shows the film strip image of the given position above the time bar of the view.
     */
    protected void updateFilmStrip(@NonNull FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI ui,
                                   long duration, long position) {
        StreamFilmStrip filmStrip = streamFilmStrip;
        ViewGroup filmStripLayout = ui.getFilmStripLayout();
        if (filmStrip == null || filmStripLayout == null) {
            return;
        }
        long contentPosition = calculateContentPosition(position);
        // The image is picked by whole content second.
        android.graphics.Bitmap thumbnail = filmStrip.getThumbNail(context, (int) (contentPosition / 1000));
        if (thumbnail != null) {
            ui.setFilmStripThumbnail(thumbnail);
        }
        ui.setFilmStripTime(contentPosition);
        View timeBar = ui.getTimeBar();
        if (timeBar != null && duration > 0) {
            int timeBarLeft = timeBar.getLeft();
            int timeBarRight = timeBarLeft + timeBar.getWidth();
            int layoutWidth = filmStripLayout.getWidth();
            // Centres the thumbnail over the player position's share of the time bar. For example,
            // a bar at x 40 that is 1000 wide, position 300000 of 600000 and a 200-wide layout
            // give 40 + 500 - 100 = 440.
            int positionX = (int) (timeBar.getWidth() * ((double) position / duration)) + timeBarLeft - layoutWidth / 2;
            // Clamped so the thumbnail stays within the bar's span, here between 40 and 840.
            positionX = Math.max(timeBarLeft, Math.min(positionX, timeBarRight - layoutWidth));
            filmStripLayout.setX(positionX);
        }
        filmStripLayout.setVisibility(View.VISIBLE);
    }

    private void startProgressUpdates() {
        // Removing first keeps a single loop even when called twice.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    // endregion

    // region Event builders

    private PlayerEvent.Builder playerEventBuilder(long position) {
        // Every player event carries the context, this player, the stream and the debug flag.
        return new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setVideoSurfaceView(videoSurfaceView);
    }

    private PlaybackEvent.Builder playbackEventBuilder(long position) {
        // Playback events also carry everything the playback load produced.
        return new PlaybackEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setVideoSurfaceView(videoSurfaceView)
                .setAds(ads)
                .setFromRestart(fromRestart)
                .setLifecycle(lifecycle)
                .setManifestUrl(manifestUrl)
                .setPrefix(prefix)
                .setRedirectUrl(redirectUrl)
                .setSid(sid)
                .setTrackingData(trackingData);
    }

    private AdEvent.Builder adEventBuilder(long position, long contentPosition, @Nullable StreamBreak streamBreak,
                                           @Nullable StreamAd ad) {
        List<View> obstructions = new ArrayList<>();
        // Ad events use the ad surface while the device ad player view is visible, and always
        // carry an empty list of friendly obstructions.
        return new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                .setContentPosition(contentPosition)
                .setVideoSurfaceView(isDeviceAdPlayerViewVisible ? adVideoSurfaceView : videoSurfaceView)
                .setAdBreak(streamBreak)
                .setAd(ad)
                .setAssetTrackingData(trackingData)
                .setFriendlyObstructions(obstructions)
                .setPlayerVolume(getVolume());
    }

    private AssetEvent assetEvent(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data,
                                  @NonNull StreamAssetInfo assetInfo) {
        return new AssetEvent.Builder(context, this, position, media, isDebugMode)
                .setStreamAssetInfo(assetInfo)
                .setStreamTrackingData(data)
                .build();
    }

    private ErrorEvent errorEvent(long errorCode, @NonNull String error, boolean isFatal, boolean isPlayerException,
                                  @Nullable Throwable throwable) {
        // Errors always carry the current position.
        return new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                .setErrorCode(errorCode)
                .setError(error)
                .setIsFatal(isFatal)
                .setIsPlayerException(isPlayerException)
                .setThrowable(throwable)
                .build();
    }

    private void writeDebug(@NonNull DebugTextView selector, @NonNull String text) {
        // Always logged; the debug views change only in debug mode.
        Log.d(TAG, text);
        if (!isDebugMode) {
            return;
        }
        for (FoxPlayerDebugView debugView : debugViews) {
            // The selector picks which text view of each debug view shows the line; views that
            // return none are skipped.
            TextView textView = selector.of(debugView);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }

    /**
     * Sends one asset event to every listener through the chosen callback.
     */
    private void dispatchAssetEvent(@NonNull AssetEvent event, @NonNull AssetCallback callback) {
        for (EventListener listener : eventListeners) {
            callback.call(listener, event);
        }
    }

    /**
     * Lets method references such as EventListener::onBlackoutSlateStart pick the callback.
     */
    private interface AssetCallback {
        void call(@NonNull EventListener listener, @NonNull AssetEvent event);
    }

    private interface DebugTextView {
        @Nullable
        TextView of(@NonNull FoxPlayerDebugView debugView);
    }

    // endregion

    // region Dispatchers of the loading stages

    private void dispatchMetadataLoading(@NonNull MediaMetadataLoader.Configuration configuration, boolean isErrorRetry) {
        // The event carries the media as play handed it in; the loaded media comes with
        // onMetadataLoaded.
        MetadataEvent event = new MetadataEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode, configuration)
                .setFromRestart(fromRestart)
                .setIsErrorRetry(isErrorRetry)
                .setLifecycle(lifecycle)
                .build();
        for (EventListener listener : eventListeners) {
            listener.onMetadataLoading(event);
        }
    }

    private void dispatchMetadataLoaded(@NonNull StreamMedia loadedMedia,
                                        @NonNull MediaMetadataLoader.Configuration configuration,
                                        boolean isErrorRetry) {
        // A resume position survives the metadata load; for example, 95000 handed in and 0 loaded
        // leaves the loaded media at 95000.
        if (streamMedia != null && streamMedia.getContentPosition() > 0 && loadedMedia.getContentPosition() == 0) {
            loadedMedia.setContentPosition(streamMedia.getContentPosition());
        }
        // From here on, the loaded media is the stream.
        streamMedia = loadedMedia;
        onStreamMediaSet(loadedMedia);
        MetadataEvent event = new MetadataEvent.Builder(context, this, getCurrentPosition(), loadedMedia, isDebugMode, configuration)
                .setFromRestart(fromRestart)
                .setIsErrorRetry(isErrorRetry)
                .setLifecycle(lifecycle)
                .setTrackingData(loadedMedia.getTrackingData())
                .build();
        for (EventListener listener : eventListeners) {
            listener.onMetadataLoaded(event);
        }
    }

    private void dispatchMetadataLoadError(long errorCode, @NonNull String error, boolean isFatal) {
        ErrorEvent event = errorEvent(errorCode, error, isFatal, false, null);
        for (EventListener listener : eventListeners) {
            listener.onMetadataLoadError(event);
        }
        // Only a fatal error shows a visible error.
        if (isFatal) {
            showPlaybackError(error);
        }
    }

    private void dispatchPlaybackLoading(@NonNull StreamMedia loadedMedia, boolean restart) {
        // Takes the restart flag the coordinator passed for this load.
        this.fromRestart = restart;
        PlaybackEvent event = playbackEventBuilder(getCurrentPosition()).build();
        for (EventListener listener : eventListeners) {
            listener.onPlaybackLoading(event);
        }
        onPlaybackLoadingListener();
    }

    private void dispatchPlaybackLoaded() {
        PlaybackEvent event = playbackEventBuilder(getCurrentPosition()).build();
        for (EventListener listener : eventListeners) {
            listener.onPlaybackLoaded(event);
        }
    }

    private void dispatchPlaybackTimelineLoading() {
        PlaybackEvent event = playbackEventBuilder(getCurrentPosition()).build();
        for (EventListener listener : eventListeners) {
            listener.onPlaybackTimelineLoading(event);
        }
    }

    private void dispatchVideoOnDemandContentEnd(boolean complete) {
        long position = getCurrentPosition();
        PlayerEvent event = playerEventBuilder(position)
                .setContentPosition(calculateContentPosition(position)).build();
        for (EventListener listener : eventListeners) {
            listener.onVideoOnDemandContentEnd(event);
            // For each listener in turn, Complete follows End.
            if (complete) {
                listener.onVideoOnDemandContentComplete(event);
            }
        }
    }

    // endregion

    // region Dispatchers of the views' events

    protected void dispatchPlayerSeekEvents(long seekTo) {
        for (EventListener listener : eventListeners) {
            listener.onPlayerSeekEvents(seekTo);
        }
        onPlayerSeek();
    }

    protected void dispatchSegmentSeekStart(long position, long scrubStartPosition, @Nullable StreamMedia media) {
        // Uses the media passed in rather than the current stream.
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode)
                .setContentPosition(scrubStartPosition)
                .setSeekPosition(position)
                .build();
        for (EventListener listener : eventListeners) {
            listener.onSegmentSeekStart(event);
        }
    }

    protected void dispatchSegmentSeekEnd(long position, long contentPosition, @Nullable StreamMedia media) {
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode)
                .setContentPosition(contentPosition)
                .setSeekPosition(position)
                .build();
        for (EventListener listener : eventListeners) {
            listener.onSegmentSeekEnd(event);
        }
    }

    /**
     * Takes the content position the viewer scrubbed to.
     */
    protected void updateContentPosition(long contentPosition) {
        // Negative positions are not stored on the media.
        if (streamMedia != null && contentPosition >= 0) {
            streamMedia.setContentPosition(contentPosition);
        }
        // The next content tick counts from the scrub point.
        lastContentTickPosition = contentPosition;
        onUpdateContentPosition(contentPosition);
    }

    protected void dispatchSetInterruptionTypeForFragmentStop(long position, long contentPosition,
                                                              @Nullable InterruptionType type) {
        // The positions go only to the log; listeners get the type.
        Log.d(TAG, String.format(Locale.US, "Interruption %s at %d (content %d)", type, position, contentPosition));
        for (EventListener listener : eventListeners) {
            listener.setOnFragmentStopInterruptionType(type);
        }
    }

    protected void dispatchAdClicked(long position, long contentPosition, @Nullable StreamMedia media,
                                     @Nullable StreamBreak streamBreak, @Nullable StreamAd ad, @Nullable String clickedUrl) {
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad).setClickedUrl(clickedUrl).build();
        for (EventListener listener : eventListeners) {
            listener.onAdClicked(event);
        }
    }

    /**
     * The viewer came back from the page of a clicked ad, and the ad plays on.
     */
    protected void dispatchAdResumeFromClick(long position, long contentPosition, @Nullable StreamMedia media,
                                             @Nullable StreamBreak streamBreak, @Nullable StreamAd ad, @Nullable String clickedUrl) {
        PlaybackEvent event = playbackEventBuilder(position).setContentPosition(contentPosition).build();
        for (EventListener listener : eventListeners) {
            listener.onResume(event);
        }
    }

    protected void dispatchAdSkipped(long position, long contentPosition, @Nullable StreamMedia media,
                                     @Nullable StreamBreak streamBreak, @Nullable StreamAd ad) {
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad).build();
        for (EventListener listener : eventListeners) {
            listener.onAdSkipped(event);
        }
    }

    protected void dispatchPreviewPassTick(long position, long millisUntilFinished) {
        // Only the debug views and the log hear of the countdown.
        writeDebug(FoxPlayerDebugView::getPreviewPassView, String.format(Locale.US,
                "PREVIEW PASS: %d s left", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
    }

    /**
     * The preview pass ran out: playback has stopped and the viewer has to sign in to go on.
     */
    protected void dispatchPreviewPassExpired(long position) {
        writeDebug(FoxPlayerDebugView::getPreviewPassView, "PREVIEW PASS EXPIRED");
        showPlaybackError("Your preview has ended. Sign in with your TV provider to keep watching.");
    }

    // endregion

    // region Dispatchers of live streams, called by the live listeners

    public void setManifestUrl(@Nullable String manifestUrl) {
        this.manifestUrl = manifestUrl;
    }

    public void setExitEventIds(@Nullable List<String> exitEventIds) {
        this.exitEventIds = exitEventIds;
    }

    /**
     * The asset ids of the live stream that show the exit slate of an event.
     */
    @Nullable
    public List<String> getSlateEventExitIds() {
        return exitEventIds;
    }

    public void dispatchLiveAssetMetadataLoading(long position, @Nullable String assetId) {
        // The live asset, ad metadata, ad monitor and wall-clock dispatchers only write debug
        // lines, apart from the error cases handled below.
        writeDebug(FoxPlayerDebugView::getContentTextView, "LIVE ASSET LOADING: " + assetId + " @ " + position);
    }

    public void dispatchLiveAssetMetadataLoaded(long position, @NonNull StreamAssetInfo assetInfo) {
        writeDebug(FoxPlayerDebugView::getContentTextView, String.format(Locale.US,
                "LIVE ASSET LOADED: %s (%s) @ %d", assetInfo.getAssetId(), assetInfo.getAssetType(), position));
    }

    public void dispatchLiveAssetMetadataError(long position, @Nullable String error, boolean isFatal) {
        writeDebug(FoxPlayerDebugView::getContentTextView, "LIVE ASSET ERROR: " + error + " @ " + position);
        // Only a fatal error that carries text is shown.
        if (isFatal && error != null) {
            showPlaybackError(error);
        }
    }

    public void dispatchLiveAdMetadataLoading(double playerTime, @Nullable String prefix, @Nullable String sid) {
        writeDebug(FoxPlayerDebugView::getPingTextView, String.format(Locale.US,
                "PING: %.1f s | prefix %s | sid %s", playerTime, prefix, sid));
    }

    public void dispatchLiveAdMetadataLoaded(long position, double nextPingTime, double currentBreakEnd,
                                             @Nullable StreamAds streamAds) {
        writeDebug(FoxPlayerDebugView::getPingTextView, String.format(Locale.US,
                "PING LOADED @ %d: next %.1f s, break end %.1f s, %d breaks", position, nextPingTime,
                currentBreakEnd, streamAds != null ? streamAds.getBreakSize() : 0));
    }

    public void dispatchLiveAdMetadataLoadError(@Nullable StreamMedia media, long position, @Nullable String reason,
                                                boolean isFatal) {
        writeDebug(FoxPlayerDebugView::getPingTextView, "PING ERROR @ " + position + ": " + reason);
        // A fatal error with a known media goes to onLogToDataDog with the reason.
        if (isFatal && media != null) {
            for (EventListener listener : eventListeners) {
                listener.onLogToDataDog(context, media, reason);
            }
        }
    }

    public void dispatchAdMonitorStart(long position) {
        writeDebug(FoxPlayerDebugView::getPingTextView, "AD MONITOR START @ " + position);
    }

    public void dispatchAdMonitorEnd(long position, long resultCode, @Nullable String message) {
        writeDebug(FoxPlayerDebugView::getPingTextView, "AD MONITOR END @ " + position + ": " + resultCode + " " + message);
    }

    public void dispatchNielsenDTVRChanged(long position, @Nullable String tag) {
        writeDebug(FoxPlayerDebugView::getID3TagTextView, "NIELSEN: " + tag);
        for (EventListener listener : eventListeners) {
            listener.onNielsenDTVRChanged(position, tag);
        }
    }

    public void dispatchWallClockChanged(long position, @NonNull Date date) {
        writeDebug(FoxPlayerDebugView::getID3TagTextView, "WALL CLOCK: " + date);
    }

    public void dispatchLiveContentStart(long position, @NonNull StreamMedia media) {
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode).build();
        for (EventListener listener : eventListeners) {
            listener.onLiveContentStart(event);
        }
    }

    public void dispatchLiveContentTick(long position, @NonNull StreamMedia media) {
        if (exoPlayer != null) {
            // Stores the player position and the live content position on the player at each tick.
            exoPlayer.setLastLivePosition(exoPlayer.getCurrentPosition());
            exoPlayer.setLastLiveContentPosition(position);
        }
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode)
                .setContentPosition(position).build();
        for (EventListener listener : eventListeners) {
            listener.onLiveContentTick(event);
        }
    }

    public void dispatchLiveContentEnd(long position, @NonNull StreamMedia media) {
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode).build();
        for (EventListener listener : eventListeners) {
            listener.onLiveContentEnd(event);
        }
    }

    public void dispatchLiveContentBoundary(long position, @NonNull StreamMedia media) {
        PlayerEvent event = new PlayerEvent.Builder(context, this, position, media, isDebugMode).build();
        for (EventListener listener : eventListeners) {
            listener.onLiveContentBoundary(event);
        }
    }

    public void dispatchAdPodStart(long position, long contentPosition, @Nullable StreamBreak streamBreak) {
        // The ad count comes from the break, and is 0 when the break has none.
        dispatchAdPodStart(position, contentPosition, streamBreak,
                streamBreak != null && streamBreak.getAds() != null ? streamBreak.getAds().size() : 0);
    }

    private void dispatchAdPodStart(long position, long contentPosition, @Nullable StreamBreak streamBreak, int adCount) {
        // The pod-start hook runs only with a positive count; listeners hear every pod start.
        if (adCount > 0) {
            adPodStartListener(adCount);
        }
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, null).build();
        for (EventListener listener : eventListeners) {
            listener.onAdPodStart(event);
        }
    }

    public void dispatchAdPodEnd(long position, long contentPosition, @Nullable StreamBreak streamBreak) {
        // A live or IMA pod end also starts the ad grace period.
        lastAdPodEndRealtimeMs = SystemClock.elapsedRealtime();
        adPodEndListener();
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, null).build();
        for (EventListener listener : eventListeners) {
            listener.onAdPodEnd(event);
        }
    }

    public void dispatchAdStart(long position, long contentPosition, @Nullable StreamBreak streamBreak,
                                @NonNull StreamAd ad, @Nullable StreamTrackingData data) {
        List<StreamAd> breakAds = streamBreak != null ? streamBreak.getAds() : null;
        // The ad's place in its break; an ad not found counts as 1 of 1.
        int adIndex = breakAds != null ? breakAds.indexOf(ad) : -1;
        if (adIndex < 0) {
            dispatchAdStart(position, contentPosition, streamBreak, ad, data, 1, 1);
        } else {
            dispatchAdStart(position, contentPosition, streamBreak, ad, data, adIndex + 1, breakAds.size());
        }
    }

    /**
     * @param adIndex the place of the ad in its pod, from 1 up to adCount
     */
    private void dispatchAdStart(long position, long contentPosition, @Nullable StreamBreak streamBreak,
                                 @NonNull StreamAd ad, @Nullable StreamTrackingData data, int adIndex, int adCount) {
        onAdStart(position, contentPosition, streamBreak, ad, adIndex, adCount);
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad)
                .setAssetTrackingData(data != null ? data : trackingData).build();
        for (EventListener listener : eventListeners) {
            listener.onAdStart(event);
        }
    }

    public void dispatchAdEnd(long position, long contentPosition, @Nullable StreamBreak streamBreak, @NonNull StreamAd ad) {
        dispatchAdEndEvent(position, contentPosition, streamBreak, ad);
    }

    public void dispatchAdTick(long position, long contentPosition, int percent, @Nullable StreamBreak streamBreak,
                               @NonNull StreamAd ad) {
        // The tick carries the content position as its tick time.
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad)
                .setProgress(percent).setTickMs(contentPosition).build();
        for (EventListener listener : eventListeners) {
            listener.onAdTick(event);
        }
    }

    public void dispatchAdQuartile(long position, long contentPosition, int percent,
                                   @NonNull AdEvent.AdQuartileType quartileType, @Nullable StreamBreak streamBreak,
                                   @NonNull StreamAd ad) {
        AdEvent event = adEventBuilder(position, contentPosition, streamBreak, ad)
                .setProgress(percent).setAdQuartile(quartileType).build();
        for (EventListener listener : eventListeners) {
            listener.onAdQuartile(event);
        }
    }

    /**
     * Turns an ad event of an IMA stream into the player's ad events.
     */
    @Override
    public void dispatchAdEvent(@NonNull FoxAdEvent adEvent) {
        long position = getCurrentPosition();
        long contentPosition = calculateContentPosition(position);
        FoxAdPodInfo podInfo = adEvent.ad != null ? adEvent.ad.adPodInfo : null;
        // The IMA pod info gives the ad's place and the pod's count; either one missing counts as
        // 1.
        int adIndex = podInfo != null && podInfo.adPosition != null ? podInfo.adPosition : 1;
        int adCount = podInfo != null && podInfo.totalAds != null ? podInfo.totalAds : 1;
        switch (adEvent.type) {
            case STARTED:
                // STARTED hands the delegate a pod-start callback carrying the IMA ad count and an
                // ad-start callback carrying the IMA place.
                adEventDispatcher.dispatchAdStartEvent(adEvent, position, contentPosition,
                        (adPosition, adContentPosition, streamBreak) -> {
                            dispatchAdPodStart(adPosition, adContentPosition, streamBreak, adCount);
                            return kotlin.Unit.INSTANCE;
                        },
                        (adPosition, adContentPosition, streamBreak, streamAd, data) -> {
                            dispatchAdStart(adPosition, adContentPosition, streamBreak, streamAd, data, adIndex, adCount);
                            return kotlin.Unit.INSTANCE;
                        });
                break;
            case AD_PROGRESS:
                adEventDispatcher.dispatchAdProgressEvent(adEvent, position,
                        (adPosition, adContentPosition, tick, streamBreak, streamAd) -> {
                            dispatchAdTick(adPosition, adContentPosition, tick, streamBreak, streamAd);
                            return kotlin.Unit.INSTANCE;
                        });
                break;
            // COMPLETED and SKIPPED share one path, with an ad-end callback and a pod-end
            // callback.
            case COMPLETED:
            case SKIPPED:
                adEventDispatcher.dispatchAdEndEvent(adEvent, position, contentPosition,
                        (adPosition, adContentPosition, streamBreak, streamAd) -> {
                            dispatchAdEnd(adPosition, adContentPosition, streamBreak, streamAd);
                            return kotlin.Unit.INSTANCE;
                        },
                        (adPosition, adContentPosition, streamBreak) -> {
                            dispatchAdPodEnd(adPosition, adContentPosition, streamBreak);
                            return kotlin.Unit.INSTANCE;
                        });
                break;
            default:
                // Other event types are only logged.
                Log.d(TAG, "IMA ad event " + adEvent.type);
                break;
        }
    }

    public void dispatchBlackoutSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onBlackoutSlateStart);
    }

    public void dispatchBlackoutSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onBlackoutSlateTick);
    }

    public void dispatchBlackoutSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onBlackoutSlateEnd);
    }

    public void dispatchCommercialBreakSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onCommercialBreakSlateStart);
    }

    public void dispatchCommercialBreakSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onCommercialBreakSlateTick);
    }

    public void dispatchCommercialBreakSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onCommercialBreakSlateEnd);
    }

    public void dispatchEventEndSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onEventEndSlateStart);
    }

    public void dispatchEventEndSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventEndSlateTick);
    }

    public void dispatchEventEndSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventEndSlateEnd);
    }

    /**
     * Also starts the exit slate timer when the cloud config turns it on: once it runs out,
     * playback pauses and {@link #onTimerFinish()} is called.
     */
    public void dispatchEventExitSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onEventExitSlateStart);
        // The timer starts after the listeners have heard the start.
        startExitSlateTimer();
    }

    public void dispatchEventExitSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventExitSlateTick);
    }

    public void dispatchEventExitSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        // Cancelled before the end event is sent.
        cancelExitSlateTimer();
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventExitSlateEnd);
    }

    public void dispatchEventOffAirSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onEventOffAirSlateStart);
    }

    public void dispatchEventOffAirSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventOffAirSlateTick);
    }

    public void dispatchEventOffAirSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventOffAirSlateEnd);
    }

    public void dispatchEventSoonSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onEventSoonSlateStart);
    }

    public void dispatchEventSoonSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventSoonSlateTick);
    }

    public void dispatchEventSoonSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onEventSoonSlateEnd);
    }

    public void dispatchNoContentSlateStart(long position, @NonNull StreamMedia media, @Nullable StreamTrackingData data, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, data, assetInfo), EventListener::onNoContentSlateStart);
    }

    public void dispatchNoContentSlateTick(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onNoContentSlateTick);
    }

    public void dispatchNoContentSlateEnd(long position, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo) {
        dispatchAssetEvent(assetEvent(position, media, null, assetInfo), EventListener::onNoContentSlateEnd);
    }

    private void startExitSlateTimer() {
        // At most one timer runs; an old one is cancelled first.
        cancelExitSlateTimer();
        com.valroto.android.video.player.initializer.cloudconfig.FeaturesCloudConfig features =
                FoxPlayerAppInitializer.FoxPlayerApp.getCloudConfig().getDefaultBody().getFeaturesCloudConfig();
        Integer durationSeconds = features.getExitSlateTimeoutDuration();
        // Runs only when the cloud config enables it with TRUE and gives a positive duration; a
        // null flag counts as off.
        if (!Boolean.TRUE.equals(features.getExitSlateTimeoutDurationEnabled()) || durationSeconds == null || durationSeconds <= 0) {
            return;
        }
        // The interval equals the duration and onTick does nothing, so only onFinish matters.
        exitSlateTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(durationSeconds), TimeUnit.SECONDS.toMillis(durationSeconds)) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later cancel finds nothing to cancel.
                exitSlateTimer = null;
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                }
                setKeepScreenOn(false);
                onTimerFinish();
            }
        }.start();
    }

    private void cancelExitSlateTimer() {
        if (exitSlateTimer != null) {
            exitSlateTimer.cancel();
            exitSlateTimer = null;
        }
    }

    // endregion

    /**
     * Follows the ExoPlayer of the stream.
     */
    private final class ExoListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int state) {
            long position = getCurrentPosition();
            if (state == Player.STATE_BUFFERING) {
                if (!isBuffering) {
                    isBuffering = true;
                    showBuffering(true);
                    PlayerEvent event = playerEventBuilder(position).build();
                    for (EventListener listener : eventListeners) {
                        listener.onBufferingStarted(event);
                    }
                }
                return;
            }
            if (isBuffering) {
                isBuffering = false;
                showBuffering(false);
                PlayerEvent event = playerEventBuilder(position).build();
                for (EventListener listener : eventListeners) {
                    listener.onBufferingCompleted(event);
                }
            }
            // The VOD start event comes once per stream, on its first ready state.
            if (state == Player.STATE_READY && !contentStarted && isVod()) {
                contentStarted = true;
                PlayerEvent event = playerEventBuilder(position)
                        .setContentPosition(calculateContentPosition(position)).build();
                for (EventListener listener : eventListeners) {
                    listener.onVideoOnDemandContentStart(event);
                }
            } else if (state == Player.STATE_ENDED && isVod()) {
                stopProgressUpdates();
                saveBookmark(calculateContentPosition(position));
                dispatchVideoOnDemandContentEnd(true);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // The screen's keep-on flag follows whether the player is playing.
            setKeepScreenOn(isPlaying);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // Only user-requested changes while the screen is resumed count as clicks.
            if (reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
                    || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return;
            }
            PlayerEvent event = playerEventBuilder(getCurrentPosition()).build();
            for (EventListener listener : eventListeners) {
                if (playWhenReady) {
                    listener.onPlayClicked(event);
                } else {
                    listener.onPauseClicked(event);
                }
            }
        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            // Runs once per stream; empty timelines and later changes are skipped.
            if (timeline.isEmpty() || timelineLoaded) {
                return;
            }
            timelineLoaded = true;
            onMediaPeriodCreatedListener();
            if (isVod() && exoPlayer != null) {
                long duration = exoPlayer.getDuration();
                if (duration != C.TIME_UNSET) {
                    // An unknown duration sends no content duration, but the markers still go out.
                    onProcessVodTimeline(calculateContentPosition(duration));
                }
                updateAdGroupMarkers();
            }
            PlaybackEvent event = playbackEventBuilder(getCurrentPosition()).build();
            for (EventListener listener : eventListeners) {
                listener.onPlaybackTimelineLoaded(event);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            PlayerEvent event = playerEventBuilder(getCurrentPosition()).build();
            for (EventListener listener : eventListeners) {
                listener.onRenderedFirstFrame(event);
            }
            onDispatchFirstFrameRendered();
        }

        @Override
        public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
            boolean hasText = false;
            for (int i = 0; i < trackGroups.length; i++) {
                // Only the first format of each group is checked.
                String mimeType = trackGroups.get(i).getFormat(0).sampleMimeType;
                if (com.google.android.exoplayer2.util.MimeTypes.isText(mimeType)) {
                    hasText = true;
                    break;
                }
            }
            showClosedCaptionsButton(hasText);
            int bitRate = getBitRate();
            // For example, a switch from 3000000 to 6000000 is reported once; a format with no bit
            // rate reports nothing.
            if (bitRate > 0 && bitRate != lastBitRate) {
                lastBitRate = bitRate;
                for (EventListener listener : eventListeners) {
                    listener.onBitRateChanged(bitRate);
                    listener.onFrameRateChanged(context, getFrameRate());
                }
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // For example, "1280x720".
            String resolution = videoSize.width + "x" + videoSize.height;
            for (EventListener listener : eventListeners) {
                listener.onResolutionChanged(resolution);
            }
        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
            for (EventListener listener : eventListeners) {
                listener.onPlaybackSpeedChanged(playbackParameters.speed);
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            for (EventListener listener : eventListeners) {
                listener.onVolumeChanged(volume);
            }
        }

        /**
         * A live stream that fell behind its window starts again at the live edge, as often as
         * the cloud config allows; any other error is shown and reported.
         */
        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            // The cloud config sets the limit; null allows no retry.
            Integer maxRetries = FoxPlayerAppInitializer.FoxPlayerApp.getCloudConfig().getDefaultBody()
                    .getExoPlayerCloudConfig().getBehindLive();
            // For example, a limit of 3 allows three recoveries per stream, and the fourth
            // behind-live error is reported like any other.
            if (isBehindLiveWindow(error) && exoPlayer != null && maxRetries != null && behindLiveRetries < maxRetries) {
                behindLiveRetries++;
                // Back to the default position, which for a live stream is the live edge, and
                // prepared again.
                exoPlayer.seekToDefaultPosition();
                exoPlayer.prepare();
                return;
            }
            // Any other error stops the progress loop; the player itself is not released.
            stopProgressUpdates();
            String message = error.getMessage() != null ? error.getMessage() : "Playback error";
            // The code is the ExoPlaybackException type, and the event is always fatal and a
            // player exception.
            ErrorEvent event = errorEvent(error.type, message, true, true, error);
            for (EventListener listener : eventListeners) {
                listener.onPlaybackError(event);
                // Logging needs a stream, so nothing is logged before one is set.
                if (streamMedia != null) {
                    listener.onLogToDataDog(context, streamMedia, message);
                }
            }
            setKeepScreenOn(false);
            onPlayerErrorListener();
        }
    }

    private static boolean isBehindLiveWindow(@NonNull ExoPlaybackException error) {
        // Only source errors can hold a behind-live-window cause.
        if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = error.getSourceException();
        // Walks the whole cause chain, so a wrapped exception still counts.
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
