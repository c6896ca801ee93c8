/*
 * Connects IMA SDK callbacks to the player and to a stream-id callback. When ads load,
 * adsLoadedListener stores the stream manager and attaches the ad event and ad error listeners. It
 * then either initializes the manager and reports the stream id, or reports failure. Ad events are
 * converted and passed to foxPlayer, and any ad error is reported as a failure to
 * imaStreamIdCallback. Both foxPlayer and imaStreamIdCallback must be set before the SDK fires
 * these listeners; otherwise the event is only logged as a warning.
 */
package com.valroto.android.video.player.api.ima.listeners

import com.valroto.android.video.player.IFoxPlayer
import com.valroto.android.video.player.api.ima.loaders.ImaStreamIdCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.logger.imaWarningLog
import com.valroto.android.video.player.loaders.ImaFoxPlayerSettable
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager

private typealias FoxAdsLoadedListener = AdsLoader.AdsLoadedListener

private typealias FoxAdEventListener = AdEvent.AdEventListener

private typealias FoxAdErrorListener = AdErrorEvent.AdErrorListener

class FoxImaAdListeners : ImaStreamIdCallback, ImaFoxPlayerSettable {

    override var foxPlayer: IFoxPlayer? = null

    override var imaStreamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback? = null

    // Kept so the listeners can be removed and the stream manager destroyed on release
    internal var imaStreamManager: StreamManager? = null

    // region AdEvent.AdEventListener

    val adEventListener: FoxAdEventListener by lazy {
        // Built lazily, so every access returns the same instance; a listener can only be removed
        // later by passing the exact object that was added.
        FoxAdEventListener { event ->
            val player = foxPlayer
            // A null event also takes this branch and is dropped with the same warning about the
            // player.
            if (player != null && event != null) {
                player.dispatchAdEvent(event.createFoxAdEvent())
            } else {
                imaWarningLog("adEventListener -> FoxPlayer is null. Ensure that FoxPlayer has been set before attempting to access it")
            }
        }
    }

    // endregion

    // region AdErrorListener

    val adErrorListener: FoxAdErrorListener by lazy {
        FoxAdErrorListener {
            imaDebugLog("onAdError: $it")
            // The SDK error is only logged; the callback always gets this fixed message.
            imaStreamIdCallback?.onFailure("Something went wrong!")
                ?: imaWarningLog("adErrorListener -> ImaStreamIdCallback is null. Ensure that the callback has been set before attempting to access the method")
        }
    }

    // endregion

    // region AdsLoader.AdsLoadedListener

    val adsLoadedListener: FoxAdsLoadedListener by lazy {
        FoxAdsLoadedListener {
            imaDebugLog("onAdsManagerLoaded")

            // A null event or a missing stream manager ends here without calling onSuccess or
            // onFailure.
            it?.let { loaderEvent ->
                val streamManager = loaderEvent.streamManager ?: return@let

                // Keep a reference to the stream manager
                imaStreamManager = streamManager

                // Both listeners are attached before the stream id check, so they stay registered
                // on the stored manager even when failure is reported.
                streamManager.addAdEventListener(adEventListener)
                streamManager.addAdErrorListener(adErrorListener)
                streamManager.streamId?.let { streamId ->
                    imaDebugLog("adsLoadedListener -> Success -> StreamId: $streamId")
                    streamManager.init()
                    imaStreamIdCallback?.onSuccess(streamId)
                        ?: imaWarningLog("adsLoadedListener -> ImaStreamIdCallback is null. Ensure that the callback has been set before attempting to access the onSuccess() method")
                } ?: run {
                    imaStreamIdCallback?.onFailure("Failed to obtain the streamId from the IMA SDK")
                        ?: imaWarningLog("adsLoadedListener -> ImaStreamIdCallback is null. Ensure that the callback has been set before attempting to access the onFailure() method")
                }
            }
        }
    }

    // endregion
}
