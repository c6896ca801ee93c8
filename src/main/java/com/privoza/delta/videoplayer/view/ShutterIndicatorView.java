/*
 * Covers the player with key art, title, subtitle and a network logo, shows a loading spinner, and
 * then plays a one-time "curtain riser" logo animation once playback is ready. setupRiser stores
 * the content and loads the images with Picasso. onPlayerStateUpdated drives spinner visibility
 * and calls showCurtainRiser when the player is ready and set to play. The riser fades the text
 * and logo out, fades the curtain logo in, and after a delay fades the key art and curtain away,
 * moving currentState from key art to curtain to idle. The last player update is cached so that a
 * configuration change can re-inflate the layout and rebuild the current phase.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.privoza.delta.common.FrontDoor;
import com.privoza.delta.common.inject.CommonComponentKt;
import com.privoza.delta.common.util.AnimatorUtils;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.videoplayer.R;
import com.privoza.delta.videoplayer.VideoController;
import com.privoza.delta.videoplayer.VideoControlsEventListener;
import com.squareup.picasso.Picasso;

public class ShutterIndicatorView extends ConstraintLayout implements VideoController {
    /**
     * Delay in milliseconds that dismissCurtainRiser waits after the curtain fade-in ends before
     * fading the key art and curtain out.
     */
    private static final int CURTAIN_ANIMATION_TIME = 1000;
    /**
     * Network value for which loadVideoImagesAndText leaves the title text empty.
     */
    private static final String FOXNATION = "foxnation";

    public static final String SERIES_STILL = "seriesStill";
    public static final String STILL = "still";
    /**
     * LONG is the curtain fade-out duration. SHORT is both the key-art fade-out duration and the
     * start delay before the curtain fades in.
     */
    public static final int ANIMATION_DURATION_LONG = 500;
    public static final int ANIMATION_DURATION_SHORT = 200;
    public static final int DEFAULT_ANIMATION_DELAY = 1000;
    /**
     * Initial value of percentageLoadedToDismissRiser, which is exposed only through its getter.
     */
    public static final float DEFAULT_PERCENT_LOADED_RISER_DISMISS = 0.85f;

    /**
     * Replaced on each setupRiser call. When it is false, showCurtainRiser moves straight to idle
     * without animating.
     */
    private boolean shouldShowRiser = true;
    /**
     * Makes the riser run at most once per setupRiser call. Only setupRiser resets it;
     * showCurtainRiser and cancelCurtainRiser set it.
     */
    private boolean hasShownCurtainRiser;
    private String bgImageUrl;
    private String title;
    private String subTitle;
    private String logoUrl;
    private String playerCurtainRiser;
    private String network;

    private FrontDoor frontDoor;

    private final FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * The nullable views are null-checked at every use, while the non-annotated ones are
     * dereferenced directly.
     */
    @Nullable
    private LoaderImageView lowerLeftLoadingIndicator;
    private LoaderImageView centerLoadingIndicator;
    private ImageView shutterImageView;
    @Nullable
    private TextView text_video_title;
    @Nullable
    private ImageView videoImageNetwork;
    @Nullable
    private TextView textVideoSubtitle;
    private ImageView networkLogoCurtain;

    /**
     * Kept so that cancelKeyArtAnimation can stop them. The two loading-indicator animators set
     * their own field back to null in their end action.
     */
    private ViewPropertyAnimator lowerLeftLoadingIndicatorAnimation;
    private ViewPropertyAnimator centerLoadingIndicatorAnimation;

    private ViewPropertyAnimator keyArtHideAnimation;
    private ViewPropertyAnimator titleHideAnimation;
    private ViewPropertyAnimator subtitleHideAnimation;
    private ViewPropertyAnimator curtainHideAnimation;
    private ViewPropertyAnimator curtainShowAnimation;
    private ViewPropertyAnimator imageNetworkHideAnimation;

    private float percentageLoadedToDismissRiser = DEFAULT_PERCENT_LOADED_RISER_DISMISS;
    /**
     * The last values passed to onPlayerStateUpdated, replayed by onConfigurationChanged after
     * re-inflation.
     */
    private int previousState;
    private int state;
    /**
     * The last alpha requested from setLoadingIndicatorVisibility, either 0 or 1. It starts at 0,
     * and setting it to -1 matches neither value, so the next call always animates.
     */
    private float previousVisibility;
    private boolean playWhenReady;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DISPLAYING_KEY_ART_AND_TEXT = 100;
    public static final int STATE_DISPLAYING_CURTAIN = 200;
    /**
     * The shutter's own phase. It is separate from the player state integers held in state and
     * previousState.
     */
    @ShutterIndicatorView.ShutterState
    private int currentState = STATE_DISPLAYING_KEY_ART_AND_TEXT;

    @IntDef({STATE_IDLE, STATE_DISPLAYING_KEY_ART_AND_TEXT, STATE_DISPLAYING_CURTAIN})
    public @interface ShutterState{ }

    public int getCurrentState() {
        return currentState;
    }

    public ShutterIndicatorView(Context context) {
        this(context, null);
    }

    public ShutterIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once at construction and compared only in loadVideoImagesAndText.
        frontDoor = CommonComponentKt.getCommonComponent(getContext()).getFrontDoorPlugin().getFrontDoor();

        init(context, attrs, defStyleAttr);
        // Because previousVisibility starts at 0, this request for alpha 1 passes the duplicate
        // guard. Since currentState begins as key art, it fades in the lower-left indicator.
        setLoadingIndicatorVisibility(true);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating attaches the layout as children of this view, and the fields are rebound on
        // every call. onConfigurationChanged relies on this after removeAllViews.
        LayoutInflater.from(context).inflate(R.layout.shutter_indicator, this);
        shutterImageView = findViewById(R.id.shutter_image_view);
        centerLoadingIndicator = findViewById(R.id.loading_indicator_progress);
        text_video_title = findViewById(R.id.text_video_title);
        videoImageNetwork = findViewById(R.id.video_image_network);
        textVideoSubtitle = findViewById(R.id.text_video_subtitle);
        lowerLeftLoadingIndicator = findViewById(R.id.bottom_left_loading_indicator);
        networkLogoCurtain = findViewById(R.id.network_logo_curtain);

        // Read attributes
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VideoControlsView, defStyleAttr, 0);

        a.recycle();
    }

    /**
     * The shutter offers no seek, rewind or playback controls, so these VideoController hooks do
     * nothing and the queries return false.
     */
    @Override
    public void setControlsRewindNFastForwardVisible(boolean isVisible, boolean withAnimation) {
    }

    public float getPercentageLoadedToDismissRiser() {
        return percentageLoadedToDismissRiser;
    }

    @Override
    public boolean isSeekEnabled() {
        return false;
    }

    @Override
    public void setSeekEnabled(boolean enabled) {
    }

    @Override
    public boolean isRewindEnabled() {
        return false;
    }

    @Override
    public void setRewindEnabled(boolean enabled) {
    }

    @Override
    public boolean isFastForwardEnabled() {
        return false;
    }

    @Override
    public void setFastForwardEnabled(boolean enabled) {
    }

    @Override
    public void setControlsVisible(boolean isVisible, boolean withAnimation) {
    }

    @Override
    public boolean getControlsVisible() {
        return false;
    }

    @Override
    public void setProgress(long progress) {
    }

    @Override
    public void setBufferedProgress(long bufferedProgress) {
    }

    @Override
    public void setDuration(long duration) {
    }

    @Override
    public void addEventListener(VideoControlsEventListener listener) {
    }

    @Override
    public void removeEventListener(VideoControlsEventListener listener) {
    }

    /**
     * Stops both spinners first, then passes every stored animator, including the curtain ones, to
     * AnimatorUtils. View alphas are not reset, so views stay at whatever alpha they had reached.
     */
    public void cancelKeyArtAnimation() {
        clearLoadingIndicators();

        AnimatorUtils.Companion.cancel(lowerLeftLoadingIndicatorAnimation);
        AnimatorUtils.Companion.cancel(centerLoadingIndicatorAnimation);
        AnimatorUtils.Companion.cancel(keyArtHideAnimation);
        AnimatorUtils.Companion.cancel(titleHideAnimation);
        AnimatorUtils.Companion.cancel(subtitleHideAnimation);
        AnimatorUtils.Companion.cancel(curtainShowAnimation);
        AnimatorUtils.Companion.cancel(curtainHideAnimation);
        AnimatorUtils.Companion.cancel(imageNetworkHideAnimation);
    }

    @Override
    public boolean isBeingTouched() {
        return false;
    }

    @Override
    public void setCaptionsEnabled(boolean captionsEnabled) {
    }

    @Override
    public boolean isDragging() {
        return false;
    }

    @Override
    public void onPlayerStateUpdated(boolean playWhenReady, int previousState, int currentState) {
        // Cached so that onConfigurationChanged can replay this exact update onto freshly inflated
        // views.
        this.playWhenReady = playWhenReady;
        this.previousState = previousState;
        this.state = currentState;

        // Player states: 1 = idle, 2 = buffering, 3 = ready
        boolean buffering = playWhenReady && (currentState == 2 || currentState == 1);
        setLoadingIndicatorVisibility(buffering);

        // For example, (true, 2, 3) gives buffering false, so the spinner fades out, and then the
        // riser starts. Later ready updates do not restart it, because showCurtainRiser checks
        // hasShownCurtainRiser.
        if (currentState == 3 && playWhenReady) {
            showCurtainRiser();
        }
    }

    public void setLoadingIndicatorVisibility(final boolean visible) {
        float alpha = visible ? 1f : 0f;
        // Repeated requests for the same visibility return here, so an ongoing fade is not
        // restarted on every player update.
        if (alpha == previousVisibility) {
            return;
        }
        previousVisibility = alpha;
        // During the key-art phase only the lower-left indicator is used and the center one is
        // stopped. In every other phase the roles swap.
        if (lowerLeftLoadingIndicator != null && currentState == STATE_DISPLAYING_KEY_ART_AND_TEXT) {
            centerLoadingIndicator.hideSpinner();
            final LoaderImageView indicator = lowerLeftLoadingIndicator;
            lowerLeftLoadingIndicatorAnimation = indicator.animate().setInterpolator(interpolator)
                    .withStartAction(() -> {
                        if (alpha == 1f) {
                            indicator.showSpinner();
                        }
                    })
                    .withEndAction(() -> {
                        lowerLeftLoadingIndicatorAnimation = null;
                        if (alpha == 0f) {
                            indicator.hideSpinner();
                        }
                    })
                    .alpha(alpha);
            lowerLeftLoadingIndicatorAnimation.start();
        } else {
            // This branch mirrors the one above for the center indicator; the lower-left one is
            // stopped without any fade.
            if (lowerLeftLoadingIndicator != null) {
                lowerLeftLoadingIndicator.hideSpinner();
            }
            centerLoadingIndicatorAnimation = centerLoadingIndicator.animate().setInterpolator(interpolator)
                    .withStartAction(() -> {
                        if (alpha == 1f) {
                            centerLoadingIndicator.showSpinner();
                        }
                    })
                    .withEndAction(() -> {
                        centerLoadingIndicatorAnimation = null;
                        if (alpha == 0f) {
                            centerLoadingIndicator.hideSpinner();
                        }
                    })
                    .alpha(alpha);
            centerLoadingIndicatorAnimation.start();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Spinners on the old views are stopped before those views are discarded.
        clearLoadingIndicators();
        removeAllViews();
        // Re-inflating creates new child views for the new configuration and rebinds every view
        // field. Animators stored earlier still refer to the discarded views.
        init(getContext(), null, 0);

        // Reset previous visibility to force logic inside setLoadingIndicatorVisibility
        previousVisibility = -1f;
        // Replays the cached player update, so spinner visibility and a pending riser start are
        // worked out again for the new views.
        onPlayerStateUpdated(playWhenReady, previousState, state);

        // Restores the visuals for the phase the shutter was in; the idle phase gets no reload.
        if (currentState == STATE_DISPLAYING_KEY_ART_AND_TEXT) {
            loadVideoImagesAndText();
            setLoadingIndicatorVisibility(true);
        } else if (currentState == STATE_DISPLAYING_CURTAIN) {
            showCurtainRiser();
        }

        // The new lower-left indicator starts at whatever alpha the layout gives it, so outside
        // the key-art phase it is forced transparent because it is not used there.
        if (currentState != STATE_DISPLAYING_KEY_ART_AND_TEXT && lowerLeftLoadingIndicator != null) {
            lowerLeftLoadingIndicator.setAlpha(0f);
        }
    }

    private void clearLoadingIndicators() {
        centerLoadingIndicator.hideSpinner();
        if (lowerLeftLoadingIndicator != null) {
            lowerLeftLoadingIndicator.hideSpinner();
        }
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // The params must be ConstraintLayout.LayoutParams, or the cast throws. For example, an
        // end margin of 100 px with screenWidthDp 400 and density 2.5 gives a width of 1000 px, a
        // marginBias of 50 / 1000 = 0.05, and a center bias of 0.554.
        int endMargin = ((ConstraintLayout.LayoutParams) params).getMarginEnd();
        float widthInDp = getResources().getConfiguration().screenWidthDp;
        float displayDensity = getResources().getDisplayMetrics().density;
        float widthInPixels = widthInDp * displayDensity;

        // Half the end margin as a fraction of the screen width
        float marginBias = (endMargin * 0.5f) / widthInPixels;

        // Shift the center loader's horizontal bias by that fraction
        float centerBias = 0.504f + marginBias;

        // Setting the params back on the indicator makes ConstraintLayout lay it out again with
        // the new bias.
        ConstraintLayout.LayoutParams indicatorParams = (ConstraintLayout.LayoutParams) centerLoadingIndicator.getLayoutParams();
        indicatorParams.horizontalBias = centerBias;

        centerLoadingIndicator.setLayoutParams(indicatorParams);
    }

    /**
     * Stores all of the content and re-arms the riser by clearing hasShownCurtainRiser. Images and
     * text load only when the riser is shown; otherwise the values are kept, and showCurtainRiser
     * later goes straight to idle.
     */
    public void setupRiser(String bgImageUrl, String title, String subTitle, String logoUrl, String playerCurtainRiser,
                           String network, boolean shouldShowRiser) {
        this.bgImageUrl = bgImageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.logoUrl = logoUrl;
        this.playerCurtainRiser = playerCurtainRiser;
        this.network = network;
        hasShownCurtainRiser = false;
        this.shouldShowRiser = shouldShowRiser;
        if (shouldShowRiser) {
            loadVideoImagesAndText();
        }
    }

    private void loadVideoImagesAndText() {
        // Set first, so any spinner request made while content loads targets the lower-left
        // indicator.
        currentState = STATE_DISPLAYING_KEY_ART_AND_TEXT;

        // The dimmer drawable replaces the key art when there is no image URL, or when frontDoor
        // equals the one FrontDoor value checked here.
        if (TextUtils.isEmpty(bgImageUrl) || frontDoor == FrontDoor.FOXNATION) {
            shutterImageView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_black_dimmer));
        } else {
            loadKeyArtImage(bgImageUrl);
        }
        if (text_video_title != null)  {
            text_video_title.setAlpha(1f);
            // An empty title, or the special network value, clears the text instead of leaving the
            // previous video's title.
            if (!TextUtils.isEmpty(title) && !network.equals(FOXNATION)) {
                text_video_title.setText(title);
            } else {
                text_video_title.setText("");
            }
        }

        loadNetworkLogo(logoUrl);
        loadNetworkCurtainRiser(playerCurtainRiser);

        if (textVideoSubtitle != null) {
            textVideoSubtitle.setAlpha(1f);
            // An empty subtitle removes the view from layout with GONE, rather than showing an
            // empty line.
            if (!TextUtils.isEmpty(subTitle)) {
                textVideoSubtitle.setText(subTitle);
                textVideoSubtitle.setVisibility(View.VISIBLE);
            } else {
                textVideoSubtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the logo when no URL is given. Otherwise it requests a WebP image sized to the
     * collection logo dimension and fills the view with Picasso.
     */
    private void loadNetworkLogo(@Nullable String networkImageUrl) {
        if (videoImageNetwork != null) {
            if (TextUtils.isEmpty(networkImageUrl)) {
                videoImageNetwork.setVisibility(View.GONE);
            } else if (getContext() != null) {
                videoImageNetwork.setVisibility(View.VISIBLE);
                videoImageNetwork.setAlpha(1f);
                Resources resources = getContext().getResources();
                int maxHeight = resources.getDimensionPixelSize(R.dimen.collection_item_logo_size);
                String url = new ImageUrl.FixedHeightImage(networkImageUrl, maxHeight).asWebP().getUrl();
                Picasso.with(getContext())
                        .load(url)
                        .into(videoImageNetwork);
            }
        }
    }

    private void loadKeyArtImage(@Nullable String imageUrl) {
        // The alpha is reset even when nothing loads, which undoes a previous hideKeyArt fade. A
        // load happens only when no drawable is set, and hideKeyArt clears the drawable, so the
        // next call fetches again. A failed load falls back to the dimmer drawable.
        shutterImageView.setAlpha(1f);
        if (shutterImageView.getDrawable() == null && !TextUtils.isEmpty(imageUrl) && getContext() != null) {
            String url = new ImageUrl.FixedHeightImage(imageUrl, shutterImageView.getHeight()).asWebP().getUrl();
            Picasso.with(getContext())
                    .load(url)
                    .error(R.drawable.bg_black_dimmer)
                    .into(shutterImageView);
        }
    }

    /**
     * Fades the key art out over 200 ms and then drops its drawable, so that loadKeyArtImage will
     * reload it later.
     */
    public void hideKeyArt() {
        keyArtHideAnimation = shutterImageView.animate().setInterpolator(interpolator)
                .setDuration(ANIMATION_DURATION_SHORT)
                .withEndAction(() -> shutterImageView.setImageDrawable(null))
                .alpha(0f);
        keyArtHideAnimation.start();
    }

    /**
     * With the riser disabled, this only marks the riser as done and goes idle. Otherwise the
     * first call moves to the curtain phase and posts the animation to the view's message queue,
     * so it runs after the current call returns; later calls do nothing.
     */
    public void showCurtainRiser() {
        if (!shouldShowRiser) {
            currentState = STATE_IDLE;
            hasShownCurtainRiser = true;
        } else if(!hasShownCurtainRiser) {
            currentState = STATE_DISPLAYING_CURTAIN;
            hasShownCurtainRiser = true;
            post(this::beginCurtainRiserAnimation);
        }
    }

    private void beginCurtainRiserAnimation() {
        // Timeline: the spinner, title, subtitle and network logo fade out together. The curtain
        // logo fades in after a 200 ms delay, and its end action starts dismissCurtainRiser.
        setLoadingIndicatorVisibility(false);
        if (text_video_title != null)  {
            titleHideAnimation = text_video_title.animate().setInterpolator(interpolator).alpha(0f);
            titleHideAnimation.start();
        }
        if (textVideoSubtitle != null)  {
            subtitleHideAnimation = textVideoSubtitle.animate().setInterpolator(interpolator).alpha(0f);
            subtitleHideAnimation.start();
        }

        if (videoImageNetwork != null) {
            imageNetworkHideAnimation = videoImageNetwork.animate().setInterpolator(interpolator).alpha(0f);
            imageNetworkHideAnimation.start();
        }

        curtainShowAnimation = networkLogoCurtain.animate()
                .setInterpolator(interpolator).alpha(1f)
                .setStartDelay(ANIMATION_DURATION_SHORT)
                .withEndAction(this::dismissCurtainRiser);
        curtainShowAnimation.start();
    }

    public void hideCurtainRiser() {
        // Fades the curtain logo out over 500 ms. Its visibility is left unchanged.
        curtainHideAnimation = networkLogoCurtain.animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION_LONG).alpha(0f);
        curtainHideAnimation.start();
    }

    /**
     * Stops every animation and makes every child INVISIBLE, so layout space is kept. Marking the
     * riser as shown stops a later ready update from starting it.
     */
    public void cancelCurtainRiser() {
        cancelKeyArtAnimation();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.INVISIBLE);
        }
        hasShownCurtainRiser = true;
    }

    /**
     * The state becomes idle at once, while the visuals wait. For example, 1000 ms after the
     * curtain fade-in ends, the key art fades over 200 ms and the curtain over 500 ms, both
     * starting at the same time.
     */
    public void dismissCurtainRiser() {
        currentState = STATE_IDLE;
        postDelayed(() -> {
            hideKeyArt();
            hideCurtainRiser();
        }, CURTAIN_ANIMATION_TIME);
    }

    /**
     * Same approach as loadNetworkLogo, but it targets the curtain view and uses the larger
     * headline logo dimension. The alpha is not touched here, because beginCurtainRiserAnimation
     * fades it in.
     */
    private void loadNetworkCurtainRiser(@Nullable String riserImageUrl) {
        if (TextUtils.isEmpty(riserImageUrl)) {
            networkLogoCurtain.setVisibility(View.GONE);
        } else if (getContext() != null) {
            networkLogoCurtain.setVisibility(View.VISIBLE);
            Resources resources = getContext().getResources();
            int maxHeight = resources.getDimensionPixelSize(R.dimen.collection_headline_logo_size);
            String url = new ImageUrl.FixedHeightImage(riserImageUrl, maxHeight).asWebP().getUrl();
            Picasso.with(getContext())
                    .load(url)
                    .into(networkLogoCurtain);
        }
    }
}
