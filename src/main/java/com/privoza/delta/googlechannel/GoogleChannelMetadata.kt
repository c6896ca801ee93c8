/*
 * Holds one preview-channel program's fields, turning the stored image string into a Uri and the
 * date into ISO-8601 text.
 */
package com.privoza.delta.googlechannel

import android.net.Uri
import com.privoza.delta.commonuilib.formatter.DateFormatter
import java.util.Date

data class GoogleChannelMetadata(
    val type: Int,
    val id: String,
    val title: String,
    val description: String,
    var episodeMetadata: EpisodeMetadata? = null,
    private val image: String,
    private val date: Date?,
) {
    val posterImage: Uri
        get() = Uri.parse(image)
    /**
     * An absent date gives an empty string.
     */
    val releaseDate: String
        get() = date?.let { DateFormatter.ISO_8601.format(it) } ?: ""
}
