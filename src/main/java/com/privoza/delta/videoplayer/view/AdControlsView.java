/*
 * Overlay controls shown during ad playback. setProgress is driven with the player position and,
 * through the AdHandler, finds the ad pod and ad at that time. From these it fills a display-only
 * progress bar for the pod, an "Ad x of y" counter, the time left in the current ad and a
 * learn-more link. Button presses are forwarded to the registered listeners. Visibility is handled
 * by show and hide: show does nothing unless setActive(true) was called, and each show schedules
 * hideAction after showDurationMs, which an ongoing touch can postpone. The layout is re-inflated
 * on configuration changes, and the cached player state and hidden seek bar are then reapplied.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.privoza.delta.commonuilib.formatter.TimeFormatter;
import com.privoza.delta.videoplayer.AdHandler;
import com.privoza.delta.videoplayer.R;
import com.privoza.delta.videoplayer.VideoController;
import com.privoza.delta.videoplayer.VideoControlsEventListener;
import com.privoza.delta.videoplayer.model.Ad;
import com.privoza.delta.videoplayer.model.AdPod;

import java.util.Formatter;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

public class AdControlsView extends ConstraintLayout implements VideoController {

    /**
     * Used for three things: the fade length, the window in which a press counts as an ongoing
     * touch, and the retry delay in hide.
     */
    public static final int ANIMATION_DURATION = 500;
    /**
     * Seek bar scale. updateAdTime scales the pod position to it.
     */
    public static final int PROGRESS_BAR_MAX = 1000;

    /**
     * Posted by hideDeferred and by hide. It goes through hide(true), so it still respects a
     * recent touch.
     */
    private final Runnable hideAction = () -> hide(true);

    private SeekBar seekBar;
    private TextView adCountText;
    private TextView adDurationText;
    private ImageView fullscreenButton;
    private TextView learnMoreButton;
    private ImageView playPauseButton;

    private AdHandler mAdHandler;
    /**
     * Refreshed on every progress tick by updateLearnMore. It is null when the current ad has no
     * click-through, and the learn-more click then does nothing.
     */
    private String currentClickThroughLink;

    /**
     * Time in wall-clock milliseconds of the last button press, read by isBeingTouched.
     */
    private long lastTouchEvent;
    /**
     * Sticky flag. It keeps the seek bar views hidden after re-inflation and stops updateLearnMore
     * from showing the learn-more button again.
     */
    private boolean seekBarHidden;

    private FastOutSlowInInterpolator interpolator;

    /**
     * A value of zero or less turns auto-hide off in hideDeferred.
     */
    private int showDurationMs;
    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners from inside a
     * callback. Adding the same listener twice has no effect.
     */
    private CopyOnWriteArraySet<VideoControlsEventListener> eventListeners = new CopyOnWriteArraySet<>();

    private StringBuilder formatBuilder = new StringBuilder();
    /**
     * Writes into the shared formatBuilder using the locale that was current at construction. The
     * builder must be cleared before each use, or the counter text would keep growing.
     */
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Gates show only; hide works whether or not the control is active.
     */
    private boolean isThisControlActive;

    private boolean playWhenReady;
    private int previousState;
    /**
     * The last player state is cached so that init, which also runs on configuration changes, can
     * restore the play/pause button on the new views.
     */
    private int state;

    public AdControlsView(Context context) {
        this(context, null);
    }

    public AdControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Called from the constructor and from onConfigurationChanged. removeAllViews comes first so
     * that inflating again does not stack a second copy of the layout, and the views and click
     * listeners are then bound again to the new children.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.ads_video_controls, this);
        requestLayout();
        invalidate();
        bindViews();

        fullscreenButton.setOnClickListener(this::onFullScreenClicked);
        learnMoreButton.setOnClickListener(this::onLearnMoreClicked);
        playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        // With no thumb and the bar disabled, the seek bar only shows progress and cannot be
        // dragged.
        seekBar.setThumb(null);
        seekBar.setMax(PROGRESS_BAR_MAX);
        seekBar.setEnabled(false);

        // On first construction the cached values are false, 0 and 0, which fall into the else
        // branch and show the play icon.
        onPlayerStateUpdated(playWhenReady, previousState, state);

        // Chooses the initial fullscreen icon from the orientation; setFullScreen can replace it
        // later.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_close);
        } else {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_open);
        }
    }
    private void bindViews() {

        seekBar = findViewById(R.id.seekBarAds);
        adCountText = findViewById(R.id.textViewAdsAdCount);
        adDurationText = findViewById(R.id.textViewAdsDuration);
        fullscreenButton = findViewById(R.id.imageViewAdsFullScreenButton);
        learnMoreButton = findViewById(R.id.textViewAdsLearnMore);
        playPauseButton = findViewById(R.id.imageViewAdsPlayPauseButton);
    }

    /**
     * Uses INVISIBLE so these views keep their space in the layout. The flag makes the change
     * persist across re-inflation and later progress updates.
     */
    public void hideSeekbar() {
        this.seekBarHidden = true;
        seekBar.setVisibility(View.INVISIBLE);
        adCountText.setVisibility(View.INVISIBLE);
        adDurationText.setVisibility(View.INVISIBLE);
        learnMoreButton.setVisibility(View.INVISIBLE);
    }

    private void onFullScreenClicked(View view) {
        // Each button handler first records the touch time and shows the controls without
        // animation, which restarts the auto-hide timer, and only then notifies the listeners.
        updateLastTouchEvent();
        Timber.tag("AdVideoControls").d("onFullscreenClicked");
        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onFullscreenPressed();
        }
    }

    private void onLearnMoreClicked(View view) {
        updateLastTouchEvent();
        // Clicks are ignored while the current ad has no click-through link.
        if (!TextUtils.isEmpty(currentClickThroughLink)) {
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onLearnMoreClicked(currentClickThroughLink);
            }
        }
    }

    private void onPlayPauseClicked(View view) {
        updateLastTouchEvent();
        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onPlayPausePressed();
        }
    }

    public void setAdHandler(AdHandler handler) {
        mAdHandler = handler;
    }

    @Override
    public void onPlayerStateUpdated(boolean playWhenReady, int previousState, int state) {
        this.playWhenReady = playWhenReady;
        this.previousState = previousState;
        this.state = state;
        // State 2 hides and disables the button. State 3 together with playWhenReady shows the
        // pause icon, and every other combination shows the play icon.
        if (state == 2) {
            hidePlayPauseButton();
        } else if (state == 3 && playWhenReady) {
            showPlayPauseButton();
            playPauseButton.setImageResource(R.drawable.player_vector_ic_pause);
            playPauseButton.setContentDescription(getContext().getString(R.string.player_desc_pause));
        } else {
            showPlayPauseButton();
            playPauseButton.setImageResource(R.drawable.player_vector_ic_play);
            playPauseButton.setContentDescription(getContext().getString(R.string.player_desc_play));
        }
    }

    @Override
    public void setBufferedProgress(long bufferedPosition) {
    }

    @Override
    public void setProgress(long position) {
        // Does nothing until setAdHandler is called, or when no ad break covers the position.
        if (mAdHandler != null) {
            AdPod adPod = mAdHandler.getAdBreakAtTime(position);

            if (adPod != null) {
                Ad ad = null;

                for (Ad a : adPod.getAds()) {
                    // Both bounds are strict, so a position exactly at an ad's start or end
                    // matches no ad. The progress bar is still updated, but the learn-more link is
                    // cleared and the counter and remaining time keep their old text.
                    if (a.getStart() < position && position < a.getEnd()) {
                        ad = a;
                        break;
                    }
                }

                updateAdTime(adPod, ad, position);
                // Remaining time is the current ad's end minus the position; with an end of 45000
                // and a position of 40000 it formats 5000 ms.
                updateSeekBarForIndividualAd(ad, position);
            }
        }
    }

    private void updateSeekBarForIndividualAd(Ad ad, long position) {
        if (ad != null) {
            long time = ad.getEnd() - position;
            adDurationText.setText(TimeFormatter.millisToTimeString(time));
        }
    }

    private void updateAdTime(AdPod adPod, Ad ad, long position) {
        long adPodDuration = adPod.getDuration();
        // Example: a pod starting at 10000 with a duration of 30000, at position 25000, gives an
        // offset of 15000 and a progress of 15000 * 1000 / 30000 = 500, which is half the bar. The
        // multiplication is done in long before the division so small offsets are not truncated to
        // zero.
        long adPodPositionOffset = position - adPod.getStart();
        int progressValue;

        if (adPodDuration > 0) {
            progressValue = (int) (adPodPositionOffset * PROGRESS_BAR_MAX / adPodDuration);
        } else {
            // A pod with a zero or negative duration would otherwise divide by zero, so the bar is
            // set to empty instead.
            progressValue = 0;
        }

        seekBar.setProgress(progressValue);

        updateLearnMore(ad);
        updateAdCounter(adPod, ad);
    }

    private void updateLearnMore(Ad ad) {
        // Each link in the chain is checked for null, and the first click-through in the list is
        // used.
        if (ad != null && ad.getAd() != null && ad.getAd().getEvents() != null &&
                ad.getAd().getEvents().getClickthroughs() != null && !ad.getAd().getEvents().getClickthroughs().isEmpty()) {
            currentClickThroughLink = ad.getAd().getEvents().getClickthroughs().get(0);
        } else {
            currentClickThroughLink = null;
        }

        if (currentClickThroughLink != null && !seekBarHidden) {
            learnMoreButton.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from the layout, unlike the INVISIBLE set by hideSeekbar.
            learnMoreButton.setVisibility(View.GONE);
        }
    }

    private void updateAdCounter(AdPod adPod, Ad ad) {
        if (adPod != null && ad != null) {
            int count = ad.getPosition();
            // The total is the number of ads in the pod, minus one when hasTrueX is set. For
            // example, a pod of 4 ads with hasTrueX and an ad at position 2 shows "Ad 2 of 3".
            int total = adPod.getAds().size();
            if (adPod.hasTrueX()) {
                total--;
            }
            // Clears the shared buffer so the formatter writes only this counter's text.
            formatBuilder.setLength(0);
            adCountText.setText(formatter.format("Ad %d of %d", count, total).toString());
        }
    }


    @Override
    public boolean isBeingTouched() {
        // True for 500 ms after the last button press.
        return System.currentTimeMillis() - lastTouchEvent < ANIMATION_DURATION;
    }

    @Override
    public void setControlsVisible(boolean visible, boolean animate) {
        if (visible) {
            show(animate);
        } else {
            hide(animate);
        }
    }


    @Override
    public void setControlsRewindNFastForwardVisible(boolean visible, boolean animate) {
        //not needed for Ad video.
    }

    @Override
    public boolean getControlsVisible() {
        // Checks visibility only, not alpha. During a fade-out the view stays VISIBLE until the
        // end action runs.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void addEventListener(VideoControlsEventListener listener) {
        // Null listeners are ignored, and so are duplicates because of the set.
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

    @Override
    public void setCaptionsEnabled(boolean captionsEnabled) {
        // Captions are not handled during ads
    }

    @Override
    public void setDuration(long duration) {
    }

    @Override
    public boolean isDragging() {
        // These fixed false values report the ad controls as never dragging and never allowing
        // seek, rewind or fast-forward.
        return false;
    }

    @Override
    public boolean isRewindEnabled() {
        return false;
    }

    @Override
    public void setRewindEnabled(boolean rewindEnabled) {
        //not needed for Ad video
    }

    @Override
    public void setFastForwardEnabled(boolean fastForwardEnabled) {
        //not needed for Ad video
    }

    @Override
    public boolean isFastForwardEnabled() {
        return false;
    }

    @Override
    public void setSeekEnabled(boolean seekEnabled) {
        //not needed for Ad video
    }

    @Override
    public boolean isSeekEnabled() {
        return false;
    }

    private void showPlayPauseButton() {
        playPauseButton.setEnabled(true);
        // Assigns the interpolator field that hidePlayPauseButton and the fades in show and hide
        // also use.
        interpolator = new FastOutSlowInInterpolator();
        playPauseButton.animate().alpha(1f).setInterpolator(interpolator).setDuration(200).start();
    }

    private void hidePlayPauseButton() {
        playPauseButton.setEnabled(false);
        playPauseButton.animate().alpha(0f).setInterpolator(interpolator).setDuration(200).start();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        super.setLayoutParams(params);
        // The params must be ConstraintLayout.LayoutParams, otherwise the cast throws. Example: a
        // marginEnd of 100 px, screenWidthDp of 400 and a density of 2.5 give a width of 1000 px
        // and a bias of 50 / 1000 + 0.504 = 0.554.
        float anchorMargin = ((ConstraintLayout.LayoutParams) params).getMarginEnd() * 0.5f;
        float width = getResources().getConfiguration().screenWidthDp * getResources().getDisplayMetrics().density;
        float marginBias = (anchorMargin / width) + 0.504f;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playPauseButton.getLayoutParams();
        layoutParams.horizontalBias = marginBias;
        playPauseButton.setLayoutParams(layoutParams);
    }

    public void setFullScreen(boolean isFullscreen) {
        if (isFullscreen) {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_close);
        } else {
            fullscreenButton.setImageResource(R.drawable.player_vector_ic_fullscreen_open);
        }
    }

    public void setShowDurationMs(int showDurationMs) {
        this.showDurationMs = showDurationMs;
    }

    void show(boolean animate) {
        // Uses the duration stored by setShowDurationMs or by the last two-argument show.
        show(animate, showDurationMs);
    }

    void show(boolean animate, int showDurationMs) {
        Timber.tag("VideoPlayerAds").d("show called in ACV, isThisControlActive: " + isThisControlActive);
        // An inactive control is never shown, and no hide is scheduled for it either.
        if(!isThisControlActive){
            return;
        }
        if (animate) {
            // The view becomes visible at alpha 0 only when the animation starts, so there is no
            // flash at full opacity. The auto-hide is scheduled in the end action, after the
            // fade-in completes.
            animate().withStartAction(() -> {
                setVisibility(View.VISIBLE);
                setAlpha(0f);
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationBegin(true);
                }
            }).alpha(1f).setInterpolator(interpolator).setDuration(ANIMATION_DURATION).withEndAction(() -> {
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationEnd(true);
                }
                // Overwrites the stored duration, so later calls to show(animate) reuse this
                // value.
                this.showDurationMs = showDurationMs;
                hideDeferred();
            }).start();
        } else {
            setVisibility(View.VISIBLE);
            setAlpha(1f);
            // Without animation, each listener gets the begin and end callbacks back to back.
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onControlsAnimationBegin(true);
                listener.onControlsAnimationEnd(true);
            }
            this.showDurationMs = showDurationMs;
            hideDeferred();
        }
    }

    public void hide(boolean animate, boolean ignoreTouch) {
        // During a recent touch, hiding is postponed. The normal timer is rescheduled, and when
        // auto-hide is off a 500 ms retry is posted so the controls still hide once touches stop.
        if (!ignoreTouch && isBeingTouched()) {
            hideDeferred();
            if (showDurationMs <= 0) {
                postDelayed(hideAction, ANIMATION_DURATION);
            }
            return;
        }
        if (animate) {
            animate().withStartAction(() -> {
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationBegin(false);
                }
            }).alpha(0f).setDuration(ANIMATION_DURATION).setInterpolator(interpolator).withEndAction(() -> {
                // The view is set to GONE only after the fade-out, so it stays visible throughout
                // the fade.
                setVisibility(View.GONE);
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationEnd(false);
                }
            }).start();
        } else {
            setVisibility(View.GONE);
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onControlsAnimationBegin(false);
                listener.onControlsAnimationEnd(false);
            }
        }

        // Cancels any pending auto-hide so it cannot fire again after this hide.
        removeCallbacks(hideAction);
    }

    void hide(boolean animate) {
        // Respects an ongoing touch, unlike hide(animate, true).
        hide(animate, false);
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void callHideDeferred() {
        // Public entry point for restarting the auto-hide timer from outside.
        hideDeferred();
    }

    private void hideDeferred() {
        // Removes any pending hide before posting a new one, so at most one is queued. For
        // example, with a showDurationMs of 3000 the controls hide 3 s after the latest show or
        // press.
        removeCallbacks(hideAction);
        if (showDurationMs > 0) {
            postDelayed(hideAction, showDurationMs);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflates the layout for the new configuration. The fields, listeners and ad handler
        // are kept, and init reapplies the cached player state and picks the fullscreen icon from
        // the new orientation.
        init(getContext(), null, 0);
        if (seekBarHidden) {
            hideSeekbar();
        }
    }

    private Set<VideoControlsEventListener> getEventListeners() {
        return eventListeners;
    }

    private void updateLastTouchEvent() {
        lastTouchEvent = System.currentTimeMillis();
        // This has an effect only while the control is active.
        show(false);
    }

    public boolean isActive() {
        return isThisControlActive;
    }
    public void setActive(boolean active) {
        // Must be set to true before show has any effect.
        this.isThisControlActive = active;
    }
}
