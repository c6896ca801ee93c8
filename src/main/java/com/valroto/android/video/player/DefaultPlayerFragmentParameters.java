package com.valroto.android.video.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.views.FoxDevicePlayerAdLearnMoreView;

import java.util.List;
import java.util.Objects;

import okhttp3.Interceptor;

/**
 * Immutable set of player settings. Every path, whether the short constructor or the Builder, ends
 * in the full constructor, so its checks run no matter how an instance is made.
 */
public class DefaultPlayerFragmentParameters implements PlayerParameters.Parameters {

    private final ParcelableStreamMedia streamMedia;
    private final boolean showAdSkipButton;
    private final boolean showFullScreenButton;
    private final boolean handleOrientation;
    private final boolean showBackButton;
    private final boolean shouldEnableClosedCaptions;
    private final boolean shouldEnableEnhancedClosedCaptions;
    private final boolean shouldDisplayCurtainRiser;
    private final boolean shouldBlurCurtainRiser;
    private final boolean shouldShowPlayerControls;
    private final boolean startWithDebugInfo;
    private final boolean fromRestart;
    private final boolean showPreviewPass;
    private final boolean showCastButton;
    private final List<ParcelableEventListener> eventListeners;
    private final boolean showMuteButton;
    private final boolean showAudioOnlySwitch;

    private final int bookMarkIntervalMs;
    private final int contentTickIntervalMs;
    private final int callTimeOutMs;
    private final int connectTimeOutMs;
    private final int readTimeOutMs;
    private final int minBufferMs;
    private final int maxBufferMs;
    private final int bufferForPlaybackMs;
    private final int bufferForPlaybackAfterRebufferMs;

    private final FoxDevicePlayerAdLearnMoreView learnMoreView;
    private final ParcelableMediaMetadataLoader mediaMetadataLoader;
    private final ParcelableMediaPlaybackLoader mediaPlaybackLoader;
    private final ParcelableFilmStripLoader filmStripLoader;
    private final ParcelableBookMarkLoader bookmarkLoader;
    private final ParcelableNielsenDarLoader nielsenDarEventLoader;
    private final ParcelableConcurrencyMonitor concurrencyMonitor;

    private final Interceptor playbackInterceptor;


