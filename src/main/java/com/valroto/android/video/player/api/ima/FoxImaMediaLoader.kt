/*
 * Builds the IMA ad loader and stream-id loader once and keeps them on a parcelable media loader.
 * The Context constructor first runs the empty primary constructor, which creates the SDK factory
 * and the listener set. It then passes both, with a new ad UI view, to a FoxImaBaseLoader and
 * copies that loader's two loaders onto this object.
 */
package com.valroto.android.video.player.api.ima

import android.content.Context
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.loaders.FoxImaBaseLoader
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaMediaLoader
import com.valroto.android.video.player.loaders.ImaAdsLoader
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, and that constructor is empty, so an
 * instance restored from a parcel has both loaders null.
 */
@Parcelize
class FoxImaMediaLoader() : ParcelableImaMediaLoader() {

    @IgnoredOnParcel
    override var imaAdsLoader: ImaAdsLoader? = null

    @IgnoredOnParcel
    override var imaStreamIdLoader: ImaStreamIdLoader? = null

    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()

    private val imaAdListeners: FoxImaAdListeners = FoxImaAdListeners()

    constructor(context: Context) : this() {
        FoxImaBaseLoader(
            context,
            sdkFactory,
            imaAdListeners,
            FoxImaAdUiView(context)
        ).apply {
            this@FoxImaMediaLoader.imaStreamIdLoader = this.imaStreamIdLoader
            this@FoxImaMediaLoader.imaAdsLoader = this.imaAdsLoader
        }
    }

}
