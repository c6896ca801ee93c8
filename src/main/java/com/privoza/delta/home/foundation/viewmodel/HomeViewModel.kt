/*
 * Drives the home screen from construction to onCleared. The init block starts the first tab load
 * and the logo fetch, then subscribes to access-token and auth-state changes. Tab lists come from
 * navHeadersSingle and reach observers twice: as a Status on relay for the error-retry view, and
 * as an Event on navHeadersData for the fragment. loadNavHeaders and refreshNavHeaders share
 * loadDisposable: a load is skipped while one is in flight, while a refresh cancels it and starts
 * over. currentNavHeaders keeps the last successful list for error states and tab-id lookups.
 */
package com.privoza.delta.home.foundation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.model.toSuccess
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.commonuilib.mvpd.MvpdLogoConfiguration
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.HomeScreenCategoriesCache.CachedItem
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * The home screen: its tabs (from the start-up cache when it holds them, else from the network;
 * in channels mode the tabs of the one channel it was opened for), the app or channel logo, the
 * TV provider's logo, and the selected tab. A change of sign-in reloads the tabs.
 */
class HomeViewModel(
    private val homeScreenRepository: HomeScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val authManager: AuthManager,
    private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
    accessTokenInteractor: AccessTokenInteractor,
    private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
    private val screenOverride: NavHeader?
) : ViewModel(), ErrorRetryViewModel<List<NavHeader>> {

    /**
     * Fed by the load, refresh and error paths, each wrapping its state in a new Event.
     */
    private val navHeadersData = MutableLiveData<Event<NavHeadersState>>()
    val navHeaders: LiveData<Event<NavHeadersState>> = navHeadersData

    private val appLogoUrlData = MutableLiveData<String>()
    val appLogoUrl: LiveData<String> = appLogoUrlData

    /**
     * Recomputed on each auth-state emission; isVisible is false when the provider has no logo or
     * a blank one.
     */
    private val providerLogoData = MutableLiveData<MvpdLogoConfiguration>()
    val providerLogo: LiveData<MvpdLogoConfiguration> = providerLogoData

    /**
     * Unset until setNavHeaderPosition is first called.
     */
    private val navHeaderPositionData = MutableLiveData<Int>()
    val navHeaderPosition: LiveData<Int> = navHeaderPositionData

    /**
     * Carries the selected tab index when a scroll to the top is asked for, and is exposed only
     * through onScrollToCategoryContentTop.
     */
    private val scrollToCategoryContentTop = MutableLiveData<Event<Int>>()

    /**
     * A BehaviorRelay replays its latest Status to each new subscriber of getState and never
     * terminates, so failures travel as Status.Error values instead of ending the stream.
     */
    private val relay = BehaviorRelay.create<Status<List<NavHeader>>>()

    /**
     * Holds every subscription started here, each load included, so onCleared can stop them all at
     * once.
     */
    private val disposables = CompositeDisposable()
    /**
     * The running or last tab load or refresh; null before the first load.
     */
    private var loadDisposable: Disposable? = null

    /** The tabs shown last, kept through errors. */
    private var currentNavHeaders: List<NavHeader>? = null

    init {
        loadNavHeaders()
        loadAppLogo()
        // The first token is the one the tabs were loaded with; each later one is a new sign-in.
        accessTokenInteractor.state
            .skip(1)
            .observeOn(schedulerProvider.ui())
            .subscribe({ refreshNavHeaders() }, { Timber.e(it, "access token state failed") })
            .addTo(disposables)
        // flatMapSingle requests the logo again on each auth-state emission, and an error from it
        // is logged and ends this subscription. Worked: a missing logo gives url "" and isVisible
        // false, a logo of "  " keeps "  " with isVisible false, and a non-blank URL gives
        // isVisible true.
        authManager.authState
            .flatMapSingle { authManager.currentProviderLogoAsync }
            .map { MvpdLogoConfiguration(url = it.toNullable().orEmpty(), isVisible = it.toNullable()?.isNotBlank() == true) }
            .observeOn(schedulerProvider.ui())
            .subscribe({ providerLogoData.value = it }, { Timber.e(it, "provider logo failed") })
            .addTo(disposables)
    }

    /**
     * When screenOverride is set, the tabs come from that channel and the logo from
     * getChannelLogo.
     */
    fun isChannelsMode(): Boolean = screenOverride != null

    /**
     * Back-to-back Status values that are equal reach subscribers once, so a repeated Loading is
     * not re-sent.
     */
    override fun getState(): Observable<Status<List<NavHeader>>> = relay.distinctUntilChanged()

    /**
     * Goes through loadNavHeaders, so a retry while a load is in flight is dropped and may be
     * served from the start-up cache.
     */
    override fun onRetry() {
        loadNavHeaders()
    }

    /** Loads the tabs; a call while a load runs is dropped. */
    fun loadNavHeaders() {
        // Null means no load has started. A Single's disposable also reports disposed once it has
        // succeeded or failed, so only a load still in flight blocks this call.
        if (loadDisposable?.isDisposed == false) return
        navHeadersData.value = Event(NavHeadersState.Loading)
        relay.accept(Status.Loading)
        // Stored so the guard above and refreshNavHeaders can find it. The work runs on io, and
        // results come back on ui, where the LiveData values are set.
        loadDisposable = navHeadersSingle(useCache = true)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ headers ->
                currentNavHeaders = headers
                // currentNavHeaders was set just before, so a later error or tab-id lookup sees
                // this list.
                relay.accept(headers.toSuccess())
                navHeadersData.value = Event(NavHeadersState.Success(headers))
            }, { error -> onLoadError(error) })
            .also { disposables.add(it) }
    }

    /**
     * Runs on each access-token emission after the first. The old load is dropped and the list is
     * fetched again without the cache.
     */
    private fun refreshNavHeaders() {
        // Cancelled first so a result from the earlier sign-in cannot arrive after this refresh.
        loadDisposable?.dispose()
        // The cached categories belong to the earlier sign-in.
        homeScreenCategoriesCache.clearCache()
        // Unlike a first load, relay gets no Loading here, so getState keeps its last Status until
        // this refresh ends.
        navHeadersData.value = Event(NavHeadersState.Refreshing)
        loadDisposable = navHeadersSingle(useCache = false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ headers ->
                currentNavHeaders = headers
                relay.accept(headers.toSuccess())
                // Refreshed rather than Success, so observers can tell a reload after a sign-in
                // change from a first load.
                navHeadersData.value = Event(NavHeadersState.Refreshed(headers))
            }, { error -> onLoadError(error) })
            .also { disposables.add(it) }
    }

    private fun onLoadError(error: Throwable) {
        Timber.e(error, "Can't get nav headers")
        relay.accept(Status.Error(error))
        // currentNavHeaders is not cleared on failure. It is null only when no load has succeeded
        // yet; otherwise the error carries the last successful list.
        navHeadersData.value = Event(NavHeadersState.Error(currentNavHeaders))
    }

    /**
     * Picks the source in order. First comes the channel in channels mode, whatever useCache is.
     * Next is the categories cache, when useCache is true and it reports cached home content.
     * Otherwise the network is used. Worked: no screenOverride, useCache true and a cache
     * reporting content give cachedNavHeaders().
     */
    private fun navHeadersSingle(useCache: Boolean): Single<List<NavHeader>> {
        val channel = screenOverride
        return when {
            // The channel's content URL yields its own tabs; when none survive toNavHeaders, the
            // channel itself becomes the single tab.
            channel != null -> homeScreenRepository.getNavHeadersByUrl(channel.contentUrl).map(::toNavHeaders)
                .map { headers -> headers.ifEmpty { listOf(channel) } }
            useCache && homeScreenCategoriesCache.didCacheHomeScreenContent() -> cachedNavHeaders()
            else -> networkNavHeaders()
        }
    }

    /**
     * Also the fallback when the start-up cache ended in an error or empty state.
     */
    private fun networkNavHeaders(): Single<List<NavHeader>> =
        homeScreenRepository.getNavHeaders().map(::toNavHeaders)

    /** Waits for the start-up cache; when it failed, the tabs come from the network. */
    private fun cachedNavHeaders(): Single<List<NavHeader>> =
        homeScreenCategoriesCache.getNavFlowable()
            .filter { it is CachedItem.ReadyCache || it is CachedItem.ErrorCache || it is CachedItem.EmptyCache }
            .firstOrError()
            .flatMap { cached ->
                if (cached is CachedItem.ReadyCache) Single.just(cached.item) else networkNavHeaders()
            }

    /**
     * Keeps item order and drops items with a null or blank headline or a blank refId; a null id
     * becomes "". Worked: headlines "Movies", null and "Shows" with refIds "a", "b" and "" yield
     * one tab, Movies.
     */
    private fun toNavHeaders(items: List<ScreenItem>): List<NavHeader> =
        items.filter { !it.headline.isNullOrBlank() && it.refId.isNotBlank() }
            .map { NavHeader(id = it.id ?: "", name = it.headline ?: "", contentUrl = it.refId) }

    private fun loadAppLogo() {
        val logo = if (isChannelsMode()) homeScreenRepository.getChannelLogo() else homeScreenRepository.getAppLogo()
        // A failure posts an empty string, so observers get a value even when the request fails.
        logo.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ appLogoUrlData.value = it }, { appLogoUrlData.value = "" })
            .addTo(disposables)
    }

    /** The link the TV provider's floating logo opens; empty when it opens none. */
    fun getInteractiveProviderLogoDestination(): String =
        interactiveMvpdLogoRepository.getDestinationUrl(authManager.currentMvpdProviderId)

    /** Times the home screen's load from here to its first tab's content. */
    fun startNewRelicLoadBreadcrumb() {
        telemetryStartUpTimeTracker.setAppStartTimeBreadCrumb()
    }

    fun setNavHeaderPosition(position: Int) {
        // Posts only a change, so selecting the current tab again does not notify observers.
        if (navHeaderPositionData.value != position) navHeaderPositionData.value = position
    }

    /** Selects the tab with [tabId]; an id no tab has leaves the selection. */
    fun setNavHeaderPosition(tabId: String) {
        // Searches the last successful list. With no list yet, or no tab with that id, the index
        // is -1 and nothing changes. Worked: ids x, y and z with tabId "y" select position 1.
        val index = currentNavHeaders?.indexOfFirst { it.id == tabId } ?: -1
        if (index >= 0) setNavHeaderPosition(index)
    }

    fun scrollToCategoryContentTop() {
        // Falls back to 0 when no tab has been selected; a new Event is posted even if the
        // position is unchanged.
        scrollToCategoryContentTop.value = Event(navHeaderPositionData.value ?: 0)
    }

    fun onScrollToCategoryContentTop(): LiveData<Event<Int>> = scrollToCategoryContentTop

    override fun onCleared() {
        // Stops the load, logo, token and auth subscriptions together.
        disposables.dispose()
    }

    /**
     * Builds HomeViewModel from injected dependencies; screenOverride comes from the binding named
     * args_screen_override and is null outside channels mode.
     */
    class Factory @Inject constructor(
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider,
        private val authManager: AuthManager,
        private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
        private val accessTokenInteractor: AccessTokenInteractor,
        private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
        private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
        @Suppress("UNUSED_PARAMETER") dcgConfigManager: DcgConfigManager,
        @Named("args_screen_override") private val screenOverride: NavHeader?
    ) : ViewModelProvider.Factory {
        /**
         * T is erased, so the cast cannot be checked; a HomeViewModel is returned whatever
         * modelClass names.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HomeViewModel(
                homeScreenRepository,
                schedulerProvider,
                authManager,
                interactiveMvpdLogoRepository,
                accessTokenInteractor,
                homeScreenCategoriesCache,
                telemetryStartUpTimeTracker,
                screenOverride
            ) as T
    }
}
