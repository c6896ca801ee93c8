package com.privoza.delta.collectionscreen

import android.os.Parcelable

import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import kotlinx.parcelize.Parcelize

/**
 * A video picked on a screen, handed to the screen that plays it (for example as a fragment
 * argument), with the kind of playback it asks for.
 */
@Parcelize
data class VideoItemClickedEvent(
    val videoItem: VideoItem,
    val playbackType: PlaybackTypeWithData? = null
) : Parcelable
