/*
 * Connects a live "fast" stream on FoxPlayer to a Yospace live analytics session and to a live
 * asset metadata service, and turns their callbacks into FoxPlayer dispatch calls.
 * onPlaybackLoaded is the entry point. It filters on tracking data and media type, stores the
 * event's FoxPlayer, tears down any earlier session and service, then builds a
 * YospaceLivePlayerAdapter, a Yospace session and a FASTLiveAssetMetadataService, each attached to
 * the player's ExoPlayer. Ad break, ad start/end and commercial break slate start/end reach
 * FoxPlayer through the nested YoSpaceAnalytics listener, while ad ticks, quartiles, content
 * events and the other slate events come from the metadata service; both sides share the ad
 * inventory held by the service. Buffering, volume and full-screen changes go to the adapter or
 * session once they exist, and lifecycle pause or destroy releases resources and stops observing
 * the owner.
 */
package com.valroto.android.video.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.yospace.FoxAdBreak;
import com.valroto.android.video.player.yospace.FoxAdvert;
import com.valroto.android.video.player.yospace.FoxVastPayload;
import com.valroto.android.video.player.yospace.YospaceLivePlayerAdapter;
import com.valroto.android.video.player.yospace.YospaceLivePolicyAdapter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.yospace.android.hls.analytic.AnalyticEventListener;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionFactory;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Objects;

/**
 * Besides player events, it observes the lifecycle carried by each accepted playback event. Every
 * field except the loader and debugFlags is set only inside onPlaybackLoaded or its callbacks, so
 * most handlers check for null before using them.
 */
public class FASTLiveListener extends ParcelableEventListener implements LifecycleObserver
{
    //region constant fields
    public static final Parcelable.Creator<FASTLiveListener> CREATOR = new Parcelable.Creator<FASTLiveListener>() {
        @Override
        public FASTLiveListener createFromParcel(Parcel in) {
            // Rebuilds through the private constructor, which reads the fields in the same order
            // writeToParcel writes them.
            return new FASTLiveListener(in);
        }

        @Override
        public FASTLiveListener[] newArray(int size) {
            return new FASTLiveListener[size];
        }
    };

    /**
     * Compared with the lower-cased muxSubPropertyId in onPlaybackLoaded, so "FAST" or "Fast" also
     * match; any other value skips setup entirely.
     */
    private final String FAST_STREAM = "fast";
    /**
     * Zero sets no bits, so passing it turns every debug category off.
     */
    public static final int DEBUG_FLAGS = 0;
    /**
     * Single-bit masks meant to be OR-ed together, e.g. DEBUG_POLLING | DEBUG_HTTP = 4 | 2048 =
     * 2052; the combined value is handed unchanged to addDebugFlags on the Yospace session
     * properties.
     */
    public static final int DEBUG_SERVER_INIT = 1 << 0;
    public static final int DEBUG_PROXY_INIT = 1 << 1;
    public static final int DEBUG_POLLING = 1 << 2;
    public static final int DEBUG_RAW_XML = 1 << 3;
    public static final int DEBUG_REPORTS = 1 << 4;
    public static final int DEBUG_ID3TAG = 1 << 5;
    public static final int DEBUG_PARSING = 1 << 6;
    public static final int DEBUG_HEARTBEAT_STATE = 1 << 7;
    public static final int DEBUG_FILLER = 1 << 9;
    public static final int DEBUG_LIFECYCLE = 1 << 8;
    public static final int DEBUG_WATCHDOG = 1 << 10;
    public static final int DEBUG_HTTP = 1 << 11;
    public static final int DEBUG_PLAYBACK_STATE = 1 << 12;
    /**
     * 0x1FFF is 8191, the thirteen low bits from 1<<0 through 1<<12, which covers every single-bit
     * flag declared above.
     */
    public static final int DEBUG_ALL = 0x1FFF;
    //endregion

