/*
 * Pairs an asset id with its current download status.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus

data class DownloadActionTrayDownloadStatus (
    val assetId: String,
    val downloadStatus: VideoItemDownloadStatus
)
