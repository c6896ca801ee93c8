package com.valroto.android.video.player;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Tracks the live asset metadata of the {@link FoxPlayer} found in the {@link PlaybackEvent} source.
 * Register the instance as a {@link VideoListener}, {@link Player.EventListener} and {@link MetadataOutput}
 * with the player; the events are relayed to a {@link LiveAssetEventListener}.
 */
class FoxLiveAssetMetadataService implements
        LiveAssetMetadataLoader.OnLoadCompleteListener,
        MetadataOutput,
        VideoListener,
        Player.EventListener,
        LifecycleObserver {

    /**
     * Listener for the events sent by this service.
     *
     * Every method has an empty default, so only the needed callbacks have to be implemented.
     */
    public interface LiveAssetEventListener {

        /**
         * Called when the service begins to load Asset Metadata for a changed asset id
         *
         * @param position player position | in milliseconds
         * @param assetId id of the asset being loaded
         * @param streamMedia currently playing live stream the asset is on
         */
        default void onLiveAssetMetadataLoading(long position, @NonNull String assetId, @NonNull StreamMedia streamMedia) {}

        /**
         * Called when a new AssetInfo is retrieved by the metadata loader
         *
         * @param position player position | in milliseconds
         * @param assetInfo instance of StreamAssetInfo for the current position of the stream | consider: assetInfo can be either live, ad, or a slate type (blackout, commercialBreak, etc)
         */
        default void onLiveAssetMetadataLoaded(long position, @NonNull StreamAssetInfo assetInfo) {}

        /**
         * Called when the metadata loader reports an error
         *
         * @param position value reported by the loader with the error
         * @param assetId text reported by the loader with the error
         * @param required true if the loader reported the error as fatal
         * @param streamMedia currently playing live stream the asset is on
         */
        default void onLiveAssetMetadataLoadError(long position, @Nullable String assetId, boolean required, @NonNull StreamMedia streamMedia) { }

        /**
         * Invoked when the service detects {@link StreamMedia} being played back on the player
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         */
        default void onLiveContentStart(long position, @NonNull StreamMedia streamMedia) {}

        /**
         * Invoked when the service detects a {@link StreamMedia} is no longer playing
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         */
        default void onLiveContentEnd(long position, @NonNull StreamMedia streamMedia) {}

        /**
         * Called when loaded metadata comes with a {@link StreamMedia} whose name differs from the loaded asset id
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         */
        default void onLiveContentBoundary(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData) {}

        /**
         * Called at the player's content tick interval while a {@link StreamMedia} is playing
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         */
        default void onLiveContentTick(long position, @NonNull StreamMedia streamMedia) {}

        /**
         * Called when the first {@link StreamAd} of a {@link StreamBreak} starts playing.
         * When an ad is detected while the inventory has no known {@link StreamBreak},
         * {@link StreamBreak} is set to null.
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param adBreak was detected on the live stream | NULL if a break was not able to be detected
         */
        default void onAdPodStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamBreak adBreak) {}

        /**
         * Called when the {@link StreamBreak} has ended.
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param adBreak was detected on the live stream | NULL if a break was not able to be detected
         */
        default void onAdPodEnd(long position, @NonNull StreamMedia streamMedia, @Nullable StreamBreak adBreak) {}

        /**
         * Called when a {@link StreamAd} begins playing in a {@link StreamBreak}.
         *
         * @param position player position | in milliseconds
         * @param contentPosition number of ad ticks counted since the ad started, times 1000
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param adBreak was detected on the live stream
         * @param ad that started
         */
        default void onAdStart(long position, long contentPosition, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {}

        /**
         * Called on every live tick while an ad is playing
         *
         * @param position player position | in milliseconds
         * @param contentPosition number of ad ticks counted since the ad started, times 1000
         * @param percent  of ad completion
         * @param streamMedia currently playing live stream the asset is on
         * @param adBreak was detected on the live stream
         * @param ad that is playing
         */
        default void onAdTick(long position, long contentPosition, int percent, @NonNull StreamMedia streamMedia,  @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {}

        /**
         * Called when a {@link StreamAd} ends.
         *
         * @param position player position | in milliseconds
         * @param contentPosition number of ad ticks counted since the ad started, times 1000
         * @param streamMedia currently playing live stream the asset is on
         * @param adBreak was detected on the live stream
         * @param ad that ended
         */
        default void onAdEnd(long position, long contentPosition, @NonNull StreamMedia streamMedia,  @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {}

        /**
         * Called on a live tick when a {@link StreamAd} has reached a quartile
         *
         * @param position player position | in milliseconds
         * @param contentPosition number of ad ticks counted since the ad started, times 1000
         * @param percent when the event was notified
         * @param quartileType the highest quartile reached
         * @param streamMedia currently playing live stream the asset is on
         * @param adBreak was detected on the live stream
         * @param ad that is playing
         */
        default void onAdQuartile(long position, long contentPosition, int percent, @NonNull AdEvent.AdQuartileType quartileType, @NonNull StreamMedia streamMedia,  @NonNull StreamBreak adBreak, @NonNull StreamAd ad) {}

        /**
         * Called when a commercial break slate should be displayed on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the commercial break slate
         */
        default void onCommercialBreakSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {}

        /**
         *  Called at the player's content tick interval while a commercial break slate is being displayed on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the commercial break slate
         */
        default void onCommercialBreakSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        /**
         * Called when a the commercial break slate is no longer displayed on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the commercial break slate
         */
        default void onCommercialBreakSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        /**
         *  Called when a blackout slate should be displayed for a {@link StreamMedia} played on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the blackout slate
         */
        default void onBlackoutSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {}

        /**
         * Called at the player's content tick interval while a blackout slate is being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the blackout slate
         */
        default void onBlackoutSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        /**
         *  Called when the blackout slate is no longer being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the blackout slate
         */
        default void onBlackoutSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {}

        /**
         * Called when event soon slate should be shown for a {@link StreamMedia} played on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the event soon slate information
         */
        default void onEventSoonSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called at the player's content tick interval while the event soon slate is being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event soon slate information
         */
        default void onEventSoonSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         *  Called when the event soon slate is no longer being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event soon slate information
         */
        default void onEventSoonSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called when event off air slate should be shown for a {@link StreamMedia} played on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the event off air slate information
         */
        default void onEventOffAirSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called at the player's content tick interval while the event off air slate is being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event off air slate information
         */
        default void onEventOffAirSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         *  Called when the event off air slate is no longer being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event off air slate information
         */
        default void onEventOffAirSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called when event end slate should be shown for a {@link StreamMedia} played on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the event end slate information
         */
        default void onEventEndSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called at the player's content tick interval while the event end slate is being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event end slate information
         */
        default void onEventEndSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         *  Called when the event end slate is no longer being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event end slate information
         */
        default void onEventEndSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called when event exit slate should be shown for a {@link StreamMedia} played on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the event exit slate information
         */
        default void onEventExitSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called at the player's content tick interval while the event exit slate is being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event exit slate information
         */
        default void onEventExitSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         *  Called when the event exit slate is no longer being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the event exit slate information
         */
        default void onEventExitSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called when a no content slate should be shown for a {@link StreamMedia} played on the live stream
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param trackingData location from where this data was loaded, NULL if no data is available
         * @param assetInfo used to display the no content slate information
         */
        default void onNoContentSlateStart(long position, @NonNull StreamMedia streamMedia, @Nullable StreamTrackingData trackingData, @NonNull StreamAssetInfo assetInfo) {};

        /**
         * Called at the player's content tick interval while the no content slate is being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the no content slate information
         */
        default void onNoContentSlateTick(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};

        /**
         *  Called when the no content slate is no longer being displayed
         *
         * @param position player position | in milliseconds
         * @param streamMedia currently playing live stream the asset is on
         * @param assetInfo used to display the no content slate information
         */
        default void onNoContentSlateEnd(long position, @NonNull StreamMedia streamMedia, @NonNull StreamAssetInfo assetInfo) {};
    }

    /**
     * The initial state is unknown with a null id. The first asset id therefore never matches it,
     * and its end handling matches no case.
     */
    @Nullable private StreamAssetInfo liveAssetState = new ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.unknown, null).build();
    /**
     * Keys are tick positions in ms, boxed as Integer to match the PlayerMessage type they are
     * removed by.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs = new ConcurrentHashMap<>();

    private LiveAssetMetadataLoader liveAssetMetadataLoader;
    private StreamMedia streamMedia;
    private StreamAds liveAdInventory;
    private LiveAssetEventListener liveAssetEventListener;
    private FoxPlayer foxPlayer;
    private double currentBreakEnd;
    private boolean hasFirstAdInBreakPlayed;

    @Nullable
    private final Handler liveTickHandler = new Handler();
    private long lastLiveVideoContentTick = 0;
    private long lastLiveAdContentTick = 0;
    private long lastBlackOutSlateTick = 0;
    private long lastCommercialBreakSlateTick = 0;
    private long lastEventEndSlateTick = 0;
    private long lastEventExitSlateTick = 0;
    private long lastNoContentSlateTick = 0;
    private long lastEventSoonSlateTick = 0;
    private long lastEventOffAirSlateTick = 0;
    public boolean onMetadataCalled = false;

    /**
     * @param playbackEvent source contains the {@link FoxPlayer} instance
     * @param liveAssetMetadataLoader this service will use to fetch the live asset metadata
     * @param liveAssetEventListener receives the events of this service
     *
     * @throws IllegalArgumentException when playbackEvent.getStreamMedia is NULL
     */
    public FoxLiveAssetMetadataService(@NonNull PlaybackEvent playbackEvent, @NonNull LiveAssetMetadataLoader liveAssetMetadataLoader, @NonNull LiveAssetEventListener liveAssetEventListener)
        throws IllegalArgumentException
    {
        if ( Objects.equals(playbackEvent.getStreamMedia(), null)) {
            throw new IllegalArgumentException("playbackEvent.getStreamMedia() argument cannot be NULL");
        }

        // With a lifecycle, onDestroy runs on ON_DESTROY. Without one, onDestroy must be called by
        // the owner.
        Lifecycle lifecycle = playbackEvent.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }

        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
        this.streamMedia = playbackEvent.getStreamMedia();
        this.liveAdInventory = playbackEvent.getAds();

        this.liveAssetEventListener = liveAssetEventListener;
        // The event source must be a FoxPlayer, or the cast throws a ClassCastException.
        this.foxPlayer = (FoxPlayer) playbackEvent.getSource();
    }

    /**
     * Double.MIN_VALUE, the smallest positive double, is the "no break end" sentinel. Passing it
     * leaves the stored end unchanged.
     */
    protected void setCurrentBreakEnd(double _break) {
        if (_break == Double.MIN_VALUE) return;
        this.currentBreakEnd = _break;
    }

    protected void setLiveAdInventory(StreamAds _liveAdInventory) {
        if (_liveAdInventory != null) {
            // An inventory equal to the current one is ignored, so the first-ad flag and break
            // state are kept.
            if (_liveAdInventory.equals(liveAdInventory)) {
                return;
            }
            // Breaks with a null or empty ad list are removed in place through the iterator. This
            // changes the passed object, and its break list must support Iterator.remove. A null
            // inventory clears the current one.
            if (_liveAdInventory.getBreaks() != null && _liveAdInventory.getBreakSize() > 0) {
                Iterator<StreamBreak> itr = _liveAdInventory.getBreaks().iterator();

                while (itr.hasNext()) {
                    StreamBreak b = itr.next();
                    List<StreamAd> ads = b.getAds();

                    if (ads == null) {
                        itr.remove();
                    }
                    else if (ads.size() == 0) {
                        itr.remove();
                    }
                }
            }
        }
        liveAdInventory = _liveAdInventory;
    }

    protected StreamAds getLiveAdInventory() {
        return this.liveAdInventory;
    }

    @Nullable
    protected StreamAssetInfo getLiveAssetState() {
        return liveAssetState;
    }

    protected void setLiveAssetState(@Nullable StreamAssetInfo _liveAssetState) {
        liveAssetState = _liveAssetState;
        lastLiveVideoContentTick = 0;
    }

    protected StreamMedia getStreamMedia() {
        return streamMedia;
    }

    private void onSlateLoaded(@NonNull StreamAssetInfo slate, @Nullable StreamTrackingData streamTrackingData) throws IllegalArgumentException {
        if (slate.getMeta() == null || slate.getMeta().getSlateType() == null) {
            throw new IllegalArgumentException("onSlateLoaded requires slate.meta.slateType parameter");
        }

        // The state is set before the event so the listener receives the new slate. It is also set
        // when there is no ExoPlayer, in which case no event is sent.
        this.liveAssetState = slate;

        if (foxPlayer.getExoPlayer() != null) {
            StreamAssetInfo.AssetType assetType = getStreamAssetType(foxPlayer.getSlateEventExitIds(), liveAssetState);
            // The type comes from getStreamAssetType, so listed event exit ids override the slate
            // type. Types without a case send no start event.
            switch (assetType) {
                case noContent:
                    liveAssetEventListener.onNoContentSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
                case commercialBreak:
                    liveAssetEventListener.onCommercialBreakSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
                case blackout:
                    liveAssetEventListener.onBlackoutSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
                case eventSoon:
                    liveAssetEventListener.onEventSoonSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
                case eventEnd:
                    liveAssetEventListener.onEventEndSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
                case offAir:
                    liveAssetEventListener.onEventOffAirSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
                case eventExit:
                    liveAssetEventListener.onEventExitSlateStart(
                        foxPlayer.getExoPlayer().getCurrentPosition(),
                        streamMedia,
                        streamTrackingData,
                        this.liveAssetState);
                    break;
            }
        }
    }

    private void onAdLoaded(@Nullable String assetId, @Nullable StreamTrackingData data) throws IllegalArgumentException {
        if (assetId == null) {
            throw new IllegalArgumentException("onAdDetected requires assetId parameter");
        }
        else {

            if (Objects.equals(foxPlayer, null)) return;
            if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

            if (liveAdInventory != null) {
                long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();

                if (this.liveAdInventory.getBreaks() != null) {

                    List<StreamBreak> _breaks = this.liveAdInventory.getBreaks();

                    if (_breaks != null && _breaks.size() > 0) {

                        // Only the first break of the inventory is treated as the current one.
                        // onLiveAssetMetadataLoaded drops the inventory when that break ends, so
                        // the next break needs a new inventory via setLiveAdInventory.
                        StreamBreak adBreak = _breaks.get(0);

                        if (adBreak != null) {

                            StreamAd ad = adBreak.getAd(assetId);

                            if (ad != null) {

                                // The break starts only when its first ad is the one detected
                                if (!hasFirstAdInBreakPlayed) {
                                    List<StreamAd> ads = adBreak.getAds();
                                    if (ads != null && !ads.isEmpty()) {
                                        StreamAd firstAd = ads.get(0);
                                        if (firstAd.getCreative().equals(assetId)) {
                                            this.liveAssetEventListener.onAdPodStart(currentPosition, this.streamMedia, adBreak);
                                        }
                                    }
                                    hasFirstAdInBreakPlayed = true;
                                }

                                // ad.getDuration() is in seconds and is scaled to ms. For example,
                                // position 10,000 with a duration of 30.0 gives an end of 40,000,
                                // a midpoint of 25,000, a first quartile of 17,500 and a third
                                // quartile of 32,500.
                                long adEndTimeEstimated = currentPosition + Double.valueOf(ad.getDuration() * 1000).longValue();
                                long adMidPointTimeEstimated = (currentPosition + adEndTimeEstimated) / 2;
                                long adFirstQuartTimeEstimated = (currentPosition + adMidPointTimeEstimated) / 2;
                                long adThirdQuartTimeEstimated = (adMidPointTimeEstimated + adEndTimeEstimated) / 2;
                                long contentPosition = getLiveAdContentPosition(LiveAdPlayState.AD_START);

                                // The estimated positions are stored on the ad itself.
                                // maybeLiveTick reads the start and end to compute the percent.
                                ad.setStartPosition(currentPosition);
                                ad.setFirstQuartilePosition(adFirstQuartTimeEstimated);
                                ad.setMidPointPosition(adMidPointTimeEstimated);
                                ad.setThirdQuartilePosition(adThirdQuartTimeEstimated);
                                ad.setEndPosition(adEndTimeEstimated);

                                liveAssetEventListener.onAdStart(
                                        currentPosition,
                                        contentPosition,
                                        this.streamMedia,
                                        data,
                                        adBreak,
                                        ad);
                            }
                        }
                    }
                }

                // Inventory without breaks: report a break start with no known break
                else {

                    if (liveAssetState != null) {
                        if (liveAssetState.getAssetType() != StreamAssetInfo.AssetType.ad) {
                            this.liveAssetEventListener.onAdPodStart(currentPosition, this.streamMedia, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the {@link LiveAssetMetadataLoader} is able to retrieve a {@link StreamAssetInfo} instance for the id passed.
     *
     * @param trackingData location from where this data was loaded
     * @param assetInfo the metadata of the loaded asset
     * @param streamMedia listing loaded with the metadata, NULL if none was provided
     * @param assetId compared with the name of {@code streamMedia} to detect a content boundary
     */
    @Override
    public void onLiveAssetMetadataLoaded(@Nullable StreamTrackingData trackingData, @Nullable StreamAssetInfo assetInfo, @Nullable StreamMedia streamMedia, @Nullable String assetId) {

        // A missing assetInfo or asset id throws before the player is checked. A missing player
        // only returns.
        if (Objects.equals(assetInfo, null)) {
            throw new IllegalArgumentException(String.format("%s requires assetInfo parameter", "onLiveAssetMetaLoaded"));
        }
        if (Objects.equals(assetInfo.getAssetId(), null)) {
            throw new IllegalArgumentException(String.format("%s requires assetInfo.assetId parameter", "onLiveAssetMetaLoaded"));
        }
        if (Objects.equals(foxPlayer, null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

        // The restart control is updated before the duplicate check, so it also runs for a
        // repeated load of the same asset.
        if (foxPlayer != null && streamMedia != null) {
            boolean restartable = StreamMediaUtils.isRestartable(streamMedia);
            foxPlayer.showRestart(restartable);
        }

        // already up to date here
        if (liveAssetState != null && Objects.equals(assetInfo.getAssetId(), liveAssetState.getAssetId())) {
            return;
        }

        // Hand the exit event assets of the listing to the player
        if (streamMedia != null) {
            if (streamMedia.getExitEventStreamAssets() != null) {
                foxPlayer.setExitEventIds(streamMedia.getExitEventStreamAssets());
            }
        }

        long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();

        // Fire the client an event that includes results from the live api call
        if (liveAssetEventListener != null) {
            liveAssetEventListener.onLiveAssetMetadataLoaded(currentPosition, assetInfo);
        }

        ///
        /// If this is an AD, then we must relay that information
        /// to the client with the ad events
        ///
        if (assetInfo.getAssetType() == StreamAssetInfo.AssetType.ad) {

            Log.d("onLiveAssetMetaLoaded", "Ad was detected");

            // The order matters: onAdLoaded must see the previous state before the ad becomes the
            // current state.
            this.onAdLoaded(assetInfo.getAssetId(), trackingData);
            setLiveAssetState(assetInfo);
        }

        else {

            if (liveAdInventory != null && liveAdInventory.getBreaks() != null && !liveAdInventory.getBreaks().isEmpty()) {
                // The break ends only on a non-ad asset loaded at or after the stored break end.
                // Afterwards the sentinel, the first-ad flag and the inventory are all reset for
                // the next break.
                if (currentBreakEnd != Double.MIN_VALUE && currentBreakEnd <= currentPosition) {

                    Log.d("onLiveAssetMetaLoaded", "Ad break has ended");
                        liveAssetEventListener.onAdPodEnd(currentPosition, this.streamMedia, liveAdInventory.getBreaks().get(0));
                        currentBreakEnd = Double.MIN_VALUE;
                        hasFirstAdInBreakPlayed = false;
                        liveAdInventory = null;
                }
            }

            ///
            /// If this is a slate type returned by the api - check to be sure and send the client
            /// the slateEvents API
            ///
            if (assetInfo.getMeta() != null && assetInfo.getMeta().getSlateType() != null) {

            StreamAssetInfo.AssetType slateType = assetInfo.getMeta().getSlateType();

                Log.d("onLiveAssetMetaLoaded", "Asset might be a slate: " + slateType);

                // A slate type of unknown is not a slate and falls through to the live content
                // handling below.
                if (slateType != StreamAssetInfo.AssetType.unknown) {

                    Log.d("onLiveAssetMetaLoaded", "Asset is NOT unknown slate");
                    onSlateLoaded(assetInfo, trackingData);
                    setLiveAssetState(assetInfo);
                    return;
                }
            }

            Log.d("onLiveAssetMetaLoaded", "Asset is of unknown type - check AssetInfo API, player assumes this is LIVE CONTENT");

            if (streamMedia != null) {

                Log.d("onLiveAssetMetaLoaded", "EPGListing was PROVIDED");

                // The boundary compares the listing name with the id passed by the loader, not
                // with the id of assetInfo.
                if ( !Objects.equals(streamMedia.getName(), assetId) ) {
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onLiveContentBoundary(currentPosition, streamMedia, trackingData);
                    }
                }

                if (liveAssetEventListener != null) {
                    liveAssetEventListener.onLiveContentStart(currentPosition, streamMedia);
                }
            }

            else {

                Log.w("onLiveAssetMetaLoaded",
                        String.format("EPGListing was NOT PROVIDED for: %s | player will assume this is live content",
                                assetInfo.getAssetId()));

                // Only this branch rewrites the type to live. With a listing, the stored state
                // keeps the loaded type, and ticks follow that type.
                assetInfo = new ParcelableStreamAssetInfo.Builder(assetInfo)
                                .setAssetType(StreamAssetInfo.AssetType.live)
                                .build();

                if (liveAssetEventListener != null) {
                    // The streamMedia parameter is null in this branch, so the service's own
                    // stream media is passed.
                    liveAssetEventListener.onLiveContentStart(currentPosition, this.streamMedia);
                }
            }

            setLiveAssetState(assetInfo);
        }
    }

    /**
     * Triggered when the metadata loader reports an error; logs it and relays it to the listener.
     *
     * @param position value reported by the loader with the error
     * @param assetId text reported by the loader with the error
     * @param fatal true if this failure is fatal
     */
    @Override
    public void onLiveAssetMetadataLoadError(long position, String assetId, boolean fatal) {

        Log.e("onLiveAssetMetaLoadErr", String.format("Error Code: %s | Error Message: %s | Fatal: %s",
                position,
                assetId,
                fatal
        ));

        if (liveAssetEventListener != null) {
            liveAssetEventListener.onLiveAssetMetadataLoadError(position, assetId, fatal, this.streamMedia);
        }
    }

    /**
     * Invoked when the player parses a new collection of {@link Metadata}; text frames carrying an
     * asset id are passed on to {@link #maybeLiveAssetIdChanged(String)}.
     *
     * @param metadata parsed by the player
     */
    @Override
    public void onMetadata(Metadata metadata) {

        // The flag is set even if no frame matches. Once set, onRenderedFirstFrame no longer
        // derives the state from the stream media.
        this.onMetadataCalled = true;

        for (int i=0; i<metadata.length(); i++) {

            Metadata.Entry entry = metadata.get(i);

            if (entry instanceof TextInformationFrame) {

                String value = ((TextInformationFrame) entry).value;

                // Google IMA streams are reported with the fixed id "google_"
                if ( value.startsWith("google_") ) {
                    maybeLiveAssetIdChanged("google_");
                    return;
                }

                // Matches word characters, an underscore, letters, digits or colons, another
                // underscore, then word characters. For example, "abc_12:34_x" splits into three
                // parts and gives "abc". Because \w also matches "_", "a_b_c_d" matches but splits
                // into four parts and is ignored. "abc_12_" splits into two, since split drops
                // trailing empty strings.
                String regex = "\\w*[_][a-zA-Z0-9:]*[_]\\w*";
                Boolean isMatch = Pattern.matches(regex, value);

                if (isMatch) {

                    // Split up the delimited text; the asset id is the first part
                    String[] values = ((TextInformationFrame) entry).value.split("_");
                    if (values.length == 3) {
                        // There is no return here, so every matching frame is passed on, and
                        // frames after the first with the same id are ignored by the state check.
                        maybeLiveAssetIdChanged(values[0]);
                    }
                }
            }
        }
    }

    /**
     * Called with the asset id parsed from the metadata; ends the state of the previous asset and
     * starts loading the metadata of the new one.
     *
     * @param newAssetId parsed from the metadata | {@code google_} for Google IMA streams, which are not loaded
     */
    protected void maybeLiveAssetIdChanged(String newAssetId) {

        if (Objects.equals(foxPlayer, null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;
        // newAssetId must not be null. An id equal to the current state is ignored, and the
        // initial state has a null id, so the first id always passes.
        if (liveAssetState != null && newAssetId.equals(liveAssetState.getAssetId())) return;

        Log.d("maybeLiveAssetIdChanged", String.format("liveAssetId: %s", newAssetId));

        long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();

        // The previous asset's end event is sent here, but its state is kept until the new
        // metadata loads, so ticks for it continue until then.
        if (liveAssetState != null) {

            StreamAssetInfo.AssetType assetType = getStreamAssetType(foxPlayer.getSlateEventExitIds(), liveAssetState);

            switch(assetType) {

                case live:
                    if (streamMedia != null) {
                        Log.d("DEBUG_MPF_LIVE_STATE", "Live content end");
                        if (liveAssetEventListener != null) {
                            liveAssetEventListener.onLiveContentEnd(currentPosition, streamMedia);

                            // A Google IMA id clears the state and the tick map, and the next
                            // timeline change then recreates every tick position.
                            if (newAssetId.equals("google_")) {
                                Log.d("DEBUG_MPF_LIVE_STATE", "This is a google IMA stream...");
                                // Fire live content off and reset
                                setLiveAssetState(null);
                                liveTickMsgs.clear();
                            }
                        }
                    }
                    break;

                case noContent:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onNoContentSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                case commercialBreak:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onCommercialBreakSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                case blackout:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onBlackoutSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                case eventSoon:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventSoonSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                case eventEnd:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventEndSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                case eventExit:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventExitSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                case offAir:
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onEventOffAirSlateEnd(currentPosition, streamMedia, liveAssetState);
                    }
                    break;

                // End the current ad of the first break in the inventory
                case ad:
                    // The ad end looks up the current ad in the first break only, and advances the
                    // ad content position by one tick.
                    if (liveAdInventory != null && liveAdInventory.getBreaks() != null && liveAdInventory.getBreakSize() > 0) {
                    StreamBreak adBreak = liveAdInventory.getBreaks().get(0);
                        if (adBreak != null) {
                            if (liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.ad)) {
                                StreamAd currentAd = adBreak.getAd(liveAssetState.getAssetId());
                                if (currentAd != null) {
                                    if (liveAssetEventListener != null) {
                                        long contentPosition = getLiveAdContentPosition(LiveAdPlayState.AD_END);
                                        liveAssetEventListener.onAdEnd(currentPosition, contentPosition, streamMedia, adBreak, currentAd);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }

        // The Google IMA id is never passed to the loader.
        if (!newAssetId.equals("google_") && liveAssetMetadataLoader != null ) {
            Log.d("maybeLiveAssetIdChanged", String.format("maybeLoadLiveAsset - liveAssetId: %s", newAssetId));
            liveAssetMetadataLoader.maybeLoadLiveAssetMetadata(newAssetId, streamMedia, this);

            if (liveAssetEventListener != null) {
                liveAssetEventListener.onLiveAssetMetadataLoading(currentPosition, newAssetId, streamMedia);
            }
        }
    }

    /**
     * Removes the pending callbacks of the tick handler and forgets the live tick messages.
     */
    protected void clearMessages() {
        // Emptying the map lets the next timeline change schedule every position again.
        if (liveTickHandler != null) {
            liveTickHandler.removeCallbacksAndMessages(null);
        }
        if (liveTickMsgs != null) {
            liveTickMsgs.clear();
        }
    }

    /**
     * For a live window, uses the {@link CreateLiveTicksTask} to create a live tick message
     * for every second of the last window of the timeline.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

        Log.d("onTimelineChanged", String.format("reason: %s | windowCount: %s",
                reason,
                timeline.getWindowCount())
        );

        // Ticks are built only for a live current window and a non-empty timeline. The window used
        // is the last one.
        if (foxPlayer == null || foxPlayer.getExoPlayer() == null || !foxPlayer.getExoPlayer().isCurrentWindowLive() || timeline.getWindowCount() <= 0) {
            return;
        }

        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(timeline.getWindowCount()-1, window);

        // Reason 0: drop every pending tick message before they are recreated
        if (reason == 0) {
            if (liveTickHandler != null) {
                liveTickHandler.removeCallbacksAndMessages(null);
            }
            if (liveTickMsgs != null) {
                for (PlayerMessage msg : liveTickMsgs.values()) {
                    msg.cancel();
                }
                liveTickMsgs.clear();
            }
        }

        if (reason == 0 || reason == 1) {
            CreateLiveTicksTask createLiveTicksTask = new CreateLiveTicksTask();
            // doInBackground is called directly rather than through execute, so every tick message
            // is created and sent on the calling thread before onTimelineChanged returns.
            createLiveTicksTask.doInBackground(window);
        }
    }

    /**
     * Creates and sends one live tick message per second of the window duration,
     * skipping the positions that already have one.
     */
    public class CreateLiveTicksTask extends AsyncTask<Timeline.Window, Integer, String> {

        @Override
        protected String doInBackground(Timeline.Window... windows) {

            // The window duration is rounded down to a whole second. For example, 125,430 ms
            // becomes 125,000, so the loop covers 0, 1000, ... 125,000, which is 126 positions.
            long currentPosition = windows[0].getDurationMs();
            currentPosition -= currentPosition % 1000;

            // i is an int, so containsKey and putIfAbsent box it to an Integer, the same key type
            // that the delivery callback removes.
            for (int i = 0; i <= currentPosition; i += 1000) {

                Log.d("LiveTick", String.format("pos: %s", i));

                // liveTickMsgs is null after onDestroy. The loop still runs but sends nothing.
                if (liveTickMsgs == null) {
                    continue;
                }

                // A position that is still pending keeps its existing message. A position whose
                // message was already delivered has been removed, so it gets a new one.
                if (!liveTickMsgs.containsKey(i)) {

                    Log.d("LiveTick", String.format("createLiveTickMessage: %s", i));

                    // Each position gets its own Runnable. It reads the service state when the
                    // player reaches the position, not when the message is created.
                    PlayerMessage playerConsumable = createLiveTickMessage(maybeLiveTick(), i,  true);
                    if (playerConsumable != null) {
                        liveTickMsgs.putIfAbsent(i, playerConsumable);
                        playerConsumable.send();
                    }
                }
                else {

                    Log.d("LiveTick", String.format("createLiveTickMessage: %s SKIPPED", i));
                }
            }

            return null;
        }
    }

    /**
     * Creates a player message that runs {@code target} when playback reaches {@code position};
     * the message type is the position, so the delivered message can be removed from the tick map.
     *
     * @param target run when the message is delivered
     * @param position in milliseconds, also used as the message type
     * @param deleteAfterDelivery whether the player deletes the message after delivery
     * @return the message, or NULL when there is no player
     */
    private PlayerMessage createLiveTickMessage(
        Runnable target,
        int position,
        Boolean deleteAfterDelivery)
    {

        if (Objects.equals(foxPlayer, null)) {
            return null;
        }
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) {
            return null;
        }

        // The message type carries the tick position, so the delivery callback can remove exactly
        // this entry from liveTickMsgs, and that position can be scheduled again later. The keys
        // are Integer because the type is an int; with keys of another boxed type,
        // remove(messageType) would never match.
        return foxPlayer.getExoPlayer()
            .createMessage((messageType, payload) -> {

                // If there is no payload, nothing runs and the entry stays in liveTickMsgs, which
                // keeps blocking that position from being scheduled again.
                if (payload != null) {

                    Runnable fm = (Runnable) payload;
                    fm.run();

                    if (liveTickMsgs != null) {
                        liveTickMsgs.remove(messageType);
                    }
                }
            })
            .setPayload(target)
            .setType(position)
            .setLooper(liveTickHandler.getLooper())
            .setDeleteAfterDelivery(deleteAfterDelivery)
            .setPosition(position);
    }

    /**
     * Creates the work run on every live tick: sends the content, ad or slate tick events
     * for the current live asset state.
     *
     * @return the live tick work
     */
    @NonNull
    private Runnable maybeLiveTick() {

        return () -> {

            if (Objects.equals(foxPlayer, null)) {
                return;
            }

            if (Objects.equals(foxPlayer.getExoPlayer(), null)) {
                return;
            }

            // The state is null after a Google IMA reset, so ticks do nothing until a new asset is
            // loaded.
            if (liveAssetState == null || liveAssetState.getAssetId() == null) {
                return;
            }

            long currentPosition = foxPlayer.getCurrentPosition();
            Log.d("maybeLiveTick", String.format("position: %s", currentPosition));

            // Live content returns here, so a live asset never reaches the ad or slate handling
            // below.
            if (liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.live)) {
                // The first tick in a state only records a baseline and sends nothing. 0 means "no
                // baseline", so a tick at position 0 is taken as a baseline again next time. For
                // example, with a 5000 ms interval and a baseline of 12,000, the ticks at 13,000
                // to 16,000 are skipped and 17,000 fires.
                if (lastLiveVideoContentTick == 0 || currentPosition < lastLiveVideoContentTick) {
                    lastLiveVideoContentTick = currentPosition;
                }

                else {
                    long ms = currentPosition - lastLiveVideoContentTick;
                    if (ms >= foxPlayer.getContentTickIntervalMs()) {
                        liveAssetEventListener.onLiveContentTick(currentPosition, streamMedia);
                        lastLiveVideoContentTick = currentPosition;
                    }
                }

                return;
            }

            if (liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.ad)) {

                if (liveAdInventory == null) {
                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ads in inventory", currentPosition));
                    return;
                }

                if (liveAdInventory.getBreaks() == null || liveAdInventory.getBreakSize() <= 0) {
                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | no ad breaks in inventory", currentPosition));
                    return;
                }

                StreamBreak quartileAdBreak = liveAdInventory
                    .getBreaks()
                    .get(0);

                if (quartileAdBreak == null) {
                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | ad break NULL", currentPosition));
                    return;
                }

                StreamAd ad = quartileAdBreak.getAd(liveAssetState.getAssetId());
                if (ad == null) {
                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | ad NULL", currentPosition));
                    return;
                }

                long startPosition = ad.getStartPosition();
                long endPosition = ad.getEndPosition();
                long duration = endPosition - startPosition;
                // Start and end are equal when the ad duration was 0 or the positions were never
                // set. The tick is skipped rather than divided by zero.
                if (duration == 0) {
                    Log.w("maybeLiveTick", String.format("SKIPPED - position: %s | divide by zero avoided", currentPosition));
                    return;
                }

                // Percent is measured against the estimated start and end positions set in
                // onAdLoaded. For example, start 10,000, end 40,000 and position 25,000 give 50. A
                // position past the end gives more than 100.
                long normalizedPosition = currentPosition - ad.getStartPosition();
                float percentWatched = (float)normalizedPosition / (float) duration;
                percentWatched *= 100;

                int percent = (int)percentWatched;

                Log.d("maybeLiveTick", String.format("position: %s | percent: %s", currentPosition, percent));

                long contentPosition = getLiveAdContentPosition(LiveAdPlayState.AD_TICK);

                liveAssetEventListener.onAdTick(
                    currentPosition,
                    contentPosition,
                    percent,
                    this.streamMedia,
                    quartileAdBreak,
                    ad);

                // Starts at ThirdQuartile and steps down while percent is below that type's
                // getValue(). The result is the highest quartile reached, or null if percent is
                // below FirstQuartile's value.
                AdEvent.AdQuartileType eventActionType = AdEvent.AdQuartileType.ThirdQuartile;
                if (percent < eventActionType.getValue()) {
                    eventActionType = AdEvent.AdQuartileType.MidPoint;
                    if (percent < eventActionType.getValue()) {
                        eventActionType = AdEvent.AdQuartileType.FirstQuartile;
                        if (percent < eventActionType.getValue()) {
                            eventActionType = null;
                        }
                    }
                }

                // Report the highest quartile reached, if any
                if (eventActionType != null) {

                    contentPosition = getLiveAdContentPosition(LiveAdPlayState.AD_QUARTILE);

                    liveAssetEventListener.onAdQuartile(
                        currentPosition,
                        contentPosition,
                        percent,
                        eventActionType,
                        this.streamMedia,
                        quartileAdBreak,
                        ad
                    );
                }

                return;
            }

            // Slates are looked up through getStreamAssetType, so an asset whose id is listed as
            // an event exit ticks as eventExit whatever its own type. live, ad, vod and unknown
            // match no case here.
            switch(getStreamAssetType(foxPlayer.getSlateEventExitIds(), liveAssetState)) {

                case eventExit:
                    if (lastEventExitSlateTick == 0) {
                        lastEventExitSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastEventExitSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onEventExitSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventExitSlateTick = currentPosition;
                        }
                    }
                    break;

                case eventEnd:
                    if (lastEventEndSlateTick == 0) {
                        lastEventEndSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastEventEndSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onEventEndSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventEndSlateTick = currentPosition;
                        }
                    }
                    break;

                case eventSoon:
                    if (lastEventSoonSlateTick == 0) {
                        lastEventSoonSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastEventSoonSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onEventSoonSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventSoonSlateTick = currentPosition;
                        }
                    }
                    break;

                case commercialBreak:
                    if (lastCommercialBreakSlateTick == 0) {
                        lastCommercialBreakSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastCommercialBreakSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onCommercialBreakSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastCommercialBreakSlateTick = currentPosition;
                        }
                    }
                    break;

                case noContent:
                    if (lastNoContentSlateTick == 0) {
                        lastNoContentSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastNoContentSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onNoContentSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastNoContentSlateTick = currentPosition;
                        }
                    }
                    break;

                case blackout:
                    if (lastBlackOutSlateTick == 0) {
                        lastBlackOutSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastBlackOutSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onBlackoutSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastBlackOutSlateTick = currentPosition;
                        }
                    }
                    break;

                case offAir:
                    if (lastEventOffAirSlateTick == 0) {
                        lastEventOffAirSlateTick = currentPosition;
                    } else {

                        long ms = currentPosition - lastEventOffAirSlateTick;
                        if (ms >= foxPlayer.getContentTickIntervalMs()) {
                            liveAssetEventListener.onEventOffAirSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventOffAirSlateTick = currentPosition;
                        }
                    }
                    break;
            }
        };
    }

    @Override
    public void onRenderedFirstFrame() {

        // Once metadata has arrived, the state belongs to the loader path and is left alone.
        if (this.onMetadataCalled) {
            return;
        }

        Log.w("onRenderedFirstFrame", "No onMetadata call before live content start.");

        if (streamMedia != null) {

            // Any media type other than Live becomes vod. A vod state sends no start event and
            // gets no ticks.
            StreamAssetInfo.AssetType assetType = streamMedia.getMediaType() == StreamMedia.MediaType.Live
                ? StreamAssetInfo.AssetType.live
                : StreamAssetInfo.AssetType.vod;

            // Without metadata, the state is taken from the stream media itself
            liveAssetState = new ParcelableStreamAssetInfo.Builder(assetType, streamMedia.getAsset())
                .build();

            if (assetType == StreamAssetInfo.AssetType.live) {

                if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                    long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();
                    liveAssetEventListener.onLiveContentStart(currentPosition, streamMedia);
                }
            }
        }
    }

    /**
     * Releases objects that can and should get GC'd when the instance no longer has a use-case
     *
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // After this, liveTickMsgs and foxPlayer are null. Later callbacks depend on their null
        // checks.
        liveTickHandler.removeCallbacksAndMessages(null);
        if (liveTickMsgs != null)  liveTickMsgs = null;
        if (liveAssetMetadataLoader != null) liveAssetMetadataLoader = null;
        if (streamMedia != null) streamMedia = null;
        if (liveAdInventory != null) liveAdInventory = null;
        if (liveAssetEventListener != null) liveAssetEventListener = null;
        if (foxPlayer != null) foxPlayer = null;
    }

    /**
     * @param eventExitIds asset ids that are shown as event exit slates
     * @param assetInfo whose type is looked up
     * @return the asset type, {@code eventExit} when the asset id is in {@code eventExitIds}
     */
    @NonNull
    private StreamAssetInfo.AssetType getStreamAssetType(@Nullable List<String> eventExitIds, @Nullable StreamAssetInfo assetInfo) {
        // A null asset is unknown. Any id in eventExitIds that equals the asset id turns the type
        // into eventExit, and a null asset id keeps its own type.
        if (assetInfo == null) {
            return StreamAssetInfo.AssetType.unknown;
        }

        StreamAssetInfo.AssetType assetType = assetInfo.getAssetType();

        // Based on the list of event ids we want to play at the exit; set internal exit mode.
        if (eventExitIds != null && eventExitIds.size() > 0) {
            if (assetInfo.getAssetId() != null) {
                for (String eventExitId : eventExitIds) {
                    if (eventExitId.equals(assetInfo.getAssetId())) {
                        assetType = StreamAssetInfo.AssetType.eventExit;
                    }
                }
            }
        }

        return assetType;
    }

    /**
     * @param liveAdPlayState state of the live ad; AD_START resets the count, AD_TICK and AD_END advance it
     * @return the number of ad ticks counted since the ad started, times 1000
     */
    private long getLiveAdContentPosition(@NonNull LiveAdPlayState liveAdPlayState) {
        // AD_START resets the count and AD_TICK and AD_END add one, while AD_QUARTILE leaves it
        // unchanged. For example: start gives 0, three ticks give 1000, 2000 and 3000, a quartile
        // after them gives 3000, and the end gives 4000. It counts ticks, not elapsed time.
        switch(liveAdPlayState){
            case AD_START:
                lastLiveAdContentTick = 0;
                break;
            case AD_TICK:
            case AD_END:
                lastLiveAdContentTick++;
                break;
        }
        return lastLiveAdContentTick * 1000;
    }

    /**
     * Possible states for the live ad
     * AD_START = onAdStart
     * AD_TICK = onAdTick
     * AD_QUARTILE = onAdQuartile
     * AD_END = onAdEnd
     */
    private enum LiveAdPlayState {
        AD_START, AD_TICK, AD_QUARTILE, AD_END
    }
}
