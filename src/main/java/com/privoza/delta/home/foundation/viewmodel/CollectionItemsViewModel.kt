/*
 * Turns one HomeScreenCollection into a row view model. On construction it walks the collection's
 * items, builds one item view model per item based on its CollectionItemType, and appends it to an
 * internal list in item order. Header data comes from the same collection: the title, the CTA
 * label with a string-resource fallback, an optional header image, and a lazily computed
 * navigationCta. That CTA decides both where the title CTA goes and whether it is shown. The item
 * list is filled once in init and later read by the PlayAll delegate given to SeeMore items and by
 * the LOCAL_CLIPS branch of navigationCta, so both rely on init having run.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.common.util.cast
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import com.privoza.delta.home.countdown.CountdownCollectionItemViewModel
import com.privoza.delta.home.episode.EpisodeCollectionViewModel
import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.home.livenow.LiveNowViewModel
import com.privoza.delta.home.movie.MovieCollectionItemViewModel
import com.privoza.delta.home.previews.PreviewsItemViewModel
import com.privoza.delta.home.season.SeasonCollectionViewModel
import com.privoza.delta.home.seemore.SeeMoreCollectionItemViewModel
import com.privoza.delta.home.series.SeriesCollectionViewModel
import com.privoza.delta.home.special.SpecialCollectionItemViewModel
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewModel
import com.privoza.delta.home.videoclip.VideoClipViewModel
import com.privoza.delta.main.MainActivity
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.ImageType
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.utilities.deeplink.CtaInfo
import com.privoza.delta.watchlist.WatchListActivity
import timber.log.Timber

/**
 * The displayTemplate passed in here is what item view models receive, while getDisplayTemplate
 * returns the collection's own template, so the two can differ. scrollMetrics is the only public
 * constructor value and defaults to null.
 */
