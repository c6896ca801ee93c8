package com.privoza.delta.videoplayer.googlecast.model

/**
 * The state of the connection to a cast receiver, as the cast button shows it.
 */
sealed class CastConnectedState {
    /** The cast framework could not be set up (e.g. no Google Play services). */
    object NotInitialized : CastConnectedState()

    object NoDevicesAvailable : CastConnectedState()

    object NotConnected : CastConnectedState()

    object Connecting : CastConnectedState()

    object Connected : CastConnectedState()

    override fun toString(): String = javaClass.simpleName
}
