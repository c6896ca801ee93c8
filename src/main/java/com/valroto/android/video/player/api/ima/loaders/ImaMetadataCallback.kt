package com.valroto.android.video.player.api.ima.loaders

/**
 * Receives the user text (ID3 TXXX frames and event messages) that the stream's timed metadata
 * carries for the IMA SDK.
 */
interface ImaMetadataCallback {
    fun onUserTextReceived(userText: String)
}
