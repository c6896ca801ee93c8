package com.privoza.delta.home.previews

import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * One page of the previews screen as it is shown: the show's art and texts, whether it can be
 * played yet ([availabilityText], [isComingSoon]), its reminder and favourite buttons, what its
 * play button does, and the playback of its trailer ([playbackTypeWithData], resolved through
 * [playbackInitDataLoader]).
 */
class PreviewPageViewModel(
    val id: String,
    val description: String,
    val collectionType: String?,
    val reminderToggle: ReminderToggle,
    val favoriteToggle: FavoriteToggle,
    val portraitImage: String,
    val logo: String?,
    val title: String?,
    val seriesType: String?,
    val detailScreenUrl: String,
    val landscapeImage: String?,
    val availabilityText: String,
    val isComingSoon: Boolean,
    val action: PlayAction,
    val playbackTypeWithData: PlaybackTypeWithData,
    val playbackInitDataLoader: PlaybackInitDataLoader
)
