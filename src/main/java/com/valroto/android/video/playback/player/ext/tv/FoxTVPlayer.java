/*
 * Adapts the shared player to an Android TV Leanback screen, routing playback state into a
 * VideoMediaPlayerGlue, an ad overlay and a curtain view that hides the surface while loading.
 * onPlayerInitialized builds the LeanbackPlayerAdapter and glue once the ExoPlayer exists.
 * onMediaPlaybackLoadSuccess then attaches the glue to its host, applies stream info and stored
 * listeners, and installs a scrub listener that decides on play whether to land in an ad break. Ad
 * callbacks use isInAd and isInAdPod to switch between the ad layout and the transport controls.
 * onMediaPlaybackLoadSuccess dereferences the glue without a null check, so onPlayerInitialized
 * has to run first.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.valroto.android.video.player.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.playback.player.ext.tv.utils.FoxTVPlayerUtils;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPreviewPassView;
import com.valroto.android.video.player.views.FoxShutterView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;
import com.google.android.exoplayer2.text.TextOutput;

import java.security.InvalidParameterException;
import java.util.Locale;

import okhttp3.Interceptor;

/**
 * Registered as the show-controls callback of the listener given to setShowPlayerControlsListener,
 * but only when onPlayerInitialized runs after that listener was set.
 */
public final class FoxTVPlayer extends FoxPlayer implements FoxPlayerBaseViewUI.ShowControlsListener.ShowControlsCallback {

