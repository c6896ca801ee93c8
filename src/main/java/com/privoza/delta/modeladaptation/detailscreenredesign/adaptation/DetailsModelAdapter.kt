/*
 * Turns network detail-screen responses into the screen models the detail UI consumes. Both adapt
 * overloads send their panels through adaptPanels: PanelValidator drops panels first, then
 * cleanItems strips null and UnknownItem entries from each kept panel. The category path also
 * builds images, alt texts and the latest video. It adds a league-only no-content message that is
 * kept only when no adapted panel still has items. The adapter keeps no state between calls beyond
 * the injected string provider.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsPanels
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.NoContentMessage
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalityDetailsLatestVideoModel
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.UnknownItem
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.ArrayList

class DetailsModelAdapter(
    private val stringProvider: StringProvider
) {
    /**
     * The branding item comes from the raw first panel, before validation, so a panel that
     * adaptPanels discards can still supply it. It is null unless that panel's first item is a
     * ShowItem.
     */
    fun adapt(screen: DetailScreen): GenericDetailsModel {
        return GenericDetailsModel(
            panels = adaptPanels(screen.panels),
            brandingItem = (screen.panels.members.getOrNull(0)?.items?.members?.getOrNull(0) as? ShowItem),
            id = screen.id
        )
    }

    /**
     * Kotlin picks this overload only when the argument's static type is CategoryDetailsScreen. A
     * category screen held as a DetailScreen goes to the generic overload and loses images, latest
     * video and the no-content message.
     */
    fun adapt(screen: CategoryDetailsScreen): CategoryDetailsModel {
        val images = adaptImages(screen.autoPlayStill, screen.images)
        val altTexts = adaptAltText(screen.images)
        val latestVideo = adaptLatestVideo(screen.latestVideoItem)
        val noContentMessage = getNoContentMessage(screen)
        val panels = adaptPanels(screen.panels)

        return CategoryDetailsModel(
            autoPlayStill = screen.autoPlayStill,
            description = screen.description,
            detailUrl = screen.detailUrl,
            headline = screen.headline,
            itemImages = images,
            itemAltTexts = altTexts,
            latestVideoItem = latestVideo,
            name = screen.name,
            panels = panels,
            sortName = screen.sortName,
            dateCreated = screen.dateCreated,
            dateModified = screen.dataModified,
            categoryType = screen.categoryType,
            favoritableItems = screen.favoritableItems,
            id = screen.id,
            noContentMessage = maybeAdaptNoContentMessage(panels, noContentMessage)
        )
    }

    /**
     * The match is exact and case-sensitive, so a categoryType of "League" yields null. The
     * strings are resolved here, and the result is only a candidate until
     * maybeAdaptNoContentMessage checks the adapted panels.
     */
    private fun getNoContentMessage(screen: DetailScreen): NoContentStringKeyContainer? {
        return if (screen is CategoryDetailsScreen && screen.categoryType == "league") {
            NoContentStringKeyContainer(
                headline = stringProvider.getString(R.string.sportsLeagueNoContent_header),
                message = stringProvider.getString(R.string.sportsLeagueNoContent_message)
            )
        } else null
    }

    private fun maybeAdaptNoContentMessage(panels: DetailsPanels?, container: NoContentStringKeyContainer?): NoContentMessage? {
        if (container == null) return null

        // Null panels or null members return null through the elvis. An empty members list makes
        // any() false, which counts as having no content.
        val hasAtLeastOnePanelWithItems = panels?.members?.any { it.items?.members?.isNotEmpty() == true } ?: return null

        // A league screen whose panels were all discarded, or whose kept panels were emptied by
        // cleanItems, gets the message. One remaining non-empty panel suppresses it.
        return if (!hasAtLeastOnePanelWithItems) NoContentMessage(container.headline, container.message) else null
    }

    /**
     * The three autoPlayStill fields come from the autoplay still. The rest are looked up by image key,
     * and a missing key or null images leaves that field null.
     */
    private fun adaptImages(autoPlayStill: AutoPlay?, images: Images?): ItemImages {
        return ItemImages(
            autoPlayStill = autoPlayStill?.landscape,
            autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images?.getImage("seriesList"),
            videoList = images?.getImage("videoList"),
            header = images?.getImage("header"),
            headerImageNoText = images?.getImage("headerImageNoText"),
            still = images?.getImage("still"),
            seriesDetail = images?.getImage("seriesDetail"),
            logo = images?.getImage("logo")
        )
    }

    /**
     * This uses the same image keys as adaptImages but has no autoplay fields. Null images leave
     * every alt text null.
     */
    private fun adaptAltText(images: Images?): ItemAltTexts {
        return ItemAltTexts(
            seriesList = images?.getAltText("seriesList"),
            videoList = images?.getAltText("videoList"),
            header = images?.getAltText("header"),
            headerImageNoText = images?.getAltText("headerImageNoText"),
            still = images?.getAltText("still"),
            seriesDetail = images?.getAltText("seriesDetail"),
            logo = images?.getAltText("logo")
        )
    }

    private fun adaptLatestVideo(latestVideo: VideoItem?): PersonalityDetailsLatestVideoModel? {
        // A null video gives a null model. The metadata is stored as its toString() text, not as
        // an object.
        return latestVideo?.let { item ->
            PersonalityDetailsLatestVideoModel(
                metadata = item.getMetadata().toString(),
                refId = item.refId,
                refType = item.refType,
                id = item.id,
                displayBrand = item.displayBrand,
                name = item.name,
                itemImages = item.getItemImages(),
                network = item.network,
                playerScreenUrl = item.playerScreenUrl,
                releaseYear = item.releaseYear,
                seriesScreenUrl = item.seriesScreenUrl,
                seriesType = item.seriesType,
                videoType = item.videoType,
                showCode = item.showCode,
                uID = item.uID,
                dateModified = item.dateModified,
                percentWatched = item.percentWatched,
                description = item.description,
                badgeText = item.getBadgeText(),
                audioOnly = item.isAudioOnly
            )
        }
    }

    /**
     * Valid panels keep their original order. totalItems counts kept panels, not items: five raw
     * panels with two showcase ones give totalItems 3. Null panels give an empty list with null
     * refId and refType.
     */
    private fun adaptPanels(panels: Panels?): DetailsPanels {
        val detailsPanels: MutableList<DetailsScreenPanel> = ArrayList()

        panels?.let {
            val panelValidator = PanelValidator()
            for (panel in panels.members) {
                if (panelValidator.isValid(panel)) {
                    detailsPanels.add(adaptScreenPanel(panel))
                }
            }
        }

        return DetailsPanels(
            refId = panels?.refId,
            refType = panels?.refType,
            totalItems = detailsPanels.size,
            members = detailsPanels
        )
    }

    /**
     * Unlike the constructor fields, refId and refType are set after construction and become ""
     * instead of null when missing.
     */
    private fun adaptScreenPanel(panel: ScreenPanel?): DetailsScreenPanel {
        return DetailsScreenPanel(
            id = panel?.id,
            description = panel?.description,
            ctaText = panel?.ctaText,
            alternativeHeadline = panel?.alternativeHeadline,
            collectionType = panel?.collectionType,
            headline = panel?.headline,
            items = cleanItems(panel?.items),
            name = panel?.name,
            panelType = panel?.panelType,
            promoType = panel?.promoType,
            validFor = panel?.validFor
        ).apply {
            refId = panel?.refId ?: ""
            refType = panel?.refType ?: ""
        }
    }

    fun adaptFirstVideoItem(detailScreen: DetailScreen): VideoItem? {
        // Returns null when the primary video list is empty.
        return detailScreen.getVideoItems(DetailScreen.INDEX_VIDEO_PRIMARY).firstOrNull()
    }

    /**
     * This reads the raw first panel without validation or cleaning, so a showcase panel still
     * counts. Non-video items are skipped: [Show, Video A, Video B] returns Video A, and a first
     * panel with no VideoItem returns null even if later panels have videos.
     */
    fun adaptFirstVideoItem(categoryDetailsScreen: CategoryDetailsScreen): VideoItem? {
        return if (categoryDetailsScreen.panels.members.isNotEmpty()) {
            val primaryPanel = categoryDetailsScreen.panels.members.getOrNull(0)
            primaryPanel?.let { it.items.members.filterIsInstance<VideoItem>().firstOrNull() }
        } else null
    }

    /**
     * Example: [Video, null, Unknown, Show] becomes [Video, Show] in a copy of the original Items.
     * Validation runs before this step, so a panel holding only unknown items is kept with an
     * empty list.
     */
    private fun cleanItems(items: Items?): Items {
        return if (items == null || items == Items.EMPTY) {
            Items.EMPTY
        } else {
            val cleanItems: List<AbstractItem> = items.members.filterNotNull().filterNot { it is UnknownItem }
            items.copy(cleanItems)
        }
    }

    /**
     * This holds strings already resolved through stringProvider, not resource ids.
     */
    private data class NoContentStringKeyContainer(val headline: String?, val message: String?)

    private class PanelValidator {
        private val discardableCollectionTypes = hashSetOf(
            "showcase"
        )

        /**
         * The comparison ignores case, so "Showcase" is discarded. A null collectionType matches
         * nothing and is never discardable.
         */
        private fun isDiscardable(collectionType: String?): Boolean {
            return discardableCollectionTypes.any { it.equals(collectionType, ignoreCase = true) }
        }

        fun isValid(panel: ScreenPanel): Boolean {
            val isInvalidCollection = isDiscardable(panel.collectionType)
            // Items are only inspected for panels whose collection type is not discarded
            return !isInvalidCollection && panel.items.members?.isNotEmpty() == true
        }
    }
}
