package com.valroto.android.video.player

import com.google.android.exoplayer2.metadata.MetadataOutput

/**
 * What the IMA loaders need of the player: its position, its metadata and its ad events.
 */
interface IFoxPlayer {
    /**
     * The playback position in milliseconds.
     */
    val currentPosition: Long

    /**
     * The duration of the current period in milliseconds, or -1 while it isn't known.
     */
    val currentDuration: Long

    /**
     * Adds an output for the timed metadata of the stream.
     */
    fun addMetadataOutput(metadataOutput: MetadataOutput)

    fun removeMetadataOutput(metadataOutput: MetadataOutput)

    /**
     * Turns an IMA ad event into the player's ad events for its listeners.
     */
    fun dispatchAdEvent(adEvent: FoxAdEvent)
}
