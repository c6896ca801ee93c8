/*
 * A ConstraintLayout panel that shows ad-break playback while casting. It inflates its layout,
 * shows player state on a play/pause button, and turns playback positions into an ad-pod progress
 * bar, an "Ad X of Y" counter and a learn-more button. setAdHandler supplies the ad lookup and
 * switches the panel into its cast state; setProgress then finds the pod and ad for each position
 * and feeds updateAdTime. Button clicks go to the registered VideoControlsEventListeners and also
 * record a touch time, which delays automatic hiding. show does nothing until setActive(true), and
 * once a show completes, hideAction is posted to fire after showDurationMs.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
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

/**
 * Implements VideoController, but the seek, duration, buffering, rewind, fast-forward and caption
 * methods below have empty bodies or return false; only player state, progress, visibility and
 * listener calls change anything.
 */
public class ExpandedAdControlsView extends ConstraintLayout implements VideoController {
    private static final float ADD_BIAS_VALUE = 0.504f;
    private static final float MARGIN_RIGHT = 0.5f;
    /**
     * Alpha given to the disabled rewind and fast-forward buttons in the cast state.
     */
    private static final Float ALPHA_VALUE = .3f;

    /**
     * Copy-on-write set: callbacks iterate over a snapshot, so a listener may add or remove
     * listeners while being notified, and adding the same listener twice keeps one entry.
     */
    private CopyOnWriteArraySet<VideoControlsEventListener> eventListeners = new CopyOnWriteArraySet<>();


    private SeekBar seekBar;

    private TextView adCountText;
    private TextView learnMoreButton;

    private ImageView playPauseButton;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView ivDownArrow;

    private TextView textProgress;
    private TextView textDuration;
    private TextView slashText;

    private ImageView imageCaptions;
    private ImageView imageRewindButton;
    private ImageView imageFastforwardButton;

    private TextView castDevice;

    private AdHandler adHandler;

    /**
     * Auto-hide delay in milliseconds; it starts at 0, for which hideDeferred posts nothing, and
     * is set only when a show completes.
     */
    private int showDurationMs;


    /**
     * Last values passed to onPlayerStateUpdated, kept so init can reapply them after
     * re-inflation.
     */
    private boolean playWhenReady;
    private int previousState;
    private int state;

    /**
     * First clickthrough URL of the ad at the current position, or null; a learn-more click
     * notifies listeners only when it is non-empty.
     */
    private String currentClickThroughLink;

    /**
     * Set once setAdHandler has run; with the cached title, subtitle and device name it lets
     * onConfigurationChanged rebuild the cast state on the new views.
     */
    private boolean castControlHidden;
    private String castTitle;
    private String castSubTitle;
    private String castDeviceName;

    private FastOutSlowInInterpolator interpolator;

    /**
     * Starts false, so show returns early until setActive(true) is called; hide does not check it.
     */
    private boolean isThisControlActive;

    private boolean seekBarHidden;

    /**
     * formatter writes into this builder, so the builder has to be cleared before each format
     * call.
     */
    private StringBuilder formatBuilder;

    /**
     * Wall-clock time of the last button click, read by isBeingTouched.
     */
    private long lastTouchEvent;

    /**
     * Posted by hideDeferred; hide(true) becomes hide(true, false), a fading hide that is put off
     * again if the panel was clicked in the last 500 ms.
     */
    private final Runnable hideAction = () -> hide(true);

    private Formatter formatter;

    public ExpandedAdControlsView(Context context) {
        this(context, null);
    }

