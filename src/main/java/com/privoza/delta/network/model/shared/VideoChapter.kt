/*
 * Holds one video chapter's start time, end time and type; @Parcelize generates its Parcelable
 * code from the constructor properties.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoChapter(
    @SerializedName("startTime") val startTime: Double,
    @SerializedName("endTime") val endTime: Double,
    @SerializedName("type") val type: String
) : Parcelable
