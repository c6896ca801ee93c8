package com.privoza.delta.offlinevideo.ui.utils

import com.privoza.delta.common.StringProvider
import com.privoza.delta.offlinevideo.R
import java.util.Locale

/**
 * Writes a download's size, given in megabytes: whole megabytes below a gigabyte, gigabytes with
 * one decimal from there on.
 */
class DownloadSizeFormatter {
    fun getFormattedDownloadSize(stringProvider: StringProvider, sizeInMegabytes: Float): String? {
        val size = sizeInMegabytes.coerceAtLeast(0f)
        return if (size < MEGABYTES_PER_GIGABYTE) {
            stringProvider.getString(R.string.download_size_megabytes, String.format(Locale.US, "%.0f", size))
        } else {
            stringProvider.getString(R.string.download_size_gigabytes, String.format(Locale.US, "%.1f", size / MEGABYTES_PER_GIGABYTE))
        }
    }

    private companion object {
        const val MEGABYTES_PER_GIGABYTE = 1024f
    }
}
