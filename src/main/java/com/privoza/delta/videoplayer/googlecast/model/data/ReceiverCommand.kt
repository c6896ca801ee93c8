package com.privoza.delta.videoplayer.googlecast.model.data

/**
 * A command for the cast receiver; only [command] goes over the wire.
 */
data class ReceiverCommand(val command: String)
