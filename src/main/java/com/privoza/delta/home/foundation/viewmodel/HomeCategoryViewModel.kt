/*
 * Backs one home section or channel page. It loads the section's screen, from the shared
 * categories cache on the first load when that cache is usable and otherwise from the repository,
 * and turns its panels into collections through a lazily built CollectionItemsAdapter. The screen
 * LiveData feeds a MediatorLiveData of collections, and each adapted list is also pushed into a
 * status relay that the error and retry contract observes. Bookmark updates rewrite bookmark
 * seconds on the current screen's video items and republish the screen. Visible-range refresh
 * checks work out which panels have expired, reload those panels or arm a timer for the earliest
 * expiry, and side methods send analytics and schedule Google channel sync work.
 */
package com.privoza.delta.home.foundation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.workDataOf

import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter
import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.livedata.IntervalEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.model.toSuccess
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.telemetry.SiteLocation
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.extension.call
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer
import com.privoza.delta.home.EventItemManagerImpl
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefresh
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefreshCallback
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.TrackingModelMetadata
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.isLiveType
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Needs injected arguments through Factory. The init block starts the first load immediately, so
 * contentUrl and the cache id must be correct at construction.
 */
class HomeCategoryViewModel(
    private val homeScreenRepository: HomeScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val contentCacheId: String,
    private var contentUrl: String,
    private val isChannel: Boolean,
    private val sectionIndex: Int,
    private val sectionName: String,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val seriesFavoriteRefresh: SeriesFavoriteRefresh,
    private val sectionLandingMetricsFacade: SectionLandingMetricsReporter,
    private val abHelper: ABHelper,
    private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
    private val authManager: AuthManager,
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    internal val personalisedCollectionScreenDataCollector: PersonalisedCollectionScreenDataCollector,
    private val featureFlagReader: FeatureFlagReader,
    private val scheduledJobManager: ScheduledJobManager,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val playabilityStateSelector: PlayabilityStateSelector
) : ViewModel(), SeriesFavoriteRefreshCallback,
    ErrorRetryViewModel<List<HomeScreenCollection>> {

    /**
     * Read once at construction, so a later change to the flag does not reach the adapter built
     * from it.
     */
    private val showPlayerBannerContentFlag: Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)

    /**
     * Subscription of the latest load. loadCollections uses it both to choose the cache path,
     * which is allowed only while it is still null, and to skip a new load while it is not
     * disposed.
     */
    private var categoryDisposable: Disposable? = null

    /**
     * Receives only screens that have at least one panel; updateHomeScreenData routes empty
     * screens to sendError instead.
     */
    private val screen = MutableLiveData<HomeCategoryScreen>()
    /**
     * Written with postValue, so observers see loading changes on the main thread, possibly after
     * later synchronous work.
     */
    private val loadingEvent = MutableLiveData<Boolean>()
    /**
     * Posted true when the earliest pending panel expiry timer fires, telling observers to run the
     * visible-range refresh check again.
     */
    private val recheckVisibleItemsForRefresh = MutableLiveData<Boolean>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Becomes true after the first non-empty list and never goes back. From then on empty lists
     * count as success and errors are no longer published.
     */
    private var hasLoadedCollections = false
    /**
     * Carries the delay in milliseconds until the earliest panel expiry. observeMinimumValidFor
     * turns it into a timer.
     */
    private val validForSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    /**
     * A period time based event which is refreshed to detect the scroll metrics update.
     */
    private val timeBasedRefreshEvent =
        IntervalEvent(1, TimeUnit.MINUTES)

    /**
     * An event which is triggered every minute and used to save the scroll metrics.
     */
    private val saveCollectionsScrollMetricsEvent = MutableLiveData<Unit>()

    /**
     * A map of scroll metrics keyed by collection.
     */
    private val collectionsScrollMetricsMap = MutableLiveData<Map<String, ScrollMetrics>>()

    var isRefreshContent: Boolean = false

    /**
     * Built once by getCollectionsItemsAdapter and reused for every later load and re-adapt.
     */
    private var collectionItemsAdapter: CollectionItemsAdapter? = null
    private var collectionCount = 0

    private var applicationPackageName: String = ""
    // Initialized with default values until the screen's tracking metadata is extracted
    internal var currentTrackingMetadata: HomeMetadata =
        HomeMetadata()

    /**
     * Holds the latest loaded screen, including screens with no panels. Bookmark updates and
     * landing metrics read from it, while the screen LiveData skips empty screens.
     */
    private val homeCategoryScreenConfig = BehaviorRelay.create<HomeCategoryScreen>()

    // Collection types whose refresh time also depends on their items' start and end dates
    private val showcaseCollectionTypes = listOf(
        CollectionItemsType.SHOWCASE.type,
        CollectionItemsType.SHOWCASE_CONTENT.type,
        CollectionItemsType.SHOWCASE_CAROUSEL.type,
        CollectionItemsType.SHOWCASE_CAROUSEL_CONTENT.type
    )

    /**
     * Recomputes collections whenever the screen changes or scroll metrics are saved or reset.
     * MediatorLiveData only listens to its sources while the collections LiveData has an active
     * observer.
     */
    private val collections: MediatorLiveData<List<HomeScreenCollection>> =
        MediatorLiveData<List<HomeScreenCollection>>().apply {
        // Adapts the new screen, seeds the shown favourites, reports the list through the status
        // relay, and then exposes it.
        addSource(screen) {
            val list = adaptScreenPanels(it.panels, it.trackingData ?: TrackingData())
            seriesFavoriteRefresh.initializeShownFavorites(list)
            acceptCollectionItems(list)
            value = list
        }
        // Turns each one-minute tick into a request for the view to save its scroll metrics.
        addSource(timeBasedRefreshEvent) { saveCollectionsScrollMetricsEvent.call() }
        // An empty map, which only resetCollectionsScrollMetrics stores, triggers a full reload. A
        // non-empty map re-adapts the current screen and republishes it without going through the
        // status relay. A null map also takes the re-adapt branch.
        addSource(collectionsScrollMetricsMap) {
            if (it?.isEmpty() == true) {
                loadCollections()
            } else {
                val screenPanels = screen.value?.panels.orEmpty()
                val list = adaptScreenPanels(
                    screenPanels,
                    screen.value?.trackingData ?: TrackingData()
                )
                // Keeps the last shown list when re-adapting yields nothing, for example before
                // the adapter exists.
                if (list.isNotEmpty()) {
                    seriesFavoriteRefresh.initializeShownFavorites(list)
                    value = list
                }
            }
        }
    }

    /**
     * Latest status for the error and retry contract. As a BehaviorRelay it replays the last
     * status to each new subscriber.
     */
    private val relay = BehaviorRelay.create<Status<List<HomeScreenCollection>>>()

    /**
     * Consecutive equal statuses are dropped, so repeating the same success list does not notify
     * again.
     */
    private val state = relay.distinctUntilChanged()

    /**
     * The refresh listener is registered before loading, and the timer and bookmark subscriptions
     * go into compositeDisposable. They stop once dispose clears it and are not created again.
     */
    init {
        seriesFavoriteRefresh.setRefreshListener(this)
        loadCollections()
        observeMinimumValidFor()
        checkForVideoBookmarkUpdate()
    }

    /**
     * Enqueues a one-time watch-next sync, but only for the section at index 0 while the feature
     * flag is on. It is called after every bookmark update.
     */
    private fun updateGoogleWatchNext() {
        if (enableGoogleHomeChannel && sectionIndex == 0) {
            val synchroJob = OneTimeWorkRequest.Builder(GoogleWatchNextSynchronizer::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setInputData(workDataOf("CONTENT_URI" to contentUrl))
                .build()
            // The unique job id derives from applicationPackageName, so setApplicationPackageName
            // should run first. REPLACE means each bookmark update supersedes a pending sync
            // rather than queuing another.
            val request = JobRequest.UniqueOneTimeJob(
                GoogleWatchNextSynchronizer.getJobId(applicationPackageName),
                ExistingWorkPolicy.REPLACE,
                synchroJob
            )

            scheduledJobManager.addToJobSchedule(request)
        }
    }

    /**
     * Schedules an hourly preview-channel sync that waits for a connected network and replaces any
     * existing periodic job with the same id. contentUrl at call time becomes the worker input.
     */
    fun scheduleGoogleChannelUpdates() {
        if (!enableGoogleHomeChannel) return

            val synchroJob =
                PeriodicWorkRequest.Builder(GooglePreviewChannelSynchronizer::class.java, 1, TimeUnit.HOURS)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(workDataOf("CONTENT_URI" to contentUrl))
                    .build()
            val request = JobRequest.PeriodicJob(
                GooglePreviewChannelSynchronizer.getJobId(applicationPackageName),
                ExistingPeriodicWorkPolicy.REPLACE,
                synchroJob
            )
            scheduledJobManager.addToJobSchedule(request)
    }

    /**
     * Evaluated on every access, unlike showPlayerBannerContentFlag, so a flag change affects
     * later scheduling calls.
     */
    private val enableGoogleHomeChannel
        get() = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_GOOGLE_HOME_CHANNEL)

    override fun getState(): Observable<Status<List<HomeScreenCollection>>> = state

    /**
     * Retries through loadCollections, which returns early while the previous load subscription is
     * not disposed.
     */
    override fun onRetry() {
        loadCollections()
    }

    /**
     * Before the first success an empty list becomes an error status. Example: the first adapt
     * yields an empty list, so Error is published; a later empty list after a non-empty one is
     * published as a success.
     */
    private fun acceptCollectionItems(items: List<HomeScreenCollection>) {
        if (items.isNotEmpty() || hasLoadedCollections) {
            hasLoadedCollections = true
            relay.accept(items.toSuccess())
        } else {
            sendError()
        }
    }

    /**
     * Has no effect once a non-empty list has loaded, so later failures leave the last good status
     * in place.
     */
    private fun sendError(throwable: Throwable = Throwable()) {
        if (!hasLoadedCollections) {
            relay.accept(Status.Error(throwable))
        }
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, so
     * trackHomeSectionLandingScreen and panel refreshes can still add to it afterwards.
     */
    fun dispose() {
        compositeDisposable.clear()
    }

    fun onSaveCollectionsScrollMetrics(): LiveData<Unit> = saveCollectionsScrollMetricsEvent

    /**
     * Builds the screen source first and then chains it after adapter creation, because adapting
     * panels needs the adapter.
     */
    private fun loadCollections() {
        val collectionsSingle = when {
            // Only the very first load may come from the shared categories cache; later loads
            // always go to the repository.
            categoryDisposable == null && homeScreenCategoriesCache.didCacheHomeScreenContent() -> getCacheCollectionsSingle()
            // The non-null assertion relies on the null check in the same condition, since the
            // property is a mutable var.
            categoryDisposable != null && !categoryDisposable!!.isDisposed -> return
            else -> getCollectionsSingle()
        }

        // Runs the work on the io scheduler and delivers on the ui scheduler, which
        // updateHomeScreenData needs because it sets LiveData values directly.
        categoryDisposable = getCollectionsItemsAdapter()
            .flatMap { collectionsSingle }
            .doOnSubscribe {
                // Publishes Loading before the fetch begins. With distinctUntilChanged, a retry
                // after an error still shows Loading again.
                setLoading(true)
                relay.accept(Status.Loading)
            }
            .doFinally { setLoading(false) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ screen ->
                updateHomeScreenData(screen)
            }, { throwable ->
                Timber.e(throwable, "Can't get collections")
                // Repeats the doFinally reset here so the error path hides loading before the
                // error status goes out.
                setLoading(false)
                sendError(throwable)
            })
    }

    // Publishes the screen, or an error when it has no panels
    private fun updateHomeScreenData(homeCategoryScreen: HomeCategoryScreen) {
        // The relay is updated even for an empty screen, so bookmark updates and landing metrics
        // can still see it.
        homeCategoryScreenConfig.accept(homeCategoryScreen)
        extractHomeCategoryMetaData(homeCategoryScreen)
        // sendError is a no-op after the first success, so an empty reload keeps the previous
        // collections on screen.
        if (homeCategoryScreen.panels.isEmpty()) {
            sendError()
        } else {
            screen.value = homeCategoryScreen
        }
    }

    // extracts the home category metadata and populates an instance of @see HomeMetadata
    private fun extractHomeCategoryMetaData(homeCategoryScreen: HomeCategoryScreen) {
        // Missing tracking data or missing ids all become empty strings. HomeMetadata takes
        // source, configuration and result set ids in that order.
        val trackingModelMetaData: TrackingModelMetadata? =
            homeCategoryScreen.trackingData?.getProperties()?.trackingModelMetaData
        val pageRecsSourceId = trackingModelMetaData?.pageRecsSourceId ?: ""
        val pageRecsResultSetId = trackingModelMetaData?.pageRecsResultSetId ?: ""
        val pageRecsConfigurationId =
            trackingModelMetaData?.pageRecsConfigurationId
                ?: ""
        currentTrackingMetadata =
            HomeMetadata(
                pageRecsSourceId,
                pageRecsConfigurationId,
                pageRecsResultSetId
            )
    }

    /**
     * Waits for the navigation cache to become ready. It uses the per-category cache only when the
     * navigation headers include contentCacheId, and otherwise fetches from the repository.
     */
    private fun getCacheCollectionsSingle(): Single<HomeCategoryScreen> {
        // Any failure in this chain falls back to the repository through onErrorResumeNext, so a
        // cache problem never reaches the subscriber as an error.
        val collectionFlowable =
            homeScreenCategoriesCache.getCategoriesFlowable()
            .filter { cache ->
                when (cache) {
                    is HomeScreenCategoriesCache.CachedItem.ReadyCache -> {
                        // Waits until this category's entry has settled as ready or error,
                        // ignoring states such as loading.
                        cache.item[contentCacheId]?.let {
                            it is HomeScreenCategoriesCache.CachedItem.ReadyCache || it is HomeScreenCategoriesCache.CachedItem.ErrorCache
                        } ?: false
                    }
                    else -> cache is HomeScreenCategoriesCache.CachedItem.ErrorCache
                }
            }.map { cache ->
                if (cache !is HomeScreenCategoriesCache.CachedItem.ReadyCache) {
                    // Thrown on purpose so that onErrorResumeNext switches to the repository
                    // fetch.
                    throw IllegalStateException()
                }

                (cache.item[contentCacheId] as? HomeScreenCategoriesCache.CachedItem.ReadyCache)
                    ?.let {
                        // A stale or errored entry also falls back to the network. Example: an
                        // entry marked isStale throws here and getCollectionsSingle supplies the
                        // screen.
                        if (it.isStale) throw IllegalStateException() else it.readFromStash()
                    } ?: throw IllegalStateException()
            }.firstOrError()
            .onErrorResumeNext(
                getCollectionsSingle()
            )

        // Uses the first ready navigation state only; firstOrError ends the stream after that.
        return homeScreenCategoriesCache.getNavFlowable()
            .filter { it is HomeScreenCategoriesCache.CachedItem.ReadyCache }
            .switchMapSingle {
                // Unreachable after the filter, but it lets the compiler smart-cast to ReadyCache
                // so item can be read.
                if (it !is HomeScreenCategoriesCache.CachedItem.ReadyCache) {
                    throw IllegalStateException()
                }

                // Example: if the navigation headers list other ids but not contentCacheId, the
                // category cache is skipped and the repository is called.
                if (it.item.any { navHeader -> navHeader.id == contentCacheId }) {
                    collectionFlowable
                } else {
                    getCollectionsSingle()
                }
            }
            .firstOrError()
    }

    /**
     * Uses the current contentUrl, which setContentUrl can change before a later load.
     */
    private fun getCollectionsSingle(): Single<HomeCategoryScreen> {
        return homeScreenRepository.getHomeCategoryScreen(contentUrl)
    }

    /**
     * Reuses the stored adapter. Otherwise it combines the network manager and screen config into
     * a new adapter and stores it on success.
     */
    private fun getCollectionsItemsAdapter(): Single<CollectionItemsAdapter> =
        collectionItemsAdapter?.let {
            Single.just(it)
        } ?: run {
            // The authentication state and countdown time are read when the adapter is built.
            // Because the adapter is then reused, later loads keep those values.
            Single.zip(
                homeScreenRepository.getNetworkManager(),
                homeScreenRepository.getHomeScreenConfig(),
                BiFunction<NetworkManager, HomeScreenConfig, Pair<NetworkManager, HomeScreenConfig>> { networkManager, config -> Pair(networkManager, config) }
            )
                .map { (manager, config) ->
                    CollectionItemsAdapter(
                        manager,
                        videoBookmarkManager,
                        authManager.isAuthenticated,
                        config.getCountdownTillLiveTimeMillis(),
                        playabilityStateSelector,
                        showPlayerBannerContent = showPlayerBannerContentFlag,
                        eventItemManager = EventItemManagerImpl(homeScreenRepository),
                        featureFlagReader = featureFlagReader
                    )
                }
                .doOnSuccess { collectionItemsAdapter = it }
        }

    /**
     * Stores the panel count as a side effect. Returns an empty list while no adapter exists.
     */
    private fun adaptScreenPanels(screenPanels: List<ScreenPanel>, trackingData: TrackingData): List<HomeScreenCollection> {
        collectionCount = screenPanels.size
        return collectionItemsAdapter?.adapt(screenPanels, trackingData) ?: emptyList()
    }

    fun getCollections(): LiveData<List<HomeScreenCollection>> = collections

    fun onLoading(): LiveData<Boolean> = loadingEvent

    fun onRecheckVisibleItemsForRefresh(): LiveData<Boolean> = recheckVisibleItemsForRefresh

    /**
     * Each bookmark notification patches the current screen and then enqueues the watch-next sync.
     * Errors are only logged, and since an error ends the subscription, notifications stop after
     * one.
     */
    private fun checkForVideoBookmarkUpdate(): Boolean =
        compositeDisposable.add(
            videoBookmarkManager.notifyOnUpdate()
                .subscribe(
                    {
                        updateVideoBookmarks(it)
                        updateGoogleWatchNext()
                    },
                    {
                        Timber.e(it, "Error on checkForVideoBookmarkUpdate()")
                    }
                )
        )

    /**
     * Works on the last screen from homeCategoryScreenConfig and does nothing before one has
     * loaded.
     */
    private fun updateVideoBookmarks(bookmarks: Map<String, VideoBookmark>) {
        homeCategoryScreenConfig.value?.let { screenConfig ->
            screenConfig.panels.forEach {
                it.items.getMembers().filterIsInstance<VideoItem>().forEach {
                    // Items with no bookmark entry are skipped, and unchanged seconds are not
                    // rewritten.
                    val seconds = bookmarks[it.uID]?.timeInSecs ?: return@forEach
                    if (it.bookmarkSeconds != seconds) {
                        it.updateOfflineBookmark(seconds)
                    }
                }
            }
            // Republishes the same screen object after mutating its items, which drives the
            // collections to re-adapt with the new bookmark positions.
            updateHomeScreenData(screenConfig)
        }
    }

    /**
     * AuthPrompt defers to its own live check; otherwise only LiveRestart and LiveEdge count as
     * live. null gives false.
     */
    fun isLivePlayBackCollectionItem(
        playbackType: PlaybackTypeWithData?
    ): Boolean {
        return if (playbackType is PlaybackTypeWithData.AuthPrompt) {
            playbackType.isLiveType()
        } else {
            playbackType is PlaybackTypeWithData.LiveRestart || playbackType is PlaybackTypeWithData.LiveEdge
        }
    }

    /**
     * postValue allows this to be called from the io-thread subscribe callback as well as from the
     * main thread.
     */
    private fun setLoading(loading: Boolean) {
        loadingEvent.postValue(loading)
    }

    /**
     * Also disposes the load subscription, which is held outside compositeDisposable.
     */
    override fun onCleared() {
        dispose()
        categoryDisposable?.dispose()
    }

    fun getCollectionScrollMetricsMap() = collectionsScrollMetricsMap.value

    /**
     * Empty maps are ignored, so saving can never trigger the reload that an empty map means to
     * the collections mediator.
     */
    fun saveCollectionsScrollMetrics(scrollMetricsMap: Map<String, ScrollMetrics>) {
        if (scrollMetricsMap.isNotEmpty()) {
            collectionsScrollMetricsMap.value = scrollMetricsMap
        }
    }

    /**
     * An empty map makes the collections mediator reload everything from loadCollections.
     */
    fun resetCollectionsScrollMetrics() {
        collectionsScrollMetricsMap.value = mapOf()
    }

    /**
     * Checks the panels shown between startIndex and the panel behind the collection at endIndex.
     * It refreshes expired ones right away, or else schedules a recheck for the earliest future
     * expiry.
     */
    fun refreshCollectionsItem(startIndex: Int, endIndex: Int) {
        val collections = collections.value
        // Rejects a reversed range or an endIndex past the last collection. With no collections
        // yet the check is skipped and the panel lookup below finds nothing to check.
        if (collections != null && (endIndex < startIndex || collections.size <= endIndex)) return

        val screenData: HomeCategoryScreen? = screen.value
        val refreshList = mutableListOf<String>()
        var minRefreshTime = Long.MAX_VALUE
        val refreshPanels =
            mutableMapOf<ScreenPanel?, Int>()

        // Example: startIndex 1 and a collection at endIndex whose refId matches panel 3 give
        // panels 1, 2 and 3. Keying by panel removes duplicates.
        getScreenPanel(collections?.get(endIndex))?.let {
            (startIndex..it.second).forEach {
                refreshPanels[screenData?.panels?.get(it)] = it
            }
        }

        refreshPanels.keys.forEach {
            if (it == null) return@forEach

            // With no cached expiry the panel starts as never expiring.
            var panelRefreshTime =
                homeScreenRepository.getCachedScreenPanel(it.refId)?.validUntil
                    ?: Long.MAX_VALUE

            // Showcase collections also refresh when one of their items starts or ends
            val collectionType = it.collectionType?.lowercase()
            if (collectionType in showcaseCollectionTypes) {
                // Each item contributes its start time if it has not started yet, otherwise its
                // end time. Non-video items or missing dates give MAX_VALUE.
                val completeAt = it.items
                    .getMembers()
                    .map {
                        val item = it as? VideoItem
                        val startDateTime = item?.startDate?.time ?: Long.MAX_VALUE
                        val endDateTime = item?.endDate?.time ?: Long.MAX_VALUE
                        // Example: an item starting in the future uses its start; one already
                        // started uses its end, so the panel refreshes when it changes state.
                        if (startDateTime > DateProvider.SYSTEM.getNow().time) {
                            startDateTime
                        } else {
                            endDateTime
                        }
                    }

                if (completeAt.isNotEmpty()) {
                    val minimumCompleteAt = Collections.min(completeAt)
                    if (minimumCompleteAt < panelRefreshTime) {
                        panelRefreshTime = minimumCompleteAt
                    }
                }
            }

            // Example: if now is 1000, a panel valid until 800 is queued for refresh now, and one
            // valid until 3000 leaves a candidate delay of 2000. Non-positive or MAX_VALUE times
            // are ignored.
            if (panelRefreshTime > 0 && panelRefreshTime != Long.MAX_VALUE) {
                if (panelRefreshTime <= System.currentTimeMillis()) {
                    refreshList += it.refId
                } else if (panelRefreshTime - System.currentTimeMillis() < minRefreshTime) {
                    minRefreshTime = panelRefreshTime - System.currentTimeMillis()
                }
            }
        }

        // Due panels are reloaded and no timer is armed in that pass. Otherwise the smallest delay
        // is sent on to the timer subject.
        if (refreshList.isNotEmpty()) {
            refreshCollectionsItem(refreshList)
        } else if (minRefreshTime != Long.MAX_VALUE) {
            validForSubject.onNext(minRefreshTime)
        }
    }

    /**
     * Matches by refId and returns the panel with its index in the current screen, or null when
     * nothing matches.
     */
    private fun getScreenPanel(homeScreenCollectionItem: HomeScreenCollection?): Pair<ScreenPanel, Int>? {
        val panels: MutableList<ScreenPanel> = screen.value?.panels?.toMutableList() ?: mutableListOf()

        for (index in panels.indices) {
            if (homeScreenCollectionItem?.refId == panels[index].refId) {
                return Pair(panels[index], index)
            }
        }

        return null
    }

    /**
     * switchMap cancels the previous timer whenever a new delay arrives, so only the most recently
     * reported expiry can fire.
     */
    private fun observeMinimumValidFor() {
        compositeDisposable.add(
            validForSubject.switchMap {
                Observable.timer(it, TimeUnit.MILLISECONDS)
            }
                .subscribe(
                    {
                        recheckVisibleItemsForRefresh.postValue(true)
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Reads the ids from the current screen's tracking data at call time, not from
     * currentTrackingMetadata, and reports the ids of the collections passed in.
     */
    fun sendCollectionsAnalytics(collections: List<HomeScreenCollection>) {
        val trackingModelMetaData: TrackingModelMetadata? =
            screen.value?.trackingData?.getProperties()?.trackingModelMetaData
        val pageRecsSourceId = trackingModelMetaData?.pageRecsSourceId ?: ""
        val pageRecsResultSetId = trackingModelMetaData?.pageRecsResultSetId ?: ""
        val pageRecsConfigurationId =
            trackingModelMetaData?.pageRecsConfigurationId ?: ""

        sectionLandingMetricsFacade.trackCollectionItemsAvailable(
            CollectionItemsAvailableMetricsData(
                collections.map {
                    it.id
                },
                HomeMetadata(
                    pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId
                )
            )
        )
    }

    /**
     * The repository receives the expired refIds along with the current panels, and the returned
     * list replaces the panels in a copy of the screen. postValue hands the update to the main
     * thread, which then re-adapts the collections.
     */
    private fun refreshCollectionsItem(refreshList: List<String>) {
        val panels = screen.value?.panels ?: emptyList()
        homeScreenRepository.loadScreenPanelFromUrl(
            refreshList,
            panels
        ).subscribe(
            {
                screen.postValue(screen.value?.copy(panels = it))
            },
            {
                Timber.e(it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * External refresh requests use the same panel reload path as the expiry checks.
     */
    override fun refreshCollectionItems(collectionsToRefresh: List<String>) {
        refreshCollectionsItem(collectionsToRefresh)
    }

    override fun getCollectionItems(): List<HomeScreenCollection>? {
        return collections.value
    }

    /**
     * Affects only later loads and later scheduled sync jobs; collections already loaded are left
     * as they are.
     */
    fun setContentUrl(url: String) {
        this.contentUrl = url
    }

    /**
     * Supplies the value used to derive both Google sync job ids.
     */
    fun setApplicationPackageName(applicationPackageName: String) {
        this.applicationPackageName = applicationPackageName
    }

    /**
     * Records only when the collector is currently waiting on this screen's cache id, and does the
     * work on the default dispatcher.
     */
    suspend fun recordVisibleCollections(visibleCollectionItemViewModelsBySectionName: Map<String, List<CollectionItemViewModel>>) {
        if (personalisedCollectionScreenDataCollector.requiredScreenId == contentCacheId) {
            withContext(dispatcherProvider.default()) {
                personalisedCollectionScreenDataCollector.recordVisibleCollections(
                    visibleCollectionItemViewModelsBySectionName
                )
            }
        }
    }

    /**
     * The relay replays the latest screen and then emits every later one, so this sends metrics
     * now and again on each updateHomeScreenData, including bookmark republishes, until
     * compositeDisposable is cleared. Each call adds another subscription.
     */
    fun trackHomeSectionLandingScreen(sectionName: String) {
        homeCategoryScreenConfig
                .onErrorReturnItem(HomeCategoryScreen())
                .subscribe {
                   sendHomeSectionLandingMetrics(sectionName, it)
                }.addTo(compositeDisposable)
    }

    /**
     * Channels report the channel name and panel count. Sections also report the local station
     * call sign, or an empty string when it is absent.
     */
    private fun sendHomeSectionLandingMetrics(sectionName: String, screen: HomeCategoryScreen) {
        when (isChannel) {
            true -> {
                sectionLandingMetricsFacade.trackChannelLandingScreen(
                    ChannelLandingMetricsData(
                        channelName = sectionName,
                        collectionCount = screen.panels.size
                    )
                )
            }
            false -> {
                sectionLandingMetricsFacade.trackSectionLandingScreen(
                    SectionLandingMetricsData(
                        sectionName,
                        screen.localStationCallSign.orEmpty(),
                        collectionCount = screen.panels.size
                    )
                )
            }
        }
    }

    /**
     * Ends the start-up timing breadcrumb under the "Home" label.
     */
    fun endNewRelicLoadBreadcrumb() {
        telemetryStartUpTimeTracker.trackStartAndLoadTimeBreadCrumb("Home")
    }

    fun onScreenNotVisible() {
        personalisedCollectionScreenDataCollector.sendHomeCollectionData(
            screenId = contentCacheId
        )
    }

    private fun sendWatchButtonActionAnalytics(analyticCollectionItem: AnalyticCollectionItem) {
        navigationMetricsFacade.trackPlaylistItemSelected(
            PlaylistItemSelectedData(
                type = PageActionType.WATCH,
                collectionName = analyticCollectionItem.getCollectionTitle(),
                seriesName = analyticCollectionItem.getSeriesName(),
                videoName = analyticCollectionItem.getVideoTitle(),
                siteSection = PlaylistItemSelectedData.Location.HOME,
                clickDestination = PlaylistItemSelectedData.UIElementUsed.THUMBNAIL,
                collectionPosition = analyticCollectionItem.getCollectionIndex(),
                videoPosition = analyticCollectionItem.getCollectionItemIndex(),
                numberOfVideos = analyticCollectionItem.getPlaylistLength(),
                numberOfCollections = analyticCollectionItem.getTotalNumberOfCollections(),
                collection_id = analyticCollectionItem.getCollectionId(),
                video_id = analyticCollectionItem.getVideoUid(),
                pageRecsSourceId = analyticCollectionItem.getPageRecsSourceId(),
                pageRecsConfigurationId = analyticCollectionItem.getPageRecsConfigurationId(),
                pageRecsResultSetId = analyticCollectionItem.getPageRecsResultSetId(),
                pageRecsCollectionName = analyticCollectionItem.getPageRecsCollection()
            )
        )
    }

    /**
     * Returns false until a screen with panels has been published.
     */
    fun isLocalChannel(): Boolean = screen.value?.isLocalStation ?: false

    @FragmentScope
    class Factory @Inject constructor(
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider,
        @param:Named("ARG_CONTENT_CACHE_ID") private val contentCacheId: String,
        @param:Named("ARG_CONTENT_URL") private var contentUrl: String,
        @param:Named("ARG_IS_CHANNEL") private val isChannel: Boolean,
        @param:Named("ARG_SECTION_INDEX") private val sectionIndex: Int,
        @param:Named("ARG_SECTION_NAME") private val sectionName: String,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val seriesFavoriteRefresh: SeriesFavoriteRefresh,
        private val sectionLandingMetricsFacade: SectionLandingMetricsReporter,
        private val abHelper: ABHelper,
        private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
        private val authManager: AuthManager,
        private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
        private val dispatcherProvider: CoroutineDispatcherProvider,
        private val personalisedCollectionScreenDataCollector: PersonalisedCollectionScreenDataCollector,
        private val featureFlagReader: FeatureFlagReader,
        private val scheduledJobManager: ScheduledJobManager,
        private val navigationMetricsFacade: NavigationMetricsFacade,
        private val playabilityStateSelector: PlayabilityStateSelector
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a new HomeCategoryViewModel, unchecked-cast to T.
         * Any other requested class would fail at the caller's use site.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HomeCategoryViewModel(
                    homeScreenRepository,
                    schedulerProvider,
                    contentCacheId,
                    contentUrl,
                    isChannel,
                    sectionIndex,
                    sectionName,
                    videoBookmarkManager,
                    seriesFavoriteRefresh,
                    sectionLandingMetricsFacade,
                    abHelper,
                    homeScreenCategoriesCache,
                    authManager,
                    telemetryStartUpTimeTracker,
                    dispatcherProvider,
                    personalisedCollectionScreenDataCollector,
                    featureFlagReader = featureFlagReader,
                    scheduledJobManager = scheduledJobManager,
                    navigationMetricsFacade = navigationMetricsFacade,
                    playabilityStateSelector = playabilityStateSelector
                ) as T
    }

    /**
     * The site location is built from the section name given at construction, not from the one
     * passed to trackHomeSectionLandingScreen.
     */
    override fun getSiteLocation() = SiteLocation.main(sectionName)
}
