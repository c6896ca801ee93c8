package com.privoza.delta.epg.channels

import android.os.Parcelable
import com.privoza.delta.profile.inject.FavoriteItemDto
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * One programme of the channels guide (EPG v2), as the guide SDK lists it: when it airs, on which
 * channel, what it is, the live stream that plays it and whether the viewer may, the show it can
 * be followed or reminded of by, and its place in the grid ([spanCount] half-hour spans).
 */
@Parcelize
data class EpgChannelsProgramItem(
    val id: String,
    val title: String,
    val description: String?,
    val startDate: Date,
    val endDate: Date,
    val callSign: String,
    val channelName: String,
    val thumbnail: String?,
    val livePlayerUrl: String,
    val isUserEntitled: Boolean,
    val requiresMvpdAuth: Boolean,
    val showCode: String?,
    val seriesScreenUrl: String?,
    val favoriteId: String?,
    val favoriteType: String?,
    val spanCount: Float
) : Parcelable {

    fun isOnAir(now: Date): Boolean = !startDate.after(now) && endDate.after(now)

    fun isUpcoming(now: Date): Boolean = startDate.after(now)

    /** The show this programme can be followed by, when the SDK names one. */
    val favoriteItem: FavoriteItemDto?
        get() = favoriteId?.let { FavoriteItemDto(it, favoriteType) }
}

/** One row of the channels guide: a channel and its programmes in airtime order. */
data class EpgChannelsRow(
    val callSign: String,
    val name: String,
    val programs: List<EpgChannelsProgramItem>
)
