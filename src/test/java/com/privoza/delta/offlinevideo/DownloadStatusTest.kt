/*
 * Checks how DownloadStatusHelper turns an engine Asset's download status and progress into the
 * VideoItemDownloadStatus an item shows. Each case feeds it a fake Asset that answers only the two
 * getters the mapping reads.
 */
package com.privoza.delta.offlinevideo

import com.privoza.delta.authentication.fake
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** What an item shows of its download: the engine's asset status mapped for the item. */
class DownloadStatusTest {

    /**
     * The fake Asset answers getDownloadStatus with the given status and getDownloadProgress with
     * the given progress, which defaults to 0.
     */
    private fun statusOf(status: AssetStatus?, progress: Int = 0) = DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(
        fake<Asset>("getDownloadStatus" to { _ -> status }, "getDownloadProgress" to { _ -> progress })
    )

    @Test
    fun eachStageOfADownloadShowsWithItsProgress() {
        assertTrue(DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(null) is VideoItemDownloadStatus.NotDownloaded)
        // A pending asset at 1 percent compares equal to Queued() with no argument, while at 40 it
        // carries its 40, so only some progress values show in Queued.
        assertEquals(VideoItemDownloadStatus.Queued(), statusOf(AssetStatus.DOWNLOAD_PENDING, 1))
        assertEquals(VideoItemDownloadStatus.Queued(40), statusOf(AssetStatus.DOWNLOAD_PENDING, 40))
        assertEquals(VideoItemDownloadStatus.Downloading(55), statusOf(AssetStatus.DOWNLOADING, 55))
        assertTrue(statusOf(AssetStatus.DOWNLOAD_COMPLETE) is VideoItemDownloadStatus.Downloaded)
        assertTrue(statusOf(AssetStatus.EXPIRED) is VideoItemDownloadStatus.Expired)
    }

    @Test
    fun aDeniedOrFailedDownloadShowsAsAnError() {
        assertTrue(statusOf(AssetStatus.DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS) is VideoItemDownloadStatus.Error)
        // A network error is an Error even with 30 percent already fetched, so the progress is not
        // kept.
        assertTrue(statusOf(AssetStatus.DOWNLOAD_NETWORK_ERROR, 30) is VideoItemDownloadStatus.Error)
    }
}
