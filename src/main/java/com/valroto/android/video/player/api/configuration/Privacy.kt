package com.valroto.android.video.player.api.configuration

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Encapsulating the privacy data.
 *
 * [us] -> The current US_Privacy data.
 * [lat] -> Boolean that indicates whether latitude and longitude are being sent.
 */
@Parcelize
data class Privacy(var us: String, var lat: Boolean) : Parcelable
