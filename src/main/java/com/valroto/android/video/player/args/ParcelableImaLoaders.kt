package com.valroto.android.video.player.args

import android.os.Parcelable
import com.valroto.android.video.player.loaders.ImaAdsLoader
import com.valroto.android.video.player.loaders.ImaStreamIdLoader

/**
 * The IMA loaders of a stream, parcelable so that they travel with the metadata configuration.
 */
abstract class ParcelableImaMediaLoader : Parcelable {
    abstract var imaAdsLoader: ImaAdsLoader?
    abstract var imaStreamIdLoader: ImaStreamIdLoader?
}

/**
 * An [ImaAdsLoader] that can travel in a Bundle.
 */
abstract class ParcelableImaAdsLoader : ImaAdsLoader, Parcelable

/**
 * An [ImaStreamIdLoader] that can travel in a Bundle.
 */
abstract class ParcelableImaStreamIdLoader : ImaStreamIdLoader, Parcelable
