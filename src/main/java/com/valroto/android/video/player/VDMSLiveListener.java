/*
 * Watches a loaded live stream and keeps the player fed with ad-break, slate and ID3 metadata
 * events. onPlaybackLoaded checks the playback event, keeps its player and attaches three kinds of
 * player listener: a timeline listener for non-IMA streams, the live asset metadata service and an
 * ID3 listener. Timeline changes add one position-bound player message per whole second of the
 * live window, and each message runs maybePing. maybePing asks the ad loader for metadata once
 * playback reaches nextPingTime. The loader's callbacks then set the next ping time and clear the
 * in-flight flag. onPlaybackLoading and onDestroy tear this down, and parceling keeps only the two
 * loaders.
 */
package com.valroto.android.video.player;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class VDMSLiveListener extends ParcelableEventListener implements LifecycleObserver, LiveAdMetadataLoader.OnLoadCompleteListener {

    /**
     * Rebuilds instances through the private Parcel constructor, so an unparceled listener has its
     * two loaders and nothing else until onPlaybackLoaded runs.
     */
    public static final Parcelable.Creator<VDMSLiveListener> CREATOR = new Parcelable.Creator<VDMSLiveListener>() {
        @Override
        public VDMSLiveListener createFromParcel(Parcel in) {
            return new VDMSLiveListener(in);
        }

        @Override
        public VDMSLiveListener[] newArray(int size) {
            return new VDMSLiveListener[size];
        }
    };

    /**
     * Taken from the playback event's source in onPlaybackLoaded and nulled in onDestroy; every
     * forwarding callback checks it, because events can still arrive after teardown.
     */
    @Nullable private FoxPlayer foxPlayer;
    @Nullable private PlaybackEvent playbackEvent;
    private ParcelableLiveAdMetadataLoader liveAdMetadataLoader;
    private ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader;
    private FoxLiveAssetMetadataService liveAssetInfoService;
    /**
     * Created only for non-IMA streams; detachPlayerListeners removes it from the player and nulls
     * it.
     */
    @Nullable private PingTimelineListener pingTimelineListener;
    @Nullable private Id3Listener id3Listener;

    /**
     * The code reads this in seconds and compares it to the position in milliseconds. -1 keeps
     * maybePing idle, 0 (set on first frame) triggers the ad monitor start request, and later
     * values come from the loader's nextTime.
     */
    private double nextPingTime = -1;
    /**
     * Keys are tick positions in milliseconds (0, 1000, 2000, ...). Null for IMA streams and after
     * onDestroy, which makes tick creation and post-delivery cleanup do nothing.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs = null;
    /**
     * Set when a request goes out and cleared by either loader callback, so at most one ad
     * metadata request is pending at a time.
     */
    private boolean pingInFlight = false;
    /**
     * Ping messages are delivered on this handler's main looper, so maybePing and the loader calls
     * it makes run on the main thread.
     */
    private final Handler pingHandler = new Handler(Looper.getMainLooper());
    private final String VDMS_STREAM = "vdms";
    /**
     * Compared case-insensitively against the tracking data's mux sub property id; a match skips
     * all setup.
     */
    private final String FAST_STREAM = "fast";

    /**
     * Reads the loaders in the same order writeToParcel writes them; reordering either side would
     * swap or corrupt them.
     */
    private VDMSLiveListener(Parcel in) {
        liveAdMetadataLoader = in.readParcelable(ParcelableLiveAdMetadataLoader.class.getClassLoader());
        liveAssetMetadataLoader = in.readParcelable(ParcelableLiveAssetMetadataLoader.class.getClassLoader());
    }

    /**
     * Null loaders are rejected up front with IllegalArgumentException, because maybePing and the
     * asset metadata service depend on them.
     */
    public VDMSLiveListener(@NonNull ParcelableLiveAdMetadataLoader adMetadataLoader, @NonNull ParcelableLiveAssetMetadataLoader liveAssetLoader) throws IllegalArgumentException {
        if(Objects.equals(adMetadataLoader, null)) {
            throw new IllegalArgumentException("liveAdMetadataLoader argument cannot be NULL");
        }
        if(Objects.equals(liveAssetLoader, null)) {
            throw new IllegalArgumentException("liveAssetMetadataLoader argument cannot be NULL");
        }
        this.liveAdMetadataLoader = adMetadataLoader;
        this.liveAssetMetadataLoader = liveAssetLoader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the loaders are written; player, listeners, ping state and playback event are
        // runtime-only and must be rebuilt through onPlaybackLoaded.
        parcel.writeParcelable(liveAdMetadataLoader, flags);
        parcel.writeParcelable(liveAssetMetadataLoader, flags);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VDMSLiveListener that = (VDMSLiveListener) obj;
        // Equality rests only on nextPingTime, compared as boxed Doubles; loaders, player and
        // listeners take no part.
        return Objects.equals(nextPingTime, that.nextPingTime);
    }

    @Override
    public void onRenderedFirstFrame(@NonNull PlayerEvent playerEvent) {
        // Moving from -1 to 0 arms maybePing, whose threshold for 0 is -1000 ms, so the next tick
        // at any position sends the initial request.
        this.nextPingTime = 0;
    }

    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent playbackEvent) {
        // clear the ping handle when we start loading stream media
        if (pingHandler != null) {
            // Drops anything still queued on the main-looper handler from the previous stream.
            pingHandler.removeCallbacksAndMessages(null);
        }

        if (pingMsgs != null) {
            // Emptying the map lets the new stream's timeline recreate ticks at positions the old
            // stream already used.
            pingMsgs.clear();
        }

        if (liveAssetInfoService != null) {
            liveAssetInfoService.clearMessages();
        }
        // Must run before liveAssetInfoService is nulled, because detachPlayerListeners uses that
        // field to remove the service from the player.
        detachPlayerListeners();
        liveAssetInfoService = null;
    }

    /**
     * Removes each listener that is present from the ExoPlayer. It then nulls the ping and ID3
     * listener fields even when no player is attached. liveAssetInfoService is left for callers to
     * null.
     */
    private void detachPlayerListeners() {
        if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
            if (liveAssetInfoService != null) {
                foxPlayer.getExoPlayer().removeMetadataOutput(liveAssetInfoService);
                foxPlayer.getExoPlayer().removeListener(liveAssetInfoService);
                foxPlayer.getExoPlayer().removeVideoListener(liveAssetInfoService);
            }
            if (pingTimelineListener != null) {
                foxPlayer.getExoPlayer().removeListener(pingTimelineListener);
            }
            if (id3Listener != null) {
                foxPlayer.getExoPlayer().removeMetadataOutput(id3Listener);
            }
        }
        pingTimelineListener = null;
        id3Listener = null;
    }

    /**
     * Each failed check returns without touching state, so an unsuitable stream leaves the
     * listener inert: nextPingTime can still become 0, but no ticks are created.
     */
    @Override
    public void onPlaybackLoaded(@NonNull PlaybackEvent playbackEvent) {

        // 1. Tracking data must contain a mux sub property id
        if (Objects.equals(playbackEvent.getTrackingData(), null)) {
            return;
        }
        if (Objects.equals(playbackEvent.getTrackingData().getProperties(), null)){
            return;
        }
        if (Objects.equals(playbackEvent.getTrackingData().getProperties().getMuxSubPropertyId(), null)) {
            return;
        }

        // Confirm SID & Prefix are real
        if (Objects.equals(playbackEvent.getSid(), null) || Objects.equals(playbackEvent.getPrefix(), null)) {
            return;
        }

        // Skip FAST streams
        if (playbackEvent.getTrackingData().getProperties().getMuxSubPropertyId().equalsIgnoreCase(FAST_STREAM)) {
            return;
        }

        // 2. Stream Media type must be Live
        if (!playbackEvent.getStreamMedia().getMediaType().equals(StreamMedia.MediaType.Live)) {
            return;
        }

        // 3. Ensure that we setup listeners AFTER we collect all necessary information from the loaded media
        this.playbackEvent = playbackEvent;
        // The event source is cast directly; a source of another type throws ClassCastException
        // here.
        this.foxPlayer = (FoxPlayer) playbackEvent.getSource();

        // 4. register for lifecycle events so we have valid state
        Lifecycle lifecycle = playbackEvent.getLifecycle();
        if (lifecycle != null) {
            // Makes onDestroy run on the lifecycle's ON_DESTROY event, releasing the player and
            // loaders.
            lifecycle.addObserver(this);
        }

        if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
            // pings are only used for non-IMA streams
            if (!playbackEvent.getStreamMedia().isImaStream()) {
                Log.d("DEBUG_MPF_ANDROID_IMA", "Ping ENABLED...");
                // A fresh map per loaded stream; without it CreatePingTicksTask skips every tick.
                pingMsgs = new ConcurrentHashMap<>();
                pingTimelineListener = new PingTimelineListener();
                foxPlayer.getExoPlayer().addListener(pingTimelineListener);
            } else {
                Log.d("DEBUG_MPF_ANDROID_IMA", "Ping DISABLED...");
            }
        } else {
            Log.w("AndroidMPF", "Could not add PingTimelineListener as a listener to exoplayer");
        }

        // Set listener for live asset metadata service
        liveAssetInfoService = new FoxLiveAssetMetadataService(playbackEvent, liveAssetMetadataLoader, new FoxLiveAssetMetadataService.LiveAssetEventListener() {
            // Each callback of the anonymous listener forwards to the matching dispatch method on
            // foxPlayer. The null guard covers events that arrive after onDestroy has cleared the
            // player.
            @Override
            public void onLiveAssetMetadataLoading(long position, @NonNull String requestId, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveAssetMetadataLoading(position, requestId);
                }
            }

            @Override
            public void onLiveAssetMetadataLoaded(long position, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveAssetMetadataLoaded(position, assetInfo);
                }
            }

            @Override
            public void onLiveAssetMetadataLoadError(long position, @Nullable String reason, boolean isFatal, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveAssetMetadataError(position, reason, isFatal);
                }
            }

            @Override
            public void onAdPodStart(long wallClock, @NonNull StreamMedia streamMedia, @Nullable StreamBreak streamBreak) {
                if (foxPlayer != null) {
                    // Pod start and end report the player's last live content position rather than
                    // a position from the service.
                    foxPlayer.dispatchAdPodStart(wallClock, foxPlayer.getExoPlayer().getLastLiveContentPosition(), streamBreak);
                }
            }

            @Override
            public void onAdStart(long wallClock, long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                if (foxPlayer != null) {
                    // The arguments are passed in a different order from the callback: break and
                    // ad come first, then tracking data last.
                    foxPlayer.dispatchAdStart(wallClock, position, streamBreak, streamAd, trackingData);
                }
            }

            @Override
            public void onAdTick(long wallClock, long position, int duration, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdTick(wallClock, position, duration, streamBreak, streamAd);
                }
            }

            @Override
            public void onAdQuartile(long wallClock, long position, int duration, @NonNull AdEvent.AdQuartileType adQuartileType, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdQuartile(wallClock, position, duration, adQuartileType, streamBreak, streamAd);
                }
            }

            @Override
            public void onAdEnd(long wallClock, long position, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdEnd(wallClock, position, streamBreak, streamAd);
                }
            }

            @Override
            public void onAdPodEnd(long wallClock, @NonNull StreamMedia streamMedia, @Nullable StreamBreak streamBreak) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdPodEnd(wallClock, foxPlayer.getExoPlayer().getLastLiveContentPosition(), streamBreak);
                }
            }

            @Override
            public void onLiveContentStart(long position, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentStart(position, streamMedia);
                }
            }

            @Override
            public void onLiveContentBoundary(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData streamTrackingData) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentBoundary(position, streamMedia);
                }
            }

            @Override
            public void onLiveContentTick(long position, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentTick(position, streamMedia);
                }
            }

            @Override
            public void onLiveContentEnd(long position, @NonNull StreamMedia streamMedia) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchLiveContentEnd(position, streamMedia);
                }
            }

            @Override
            public void onBlackoutSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    // Slate callbacks share one shape: Start forwards tracking data, while Tick
                    // and End forward only position, media and asset info.
                    foxPlayer.dispatchBlackoutSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onBlackoutSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchBlackoutSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onBlackoutSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchBlackoutSlateEnd(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onCommercialBreakSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchCommercialBreakSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onCommercialBreakSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchCommercialBreakSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onCommercialBreakSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchCommercialBreakSlateEnd(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventEndSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventEndSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onEventEndSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventEndSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventEndSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventEndSlateEnd(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventExitSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventExitSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onEventExitSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventExitSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventExitSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventExitSlateEnd(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onNoContentSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNoContentSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onNoContentSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNoContentSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onNoContentSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNoContentSlateEnd(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventSoonSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventSoonSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onEventSoonSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventSoonSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventSoonSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventSoonSlateEnd(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventOffAirSlateStart(position, streamMedia, trackingData, assetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventOffAirSlateTick(position, streamMedia, assetInfo);
                }
            }

            @Override
            public void onEventOffAirSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchEventOffAirSlateEnd(position, streamMedia, assetInfo);
                }
            }
        });

        // Receive Live Asset Info
        foxPlayer.getExoPlayer().addMetadataOutput(liveAssetInfoService);
        // The service receives metadata, player events and video events. onPlaybackLoading later
        // removes it as metadata output, player listener and video listener.
        foxPlayer.getExoPlayer().addListener(liveAssetInfoService);
        foxPlayer.getExoPlayer().addVideoListener(liveAssetInfoService);

        // Receive Live Date & Time & Nielsen Tag Info
        id3Listener = new Id3Listener(new Id3Listener.TagEventListener() {
            // Both ID3 tag callbacks stamp the event with the player's current position when the
            // tag arrives, not a position carried by the tag.
            @Override
            public void onNielsenDTVRTag(@NonNull String data) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNielsenDTVRChanged(foxPlayer.getCurrentPosition(), data);
                }
            }

            @Override
            public void onWallClockTag(@NonNull Date date) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchWallClockChanged(foxPlayer.getCurrentPosition(), date);
                }
            }
        });
        // Registered last; detachPlayerListeners removes it as a metadata output.
        foxPlayer.getExoPlayer().addMetadataOutput(id3Listener);
    }


    /**
     * Runs when the loader finishes a request. It stores nextTime first and clears pingInFlight,
     * so later ticks can ping again even if a later step throws. It then hands the ads to the
     * asset service and reports the load. A rounded nextTime of -1 ends monitoring: -1.0 or -0.6
     * rounds to -1 and dispatches the end, while -0.4 rounds to 0. A stored -1 also keeps
     * maybePing from sending further requests.
     */
    @Override
    public void onLiveAdMetadataLoaded(double nextTime, double currentBreakEnd, @Nullable StreamAds streamAds, @NonNull String requestId) {
        try {
            this.nextPingTime = nextTime;
            pingInFlight = false;

            Log.d("onLiveAdMetadataLoaded", "nextTime: " + nextTime);
            Log.d("onLiveAdMetadataLoaded", "currentBreakEnd: " + currentBreakEnd);

            if (streamAds != null) {
                if (streamAds.getBreaks() != null) {
                    Log.d("onLiveAdMetadataLoaded", "# of ads loaded: " + streamAds.getBreaks().size());
                }

                if (liveAssetInfoService != null) {
                    liveAssetInfoService.setLiveAdInventory(streamAds);
                    // The break end reaches the service only together with an ad inventory; when
                    // streamAds is null the service keeps its previous values.
                    liveAssetInfoService.setCurrentBreakEnd(currentBreakEnd);
                }
            } else {
                Log.d("onLiveAdMetadataLoaded", "No ads in metadata payload");
            }

            if (foxPlayer != null) {
                foxPlayer.dispatchLiveAdMetadataLoaded(foxPlayer.getCurrentPosition(), this.nextPingTime, currentBreakEnd, streamAds);
            }

            if (Math.round(nextTime) == -1) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchAdMonitorEnd(foxPlayer.getCurrentPosition(), -1L, requestId);
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged and swallowed; nextPingTime and pingInFlight have already been
            // updated by this point.
            Log.e("onLiveAdMetadataLoaded", ex.toString());
        }
    }

    @Override
    public void onLiveAdMetadataError(long position, String reason, boolean isFatal) {
        // Clearing the flag without changing nextPingTime lets the next tick at or past the
        // threshold retry the same request.
        pingInFlight = false;
        // The error reaches the player only when the playback event, its media and the player all
        // exist; otherwise each missing piece is logged.
        if (playbackEvent != null && playbackEvent.getStreamMedia() != null && foxPlayer != null) {
            foxPlayer.dispatchLiveAdMetadataLoadError(playbackEvent.getStreamMedia(), position, reason, isFatal);
        } else {
            if (playbackEvent == null) {
                Log.w("AndroidMPF", "VDMSLiveListener::onLiveAdMetadataError -> PlaybackEvent is null");
            } else if (playbackEvent.getStreamMedia() == null) {
                Log.w("AndroidMPF", "VDMSLiveListener::onLiveAdMetadataError -> StreamMedia is null");
            }

            if (foxPlayer == null) {
                Log.w("AndroidMPF", "VDMSLiveListener::onLiveAdMetadataError -> FoxPlayer is null");
            }
        }
    }

    /**
     * Despite extending AsyncTask, it is only called through doInBackground directly, so it runs
     * on the timeline listener's thread.
     */
    public class CreatePingTicksTask extends AsyncTask<Timeline.Window, Void, Void> {
        @Override
        protected Void doInBackground(Timeline.Window... windows) {
            // iterate each second, create a message to ping the ad service handler
            long durationMs = (windows[0].getDurationMs() / 1000) * 1000;
            for (int t = 0; t <= durationMs; t = t + 1000) {
                if (pingMsgs != null) {
                    // Positions that already have a pending message are skipped, so repeated
                    // timeline changes don't double-schedule a tick.
                    if (!pingMsgs.containsKey(t)) {
                        Log.d("PingTick", String.format("createPingMessage: %s", t));
                        // Each tick gets its own maybePing runnable; all of them read the shared
                        // fields when they run.
                        PlayerMessage ptMsg = createPingMessage(maybePing(), t, true);
                        if (ptMsg != null) {
                            // Stored before send so the entry exists by the time the message is
                            // delivered and removes it.
                            pingMsgs.putIfAbsent(t, ptMsg);
                            ptMsg.send();
                        }
                    } else {
                        Log.d("PingTick", String.format("createPingMessage: %s SKIPPED", t));
                    }
                }
            }
            return null;
        }
    }

    /**
     * Rebuilds ticks for the current window on qualifying timeline changes, only when that window
     * is live and the timeline is not empty.
     */
    private class PingTimelineListener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline newTimeline, int reason) {
            Log.d("onTimelineChanged", String.format("position: %s | reason: %s | isLive: %s", foxPlayer.getCurrentPosition() , reason, foxPlayer.getExoPlayer().isCurrentWindowLive()));
            // only timeline change reasons 0 and 1 schedule ping ticks
            if (foxPlayer.getExoPlayer().isCurrentWindowLive() && !newTimeline.isEmpty() && (reason == 0 || reason == 1)) {
                CreatePingTicksTask cpt = new CreatePingTicksTask();
                // Runs synchronously on the calling thread, so the whole tick loop finishes before
                // this callback returns.
                cpt.doInBackground(newTimeline.getWindow(foxPlayer.getExoPlayer().getCurrentWindowIndex(), new Timeline.Window()));
            }
        }
    }

    /**
     * Builds a one-shot message that fires when playback reaches position (ms) and runs on the
     * main looper. The position is also used as the message type, so the target can use
     * messageType to remove the map entry after running the payload. That frees the slot for a
     * later timeline change. Returns null, and the caller sends nothing, when no player is
     * attached.
     */
    private PlayerMessage createPingMessage(Runnable task, int position, Boolean deleteAfterDelivery) {
        if (Objects.equals(foxPlayer, null)) {
            return null;
        }
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) {
            return null;
        }

        return foxPlayer.getExoPlayer().createMessage((messageType, payload) -> {
            ((Runnable) payload).run();
            if (pingMsgs != null) {
                pingMsgs.remove(messageType);
            }
        })
                .setPayload(task)
                .setType(position)
                .setLooper(pingHandler.getLooper())
                .setDeleteAfterDelivery(deleteAfterDelivery)
                .setPosition(position);
    }

    /**
     * The ping fires when nextPingTime is armed, no request is pending, a loader exists and
     * position reaches one second before nextPingTime. For example, nextPingTime 30 gives a 29,000
     * ms threshold: a tick at 29,200 pings and one at 28,900 waits. Inside the lambda, this is the
     * enclosing listener, which receives the load callbacks.
     */
    private Runnable maybePing() {
        return () -> {
            // Read once into a local so the whole run uses the same loader reference.
            LiveAdMetadataLoader adLoader = liveAdMetadataLoader;
            if (foxPlayer == null) {
                return;
            }
            long position = foxPlayer.getCurrentPosition();
            Log.d("maybePing", String.format("position: %s | nextPingTime: %s", position, nextPingTime * 1000));
            if (nextPingTime != -1 && !pingInFlight && position >= (nextPingTime * 1000) - 1000 && adLoader != null) {
                if (playbackEvent != null ) {
                    String prefix = playbackEvent.getPrefix();
                    String sid = playbackEvent.getSid();
                    if (prefix != null && sid != null) {
                        if(nextPingTime != 0) {
                            pingInFlight = true;
                            adLoader.maybeLoadLiveAdMetadata(prefix, sid, nextPingTime, this);
                            // The loading event takes the position in seconds, so 29,200 ms is
                            // reported as 29.2.
                            foxPlayer.dispatchLiveAdMetadataLoading((double)position / 1000, prefix, sid);
                        } else {
                            // Ad Monitor START: on first ping, start by fetching Ad Monitor data with pingTime=0
                            foxPlayer.dispatchAdMonitorStart(position);
                            pingInFlight = true;
                            adLoader.maybeLoadLiveAdMetadata(prefix, sid, 0.0, this);
                            foxPlayer.dispatchLiveAdMetadataLoading((double)0, prefix, sid);
                        }
                    }
                }
            } else if(nextPingTime != -1 && pingInFlight) {
                // Only logs; the tick is spent, and a later tick retries once the pending request
                // completes.
                Log.d("maybePing", "A ping request is in flight");
            }
        };
    }

    /**
     * Cancels pending handler work and nulls pingMsgs so tick creation and cleanup stop. Listeners
     * are detached while foxPlayer is still set, since detaching needs the player, and only then
     * are the player and loaders released. Ticks that still arrive find foxPlayer null and return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (pingHandler != null) {
            pingHandler.removeCallbacksAndMessages(null);
        }
        pingMsgs = null;
        detachPlayerListeners();
        foxPlayer = null;
        liveAdMetadataLoader = null;
        liveAssetMetadataLoader = null;
        liveAssetInfoService = null;
        playbackEvent = null;
    }
}
