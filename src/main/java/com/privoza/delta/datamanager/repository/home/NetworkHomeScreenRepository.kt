/*
 * Serves the home screen by loading screens through the NetworkManager that DataManager supplies
 * and reducing them to nav headers or category screens, which may follow a category detail URL.
 * Category loads also save each video, prefetch linked events in the background and push the
 * channel logo through a relay. The panel cache is rebuilt on each category load and then patched
 * per URL by loadScreenPanelFromUrl, which also keeps a doubling retry delay for panels that fail
 * to refresh. The caches are plain mutable maps shared by all of these methods.
 */
package com.privoza.delta.datamanager.repository.home

import android.annotation.SuppressLint
import com.privoza.delta.analytics.reporter.usermetadata.UserMetaDataMetricsFacade
import com.privoza.delta.common.DateProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PanelCache
import com.privoza.delta.datamanager.TimedPanel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NetworkHomeScreenRepository @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val dataManager: DataManager,
    private val dateProvider: DateProvider,
    private val featureFlagReader: FeatureFlagReader
) : HomeScreenRepository {

    companion object {
        /**
         * Key under which the home endpoint is registered in the "content" API endpoints of the
         * config.
         */
        private const val OPTIMIZELY_AB_EXPERIMENT_HOME_ENDPOINT_KEY = "optimizely_ab_home_experiment"
    }

    private var userMetadataMetricsFacade: UserMetaDataMetricsFacade = UserMetaDataMetricsFacade()

    /**
     * Keyed by panel refId, which is also the refresh URL, and replaced as a whole on every
     * category screen load.
     */
    private var cachedScreenPanels = mutableMapOf<String, TimedPanel>()
    private val eventsCache = mutableMapOf<String, Event>()
    /**
     * Retry delay in milliseconds per refresh URL: 5000 on the first failure, then 10000, 20000
     * and so on until a refresh succeeds.
     */
    private val errorRetryDelays = mutableMapOf<String, Long>()
    /**
     * A PublishRelay does not replay, so only subscribers present at accept time receive a logo.
     */
    private val channelRelay = PublishRelay.create<String>()

    // Reads the home screen endpoint from the feature variable; when the experiment is enabled
    // it is also registered in the content api endpoints if missing.
    @SuppressLint("CheckResult")
    private fun getHomeScreenEndpoint(): String {
        val request = FeatureVariableRequest(FeatureFlagKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT, "screen_url", "main")
        val homeScreenEndpoint = featureFlagReader.getVariable(
            GetFeatureVariableRequest(request.featureKey, request.featureVariable, String::class, request.fallback)
        )
        // The config update runs in the background with errors discarded, and the endpoint is
        // returned without waiting for it.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT)) dcgConfigRepository.getConfig()
            .map { config ->
                val contentApi = config.apis["content"]
                // A missing "content" API or endpoint map yields false, so nothing is added.
                val shouldAddEndpoint = contentApi?.endpoints?.containsKey(OPTIMIZELY_AB_EXPERIMENT_HOME_ENDPOINT_KEY)?.not() ?: false

                if (shouldAddEndpoint) {
                    config.apis["content"]?.putEndpoint(OPTIMIZELY_AB_EXPERIMENT_HOME_ENDPOINT_KEY, homeScreenEndpoint)
                }
            }
            .subscribe({ }, { })

        return homeScreenEndpoint
    }

    override fun getNavHeaders(): Single<List<ScreenItem>> {
        // The endpoint is computed when getNavHeaders is called, not at subscription, because
        // Single.just takes an already computed value.
        return Singles.zip(getNetworkManager(), Single.just(getHomeScreenEndpoint()))
            .flatMap { args ->
                val networkManager = args.first
                val endpoint = args.second
                // Only the first panel's items are used: items that are not ScreenItem are
                // dropped, and a screen with no panels gives an empty list.
                networkManager.getHomeScreen(endpoint)
            }
            .map { screen ->
                (screen.panels.members.firstOrNull()?.items?.members ?: emptyList())
                    .mapNotNull { it as? ScreenItem }
            }
    }

    override fun getNavHeadersByUrl(url: String): Single<List<ScreenItem>> {
        return getNetworkManager()
            .flatMap { it.getScreen(url) }
            .map { screen ->
                (screen.panels.members.firstOrNull()?.items?.members ?: emptyList())
                    .mapNotNull { it as? ScreenItem }
            }
    }

    override fun getHomeCategoryScreen(url: String): Single<HomeCategoryScreen> {
        return getNetworkManager()
            .flatMap { it.getScreen(url) }
            .doOnSuccess { screen -> trackDma(screen) }
            .flatMap { screen ->
                val panel = screen.panels.members.firstOrNull()
                // Emits the "logo" image, or an empty string, for every category screen that
                // loads.
                channelRelay.accept(screen.images.getImage("logo") ?: "")
                // A null collection type is looked up as "". Only a local affiliate list follows
                // the first item's detail URL, and only when that item is a CategoryItem;
                // otherwise the fetched screen passes through unchanged.
                when (CollectionItemsType.getCollectionType(panel?.collectionType ?: "")) {
                    CollectionItemsType.LOCAL_AFFILIATE_CATEGORY_LIST -> {
                        (panel?.items?.members?.firstOrNull() as? CategoryItem)?.let { item ->
                            getNetworkManager().flatMap { networkManager ->
                                networkManager.getCategoryDetailsScreen(item.detailUrl ?: "")
                            }
                        } ?: Single.just(screen)
                    }
                    else -> {
                        Single.just(screen)
                    }
                }
            }
            .map { details: AbstractScreen ->
                HomeCategoryScreen(details.trackingData, details.panels.members, (details as? CategoryDetailsScreen)?.customId, (details as? CategoryDetailsScreen)?.categoryType)
            }
            .doOnSuccess { details: HomeCategoryScreen ->
                details.panels.forEach { p ->
                    p.items.members.filterIsInstance(VideoItem::class.java).forEach { videoItem ->
                        dataManager.saveVideo(videoItem)
                        // Event loads are fire-and-forget, so getCachedEvent can return null until
                        // they complete.
                        cacheEventsForVideoItem(videoItem)
                    }
                }
            }
            .doOnSuccess { details: HomeCategoryScreen ->
                cachedScreenPanels = PanelCache.getTimedPanels(dateProvider.currentTimeMillis, details.panels)
                errorRetryDelays.clear()
            }
    }

    private fun trackDma(screen: AbstractScreen) {
        screen.trackingData?.context?.location?.let { location ->
            if (location.containsKey("dma")) {
                userMetadataMetricsFacade.onMetroCodeReceived(location.getValue("dma"))
            }
        }
    }

    override fun getAppLogo(): Single<String> {
        return dcgConfigRepository.getConfigWhenReady().map { it.appLogo }
    }

    override fun getChannelLogo(): Single<String> {
        // Relays never complete, so the "" default is not reached; the Single waits for the next
        // logo accepted.
        return channelRelay.first("")
    }

    override fun getInteractiveMvpdLogoDestination(): String {
        return featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
    }

    override fun getRequiredSsoProvider(): String {
        return featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID)
    }

    override fun getNetworkManager(): Single<NetworkManager> {
        // Fails unless the manager stream emits exactly one value.
        return dataManager.getNetworkManager().singleOrError()
    }

    override fun getHomeScreenConfig(): Single<HomeScreenConfig> {
        return dcgConfigRepository.getConfigWhenReady().map { config ->
            HomeScreenConfig(TimeUnit.SECONDS.toMillis(config.countDownTimerInSeconds.toLong()))
        }
    }

    override fun loadScreenPanelFromUrl(refreshList: List<String>, previousScreenPanels: List<ScreenPanel>): Single<List<ScreenPanel>> {
        return Observable.fromIterable(refreshList)
            .flatMap { refreshUrl ->
                dataManager.loadScreenPanelFromUrl(refreshUrl).toObservable()
                    .doOnNext { screenPanel ->
                        if (screenPanel.refId.isEmpty())
                            // An empty refId marks a failed load. The previous panel with this URL
                            // as its refId is cached again with its expiry pushed back: a first
                            // failure at time t gives t + 5000, and the next delay becomes 10000.
                            previousScreenPanels.find { it.refId == refreshUrl }?.let { previousPanel ->
                                val delay = errorRetryDelays[refreshUrl] ?: 5000L

                                cachedScreenPanels.set(refreshUrl, TimedPanel(dateProvider.currentTimeMillis + delay, previousPanel))
                                errorRetryDelays[refreshUrl] = delay * 2
                            }
                    }
            }
            .toList()
            .map { screenPanels -> updateScreenPanels(screenPanels, previousScreenPanels) }
    }

    private fun cacheEventsForVideoItem(videoItem: VideoItem) {
        videoItem.houseIDLinked?.mapNotNull { it.refId }.orEmpty().forEach { refId ->
            dataManager.loadEventFromUrl(refId).doOnSuccess { event ->
                eventsCache[refId] = event
            }.subscribe({ }, { })
        }
    }

    private fun updateScreenPanels(recentScreenPanels: List<ScreenPanel>, previousScreenPanels: List<ScreenPanel>): List<ScreenPanel> {
        val toBeRefreshedScreenPanels = previousScreenPanels.toMutableList()

        // Without previous panels, the loaded panels are returned as they are, failed ones
        // included, and the cache is left untouched.
        if (toBeRefreshedScreenPanels.isEmpty()) {
            toBeRefreshedScreenPanels.addAll(recentScreenPanels)
        } else {
            toBeRefreshedScreenPanels.forEachIndexed { i: Int, panel: ScreenPanel ->
                val recentPanel = recentScreenPanels.find { recentPanel -> panel == recentPanel }
                recentPanel?.let {
                    toBeRefreshedScreenPanels[i] = recentPanel
                    cachedScreenPanels[recentPanel.refId] = getTimedPanel(recentPanel)
                    // A successful refresh resets the backoff, so the next failure starts again at
                    // 5000.
                    errorRetryDelays.remove(recentPanel.refId)
                }
            }
        }
        return toBeRefreshedScreenPanels
    }

    override fun getTimedPanel(screenPanel: ScreenPanel): TimedPanel = PanelCache.getTimedPanel(dateProvider.currentTimeMillis, screenPanel)

    override fun getCachedScreenPanel(refId: String?): TimedPanel? {
        // Returns null for a refId that is not cached, including a null refId.
        return cachedScreenPanels[refId]
    }

    override fun getCachedEvent(refId: String): Event? {
        return eventsCache[refId]
    }
}