    public ExpandedAdControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandedAdControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Clearing the children first keeps a re-inflation from onConfigurationChanged from
        // stacking a second copy of the layout.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.expanded_video_controls, this);
        requestLayout();
        invalidate();
        bindViews();
        learnMoreButton.setOnClickListener(this::onLearnMoreClicked);
        playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        ivDownArrow.setOnClickListener(this::onArrowClicked);
        // The bar only displays progress: it has no thumb, takes no touch input, and uses a 0 to
        // 1000 scale that updateAdTime fills in thousandths of the pod.
        seekBar.setThumb(null);
        seekBar.setMax(1000);
        seekBar.setEnabled(false);
        // Reapplies the saved play/pause state; on the first call from the constructor the fields
        // are still false and 0, which takes the else branch and shows the play icon.
        onPlayerStateUpdated(playWhenReady, previousState, state);
    }

    /**
     * Must run after inflation; every later method uses these fields without null checks.
     */
    private void bindViews() {
        seekBar = findViewById(R.id.castSeekProgress);
        adCountText = findViewById(R.id.textViewAdsAdCount);
        learnMoreButton = findViewById(R.id.textViewAdsLearnMore);
        playPauseButton = findViewById(R.id.castPlayPauseButton);
        ivDownArrow = findViewById(R.id.castDownArrow);
        titleView = findViewById(R.id.castTitle);
        subTitleView = findViewById(R.id.castSubTitle);
        textProgress = findViewById(R.id.castTextProgress);
        textDuration = findViewById(R.id.castTextDuration);
        castDevice = findViewById(R.id.castTextStatus);
        imageRewindButton = findViewById(R.id.castRewindButton);
        imageFastforwardButton = findViewById(R.id.castFastForwardButton);
        imageCaptions = findViewById(R.id.castCaptionsButton);
        slashText = findViewById(R.id.castSlashText);
    }


    public void hideSeekbar() {
        // The flag survives re-inflation and also stops updateLearnMore from showing the
        // learn-more button again.
        seekBarHidden = true;
        seekBar.setVisibility(INVISIBLE);
        adCountText.setVisibility(INVISIBLE);
        learnMoreButton.setVisibility(INVISIBLE);

    }

    private void onLearnMoreClicked(View view) {
        // A click also shows the panel at once and, through lastTouchEvent, makes the timed hide
        // wait.
        updateLastTouchEvent();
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

    private void onArrowClicked(View view) {
        updateLastTouchEvent();
        for (VideoControlsEventListener listener : getEventListeners()) {
            listener.onDownArrowClicked();
        }
    }

    /**
     * Disables rewind and fast-forward, hides the caption and time texts, shows the ad counter and
     * fills in the title, subtitle and casting-to-device line; the arguments are cached so the
     * same state can be reapplied after a configuration change.
     */
    private void hideCastControl(String title, String subTitle, String deviceName) {
        castControlHidden = true;
        castTitle = title;
        castSubTitle = subTitle;
        castDeviceName = deviceName;
        imageRewindButton.setEnabled(false);
        imageRewindButton.setAlpha(ALPHA_VALUE);
        imageFastforwardButton.setEnabled(false);
        imageFastforwardButton.setAlpha(ALPHA_VALUE);

        adCountText.setVisibility(VISIBLE);
        imageCaptions.setVisibility(INVISIBLE);
        textProgress.setVisibility(INVISIBLE);
        textDuration.setVisibility(INVISIBLE);
        slashText.setVisibility(INVISIBLE);

        titleView.setText(title);
        subTitleView.setText(subTitle);
        castDevice.setText(getResources().getString(R.string.cast_casting_to_device, deviceName));
    }

    public void setAdHandler(AdHandler adHandler, String title, String subTitle, String deviceName) {
        this.adHandler = adHandler;
        hideCastControl(title, subTitle, deviceName);
    }

    public void onPlayerStateUpdated(boolean playWhenReady, int previousState, int state) {
        this.playWhenReady = playWhenReady;
        this.previousState = previousState;
        this.state = state;

        // 2 = buffering, 3 = ready
        if (state == 2) {
            // While buffering, the button fades out and is disabled, so clicks are ignored until
            // the state changes again.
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

    /**
     * progress is a position on the same timeline as the AdPod and Ad start and end values;
     * positions outside any ad break, or calls before setAdHandler, change nothing.
     */
    public void setProgress(long progress) {
        if (adHandler != null) {
            AdPod adPodForCurrentPosition = adHandler.getAdBreakAtTime(progress);

            if (adPodForCurrentPosition != null) {
                Ad currentAd = null;
                for (Ad ad : adPodForCurrentPosition.getAds()) {
                    // The bounds are strict: at exactly an ad's start or end no ad matches, so
                    // currentAd stays null, the learn-more button is hidden and the counter keeps
                    // its previous text.
                    if (ad.getStart() < progress && progress < ad.getEnd()) {
                        currentAd = ad;
                        break;
                    }
                }

                updateAdTime(adPodForCurrentPosition, currentAd, progress);
            }
        }
    }


    public boolean isBeingTouched() {
        // True for 500 ms after the last click; hide uses it to put off non-explicit hides.
        return (System.currentTimeMillis() - lastTouchEvent) < 500;
    }

    public void setBufferedProgress(long percent) {

    }

    public void setDuration(long durationUs) {

    }

    public void setSeekEnabled(boolean seekEnabled) {

    }

    public boolean isSeekEnabled() {
        return false;
    }

    public boolean isDragging() {
        return false;
    }

    public void setFastForwardEnabled(boolean fastForwardEnabled) {

    }

    public boolean isFastForwardEnabled() {
        return false;
    }

    public void setRewindEnabled(boolean rewindEnabled) {
    }

    public boolean isRewindEnabled() {
        return false;
    }

    public void setCaptionsEnabled(boolean captionsEnabled) {
    }

    public void setControlsRewindNFastForwardVisible(boolean visible, boolean force) {

    }

    /**
     * The second argument selects animation: true fades, false switches at once.
     */
    public void setControlsVisible(boolean visible, boolean show) {
        if (visible) {
            show(show);
        } else {
            hide(show);
        }
    }

    public boolean getControlsVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void addEventListener(VideoControlsEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(VideoControlsEventListener listener) {
        eventListeners.remove(listener);

    }

    /**
     * Progress is measured from the pod start in thousandths of the pod duration. For a pod
     * starting at 10000 with duration 30000 and progress 25000, (25000 - 10000) * 1000 / 30000 =
     * 500, a half-filled bar; a zero or negative duration gives 0.
     */
    private void updateAdTime(AdPod adPod, Ad currentAd, long progress) {

        long duration = adPod.getDuration();
        long topLineProgress = progress - adPod.getStart();

        int progressPercent = (int) ((duration > 0) ? (topLineProgress * 1000L / duration) : 0);
        seekBar.setProgress(progressPercent);
        updateLearnMore(currentAd);
        updateAdCounter(adPod, currentAd);
    }

    private void updateLearnMore(Ad currentAd) {

        // Each link of the chain may be null, and an empty clickthrough list also counts as no
        // link; any missing piece clears the stored link.
        if (currentAd != null && currentAd.getAd() != null && currentAd.getAd().getEvents() != null && currentAd.getAd().getEvents().getClickthroughs() != null && !currentAd.getAd().getEvents().getClickthroughs().isEmpty()) {

            currentClickThroughLink = currentAd.getAd().getEvents().getClickthroughs().get(0);
        } else {
            currentClickThroughLink = null;
        }
        // GONE rather than INVISIBLE, so the button is dropped from layout when there is no link
        // or the seek bar area is hidden.
        if (currentClickThroughLink != null && !seekBarHidden) {
            learnMoreButton.setVisibility(VISIBLE);

        } else {
            learnMoreButton.setVisibility(GONE);

        }
    }

    private void updateAdCounter(AdPod adPodForCurrentPosition, Ad currentAd) {
        if (adPodForCurrentPosition != null && currentAd != null) {
            int adPosition = currentAd.getPosition();
            int adPodSize = adPodForCurrentPosition.getAds().size();
            // When the pod reports hasTrueX, one ad is left out of the total: a pod of 4 ads with
            // the current ad at position 2 shows "Ad 2 of 3".
            if (adPodForCurrentPosition.hasTrueX()) {
                adPodSize--;
            }
            // Formatter appends to formatBuilder, so without this reset each update would add to
            // the previous counter text.
            formatBuilder.setLength(0);
            String adCount = formatter.format("Ad %d of %d", adPosition, adPodSize).toString();

            adCountText.setText(adCount);
        }
    }

    private void showPlayPauseButton() {
        playPauseButton.setEnabled(true);
        // A new interpolator is created on each show; hidePlayPauseButton reuses whichever one is
        // stored.
        interpolator = new FastOutSlowInInterpolator();
        // View animations start only on the main thread; from any other thread the alpha is set
        // directly, without animation.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playPauseButton.animate()
                    .alpha(1f)
                    .setInterpolator(interpolator)
                    .setDuration(200)
                    .start();
        } else {
            playPauseButton.setAlpha(1f);
        }
    }

    private void hidePlayPauseButton() {
        playPauseButton.setEnabled(false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playPauseButton.animate()
                    .alpha(0f)
                    .setInterpolator(interpolator)
                    .setDuration(200)
                    .start();
        } else {
            playPauseButton.setAlpha(0f);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The params are cast to ConstraintLayout params, so any other type throws
        // ClassCastException. The bias is the end margin times MARGIN_RIGHT over the screen width
        // in pixels, plus ADD_BIAS_VALUE: with a 100 px margin, screenWidthDp 400 and density 2.5,
        // 100 * 0.5 / 1000 + 0.504 = 0.554.
        float marginEnd = ((LayoutParams) params).getMarginEnd();
        float widthBias = (marginEnd * MARGIN_RIGHT / (getResources().getConfiguration().screenWidthDp * getResources().getDisplayMetrics().density)) + ADD_BIAS_VALUE;
        LayoutParams layoutParam = (LayoutParams) playPauseButton.getLayoutParams();
        layoutParam.horizontalBias = widthBias;
        playPauseButton.setLayoutParams(layoutParam);
    }


    private void show(boolean show) {
        show(show, showDurationMs);
    }

    /**
     * duration becomes showDurationMs only once the panel is fully shown, so the timed hide is
     * counted from the end of the fade-in.
     */
    private void show(boolean show, final int duration) {
        if (!isThisControlActive) {
            return;
        }
        if (show) {
            animate()
                    .withStartAction(
                            () -> {
                                setVisibility(View.VISIBLE);
                                // Alpha is reset to 0 as the fade starts, so the panel always
                                // fades in from transparent, even if it was already visible.
                                setAlpha(0f);
                                for (VideoControlsEventListener listener : getEventListeners()) {
                                    listener.onControlsAnimationBegin(true);
                                }
                            })
                    .alpha(1f)
                    .setInterpolator(interpolator)
                    .setDuration(500)
                    .withEndAction(
                            () -> {
                                for (VideoControlsEventListener listener : getEventListeners()) {
                                    listener.onControlsAnimationEnd(true);
                                }

                                showDurationMs = duration;
                                hideDeferred();
                            })
                    .start();
        } else {
            // The instant path still sends both the begin and end callbacks, so listeners see the
            // same sequence as with the animation.
            setVisibility(View.VISIBLE);
            setAlpha(1f);
            for (VideoControlsEventListener listener : getEventListeners()) {
                listener.onControlsAnimationBegin(true);
                listener.onControlsAnimationEnd(true);
            }
            showDurationMs = duration;
            hideDeferred();

        }
    }

    public void hide(boolean dismiss, boolean explicit) {
        // An explicit hide always runs; otherwise a click within the last 500 ms turns the hide
        // into a new delayed attempt.
        if ((explicit || !isBeingTouched())) {
            if (dismiss) {
                animate()
                        .withStartAction(
                                () -> {
                                    for (VideoControlsEventListener listener : getEventListeners()) {
                                        listener.onControlsAnimationBegin(false);
                                    }
                                })
                        .alpha(0f)
                        .setDuration(500)
                        .setInterpolator(interpolator)
                        .withEndAction(
                                () -> {
                                    // Visibility becomes GONE only when the fade ends, so the
                                    // panel stays laid out while it fades.
                                    setVisibility(View.GONE);
                                    for (VideoControlsEventListener listener : getEventListeners()) {
                                        listener.onControlsAnimationEnd(false);
                                    }
                                })
                        .start();
            } else {
                setVisibility(View.GONE);
                for (VideoControlsEventListener listener : getEventListeners()) {
                    listener.onControlsAnimationBegin(false);
                    listener.onControlsAnimationEnd(false);
                }
            }
            // Cancels any pending timed hide, since the panel is now hiding.
            removeCallbacks(hideAction);
        } else {
            hideDeferred();
        }
    }

    /**
     * Passes its argument as dismiss with explicit set to false, so each call is a touch-aware
     * hide that fades when the argument is true.
     */
    void hide(boolean explicit) {
        hide(explicit, false);
    }

    public boolean isVisible() {
        return this.getVisibility() == VISIBLE;
    }

    /**
     * Restarts the auto-hide timer from now, using the current showDurationMs.
     */
    public void callHideDeferred() {
        hideDeferred();
    }

    private void hideDeferred() {
        // Removing first means repeated calls never queue more than one pending hide.
        removeCallbacks(hideAction);
        if (showDurationMs > 0) {
            postDelayed(hideAction, showDurationMs);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflation creates fresh, visible views and rebinds the fields, so the cast texts, the
        // play button bias (for the new screen width) and hidden seek bar state have to be applied
        // again.
        init(getContext(), null, 0);
        setLayoutParams(getLayoutParams());
        if (castControlHidden) {
            hideCastControl(castTitle, castSubTitle, castDeviceName);
        }
        if (seekBarHidden) {
            hideSeekbar();
        }
    }

    private Set<VideoControlsEventListener> getEventListeners() {
        return eventListeners;
    }

    private void updateLastTouchEvent() {
        // Showing without animation also restarts the timed hide, and because hideAction checks
        // isBeingTouched, the panel stays up for at least showDurationMs after each click.
        lastTouchEvent = System.currentTimeMillis();
        show(false);
    }

    public boolean isActive() {
        return isThisControlActive;
    }

    /**
     * Must be true before show or setControlsVisible(true, ...) has any effect.
     */
    public void setActive(boolean active) {
        isThisControlActive = active;
    }


}
