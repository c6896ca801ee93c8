/*
 * Translates offline-download state for the UI: it builds the pie progress drawable from resources
 * and maps an asset's AssetStatus to a VideoItemDownloadStatus. The when is used as an expression
 * with no else, so any new AssetStatus value needs its own branch before this compiles.
 */
package com.privoza.delta.offlinevideo

import android.content.res.Resources
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus

object DownloadStatusHelper {
    /**
     * Returns the Pie Border [PieProgressDrawable] based on the device resources.
     *
     * @param resources The device resources
     */
    fun getDefaultDownloadProgressDrawable(resources: Resources): PieProgressDrawable {
        // getDimension returns pixels already scaled for the device density, so the border and
        // margin need no further conversion.
        val borderSize = resources.getDimension(R.dimen.pie_progress_border)
        val marginSize = resources.getDimension(R.dimen.pie_progress_margin)

        val pieProgressDrawable = PieProgressDrawable(
            borderWidth = borderSize,
            margin = marginSize
        )
        // Passing a null theme resolves the color from the resources alone, ignoring theme
        // attributes.
        pieProgressDrawable.setColor(resources.getColor(R.color.pie_progress, null))
        return pieProgressDrawable
    }

    /**
     * Returns [VideoItemDownloadStatus] based on the given [Asset].
     *
     * @param asset The asset whose download status is mapped, or null if there is none
     */
    fun getVideoItemDownloadStatusFromAsset(asset: Asset?): VideoItemDownloadStatus {
        return when (asset?.downloadStatus) {
            // A null asset also lands here, because the safe call yields null, so the asset!! in
            // the later branches never sees a null asset.
            AssetStatus.DOWNLOAD_NOT_PENDING, null -> VideoItemDownloadStatus.NotDownloaded()
            AssetStatus.DOWNLOAD_PENDING -> {
                val downloadProgress = asset!!.downloadProgress
                // Progress is passed on only when it is above 1: a value of 5 yields Queued(5),
                // while 1 or 0 yields Queued() with its default.
                if (downloadProgress > 1) {
                    VideoItemDownloadStatus.Queued(downloadProgress)
                } else {
                    VideoItemDownloadStatus.Queued()
                }
            }
            AssetStatus.DOWNLOADING -> VideoItemDownloadStatus.Downloading(asset!!.downloadProgress)
            AssetStatus.DOWNLOAD_COMPLETE -> VideoItemDownloadStatus.Downloaded()
            // Every failure or denial status collapses into one Error that carries no detail of
            // the cause.
            AssetStatus.DOWNLOAD_NETWORK_ERROR,
            AssetStatus.DOWNLOAD_REACHABILITY_ERROR,
            AssetStatus.DOWNLOAD_FILE_COPY_ERROR,
            AssetStatus.DOWNLOAD_FILE_MIME_MISMATCH,
            AssetStatus.DOWNLOAD_FILE_SIZE_MISMATCH,
            AssetStatus.DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS,
            AssetStatus.DOWNLOAD_DENIED_ACCOUNT,
            AssetStatus.DOWNLOAD_DENIED_ASSET,
            AssetStatus.DOWNLOAD_BLOCKED_AWAITING_PERMISSION,
            AssetStatus.DOWNLOAD_DENIED_EXTERNAL_POLICY,
            AssetStatus.DOWNLOAD_DENIED_COPIES -> VideoItemDownloadStatus.Error()
            AssetStatus.EXPIRED -> VideoItemDownloadStatus.Expired()
        }
    }
}
