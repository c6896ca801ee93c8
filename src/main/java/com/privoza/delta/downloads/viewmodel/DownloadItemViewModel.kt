/*
 * Base row view model for download items: it holds the item and an optional config, and gives
 * subclasses thumbnail URI building and size text, both of which depend on that config.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import timber.log.Timber

abstract class DownloadItemViewModel(val item: DownloadItem,
                                     protected val downloadItemConfig: DownloadItemConfig? = null) : ViewModel(){

    val downloadSizeFormatter = DownloadSizeFormatter()

    /**
     * Returns null for a null or blank URL, or when config is missing. Otherwise it parses a WebP
     * image URL resized to the config's thumbnailWidthPx.
     */
    protected fun getImageUriFromUrl(originalImageUrl: String?) =
            originalImageUrl
                    ?.takeIf { it.isNotBlank() }
                    ?.run { downloadItemConfig?.run { Uri.parse(ImageUrl.fixedWidth(originalImageUrl, thumbnailWidthPx).asWebP().url) } }

    /**
     * Formats through the shared formatter. If no text results, as when the string provider is
     * missing, it logs an error and returns an empty string.
     */
    fun getDownloadSize(size : Float) : String {
        val stringProvider = downloadItemConfig?.stringProvider
        var sizeString: String? = null
        if (stringProvider != null) {
            sizeString =
                    downloadSizeFormatter.getFormattedDownloadSize(stringProvider, size)
        }
        if (sizeString == null) {
            Timber.e("getDownloadSize called with no stringProvider")
            sizeString = ""
        }
        return sizeString
    }

}
