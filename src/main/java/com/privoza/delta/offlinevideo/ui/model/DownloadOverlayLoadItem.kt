/*
 * Diff item for a loading row, keyed and identified by its url. It matches only another
 * DownloadOverlayLoadItem; contents must also share the url before the base comparison decides.
 */
package com.privoza.delta.offlinevideo.ui.model

class DownloadOverlayLoadItem(val url: String) : DownloadItem(id = url) {
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlayLoadItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlayLoadItem) {
            return false
        }
        if (other.url != url) {
            return false
        }

        return super.areContentsTheSame(other)
    }
}
