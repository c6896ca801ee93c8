package com.privoza.delta.videoplayer.googlecast.model

/**
 * What the cast gateway reports about casting at one moment.
 */
data class CastData(val connectedState: CastConnectedState)