    //region private fields
    private ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader;
    /**
     * Built for each accepted stream and registered with ExoPlayer as listener and metadata
     * output; it also holds the ad inventory that the analytics callbacks read, replace and clear.
     * It is null before the first load and after release.
     */
    private FASTLiveAssetMetadataService liveAssetInfoService;
    /**
     * Source of the last accepted PlaybackEvent; every dispatch goes through it, and only
     * cleanupFASTLiveListener sets it back to null.
     */
    private FoxPlayer foxPlayer;
    /**
     * Assigned inside the SessionFactory callback whatever state the session reports, so it can
     * hold a session that failed to initialise; releaseYospace shuts it down and nulls it.
     */
    private SessionLive yoSpaceSession;
    /**
     * Replaced on each accepted load and attached to ExoPlayer as listener and metadata output;
     * detachYospaceAdapter removes both registrations.
     */
    private YospaceLivePlayerAdapter yoSpaceLiveAdapter;
    /**
     * Kept only so releaseLiveAssetInfoService can remove the same instance it registered with
     * ExoPlayer.
     */
    private Id3Listener id3Listener;
    /**
     * Bit set built from the DEBUG_ constants; it is parcelled, passed to the Yospace session
     * properties, and is the only field equals compares.
     */
    private final int debugFlags;
    //endregion

    //region constructor
    private FASTLiveListener(Parcel in) {
        // Reads the loader first and the int second, matching writeToParcel; changing one order
        // without the other corrupts restored instances. Session, adapter, service and player stay
        // null until the next onPlaybackLoaded.
        liveAssetMetadataLoader = in.readParcelable(ParcelableLiveAssetMetadataLoader.class.getClassLoader());
        debugFlags = in.readInt();
    }

    /**
     * A null loader is rejected at once with IllegalArgumentException because
     * initializeLiveAssetInfoService hands it to every new metadata service; debugFlags is stored
     * without any range check.
     */
    public FASTLiveListener(@NonNull ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader, @DebugFlags int debugFlags) throws IllegalArgumentException
    {
        super();
        if(Objects.equals(liveAssetMetadataLoader, null))
            throw new IllegalArgumentException("liveAssetMetadataLoader argument cannot be NULL");
        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
        this.debugFlags = debugFlags;
    }
    //endregion

