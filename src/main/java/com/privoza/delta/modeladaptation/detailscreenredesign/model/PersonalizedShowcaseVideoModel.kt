/*
 * Turns a possibly null VideoItem into the ShowcaseVideoModel values. Every property is a getter
 * that reads latestVideo again on each access, so nothing is cached and nothing here is stored
 * apart from the constructor arguments. When latestVideo is null, the getters fall back to false,
 * zero, an empty string or null. Playability is worked out by the injected selector, which
 * receives the video's entitlement flag and player URL.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.itemImages
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

data class PersonalizedShowcaseVideoModel(
    val latestVideo: VideoItem?,
    private val isUserAuthenticated: Boolean = false,
    private val  playabilityStateSelector: PlayabilityStateSelector
) : ShowcaseVideoModel() {

    override val audioOnly: Boolean
        get() = latestVideo?.isAudioOnly ?: false

    override val bookmarkInSeconds: Long
        get() = latestVideo?.getBookmarkPosition() ?: 0

    /**
     * The selector is asked again on every read. With no video, both arguments are null, and the
     * result then depends only on the selector.
     */
    override val playabilityState: PlayabilityState
        get() = playabilityStateSelector.selectCollectionItemPlayabilityState(
            latestVideo?.isUserAuthEntitled(), latestVideo?.playerScreenUrl)

    override val playerScreenUrl: String?
        get() = latestVideo?.playerScreenUrl

    override val refId: String?
        get() = latestVideo?.refId

    override val percentWatched: Int
        get() = latestVideo?.percentWatched ?: 0

    /**
     * The Elvis fallback means this getter gives an empty string, never null, even though the type
     * allows null.
     */
    override val badgeText: String?
        get() = latestVideo?.getBadgeText() ?: ""

    /**
     * The result is made a String with toString(). It is null when either the video or its
     * metadata is null.
     */
    override val metadata: CharSequence?
        get() = latestVideo?.getMetadata()?.toString()

    override val description: String
        get() = latestVideo?.description ?: ""

    /**
     * One Elvis covers the whole chain, so a missing video, missing images or a null videoList all
     * give "".
     */
    override val thumbnail: String
        get() = latestVideo?.itemImages?.videoList?: ""

    override val title: CharSequence
        get() {
            return when {
                // The season and episode prefix is used only when the flag is set and the
                // formatted text is non-empty. For example, formatted value "X" and name "Y" give
                // "X Y". Otherwise only the name is used, or "" when there is no video.
                latestVideo != null && latestVideo.showSeasonEpisodeMetaData && latestVideo.getFormattedSeasonAndEpisode().isNotEmpty() -> String.format(
                    "%s %s",
                    latestVideo.getFormattedSeasonAndEpisode(),
                    latestVideo.name
                )
                else -> latestVideo?.name ?: ""
            }
        }

    override val endDate: Date?
        get() = latestVideo?.endDate

    override val releaseYear: String?
        get() = latestVideo?.releaseYear

    /**
     * The list is copied with toMutableList(), so the caller gets a separate list object.
     */
    override val subRatings: List<String>?
        get() = latestVideo?.subRatings?.toMutableList()

    override val contentRating: String?
        get() = latestVideo?.contentRating

    override val durationInSeconds: Double?
        get() = latestVideo?.durationInSeconds

    override val originalAirDate: Date?
        get() = latestVideo?.originalAirDate

    override val id: String?
        get() = latestVideo?.id

    override val siteSection: String?
        get() = latestVideo?.freewheelSiteSection

    val network: String?
        get() = latestVideo?.network

}
