package com.valroto.android.video.player.api.ima.loaders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.IFoxPlayer
import com.valroto.android.video.player.api.ima.ImaMetadataOutput
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaAdsLoader
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.metadata.MetadataOutput
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Implementation of IMA [ParcelableImaAdsLoader]
 * This is responsible for creating and managing the state of the AdsLoader
 */
@Parcelize
class FoxImaAdsLoader() : ParcelableImaAdsLoader() {

    /**
     * Not parcelled, so it must be set again after a restore. The metadata output is moved before
     * field is assigned because clearing removes it from the player still held in field.
     */
    @IgnoredOnParcel
    override var foxPlayer: IFoxPlayer? = null
        set(value) {
            imaMetadataOutput?.let { metadataOutput ->
                // Remove the metadata output from the current player and register it on the new one, if any
                if (value != null) {
                    field?.removeMetadataOutput(metadataOutput)
                    value.addMetadataOutput(metadataOutput)
                } else {
                    field?.removeMetadataOutput(metadataOutput)
                }
            }

            // Inject the FoxPlayer into the required entities
            imaAdListeners?.foxPlayer = value
            imaVideoStreamPlayer?.foxPlayer = value

            // Set the value
            field = value
        }

    /**
     * None of these fields survive parcelling. An instance restored from a parcel, or built with
     * the no-arg constructor, has no factory, so reading imaAdsLoader throws.
     */
    @IgnoredOnParcel
    private var context: Context? = null

    @IgnoredOnParcel
    private var imaAdUiContainer: FoxImaAdUiView? = null

    @IgnoredOnParcel
    private var imaSdkFactory: ImaSdkFactory? = null

    @IgnoredOnParcel
    private var imaVideoStreamPlayer: ImaMediaVideoPlayer? = null

    @IgnoredOnParcel
    private var imaAdListeners: FoxImaAdListeners? = null

    @IgnoredOnParcel
    private var imaMetadataOutput: MetadataOutput? = null

    @IgnoredOnParcel
    private var imaAdsLoaderCreated = false

    // region Constructors

    constructor(
        context: Context,
        adUiContainer: FoxImaAdUiView,
        sdkFactory: ImaSdkFactory,
        videoStreamPlayer: ImaMediaVideoPlayer,
        adListeners: FoxImaAdListeners
    ) : this() {
        this.context = context
        this.imaAdUiContainer = adUiContainer
        this.imaSdkFactory = sdkFactory
        this.imaVideoStreamPlayer = videoStreamPlayer
        this.imaAdListeners = adListeners
        // Built from the same video stream player that later backs the stream display container.
        this.imaMetadataOutput = ImaMetadataOutput.getMetadataOutput(videoStreamPlayer)
    }

    // endregion

    // region ImaAdsLoader

    override fun injectImaAdUiView(rootView: View) {
        // Remove the ad container view from its current parent view
        removeAdUiContainerFromParent()

        // Adds the ad container view to the new parent view passed in as param
        addAdUiContainerToParent(rootView)
    }

    // endregion

    // Created on first access
    internal var imaAdsLoader: AdsLoader? = null
        get() {
            // Built on first read and rebuilt on the next read after releaseAdsLoader resets it to
            // null.
            if (field == null) {
                imaDebugLog("createAdsLoader")

                val factory = imaSdkFactory
                    ?: throw IllegalArgumentException("ImaSdkFactory cannot be null")

                // Create SDK Settings
                val sdkSettings = factory.createImaSdkSettings()
                    ?: throw IllegalArgumentException("ImaSdkSettings cannot be null")

                sdkSettings.playerType = "AFP_DAISamplePlayer"

                // Safe cast. If the player is not a VideoStreamPlayer, null is handed to the
                // display container.
                val player = imaVideoStreamPlayer as? VideoStreamPlayer

                val streamDisplayContainer = ImaSdkFactory.createStreamDisplayContainer(imaAdUiContainer, player)

                field = factory.createAdsLoader(context, sdkSettings, streamDisplayContainer)
                imaAdsLoaderCreated = true
            }

            return field
        }
        /**
         * Only this class can clear it, which forces the next read to rebuild.
         */
        private set

    // region Lifecycle

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Runs on ON_STOP only when this object is registered as a lifecycle observer.
        releaseAdsLoader()
    }

    // endregion

    private fun releaseAdsLoader() {
        // The stream manager part depends on a stored stream manager. The ads loader is released
        // and reset whenever one was created.
        imaAdListeners?.imaStreamManager?.let { streamManager ->
            // Un-register the listeners
            imaAdListeners?.adEventListener?.let { streamManager.removeAdEventListener(it) }
            imaAdListeners?.adErrorListener?.let { streamManager.removeAdErrorListener(it) }

            // Destroy the stream manager
            streamManager.destroy()
        }

        if (imaAdsLoaderCreated) {
            // Release the ads loader
            imaAdsLoader?.release()

            // Reset the ads loader
            imaAdsLoader = null
            imaAdsLoaderCreated = false
        }
    }

    // region Private Methods

    private fun addAdUiContainerToParent(view: View) {
        imaAdUiContainer?.let {
            if (view is ViewGroup) {
                // addView throws IllegalStateException for a view that already has a parent, so
                // injectImaAdUiView detaches the container first. A root that is not a ViewGroup
                // leaves the container detached.
                view.addView(it)
            }
        }
    }

    private fun removeAdUiContainerFromParent() {
        imaAdUiContainer?.let {
            val parentView = it.parent
            if (parentView != null && parentView is ViewGroup) {
                parentView.removeView(it)
            }
        }
    }

    // endregion
}
