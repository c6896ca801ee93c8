/*
 * Turns the server's list of screen panels into home-screen collections, one for each panel that
 * passes the showcase date window and ends up with items. adapt walks the panels in order,
 * resolves each panel's collection type, and hands its members to adaptPanelItems. That method
 * dispatches on each member's runtime class and on the CollectionItemType derived for it, and
 * every adapt*Item method appends at most one model to a shared mutable list. Once a panel's items
 * are built, a See More entry may be appended, and addCollectionItems filters the list by panel
 * type before wrapping it in a HomeScreenCollection. Constructor values such as the authentication
 * flag, start-date offset and playability selector are copied into the items, and bookmarks are
 * read for each video to fill in watch progress.
 */
package com.privoza.delta.modeladaptation.home.adapter

import androidx.annotation.VisibleForTesting
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UnknownCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.CategoryType
import com.privoza.delta.network.model.shared.CollectionCTA
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.CountdownItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keeps no mutable fields of its own. isMvpdAuthenticated, startDateOffsetMillis and
 * showPlayerBannerContent are fixed at construction, so every item this instance builds carries
 * the values given then. A change in authentication or offset only shows up in items built by a
 * new adapter.
 */
class CollectionItemsAdapter(
    private val networkManager: NetworkManager,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val isMvpdAuthenticated: Boolean,
    private val startDateOffsetMillis: Long,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val showPlayerBannerContent: Boolean,
    private val eventItemManager: EventItemManager,
    private val featureFlagReader: FeatureFlagReader
) {

    /**
     * Function for adapting the panel items to a list of [HomeScreenCollection]
     */
    fun adapt(panels: List<ScreenPanel>, trackingData: TrackingData): List<HomeScreenCollection> {
        // Collections are appended in source panel order. Panels that are skipped, or that end up
        // with no items, add nothing, so the result can be shorter than panels.size.
        val response: MutableList<HomeScreenCollection> = mutableListOf()
        // Captured once, so every panel in this call is checked against the same instant for its
        // showcase window. Item-level time checks, such as live items and the countdown filter,
        // read their own clocks later.
        val currentTime = Date()
        // index is the source position, and it is passed on as collectionIndex even when earlier
        // panels were skipped or produced nothing.
        panels.forEachIndexed { index, screenPanel ->
            val items = mutableListOf<CollectionItem>()
            // Type of the panel
            val collectionItemsType: CollectionItemsType = getCollectionItemsType(screenPanel)

            // Members of the panel
            val panelMembers = screenPanel.items.members

            // Headline of the panel
            val headline: String = screenPanel.headline ?: ""
            // Only these three types are subject to the date window in shouldAdaptPanel.
            // SHOWCASE_CONTENT and SHOWCASE_CAROUSEL_CONTENT are not in the list, so those panels
            // are adapted whatever their dates are.
            val isShowcase = listOf(
                CollectionItemsType.SHOWCASE,
                CollectionItemsType.SHOWCASE_FALLBACK,
                CollectionItemsType.SHOWCASE_CAROUSEL
            ).contains(collectionItemsType)

            // This flag is forwarded to live items. Separately, the PLAYER_BANNER type itself
            // selects the live-only filter in filterCollectionItemsPerType.
            val isPlayerBanner = collectionItemsType == CollectionItemsType.PLAYER_BANNER

            // The order matters: items are built first, then a See More entry may be appended, and
            // only then is the list filtered and wrapped. Because See More is added only to a
            // non-empty list, a panel whose members are all dropped yields no collection at all.
            if (shouldAdaptPanel(screenPanel, currentTime, isShowcase)) {
                // items is a fresh list for each panel. adaptPanelItems fills it in place, and the
                // same list is then passed to the See More and collection steps.
                adaptPanelItems(
                    panelCollectionType = collectionItemsType,
                    abstractItems = panelMembers,
                    collectionItemList = items,
                    collectionTitle = headline,
                    collectionIndex = index,
                    trackingData = trackingData,
                    isPlayerBanner = isPlayerBanner,
                    collectionId = screenPanel.id,
                    totalNumberOfCollections = panels.size,
                    recommended = screenPanel.recommended
                )

                // Appends a See More item when the panel's first CTA is a valid one
                addSeeMoreItemIfAvailable(screenPanel.collectionCTA, items, collectionItemsType)
                // Passing DateProvider.SYSTEM here means the countdown filter compares against the
                // real clock in production. Tests can call addCollectionItems directly with
                // another provider.
                addCollectionItems(screenPanel, response, items, collectionItemsType, DateProvider.SYSTEM)
            }
        }
        // Returns a new list on every call. Nothing is cached between calls.
        return response
    }

    /**
     * Returns the [CollectionItemsType] of the [panel] provided. Uses [ScreenPanel.collectionType] when it
     * names one of the known panel types, otherwise the collection type of the panel's first member.
     */
    @VisibleForTesting
    fun getCollectionItemsType(panel: ScreenPanel): CollectionItemsType {
        // A null panel type is looked up as an empty string, so the lookup always receives a
        // non-null value.
        val collectionType = CollectionItemsType.getCollectionType(panel.collectionType ?: "")
        // The panel's own type wins only when it resolves to one of the ten types listed. Any
        // other result sends the lookup to the panel's first member instead. For example, a panel
        // whose type resolves to something outside the list, with a first member whose
        // collectionType is "x", gets getCollectionType("x").
        return when (collectionType) {
            CollectionItemsType.SHOWCASE,
            CollectionItemsType.SHOWCASE_CONTENT,
            CollectionItemsType.SHOWCASE_CAROUSEL,
            CollectionItemsType.SHOWCASE_CAROUSEL_CONTENT,
            CollectionItemsType.SHOWCASE_FALLBACK,
            CollectionItemsType.PLAYER_BANNER,
            CollectionItemsType.TRAILER,
            CollectionItemsType.LOCAL_CLIPS,
            CollectionItemsType.NATION_CHANNELS,
            CollectionItemsType.COUNTDOWN -> {
                collectionType
            }

            else -> {
                // This reads panel.members, which is a different property from the
                // screenPanel.items.members list that adapt passes to adaptPanelItems. A null or
                // empty list, or a null member type, is looked up as an empty string.
                val firstType = panel.members?.firstOrNull()?.collectionType ?: ""
                CollectionItemsType.getCollectionType(firstType)
            }
        }
    }

    /**
     * Maps over the [abstractItems] list, adapting the item
     * to a corresponding [CollectionItem] and adding the resulting items to
     * [collectionItemList].
     * @see [addCollectionItems]
     */
    @VisibleForTesting
    fun adaptPanelItems(
        panelCollectionType: CollectionItemsType,
        abstractItems: List<AbstractItem>,
        collectionItemList: MutableList<CollectionItem>,
        collectionTitle: String = "",
        collectionIndex: Int,
        trackingData: TrackingData = TrackingData(),
        isPlayerBanner: Boolean = false,
        collectionId: String? = null,
        totalNumberOfCollections: Int? = null,
        recommended: Boolean = false
    ) {
        // Returning here leaves the list untouched. An empty list then gets no See More entry, and
        // addCollectionItems adds no collection for it.
        if (abstractItems.isEmpty()) return

        // The panel type string is passed both to the item-type derivation and to every adapter
        // that records the collection type on its item.
        val collectionType = panelCollectionType.type
        // The item type is derived from the item itself, startDateOffsetMillis and the panel type
        // string. As a result, the same member can map to different item kinds in different
        // panels.
        abstractItems.forEachIndexed { index, item ->
            val collectionItemType = CollectionItemType.getCollectionItemType(
                item,
                startDateOffsetMillis,
                collectionType
            )
            // collectionPosition and collectionItemPosition are 1-based.
            // collectionSize holds the number of items in this panel, while
            // totalNumberOfCollections holds the panel count. Both indexes count source
            // positions, so items the adapters drop, and panels skipped by shouldAdaptPanel, leave
            // gaps in the numbering. For example, the third source item is index 3 even if the
            // second was dropped.
            val collectionItemMetadata = CollectionItemMetadata(
                collectionTitle = collectionTitle,
                collectionPosition = collectionIndex + 1,
                collectionSize = abstractItems.size,
                collectionItemPosition = index + 1,
                collectionId = collectionId,
                totalNumberOfCollections = totalNumberOfCollections,
                pageRecsSourceId = trackingData.properties?.trackingModelMetaData?.pageRecsSourceId,
                pageRecsConfigurationId = trackingData.properties?.trackingModelMetaData?.pageRecsConfigurationId,
                pageRecsResultSetId = trackingData.properties?.trackingModelMetaData?.pageRecsResultSetId,
                pageRecsCollection = recommended
            )
            // The runtime class picks the adapter, and each adapter then also checks that the
            // derived collectionItemType matches, dropping the item silently if it does not.
            // Members whose class matches none of these branches are dropped as well. Only a
            // VideoItem whose derived type has no branch of its own becomes an
            // UnknownCollectionItem.
            if (item is ShowItem) {
                adaptShowItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = collectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            } else if (item is SeasonItem) {
                // Kept only when the derived type is Season. Any other derived type drops the
                // item.
                adaptSeasonItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = collectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            } else if (item is VideoItem) {
                // Videos are the one class routed by derived type rather than by class, so a
                // single VideoItem can become any of eight models, or an unknown placeholder.
                adaptVideoItem(
                    panelCollectionType = collectionType,
                    collectionItemType = collectionItemType,
                    item = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata,
                    isPlayerBanner = isPlayerBanner
                )
            } else if (item is PromoItem) {
                // Promos need a Promo derived type and at least one video. Otherwise
                // adaptPromoItem adds nothing.
                adaptPromoItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = collectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            } else if (item is BurntInItem) {
                // Burnt-in items are added whatever collectionItemType was derived, and they
                // receive no collection metadata.
                collectionItemList.add(BurntInCollectionItem(item))
            } else if (item is CountdownItem) {
                // Added with no type check. CountdownBannerCollectionItem is also the only class
                // that the COUNTDOWN filter keeps later on.
                collectionItemList.add(CountdownBannerCollectionItem(item))
            } else if (item is CategoryItem) {
                // Category items receive no collection metadata, unlike show, season, video and
                // promo items.
                adaptCategoryItem(
                    collectionItemType = collectionItemType,
                    abstractItem = item,
                    collectionItemList = collectionItemList
                )
            }
        }
    }

    /**
     * Only a VideoItem becomes a preview; any other class is dropped. The continue-watching flag
     * comes from the panel title carried in the metadata.
     */
    @VisibleForTesting
    fun adaptPreviewItem(
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem) {
            collectionItemList.add(
                PreviewsCollectionItem(
                    abstractItem,
                    getDetailScreenUrl(abstractItem),
                    panelCollectionType,
                    collectionItemMetadata,
                    playabilityStateSelector,
                    isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Both checks are needed: the item must be a ShowItem and the derived type must be Series. The
     * image set is fetched twice, once for its seriesList and once whole. The screen URL is taken
     * straight from the item rather than through getDetailScreenUrl.
     */
    @VisibleForTesting
    fun adaptShowItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is ShowItem && collectionItemType is CollectionItemType.Series) {
            collectionItemList.add(
                SeriesCollectionItem(
                    abstractItem,
                    collectionItemType.variant,
                    abstractItem.getItemImages().seriesList,
                    abstractItem.screenUrl,
                    panelCollectionType,
                    abstractItem.getItemImages(),
                    abstractItem.getItemAltTexts(),
                    isMvpdAuthenticated,
                    collectionItemMetadata,
                    playabilityStateSelector
                )
            )
        }
    }

    /**
     * Requires a SeasonItem with a Season derived type. The detail screen is resolved from the
     * show code through networkManager, and no playability selector is passed to this model.
     */
    @VisibleForTesting
    fun adaptSeasonItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
    ) {
        if (abstractItem is SeasonItem && collectionItemType is CollectionItemType.Season) {
            collectionItemList.add(
                SeasonCollectionItem(
                    abstractItem,
                    panelCollectionType,
                    abstractItem.headline,
                    networkManager.getDetailScreenByShowCode(abstractItem.showCode),
                    abstractItem.networkLogo,
                    isMvpdAuthenticated,
                    collectionItemMetadata
                )
            )
        }
    }

    /**
     * Non-showcase panels are always adapted; showcase panels only when the current time lies between
     * the [panel]'s available and expiration dates, where these are present.
     */
    private fun shouldAdaptPanel(
        panel: ScreenPanel,
        currentTime: Date,
        isShowcase: Boolean
    ): Boolean {
        // Both dates are optional, and a missing date places no limit on that side.
        val availableDate = panel.availableDate
        val expirationDate = panel.expirationDate
        // A showcase panel counts as available when its available date is at or before now. For
        // example, an availableDate equal to currentTime gives compareTo 0, so the panel is
        // available.
        val available = !isShowcase || (
            availableDate == null ||
                availableDate.compareTo(currentTime) <= 0
            )
        // Expiry is strict: an expirationDate equal to currentTime gives compareTo 0, which is not
        // greater than 0, so the panel is excluded. The open window is therefore [available,
        // expiration).
        val expiration = !isShowcase || (
            expirationDate == null ||
                expirationDate.compareTo(currentTime) > 0
            )
        // Non-showcase panels make both flags true, so they always pass.
        return available && expiration
    }

    /**
     * Dispatches on the derived type only. Each target adapter repeats its own VideoItem check,
     * except the countdown branch, which casts directly and relies on adaptPanelItems passing only
     * VideoItem instances here.
     */
    private fun adaptVideoItem(
        panelCollectionType: String,
        collectionItemType: CollectionItemType,
        item: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        isPlayerBanner: Boolean
    ) {
        when (collectionItemType) {
            is CollectionItemType.Countdown -> {
                // A null houseIDLinked gives null, which becomes an empty list below. Linked
                // entries whose refId is null, or whose event lookup yields null, are dropped by
                // mapNotNull.
                val events = (item as VideoItem).houseIDLinked?.mapNotNull { linked ->
                    linked.refId?.let { eventItemManager.getEventItem(it) }
                }
                // When no linked event resolves, adaptCountdownItem adds nothing, so the video is
                // dropped from the panel.
                adaptCountdownItem(
                    collectionItemType = collectionItemType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    events = events ?: emptyList(),
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            is CollectionItemType.Upcoming -> {
                // Upcoming items carry startDateOffsetMillis so the model can shift its schedule
                // times.
                adaptUpcomingProgramItem(
                    collectionItemType = collectionItemType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            is CollectionItemType.Live -> {
                // Live items whose end date has already passed are dropped inside adaptLiveItem.
                adaptLiveItem(
                    collectionItemType = collectionItemType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata,
                    isPlayerBanner = isPlayerBanner
                )
            }
            is CollectionItemType.Clip -> {
                // Clips carry no bookmark progress, unlike movies, episodes and specials.
                adaptClipItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = panelCollectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            is CollectionItemType.Movie -> {
                // Movies look up the viewer's bookmark to fill in percent watched and the resume
                // second.
                adaptMovieItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = panelCollectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            is CollectionItemType.Episode -> {
                // Episodes follow the same bookmark steps as movies.
                adaptEpisodeItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = panelCollectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            is CollectionItemType.Special -> {
                // Specials add a release year on top of the bookmark fields.
                adaptSpecialItem(
                    collectionItemType = collectionItemType,
                    panelCollectionType = panelCollectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            is CollectionItemType.Preview -> {
                // The derived item type passed to the other adapters is not needed here, because
                // the match on Preview already decided the kind.
                adaptPreviewItem(
                    panelCollectionType = panelCollectionType,
                    abstractItem = item,
                    collectionItemList = collectionItemList,
                    collectionItemMetadata = collectionItemMetadata
                )
            }
            else -> {
                // Any other derived type, including Series, Season, Promo or Category when derived
                // for a video, becomes a placeholder that keeps ids and images instead of being
                // dropped.
                adaptUnknownItem(item, collectionItemList)
            }
        }
    }

    /**
     * Function for adapting a [PromoItem] type to [PromoCollectionItem]
     */
    private fun adaptPromoItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        // A member that is not a PromoItem returns without adding anything.
        val promoItem = abstractItem as? PromoItem ?: return
        // A null or empty video list, or a derived type other than Promo, drops the promo. When
        // videos exist, only the first one is used and the rest are ignored.
        promoItem.videos?.let {
            if (it.isNotEmpty() &&
                collectionItemType is CollectionItemType.Promo
            ) {
                it.first().also { video ->
                    val bookmark = videoBookmarkManager.getBookmark(video.uID.orEmpty())
                    val percentageWatched = video.getCurrentPercentWatched(bookmark)
                    val bookmarkSeconds = video.getBookmarkSeconds(bookmark)
                    // Both images are optional. A null image set leaves both values null.
                    val promoImageUrl = promoItem.images?.getImage("promoImage")
                    val showcaseSquare = promoItem.images?.getImage("showcaseSquare")
                    // Autoplay is taken over by the promo only for a VIDEO promo that also has a
                    // non-blank promo image.
                    val autoPlayContent =
                        (promoItem.promoType == CollectionItemType.PromoType.VIDEO.value && !promoImageUrl.isNullOrBlank())
                    // When the promo takes over autoplay, the video's own settings are suppressed.
                    // For example, a VIDEO promo with a promo image gives autoPlayContent false
                    // and autoPlayVideo null. Any other promo passes the video's own two values
                    // through.
                    val autoPlayContentValue = if (!autoPlayContent) video.autoPlayContent else false
                    val autoPlayVideoValue = if (!autoPlayContent) video.autoPlayVideo else null
                    // refId and refType come from the promo, not from its video. detailScreenUrl
                    // is computed from the promo, and getDetailScreenUrl returns an empty string
                    // for anything that is not a VideoItem.
                    collectionItemList.add(
                        PromoCollectionItem(
                            headline = promoItem.headline,
                            alternativeHeadline = promoItem.alternativeHeadline,
                            promoDescription = promoItem.description,
                            promoImageUrl = promoImageUrl,
                            refId = abstractItem.refId,
                            refType = abstractItem.refType,
                            promoType = promoItem.promoType,
                            videoItem = video,
                            autoPlayContent = autoPlayContentValue,
                            autoPlayVideo = autoPlayVideoValue,
                            variant = collectionItemType.variant,
                            detailScreenUrl = getDetailScreenUrl(abstractItem),
                            collectionType = panelCollectionType,
                            percentWatched = percentageWatched,
                            bookmarkInSecond = bookmarkSeconds,
                            isMvpdAuthenticated = isMvpdAuthenticated,
                            collectionItemMetadata = collectionItemMetadata,
                            playabilityStateSelector = playabilityStateSelector,
                            isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle),
                            showcaseSquare = showcaseSquare
                        )
                    )
                }
            }
        }
    }

    /**
     * Function for adapting an [VideoItem] type to a [UpcomingProgramCollectionItem]
     */
    @VisibleForTesting
    fun adaptUpcomingProgramItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        // Both checks must hold. A mismatched class or derived type leaves the list unchanged.
        if (abstractItem is VideoItem &&
            collectionItemType is CollectionItemType.Upcoming
        ) {
            collectionItemList.add(
                UpcomingProgramCollectionItem(
                    abstractItem,
                    collectionItemMetadata,
                    startDateOffsetMillis
                )
            )
        }
    }

    /**
     * Function for adapting an [VideoItem] type to a [CountdownCollectionItem]
     */
    @VisibleForTesting
    fun adaptCountdownItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        events: List<EventItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        // A countdown also needs at least one resolved event, so a video whose linked events all
        // failed to resolve is dropped.
        if (abstractItem is VideoItem &&
            collectionItemType is CollectionItemType.Countdown &&
            events.isNotEmpty()
        ) {
            collectionItemList.add(
                CountdownCollectionItem(
                    abstractItem,
                    startDateOffsetMillis,
                    events,
                    collectionItemMetadata
                )
            )
        }
    }

    /**
     * Function for adapting an [VideoItem] type to a [LiveNowCollectionItem]
     */
    @VisibleForTesting
    fun adaptLiveItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        isPlayerBanner: Boolean = false
    ) {
        // Requires a VideoItem with a Live derived type.
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Live) {
            // Compared against the device clock without startDateOffsetMillis. An item whose end
            // date equals the current millisecond is not before now, so it is kept.
            if (abstractItem.endDate.before(Date())) return // no items older than NOW
            // Progress here is elapsed air time, not a bookmark, and it is computed when the item
            // is built.
            collectionItemList.add(
                LiveNowCollectionItem(
                    member = abstractItem,
                    percentWatched = abstractItem.getLiveNowPercentWatched(),
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    startDateOffsetMillis = startDateOffsetMillis,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    playabilityStateSelector = playabilityStateSelector,
                    isPlayerBanner = isPlayerBanner,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Function for adapting an [VideoItem] type to a [ClipCollectionItem]
     */
    @VisibleForTesting
    fun adaptClipItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        // Requires a VideoItem with a Clip derived type.
        if (abstractItem is VideoItem &&
            collectionItemType is CollectionItemType.Clip
        ) {
            // A clip's detail screen resolves through getDetailScreenUrl, so for most category
            // types it is the series screen URL.
            collectionItemList.add(
                ClipCollectionItem(
                    member = abstractItem,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    collectionType = panelCollectionType,
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    playabilityStateSelector = playabilityStateSelector,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Function for adapting an [VideoItem] type to a [MovieCollectionItem]
     */
    @VisibleForTesting
    fun adaptMovieItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem &&
            collectionItemType is CollectionItemType.Movie
        ) {
            // The bookmark is looked up by the video's uID, and a null uID is looked up as an
            // empty string.
            val bookmark = videoBookmarkManager.getBookmark(abstractItem.uID.orEmpty())
            // Both values are derived from the same bookmark, so percent watched and resume second
            // stay consistent with each other.
            val percentageWatched = abstractItem.getCurrentPercentWatched(bookmark)
            val bookmarkSeconds = abstractItem.getBookmarkSeconds(bookmark)
            collectionItemList.add(
                MovieCollectionItem(
                    videoItem = abstractItem,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    collectionType = panelCollectionType,
                    percentWatched = percentageWatched,
                    bookmarkInSecond = bookmarkSeconds,
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    playabilityStateSelector = playabilityStateSelector,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Function for adapting an [VideoItem] type to a [EpisodeCollectionItem]
     */
    @VisibleForTesting
    fun adaptEpisodeItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem &&
            collectionItemType is CollectionItemType.Episode
        ) {
            // Uses the same bookmark lookup and derivation as adaptMovieItem.
            val bookmark = videoBookmarkManager.getBookmark(abstractItem.uID.orEmpty())
            val percentageWatched = abstractItem.getCurrentPercentWatched(bookmark)
            val bookmarkSeconds = abstractItem.getBookmarkSeconds(bookmark)
            collectionItemList.add(
                EpisodeCollectionItem(
                    item = abstractItem,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    collectionType = panelCollectionType,
                    percentWatched = percentageWatched,
                    bookmarkInSecond = bookmarkSeconds,
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    playabilityStateSelector = playabilityStateSelector,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Function for adapting a [VideoItem] type to a [SpecialCollectionItem]
     *
     * @param collectionItemType Type of collection as determined by [CollectionItemType].
     * @param panelCollectionType Type of collection as defined by [CollectionItemsType].
     * @param abstractItem Generic Item type to be adapted.
     * @param collectionItemList List of [CollectionItem] that gets modified with the resultant collection item.
     * @param collectionItemMetadata Metadata of source HomeScreenCollection for usage on respective [CollectionItem] type
     */
    @VisibleForTesting
    fun adaptSpecialItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Special) {
            val bookmark = videoBookmarkManager.getBookmark(abstractItem.uID.orEmpty())
            val percentageWatched = abstractItem.getCurrentPercentWatched(bookmark)
            val bookmarkSeconds = abstractItem.getBookmarkSeconds(bookmark)
            // The year is read in the device's default time zone. An air date just after midnight
            // on January 1 in UTC can therefore yield the previous year on a device set to a zone
            // behind UTC.
            val releaseYear = Calendar.getInstance().apply { time = abstractItem.originalAirDate }
                .get(Calendar.YEAR).toString()
            collectionItemList.add(
                SpecialCollectionItem(
                    item = abstractItem,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    collectionType = panelCollectionType,
                    percentWatched = percentageWatched,
                    bookmarkInSecond = bookmarkSeconds,
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    releaseYear = releaseYear,
                    playabilityStateSelector = playabilityStateSelector,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * [getDetailScreenUrl] checks the Type of this Item and retrieves an appropriate [String] from
     * either the [VideoItem]'s Detail Url or Series Screen Url, or an empty [String] if neither
     * is available.
     *
     * @param abstractItem Generic Item to retrieve the appropriate Url from.
     * @return Appropriate [String] Url if available, or an empty [String] if neither is available.
     */
    private fun getDetailScreenUrl(abstractItem: AbstractItem): String {
        // Only videos carry these URLs, so every other item gets an empty string.
        if (abstractItem !is VideoItem) return ""
        // The item's category string is turned into a CategoryType, and only two of its values
        // change the outcome below.
        val type = CategoryType.getCategoryTypeFrom(abstractItem.categoryType)
        // PERSONALITY and LEAGUE items prefer their detail URL. For example, a LEAGUE video whose
        // detailUrl is blank falls through to seriesScreenUrl, as does every other category.
        return when {
            (
                CategoryType.PERSONALITY == type &&
                    !abstractItem.detailUrl.isNullOrBlank()
                ) -> abstractItem.detailUrl.orEmpty()

            CategoryType.LEAGUE == type &&
                !abstractItem.detailUrl.isNullOrBlank() -> {
                abstractItem.detailUrl.orEmpty()
            }

            else -> {
                // A null seriesScreenUrl becomes an empty string, so callers never receive null.
                abstractItem.seriesScreenUrl.orEmpty()
            }
        }
    }

    /**
     * Function for adapting an [CategoryItem] type to a [CategoryCollectionItem]
     */
    @VisibleForTesting
    fun adaptCategoryItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>
    ) {
        // Requires a CategoryItem with a Category derived type. Its detail URL is passed as stored
        // on the item, not through getDetailScreenUrl.
        if (abstractItem is CategoryItem && collectionItemType is CollectionItemType.Category) {
            collectionItemList.add(
                CategoryCollectionItem(
                    refId = abstractItem.refId,
                    refType = abstractItem.refType,
                    itemImages = abstractItem.getItemImages(),
                    itemAltTexts = abstractItem.getItemAltTexts(),
                    title = abstractItem.name,
                    detailScreenUrl = abstractItem.detailUrl,
                    categoryType = abstractItem.categoryType,
                    showcaseSquare = abstractItem.images?.getImage("showcaseSquare")
                )
            )
        }
    }

    /**
     * Function for adapting an [AbstractItem] of unknown type to a [UnknownCollectionItem]
     */
    private fun adaptUnknownItem(
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>
    ) {
        // Keeps only the reference ids, images and alt texts, so the UI receives a placeholder
        // rather than a gap.
        collectionItemList.add(
            UnknownCollectionItem(
                refId = abstractItem.refId,
                refType = abstractItem.refType,
                itemImages = abstractItem.getItemImages(),
                itemAltTexts = abstractItem.getItemAltTexts()
            )
        )
    }

    /**
     * Returns a [SeeMoreCollectionItem] built from the first entry of [collectionCTA] when it is a valid
     * See More, otherwise null.
     */
    private fun getSeeMoreItem(
        collectionCTA: List<CollectionCTA>,
        collectionItemsType: CollectionItemsType
    ): CollectionItem? {
        // Only the first CTA is considered. Later entries are ignored even when they would be
        // valid.
        if (collectionCTA.isNotEmpty()) {
            val seeMore: CollectionCTA = collectionCTA[0]
            // Check if collectionItem is See More item
            if (SeeMoreCollectionItem.isValidSeeMore(seeMore, collectionItemsType)) {
                // The See More item is built from that first CTA and the panel type.
                return SeeMoreCollectionItem(seeMore, collectionItemsType)
            }
        }
        return null
    }

    /**
     * Adds the See More item built from [collectionCTA] to [collectionItemList] when one is available
     * and the [collectionItemList] is not empty.
     */
    @VisibleForTesting
    fun addSeeMoreItemIfAvailable(
        collectionCTA: List<CollectionCTA>,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemsType: CollectionItemsType = CollectionItemsType.UNKNOWN
    ) {
        // With no valid first CTA, nothing is added and the list is left unchanged.
        val seeMoreItem =
            getSeeMoreItem(collectionCTA, collectionItemsType) ?: return
        // Appended last, after every adapted item. An empty list never gets one, so See More alone
        // cannot make a panel appear.
        if (collectionItemList.isNotEmpty()) collectionItemList.add(seeMoreItem)
    }

    /**
     * Handles adding the filtered [collectionItemList] to [collectionsList] as a [HomeScreenCollection]
     * built from the [panel], if the [collectionItemList] is not empty. Countdown collections left
     * without items are skipped.
     */
    @VisibleForTesting
    fun addCollectionItems(
        panel: ScreenPanel,
        collectionsList: MutableList<HomeScreenCollection>,
        collectionItemList: List<CollectionItem>,
        collectionItemsType: CollectionItemsType,
        dateProvider: DateProvider
    ) {
        // Checked before filtering, so a panel with no adapted items at all is skipped whatever
        // its type.
        if (collectionItemList.isEmpty()) return

        // The filter may remove every item, or keep only one item class for PLAYER_BANNER and
        // COUNTDOWN panels.
        val collectionItems: List<CollectionItem> =
            filterCollectionItemsPerType(collectionItemsType, collectionItemList, dateProvider)

        // Only a COUNTDOWN panel whose filtered list is empty is skipped here. A PLAYER_BANNER
        // panel whose filter removes every item is still added, with an empty items list.
        if (!(
                collectionItemsType == CollectionItemsType.COUNTDOWN &&
                    collectionItems.isEmpty()
                )
        ) {
            // A null panel id becomes an empty string. The title is the panel headline as stored,
            // which may be null, unlike the empty-string title given to item metadata.
            val collection = HomeScreenCollection(
                id = panel.id.orEmpty(),
                refId = panel.refId,
                title = panel.headline,
                images = panel.images,
                items = collectionItems,
                collectionItemsType = collectionItemsType,
                displayTemplate = DisplayTemplate.from(panel.displayTemplate),
                titleCta = panel.collectionTitleCta
            )
            // Appended in call order, so collections keep the order of their panels.
            collectionsList.add(collection)
        }
    }

    /**
     * Internal function that filters the [collectionItemsList], converting them to [CollectionItem] children,
     * based on the passed in [collectionItemsType] to determine which [CollectionItem] children are returned.
     *
     * For instance, when the [CollectionItemsType.PLAYER_BANNER] parameter is passed into this function,
     * it will filter the [collectionItemsList], with only child [LiveNowCollectionItem]'s being the
     * elements that are returned.
     *
     * When some other, non-specific [CollectionItemsType] is passed in, the function simply returns whatever
     * was passed in as the [collectionItemsList].
     */
    private fun filterCollectionItemsPerType(
        collectionItemsType: CollectionItemsType,
        collectionItemsList: List<CollectionItem>,
        dateProvider: DateProvider
    ): List<CollectionItem> {
        // A new list is returned for the two filtered types, while every other type returns the
        // input list itself.
        return when (collectionItemsType) {
            CollectionItemsType.PLAYER_BANNER -> {
                // The predicate ignores the item, so this keeps all live items when
                // showPlayerBannerContent is true and none when it is false.
                collectionItemsList
                    .filterIsInstance<LiveNowCollectionItem>()
                    .filter { liveNowCollectionItem ->
                        // returns true when showPlayerBannerContent
                        showPlayerBannerContent
                    }
            }
            CollectionItemsType.COUNTDOWN -> {
                // The flag is read once per call and applies to every banner in this panel.
                val eventCountDownBanner =
                    featureFlagReader.isFeatureEnabled(FeatureFlagKey.EVENT_COUNTDOWN_BANNER)
                // A banner is kept only when the flag is on and its countdownTo is null or
                // strictly after now. For example, with the flag on, a countdownTo one second
                // ahead is kept and one equal to now is dropped. With the flag off, every banner
                // is removed and addCollectionItems skips the panel.
                collectionItemsList
                    .filterIsInstance<CountdownBannerCollectionItem>()
                    .filter { countdownBanner ->
                        val scheduleDate = countdownBanner.countdownTo
                        // returns true when feature flag is enabled and when present,
                        // the value of the schedule date must be in the future
                        eventCountDownBanner && (scheduleDate == null || dateProvider.now < scheduleDate)
                    }
            }
            else -> {
                // Any See More entry is kept here, together with every adapted item.
                collectionItemsList
            }
        }
    }

    /**
     * Returns elapsed air time as an integer percentage of the program's duration.
     */
    private fun VideoItem.getLiveNowPercentWatched(): Int {
        // Guards against division by zero and against negative durations.
        if (this.durationInSeconds <= 0) return 0

        val currentDate = Date()
        // Uses the device clock without startDateOffsetMillis.
        val current = currentDate.time
        // toSeconds truncates toward zero, so partial seconds are dropped.
        val elapsedSecond = TimeUnit.MILLISECONDS.toSeconds(current - this.startDate.time)
        // Integer division truncates the result. For example, a program that started 600 seconds
        // ago with a 3600-second duration gives 600*100/3600 = 16. A start in the future gives a
        // negative value, clamped to 0, and a run past the end gives more than 100, clamped to
        // 100.
        return (elapsedSecond * 100 / this.durationInSeconds).toInt().coerceIn(0, 100)
    }

    /**
     * Exact, case-sensitive comparison, and a null title is false. From adapt the title is never
     * null, because a missing headline is passed on as an empty string.
     */
    private fun isContinueWatching(collectionTitle: String?): Boolean {
        return collectionTitle == CONTINUE_WATCHING_TITLE
    }

    companion object {
        /**
         * Only a panel headline exactly equal to this text marks its items as continue-watching.
         */
        const val CONTINUE_WATCHING_TITLE = "Continue Watching"
    }
}
