/*
 * Builds the playback request for a series collection item. It resumes or starts from the
 * beginning depending on the progress reported by the injected ResumeProgressDelegate. The getter
 * recomputes on every read, so the choice always follows the delegate's current value.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class SeriesCollectionItemPlaybackTypeWithDataProvider(private val item: SeriesCollectionItem,
                                                       private val resumeProgressDelegate: ResumeProgressDelegate) : PlaybackTypeWithDataProvider {

    override val playbackTypeWithData: PlaybackTypeWithData
        get() {
            // A null progress is treated as zero, which routes to the plain watch branch below.
            val resumePoint = resumeProgressDelegate.resumeProgress ?: 0L
            val playerScreenUrl = item.playerScreenUrl
            // Only a strictly positive point resumes: progress 120 gives OnDemandResume at 120,
            // while null or 0 gives OnDemandWatch.
            return if (resumePoint > 0) {
                PlaybackTypeWithData.OnDemand.OnDemandResume(
                        playerScreenUrl,
                        item.audioOnly,
                        item.network,
                        itemId = item.id,
                        resumePoint = resumePoint,
                        freewheelSiteSection = item.showItem.trackingData.properties?.freewheelSiteSection
                )
            } else {
                PlaybackTypeWithData.OnDemand.OnDemandWatch(
                        playerScreenUrl,
                        item.audioOnly,
                        item.network,
                        itemId = item.id,
                        freewheelSiteSection = item.showItem.trackingData.properties?.freewheelSiteSection
                )
            }
        }
}
