/*
 * Parcelable set of playback settings passed along with a video; the defaults mean unknown origin,
 * no autoplay, not local-channel content and a start at zero.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Parcelable
import com.privoza.delta.common.navigation.NavigationOrigin
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlaybackOptions(
        val navigationOrigin: NavigationOrigin = NavigationOrigin.UNKNOWN,
        val isAutoPlay: Boolean = false,
        val isFoxLocalChannelContent: Boolean = false,
        val startPosition: Long = 0
) : Parcelable