    /**
     * Use {@link DefaultPlayerFragmentParameters.Builder} to build these arguments
     *
     * @param streamMedia               media item to be played
     * @param showFullScreenButton      visibility of full screen button
     * @param showBackButton            visibility back button
     * @param shouldEnableClosedCaptions visibility of closed captions button
     * @throws IllegalArgumentException when parameters argument is null
     */
    public DefaultPlayerFragmentParameters(@NonNull StreamMedia streamMedia,
                                           boolean showFullScreenButton,
                                           boolean handleOrientation,
                                           boolean showBackButton,
                                           boolean shouldEnableClosedCaptions,
                                           boolean shouldEnableEnhancedClosedCaptions,
                                           boolean showMuteButton,
                                           boolean startDebugInfo) {
        // Defaults match the Builder's initial field values. Bookmark 60000 sits exactly on the
        // accepted floor, and content tick 10000 sits on the accepted ceiling. Call timeout is 0,
        // connect and read timeouts are 10000, and buffers are 50000/50000/2500/5000. Curtain
        // riser display, blur and player controls start on; restart, ad skip, preview pass, cast
        // and audio-only start off. All loaders, listeners and the view are null, and the null
        // interceptor becomes a pass-through.
        this(streamMedia,
                false,
                false,
                showFullScreenButton,
                handleOrientation,
                showBackButton,
                shouldEnableClosedCaptions,
                shouldEnableEnhancedClosedCaptions,
                true,
                true,
                true,
                false,
                startDebugInfo,
                false,
                showMuteButton,
                false,
                60000,
                10000,
                0,
                10000,
                10000,
                50000,
                50000,
                2500,
                5000,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    /**
     * Use {@link DefaultPlayerFragmentParameters.Builder} to build these arguments
     *
     * @param streamMedia               media item to be played
     * @param showAdSkipButton          visibility of ad skip button
     * @param showFullScreenButton      visibility of full screen button
     * @param showBackButton            visibility back button
     * @param shouldEnableClosedCaptions visibility of closed captions button
     * @throws IllegalArgumentException when parameters argument is null
     */
    public DefaultPlayerFragmentParameters(@NonNull StreamMedia streamMedia,
                                           boolean fromRestart,
                                           boolean showAdSkipButton,
                                           boolean showFullScreenButton,
                                           boolean handleOrientation,
                                           boolean showBackButton,
                                           boolean shouldEnableClosedCaptions,
                                           boolean shouldEnableEnhancedClosedCaptions,
                                           boolean shouldDisplayCurtainRiser,
                                           boolean shouldBlurCurtainRiser,
                                           boolean shouldShowPlayerControls,
                                           boolean showPreviewPass,
                                           boolean startDebugInfo,
                                           boolean showCastButton,
                                           boolean showMuteButton,
                                           boolean showAudioOnlySwitch,
                                           int bookMarkIntervalMs,
                                           int contentTickIntervalMs,
                                           int callTimeOutMs,
                                           int connectTimeOutMs,
                                           int readTimeOutMs,
                                           int minBufferMs,
                                           int maxBufferMs,
                                           int bufferForPlaybackMs,
                                           int bufferForPlaybackAfterRebufferMs,
                                           FoxDevicePlayerAdLearnMoreView learnMoreView,
                                           List<ParcelableEventListener> eventListeners,
                                           ParcelableMediaMetadataLoader mediaMetadataLoader,
                                           ParcelableMediaPlaybackLoader mediaPlaybackLoader,
                                           ParcelableFilmStripLoader filmStripLoader,
                                           ParcelableBookMarkLoader bookmarkLoader,
                                           ParcelableNielsenDarLoader nielsenDarEventLoader,
                                           ParcelableConcurrencyMonitor concurrencyMonitor,
                                           Interceptor playbackInterceptor)
            throws IllegalArgumentException {
        // Must run before the ParcelableStreamMedia wrapper is built from this argument. A null is
        // reported here with a clear message instead.
        if (Objects.equals(streamMedia, null)) {
            throw new IllegalArgumentException("Stream Media argument cannot be null");
        }

        // Only a floor is enforced, with no upper limit. For example, 30000 throws and 60000 or
        // 120000 pass.
        if (bookMarkIntervalMs < 60000) {
            throw new IllegalArgumentException(
                    String.format("Bookmark interval argument cannot be less than %s milliseconds",
                            60000));
        }

        // Content tick must lie in the inclusive range 1000..10000. For example, 999 and 10001
        // throw, while 1000 and 10000 pass.
        if (contentTickIntervalMs < 1000) {
            throw new IllegalArgumentException(
                    String.format("Content Tick interval argument cannot be less than %s milliseconds",
                            1000));
        }

        if (contentTickIntervalMs > 10000) {
            throw new IllegalArgumentException(
                    String.format("Content Tick interval argument cannot be greater than %s milliseconds",
                            10000));
        }

        // The timeouts only have to be non-negative, so 0 is accepted. The same rule is repeated
        // in the Builder setters.
        if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(
                    String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(
                    String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(
                    String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        // Each buffer value is checked on its own for sign only, so zero passes. The four values
        // are not compared with each other here.
        if (minBufferMs < 0) {
            throw new IllegalArgumentException("minBufferMs argument must be greater than zero");
        }

        if (maxBufferMs < 0) {
            throw new IllegalArgumentException("maxBufferMs argument must be greater than zero");
        }

        if (bufferForPlaybackMs < 0) {
            throw new IllegalArgumentException("bufferForPlaybackMs argument must be greater than zero");
        }

        if (bufferForPlaybackAfterRebufferMs < 0) {
            throw new IllegalArgumentException("bufferForPlaybackAfterRebufferMs argument must be greater than zero");
        }

        // The stored field is the parcelable wrapper built from the argument, not the argument
        // itself.
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.showAdSkipButton = showAdSkipButton;
        this.showFullScreenButton = showFullScreenButton;
        this.handleOrientation = handleOrientation;
        this.showBackButton = showBackButton;
        this.shouldEnableClosedCaptions = shouldEnableClosedCaptions;
        this.shouldEnableEnhancedClosedCaptions = shouldEnableEnhancedClosedCaptions;
        this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
        this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
        this.shouldShowPlayerControls = shouldShowPlayerControls;
        this.startWithDebugInfo = startDebugInfo;
        this.fromRestart = fromRestart;
        this.showPreviewPass = showPreviewPass;
        this.showCastButton = showCastButton;
        // The list reference is stored as passed, without a copy or null check here. It may be
        // null.
        this.eventListeners = eventListeners;
        this.showMuteButton = showMuteButton;
        this.showAudioOnlySwitch = showAudioOnlySwitch;
        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.contentTickIntervalMs = contentTickIntervalMs;
        this.callTimeOutMs = callTimeOutMs;
        this.connectTimeOutMs = connectTimeOutMs;
        this.readTimeOutMs = readTimeOutMs;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.learnMoreView = learnMoreView;
        this.mediaMetadataLoader = mediaMetadataLoader;
        this.mediaPlaybackLoader = mediaPlaybackLoader;
        this.filmStripLoader = filmStripLoader;
        this.bookmarkLoader = bookmarkLoader;
        this.nielsenDarEventLoader = nielsenDarEventLoader;
        this.concurrencyMonitor = concurrencyMonitor;

        // A null interceptor is replaced with one that forwards the request unchanged. This keeps
        // playBackInterceptor() non-null for every instance.
        if (null != playbackInterceptor) {
            this.playbackInterceptor = playbackInterceptor;
        } else {
            this.playbackInterceptor = chain -> chain.proceed(chain.request());
        }
    }

    /**
     * Each call builds a new play-item object from the stored media and the fromRestart flag.
     */
    @Nullable
    public PlayerParameters.PlayItemParameters getPlayItemParameters() {
        if (null == streamMedia) {
            return null;
        }
        return new DefaultPlayerFragmentPlayItemParameters(streamMedia, fromRestart);
    }

    @Override
    public boolean shouldShowAdSkipButton() {
        return showAdSkipButton;
    }

    @Override
    public boolean shouldShowFullScreenButton() {
        return showFullScreenButton;
    }

    @Override
    public boolean shouldHandleOrientation() {
        return handleOrientation;
    }

    @Override
    public boolean shouldEnableClosedCaptions() {
        return shouldEnableClosedCaptions;
    }

    @Override
    public boolean shouldEnableEnhancedClosedCaptions() {
        return shouldEnableEnhancedClosedCaptions;
    }

    @Override
    public boolean shouldDisplayCurtainRiser() {
        return shouldDisplayCurtainRiser;
    }

    @Override
    public boolean shouldBlurCurtainRiser() {
        return shouldBlurCurtainRiser;
    }

    @Override
    public boolean shouldShowPlayerControls() {
        return shouldShowPlayerControls;
    }

    @Override
    public boolean shouldShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean shouldShowCastButton() {
        return showCastButton;
    }

    @Override
    public boolean shouldStartWithDebugInfo() { return startWithDebugInfo; }

    @Override
    public boolean shouldShowPreviewPass() {
        return showPreviewPass;
    }

    @Override
    public boolean shouldShowMuteButton() {
        return showMuteButton;
    }

    @Override
    public boolean shouldShowAudioOnlySwitch() {
        return showAudioOnlySwitch;
    }

    @Override
    public int bookMarkIntervalMs() {
        return bookMarkIntervalMs;
    }

    @Override
    public int contentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    @Override
    public int callTimeOutMs() {
        return callTimeOutMs;
    }

    @Override
    public int connectTimeOutMs() {
        return connectTimeOutMs;
    }

    @Override
    public int readTimeOutMs() {
        return readTimeOutMs;
    }

    @Override
    public int minBufferMs() {
        return minBufferMs;
    }

    @Override
    public int maxBufferMs() {
        return maxBufferMs;
    }

    @Override
    public int bufferForPlaybackMs() {
        return bufferForPlaybackMs;
    }

    @Override
    public int bufferForPlaybackAfterRebufferMs() {
        return bufferForPlaybackAfterRebufferMs;
    }

    @Nullable
    @Override
    public FoxDevicePlayerAdLearnMoreView learnMoreView() {
        return learnMoreView;
    }

    /**
     * Returns the stored reference, which may be null when no listeners were set.
     */
    @Nullable
    @Override
    public List<ParcelableEventListener> eventListeners() {
        return eventListeners;
    }

    @Nullable
    @Override
    public ParcelableMediaMetadataLoader mediaMetadataLoader() {
        return mediaMetadataLoader;
    }

    @Nullable
    @Override
    public ParcelableMediaPlaybackLoader mediaPlaybackLoader() {
        return mediaPlaybackLoader;
    }

    @Nullable
    @Override
    public ParcelableFilmStripLoader filmStripLoader() {
        return filmStripLoader;
    }

    @Nullable
    @Override
    public ParcelableBookMarkLoader bookmarkLoader() {
        return bookmarkLoader;
    }

    @Nullable
    @Override
    public ParcelableNielsenDarLoader nielsenDarLoader() {
        return nielsenDarEventLoader;
    }

    @Nullable
    @Override
    public ParcelableConcurrencyMonitor concurrencyMonitor() {
        return concurrencyMonitor;
    }

    /**
     * Non-null for every instance, because the constructor substitutes a pass-through when given
     * null.
     */
    @NonNull
    @Override
    public Interceptor playBackInterceptor() {
        return playbackInterceptor;
    }

    /**
     * Fluent builder whose field initialisers are the defaults. Timeout and buffer setters reject
     * bad values at once. Bookmark and content-tick intervals and a null stream media are only
     * rejected when build() calls the constructor.
     */
    public static class Builder {

        private final StreamMedia streamMedia;
        private boolean showAdSkipButton = false;
        private boolean showFullScreenButton = false;
        private boolean handleOrientation = false;
        private boolean showBackButton = false;
        private boolean shouldEnableClosedCaptions = false;
        private boolean shouldEnableEnhancedClosedCaptions = false;
        private boolean shouldDisplayCurtainRiser = true;
        private boolean shouldBlurCurtainRiser = true;
        private boolean shouldShowPlayerControls = true;
        private boolean startWithDebugInfo = false;
        private boolean fromRestart = false;
        private boolean showPreviewPass = false;
        private boolean showCastButton = false;
        private boolean showMuteButton = false;
        private boolean showAudioOnlySwitch = false;
        /**
         * Initial values match the defaults in the short constructor.
         */
        private int bookMarkIntervalMs = 60000;
        private int contentTickIntervalMs = 10000;
        private int callTimeOutMs = 0;
        private int connectTimeOutMs = 10000;
        private int readTimeOutMs = 10000;
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;
        private int bufferForPlaybackMs = 2500;
        private int bufferForPlaybackAfterRebufferMs = 5000;
        private FoxDevicePlayerAdLearnMoreView learnMoreView;
        private List<ParcelableEventListener> eventListeners;
        private ParcelableMediaMetadataLoader mediaMetadataLoader;
        private ParcelableMediaPlaybackLoader mediaPlaybackLoader;
        private ParcelableFilmStripLoader filmStripLoader;
        private ParcelableBookMarkLoader bookmarkLoader;
        private ParcelableNielsenDarLoader nielsenDarLoader;
        private ParcelableConcurrencyMonitor concurrencyMonitor;
        /**
         * Same pass-through the constructor uses for null: it forwards the request untouched.
         */
        private Interceptor playbackInterceptor = chain -> chain.proceed(chain.request());


        /**
         * used to create parameters for player fragment
         *
         * @param streamMedia item to be played
         */
        public Builder(@NonNull StreamMedia streamMedia) {
            // Not checked here; a null stream media makes build() throw IllegalArgumentException.
            this.streamMedia = streamMedia;
        }

        /**
         * Sets the ad skip button visibility
         *
         * @param showAdSkipButton indicate if ad skip button is visible
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder showAdSkipButton(boolean showAdSkipButton) {
            this.showAdSkipButton = showAdSkipButton;
            return this;
        }

        /**
         * Sets the full screen button visibility
         *
         * @param showFullScreenButton indicate if full screen button is visible
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder showFullScreenButton(boolean showFullScreenButton) {
            this.showFullScreenButton = showFullScreenButton;
            return this;
        }

        /**
         * Indicate if orientation should be controlled programmatically
         *
         * @param handleOrientation indicate if orientation of the player should be controlled programmatically
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder handleOrientation(boolean handleOrientation) {
            this.handleOrientation = handleOrientation;
            return this;
        }

        /**
         * Sets the back button visibility
         *
         * @param showBackButton indicate if back button is visible
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder showBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        /**
         * Sets closed captions visibility
         *
         * @param enable indicate if closed captions should be visible
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder shouldEnableClosedCaptions(boolean enable) {
            this.shouldEnableClosedCaptions = enable;
            return this;
        }

        /**
         * Sets enhanced closed captions visibility
         *
         * @param enable indicate if enhanced closed captions should be visible
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder shouldEnableEnhancedClosedCaptions(boolean enable) {
            this.shouldEnableEnhancedClosedCaptions = enable;
            return this;
        }

        /**
         * Sets curtain riser visibility
         *
         * @param shouldDisplayCurtainRiser indicate if curtain riser should be visible
         * @return instance of {@link Builder}
         */
        @NonNull public Builder shouldDisplayCurtainRiser(boolean shouldDisplayCurtainRiser) {
            this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
            return this;
        }

        /**
         * Sets curtain riser blur
         *
         * @param shouldBlurCurtainRiser indicate if curtain riser should have blur
         * @return instance of {@link Builder}
         */
        @NonNull public Builder shouldBlurCurtainRiser(boolean shouldBlurCurtainRiser) {
            this.shouldBlurCurtainRiser = shouldBlurCurtainRiser;
            return this;
        }

        /**
         * Sets the player controls visibility
         *
         * @param shouldShowPlayerControls indicates if player controls should be visible
         * @return instance of {@link Builder}
         */
        @NonNull public Builder shouldShowPlayerControls(boolean shouldShowPlayerControls) {
            this.shouldShowPlayerControls = shouldShowPlayerControls;
            return this;
        }

        /**
         * Sets playback start with Debug Info or not
         *
         * @param startDebugInfo indicates if player should start with Debug Info
         * @return instance of {@link Builder}
         */
        @NonNull public Builder startWithDebugInfo(boolean startDebugInfo) {
            this.startWithDebugInfo = startDebugInfo;
            return this;
        }

        /**
         * Detects if playback is from a restart
         *
         * @param fromRestart indicates if playback took place after app is restarted
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder fromRestart(boolean fromRestart) {
            this.fromRestart = fromRestart;
            return this;
        }

        /**
         * Show preview pass countdown after playback qos validation
         *
         * @param showPreviewPass indicate if preview pass countdown should be displayed after validation
         * @return instance of {@link Builder}
         */
        @NonNull public Builder showPreviewPass(boolean showPreviewPass) {
            this.showPreviewPass = showPreviewPass;
            return this;
        }

        /**
         * Show cast button  - shows a default cast dialog from which user can choose to cast to any
         * device.
         *
         * @param showCastButton indicate if a default cast button should that presents a Cast dialog
         *                       should be shown
         * @return instance of {@link Builder}
         */
        @NonNull public Builder showCastButton(boolean showCastButton) {
            this.showCastButton = showCastButton;
            return this;
        }

        /**
         * Show the mute button; which allows user to quickly toggle to mute without needing to use
         * system volumes
         *
         * @param showMuteButton indicate if a mute button should be displayed
         *                       should be shown
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder showMuteButton(boolean showMuteButton) {
            this.showMuteButton = showMuteButton;
            return this;
        }

        /**
         * Show the audio only switch allows conditional setting for creating view based on video
         * was configured with video track
         *
         * @param showAudioOnlySwitch indicate if a switch to display audio only content should
         *                            be shown
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder showAudioOnlySwitch(boolean showAudioOnlySwitch) {
            this.showAudioOnlySwitch = showAudioOnlySwitch;
            return this;
        }

        /**
         * Set bookmark service tick interval in milliseconds
         *
         * @param bookMarkIntervalMillis periodic interval in milliseconds
         * @return instance of {@link Builder}
         */
        @NonNull public Builder setBookMarkIntervalMs(int bookMarkIntervalMillis) {
            // Not validated here. A value below 60000 is accepted by the setter but makes build()
            // throw.
            this.bookMarkIntervalMs = bookMarkIntervalMillis;
            return this;
        }

        /**
         * Set content tick video event interval in milliseconds
         *
         * @param contentTickIntervalMs periodic interval in milliseconds
         * @return instance of {@link Builder}
         */
        @NonNull public Builder setContentTickIntervalMs(int contentTickIntervalMs) {
            // Not validated here. A value outside 1000..10000 makes build() throw.
            this.contentTickIntervalMs = contentTickIntervalMs;
            return this;
        }

        @SuppressWarnings("SameParameterValue")
        @NonNull public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
            // Same rule as the constructor, applied at the setter so the error shows up at the
            // call that set it.
            if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }
            this.callTimeOutMs = callTimeOutMs;
            return this;
        }

        @NonNull public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
            if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }
            this.connectTimeOutMs = connectTimeOutMs;
            return this;
        }

        @NonNull public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
            if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }
            this.readTimeOutMs = readTimeOutMs;
            return this;
        }


