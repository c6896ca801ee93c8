/*
 * Backs a single preview tile in a home collection, taking the tile's image, title and content
 * description from its PreviewsCollectionItem. The sibling items passed in are used to build a
 * paged PreviewsConfiguration that opens on this item. The same list, together with the collection
 * position arguments, fills the analytics data for that open event.
 */
package com.privoza.delta.home.previews

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.VideoCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * items may mix item types and must include this item for the page index and metrics position to
 * point at it; the last three parameters feed only the metrics data.
 */
class PreviewsItemViewModel(
    private val collectionTitle: String,
    private val items: List<CollectionItem>,
    override val item: PreviewsCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    private val collectionId: String,
    private val verticalPosition: Int,
    private val totalCollections: Int,
) : CollectionItemViewModel(
    item,
    imageTargetWidthPx, 
    stringProvider
) {
    /**
     * The tile itself carries no playback; each page gets its own playback data in
     * getPreviewsConfiguration.
     */
    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty

    /**
     * Prefers the square series image and falls back to the still; if both are absent, null is
     * handed to getImageUriFromUrl.
     */
    override val imageUri: Uri? get() = (item.itemImages?.seriesSquare
            ?: item.itemImages?.still)
                .let { path -> getImageUriFromUrl(path) }

    override val title: String get() = item.seriesName.orEmpty()

    /**
     * Falls back from the square alt text to the still alt text, then to the item title.
     */
    override val imageContentDescription: String? get() = item.itemAltTexts?.seriesSquare
            ?: item.itemAltTexts?.still
            ?: item.title

    /**
     * Only images and series name are compared, so a change in any other field, such as
     * description, counts as visually the same.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean
        =
        other is PreviewsItemViewModel &&
            other.item.itemImages == this.item.itemImages &&
            other.item.seriesName == this.item.seriesName


    fun getTitleImageUri(): Uri?
        = getImageUriFromUrl(item.itemImages?.logoCenter)


    /**
     * Non-preview items are dropped before indexing, so pages and initialPageIndex follow the
     * filtered order: for items [A preview, B other, C preview = item], pages are [A, C] and the
     * index is 1. If item is not in the list, indexOf gives -1.
     */
    fun getPreviewsConfiguration(): PreviewsConfiguration
        = items
        .map { (it as? PreviewsCollectionItem) }
        .filterNotNull()
        .let { previewsCollectionItems ->
            previewsCollectionItems.indexOf((item)) to previewsCollectionItems
        }
        .let { (index, previewsCollectionItems) ->
            PreviewsConfiguration(
                title = collectionTitle,
                pages = previewsCollectionItems.map { collectionItem ->
                    val playbackTypeWithData = VideoCollectionItemPlaybackTypeWithDataProvider(
                        item = collectionItem,
                        resumeProgressDelegate = ResumeProgressDelegate.EMPTY
                    ).playbackTypeWithData

                    // The background uses the auto-play still only when there is no still. The
                    // favorite is keyed by showCode and seriesType. A missing detail URL becomes
                    // an empty string.
                    PreviewPage(
                        id = collectionItem.id,
                        type = collectionItem.refType,
                        showId = collectionItem.showCode,
                        logoUrl = collectionItem.itemImages?.logo,
                        backgroundImage = collectionItem.itemImages?.still
                            ?: collectionItem.itemImages?.autoPlayStill,
                        keyArtUrl = collectionItem.itemImages?.keyArtTabletPortrait,
                        description = collectionItem.description,
                        title = collectionItem.seriesName,
                        seriesType = collectionItem.seriesType,
                        episodes = collectionItem.fullEpisodeCount,
                        playbackTypeWithData = playbackTypeWithData,
                        favoriteItem = FavoriteItemDto(
                            id = collectionItem.showCode,
                            type = collectionItem.seriesType
                        ),
                        detailScreenUrl = collectionItem.detailScreenUrl.orEmpty()
                    )
                },
                initialPageIndex = index
            )
        }

    /**
     * Counts come from the unfiltered items list, so non-preview items are included.
     * collectionItemPosition is 1-based: index 2 gives 3, and an absent item gives 0. collectionId
     * is read from the item metadata, while previewBubbleId is the constructor's collectionId.
     */
    fun getPreviewOpenMetricsData() = PreviewOpenMetricsData(
        pageActionType = PageActionType.OPEN_INTERSTITIAL,
        collectionId = item.collectionItemMetadata?.collectionId,
        collectionItemTitle = this@PreviewsItemViewModel.collectionTitle,
        recommendationType = null,
        collectionType = "playlist item",
        collectionItemPageType = "preview_bubble",
        previewBubbleId = this@PreviewsItemViewModel.collectionId,
        numPreviewItemsAvailable = this@PreviewsItemViewModel.items.size,
        collectionPosition = this@PreviewsItemViewModel.verticalPosition,
        collectionItemPosition = this@PreviewsItemViewModel.items.indexOf(item) + 1,
        itemId = this@PreviewsItemViewModel.item.uId,
        numCollectionsInPage = totalCollections,
        pageRecsSourceId = item.collectionItemMetadata?.pageRecsSourceId,
        pageRecsConfigurationId = item.collectionItemMetadata?.pageRecsConfigurationId,
        pageRecsResultSetId = item.collectionItemMetadata?.pageRecsResultSetId,
        pageRecsCollection = item.collectionItemMetadata?.pageRecsCollection,
    )
}
