package com.valroto.android.video.player;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

/**
 * Player that reports its position relative to the start of the current period, not the window,
 * and carries two live position values that this class only stores and hands back.
 */
public class FoxExoPlayer extends SimpleExoPlayer {
    /**
     * Both values are read and written only through the protected accessors below; players made by
     * the builder always start them at 0.
     */
    private long lastLiveContentPosition = 0;
    private long lastLivePosition = 0;

    /**
     * The last two arguments seed the stored live positions; everything before them goes unchanged
     * to the parent constructor.
     */
    public FoxExoPlayer(Context context,
                           RenderersFactory renderersFactory,
                           TrackSelector trackSelector,
                           MediaSourceFactory mediaSourceFactory,
                           LoadControl loadControl,
                           BandwidthMeter bandwidthMeter,
                           AnalyticsCollector analyticsCollector,
                           boolean useLazyPreparation,
                           Clock clock,
                           Looper applicationLooper,
                           long lastLiveContentPosition,
                           long lastLivePosition) {

        super(context, renderersFactory, trackSelector, mediaSourceFactory, loadControl,
                bandwidthMeter, analyticsCollector, useLazyPreparation, clock, applicationLooper);

        this.lastLiveContentPosition = lastLiveContentPosition;
        this.lastLivePosition = lastLivePosition;
    }

    protected long getLastLivePosition() {
        return this.lastLivePosition;
    }

    protected void setLastLivePosition(long position) {
        this.lastLivePosition = position;
    }

    protected long getLastLiveContentPosition() {
        return this.lastLiveContentPosition;
    }

    protected void setLastLiveContentPosition(long position) {
        this.lastLiveContentPosition = position;
    }

    @Override
    public long getCurrentPosition() {
        // Stays -1 only if the parent call itself throws. If a later step throws, the
        // window-relative value from the parent is returned instead.
        long currentPosition = -1;
        try {
            currentPosition = super.getCurrentPosition();

            Timeline timeline = getCurrentTimeline();
            // With an empty timeline there is no period to offset by, so the parent's value is
            // returned as is.
            if (!timeline.isEmpty()) {
                int periodIndex = getCurrentPeriodIndex();
                Timeline.Period period = new Timeline.Period();
                // The period's start offset within its window. With the player at 95000 ms in the
                // window and the period starting 60000 ms in, the result is 35000 ms. A negative
                // offset makes the result larger than the window position.
                long windowPositionMs = timeline.getPeriod(periodIndex, period).getPositionInWindowMs();
                currentPosition = currentPosition - windowPositionMs;
            }
        } catch (IllegalStateException e) {
            Log.e("getCurrentPosition", "Could not get the current position of the player: " + e.getMessage(), e);
        }

        return currentPosition;
    }

    /**
     * Duration of the current period, not the window. It is -1 when the timeline is empty or the
     * lookup throws IllegalStateException; callers have to treat -1 as unknown.
     */
    long getCurrentDuration() {
        long currentDuration = -1;
        try {
            Timeline timeline = getCurrentTimeline();
            Timeline.Period period = new Timeline.Period();

            if (!timeline.isEmpty()) {
                int periodIndex = getCurrentPeriodIndex();
                currentDuration = timeline.getPeriod(periodIndex, period).getDurationMs();
            }
        } catch (IllegalStateException e) {
            Log.e("getCurrentDuration", "Could not get the current duration of the player: " + e.getMessage(), e);
        }

        return currentDuration;
    }

    /**
     * Builder for {@link FoxExoPlayer} instances.
     */
    public static final class Builder {

        private final Context context;
        private final RenderersFactory renderersFactory;

        private Clock clock;
        private TrackSelector trackSelector;
        private MediaSourceFactory mediaSourceFactory;
        private LoadControl loadControl;
        private BandwidthMeter bandwidthMeter;
        private AnalyticsCollector analyticsCollector;

        private Looper looper;

        @Nullable
        private PriorityTaskManager priorityTaskManager;
        private AudioAttributes audioAttributes;
        private boolean handleAudioFocus;
        private int wakeMode;
        private boolean handleAudioBecomingNoisy;
        private boolean skipSilenceEnabled;
        private int videoScalingMode;
        private boolean useLazyPreparation;
        private SeekParameters seekParameters;
        private boolean pauseAtEndOfMediaItems;
        private boolean throwWhenStuckBuffering;
        /**
         * Set once by build(). Every setter except experimentalSetThrowWhenStuckBuffering checks
         * it and throws IllegalStateException after that.
         */
        private boolean buildCalled;

        /**
         * Creates a builder with a default {@link RenderersFactory}, {@link MediaSourceFactory},
         * {@link TrackSelector}, {@link LoadControl}, {@link BandwidthMeter} and
         * {@link AnalyticsCollector}.
         *
         * <p>Individual components can be set by {@link
         * #setMediaSourceFactory}, {@link #setTrackSelector}, {@link #setLoadControl}, {@link
         * #setBandwidthMeter} and {@link #setAnalyticsCollector}.
         *
         * @param context A {@link Context}.
         */
        public Builder(Context context) {
            // Each shorter constructor fills in one default and delegates, so all of them end in
            // the seven-argument constructor.
            this(context, new DefaultRenderersFactory(context));
        }