    //region parcelable methods
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the loader and debugFlags travel through the parcel; player, session, adapter and
        // service references are rebuilt by the next accepted load.
        dest.writeParcelable(liveAssetMetadataLoader, flags);
        dest.writeInt(debugFlags);
    }
    //endregion

    @Override
    public boolean equals(@Nullable Object o)
    {
        // Equality depends on the runtime class and debugFlags only, so two listeners with
        // different loaders but the same flags, for example both 0, compare equal.
        if (this == o) return true;
        if (o == null) return false;
        if (this.getClass() != o.getClass()) return false;
        FASTLiveListener in = (FASTLiveListener) o;
        return Objects.equals(debugFlags, in.debugFlags);
    }

    //region PlayerEvent overridden methods
    @Override
    public void onBufferingStarted(@NonNull PlayerEvent evt)
    {
        // The adapter exists only after an accepted onPlaybackLoaded, so buffering that starts
        // before that, or after releaseYospace, is dropped.
        if(yoSpaceLiveAdapter != null) {
            yoSpaceLiveAdapter.onBufferingStarted(evt.getPosition());
        }
    }

    @Override
    public void onBufferingCompleted(@NonNull PlayerEvent evt)
    {
        // Reports buffering completed and then playing at the same position, so after each
        // buffering stop the adapter also sees playback resume.
        if(yoSpaceLiveAdapter != null) {
            yoSpaceLiveAdapter.onBufferingCompleted(evt.getPosition());
            yoSpaceLiveAdapter.onPlaying(evt.getPosition());
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen)
    {
        // Does nothing until the SessionFactory callback has stored a session.
        if(yoSpaceSession != null){
            yoSpaceSession.onFullScreenModeChange(isFullScreen);
        }
    }

    @Override
    public void onVolumeChanged(float volume)
    {
        // The boolean is true only when volume is zero or below: 0.0 gives true, 0.25 gives false.
        if(yoSpaceSession != null){
            yoSpaceSession.onVolumeChange(volume > 0 ? false:true);
        }
    }

    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent evt)
    {
        //If Yospace SDK loading failed, set the flag to false to prevent
        //initialization loop.
        if(evt.getStreamMedia().getYoSpaceSDKFailed())
        {
            // Clearing the flag means the following load of this StreamMedia sets up again; this
            // call returns without touching the current session, adapter or service.
            evt.getStreamMedia().setYoSpaceSDKFailed(false);
            return;
        }

        //check for null tracking data object
        if(Objects.equals(evt.getTrackingData(), null))
            return;

        //check for null properties object
        if(Objects.equals(evt.getTrackingData().getProperties(), null))
            return;

        //check if muxSubPropertyId is null
        if(Objects.equals(evt.getTrackingData().getProperties().getMuxSubPropertyId(), null))
            return;

        //only proceed if muxSubPropertyId matches
        if(!evt.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals(FAST_STREAM))
            return;

        //check if stream media is null
        if(Objects.equals(evt.getStreamMedia(), null))
            return;

        //only proceed if media type is live
        if(!evt.getStreamMedia().getMediaType().equals(StreamMedia.MediaType.Live))
            return;

        // Reached only when tracking properties exist, muxSubPropertyId lower-cases to "fast" and
        // the media type is Live; any missing piece returns early and leaves earlier state in
        // place. The cast assumes the event source is a FoxPlayer. The player must be stored
        // before the release and initialise steps below, which all reach ExoPlayer through this
        // field.
        foxPlayer = (FoxPlayer) evt.getSource();

        //add observer
        Lifecycle fxLifecycle = evt.getLifecycle();
        // Without a lifecycle the listener never receives onPause or onDestroy, so only a later
        // load or a playback error releases its resources.
        if(fxLifecycle != null)
        {
            fxLifecycle.addObserver(this);
        }

        //prepare for new stream
        releaseYospace();
        // Together with releaseYospace just above, removes the earlier stream's session, adapter,
        // metadata service and ID3 listener before new ones are built.
        releaseLiveAssetInfoService();

        //setup Yospace
        detachYospaceAdapter();
        // The detach just above covers the case where releaseYospace returned early because no
        // session was stored, so an old adapter is not left on ExoPlayer beside the new one.
        yoSpaceLiveAdapter = new YospaceLivePlayerAdapter();
        // Yospace is set up before the metadata service, and inside initializeYospace the
        // session's player URL replaces the player's manifest URL.
        initializeYospace(evt, yoSpaceLiveAdapter);
        initializeLiveAssetInfoService(evt);
    }

    @Override
    public void onPlaybackError(@NonNull ErrorEvent evt)
    {
        //If the error is fatal, release Yospace resources.
        if(evt.isFatal())
        {
            // A fatal error goes to the adapter before the session is shut down, so the adapter
            // still holds its session while handling it; non-fatal errors leave Yospace running.
            if(yoSpaceLiveAdapter != null){
                yoSpaceLiveAdapter.onError(evt);
                releaseYospace();
            }
        }
        // The metadata service is released on every error, fatal or not.
        releaseLiveAssetInfoService();
    }
    //endregion

    private void releaseYospace()
    {
        // When no session was stored, nothing is released here, not even the adapter;
        // onPlaybackLoaded detaches the adapter separately for that case.
        if(yoSpaceSession == null)  return;
        // The session is shut down before the adapter is removed from ExoPlayer and before both
        // fields are nulled.
        yoSpaceSession.shutdown();
        yoSpaceSession = null;
        detachYospaceAdapter();
        yoSpaceLiveAdapter = null;
    }

    private void detachYospaceAdapter()
    {
        // Each reference is checked because this runs before the first load and after cleanup,
        // when the player or its ExoPlayer may be null. Removal leaves the adapter field set;
        // callers null or replace it.
        if(yoSpaceLiveAdapter != null && foxPlayer != null && foxPlayer.getExoPlayer() != null)
        {
            foxPlayer.getExoPlayer().removeListener(yoSpaceLiveAdapter);
            foxPlayer.getExoPlayer().removeMetadataOutput(yoSpaceLiveAdapter);
        }
    }

    private void releaseLiveAssetInfoService()
    {
        if(liveAssetInfoService != null)
        {
            // Pending messages are cleared before the outputs are removed from ExoPlayer.
            liveAssetInfoService.clearMessages();
            if(foxPlayer != null)
            {
                if(foxPlayer.getExoPlayer() != null){
                    foxPlayer.getExoPlayer().removeMetadataOutput(liveAssetInfoService);
                    foxPlayer.getExoPlayer().removeListener(liveAssetInfoService);
                    // The ID3 listener is removed only inside the service check, since
                    // initializeLiveAssetInfoService creates both together.
                    foxPlayer.getExoPlayer().removeMetadataOutput(id3Listener);
                }
            }
        }

        // Both fields are nulled even when foxPlayer or its ExoPlayer is null, in which case
        // nothing was removed from ExoPlayer.
        liveAssetInfoService = null;
        id3Listener = null;
    }

    private void initializeYospace(@NonNull PlaybackEvent evt, @NonNull YospaceLivePlayerAdapter adapter)
    {
        // The user agent comes from ExoPlayer's Util, using the event's context and this class's
        // simple name.
        String userAgent = Util.getUserAgent(evt.getContext(), this.getClass().getSimpleName());
        Session.SessionProperties properties = new Session.SessionProperties(evt.getManifestUrl()).userAgent(userAgent);
        // The constructor's debug flags are added unchanged to the session properties.
        properties.addDebugFlags(this.debugFlags);
        // Cleared before create so a failure from an earlier attempt does not carry over; the
        // callback below sets it again if this attempt fails.
        evt.getStreamMedia().setYoSpaceSDKFailed(false);
        // SessionFactory.create receives the callback, the properties built from the manifest URL
        // and LIVE mode; getPlayerUrl on its result gives the URL the player is switched to below.
        String url = SessionFactory.create(new EventListener<Session>() {
            @Override
            public void handle(Event<Session> event)
            {
                // The payload is stored before its state is checked, so a session that failed is
                // still shut down later by releaseYospace.
                yoSpaceSession = (SessionLive) event.getPayload();

                switch (yoSpaceSession.getState())
                {
                    // Only in this state does the adapter get the session, the analytics and
                    // policy listeners get attached, and FoxPlayer announces ad monitoring start
                    // at its current position.
                    case INITIALISED:
                        Log.d("initializeYospace", "Yospace analytics session initialized");
                        adapter.setSession(yoSpaceSession);
                        yoSpaceSession.addAnalyticListener(new YoSpaceAnalytics());
                        yoSpaceSession.setPlayerPolicy(new YospaceLivePolicyAdapter());
                        if(foxPlayer != null)
                            foxPlayer.dispatchAdMonitorStart(foxPlayer.getCurrentPosition());
                        break;
                    // Both failure states report ad monitoring end with the SDK result code and
                    // message, then flag the StreamMedia so the next onPlaybackLoaded for it
                    // clears the flag and returns without setting up.
                    case NOT_INITIALISED:
                    {
                        String errMsg = String.format("Failed to initialize Yospace analytics session, result code: %s", yoSpaceSession.getResultCode());
                        Log.e("initializeYospace", errMsg);

                        if(foxPlayer != null)
                            foxPlayer.dispatchAdMonitorEnd(foxPlayer.getCurrentPosition(), yoSpaceSession.getResultCode(), errMsg);

                        //Set flag indicating that Yospace SDK initialization failed
                        evt.getStreamMedia().setYoSpaceSDKFailed(true);
                    }
                    break;
                    case NO_ANALYTICS:
                    {
                        String errMsg = String.format("No Yospace analytics session created, result code: %s", yoSpaceSession.getResultCode());
                        Log.e("initializeYospace", errMsg);

                        if(foxPlayer != null)
                            foxPlayer.dispatchAdMonitorEnd(foxPlayer.getCurrentPosition(), yoSpaceSession.getResultCode(), errMsg);

                        //Set flag indicating that Yospace SDK initialization failed
                        evt.getStreamMedia().setYoSpaceSDKFailed(true);
                    }
                    break;
                    // Any other state triggers no dispatch and sets no flag.
                    default:
                        break;
                }
            }
        }, properties, Session.PlaybackMode.LIVE).getPlayerUrl();

        //push the player URL from the live session into our FoxPlayer
        if(foxPlayer != null)
        {
            // Replaces the manifest URL with the session's player URL; the ExoPlayer hookup below
            // does not depend on which state the callback reports.
            foxPlayer.setManifestUrl(url);

            //let's add our yospace adapter as a listener and as a metadata output to the actual exo
            //player instance.
            SimpleExoPlayer player = foxPlayer.getExoPlayer();
            if(player != null)
            {
                // Registered as both listener and metadata output so the adapter sees player
                // events and timed metadata; detachYospaceAdapter removes both.
                player.addListener(adapter);
                player.addMetadataOutput(adapter);
            }
        }
    }

    private void initializeLiveAssetInfoService(@NonNull PlaybackEvent evt)
    {
        //now initialize the fox asset info service
        liveAssetInfoService = new FASTLiveAssetMetadataService(evt, liveAssetMetadataLoader, new FoxLiveAssetMetadataService.LiveAssetEventListener()
        {
            @Override
            public void onLiveAssetMetadataLoading(long containerPosition, @NonNull String url, @NonNull StreamMedia streamMedia)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchLiveAssetMetadataLoading(containerPosition, url);
                }
            }

            @Override
            public void onLiveAssetMetadataLoaded(long containerPosition, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchLiveAssetMetadataLoaded(containerPosition, assetInfo);
                }
            }

            @Override
            public void onLiveAssetMetadataLoadError(long containerPosition, @Nullable String details, boolean fatal, @NonNull StreamMedia streamMedia)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchLiveAssetMetadataError(containerPosition, details, fatal);
                }
            }

            @Override
            public void onLiveContentStart(long containerPosition, @NonNull StreamMedia streamMedia)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchLiveContentStart(containerPosition, streamMedia);
                }
            }

            @Override
            public void onLiveContentBoundary(long containerPosition, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData streamTrackingData)
            {
                if(foxPlayer != null){
                    // The tracking data argument is dropped; FoxPlayer receives only the position
                    // and media.
                    foxPlayer.dispatchLiveContentBoundary(containerPosition, streamMedia);
                }
            }

            @Override
            public void onLiveContentTick(long containerPosition, @NonNull StreamMedia streamMedia)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchLiveContentTick(containerPosition, streamMedia);
                }
            }

            @Override
            public void onLiveContentEnd(long containerPosition, @NonNull StreamMedia streamMedia)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchLiveContentEnd(containerPosition, streamMedia);
                }
            }

            @Override
            public void onAdPodStart(long containerPosition, @NonNull StreamMedia streamMedia, @Nullable StreamBreak streamBreak)
            {
                // FoxPlayer AdPodStart is instead fired from the Yospace SDK. See AnalyticEventListener.onAdvertBreakStart
            }

            @Override
            public void onAdStart(long containerPosition, long streamPosition, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd)
            {
                // FoxPlayer AdStart is instead fired from the Yospace SDK. See AnalyticEventListener.onAdvertStart
            }

            @Override
            public void onAdTick(long containerPosition, long streamPosition, int adPosition, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd)
            {
                if(foxPlayer != null){
                    // Ad ticks and quartiles, unlike ad start and end, are forwarded from this
                    // service together with the break and ad it tracks.
                    foxPlayer.dispatchAdTick(containerPosition, streamPosition, adPosition, streamBreak, streamAd);
                }
            }

            @Override
            public void onAdQuartile(long containerPosition, long streamPosition, int adPosition, @NonNull AdEvent.AdQuartileType quartileType, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchAdQuartile(containerPosition, streamPosition, adPosition, quartileType, streamBreak, streamAd);
                }
            }

            @Override
            public void onAdEnd(long containerPosition, long streamPosition, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd)
            {
                // FoxPlayer AdEnd is instead fired from the Yospace SDK. See AnalyticEventListener.onAdvertEnd
            }

            @Override
            public void onAdPodEnd(long containerPosition, @NonNull StreamMedia streamMedia, @Nullable StreamBreak streamBreak)
            {
                //FoxPlayer AdPodEnd is instead fired from the Yospace SDK. See AnalyticEventListener.onAdvertBreakEnd
            }

            @Override
            public void onCommercialBreakSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                //FoxPlayer CommercialBreakSlateStart is instead fired from the Yospace SDK. See AnalyticEventListener.onAdvertStart
            }

            // Only the tick is forwarded for this slate; its start and end come from filler
            // adverts in YoSpaceAnalytics.
            @Override
            public void onCommercialBreakSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchCommercialBreakSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onCommercialBreakSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                //FoxPlayer CommercialBreakSlateEnd is instead fired from the Yospace SDK. See AnalyticEventListener.onAdvertEnd
            }

            // The remaining slate families forward start, tick and end; only the Start variants
            // pass tracking data along.
            @Override
            public void onEventEndSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventEndSlateStart(containerPosition, media, streamTrackingData, assetInfo);
                }
            }

            @Override
            public void onEventEndSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventEndSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventEndSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventEndSlateEnd(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventExitSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventExitSlateStart(containerPosition, media, streamTrackingData, assetInfo);
                }
            }

            @Override
            public void onEventExitSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventExitSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventExitSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventExitSlateEnd(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onBlackoutSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null) {
                    foxPlayer.dispatchBlackoutSlateStart(containerPosition, media, streamTrackingData, assetInfo);
                }
            }

            @Override
            public void onBlackoutSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchBlackoutSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onBlackoutSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchBlackoutSlateEnd(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onNoContentSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchNoContentSlateStart(containerPosition, media, streamTrackingData, assetInfo);
                }
            }

            @Override
            public void onNoContentSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchNoContentSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onNoContentSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchNoContentSlateEnd(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventSoonSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventSoonSlateStart(containerPosition, media, streamTrackingData, assetInfo);
                }
            }

            @Override
            public void onEventSoonSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventSoonSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventSoonSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventSoonSlateEnd(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateStart(long containerPosition, @NonNull StreamMedia media, @Nullable StreamTrackingData streamTrackingData, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventOffAirSlateStart(containerPosition, media, streamTrackingData, assetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateTick(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventOffAirSlateTick(containerPosition, media, assetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateEnd(long containerPosition, @NonNull StreamMedia media, @NonNull StreamAssetInfo assetInfo)
            {
                if(foxPlayer != null){
                    foxPlayer.dispatchEventOffAirSlateEnd(containerPosition, media, assetInfo);
                }
            }
        });

        //setup the live asset service as a metadata output for exo and as a listener so we can attach it to the
        //live content and not to any ads.
        foxPlayer.getExoPlayer().addMetadataOutput(liveAssetInfoService);
        // foxPlayer and its ExoPlayer are used here without checks, so this requires
        // onPlaybackLoaded to have stored a player that already has an ExoPlayer.
        foxPlayer.getExoPlayer().addListener(liveAssetInfoService);

        //also create a new id3 tag listener and add it for processing.
        foxPlayer.getExoPlayer().addMetadataOutput(id3Listener = new Id3Listener(new Id3Listener.TagEventListener() {
            // Each ID3 tag is dispatched with FoxPlayer's current position at the moment the tag
            // arrives, not with a position carried by the tag.
            @Override
            public void onNielsenDTVRTag(@NonNull String value) {
                if(foxPlayer != null)
                    foxPlayer.dispatchNielsenDTVRChanged(foxPlayer.getCurrentPosition(), value);
            }

            @Override
            public void onWallClockTag(@NonNull Date value) {
                if(foxPlayer != null)
                    foxPlayer.dispatchWallClockChanged(foxPlayer.getCurrentPosition(), value);
            }
        }));
    }

    private void cleanupFASTLiveListener()
    {
        // Releases session and service while foxPlayer is still set, so their ExoPlayer
        // registrations can be removed; nulling the player first would skip that removal.
        releaseYospace();
        releaseLiveAssetInfoService();
        // After this the instance keeps only debugFlags, so a later load must supply a new player
        // through its event.
        liveAssetMetadataLoader = null;
        foxPlayer = null;
    }

    //region LifeCycle observer methods
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner)
    {
        // Shuts down the session and, if one existed, detaches the adapter; nothing rebuilds them
        // on resume, so Yospace tracking returns only with the next accepted onPlaybackLoaded,
        // which also adds this observer again.
        releaseYospace();
        //NOTE: we will leave the Live asset info service in place while paused
        //in case we unpause and resume playback.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner)
    {
        // Releases session and service and drops the loader and player references before the
        // observer is removed.
        cleanupFASTLiveListener();
        //If we are being destroyed than we should make sure there are no further callbacks
        owner.getLifecycle().removeObserver(this);
    }
    //endregion

    //region YoSpace nested classes

    private class YoSpaceAnalytics implements AnalyticEventListener
    {
        /**
         * Pod start uses ExoPlayer's current position and last live content position and converts
         * the SDK break through FoxAdBreak; a null break is ignored, and a null break id is logged
         * as "null".
         */
        @Override
        public void onAdvertBreakStart(AdBreak adBreak) {
            if(adBreak != null){
                Log.d("onAdvertBreakStart", adBreak.getBreakId() == null ? "null" : adBreak.getBreakId());
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdPodStart(
                            foxPlayer.getExoPlayer().getCurrentPosition(),
                            foxPlayer.getExoPlayer().getLastLiveContentPosition(),
                            new FoxAdBreak(adBreak).toStreamBreak());
                }
            }
        }

        @Override
        public void onAdvertBreakEnd(AdBreak adBreak) {
            if(adBreak != null){
                Log.d("onAdvertBreakEnd", adBreak.getBreakId() == null ? "null" : adBreak.getBreakId());
                if (foxPlayer != null) {
                    // The pod end dispatch happens before the inventory is cleared, so adverts
                    // that start outside a break get a null StreamBreak until the next VAST
                    // payload arrives.
                    foxPlayer.dispatchAdPodEnd(
                            foxPlayer.getExoPlayer().getCurrentPosition(),
                            foxPlayer.getExoPlayer().getLastLiveContentPosition(),
                            new FoxAdBreak(adBreak).toStreamBreak());
                }

                //clear the ad break inventory because the ad break is complete.
                if(liveAssetInfoService != null)
                    liveAssetInfoService.setLiveAdInventory(null);
            }
        }

        @Override
        public void onAdvertStart(Advert advert)
        {
            if(advert != null)
            {
                Log.d("onAdvertStart", advert.getAdTitle() == null ? "null" : advert.getAdTitle());

                // The advert's asset info becomes the service's live asset state for filler and
                // regular adverts alike.
                FoxAdvert foxAdvert = new FoxAdvert(advert);
                if(liveAssetInfoService != null)
                    liveAssetInfoService.setLiveAssetState(foxAdvert.toStreamAssetInfo());

                // Filler adverts are reported as a commercial break slate start with no tracking
                // data; all other adverts as an ad start.
                if (foxAdvert.isFiller()) {
                    if(foxPlayer != null && foxPlayer.getExoPlayer() != null && liveAssetInfoService != null){
                        foxPlayer.dispatchCommercialBreakSlateStart(foxPlayer.getExoPlayer().getCurrentPosition(), liveAssetInfoService.getStreamMedia(), null, foxAdvert.toStreamAssetInfo());
                    }
                    else{
                        android.util.Log.w("AndroidMPF", "WARNING: Could not dispatch Commercial Break Slate Start because FoxPlayer or ExoPlayer is null");
                    }
                }
                else {
                    // The break is the first entry of the inventory set by onVastReceived, e.g.
                    // breaks [b0, b1] give b0; a missing or empty inventory gives null.
                    StreamBreak currentStreamBreak = null;
                    if(liveAssetInfoService != null && liveAssetInfoService.getLiveAdInventory() != null && liveAssetInfoService.getLiveAdInventory().getBreaks() != null && liveAssetInfoService.getLiveAdInventory().getBreakSize() > 0){
                        currentStreamBreak = liveAssetInfoService.getLiveAdInventory().getBreaks().get(0);
                    }

                    if(foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        // Exceptions from the dispatch or from the FoxAdvert conversion are caught
                        // and printed, so they do not propagate into the SDK callback.
                        try {
                            foxPlayer.dispatchAdStart(
                                    foxPlayer.getExoPlayer().getCurrentPosition(),
                                    foxPlayer.getExoPlayer().getLastLiveContentPosition(),
                                    currentStreamBreak,
                                    foxAdvert.toStreamAd(),
                                    null);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        android.util.Log.w("AndroidMPF", "WARNING: Could not dispatch Ad Start because FoxPlayer or ExoPlayer is null");
                    }
                }
            }
        }

        @Override
        public void onAdvertEnd(Advert advert)
        {
            if(advert != null)
            {
                Log.d("onAdvertEnd", advert.getAdTitle() == null ? "null" : advert.getAdTitle());

                // Unlike onAdvertStart, the service's live asset state is not updated here.
                FoxAdvert foxAdvert = new FoxAdvert(advert);

                if (foxAdvert.isFiller()) {
                    if(foxPlayer != null && foxPlayer.getExoPlayer() != null && liveAssetInfoService != null){
                        foxPlayer.dispatchCommercialBreakSlateEnd(foxPlayer.getExoPlayer().getCurrentPosition(), liveAssetInfoService.getStreamMedia(), foxAdvert.toStreamAssetInfo());
                    }
                    else{
                        android.util.Log.w("AndroidMPF", "WARNING: Could not dispatch Commercial Break Slate End because FoxPlayer or ExoPlayer is null");
                    }
                }
                else {
                    // Same first-break lookup as onAdvertStart, so the ad end names the same break
                    // as the matching start when the inventory is unchanged.
                    StreamBreak currentStreamBreak = null;
                    if(liveAssetInfoService != null && liveAssetInfoService.getLiveAdInventory() != null && liveAssetInfoService.getLiveAdInventory().getBreaks() != null && liveAssetInfoService.getLiveAdInventory().getBreakSize() > 0){
                        currentStreamBreak = liveAssetInfoService.getLiveAdInventory().getBreaks().get(0);
                    }

                    if(foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        try {
                            foxPlayer.dispatchAdEnd(
                                    foxPlayer.getExoPlayer().getCurrentPosition(),
                                    foxPlayer.getExoPlayer().getLastLiveContentPosition(),
                                    currentStreamBreak,
                                    foxAdvert.toStreamAd());
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        android.util.Log.w("AndroidMPF", "WARNING: Could not dispatch Ad End because FoxPlayer or ExoPlayer is null");
                    }
                }
            }
        }

        @Override
        public void onVastReceived(VastPayload payload)
        {
            if(payload != null)
            {
                Log.d("onVastReceived", payload.getRaw() == null ? "null" : payload.getRaw());

                //when VAST Payload is received, overwrite the current ad break inventory.
                if(liveAssetInfoService != null) {
                    try {
                        // Replaces the whole inventory rather than merging into it; if conversion
                        // throws, the exception is printed and the previous inventory stays in
                        // place.
                        liveAssetInfoService.setLiveAdInventory(new FoxVastPayload(payload).toStreamAds());
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onTimelineUpdateReceived(VmapPayload payload) {
            //do nothing here
        }

        @Override
        public void onTrackingUrlCalled(Advert advert, String url, String type) {
            //do nothing here
        }
    }

    //endregion

    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugFlags {}
}
