/*
 * Builds the playback request for a video collection item. It resumes when the
 * ResumeProgressDelegate reports positive progress and otherwise starts a plain watch, recomputing
 * on every read.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class VideoCollectionItemPlaybackTypeWithDataProvider(private val item: VideoCollectionItem,
                                                      private val resumeProgressDelegate: ResumeProgressDelegate) : PlaybackTypeWithDataProvider {

    override val playbackTypeWithData: PlaybackTypeWithData
        get() {
            // Null progress counts as zero and so selects OnDemandWatch.
            val resumePoint = resumeProgressDelegate.resumeProgress ?: 0L
            val playerScreenUrl = item.playerScreenUrl
            // For example, progress 45 yields OnDemandResume at 45; in both branches the site
            // section comes straight from the item's videoItem.
            return if (resumePoint > 0) {
                PlaybackTypeWithData.OnDemand.OnDemandResume(
                        playerScreenUrl,
                        item.audioOnly,
                        item.network,
                        itemId = item.id,
                        resumePoint = resumePoint,
                        freewheelSiteSection = item.videoItem.freewheelSiteSection
                )

            } else {
                PlaybackTypeWithData.OnDemand.OnDemandWatch(
                        playerScreenUrl,
                        item.audioOnly,
                        item.network,
                        itemId = item.id,
                        freewheelSiteSection = item.videoItem.freewheelSiteSection
                )
            }
        }
}
