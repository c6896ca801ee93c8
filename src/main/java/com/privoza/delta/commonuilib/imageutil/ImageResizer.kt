/*
 * Builds image URLs that ask for a downsized image by appending query parameters to a source URL.
 * createUrl first adds a downsize parameter for whichever dimensions are positive. It then adds
 * output-format=webp if requested, and then any extra params in the map's iteration order. The two
 * wrappers pass one dimension and leave the other at its default of zero.
 */
package com.privoza.delta.commonuilib.imageutil

import android.net.Uri

class ImageResizer {
    fun createUrl(
        sourceUrl: String?,
        width: Int = 0,
        height: Int = 0,
        useWebP: Boolean = true,
        params: Map<String, String>? = null
    ): String? {
        // A null or empty source, or neither dimension being positive, returns null. Because &&
        // binds tighter than ||, width 0 with height 200 still goes on to build a URL.
        return if (sourceUrl.isNullOrEmpty() || width <= 0 && height <= 0) {
            null
        } else Uri.parse(sourceUrl)?.buildUpon()
            .let { uriBuilder ->
                when {
                    // Both dimensions positive gives downsize=300px:200px for 300x200. A single
                    // positive dimension gives 300px:* or *:200px.
                    width > 0 && height > 0 -> String.format(
                        "%dpx:%dpx",
                        width,
                        height
                    ).let { sizeQueryString ->
                        uriBuilder?.appendQueryParameter(
                            "downsize",
                            sizeQueryString
                        )
                    }
                    width > 0 -> String.format("%dpx:*", width).let { sizeQueryString ->
                        uriBuilder?.appendQueryParameter(
                            "downsize",
                            sizeQueryString
                        )
                    }
                    height > 0 -> String.format("*:%dpx", height).let { sizeQueryString ->
                        uriBuilder?.appendQueryParameter(
                            "downsize",
                            sizeQueryString
                        )
                    }
                    else -> uriBuilder
                }
            }?.let { uriBuilder ->
                if (useWebP) uriBuilder.appendQueryParameter("output-format", "webp")
                else uriBuilder
            }?.let { uriBuilder ->
                params?.entries?.fold(uriBuilder) { newUriBuilder, entry ->
                    newUriBuilder.appendQueryParameter(entry.key, entry.value)
                } ?: uriBuilder
            }?.build()
            ?.toString()
    }

    /**
     * Height stays at its default of 0, so only the width form of downsize can be produced, or
     * null if width is not positive.
     */
    fun createUrlByWidth(
        sourceUrl: String?,
        width: Int,
        useWebP: Boolean = true,
        params: Map<String, String>? = null
    ): String? = createUrl(sourceUrl, width, useWebP = useWebP, params = params)

    fun createUrlByHeight(
        sourceUrl: String?,
        height: Int,
        useWebP: Boolean = true,
        params: Map<String, String>? = null
    ): String? = createUrl(sourceUrl, height = height, useWebP = useWebP, params = params)

}
