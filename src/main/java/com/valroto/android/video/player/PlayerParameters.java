/*
 * Declares two read-only contracts that a player fragment is set up from. Parameters answers
 * yes/no display and behaviour switches, gives integer timing and buffer settings, and offers
 * optional loaders, listeners, a learn-more view and an OkHttp interceptor. PlayItemParameters
 * names the first item and whether it restarts. No behaviour or defaults live here, so every
 * implementation has to answer every method.
 */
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
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.views.FoxDevicePlayerAdLearnMoreView;

import java.util.List;

import okhttp3.Interceptor;

/**
 * The settings a player fragment is created with, and the item it plays first.
 */
public interface PlayerParameters {

    /**
     * How the player looks and behaves, and the loaders and listeners it uses.
     */
    interface Parameters {
        /**
         * Each flag is answered by the implementation. The interface gives none of them a default.
         */
        boolean shouldShowAdSkipButton();

        boolean shouldShowFullScreenButton();

        boolean shouldHandleOrientation();

        boolean shouldShowBackButton();

        boolean shouldShowCastButton();

        boolean shouldEnableClosedCaptions();

        boolean shouldEnableEnhancedClosedCaptions();

        boolean shouldDisplayCurtainRiser();

        boolean shouldBlurCurtainRiser();

        boolean shouldShowPlayerControls();

        boolean shouldStartWithDebugInfo();

        boolean shouldShowPreviewPass();

        boolean shouldShowMuteButton();

        boolean shouldShowAudioOnlySwitch();

        /**
         * The integer settings have no declared range here. Their names mark them as milliseconds,
         * and nothing in this interface relates one value to another.
         */
        int bookMarkIntervalMs();

        int contentTickIntervalMs();

        int callTimeOutMs();

        int connectTimeOutMs();

        int readTimeOutMs();

        int minBufferMs();

        int maxBufferMs();

        int bufferForPlaybackMs();

        int bufferForPlaybackAfterRebufferMs();

        @Nullable
        FoxDevicePlayerAdLearnMoreView learnMoreView();

        /**
         * The list itself may be null, which is different from an empty list.
         */
        @Nullable
        List<ParcelableEventListener> eventListeners();

        @Nullable
        ParcelableMediaMetadataLoader mediaMetadataLoader();

        @Nullable
        ParcelableMediaPlaybackLoader mediaPlaybackLoader();

        @Nullable
        ParcelableFilmStripLoader filmStripLoader();

        @Nullable
        ParcelableBookMarkLoader bookmarkLoader();

        @Nullable
        ParcelableNielsenDarLoader nielsenDarLoader();

        @Nullable
        ParcelableConcurrencyMonitor concurrencyMonitor();

        /**
         * An OkHttp Interceptor sees each request and its response as they pass through the client
         * it is added to.
         */
        @Nullable
        Interceptor playBackInterceptor();
    }

    /**
     * The item to play and whether a live item starts over from its beginning.
     */
    interface PlayItemParameters {
        @NonNull
        StreamMedia getStreamMedia();

        boolean shouldRestart();
    }
}
