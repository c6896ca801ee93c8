package com.privoza.delta.videoplayer.live.liveplayercontent

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * What the live player's content panel shows of the stream that is playing: its titles, when it
 * started, its network logo and the details that the panel reveals when expanded.
 */
@Parcelize
data class LivePlayerContentModel(
    val id: String,
    val name: String?,
    val seriesName: String?,
    val secondaryTitle: String?,
    val videoType: String?,
    val startDate: Date?,
    val networkLogoUrl: String?,
    val sportTag: String?,
    val contentRating: String?,
    val genres: List<String>,
    val description: String?
) : Parcelable
