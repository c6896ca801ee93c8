/*
 * Builds one shared set of IMA helpers from the given context, factory, listeners and ad UI view.
 * The stream id loader receives the same video stream player, listeners and ads loader that this
 * class creates, so all of them act on one state.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.content.Context
import com.valroto.android.video.player.api.ima.FoxImaVideoStreamPlayer
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaAdsLoader
import com.valroto.android.video.player.args.ParcelableImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

internal class FoxImaBaseLoader(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val imaAdListeners: FoxImaAdListeners,
    private val imaAdUiView: FoxImaAdUiView
) {

    // This list will contain all the player's callbacks
    private val playerCallbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback> = mutableListOf()

    val imaStreamIdLoader: ParcelableImaStreamIdLoader by lazy {
        // The cast holds because imaAdsLoader always builds a FoxImaAdsLoader. This first access
        // also forces creation of the ads loader and the video stream player.
        FoxImaStreamIdLoader(
            imaAdUiView,
            sdkFactory,
            imaVideoStreamPlayer,
            imaAdListeners,
            imaAdsLoader as FoxImaAdsLoader
        )
    }

    val imaAdsLoader: ParcelableImaAdsLoader by lazy {
        FoxImaAdsLoader(
            context,
            imaAdUiView,
            sdkFactory,
            imaVideoStreamPlayer,
            imaAdListeners
        )
    }

    private val imaVideoStreamPlayer: ImaMediaVideoPlayer by lazy {
        // Gets the playerCallbacks list, which this class itself never adds to.
        FoxImaVideoStreamPlayer(playerCallbacks)
    }
}