        /**
         * Sets the buffer durations in milliseconds used by the player.
         *
         * @param minBufferMs                      minimum duration to buffer
         * @param maxBufferMs                      maximum duration to buffer
         * @param bufferForPlaybackMs              duration to buffer before playback starts
         * @param bufferForPlaybackAfterRebufferMs duration to buffer before playback resumes after a rebuffer
         * @return instance of {@link Builder}
         * @throws IllegalArgumentException when any of the arguments is negative
         */
        @NonNull public Builder setBufferDurationsMs( int minBufferMs,
                                                             int maxBufferMs,
                                                             int bufferForPlaybackMs,
                                                             int bufferForPlaybackAfterRebufferMs) throws IllegalArgumentException {
            // These checks repeat the constructor's rule, so a negative value fails at this call
            // instead of at build().
            if (minBufferMs < 0) {
                throw new IllegalArgumentException("minBufferMs argument must be greater than zero");
            }

            if (maxBufferMs < 0) {
                throw new IllegalArgumentException("maxBufferMs argument must be greater than zero");
            }

            if (bufferForPlaybackMs < 0) {
                throw new IllegalArgumentException("bufferForPlaybackMs argument must be greater than zero");
            }

            if (bufferForPlaybackAfterRebufferMs < 0) {
                throw new IllegalArgumentException("bufferForPlaybackAfterRebufferMs argument must be greater than zero");
            }

            // Every check runs before any assignment. If one argument is negative, all four
            // previous values stay as they were.
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }


