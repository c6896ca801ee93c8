package com.privoza.delta.datamanager.model.marketing

/**
 * The key art of a marketing module: a still image, or a video with the image to show before it
 * plays. Each comes in the three layouts of the device (portrait phone, portrait tablet,
 * landscape).
 */
sealed class MediaInfo {

    data class MediaImage(
        val portraitHandset: String? = null,
        val portraitTablet: String? = null,
        val landscape: String? = null
    ) : MediaInfo()

    data class MediaVideo(
        val portraitHandset: String?,
        val landscape: String?,
        val portraitTablet: String?,
        val image: MediaImage = MediaImage()
    ) : MediaInfo()

    companion object {
        /** Media with no URLs, of the kind asked for. */
        fun default(isVideo: Boolean): MediaInfo =
            if (isVideo) MediaVideo(portraitHandset = "", landscape = "", portraitTablet = "") else MediaImage()
    }
}