    //region @Initialization
    private final Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case START_FADE_OUT:
                showFilmStrip(false);
                break;
        }
        return true;
    });
    private static final int START_FADE_OUT = 1;

    /**
     * Delay in milliseconds before a queued START_FADE_OUT hides the film strip.
     */
    private static final int FILM_STRIP_TIMER = 2000;       // 2 seconds
    private final View mBufferingView;
    private final TextView mErrorMessage;
    private final FoxShutterView shutterView;
    private final FoxTVAdView mAdLayout;
    private final SurfaceView playerSurfaceView;
    /**
     * Stays null until onPlayerInitialized, which is why most callers check it before use.
     */
    private VideoMediaPlayerGlue<LeanbackPlayerAdapter> mMediaPlayerGlue;
    private FoxPlayerBaseViewUI.ShowControlsListener showPlayerControlsListener;
    private CountDownTimer previewPassCountDown;
    /**
     * Set in onStop and consumed by the next onResume, which then shows the controls again.
     */
    private boolean stopped = false;
    private View.OnKeyListener liveOnKeyListener;
    private final View backgroundView;
    private LeanbackPlayerAdapter playerAdapter;
    private Context context;
    private StreamMedia streamMedia;
    /**
     * True when the loaded stream came from a restart. showPlaybackControls uses it to choose
     * between the live and restart buttons for live streams.
     */
    private boolean fromRestart;
    private final View playbackView;
    private FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener;
    private View.OnKeyListener onKeyListener;
    private final FoxTVCurtainRiserView curtainRiserView;
    /**
     * The last requested control visibility. It is restored after an ad pod ends and after the
     * first frame renders.
     */
    private boolean shouldShowControls;
    /**
     * isInAdPod is set only when a pod starts outside the ad grace period. isInAd is set on every
     * ad start, even during the grace period. Both are cleared at pod end, and isInAd is also
     * cleared on stop.
     */
    private boolean isInAdPod;
    private boolean isInAd;
    private boolean shouldShowAdSkipButton;
    private boolean shouldEnableEnhancedClosedCaptions;
    private  FoxTVClosedCaptionSettingsView foxTVClosedCaptionSettingsView;
    private FoxTVAdViewUI.OnSkipAdButtonClickedListener mSkipAdListener;
    private FoxTVAdViewUI.OnPlayPauseButtonClickedListener mAdPlayPauseListener;
    /**
     * The Leanback host, not the media glue. It is attached to mMediaPlayerGlue in
     * onMediaPlaybackLoadSuccess.
     */
    private PlaybackGlueHost mGlue;

    public FoxTVPlayer(@NonNull final Context context, @NonNull final Lifecycle lifecycle,
                       @Nullable final FoxVideoAnalyticsListener foxVideoAnalyticsListener,
                       final FoxClientProperties clientProperties,
                       final Interceptor cdnAuthInterceptor,
                       final int mediaLoadRequestTimeout,
                       final int playerWatchdogTimeout,
                       final int playerWatchdogExceptionThreshold,
                       @NonNull final View playbackView,
                       final boolean showTransportControls,
                       final boolean closedCaptioning,
                       final boolean showEnhancedClosedCaptions,
                       @NonNull final SurfaceView surfaceView,
                       @NonNull String userAgent,
                       @Nullable Parcelable resumePlaybackState,
                       VideoSupportFragmentGlueHost mGlue,
                       String adobeTokenString) throws InvalidParameterException {
        super(context, lifecycle, foxVideoAnalyticsListener, clientProperties, cdnAuthInterceptor,
                mediaLoadRequestTimeout, playerWatchdogTimeout, playerWatchdogExceptionThreshold, closedCaptioning, userAgent
                , resumePlaybackState, adobeTokenString);
        this.context = context;
        this.mGlue = mGlue;
        this.playbackView = playbackView;
        this.shouldShowControls = showTransportControls;
        this.playerSurfaceView = surfaceView;
        // playbackView must contain the curtain riser, because the shutter view is looked up
        // inside it; if the curtain is missing, this line throws.
        this.curtainRiserView = playbackView.findViewById(R.id.fox_tv_curtain_riser);
        this.shutterView = curtainRiserView.findViewById(R.id.fox_shutter_view);
        this.mErrorMessage = playbackView.findViewById(R.id.exo_error_message);
        this.mBufferingView = playbackView.findViewById(R.id.exo_buffering);
        this.mAdLayout = playbackView.findViewById(R.id.ad_view);
        this.backgroundView = playbackView.findViewById(R.id.playback_fragment_background);


        // addAsListener only registers when the glue already exists. It is called again at the end
        // of onMediaPlaybackLoadSuccess, once the glue is set up.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            addAsListener();
        }

        this.shouldEnableEnhancedClosedCaptions = showEnhancedClosedCaptions;

        // With enhanced captions, the settings view loads its caption style from shared
        // preferences, and the base setClosedCaptioning call is skipped.
        if (showEnhancedClosedCaptions) {
            foxTVClosedCaptionSettingsView = playbackView.findViewById(R.id.fox_caption_settings_view);
            foxTVClosedCaptionSettingsView.setParent(this, playbackView);
            foxTVClosedCaptionSettingsView.setCaptionStyleSettingsFromSharedPreferences();
        } else {
            setClosedCaptioning(closedCaptioning);
        }
    }
    //endregion


    void setShowAdSkipButton(boolean showAdSkipButton) {
        // Read in onAdStart, so the flag only affects ads that start after it is set.
        this.shouldShowAdSkipButton = showAdSkipButton;
    }

    //region @FoxPlayer Overrides
    private void showFilmStrip(boolean show) {
        // Called before the glue exists, this does nothing.
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.showFilmStrip(show);
        }
    }

    private void startFilmStripFadeTimer() {
        if (mHandler != null) {
            // Removing the pending message first means repeated calls push the fade deadline back
            // by two seconds instead of queuing several fades.
            mHandler.removeMessages(START_FADE_OUT);
            mHandler.sendEmptyMessageDelayed(START_FADE_OUT, FILM_STRIP_TIMER);
        }
    }

    @Override
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return super.getFoxVideoAnalyticsListener();
    }

    @Override
    public void onResume() {
        // Only a resume that follows onStop re-shows the controls; a plain pause and resume leaves
        // them as they were.
        if (stopped) {
            stopped = false;
            showControls(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The player is paused before the base class handles the pause.
        if (getExoPlayer() != null) {
            getExoPlayer().pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Hides the ad layout and resets isInAd, so that after the next resume showControls
        // targets the playback controls rather than the ad overlay.
        stopped = true;
        if (this.mAdLayout != null) {
            this.showAdControls(false);
            mAdLayout.clearAdLayoutText();
            isInAd = false;
        }
        releaseTVPlayer();
        super.onStop();
    }

    @Override
    protected void setShowPreviewPassView(boolean showPreviewPassView) {
        // The glue may not exist yet. onPlayerInitialized applies isPreviewPass() itself when it
        // creates the glue later.
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setUsePreviewPass(showPreviewPassView);
        }
        super.setShowPreviewPassView(showPreviewPassView);
    }

    @Override
    protected void onPlayerInitialized(final FoxExoPlayer exoPlayer) {
        // Subtitles are attached only when the player exposes a text component and the layout has
        // the Leanback subtitle view.
        TextOutput subtitleView = (TextOutput) playbackView.findViewById(R.id.leanback_subtitles);
        Player.TextComponent textComponent = exoPlayer.getTextComponent();
        if (textComponent != null && subtitleView != null) {
            textComponent.addTextOutput(subtitleView);
        }
        // The third argument is the adapter's update period in milliseconds. The context is cast
        // to Activity, so a non-Activity context fails here with a ClassCastException.
        playerAdapter = new LeanbackPlayerAdapter(context, exoPlayer, 16);
        mMediaPlayerGlue = new VideoMediaPlayerGlue<>((Activity) context, playerAdapter, streamMedia, shouldShowControls);

        // The callback is registered only if setShowPlayerControlsListener was called before the
        // player initialized.
        if (showPlayerControlsListener != null) {
            showPlayerControlsListener.setShowControlsCallback(this);
        }

        mMediaPlayerGlue.setUsePreviewPass(isPreviewPass());
        mMediaPlayerGlue.playWhenPrepared();
        // Controls stay hidden until onDispatchFirstFrameRendered shows them.
        showPlaybackControls(false);
        setVideoSurfaceView(playerSurfaceView, playerSurfaceView);
    }

    public void setImageViewFromUrl(Context context, String url, ImageView imageLoadView) {
        if (url != null && imageLoadView != null) {
            // The image is fetched with full disk caching. Both listener methods return false, so
            // Glide still delivers the image or the failure to the target view after logging.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // A null url or view skips the load entirely, without logging.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.w("FoxPlayerView", String.format("%s loading logo image failed to load", url));
                    Log.w("FoxPlayerView", "Glide Load failed", exception);
                    if (exception != null) {
                        exception.logRootCauses("FoxPlayerView");
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("FoxPlayerView", String.format("%s logo image loaded successfully", url));
                    return false;
                }
            }).into(imageLoadView);
        }
    }

    @Override
    protected void clearVideo() {
    }

    @Override
    protected long getCurrentDuration() {
        return super.getCurrentDuration();
    }

    @Override
    protected float getFrameRate() {
        return super.getFrameRate();
    }

    @Override
    protected int getBitRate() {
        return super.getBitRate();
    }

    @Override
    public void onMediaPlaybackLoadSuccess(final @NonNull StreamMedia streamMedia,
                                           final @Nullable StreamTrackingData streamTrackingData,
                                           final @Nullable String eventId,
                                           final @NonNull String videoUrl,
                                           final @Nullable String cdnSessionId,
                                           final @Nullable StreamAds streamAds,
                                           final @Nullable String licenseToken,
                                           final boolean isRestart) {
        super.onMediaPlaybackLoadSuccess(streamMedia, streamTrackingData, eventId, videoUrl, cdnSessionId, streamAds, licenseToken, isRestart);
        // The host is set on every load success. This throws if onPlayerInitialized has not
        // created the glue.
        this.mMediaPlayerGlue.setHost(mGlue);
        // Stored before setUIInformation and read later by showPlaybackControls.
        fromRestart = isRestart;
        FoxTVPlayerUtils.setUIInformation(this.mMediaPlayerGlue, this.curtainRiserView, context, streamMedia, fromRestart, isClosedCaptioning());

        // Listeners stored through addControlSelectedListener and addOnKeyListener are applied
        // only here, so they must be set before the media loads.
        if (onControlSelectedListener != null) {
            this.mMediaPlayerGlue.setOnControlSelectedListener(onControlSelectedListener);
        }

        if (onKeyListener != null) {
            this.mMediaPlayerGlue.addOnKeyListener(onKeyListener);
        }

        // Fast-forward and rewind share the same steps. mInSeek marks a scrub in progress, and
        // scrubStartPosition is the content position of the first proposed step in that scrub.
        FoxMediaPlayerGlueListener.GlueToPlayerListener o = new FoxMediaPlayerGlueListener.GlueToPlayerListener() {
            private boolean mInSeek;
            private long scrubStartPosition;

            @Override
            public void onFastForward(long newPositionProposed) {
                if (getExoPlayer() == null) {
                    return;
                }
                // Only the first step of a scrub records the start; later steps keep it until
                // onPlay ends the seek.
                if (!mInSeek) {
                    scrubStartPosition = calculateContentPosition(newPositionProposed);
                }
                mInSeek = true;
                // Each step updates the shown content position and the film strip preview without
                // seeking the player. The actual seek happens in onPlay.
                updateContentPosition(calculateContentPosition(newPositionProposed));
                updateFilmStrip(mMediaPlayerGlue, getExoPlayer().getDuration(), newPositionProposed);
                showFilmStrip(true);
                if (mMediaPlayerGlue != null && mMediaPlayerGlue.getTimeBar() != null) {
                    mMediaPlayerGlue.getTimeBar().setPosition(newPositionProposed);
                }
            }

            @Override
            public void onRewind(long newPositionProposed) {
                if (getExoPlayer() == null) {
                    return;
                }
                if (!mInSeek) {
                    scrubStartPosition = calculateContentPosition(newPositionProposed);
                }
                mInSeek = true;
                updateContentPosition(calculateContentPosition(newPositionProposed));
                updateFilmStrip(mMediaPlayerGlue, getExoPlayer().getDuration(), newPositionProposed);
                showFilmStrip(true);
                if (mMediaPlayerGlue != null && mMediaPlayerGlue.getTimeBar() != null) {
                    mMediaPlayerGlue.getTimeBar().setPosition(newPositionProposed);
                }
            }

            @Override
            public void onPlay(long newPositionProposed) {
                // A play press that does not follow a scrub does nothing here.
                if (mInSeek) {
                    if (getAds() != null && getAds().getBreaks() != null) {
                        StreamBreak currentAdBreak = FoxTVPlayerUtils.getCurrentAdBreak(newPositionProposed, getAds().getBreaks());
                        long unseenSkippedAdBreakStartTimeInFastForward = FoxTVPlayerUtils.getUnseenSkippedAdBreakStartTimeInFastForward(newPositionProposed, scrubStartPosition, getAds().getBreaks(), getPlayedAdGroups());
                        long unseenSkippedAdBreakStartTimeInRewind = FoxTVPlayerUtils.getUnseenSkippedAdBreakStartTimeInRewind(newPositionProposed, scrubStartPosition, getAds().getBreaks(), getPlayedAdGroups());
                        int adBreakIndex = FoxTVPlayerUtils.getAdBreakIndex(newPositionProposed, getAds().getBreaks());

                        // During the ad grace period, landing inside a break jumps to that break's
                        // end, so no ad plays.
                        if (isAdGracePeriodActive()) {
                            if (currentAdBreak != null) {
                                getPlayerSeek(currentAdBreak.getEndPosition()).run();
                            }
                        } else {
                            // Landed inside an ad break
                            if (currentAdBreak != null) {

                                // If the ad is not played, start playing the ad
                                if (!getPlayedAdGroups()[adBreakIndex]) {
                                    getPlayerSeek(currentAdBreak.getStartPosition()).run();
                                    showPlaybackControls(false);
                                } else {
                                    // If the ad is played, then just skip it
                                    getPlayerSeek(currentAdBreak.getEndPosition()).run();
                                }
                            }
                            else if (unseenSkippedAdBreakStartTimeInFastForward > 0) {
                                getPlayerSeek(unseenSkippedAdBreakStartTimeInFastForward).run();
                            }
                            else if (unseenSkippedAdBreakStartTimeInRewind > 0) {
                                getPlayerSeek(unseenSkippedAdBreakStartTimeInRewind).run();
                            }
                        }
                    }
                    // The content position comes from the proposed position even when an ad seek
                    // was just issued above.
                    long contentPosition = calculateContentPosition(newPositionProposed);

                    updateContentPosition(contentPosition);

                    // The seek start and seek end events are both sent once the scrub is over, and
                    // then the scrub state is reset.
                    dispatchSeekStart(newPositionProposed, scrubStartPosition, streamMedia);
                    dispatchSeekEnd(newPositionProposed, contentPosition, streamMedia);
                    mInSeek = false;
                }
            }
        };
        mMediaPlayerGlue.setPlayerToGlueListener(o);
        // The shutter image is hidden once the scrub handling is installed.
        mMediaPlayerGlue.showShutterImage(false);

        addAsListener();
    }

    @Override
    protected void onUpdateContentPosition(final long contentPosition) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setContentPositionOnUpdate(contentPosition);
        }
    }

    @Override
    protected void onPlayerSeek() {
    }

    @Override
    protected Runnable getPlayerSeek(Long seekPosition) {
        // Nothing happens until run() is called. The seek goes through the glue with playback held
        // off, and afterwards play-when-ready is always set to true, whatever the state was
        // before.
        return () -> {
            // Stop playing while we do a seek operation
            getExoPlayer().setPlayWhenReady(false);

            // Perform a seek operation
            mMediaPlayerGlue.seekTo(seekPosition);

            // Allow playing again after we complete a seek operation
            getExoPlayer().setPlayWhenReady(true);
        };
    }

    @Override
    public void onRestartClicked() {

        // A restart needs both a player and a restart URL. The player is stopped with a reset, and
        // the curtain with key art and shutter covers the screen before the base class reloads the
        // stream.
        if (getExoPlayer() == null || !hasRestartUrl()) {
            return;
        }
        showPlaybackControls(false);
        getExoPlayer().stop(true);
        curtainRiserView.setVisibility(View.VISIBLE);
        curtainRiserView.showKeyArtImage(true, true);
        curtainRiserView.showShutter(true);
        super.onRestartClicked();
    }

    @Override
    public void onGoToLiveClicked(final boolean force) {

        // Covers the screen the same way as a restart. The base class always receives true,
        // whatever force was passed in.
        if (getExoPlayer() == null) {
            return;
        }
        showPlaybackControls(false);
        getExoPlayer().stop(true);
        curtainRiserView.setVisibility(View.VISIBLE);
        curtainRiserView.showKeyArtImage(true, true);
        curtainRiserView.showShutter(true);
        super.onGoToLiveClicked(true);
    }

    @Override
    protected void adPodStartListener(Integer adCount) {
        // A pod that starts during the ad grace period is ignored, so isInAdPod stays false and no
        // ad controls appear. The counter starts at "Ad 1 of n".
        if (!isAdGracePeriodActive()) {
            isInAdPod = true;
            if (mAdLayout != null) {
                this.showPlaybackControls(false);
                this.showAdControls(shouldShowControls);
                mAdLayout.setAdCounterTextView(String.format("Ad %s of %s", 1, adCount));
            }
        }
    }

    @Override
    protected void adPodEndListener() {
        // Clears both ad flags, detaches the ad listeners and hides the overlay, then restores the
        // transport controls to the last requested visibility.
        isInAd = false;
        isInAdPod = false;
        if (mAdLayout != null) {
            this.showAdControls(false);
            mAdLayout.setAdCounterTextView("");
            mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
            mAdLayout.removeSkipAdButtonClickedListener(mSkipAdListener);
        }
        showPlaybackControls(shouldShowControls);
    }

    @Override
    protected void onAdStart(Long mediaPlayerTime, final long contentPlayerTime, StreamBreak currentBreak, final StreamAd currentPod, final Integer currentAd, Integer adCount) {
        isInAd = true;
        if (!isAdGracePeriodActive()) {
            // The ad is resumed if playback was paused when it started.
            if (mMediaPlayerGlue != null && !mMediaPlayerGlue.isPlaying()) {
                mMediaPlayerGlue.play();
            }
            if (mAdLayout != null) {
                // The previous ad's listeners are removed and dropped before new ones are made, so
                // the layout holds at most one of each. The new lambdas capture this ad's pod and
                // content time.
                mAdLayout.removeSkipAdButtonClickedListener(mSkipAdListener);
                mSkipAdListener = null;
                mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
                mAdPlayPauseListener = null;
                mAdLayout.setAdCounterTextView(String.format(Locale.getDefault(), "Ad %s of %s", currentAd, adCount));
                // The skip button needs three things: the flag from setShowAdSkipButton, a
                // non-null pod, and an active pod from adPodStartListener.
                if (currentPod != null && shouldShowAdSkipButton) {
                    if (isInAdPod) {
                        mAdLayout.showSkipAdButton(currentPod.getIsSkippable());
                        mSkipAdListener = () -> {
                            // A skip seeks the adapter to the pod's end, resumes playback and
                            // reports the skip with the content time captured at ad start.
                            mMediaPlayerGlue.getPlayerAdapter().seekTo(currentPod.getEndPosition());
                            getExoPlayer().setPlayWhenReady(true);
                            dispatchAdSkipped(getCurrentPosition(), contentPlayerTime, streamMedia, currentBreak, currentPod);
                        };
                        mAdLayout.addSkipAdButtonClickedListener(mSkipAdListener);
                    }
                }
                // Play/pause toggles on the glue's playing state and updates the overlay's button
                // state to match.
                mAdPlayPauseListener = () -> {
                    if (getPlayerAdapter() != null && mMediaPlayerGlue != null) {
                        if (mMediaPlayerGlue.isPlaying()) {
                            getPlayerAdapter().pause();
                            mAdLayout.pauseClicked();
                        } else {
                            getPlayerAdapter().play();
                            mAdLayout.playClicked();
                        }
                    }
                };
                mAdLayout.addPauseButtonClickedListener(mAdPlayPauseListener);
            }
        }
    }

    @Override
    protected void onGetAdTick(long adDuration, long total, int currentAdSecond) {
        if (mAdLayout != null) {
            // adDuration fills the first field and total fills the zero-padded second one; for
            // example 1 and 5 give "1:05".
            mAdLayout.setAdDurationTextView(String.format(Locale.getDefault(), "%d:%02d", adDuration, total));
        }
    }

    @Override
    protected void onSetAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setAdMarkers(adGroupTimesMs, playedAdGroups);
        }
    }

    @Override
    protected void onProcessVodTimeline(long vodDurationMs) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setContentDuration(vodDurationMs);
        }
    }

    /**
     * Registers this player for restart, go-to-live and closed-caption clicks. It does nothing
     * while the glue is null.
     */
    private void addAsListener() {
        if (mMediaPlayerGlue != null) {
            // Listen for restart clicks
            mMediaPlayerGlue.addRestartClickedListener(this);

            // Listen for go-to-live clicks
            mMediaPlayerGlue.addGoToLiveClickedListener(this);

            // Listen for closed captioning clicks
            mMediaPlayerGlue.addClosedCaptioningClickedListener(this);
        }
    }

    @Override
    protected void play(StreamMedia streamMedia) {
        // The debug view and the debug ad view are both taken from the same view id.
        setDebugView(playbackView.findViewById(R.id.debug_view));
        setDebugAdView(playbackView.findViewById(R.id.debug_view));
        super.play(streamMedia);
    }

    @Override
    protected void onStreamMediaSet(final StreamMedia streamMedia) {
        // The UI info is applied to the glue only; the curtain view is passed as null here.
        this.streamMedia = streamMedia;
        FoxTVPlayerUtils.setUIInformation(this.mMediaPlayerGlue, null, context, streamMedia, fromRestart, isClosedCaptioning());
        if (isPreviewPass()) {
            Log.d("ContentValues", "Preview Pass is enabled");
            StreamTrackingData trackingData = streamMedia.getTrackingData();
            if (trackingData != null) {
                StreamProperties props = trackingData.getProperties();
                if (props != null) {
                    // The expiration is an absolute time in epoch milliseconds, turned into time
                    // remaining. For example, an expiry 90000 ms from now gives a 90-second
                    // countdown with one tick per second.
                    long expirationTime = props.getPreviewPassExpirationTime();
                    if (expirationTime > 0) {
                        expirationTime -= System.currentTimeMillis();

                        // Clean up
                        if (previewPassCountDown != null) {
                            // Any earlier countdown is cancelled, so at most one runs. If the pass
                            // has already expired, no new timer starts.
                            previewPassCountDown.cancel();
                        }

                        // Go!
                        if (expirationTime > 0) {
                            previewPassCountDown = new CountDownTimer(expirationTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    dispatchPreviewPassTick(getCurrentPosition(), millisUntilFinished);
                                    if (mMediaPlayerGlue != null && mMediaPlayerGlue.getTransportRowPresenter() != null) {
                                        FoxPreviewPassView view = mMediaPlayerGlue.getTransportRowPresenter().getPreviewPassView();
                                        if (view != null) {
                                            view.setExpirationTime(millisUntilFinished);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // On expiry the player stops with a reset before the expiry is
                                    // reported.
                                    if (getExoPlayer() != null) {
                                        getExoPlayer().stop(true);
                                    }
                                    cancel();
                                    dispatchPreviewPassExpired(getCurrentPosition());
                                }
                            }.start();
                        }
                    }
                }
            }
        } else {
            Log.d("ContentValues", "Preview Pass is disabled");
        }
    }

    @Override
    public void onClosedCaptioningClicked() {
        // With enhanced captions, the click opens the settings view, hides the controls and moves
        // focus into the view instead of toggling captions in the base class.
        if (shouldEnableEnhancedClosedCaptions) {
            foxTVClosedCaptionSettingsView.setVisibility(View.VISIBLE);
            showControls(false);
            foxTVClosedCaptionSettingsView.setInitialFocus();
        } else {
            super.onClosedCaptioningClicked();
        }
    }

    @Override
    protected void addEventListener(EventListener eventListener) {
        super.addEventListener(eventListener);
    }

    @Override
    protected void removeEventListener(EventListener eventListener) {
        super.removeEventListener(eventListener);
    }

    @Override
    protected void setFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        super.setFullScreenClickedListener(fullScreenClickedListener);
    }

    protected void setShowPlayerControlsListener(FoxPlayerBaseViewUI.ShowControlsListener showControlsListener) {
        // The callback is registered only in onPlayerInitialized, so this must be called before
        // the player initializes.
        this.showPlayerControlsListener = showControlsListener;
    }

    @Override
    public void preparePlayback() {
        super.preparePlayback();
    }

    @Override
    protected void onPlaybackLoadingListener() {
        // While loading, the shutter fades in over one second and stream info goes to the curtain
        // only.
        if (shutterView == null) { return; }
        fadeInShutterImage(1000);
        FoxTVPlayerUtils.setUIInformation(null, this.curtainRiserView, context, streamMedia, fromRestart, isClosedCaptioning());
    }

    @Override
    protected void onDispatchFirstFrameRendered() {
        // The first rendered frame removes the curtain. Controls are shown only outside an ad pod,
        // which otherwise keeps the ad overlay in charge.
        this.curtainRiserView.showKeyArtImage(false, true);
        this.curtainRiserView.setVisibility(View.GONE);
        if (!isInAdPod) {
            showPlaybackControls(shouldShowControls);
        }
    }

    public void fadeInShutterImage(long duration) {
        curtainRiserView.fadeInShutter(duration);
    }

    public void fadeOutShutterImage(long duration) {
        curtainRiserView.fadeOutShutter(duration, false);
    }

    @Override
    protected void onReleasePlayer() {
        // The countdown is cancelled and dropped so no tick or expiry fires after release. The
        // glue is released but its reference is kept.
        if (previewPassCountDown != null) {
            previewPassCountDown.cancel();
            previewPassCountDown = null;
        }
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.releaseGlue();
        }
    }

    @Override
    protected void showMpaaRatings(@Nullable StreamMedia streamMedia) {
        if (streamMedia != null) {
            mMediaPlayerGlue.displayMpaaRatingView(streamMedia.getMpaaRating(), streamMedia.getMpaaRatingReason());
        }
    }

    @Override
    protected void onPlayerErrorListener() {
        // On error, both the shutter and the key art are hidden.
        this.curtainRiserView.showShutter(false);
        this.curtainRiserView.showKeyArtImage(false, true);
    }

    @Override
    protected void showRestart(boolean showRestart) {
        mMediaPlayerGlue.showRestartButton(showRestart);
    }

    @Override
    protected void showLive(boolean showLive) {
        mMediaPlayerGlue.showLiveButton(showLive);
    }


    @Override
    protected void onToggleAudioOnlySwitch(boolean enable) {
    }

    @Override
    protected void setKeepScreenOn(boolean keepScreenOn) {
        // The keep-screen-on flag is applied through the video surface view.
        if (playerSurfaceView != null) {
            playerSurfaceView.setKeepScreenOn(keepScreenOn);
        }
    }

    @Override
    protected void onMediaPeriodCreatedListener() {
        // Live streams fade the shutter out over one second, and other media types over two
        // seconds.
        long duration = streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) ? 1000 : 2000;
        if (shutterView == null) { return; }
        fadeOutShutterImage(duration);
    }

    @Override
    protected void showClosedCaptionsButton(boolean show) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setShowClosedCaptioningButton(show);
        }
    }
    //endregion

    //region @ControlsCallback Overrides

    @Override
    protected void showBuffering(boolean show) {
        if (mBufferingView != null) {
            // Visibility switches between VISIBLE and GONE, so the hidden view takes no layout
            // space.
            mBufferingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setCustomErrorMessage(String message) {
        if (mErrorMessage != null) {
            // The message view is made visible as well as filled, and nothing in this class hides
            // it again.
            mErrorMessage.setVisibility(View.VISIBLE);
            mErrorMessage.setText(message);
        }
    }

    protected void setLiveOnKeyListener(@Nullable View.OnKeyListener onKeyListener) {
        this.liveOnKeyListener = onKeyListener;
    }

    @Override
    public void reloadUI(boolean hideControls) {
        ((Activity) context).runOnUiThread(() -> showControls(hideControls));
    }

    public void addControlSelectedListener(FoxControlBarPresenter.OnControlSelectedListener listener) {
        // Holds a single listener; a later call replaces it. It takes effect at the next
        // onMediaPlaybackLoadSuccess.
        this.onControlSelectedListener = listener;
    }

    public void addOnKeyListener(View.OnKeyListener listener) {
        // Holds a single listener; a later call replaces it. It is added to the glue at the next
        // onMediaPlaybackLoadSuccess.
        this.onKeyListener = listener;
    }

    public LeanbackPlayerAdapter getPlayerAdapter() {
        return playerAdapter;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Visibility changes reach the base class only while controls are wanted.
        if (shouldShowControls) {
            super.onVisibilityChange(visibility);
        }
    }

    @Override
    public void showControls(boolean show) {
        // The request is recorded first, so restores after ads and after the first frame follow
        // it. During an ad it drives the ad overlay instead of the transport controls.
        shouldShowControls = show;
        if (!isInAd) {
            showPlaybackControls(show);
        } else {
            showAdControls(show);
        }
    }

    public void showPlaybackControls(boolean show) {
        // The background follows control visibility, and ad controls are always hidden here. For
        // live streams, the live button shows after a restart, and the restart button shows only
        // when the stream was not restarted and a restart URL exists.
        this.backgroundView.setVisibility(show ? View.VISIBLE : View.GONE);

        this.showAdControls(false);

        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.showControls(show);
            if (this.streamMedia != null && this.streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                this.mMediaPlayerGlue.showLiveButton(fromRestart);
                this.mMediaPlayerGlue.showRestartButton(!fromRestart && hasRestartUrl());
            }
        }
    }

    public void showAdControls(boolean show) {
        if (mAdLayout != null) {
            // Hiding removes the pause listener and clears focus. Showing re-adds whichever
            // listener onAdStart last created, which may be null.
            if (!show) {
                mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
                mAdLayout.clearFocus();
            } else {
                mAdLayout.addPauseButtonClickedListener(mAdPlayPauseListener);
            }
            mAdLayout.setVisibility(show ? View.VISIBLE : View.GONE);

            mAdLayout.showAdLayout(show);
        }
    }
    //endregion
}
