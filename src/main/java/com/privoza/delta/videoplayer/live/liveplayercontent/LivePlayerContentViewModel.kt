package com.privoza.delta.videoplayer.live.liveplayercontent

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The texts and logo of the live player's content panel, read from its model.
 */
class LivePlayerContentViewModel(private val contentModel: LivePlayerContentModel) {

    /** The start time as "h:mm a", or empty when the stream has no start date. */
    fun getStartTime(): String =
        contentModel.startDate?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) } ?: ""

    fun getSeriesName(): String? = contentModel.seriesName

    fun getSecondaryTitle(): String? = contentModel.secondaryTitle

    fun getName(): String? = contentModel.name

    fun getVideoType(): String? = contentModel.videoType

    fun getId(): String = contentModel.id

    /** The logo resized to the given width, or null when the stream has no logo. */
    fun getNetworkLogoUrl(width: Int): String? =
        contentModel.networkLogoUrl?.let { ImageUrl.fixedWidth(it, width).asWebP().url }

    fun getSportText(): String = contentModel.sportTag.orEmpty()

    /** The rating then the genres, separated by " | "; empty when the stream has none. */
    fun getMetadata(): String =
        (listOfNotNull(contentModel.contentRating?.takeIf { it.isNotBlank() }) + contentModel.genres)
            .joinToString(" | ")

    fun getDescription(): String = contentModel.description.orEmpty()
}