        /**
         * Creates a builder with a custom {@link RenderersFactory} and default other components.
         *
         * @param context A {@link Context}.
         * @param renderersFactory A factory for creating renderers to be used by the
         *     player.
         */
        public Builder(Context context, RenderersFactory renderersFactory) {
            this(context, renderersFactory, new DefaultExtractorsFactory());
        }

        public Builder(Context context, ExtractorsFactory extractorsFactory) {
            this(context, new DefaultRenderersFactory(context), extractorsFactory);
        }

        /**
         * The ExtractorsFactory is used only to build the default DefaultMediaSourceFactory.
         * Replacing the media source factory later discards it.
         */
        public Builder(
                Context context, RenderersFactory renderersFactory, ExtractorsFactory extractorsFactory) {
            this(
                    context,
                    renderersFactory,
                    new DefaultTrackSelector(context),
                    new DefaultMediaSourceFactory(context, extractorsFactory),
                    new DefaultLoadControl.Builder().build(),
                    DefaultBandwidthMeter.getSingletonInstance(context),
                    new AnalyticsCollector(Clock.DEFAULT));
        }

        /**
         * Creates a builder with the specified custom components.
         *
         * @param context A {@link Context}.
         * @param renderersFactory A factory for creating renderers to be used by the
         *     player.
         * @param trackSelector A {@link TrackSelector}.
         * @param mediaSourceFactory A {@link MediaSourceFactory}.
         * @param loadControl A {@link LoadControl}.
         * @param bandwidthMeter A {@link BandwidthMeter}.
         * @param analyticsCollector An {@link AnalyticsCollector}.
         */
        public Builder(
                Context context,
                RenderersFactory renderersFactory,
                TrackSelector trackSelector,
                MediaSourceFactory mediaSourceFactory,
                LoadControl loadControl,
                BandwidthMeter bandwidthMeter,
                AnalyticsCollector analyticsCollector) {
            this.context = context;
            this.renderersFactory = renderersFactory;
            this.trackSelector = trackSelector;
            this.mediaSourceFactory = mediaSourceFactory;
            this.loadControl = loadControl;
            this.bandwidthMeter = bandwidthMeter;
            this.analyticsCollector = analyticsCollector;
            // The looper of the calling thread if it has one, otherwise the main looper.
            looper = Util.getCurrentOrMainLooper();
            audioAttributes = AudioAttributes.DEFAULT;
            wakeMode = C.WAKE_MODE_NONE;
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
            // Lazy preparation defers manifest loads until buffering starts; build() passes this
            // flag on.
            useLazyPreparation = true;
            seekParameters = SeekParameters.DEFAULT;
            clock = Clock.DEFAULT;
            // Defaults for settings that build() does not pass to the player; they only record
            // what was asked.
            throwWhenStuckBuffering = true;
        }

