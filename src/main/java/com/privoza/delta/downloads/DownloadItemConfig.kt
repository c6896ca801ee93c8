package com.privoza.delta.downloads

import androidx.annotation.DrawableRes
import com.privoza.delta.common.StringProvider

/**
 * What every download row shares: the drawable shown while its thumbnail loads or when it has none,
 * the thumbnail width asked of the image service, and the strings of its data line.
 */
class DownloadItemConfig(
    @DrawableRes val placeholderDrawableRes: Int,
    val thumbnailWidthPx: Int,
    val stringProvider: StringProvider
)
