/*
 * Diff item for a season row with a title, keyed by url. Because the class is open, subclass
 * instances pass the type check and can match one another; contents also require equal urls and
 * base agreement.
 */
package com.privoza.delta.offlinevideo.ui.model

open class DownloadOverlaySeasonItem(title: String, val url: String) : DownloadItem(id = url, title = title) {
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlaySeasonItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlaySeasonItem) {
            return false
        }
        if (other.url != url) {
            return false
        }

        return super.areContentsTheSame(other)
    }
}
