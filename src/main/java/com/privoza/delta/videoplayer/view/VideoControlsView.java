/*
 * Draws the on-screen playback controls (play/pause, 15-second skip buttons, seek bar with
 * thumbnail preview, captions, fullscreen and live-stream widgets) over a player and turns each
 * tap or drag into calls on the registered VideoControlsEventListener set. Player state flows back
 * in through onPlayerStateUpdated, setDuration, setProgress and setBufferedProgress, and the
 * latest values are cached in fields so init can replay them after a configuration change
 * re-inflates the layout. An optional AdHandler converts between stream time and content time and
 * redirects seeks that land in ads. Visibility is timed: each touch shows the controls and
 * reschedules hideAction, which only runs once the view has been marked active with
 * setActive(true).
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.exoplayer2.C;
import com.privoza.delta.commonuilib.formatter.TimeFormatter;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.videoplayer.AdHandler;
import com.privoza.delta.videoplayer.R;
import com.privoza.delta.videoplayer.VideoController;
import com.privoza.delta.videoplayer.VideoControlsEventListener;
import com.privoza.delta.videoplayer.model.ScrubberThumbnailSet;
import com.privoza.delta.videoplayer.utilities.TransparentPixelStripTransform;
import com.privoza.delta.videoplayer.view.behavior.LiveControls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Displays video playback controls.
 */
public class VideoControlsView extends ConstraintLayout implements VideoController {

    /**
     * Callback for thumbnail scrubbing: progress changes are reported only for user moves while a
     * ScrubberThumbnailSet is set, and the stop callback fires only in that case too.
     */
    public interface OnThumbnailScrubbingListener {
        void onThumbnailScrubbingProgressChanged();
        void onThumbnailScrubbingStopped();
    }

    public static final int ANIMATION_DURATION = 500;
    public static final int DURATION_PLAY_PAUSE_ANIMATION = 200;
    public static final int DEFAULT_SHOW_DURATION_MS = 5000;
    /**
     * Maximum value of the seek bar; positions in milliseconds are mapped onto the range 0..1000
     * by the seek bar's own conversion methods.
     */
    public static final int PROGRESS_BAR_MAX = 1000;

    /**
     * A copy-on-write set, so a listener may add or remove listeners while a dispatch loop is
     * iterating, and the same listener is stored only once.
     */
    private CopyOnWriteArraySet<VideoControlsEventListener> eventListeners;

    private TextView textHint;
    private TextView textProgress;
    private TextView textDuration;
    private CustomSeekBar seekProgress;
    private ImageView playPauseButton;
    private ImageView fastForwardButton;
    private ImageView rewindButton;
    private ImageView fullscreenButton;
    private ImageView captionsButton;
    private View scrubberMetadataLayout;
    private ImageView scrubberImageView;
    private TextView scrubberTextView;
    private ScrubberThumbnailSet scrubberThumbs;
    private FastOutSlowInInterpolator interpolator;

    /**
     * Optional; every use checks it for null first.
     */
    @Nullable
    private OnThumbnailScrubbingListener onThumbnailScrubbingListener;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, setProgress leaves the
     * seek bar and progress text alone so playback updates don't fight the user's thumb.
     */
    private boolean dragging;
    /**
     * How long the controls stay up before hideAction fires; a value of zero or less turns
     * auto-hide off, and show(animate, duration) overwrites it.
     */
    private int showDurationMs = DEFAULT_SHOW_DURATION_MS;
    /**
     * Wall-clock time of the last tap or drag, read by isBeingTouched to hold off auto-hide for
     * 500 ms.
     */
    private long lastTouchEvent;
    /**
     * Raw progress as passed to setProgress (stream time, before any ad correction); the skip
     * buttons compute their targets from it.
     */
    private long latestProgress;
    /**
     * Content duration after ad correction; C.TIME_UNSET is negative, so until setDuration runs
     * the seek bar length is not set and fast forward stays disabled.
     */
    private long videoDuration = C.TIME_UNSET;
    private boolean captionsEnabled;
    /**
     * Cached player and captions values so init can push them into freshly inflated views.
     */
    private boolean shouldShowCaptions = true;
    private boolean isLive = false;
    private int state;
    private int previousState;
    private boolean playWhenReady;
    /**
     * Set by setActive; show does nothing while this is false.
     */
    private boolean isThisControlActive;
    private TextView liveTextView;
    private ImageView ffToLiveButton;
    private ImageView restartLiveButton;
    private Bitmap mReuseableBitmap = null;
    private ImageView liveNetworkLogo;
    private Bitmap liveNetworkLogoBitmap;
    /**
     * Held in a field because Picasso references targets weakly; without it the load could be
     * dropped before the logo arrives.
     */
    private Target liveNetworkLogoTarget;
    private AdHandler mAdHandler;
    private TextView castStreamText;
    private LiveControls liveControls;
    /**
     * Read from a feature flag in init; gates the restart button in setLive.
     */
    private boolean liveRestartEnabled = false;
    /**
     * Once set by disableScrubbing, setRewindEnabled and setFastForwardEnabled return at once, and
     * onConfigurationChanged re-applies it.
     */
    private boolean scrubbingDisabled;

