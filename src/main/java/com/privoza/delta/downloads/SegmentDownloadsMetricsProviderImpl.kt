/*
 * Collects the uIDs of downloaded videos for segment download metrics, reading the offline video
 * repository again on every call.
 */
package com.privoza.delta.downloads

import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsInformation
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import javax.inject.Inject
import javax.inject.Provider

class SegmentDownloadsMetricsProviderImpl @Inject constructor(private val offlineVideoRepository: Provider<OfflineVideoRepository>) :
    SegmentDownloadsMetricsProvider {

    override fun getDownloadsInformation(): SegmentDownloadsInformation {
        // The repository comes from the Provider at call time, and assets that lack a
        // player-screen video item or a uID are skipped.
        val ids = offlineVideoRepository.get().getAllAssets()
            .mapNotNull { it.metaData.playerScreenVideoItem?.uID }

        return SegmentDownloadsInformation(ids)
    }
}
