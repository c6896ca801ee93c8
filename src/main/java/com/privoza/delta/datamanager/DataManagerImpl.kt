package com.privoza.delta.datamanager

import android.content.Context
import android.net.Uri
import com.jakewharton.rxrelay2.BehaviorRelay
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.inject.getNetworkComponent
import com.privoza.delta.network.model.mapVideos
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.profile.inject.getProfileComponent
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The app's one data manager: the content API once the config is ready, the find screen's panels,
 * and the videos seen so far, by id and by refId. [init] connects it to the application's graphs;
 * until then the network manager stream waits.
 */
object DataManagerImpl : DataManager {

    /** The content API's path of items, asked here by an outside catalogue's id. */
    private const val EXTERNAL_ITEMS_PATH = "items"

    private val networkManagerRelay = BehaviorRelay.create<NetworkManager>()
    private val findPanelsRelay = BehaviorRelay.create<List<ScreenPanel>>()
    private val videosById = ConcurrentHashMap<String, VideoItem>()
    private val videosByRefId = ConcurrentHashMap<String, VideoItem>()
    private val initDisposables = CompositeDisposable()
    private var findScreenDisposable: Disposable? = null

    @Volatile private var findScreenVisible = false
    @Volatile private var findScreenFetchedAt = 0L
    @Volatile private var screensTtlSeconds = 0
    @Volatile private var countDownTimerInSeconds = 0
    @Volatile private var userAuthLoggedIn = false
    @Volatile private var userProfileLoggedIn = false

    @Volatile
    override var warmed: Boolean = false

    /**
     * Takes the content API, the config's screen lifetime and count-down, and the sign-in states
     * from the application's graphs; a later call replaces what an earlier one took.
     */
    override fun init(context: Context) {
        initDisposables.clear()
        getNetworkComponent(context).networkManager
            .subscribe(networkManagerRelay::accept) { Timber.e(it, "The content API is not available") }
            .addTo(initDisposables)
        getConfigComponent(context).dcgConfigRepository.getConfigWhenReady()
            .subscribe({ config ->
                screensTtlSeconds = config.defaultScreensTTL
                countDownTimerInSeconds = config.countDownTimerInSeconds
            }) { Timber.e(it, "The config is not available") }
            .addTo(initDisposables)
        getCommonComponent(context).accessTokenInteractor.state
            .subscribe({ userAuthLoggedIn = it.isMvpdAuthValid() }) { Timber.e(it) }
            .addTo(initDisposables)
        context.getProfileComponent().profileAccountInteractor.accountState
            .subscribe({ userProfileLoggedIn = it.isRegistered }) { Timber.e(it) }
            .addTo(initDisposables)
    }

    /** The content API, once [init] has run and the config is ready; one value, then complete. */
    override fun getNetworkManager(): Observable<NetworkManager> = networkManagerRelay.take(1)

    override fun listenForFindPanels(): Observable<List<ScreenPanel>> = findPanelsRelay

    /** Showing the find screen refreshes it when its panels are older than the config's screen lifetime. */
    override fun setFindScreenVisible(visible: Boolean) {
        findScreenVisible = visible
        if (visible) requestFindScreenRefresh(false)
    }

    /**
     * Fetches the find screen when forced, or when it is visible and its panels are older than the
     * config's screen lifetime; a fetch under way is not started twice.
     */
    override fun requestFindScreenRefresh(force: Boolean) {
        val expired = System.currentTimeMillis() - findScreenFetchedAt > TimeUnit.SECONDS.toMillis(screensTtlSeconds.toLong())
        if (!force && !(findScreenVisible && expired)) return
        if (findScreenDisposable?.isDisposed == false) return
        findScreenDisposable = getNetworkManager()
            .flatMapSingle { it.getFindScreen(null) }
            .subscribe({ screen ->
                saveVideos(screen)
                findScreenFetchedAt = System.currentTimeMillis()
                findPanelsRelay.accept(screen.panels.members)
            }) { Timber.w(it, "Error refreshing the find screen") }
    }

