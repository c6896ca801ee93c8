package com.privoza.delta.downloads

import androidx.annotation.DrawableRes
import com.privoza.delta.common.StringProvider

/**
 * What every download row shares: the drawable shown while its thumbnail loads or when it has none
 * (its fallback image), the thumbnail width asked of the image service, and the strings of its
 * data line.
 */
class DownloadItemConfig(
    @DrawableRes fallbackImage: Int,
    imageWidthInPx: Int,
    val stringProvider: StringProvider
) {
    @DrawableRes
    val placeholderDrawableRes: Int = fallbackImage
    val thumbnailWidthPx: Int = imageWidthInPx
}
