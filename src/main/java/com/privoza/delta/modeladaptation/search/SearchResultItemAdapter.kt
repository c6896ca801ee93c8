/*
 * Turns a network search Member into a display item for the search results list, choosing the item
 * shape from the SearchItemType. adapt sends each type to one builder. Each builder returns its
 * shape's EMPTY value for a null member. Otherwise it fills image, network logo, badge and title
 * through the shared asset helpers at the bottom. The two date formatters are held as fields and
 * reused by every past-event conversion.
 */
package com.privoza.delta.modeladaptation.search

import androidx.annotation.VisibleForTesting
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.search.SearchItemResultType.EpisodeSearchResultItem
import com.privoza.delta.modeladaptation.search.SearchItemResultType.GenericSearchResultItem
import com.privoza.delta.modeladaptation.search.SearchItemResultType.PastEventSearchResultItem
import com.privoza.delta.modeladaptation.search.SearchItemType.CLIP
import com.privoza.delta.modeladaptation.search.SearchItemType.EPISODE
import com.privoza.delta.modeladaptation.search.SearchItemType.MOVIE
import com.privoza.delta.modeladaptation.search.SearchItemType.SPORTING_EVENT
import com.privoza.delta.network.model.search.Images
import com.privoza.delta.network.model.search.Member
import java.text.SimpleDateFormat

class SearchResultItemAdapter {

    /**
     * Parses air dates from the response. The Z is quoted, so it is matched as a literal letter
     * and the time is read in the default time zone. presentationDateFormatter uses that same
     * zone, so year, month and day carry through unchanged.
     */
    private val responseDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val presentationDateFormatter = SimpleDateFormat("MM-dd-yyyy")

    /**
     * SPORTING_EVENT, CLIP and EPISODE get dedicated builders. MOVIE and every other type fall to
     * the generic item, whose thumbnail still depends on the type passed along.
     */
    fun adapt(member: Member?, searchItemType: SearchItemType): SearchItemResultType {
        return when (searchItemType) {
            SPORTING_EVENT -> getPastEventSearchResult(member)
            CLIP -> getClipSearchResult(member)
            EPISODE -> getEpisodeSearchResult(member)
            else -> getGenericSearchResult(member, searchItemType)
        }
    }

    /**
     * Clips reuse the generic item, but the badge shows the member's duration formatted by
     * TimeFormatter instead of member.badgeText.
     */
    private fun getClipSearchResult(member: Member?): SearchItemResultType.GenericSearchResultItem {
        return if (member == null) {
            GenericSearchResultItem.EMPTY
        } else {
            GenericSearchResultItem(
                    imageUrlAsset = getThumbnailAsset(CLIP, member.images, member.name),
                    networkLogoAsset = getNetworkAsset(member.networkLogo),
                    badgeText = TimeFormatter.secondsToTimeString(member.durationInSeconds.toLong()),
                    searchTitle = member.name.orEmpty())
        }
    }

    /**
     * Episodes add the series name as a subtitle text asset beside the usual title and badge.
     */
    private fun getEpisodeSearchResult(member: Member?): SearchItemResultType.EpisodeSearchResultItem {
        return if (member == null) {
            EpisodeSearchResultItem.EMPTY
        } else {
            EpisodeSearchResultItem(
                    imageUrlAsset = getThumbnailAsset(EPISODE, member.images, member.name),
                    networkLogoAsset = getNetworkAsset(member.networkLogo),
                    badgeText = member.badgeText.orEmpty(),
                    searchTitle = member.name.orEmpty(),
                    searchSubTitle = AssetType.TextAsset(member.seriesName)
            )
        }
    }

    /**
     * Past events also carry the original air date, reformatted for display by
     * getFormattedDateAsset using the two class-level formatters.
     */
    private fun getPastEventSearchResult(member: Member?): PastEventSearchResultItem {
        return if (member == null) {
            PastEventSearchResultItem.EMPTY
        } else {
            PastEventSearchResultItem(
                    imageUrlAsset = getThumbnailAsset(SPORTING_EVENT, member.images, member.name),
                    networkLogoAsset = getNetworkAsset(member.networkLogo),
                    airedDate = getFormattedDateAsset(member.originalAirDate, responseDateFormatter, presentationDateFormatter),
                    badgeText = member.badgeText.orEmpty(),
                    searchTitle = member.name.orEmpty())
        }
    }

    private fun getGenericSearchResult(member: Member?, searchItemType: SearchItemType): GenericSearchResultItem {
        return if (member == null) {
            GenericSearchResultItem.EMPTY
        } else {
            GenericSearchResultItem(
                    imageUrlAsset = getThumbnailAsset(searchItemType, member.images, member.name),
                    networkLogoAsset = getNetworkAsset(member.networkLogo),
                    badgeText = member.badgeText.orEmpty(),
                    searchTitle = member.name.orEmpty())
        }
    }

    /**
     * A null or empty date gives NoAsset. Any exception from parsing or formatting becomes
     * ErrorOnAsset carrying it, so one bad date does not stop the item from being built. An input
     * shaped like yyyy-MM-ddTHH:mm:ss.SSSZ comes out as MM-dd-yyyy.
     */
    @VisibleForTesting fun getFormattedDateAsset(originalAirDate: String?, responseDateFormatter: SimpleDateFormat, presentationDateFormatter: SimpleDateFormat): AssetType =
            if (originalAirDate != null && originalAirDate.isNotEmpty()) {
                try {
                    AssetType.TextAsset(presentationDateFormatter.format(responseDateFormatter.parse(originalAirDate)))
                } catch (e: Exception) {
                    AssetType.ErrorOnAsset(e)
                }
            } else {
                AssetType.NoAsset
            }

    /**
     * After picking the image list by type, prefers a real image URL and falls back to the title
     * as text when there is no image. When neither exists, gives NoAsset.
     */
    @VisibleForTesting fun getThumbnailAsset(searchItemType: SearchItemType, images: Images, fallbackText: String?): AssetType {
        // Movies use the video image list, everything else the series image list
        val imageGroup = if (images == Images.EMPTY) {
            null
        } else {
            when (searchItemType) {
                MOVIE -> images.videoList
                else -> images.seriesList
            }
        }
        return when {
            // Elvis binds tighter than &&, so a missing group or a null raw counts as empty. For
            // example, Images.EMPTY with title Foo yields TextAsset(Foo), while an empty raw with
            // a null title falls through to NoAsset.
            imageGroup?.raw?.isEmpty() ?: true && fallbackText != null && fallbackText.isNotEmpty() ->
                AssetType.TextAsset(fallbackText)
            // Any non-empty raw value becomes the URL, even when a fallback title exists.
            !(imageGroup?.raw?.isEmpty() ?: true) ->
                AssetType.ImageUrlAsset(imageGroup?.raw ?: "")
            else ->
                AssetType.NoAsset
        }
    }
    /**
     * A null or empty logo string gives NoAsset. Anything else is passed through as the image URL
     * without further checks.
     */
    @VisibleForTesting fun getNetworkAsset(networkLogo: String?): AssetType =
            if (networkLogo.isNullOrEmpty()) {
                AssetType.NoAsset
            } else {
                AssetType.ImageUrlAsset(networkLogo)
            }
}
