package com.valroto.android.video.player.args

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Parcelable and Serializable [StreamImage].
 */
@Parcelize
data class ParcelableStreamImage(
    override val FHD: String?,
    override val HD: String?,
    override val SD: String?,
    override val raw: String?
) : StreamImage, Parcelable, Serializable
