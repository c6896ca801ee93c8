/*
 * Builds an ExoPlayer metadata listener that pulls user text out of ID3 TXXX frames and emsg event
 * messages. It forwards each piece of text, in entry order, to an IMA metadata callback.
 */
package com.valroto.android.video.player.api.ima

import com.valroto.android.video.player.api.ima.loaders.ImaMetadataCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

object ImaMetadataOutput {

    fun getMetadataOutput(playerCallback: ImaMetadataCallback?): MetadataOutput {
        return MetadataOutput { metadata: Metadata ->
            for (i in 0 until metadata.length()) {
                val entry = metadata[i]
                // Other frame ids and other metadata kinds are skipped; one metadata batch can
                // produce several calls, one for each matching entry.
                if (entry is TextInformationFrame && "TXXX" == entry.id) {
                    imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text TextInformationFrame: ${entry.value}")
                    // When the callback is null, the entry is still logged but nothing is
                    // forwarded.
                    playerCallback?.onUserTextReceived(entry.value)
                } else if (entry is EventMessage) {
                    imaDebugLog("ImaMetadataOutput => getMetadataOutput -> Received user text EventMessage: ${String(entry.messageData)}")
                    // The message data is sent as its text (UTF-8); empty data gives "".
                    playerCallback?.onUserTextReceived(String(entry.messageData))
                }
            }
        }
    }
}