        /**
         *  Sets an instance of {@link FoxDevicePlayerAdLearnMoreView} that is used to render ad
         *  disclaimer in view of client application
         *
         * @param learnMoreView an instance of {@link FoxDevicePlayerAdLearnMoreView}
         * @return instance of {@link Builder}
         */
        @NonNull
        public Builder setLearnMoreView(@Nullable FoxDevicePlayerAdLearnMoreView learnMoreView) {
            // Null is accepted and clears any view set earlier.
            this.learnMoreView = learnMoreView;
            return this;
        }

        @NonNull
        public Builder setEventListeners(@Nullable List<ParcelableEventListener> eventListeners) {
            this.eventListeners = eventListeners;
            return this;
        }

        @NonNull
        public Builder setMediaMetadataLoader(@NonNull ParcelableMediaMetadataLoader mediaMetadataLoader) {
            this.mediaMetadataLoader = mediaMetadataLoader;
            return this;
        }

        @NonNull
        public Builder setMediaPlaybackLoader(@NonNull ParcelableMediaPlaybackLoader mediaPlaybackLoader) {
            this.mediaPlaybackLoader = mediaPlaybackLoader;
            return this;
        }

        @NonNull
        public Builder setFilmStripLoader(@Nullable ParcelableFilmStripLoader filmStripLoader) {
            this.filmStripLoader = filmStripLoader;
            return this;
        }