    /** The find screen's panel if it holds it, else the panel fetched by its URL. */
    override fun getFindScreenPanel(refId: String): Single<ScreenPanel> =
        findPanelsRelay.value?.firstOrNull { it.refId == refId }?.let { Single.just(it) }
            ?: getNetworkManager().singleOrError().flatMap { it.getPanel(refId) }

    /** The HTTP status of the screen at the URL; 400 when it can't be reached. */
    override fun pingScreenUrl(seriesDetailUri: String): Single<Int> =
        getNetworkManager().singleOrError().flatMap { it.pingDetailsScreen(seriesDetailUri) }

    override fun saveVideoById(videoItem: VideoItem) {
        if (videoItem.id.isNotEmpty()) videosById[videoItem.id] = videoItem
        if (videoItem.refId.isNotEmpty()) videosByRefId[videoItem.refId] = videoItem
    }

    override fun saveVideo(abstractItem: AbstractItem) {
        (abstractItem as? VideoItem)?.let(::saveVideoById)
    }

    /** Saves every video of every panel of the screen. */
    override fun saveVideos(abstractScreen: AbstractScreen) {
        abstractScreen.panels.members.flatMap { it.items.members }.forEach(::saveVideo)
    }

    /** The saved video with this refId, else the item fetched by it, which must be a video. */
    override fun getVideoItemByRefId(refId: String): Single<VideoItem> =
        videosByRefId[refId]?.let { Single.just(it) }
            ?: getNetworkManager().singleOrError()
                .flatMap { it.getItem(refId) }
                .flatMap { item ->
                    (item as? VideoItem)?.let { Single.just(it) }
                        ?: Single.error(IllegalStateException("The item $refId is not a video"))
                }
                .doOnSuccess(::saveVideoById)

    override fun getVideoById(videoId: String?): VideoItem? = videoId?.let { videosById[it] }

    override fun getD2CWelcomeScreen(): Single<AbstractScreen> =
        getNetworkManager().flatMap { it.getD2CWelcomeScreen() }.firstOrError()

    override fun loadEventFromUrl(url: String): Single<Event> =
        getNetworkManager().singleOrError().flatMap { it.getEventFromUrl(url) }

    /** The content API's items that an outside catalogue knows by the given id. */
    override fun getExternalItems(source: String, externalId: String): Observable<Items> =
        getNetworkManager().flatMapSingle { manager ->
            manager.getItemsList(
                Uri.parse(manager.screenApi.baseUrl).buildUpon()
                    .appendEncodedPath(EXTERNAL_ITEMS_PATH)
                    .appendQueryParameter("source", source)
                    .appendQueryParameter("externalId", externalId)
                    .build().toString()
            )
        }

    /** The panel at the URL; its videos are saved. */
    override fun loadScreenPanelFromUrl(collectionsUrl: String): Single<ScreenPanel> =
        getNetworkManager().singleOrError()
            .flatMap { it.getPanelFromUrl(collectionsUrl) }
            .doOnSuccess { panel -> panel.items.members.forEach(::saveVideo) }

    /** Marks each panel's videos with the count-down and the user's sign-in states. */
    fun updateVideoCustomFieldsForPanel(): ObservableTransformer<ScreenPanel, ScreenPanel> =
        ObservableTransformer { panels -> panels.map { it.mapVideos(::withCustomFields) } }

    /** Marks the videos with the count-down and the user's sign-in states. */
    fun updateVideoCustomFieldsForItems(): ObservableTransformer<Items, Items> =
        ObservableTransformer { items -> items.map { it.mapVideos(::withCustomFields) } }

    private fun withCustomFields(video: VideoItem): VideoItem = VideoItem(video).apply {
        customVideoFields.countDownTimerInSeconds = countDownTimerInSeconds
        customVideoFields.isUserAuthLoggedIn = userAuthLoggedIn
        customVideoFields.isUserProfileLoggedIn = userProfileLoggedIn
    }
}