        /**
         * Sets the {@link TrackSelector} that will be used by the player.
         *
         * @param trackSelector A {@link TrackSelector}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setTrackSelector(TrackSelector trackSelector) {
            Assertions.checkState(!buildCalled);
            this.trackSelector = trackSelector;
            return this;
        }

        /**
         * Sets the {@link MediaSourceFactory} that will be used by the player.
         *
         * @param mediaSourceFactory A {@link MediaSourceFactory}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            Assertions.checkState(!buildCalled);
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        /**
         * Sets the {@link LoadControl} that will be used by the player.
         *
         * @param loadControl A {@link LoadControl}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setLoadControl(LoadControl loadControl) {
            Assertions.checkState(!buildCalled);
            this.loadControl = loadControl;
            return this;
        }

        /**
         * Sets the {@link BandwidthMeter} that will be used by the player.
         *
         * @param bandwidthMeter A {@link BandwidthMeter}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            Assertions.checkState(!buildCalled);
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        /**
         * Stores a {@link Looper} on this builder. {@link #build()} does not pass it on and always
         * uses the main looper.
         *
         * @param looper A {@link Looper}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setLooper(Looper looper) {
            Assertions.checkState(!buildCalled);
            this.looper = looper;
            return this;
        }

        /**
         * Sets the {@link AnalyticsCollector} that will collect and forward all player events.
         *
         * @param analyticsCollector An {@link AnalyticsCollector}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setAnalyticsCollector(AnalyticsCollector analyticsCollector) {
            Assertions.checkState(!buildCalled);
            this.analyticsCollector = analyticsCollector;
            return this;
        }

        /**
         * Stores a {@link PriorityTaskManager} on this builder. It is not passed on by {@link #build()}.
         *
         * @param priorityTaskManager A {@link PriorityTaskManager}, or null to not use one.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setPriorityTaskManager(@Nullable PriorityTaskManager priorityTaskManager) {
            Assertions.checkState(!buildCalled);
            this.priorityTaskManager = priorityTaskManager;
            return this;
        }

        /**
         * Stores {@link AudioAttributes} and whether to handle audio focus on this builder. They are
         * not passed on by {@link #build()}.
         *
         * @param audioAttributes {@link AudioAttributes}.
         * @param handleAudioFocus Whether the player should handle audio focus.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            Assertions.checkState(!buildCalled);
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        /**
         * Stores a {@link C.WakeMode} on this builder. It is not passed on by {@link #build()}.
         *
         * @param wakeMode A {@link C.WakeMode}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setWakeMode(@C.WakeMode int wakeMode) {
            Assertions.checkState(!buildCalled);
            this.wakeMode = wakeMode;
            return this;
        }

        /**
         * Stores whether the player should pause automatically when audio is rerouted from a headset
         * to device speakers. It is not passed on by {@link #build()}.
         *
         * @param handleAudioBecomingNoisy Whether the player should pause automatically when audio is
         *     rerouted from a headset to device speakers.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
            Assertions.checkState(!buildCalled);
            this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
            return this;
        }

        /**
         * Stores whether silences in the audio stream are skipped. It is not passed on by
         * {@link #build()}.
         *
         * @param skipSilenceEnabled Whether skipping silences in the audio stream is enabled.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setSkipSilenceEnabled(boolean skipSilenceEnabled) {
            Assertions.checkState(!buildCalled);
            this.skipSilenceEnabled = skipSilenceEnabled;
            return this;
        }

        /**
         * Stores a {@link C.VideoScalingMode} on this builder. It is not passed on by {@link #build()}.
         *
         * @param videoScalingMode A {@link C.VideoScalingMode}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setVideoScalingMode(@C.VideoScalingMode int videoScalingMode) {
            Assertions.checkState(!buildCalled);
            this.videoScalingMode = videoScalingMode;
            return this;
        }

        /**
         * Sets whether media sources should be initialized lazily.
         *
         * <p>If false, all initial preparation steps (e.g., manifest loads) happen immediately. If
         * true, these initial preparations are triggered only when the player starts buffering the
         * media.
         *
         * @param useLazyPreparation Whether to use lazy preparation.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setUseLazyPreparation(boolean useLazyPreparation) {
            Assertions.checkState(!buildCalled);
            this.useLazyPreparation = useLazyPreparation;
            return this;
        }

        /**
         * Stores the {@link SeekParameters} on this builder. They are not passed on by {@link #build()}.
         *
         * @param seekParameters The {@link SeekParameters}.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setSeekParameters(SeekParameters seekParameters) {
            Assertions.checkState(!buildCalled);
            this.seekParameters = seekParameters;
            return this;
        }

        /**
         * Stores whether to pause playback at the end of each media item. It is not passed on by
         * {@link #build()}.
         *
         * @param pauseAtEndOfMediaItems Whether to pause playback at the end of each media item.
         * @return This builder.
         * @throws IllegalStateException If {@link #build()} has already been called.
         */
        public Builder setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {
            Assertions.checkState(!buildCalled);
            this.pauseAtEndOfMediaItems = pauseAtEndOfMediaItems;
            return this;
        }

        /**
         * Stores whether the player should throw when stuck buffering. It is not passed on by
         * {@link #build()}.
         */
        public Builder experimentalSetThrowWhenStuckBuffering(boolean throwWhenStuckBuffering) {
            // Unlike the other setters this one does not check buildCalled, so it does not throw
            // after build().
            this.throwWhenStuckBuffering = throwWhenStuckBuffering;
            return this;
        }

        /**
         * Sets the {@link Clock} that will be used by the player. Should only be set for testing
         * purposes.
         *
         * @param clock A {@link Clock}.
         * @return This builder.
         */
        @VisibleForTesting
        public Builder setClock(Clock clock) {
            // Replacing the clock affects the player built afterwards but not an
            // AnalyticsCollector that was already created.
            Assertions.checkState(!buildCalled);
            this.clock = clock;
            return this;
        }

        /**
         * Builds a {@link FoxExoPlayer} instance.
         *
         * @throws IllegalStateException If this method has already been called.
         */
        public FoxExoPlayer build() {
            // A second call throws, so one builder yields at most one player.
            Assertions.checkState(!buildCalled);
            buildCalled = true;

            return new FoxExoPlayer(
                    context,
                    renderersFactory,
                    trackSelector,
                    mediaSourceFactory,
                    loadControl,
                    bandwidthMeter, analyticsCollector,
                    /*useLazyPreparation=*/ useLazyPreparation,
                    clock,
                    Looper.getMainLooper(),
                    /*lastLiveContentPosition=*/ 0,
                    /*lastLivePosition=*/ 0);
        }
    }
}
