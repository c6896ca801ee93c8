/*
 * Turns an ordered list of home-screen collections into Android ViewModels, adding at most one per
 * collection. adapt walks the collections in order and dispatches on collectionItemsType. Player
 * banners and single showcases use only the first item, carousels use up to five items, fallback
 * showcases are dropped, and every other type becomes a CollectionItemsViewModel. getShowcaseItem
 * picks a showcase view model from each item's CollectionItemType and builds per-item helpers
 * (analytics bundle provider, resume-progress delegate, playback-type provider, autoplay delegate)
 * that the outer bridge and its inner view model share. The adapter keeps only its constructor
 * dependencies, so every adapt call builds fresh view models.
 */
package com.privoza.delta.home.foundation.view.adapter

import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.releasetoggle.ReleaseToggle
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.withCache
import com.privoza.delta.home.CollectionItemAnalyticBundleProvider
import com.privoza.delta.home.LiveNowCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.SeriesCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.SeriesCollectionItemResumeProgressDelegate
import com.privoza.delta.home.VideoCollectionItemAutoPlayDelegate
import com.privoza.delta.home.VideoCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.VideoCollectionItemResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.foundation.viewmodel.UnknownShowcaseViewModel
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.clip.ClipShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.CountdownShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.nationchannel.NationChannelShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.AlternativeHeadlineKicker
import com.privoza.delta.home.showcase.viewmodel.promo.BurntInShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.PromoShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.special.SpecialShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.upcomingprogram.UpcomingProgramShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

/**
 * Holds only immutable dependencies and forwards them into the view models it creates.
 * showcaseLogoWidth reaches the countdown, upcoming, series, episode, live, clip, promo and
 * category showcases. It is not passed to the movie, special, burnt-in, unknown or player-banner
 * view models.
 */