        @NonNull
        public Builder setBookmarkLoader(@Nullable ParcelableBookMarkLoader bookmarkLoader) {
            this.bookmarkLoader = bookmarkLoader;
            return this;
        }

        @NonNull
        public Builder setConcurrencyMonitor(@Nullable ParcelableConcurrencyMonitor concurrencyMonitor) {
            this.concurrencyMonitor = concurrencyMonitor;
            return this;
        }

        @NonNull
        public Builder setPlaybackInterceptor(@NonNull Interceptor playbackInterceptor)
                throws IllegalArgumentException {
            // An explicit null is rejected here, while the constructor silently turns null into a
            // pass-through. The Builder field therefore always holds a usable interceptor.
            if (null == playbackInterceptor) {
                throw new IllegalArgumentException("playbackInterceptor argument cannot be NULL");
            }
            this.playbackInterceptor = playbackInterceptor;
            return this;
        }

        @NonNull
        public Builder setNielsenDarLoader(@NonNull ParcelableNielsenDarLoader nielsenDarEventLoader) {
            this.nielsenDarLoader = nielsenDarEventLoader;
            return this;
        }
        /**
         * Build and configure instance of {@link DefaultPlayerFragmentParameters}
         *
         * @return instance of {@link DefaultPlayerFragmentParameters}
         */
        @NonNull public DefaultPlayerFragmentParameters build() {
            // Argument order must match the full constructor exactly. Note that fromRestart comes
            // second and showPreviewPass precedes startWithDebugInfo. Swapping two booleans or two
            // ints would still compile.
            return new DefaultPlayerFragmentParameters(streamMedia,
                    fromRestart,
                    showAdSkipButton,
                    showFullScreenButton,
                    handleOrientation,
                    showBackButton,
                    shouldEnableClosedCaptions,
                    shouldEnableEnhancedClosedCaptions,
                    shouldDisplayCurtainRiser,
                    shouldBlurCurtainRiser,
                    shouldShowPlayerControls,
                    showPreviewPass,
                    startWithDebugInfo,
                    showCastButton,
                    showMuteButton,
                    showAudioOnlySwitch,
                    bookMarkIntervalMs,
                    contentTickIntervalMs,
                    callTimeOutMs,
                    connectTimeOutMs,
                    readTimeOutMs,
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                    learnMoreView,
                    eventListeners,
                    mediaMetadataLoader,
                    mediaPlaybackLoader,
                    filmStripLoader,
                    bookmarkLoader,
                    nielsenDarLoader,
                    concurrencyMonitor,
                    playbackInterceptor);
        }
    }

}
