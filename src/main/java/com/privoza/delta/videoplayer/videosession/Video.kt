/*
 * A parcelable video description that both playback overloads and saved state share, built either
 * from a network VideoItem or from an EPG grid item. Each secondary constructor maps its source
 * onto the primary one and turns null text fields into empty strings, so readers never null-check
 * them.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Parcelable

import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Video(
    val id: String,
    val refId: String = "",
    val refType: CollectionItemType.RefType,
    val playerScreenUrl: String = "",
    val livePlayerScreenUrl: String = "",
    val title: String = "",
    val seriesName: String = "",
    val isLive: Boolean,
    val isRestrictedContent: Boolean = false,
    val isUserAuthEntitled: Boolean
) : Parcelable {

    /**
     * The entitlement flag depends on liveness: a live item takes isUserAuthEntitledLive(), any
     * other takes isUserAuthEntitled(), and refType is mapped through RefType.from.
     */
    constructor(videoItem: VideoItem) : this(
        id = videoItem.id,
        refId = videoItem.refId,
        refType = CollectionItemType.RefType.from(videoItem.refType),
        playerScreenUrl = videoItem.playerScreenUrl ?: "",
        livePlayerScreenUrl = videoItem.livePlayerScreenUrl ?: "",
        title = videoItem.name ?: "",
        seriesName = videoItem.seriesName ?: "",
        isLive = videoItem.isLive(),
        isRestrictedContent = videoItem.isRestrictedContent(),
        isUserAuthEntitled = if (videoItem.isLive()) videoItem.isUserAuthEntitledLive() else videoItem.isUserAuthEntitled()
    )

    /**
     * The reference type is always EPG_LISTING, a null id or refId becomes an empty string, and
     * both authorization flags come from videoItemAuthorizationMetadata.
     */
    constructor(epgItem: EpgGridVideoItem) : this(
        id = epgItem.id ?: "",
        refId = epgItem.refId ?: "",
        refType = CollectionItemType.RefType.EPG_LISTING,
        playerScreenUrl = epgItem.playerScreenUrl ?: "",
        livePlayerScreenUrl = epgItem.livePlayerScreenUrl ?: "",
        title = epgItem.name ?: "",
        seriesName = epgItem.seriesName ?: "",
        isLive = epgItem.isLive,
        isRestrictedContent = epgItem.videoItemAuthorizationMetadata.isRestrictedContent,
        isUserAuthEntitled = epgItem.videoItemAuthorizationMetadata.isUserEntitled
    )

}