class HomeCollectionAdapter(
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val showcaseLogoWidth: Int,
    private val imageTargetWidthInPixels: Int,
    private val deviceDisplayProfile: DeviceDisplayProfile,
    private val featureFlagReader: FeatureFlagReader,
    private val abHelper: ABHelper,
    private val releaseToggleManager: ReleaseToggleManager,
    private val bannerMetricsFacade: BannerMetricsFacade,
    private val homeRedesignABTestManager: HomeRedesignABTestManager
) {
    /**
     * Output order follows input order, and an empty input gives an empty list. The output can be
     * shorter than the input, because fallback collections are skipped and so are banner, showcase
     * or carousel collections with no items. Scroll metrics are looked up by refId; a null map or
     * a missing key gives the rail a null value.
     */
    fun adapt(
        collectionList: List<HomeScreenCollection>,
        collectionsScrollMetricsMap: Map<String, ScrollMetrics>?
    ): List<ViewModel> {

        val viewModels = mutableListOf<ViewModel>()

        // The position comes from the input index, not the output size, so skipped collections
        // still use up a number. For example, input [SHOWCASE_FALLBACK, rail] gives the rail
        // position 2 even though it is the first view model returned.
        collectionList.forEachIndexed { index, collection ->

            /**
             * The position in the list starts at 1.
             */
            val collectionPositionInList = index + 1

            when (collection.collectionItemsType) {
                // Only the first item is used and any others are ignored; an empty banner
                // collection adds nothing. A null title becomes an empty string.
                // createPlayerBannerItem casts the item to LiveNowCollectionItem, so a banner's
                // first item must be of that class.
                CollectionItemsType.PLAYER_BANNER -> collection.items.firstOrNull()?.let { item ->
                    viewModels.add(createPlayerBannerItem(item, collection.title.orEmpty()))
                }

                // Uses only the first item; consumeShowcaseItems returns null only when the
                // collection is empty, and then nothing is added.
                CollectionItemsType.SHOWCASE -> consumeShowcaseItems(collection)?.let {
                    viewModels.add(it)
                }

                // No view model is produced, but this collection still takes a position number
                // from the index.
                CollectionItemsType.SHOWCASE_FALLBACK -> {
                    // ignored
                }

                // Returns null only for an empty collection. A one-item carousel comes back as a
                // plain showcase rather than a ShowcaseCarouselViewModel.
                CollectionItemsType.SHOWCASE_CAROUSEL -> consumeShowcaseCarouselItems(collection)?.let {
                    viewModels.add(it)
                }

                else -> {
                    // Every collection type not matched above, including any type added later,
                    // becomes a rail. Only this branch receives the scroll metrics, the position
                    // and the banner metrics facade.
                    viewModels.add(
                        CollectionItemsViewModel(
                            collection,
                            imageTargetWidthInPixels,
                            stringProvider,
                            dateFormatter,
                            collectionsScrollMetricsMap?.get(collection.refId),
                            collection.displayTemplate,
                            collectionPositionInList,
                            bannerMetricsFacade,
                            abHelper,
                            releaseToggleManager,
                            featureFlagReader
                        )
                    )
                }
            }
        }
        return viewModels
    }

    /**
     * Returns null only when the collection has no items; otherwise the result is never null,
     * because getShowcaseItem always returns a view model.
     */
    private fun consumeShowcaseItems(
        collection: HomeScreenCollection
    ): ViewModel? {
        return collection.items.firstOrNull()?.let { item ->
            getShowcaseItem(item)
        }
    }

    /**
     * Dispatches on item count: 0 gives null, 1 gives the same result as a plain showcase, and 2
     * or more gives a carousel.
     */
    private fun consumeShowcaseCarouselItems(
        collection: HomeScreenCollection
    ): ViewModel? {
        return when (collection.items.size) {
            0 -> {
                null
            }

            1 -> {
                // a single item is shown as a regular showcase
                consumeShowcaseItems(collection)
            }

            else -> {
                val refId = collection.refId
                // take(5) caps the carousel: 7 items become pages for items 0 to 4, while 3 items
                // become 3 pages. Each page is built by getShowcaseItem, so a carousel page
                // matches the showcase that item would get on its own.
                val itemsViewModel = collection.items.take(5).map { item ->
                    getShowcaseItem(item)
                }
                ShowcaseCarouselViewModel(refId, itemsViewModel)
            }
        }
    }

    /**
     * Dispatches on getCollectionItemType() and then casts to the matching concrete class, so an
     * item whose reported type does not match its class throws ClassCastException. The analytics
     * bundle provider is created once per item and shared by the bridge and the view model inside
     * it. Types with no branch, including those matched by the final else, get an
     * UnknownShowcaseViewModel, so the result is never null.
     */
    private fun getShowcaseItem(
        collectionItem: CollectionItem
    ): ViewModel {
        val collectionItemAnalyticBundleProvider = CollectionItemAnalyticBundleProvider(collectionItem)
        return when (collectionItem.getCollectionItemType()) {
            is CollectionItemType.Countdown -> {
                val countdownCollectionItem = collectionItem as CountdownCollectionItem
                // && binds tighter than ||, and ?: binds tighter than both, so this reads (flag
                // enabled && first event has a countdown) || release toggle. No events or a null
                // first event counts as false. Example: flag off and toggle on gives true; flag
                // on, no events and toggle off gives false.
                val isForceEventBranding = featureFlagReader.isFeatureEnabled(FeatureFlagKey.EVENT_COUNTDOWN_BANNER)
                    && countdownCollectionItem.events.firstOrNull()?.hasCountdown ?: false
                    || releaseToggleManager.isEnabled(ReleaseToggle.eventCountdownBannerOverride)
                CountdownShowcaseViewModel(
                    countdownCollectionItem,
                    stringProvider,
                    collectionItemAnalyticBundleProvider,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    isForceEventBranding
                )
            }

            is CollectionItemType.Upcoming -> {
                val upcomingCollectionItem = collectionItem as UpcomingProgramCollectionItem
                UpcomingProgramShowcaseViewModel(
                    upcomingCollectionItem,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    stringProvider,
                    dateFormatter,
                    collectionItemAnalyticBundleProvider
                )
            }
            is CollectionItemType.Series -> {
                val seriesCollectionItem = collectionItem as SeriesCollectionItem
                // One resume-progress delegate is shared by the playback-type provider and the
                // bridge, so both read progress from the same instance.
                val seriesCollectionItemResumeProgressDelegate = SeriesCollectionItemResumeProgressDelegate(seriesCollectionItem)
                val seriesCollectionItemPlaybackTypeWithDataProvider = SeriesCollectionItemPlaybackTypeWithDataProvider(
                    seriesCollectionItem,
                    seriesCollectionItemResumeProgressDelegate
                )
                // The bridge wraps the SeriesShowcaseViewModel and receives the same item, resume
                // delegate and analytics provider, so the inner and outer view models stay
                // consistent.
                SeriesShowcaseBridge(
                    seriesCollectionItem,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    stringProvider,
                    SeriesShowcaseViewModel(
                        seriesCollectionItem,
                        stringProvider,
                        collectionItemAnalyticBundleProvider,
                        seriesCollectionItemPlaybackTypeWithDataProvider
                    ),
                    seriesCollectionItemResumeProgressDelegate,
                    collectionItemAnalyticBundleProvider
                )
            }
            is CollectionItemType.Episode -> {
                val episodeCollectionItem = collectionItem as EpisodeCollectionItem
                // Episodes reuse the video delegate and provider classes that clips, movies,
                // specials and promos use.
                val episodeCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(episodeCollectionItem)
                val episodeCollectionItemPlaybackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(
                    episodeCollectionItem,
                    episodeCollectionItemResumeProgressDelegate
                )
                // The autoplay delegate is built on the same playback-type provider that the view
                // model receives, then wrapped by withCache before it reaches the bridge.
                val autoPlayDelegate: AutoPlayDelegate =
                    VideoCollectionItemAutoPlayDelegate(episodeCollectionItem, episodeCollectionItemPlaybackTypeWithDataProvider)
                        .withCache()
                val episodeShowcaseViewModel = EpisodeShowcaseViewModel(
                    episodeCollectionItem,
                    stringProvider,
                    episodeCollectionItemPlaybackTypeWithDataProvider
                )
                EpisodeShowcaseBridge(
                    episodeCollectionItem,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    stringProvider,
                    episodeShowcaseViewModel,
                    collectionItemAnalyticBundleProvider,
                    episodeCollectionItemResumeProgressDelegate,
                    autoPlayDelegate
                )
            }
            is CollectionItemType.Live -> {
                val liveCollectionItem = collectionItem as LiveNowCollectionItem
                // Live items get no resume-progress delegate. The playback-type provider is built
                // from the item alone and feeds both the view model and the autoplay delegate.
                val liveCollectionProvider = LiveNowCollectionItemPlaybackTypeWithDataProvider(liveCollectionItem)
                val autoPlayDelegate: AutoPlayDelegate =
                    VideoCollectionItemAutoPlayDelegate(liveCollectionItem, liveCollectionProvider).withCache()
                // featureFlagReader is passed by name, which skips an optional parameter;
                // createPlayerBannerItem fills that parameter with a title.
                LiveNowShowcaseBridge(
                    liveCollectionItem,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    stringProvider,
                    LiveNowShowcaseViewModel(
                        liveCollectionItem,
                        imageTargetWidthInPixels,
                        stringProvider,
                        collectionItemAnalyticBundleProvider,
                        liveCollectionProvider,
                        featureFlagReader = featureFlagReader
                    ),
                    collectionItemAnalyticBundleProvider,
                    autoPlayDelegate
                )
            }
            is CollectionItemType.Clip -> {

                // Clips use the same delegate and provider chain as episodes but return a single
                // view model with no bridge, so the resume delegate and autoplay delegate go
                // straight into it.
                val clipCollectionItem = collectionItem as ClipCollectionItem
                val clipCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(clipCollectionItem)
                val clipCollectionItemPlaybackTypeWithDataProvider =
                    VideoCollectionItemPlaybackTypeWithDataProvider(clipCollectionItem, clipCollectionItemResumeProgressDelegate)
                val autoPlayDelegate: AutoPlayDelegate =
                    VideoCollectionItemAutoPlayDelegate(clipCollectionItem, clipCollectionItemPlaybackTypeWithDataProvider)
                        .withCache()
                ClipShowcaseViewModel(
                    clipCollectionItem,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    stringProvider,
                    collectionItemAnalyticBundleProvider,
                    clipCollectionItemPlaybackTypeWithDataProvider,
                    clipCollectionItemResumeProgressDelegate,
                    autoPlayDelegate
                )
            }
            is CollectionItemType.Movie -> {

                // Movies follow the episode pattern with a bridge around the inner view model. The
                // bridge is given no logo width.
                val movieCollectionItem = collectionItem as MovieCollectionItem
                val movieCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(movieCollectionItem)
                val movieCollectionItemPlaybackTypeWithDataProvider =
                    VideoCollectionItemPlaybackTypeWithDataProvider(movieCollectionItem, movieCollectionItemResumeProgressDelegate)
                val autoPlayDelegate: AutoPlayDelegate =
                    VideoCollectionItemAutoPlayDelegate(movieCollectionItem, movieCollectionItemPlaybackTypeWithDataProvider)
                        .withCache()
                MovieShowcaseBridge(
                    movieCollectionItem,
                    imageTargetWidthInPixels,
                    stringProvider,
                    MovieShowcaseViewModel(
                        movieCollectionItem,
                        stringProvider,
                        collectionItemAnalyticBundleProvider,
                        movieCollectionItemPlaybackTypeWithDataProvider
                    ),
                    collectionItemAnalyticBundleProvider,
                    movieCollectionItemResumeProgressDelegate,
                    autoPlayDelegate
                )
            }
            is CollectionItemType.Special -> {

                // Specials use the shared video chain and return one view model with no bridge and
                // no logo width.
                val specialCollectionItem = collectionItem as SpecialCollectionItem
                val specialCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(specialCollectionItem)
                val specialCollectionItemPlaybackTypeWithDataProvider =
                    VideoCollectionItemPlaybackTypeWithDataProvider(specialCollectionItem, specialCollectionItemResumeProgressDelegate)
                val autoPlayDelegate: AutoPlayDelegate =
                    VideoCollectionItemAutoPlayDelegate(specialCollectionItem, specialCollectionItemPlaybackTypeWithDataProvider)
                        .withCache()
                SpecialShowcaseViewModel(
                    specialCollectionItem,
                    imageTargetWidthInPixels,
                    stringProvider,
                    specialCollectionItemPlaybackTypeWithDataProvider,
                    collectionItemAnalyticBundleProvider,
                    specialCollectionItemResumeProgressDelegate,
                    autoPlayDelegate
                )
            }
            is CollectionItemType.Promo -> {

                // Promos use the shared video chain and also get an AlternativeHeadlineKicker
                // built from the same item.
                val promoCollectionItem = collectionItem as PromoCollectionItem
                val promoCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(promoCollectionItem)
                val promoCollectionItemPlaybackTypeWithDataProvider =
                    VideoCollectionItemPlaybackTypeWithDataProvider(promoCollectionItem, promoCollectionItemResumeProgressDelegate)
                val autoPlayDelegate: AutoPlayDelegate =
                    VideoCollectionItemAutoPlayDelegate(promoCollectionItem, promoCollectionItemPlaybackTypeWithDataProvider)
                        .withCache()
                PromoShowcaseViewModel(
                    promoCollectionItem,
                    imageTargetWidthInPixels,
                    showcaseLogoWidth,
                    stringProvider,
                    collectionItemAnalyticBundleProvider,
                    promoCollectionItemPlaybackTypeWithDataProvider,
                    promoCollectionItemResumeProgressDelegate,
                    autoPlayDelegate,
                    AlternativeHeadlineKicker(promoCollectionItem)
                )
            }
            is CollectionItemType.BurntIn -> {
                // Burnt-in showcases need no playback helpers. This is the only place
                // deviceDisplayProfile is used, and imageTargetWidthInPixels arrives here as
                // maxImageWidth.
                BurntInShowcaseViewModel(
                    burntInCollectionItem = collectionItem as BurntInCollectionItem,
                    collectionItemAnalyticBundleProvider = collectionItemAnalyticBundleProvider,
                    maxImageWidth = imageTargetWidthInPixels,
                    deviceDisplayProfile = deviceDisplayProfile,
                )
            }

            is CollectionItemType.Category -> {
                // Category items are shown through NationChannelShowcaseViewModel, which receives
                // no playback or autoplay helpers.
                NationChannelShowcaseViewModel(
                    collectionItem = collectionItem as CategoryCollectionItem,
                    imageTargetWidthInPixels = imageTargetWidthInPixels,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    collectionItemAnalyticBundleProvider = collectionItemAnalyticBundleProvider
                )
            }

            else -> UnknownShowcaseViewModel(collectionItem, imageTargetWidthInPixels, stringProvider)
        }
    }

    /**
     * Builds a bare LiveNowShowcaseViewModel with no LiveNowShowcaseBridge and no autoplay
     * delegate, unlike the Live showcase branch. The title goes in as the sixth positional
     * argument, which the showcase path leaves out. The only caller passes the collection title
     * with null turned into an empty string. The cast requires a LiveNowCollectionItem.
     */
    private fun createPlayerBannerItem(
        collectionItem: CollectionItem,
        title: String = ""
    ): BaseShowcaseViewModel {
        val liveCollectionItem = collectionItem as LiveNowCollectionItem
        val liveCollectionProvider = LiveNowCollectionItemPlaybackTypeWithDataProvider(liveCollectionItem)
        return LiveNowShowcaseViewModel(
            liveCollectionItem,
            imageTargetWidthInPixels,
            stringProvider,
            CollectionItemAnalyticBundleProvider(collectionItem),
            liveCollectionProvider,
            title,
            featureFlagReader = featureFlagReader
        )
    }
}
