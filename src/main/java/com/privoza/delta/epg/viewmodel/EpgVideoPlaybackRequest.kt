package com.privoza.delta.epg.viewmodel

import android.os.Bundle
import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.videoplayer.PlayerSettings

/**
 * One stream the guide was asked to play: its playback bundle (as the guide's items build it),
 * what the viewer may do with it, the network that carries it and the settings the player gets.
 */
data class EpgVideoPlaybackRequest(
    val bundle: Bundle?,
    val authorizationState: VideoAuthorizationState,
    val networkId: String?,
    val playerSettings: PlayerSettings,
    val epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType
)
