/*
 * Holds a parcelable loader that asks the IMA SDK for a pod stream and reports the stream ID
 * through the caller's callback. The secondary constructor wires in the SDK factory, the player,
 * the ad UI container, the listeners and the ads loader. `requestImaStreamId` hands the callback
 * to the listeners, builds an HLS pod request from `imaMediaStreamProperties`, re-registers the
 * listeners on the SDK loader and starts the request. None of these fields are written to the
 * parcel, so an instance restored from a parcel has them all null until it is set up again.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.view.ViewGroup
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaStreamIdLoader
import com.valroto.android.video.player.initializer.FoxPlayerAppInitializer
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamRequest
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
class FoxImaStreamIdLoader() : ParcelableImaStreamIdLoader() {
    /**
     * Must be set before `requestImaStreamId`; while it is null, the request is built with null
     * network code, asset key and API key.
     */
    @IgnoredOnParcel
    override var imaMediaStreamProperties: ImaStreamIdLoader.ImaStreamProperties? = null

    @IgnoredOnParcel
    private var imaSdkFactory: ImaSdkFactory? = null
    @IgnoredOnParcel
    private var imaVideoStreamPlayer: ImaMediaVideoPlayer? = null
    @IgnoredOnParcel
    private var imaAdUiContainer: FoxImaAdUiView? = null
    @IgnoredOnParcel
    private var adListeners: FoxImaAdListeners? = null
    @IgnoredOnParcel
    private var adsLoader: FoxImaAdsLoader? = null

    constructor(
        adUiContainer: ViewGroup,
        sdkFactory: ImaSdkFactory,
        videoStreamPlayer: ImaMediaVideoPlayer,
        adListeners: FoxImaAdListeners,
        adsLoader: FoxImaAdsLoader
    ) : this() {
        imaSdkFactory = sdkFactory
        imaVideoStreamPlayer = videoStreamPlayer
        // The container must really be a `FoxImaAdUiView`; any other `ViewGroup` makes this cast
        // throw `ClassCastException`.
        imaAdUiContainer = adUiContainer as FoxImaAdUiView
        this.adListeners = adListeners
        this.adsLoader = adsLoader
    }

    override fun requestImaStreamId(streamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback) {
        // If IMA is turned off in the cloud config, the callback fails at once and no SDK call is
        // made.
        if (FoxPlayerAppInitializer.FoxPlayerApp.cloudConfig.defaultBody.adsCloudConfig.imaCloudConfig.isEnabled) {
            imaDebugLog("requestImaStreamId BEGIN...")
            // If `adsLoader` or its `imaAdsLoader` is null, nothing is requested and the callback
            // is never called.
            adsLoader?.imaAdsLoader?.let { loader ->
                (adListeners?.run {
                    // The callback is stored on the listeners before the request goes out, so the
                    // SDK's loaded or error events can reach it.
                    imaStreamIdCallback = streamIdCallback
                    val request =
                        imaSdkFactory?.createPodStreamRequest(
                            imaMediaStreamProperties?.networkCode,
                            imaMediaStreamProperties?.customAssetKey,
                            imaMediaStreamProperties?.apiKey
                        ) ?: throw IllegalArgumentException("ImaSdkFactory cannot be null")

                    request.format = StreamRequest.StreamFormat.HLS

                    // Removing before adding keeps each listener registered once, even when this
                    // method runs more than once on the same SDK loader.
                    loader.removeAdErrorListener(adErrorListener)
                    loader.removeAdsLoadedListener(adsLoadedListener)
                    loader.addAdErrorListener(adErrorListener)
                    loader.addAdsLoadedListener(adsLoadedListener)

                    imaDebugLog("Making stream ID request...")
                    loader.requestStream(request)
                }) ?: throw IllegalArgumentException("ImaAdListeners cannot be null")
            }
        } else {
            streamIdCallback.onFailure("GAM/IMA Disabled")
        }
    }
}