class CollectionItemsViewModel(
        private val homeScreenCollection: HomeScreenCollection,
        private val imageTargetWidthInPixels: Int,
        private val stringProvider: StringProvider,
        private val dateFormatter: DateFormatter,
        val scrollMetrics: ScrollMetrics? = null,
        private val displayTemplate: DisplayTemplate,
        private val verticalPosition: Int,
        private val bannerMetricsFacade: BannerMetricsFacade,
        private val abHelper: ABHelper,
        private val releaseToggleManager: ReleaseToggleManager,
        private val featureFlagReader: FeatureFlagReader
) : ViewModel(), ViewModelDiffable {

    /**
     * Filled only by initCollectionItemViewModels, in the order of homeScreenCollection.items, and
     * never cleared. Items with no matching branch or a mismatched class are skipped, so its size
     * can be smaller than items.size.
     */
    private val viewModels = mutableListOf<CollectionItemViewModel>()

    // Must be initialized before the item view models, which hand it to SeeMore items
    private val collectionCtaNavigationInfoDelegate = object : CollectionCtaNavigationInfoDelegate {
        // The when is an expression with no else, so it must cover every CollectionCtaType. It
        // reads the list when called, not when created. PlayAll takes destinationArgs from the
        // first view model's playbackBundle, and takes videoItem from that same view model's item
        // only if it is a VideoCollectionItem. An empty list leaves both null.
        override fun getNavigationInfoForCtaType(ctaType: CollectionCtaType): CtaInfo.AlphaNavigationCtaInfo {
            return when (ctaType) {
                CollectionCtaType.PlayAll -> CtaInfo.AlphaNavigationCtaInfo(
                        destinationArgs = viewModels.firstOrNull()?.playbackBundle,
                        videoItem = viewModels.firstOrNull()?.item?.cast<VideoCollectionItem>()?.videoItem,
                        actionRes = -42
                )
            }
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so viewModels and the delegate
     * exist before the items are built. navigationCta is declared below but is lazy, so it sees
     * the filled list.
     */
    init {
        initCollectionItemViewModels()
    }

    /**
     * Computed once, on first access, and null when the collection has no titleCta. The path with
     * all slashes removed picks the target. For example, a url whose path is "/watch-live" gives
     * "watch-live" and routes to MainActivity with "live".
     */
    val navigationCta: CtaInfo? by lazy {
        val cta = homeScreenCollection.titleCta ?: return@lazy null
        when (parseInternalDeepLink(deepLinkUri = cta.url?.toUri())) {
            "watchlist" -> return@lazy CtaInfo.NavigationCtaInfo(WatchListActivity::class.java)
            "watch-live", "live", "live-news" -> return@lazy CtaInfo.NavigationCtaInfo(MainActivity::class.java, "live")
            "find" -> {
                // A missing destination makes both values null, and they still go into the bundle
                // under their keys.
                val panelId: String? = cta.destination?.panelId
                val selectedFilter: String? = cta.destination?.filterName

                return@lazy CtaInfo.AlphaNavigationCtaInfo(
                    actionRes = R.id.action_homeFragment_to_findScreenFragment,
                    destinationArgs = bundleOf("ARG_PANEL_ID" to panelId, "ARG_CUSTOM_VIEW" to selectedFilter),
                    videoItem = null
                )
            }
            else -> {
                // Reached for any unmatched path, including a null url, which parses to an empty
                // string. Only LOCAL_CLIPS collections can still produce a CTA here.
                when (homeScreenCollection.collectionItemsType) {
                    CollectionItemsType.LOCAL_CLIPS -> {
                        // A url is present but matched no route, so no CTA is shown. Only a
                        // url-less CTA on a LOCAL_CLIPS collection becomes a play action.
                        if (cta.url != null) return@lazy null

                        // Unlike the PlayAll delegate, videoItem comes from the first
                        // VideoCollectionItem anywhere in the list, while destinationArgs still
                        // comes from the first view model. The two can therefore belong to
                        // different items.
                        CtaInfo.AlphaNavigationCtaInfo(
                            actionRes = -42,
                            destinationArgs = viewModels.firstOrNull()?.playbackBundle,
                            videoItem = viewModels
                                    .map { it.item }
                                    .filterIsInstance<VideoCollectionItem>()
                                    .firstOrNull()
                                    ?.videoItem
                        )
                    }
                    else -> return@lazy null
                }
            }
        }
    }

    /**
     * Each branch checks the item's class as well as its reported type, because the two can
     * disagree. A mismatch logs an error and adds nothing, and a type with no branch logs a
     * warning.
     */
    private fun initCollectionItemViewModels() {
        homeScreenCollection.items.forEach { item ->
            when (item.getCollectionItemType()) {
                is CollectionItemType.Preview -> {
                    // Previews receive the whole items list and the collection title.
                    // totalCollections falls back to items.size when the item has no metadata
                    // count.
                    if (item is PreviewsCollectionItem) {
                        viewModels.add(
                                PreviewsItemViewModel(
                                        collectionTitle = getTitle(),
                                        items = homeScreenCollection.items,
                                        item = item,
                                        imageTargetWidthPx = imageTargetWidthInPixels,
                                        stringProvider = stringProvider,
                                        collectionId = item.id.orEmpty(),
                                        verticalPosition = verticalPosition,
                                        totalCollections = item.collectionItemMetadata?.totalNumberOfCollections
                                                ?: homeScreenCollection.items.size
                                )
                        )
                    } else Timber.e("Expected collection item as a PreviewsCollectionItem but it returns something else!")
                }
                is CollectionItemType.Series -> {
                    // Series items receive stringProvider and the constructor displayTemplate.
                    if (item is SeriesCollectionItem) {
                        viewModels.add(
                                SeriesCollectionViewModel(item, imageTargetWidthInPixels, stringProvider, displayTemplate)
                        )
                    } else Timber.e("Expected collection item as a SeriesCollectionItem but it returns something else!")
                }
                is CollectionItemType.Episode -> {
                    // Episode items are built without stringProvider.
                    if (item is EpisodeCollectionItem) {
                        viewModels.add(
                                EpisodeCollectionViewModel(item, imageTargetWidthInPixels, displayTemplate)
                        )
                    } else Timber.e("Expected collection item as a EpisodeItem but it returns something else!")
                }
                is CollectionItemType.Live -> {
                    // Live items receive the same inputs as series items.
                    if (item is LiveNowCollectionItem) {
                        viewModels.add(
                                LiveNowViewModel(item, imageTargetWidthInPixels, stringProvider, displayTemplate)
                        )
                    } else Timber.e("Expected collection item as a LiveNowItem but it returns something else!")
                }
                is CollectionItemType.Movie -> {
                    // Arguments are positional here, in a different order from the series and live
                    // calls.
                    if (item is MovieCollectionItem) {
                        viewModels.add(
                                MovieCollectionItemViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        displayTemplate,
                                        stringProvider
                                )
                        )
                    } else Timber.e("Expected collection item as a MovieItem but it returns something else!")
                }
                is CollectionItemType.Clip -> {
                    // Clips are the only positional call that also receives dateFormatter, for
                    // their dates.
                    if (item is ClipCollectionItem) {
                        viewModels.add(
                                VideoClipViewModel(item, imageTargetWidthInPixels, stringProvider, dateFormatter, displayTemplate)
                        )
                    } else Timber.e("Expected collection item as a ClipCollectionItem but it returns something else!")
                }
                is CollectionItemType.Special -> {
                    // Special items receive only the width and the display template.
                    if (item is SpecialCollectionItem) {
                        viewModels.add(
                                SpecialCollectionItemViewModel(item, imageTargetWidthInPixels, displayTemplate)
                        )
                    } else Timber.e("Expected collection item as a SpecialItem but it returns something else!")
                }
                is CollectionItemType.Season -> {
                    // Seasons are the only items built without a display template.
                    if (item is SeasonCollectionItem) {
                        viewModels.add(
                                SeasonCollectionViewModel(item, imageTargetWidthInPixels, stringProvider)
                        )
                    } else Timber.e("Expected collection item as a SeasonItem but it returns something else!")
                }
                is CollectionItemType.SeeMore -> {
                    // SeeMore gets half the target width through integer division, so 600 becomes
                    // 300 and 601 also becomes 300. It also gets the delegate, which resolves
                    // PlayAll against this row's list.
                    if (item is SeeMoreCollectionItem) {
                        viewModels.add(
                                SeeMoreCollectionItemViewModel(
                                        seeMoreCollectionItem = item,
                                        imageTargetWidthInPixels = imageTargetWidthInPixels / 2,
                                        navigationInfoDelegate = collectionCtaNavigationInfoDelegate
                                )
                        )
                    } else Timber.e("Expected collection item as a SeeMoreItem but it returns something else!")
                }
                is CollectionItemType.Upcoming -> {
                    // Upcoming items receive dateFormatter along with the usual width, strings and
                    // template.
                    if (item is UpcomingProgramCollectionItem) {
                        viewModels.add(
                                UpcomingProgramCollectionItemViewModel(
                                        item = item,
                                        imageTargetWidthPx = imageTargetWidthInPixels,
                                        stringProvider = stringProvider,
                                        dateFormatter = dateFormatter,
                                        displayTemplate = displayTemplate
                                )
                        )
                    } else Timber.e("Expected collection item as a UpcomingProgramCollectionItem but it returns something else!")
                }
                is CollectionItemType.Category -> {
                    // Category items receive the same named inputs as upcoming items, except
                    // dateFormatter.
                    if (item is CategoryCollectionItem) {
                        viewModels.add(
                                CategoryCollectionItemViewModel(
                                        item = item,
                                        imageTargetWidthPx = imageTargetWidthInPixels,
                                        stringProvider = stringProvider,
                                        displayTemplate = displayTemplate
                                )
                        )
                    } else Timber.e("Expected collection item as a CategoryCollectionItem but it returns something else!")
                }
                is CollectionItemType.Promo -> {
                    // Only CountdownBannerCollectionItem promos produce a view model, and any
                    // other Promo item is skipped without a log entry. analyticsPageName is the
                    // raw, possibly null title, not getTitle().
                    if(item is CountdownBannerCollectionItem){
                        viewModels.add(
                                CountdownCollectionItemViewModel(
                                        countdownBannerCollectionItem = item,
                                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                                        stringProvider = stringProvider,
                                        displayTemplate = displayTemplate,
                                        analyticsPageName = homeScreenCollection.title,
                                        bannerMetricsFacade = bannerMetricsFacade
                                )
                        )
                    }
                }
                else -> Timber.w("Item ${item.getCollectionItemType()} does not match any of our collection types")
            }
        }
    }

    /**
     * A null title becomes an empty string. The Previews items and the diff check both use this
     * value.
     */
    fun getTitle(): String {
        return homeScreenCollection.title.orEmpty()
    }

    fun getTitleCta(): String {
        // Only null or empty labels fall back, so a label of spaces is shown as is. The fallback
        // asks stringProvider with a key and a bundled string resource.
        return if (!homeScreenCollection.titleCta?.label.isNullOrEmpty()) {
            homeScreenCollection.titleCta?.label.orEmpty()
        } else {
            stringProvider.getString("homeScreen_collectionTitleCTAFallBackText", R.string.collection_title_cta_label)
        }
    }

    /**
     * The first call triggers the lazy navigationCta evaluation.
     */
    fun shouldShowTitleCta(): Boolean {
        return navigationCta != null
    }

    /**
     * Every slash is removed, not only the leading one. So "/watchlist/" gives "watchlist" and
     * "/live/news" gives "livenews", which matches no route. A null uri or path gives "".
     */
    private fun parseInternalDeepLink(deepLinkUri: Uri?): String {
        return deepLinkUri?.path?.replace("/", "").orEmpty()
    }

    fun getTitleAsImage(): Uri? {
        // A missing images object, a missing header entry or a blank URL all give null.
        val titleAsImageUrl: String? = homeScreenCollection.images?.getImage(ImageType.HEADER.imageType)
        return if (titleAsImageUrl.isNullOrBlank()) {
            null
        } else {
            titleAsImageUrl.toUri()
        }
    }

    /**
     * Returns the backing mutable list typed as a read-only List, not a copy.
     */
    fun getCollectionItemViewModels(): List<CollectionItemViewModel> {
        return viewModels
    }

    fun getCollectionItemsType(): CollectionItemsType {
        return homeScreenCollection.collectionItemsType
    }

    /**
     * Diff identity uses refId, while id below exposes a separate id field.
     */
    override val contentId: String
        get() = homeScreenCollection.refId

    /**
     * Compares the title through getTitle, so a null title and an empty one count as equal. Items
     * are compared with List equality, element by element. CTA, images and display template are
     * not compared.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return other is CollectionItemsViewModel
                && getTitle() == other.getTitle()
                && homeScreenCollection.collectionItemsType == other.getCollectionItemsType()
                && homeScreenCollection.items == other.homeScreenCollection.items
    }

    /**
     * Returns the collection's own template, not the one given to the constructor.
     */
    fun getDisplayTemplate(): DisplayTemplate {
        return homeScreenCollection.displayTemplate
    }

    /**
     * Kept separate from contentId, which uses refId instead.
     */
    val id: String get() = homeScreenCollection.id
}