    /**
     * Returns the live set, not a copy; every dispatch loop in this class iterates it.
     */
    public Set<VideoControlsEventListener> getEventListeners() {
        return eventListeners;
    }

    /**
     * Each button handler first records the touch, which also shows the controls and restarts the
     * hide timer, then notifies every listener.
     */
    private void onFullscreenClicked(View view) {
        updateLastTouchEvent();

        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onFullscreenPressed();
        }
    }

    /**
     * Thin wrappers so the public onFFToLiveClicked and onRestartLiveClicked can also be called
     * without a View.
     */
    private void onFFToLiveImageClicked(View view) {
        onFFToLiveClicked();
    }

    private void onRestartLiveImageClicked(View view) {
        onRestartLiveClicked();
    }

    private void onCaptionsClicked(View view) {
        updateLastTouchEvent();

        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onCaptionsPressed();
        }
    }

    private void onPlayPauseClicked(View view) {
        updateLastTouchEvent();

        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onPlayPausePressed();
        }
    }

    private void onCastStreamPressed(View view) {
        updateLastTouchEvent();

        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onCastStreamPressed();
        }
    }

    /**
     * Skips 15 seconds ahead of the last reported progress; for example at 60000 ms the target is
     * 75000 ms.
     */
    private void onFastForwardClicked(View view) {
        updateLastTouchEvent();
        long seekDestination = latestProgress + 15000;
        if (mAdHandler != null) {
            // The ad handler may move the target, or return -1; in that case -1 itself is what
            // listeners receive.
            seekDestination = mAdHandler.checkIfSeekIntoAd(latestProgress + 15000, false);
        }
        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onFastForwardPressed(seekDestination);
        }
        if (mAdHandler != null) {
            // When the handler returned -1, the uncorrected target is used as the point after
            // which ads are re-enabled.
            if (seekDestination == -1) {
                mAdHandler.reEnableTrueXAdsAfterTime(latestProgress + 15000);
            } else {
                mAdHandler.reEnableTrueXAdsAfterTime(seekDestination);
            }
        }
    }

    /**
     * Skips 15 seconds back; for example at 100000 ms the raw target is 85000 ms.
     */
    private void onRewindClicked(View view) {
        updateLastTouchEvent();
        long seekDestination = latestProgress - 15000;
        if (mAdHandler != null) {
            // A -1 from the handler is forwarded to listeners as is; any other result replaces the
            // raw target.
            long correctedSeekDestination = mAdHandler.checkIfSeekIntoAd(latestProgress - 15000, false);
            if (correctedSeekDestination == -1) {
                seekDestination = correctedSeekDestination;
            } else {
                // If the handler moved the target, a further 15 seconds is taken off the corrected
                // value: a correction from 85000 to 80000 becomes 65000.
                if (seekDestination != correctedSeekDestination) {
                    correctedSeekDestination -= 15000;
                }
                seekDestination = correctedSeekDestination;
            }
        }
        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onRewindPressed(seekDestination);
        }
        if (mAdHandler != null) {
            if (seekDestination == -1) {
                mAdHandler.reEnableTrueXAdsAfterTime(latestProgress - 15000);
            } else {
                mAdHandler.reEnableTrueXAdsAfterTime(seekDestination);
            }
        }
    }

    public VideoControlsView(Context context) {
        this(context, null);
    }

    public VideoControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so every instance has its listener set and inflated views
     * before any setter can be called.
     */
    public VideoControlsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before init so the set exists before any method that iterates or adds to it.
        eventListeners = new CopyOnWriteArraySet<>();

        init(context);
    }

    public void setOnThumbnailScrubbingListener(@Nullable OnThumbnailScrubbingListener onThumbnailScrubbingListener) {
        this.onThumbnailScrubbingListener = onThumbnailScrubbingListener;
    }

    /**
     * Runs both at construction and on each configuration change; it rebuilds the view tree and
     * replays the cached state into the new views, so any field a setter stores must also be
     * re-applied here or in onConfigurationChanged.
     */
    private void init(Context context) {
        // Drops the previously inflated layout so re-inflating doesn't stack a second copy of the
        // controls.
        this.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.video_controls, this);
        requestLayout();
        invalidate();
        bindViews();
        // Feature flag is read before the state replay below, because setLive later depends on it.
        liveRestartEnabled = CMSComponentKt.getCmsComponent(context).getFeatureFlagReader()
                .isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_RESTART_CTA);

        // The seek bar range must be set before setProgress below converts a position into a bar
        // value.
        seekProgress.setMax(PROGRESS_BAR_MAX);
        // Replays the cached player state; at construction this is state 0 with playWhenReady
        // false, which falls into the play-icon branch.
        onPlayerStateUpdated(playWhenReady, previousState, state);
        textDuration.setText(TimeFormatter.millisToTimeString(videoDuration));
        // Only a known, positive duration sets the bar length; C.TIME_UNSET and zero skip it.
        if (videoDuration > 0) {
            seekProgress.setVideoLength(videoDuration);
        }
        // Restores the bar position and re-evaluates the skip buttons; at construction progress 0
        // leaves rewind disabled and, with no duration, fast forward disabled.
        setProgress(latestProgress);
        showClosedCaptionsControls(shouldShowCaptions);
        setCaptionsEnabled(captionsEnabled);
        seekProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekProgress.getProgressDrawable().clearColorFilter();
        seekProgress.getThumb().setTintList(null);
        // Picks the fullscreen icon from the current orientation, since the new views start from
        // the layout default.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_close);
        } else {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_open);
        }

        // Re-applies a logo already loaded by setLiveLogo so a rotation doesn't trigger a second
        // download.
        if (isLive && liveNetworkLogoBitmap != null) {
            liveNetworkLogo.setVisibility(View.VISIBLE);
            liveNetworkLogo.setImageBitmap(liveNetworkLogoBitmap);
        }
    }

    /**
     * Looks up every child view from the inflated layout and wires click handlers; it must run
     * after inflation in init and before any setter touches these fields.
     */
    private void bindViews() {
        textHint = (TextView) findViewById(R.id.text_hint);
        textProgress = (TextView) findViewById(R.id.text_progress);
        textDuration = (TextView) findViewById(R.id.text_duration);
        seekProgress = (CustomSeekBar) findViewById(R.id.seek_progress);
        playPauseButton = (ImageView) findViewById(R.id.player_image_playpause_button);
        playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        fastForwardButton = (ImageView) findViewById(R.id.image_fastforward_button);
        fastForwardButton.setOnClickListener(this::onFastForwardClicked);
        rewindButton = (ImageView) findViewById(R.id.image_rewind_button);
        rewindButton.setOnClickListener(this::onRewindClicked);
        fullscreenButton = (ImageView) findViewById(R.id.image_full_screen);
        fullscreenButton.setOnClickListener(this::onFullscreenClicked);
        captionsButton = (ImageView) findViewById(R.id.image_captions);
        captionsButton.setOnClickListener(this::onCaptionsClicked);
        scrubberMetadataLayout = findViewById(R.id.scrubber_metadata_layout);
        scrubberImageView = (ImageView) findViewById(R.id.scrubber_image_view);
        scrubberTextView = (TextView) findViewById(R.id.scrubber_progress_text_view);
        liveNetworkLogo = (ImageView) findViewById(R.id.player_image_affiliate);
        liveTextView = (TextView) findViewById(R.id.text_live);
        ffToLiveButton = (ImageView) findViewById(R.id.player_image_ff_to_live);
        ffToLiveButton.setOnClickListener(this::onFFToLiveImageClicked);
        restartLiveButton = (ImageView) findViewById(R.id.player_image_restart_live);
        restartLiveButton.setOnClickListener(this::onRestartLiveImageClicked);
        castStreamText = (TextView) findViewById(R.id.cast_stream_text);
        castStreamText.setOnClickListener(this::onCastStreamPressed);
    }

    /**
     * Bridges the seek bar to the listeners: start shows the preview box, user moves update its
     * text, position and thumbnail, and stop issues the final seek.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags matter; programmatic setProgress calls also land here with fromUser
            // false.
            if (fromUser) {
                updateLastTouchEvent();
                // Scrubbing only enabled if thumbnails exist
                if (scrubberThumbs != null) {
                    // Converts the bar value back to milliseconds for the preview text and
                    // thumbnail lookup.
                    long position = getPositionInMs(progress);
                    String timeString = TimeFormatter.millisToTimeString(position);
                    scrubberTextView.setText(timeString);

                    float scrubLocation;
                    // Centres the preview box over the thumb: thumb left edge plus the bar's X,
                    // minus half the box width. With thumb left 300, bar X 40 and box width 200,
                    // the box goes to 240.
                    scrubLocation = (seekBar.getThumb().getBounds().left + seekBar.getX()) - (scrubberMetadataLayout.getWidth() >> 1);
                    // Keeps the box inside the root view; with root width 1080 and box width 200
                    // the largest X is 880.
                    if(scrubLocation >= getRootView().getWidth() - scrubberMetadataLayout.getWidth()) {
                        scrubLocation = getRootView().getWidth() - scrubberMetadataLayout.getWidth();
                    }
                    // The lower clamp runs last, so a box wider than the root is pinned to 0.
                    if (scrubLocation <= 0){
                        scrubLocation = 0;
                    }
                    scrubberMetadataLayout.setX(scrubLocation);

                    // Try to load the thumbnail nearest to the seekbar's current location
                    Bitmap bitmap = scrubberThumbs.getThumbnailBitmap((int) (position / 1000), mReuseableBitmap);
                    // The lookup used whole seconds (position / 1000), so 83500 ms asks for
                    // thumbnail 83; a null result hides the image instead of showing a stale one.
                    if (bitmap != null) {
                        scrubberImageView.setImageBitmap(bitmap);
                        scrubberImageView.setVisibility(VISIBLE);
                    } else {
                        scrubberImageView.setVisibility(GONE);
                    }
                    if (onThumbnailScrubbingListener != null) {
                        onThumbnailScrubbingListener.onThumbnailScrubbingProgressChanged();
                    }
                    // While a thumbnail is showing, play/pause is hidden and skip buttons
                    // disabled; setRewindEnabled and setFastForwardEnabled then refuse to
                    // re-enable until the image is hidden.
                    hidePlayPauseButton();
                    setRewindEnabled(false);
                    setFastForwardEnabled(false);
                } else {
                    scrubberImageView.setVisibility(GONE);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Setting dragging first stops setProgress from moving the thumb under the user's
            // finger.
            dragging = true;
            updateLastTouchEvent();

            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onBeginDrag();
            }

            // Resets alpha to 0 at animation start so the box fades in from transparent even if it
            // was mid fade-out.
            scrubberMetadataLayout.animate().withStartAction(() -> {
                scrubberMetadataLayout.setVisibility(VISIBLE);
                scrubberMetadataLayout.setAlpha(0);
            }).alpha(1).start();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Cleared before the seek so progress updates resume moving the bar.
            dragging = false;
            int progress = seekBar.getProgress();
            long position = getPositionInMs(progress);
            // Without an ad handler this stays equal to position, so listeners get a plain seek.
            long correctedPosition = position;
            if(mAdHandler != null) {
                // The bar position is in content time; it is converted to stream time before
                // checking for ads.
                position = mAdHandler.getStreamTime(position);
                // A -1 result means the seek needs no redirect, so the requested position is kept.
                long correctedSeekPosition = mAdHandler.checkIfSeekIntoAd(position, true);
                if (correctedSeekPosition == -1) {
                    correctedSeekPosition = position;
                }
                correctedPosition = correctedSeekPosition;
            }
            // Each listener gets onEndDrag, then, if the seek was redirected into an ad, the
            // original target to jump to once that ad ends, then the seek itself.
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onEndDrag();
                if (correctedPosition != position) {
                    listener.setTimeToSeekAfterNextAdFinishes(position);
                }
                listener.onSeekRequested(correctedPosition, true);
            }
            // Ads are re-enabled from the position actually sought to, not the one dragged to.
            if (mAdHandler != null) {
                mAdHandler.reEnableTrueXAdsAfterTime(correctedPosition);
            }
            // Fades the preview box out and only then sets it GONE, so isScrubberThumbsVisible
            // stays true until the fade ends.
            scrubberMetadataLayout.animate().withEndAction(() -> scrubberMetadataLayout.setVisibility(GONE)).alpha(0).start();
            if(onThumbnailScrubbingListener != null && scrubberThumbs != null) {
                onThumbnailScrubbingListener.onThumbnailScrubbingStopped();
            }
        }
    };

    /**
     * Caches the three values for init, then picks the play/pause look: hidden while buffering,
     * pause icon when ready and playing, play icon in every other state.
     */
    @Override
    public void onPlayerStateUpdated(boolean playWhenReady, int previousState, int state) {
        this.playWhenReady = playWhenReady;
        this.previousState = previousState;
        this.state = state;
        // 2 = buffering, 3 = ready
        if (state == 2) {
            hidePlayPauseButton();
        } else if (state == 3 && playWhenReady) {
            // showPlayPauseButton returns early for live streams, so the icon may change while the
            // button stays hidden.
            showPlayPauseButton();
            playPauseButton.setImageResource(R.drawable.player_vector_ic_pause);
            playPauseButton.setContentDescription(getContext().getString(R.string.player_desc_pause));
        } else {
            showPlayPauseButton();
            playPauseButton.setImageResource(R.drawable.player_vector_ic_play);
            playPauseButton.setContentDescription(getContext().getString(R.string.player_desc_play));
        }
    }

    /**
     * Does nothing for live streams, which keeps play/pause hidden after setLive.
     */
    private void showPlayPauseButton() {
        if (isLive) {
            return;
        }
        playPauseButton.setEnabled(true);
        // This is where the shared interpolator is created; the other animations reuse the same
        // field.
        interpolator = new FastOutSlowInInterpolator();
        playPauseButton.animate().alpha(1).setInterpolator(interpolator).setDuration(DURATION_PLAY_PAUSE_ANIMATION).start();
    }

    /**
     * Disables as well as fades, so a transparent button can't take taps.
     */
    private void hidePlayPauseButton() {
        playPauseButton.setEnabled(false);
        playPauseButton.animate().alpha(0).setInterpolator(interpolator).setDuration(DURATION_PLAY_PAUSE_ANIMATION).start();
    }

    /**
     * Public so the same action can be started from outside the view; like the buttons, it counts
     * as a touch.
     */
    public void onFFToLiveClicked() {
        updateLastTouchEvent();

        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onFFToLivePressed();
        }
    }

    public void onRestartLiveClicked() {
        updateLastTouchEvent();

        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onRestartLivePressed();
        }
    }

    /**
     * Makes the text visible first, then fades it to full opacity.
     */
    public void showCastStreamText() {
        castStreamText.setVisibility(View.VISIBLE);
        castStreamText.animate().setDuration(DURATION_PLAY_PAUSE_ANIMATION).setInterpolator(interpolator).alpha(1).start();
    }

    @Override
    public boolean isFastForwardEnabled() {
        return fastForwardButton.isEnabled();
    }

    @Override
    public boolean isRewindEnabled() {
        return rewindButton.isEnabled();
    }

    @Override
    public boolean isSeekEnabled() {
        return seekProgress.isEnabled();
    }

    /**
     * Refuses to enable fast forward on live streams or while the thumbnail preview is up, and
     * ignores every call once scrubbing is disabled; disabling is otherwise always allowed.
     */
    @Override
    public void setFastForwardEnabled(boolean enabled) {
        if ((isLive && enabled) || scrubbingDisabled) {return;}
        if(isScrubberThumbsVisible() && enabled) {
            return;
        }
        fastForwardButton.setEnabled(enabled);
        float enabledAlpha = 0f;
        if (enabled) {
            enabledAlpha = 1;
        }
        // Animates only if the alpha isn't already at its target (0 or 1), so repeated progress
        // updates don't restart the fade; mid-fade alpha differs and does restart it.
        if (enabledAlpha != fastForwardButton.getAlpha()) {
            fastForwardButton.animate().setDuration(DURATION_PLAY_PAUSE_ANIMATION).setInterpolator(interpolator).alpha(enabledAlpha).start();
        }
    }

    /**
     * Same rules as setFastForwardEnabled, applied to the rewind button.
     */
    @Override
    public void setRewindEnabled(boolean enabled) {
        if ((isLive && enabled) || scrubbingDisabled) {return;}
        if (isScrubberThumbsVisible() && enabled) {
            return;
        }
        rewindButton.setEnabled(enabled);
        float enabledAlpha = 0f;
        if (enabled) {
            enabledAlpha = 1;
        }
        if (enabledAlpha != rewindButton.getAlpha()) {
            rewindButton.animate().setDuration(DURATION_PLAY_PAUSE_ANIMATION).setInterpolator(interpolator).alpha(enabledAlpha).start();
        }
    }

    /**
     * True only when both the preview box and its thumbnail image are visible; a box without an
     * image doesn't block the skip buttons.
     */
    private boolean isScrubberThumbsVisible() {
        return scrubberMetadataLayout.getVisibility() == VISIBLE && scrubberImageView.getVisibility() == VISIBLE;
    }

    @Override
    public void setSeekEnabled(boolean enabled) {
        seekProgress.setEnabled(enabled);
    }

    /**
     * The handler must be non-null, as its ad break positions are read at once to place markers on
     * the seek bar.
     */
    public void setAdHandler(AdHandler adHandler) {
        mAdHandler = adHandler;
        seekProgress.setAdPositions(adHandler.getAdBreakPositions());
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    /**
     * Counts as touched while dragging or for 500 ms after the last tap; hide uses this to
     * postpone auto-hide.
     */
    @Override
    public boolean isBeingTouched() {
        return dragging || (System.currentTimeMillis() - lastTouchEvent < 500);
    }

    /**
     * Hiding goes through the non-forced path, so it is postponed if the user is touching the
     * controls.
     */
    @Override
    public void setControlsVisible(boolean visible, boolean animate) {
        if (visible) {
            show(animate);
        } else {
            hide(animate);
        }
    }

    /**
     * The flag is set first so the skip-button setters ignore every later call; buttons go GONE
     * while progress widgets go INVISIBLE and keep their layout space.
     */
    public void disableScrubbing() {
        scrubbingDisabled = true;
        setControlsRewindNFastForwardVisible(false, false);
        textDuration.setVisibility(INVISIBLE);
        textProgress.setVisibility(INVISIBLE);
        seekProgress.setVisibility(INVISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons don't take layout space.
     */
    @Override
    public void setControlsRewindNFastForwardVisible(boolean rewindVisible, boolean forwardVisible) {
        rewindButton.setVisibility(rewindVisible ? VISIBLE : GONE);
        fastForwardButton.setVisibility(forwardVisible ? VISIBLE : GONE);
    }

    @Override
    public boolean getControlsVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A null set turns off thumbnail scrubbing in onProgressChanged.
     */
    public void setScrubberThumbs(ScrubberThumbnailSet scrubberThumbs) {
        this.scrubberThumbs = scrubberThumbs;
    }

    /**
     * Stores the content duration: with an ad handler the stream duration is reduced to content
     * time before display.
     */
    @Override
    public void setDuration(long videoDuration) {
        this.videoDuration = videoDuration;
        if (mAdHandler != null) {
            this.videoDuration = mAdHandler.getContentDurationForEntireStream(videoDuration);
        }
        textDuration.setText(TimeFormatter.millisToTimeString(this.videoDuration));
        // Unknown or zero durations leave the bar length as it was.
        if (this.videoDuration > 0) {
            seekProgress.setVideoLength(this.videoDuration);
        }
    }

    /**
     * Stores raw progress for the skip buttons, then updates the bar and text only when not
     * dragging.
     */
    @Override
    public void setProgress(long progress) {
        latestProgress = progress;
        long progressCorrected;
        // The text shows content time, clamped at 0 if the ad conversion gives a negative value;
        // the skip buttons are updated even while dragging.
        if (!dragging) {
            seekProgress.setProgress(progressBarValue(progress));
            progressCorrected = progress;
            if (mAdHandler != null) {
                progressCorrected = mAdHandler.getContentTime(progress);
            }
            if(progressCorrected < 0) {
                progressCorrected = 0;
            }
            textProgress.setText(TimeFormatter.millisToTimeString(progressCorrected));
        }
        updateControlsState(progress);
    }

    /**
     * Both conversions are done by the seek bar, which takes ad breaks into account when given the
     * handler.
     */
    private int progressBarValue(long position) {
        return seekProgress.getProgressBarValue(position, mAdHandler);
    }

    private long getPositionInMs(int position) {
        return seekProgress.getPositionInMs(position);
    }

    /**
     * Rewind needs more than 15 s of content behind; fast forward needs a known duration and more
     * than 15 s left. With duration 600000 and content time 590000, only 10000 remain, so fast
     * forward is disabled.
     */
    private void updateControlsState(long progress) {
        if (mAdHandler != null) {
            progress = mAdHandler.getContentTime(progress);
        }
        setRewindEnabled(progress > 15000);
        setFastForwardEnabled(videoDuration > 0 && videoDuration - progress > 15000);
    }

    /**
     * Any interaction shows the controls immediately, which also reschedules the auto-hide timer.
     */
    private void updateLastTouchEvent() {
        lastTouchEvent = System.currentTimeMillis();
        show(false);
    }

    /**
     * Posted by hideDeferred; as a non-forced hide it reschedules itself while the user is still
     * touching.
     */
    private final Runnable hideAction = () -> hide(true);

    public void setShowDurationMs(int showDurationMs) {
        this.showDurationMs = showDurationMs;
    }

    /**
     * Uses the current show duration, which a prior show(animate, duration) may have changed.
     */
    void show(boolean animate) {
        show(animate, showDurationMs);
    }

    /**
     * No-op until setActive(true). The given duration is stored, so it applies to later show calls
     * as well; 0 turns auto-hide off.
     */
    void show(boolean animate, int duration) {
        if(!isThisControlActive){
            return;
        }
        if (animate) {
            // Starts from alpha 0 and sets VISIBLE in the start action, so the fade always begins
            // transparent.
            animate().withStartAction(() -> {
                setVisibility(VISIBLE);
                setAlpha(0);
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationBegin(true);
                }
            }).alpha(1).setInterpolator(interpolator).setDuration(ANIMATION_DURATION).withEndAction(() -> {
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationEnd(true);
                }
                // The hide timer starts only after the fade-in ends, so controls stay up for the
                // full duration once fully shown.
                showDurationMs = duration;
                hideDeferred();
            }).start();
        } else {
            // Without animation both begin and end callbacks fire back to back for each listener,
            // so listeners see the same pair of events either way.
            setVisibility(VISIBLE);
            setAlpha(1);
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onControlsAnimationBegin(true);
                listener.onControlsAnimationEnd(true);
            }
            showDurationMs = duration;
            hideDeferred();
        }
    }

    /**
     * Unless forced, a hide requested during a touch is turned into a new deferred hide instead.
     */
    public void hide(boolean animate, boolean force) {
        if (!force && isBeingTouched()) {
            hideDeferred();
            return;
        }
        // The view is set GONE only after the fade ends, so it stays visible until fully
        // transparent.
        if (animate) {
            animate().withStartAction(() -> {
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationBegin(false);
                }
            }).alpha(0).setDuration(ANIMATION_DURATION).setInterpolator(interpolator).withEndAction(() -> {
                setVisibility(GONE);
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationEnd(false);
                }
            }).start();
        } else {
            setVisibility(GONE);
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onControlsAnimationBegin(false);
                listener.onControlsAnimationEnd(false);
            }
        }
        // Cancels any pending auto-hide in both branches, so an explicit hide isn't followed by a
        // stray one.
        removeCallbacks(hideAction);
    }

    public void hide(boolean animate) {
        hide(animate, false);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void callHideDeferred() {
        hideDeferred();
    }

    /**
     * Removing before posting keeps at most one pending hideAction; a show duration of zero or
     * less leaves nothing scheduled.
     */
    private void hideDeferred() {
        removeCallbacks(hideAction);
        if (showDurationMs > 0) {
            postDelayed(hideAction, showDurationMs);
        }
    }

    /**
     * Null is ignored; adding a listener already present has no effect.
     */
    @Override
    public void addEventListener(VideoControlsEventListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    @Override
    public void removeEventListener(VideoControlsEventListener listener) {
        if (listener != null) {
            eventListeners.remove(listener);
        }
    }

    /**
     * Buffered progress goes through the same ad-aware conversion as the main progress.
     */
    @Override
    public void setBufferedProgress(long bufferProgress) {
        seekProgress.setSecondaryProgress(progressBarValue(bufferProgress));
    }

    /**
     * Stored so init restores the button's visibility after re-inflation.
     */
    public void showClosedCaptionsControls(boolean shouldShow) {
        shouldShowCaptions = shouldShow;
        if (shouldShow) {
            captionsButton.setVisibility(View.VISIBLE);
        } else {
            captionsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCaptionsEnabled(boolean enabled) {
        this.captionsEnabled = enabled;
        if (captionsEnabled) {
            captionsButton.setImageResource(R.drawable.player_vector_ic_cc_on);
        } else {
            captionsButton.setImageResource(R.drawable.player_vector_ic_cc_off);
        }
    }

    /**
     * The new configuration is handled by rebuilding the layout, then re-applying state that init
     * doesn't replay: ad markers on the new seek bar, live mode and disabled scrubbing.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        init(getContext());
        if (mAdHandler != null) {
            seekProgress.setAdPositions(mAdHandler.getAdBreakPositions());
        }
        // Uses the stored LiveControls, so setLive must have been called with them before a live
        // rotation.
        setLive(isLive, liveControls);
        if(scrubbingDisabled) {
            disableScrubbing();
        }
    }

    public void setFullScreen(boolean selected) {
        if (selected) {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_close);
        } else {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_open);
        }
    }

    /**
     * The cast requires the parent to pass ConstraintLayout.LayoutParams.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) params;

        /*
        Shift the play/pause button's horizontal bias by half the end margin, relative to the screen width,
        starting from a base bias of 0.504.
         */
        float offsetPercentage = 0.5f * constraintLayoutParams.getMarginEnd() / (getResources().getConfiguration().screenWidthDp * getResources().getDisplayMetrics().density);
        // The bias is the end margin halved and divided by the screen width in pixels, added to
        // 0.504. With marginEnd 100 px, screenWidthDp 400 and density 2.5, the width is 1000 px,
        // the offset 0.05 and the bias 0.554.
        float playPauseSideOffset = 0.504f + offsetPercentage;

        ConstraintLayout.LayoutParams playPauseParams = (ConstraintLayout.LayoutParams) playPauseButton.getLayoutParams();
        playPauseParams.horizontalBias = playPauseSideOffset;
        playPauseButton.setLayoutParams(playPauseParams);
    }

    /**
     * Gates show; while inactive, taps and show calls leave the controls hidden.
     */
    public void setActive(boolean isActive) {
        this.isThisControlActive = isActive;
    }

    /**
     * Live mode swaps the progress widgets (INVISIBLE, keeping layout space) for the live label
     * and optional live buttons, then hides play/pause and disables both skip buttons; leaving
     * live mode clears the logo and label.
     */
    public void setLive(boolean isLive, LiveControls liveControls) {
        this.isLive = isLive;
        this.liveControls = liveControls;
        if (isLive) {
            liveTextView.setVisibility(VISIBLE);
            textDuration.setVisibility(INVISIBLE);
            textProgress.setVisibility(INVISIBLE);
            seekProgress.setVisibility(INVISIBLE);

            // check if current player has PSU and LPSU first before showing
            if (liveControls.getHasPSU() && liveControls.getHasLPSU()) {
                // Restart also needs the feature flag read in init; fast-forward-to-live only
                // needs the two capability checks.
                ffToLiveButton.setVisibility(VISIBLE);
                if (liveRestartEnabled) {
                    restartLiveButton.setVisibility(VISIBLE);
                } else {
                    restartLiveButton.setVisibility(GONE);
                }
            }
            if (liveControls.getHasCastStreamText()) {
                showCastStreamText();
            } else {
                castStreamText.setVisibility(GONE);
            }
            // These disabling calls pass the live guard, which only blocks enabling, but still do
            // nothing once scrubbing is disabled.
            hidePlayPauseButton();
            setRewindEnabled(false);
            setFastForwardEnabled(false);
        } else {
            // The cached logo is dropped so init won't restore it after a later rotation.
            liveNetworkLogoBitmap = null;
            liveNetworkLogo.setVisibility(GONE);
            liveTextView.setVisibility(GONE);
        }
    }

    /**
     * Loads a network logo for live streams; an empty URL or failed load clears the cached bitmap
     * and hides the view.
     */
    public void setLiveLogo(String logoURL) {
        if (liveNetworkLogo == null) {
            liveNetworkLogoBitmap = null;
            return;
        }
        if (TextUtils.isEmpty(logoURL)) {
            liveNetworkLogoBitmap = null;
            liveNetworkLogo.setVisibility(GONE);
            return;
        }

        // The requested image width matches the logo's on-screen size, and the image is asked for
        // as WebP.
        int size = getResources().getDimensionPixelSize(R.dimen.player_controls_affiliate_logo_size);

        ImageUrl.Image imageUrl = new ImageUrl.FixedWidthImage(logoURL, size).asWebP();

        String affiliateLogo = imageUrl.getUrl();

        Context context = liveNetworkLogo.getContext();
        // On success the bitmap is shown and cached so init can re-apply it after re-inflation.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                liveNetworkLogo.setVisibility(VISIBLE);
                liveNetworkLogo.setImageBitmap(bitmap);
                liveNetworkLogoBitmap = bitmap;
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                liveNetworkLogoBitmap = null;
                liveNetworkLogo.setVisibility(GONE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The callback stores the bitmap later, so the target must stay reachable until Picasso
        // finishes loading.
        liveNetworkLogoTarget = target;
        Picasso.with(context)
                .load(affiliateLogo)
                .transform(new TransparentPixelStripTransform())
                .into(target);
    }
}
