/*
 * Keeps the EPG live screen cached in memory and refreshes it on timers. The latest fetched screen
 * sits in a BehaviorRelay as a Timed value, and its timestamp drives every expiry check.
 * requestEpgScreenRefresh fetches a screen when forced, expired or in error, merges its panel
 * items with the previous screen, publishes it, builds a PanelCache and arms timers for the next
 * screen refresh and for panel refreshes. Panel refreshes fetch only the channels visible to the
 * user and mark hidden ones stale; when those channels later become visible, the visibility
 * subscription refetches them. A separate half-hour timer re-emits the current screen so listeners
 * redraw, and each timer or fetch Disposable doubles as a guard that allows only one pending
 * instance.
 */
package com.privoza.delta.datamanager.repository.live

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.observer.SelfDisposingMaybeObserver
import com.privoza.delta.common.util.awaitQuietly
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.datamanager.PanelCache
import com.privoza.delta.datamanager.refresh.consumer.ChannelVisibilityConsumer
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.Subject
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import timber.log.Timber

/**
 * A process-wide singleton, so every caller shares one cached screen, one panel cache and one set
 * of timers held in these mutable vars.
 */
object EpgRepository {

    private const val DEBUG_SCREEN_REFRESH_TAG = "requestEpgScreenRefresh"

    /**
     * The in-flight screen fetch; while it is non-null and not disposed, new refresh requests
     * return early.
     */
    private var liveScreenDisposable: Disposable? = null
    /**
     * The pending half-hour redraw timer; scheduleEpgScreenRedraw keeps at most one.
     */
    private var nextLiveScreenRedraw: Disposable? = null
    /**
     * The pending timed screen refresh; scheduleEpgRefresh ignores new requests while this is
     * live.
     */
    private var nextLiveScreenRefreshDisposable: Disposable? = null
    private var observeChannelsBecomingVisibleForForceRefreshingDisposable: Disposable? = null
    /**
     * Assigned only when refreshPanel succeeds, so it stays null until the first panel refresh
     * completes. The PanelCache built in requestEpgScreenRefresh is a local value and is never
     * stored here.
     */
    private var panelCache: PanelCache? = null
    private var panelTimerDisposable: Disposable? = null
    /**
     * Random.nextLong excludes the upper bound, so each visible-panel request is delayed by 100 to
     * 299 ms.
     */
    private val networkRefreshRequestDelayRangeMillis = 100L..300L

    // A var CountDownLatch to wait on panelCache var being set. Avoids the need to
    // make read/write of panelCache var synchronized to prevent race condition.
    private var resetPanelCacheVarCountDownLatch: CountDownLatch? = null

    private val dateProvider: DateProvider = DateProvider.SYSTEM
    /**
     * The timestamp on each Timed value is the fetch time that hasEpgCacheExpired compares with
     * the clock, and the relay replays the latest value to new subscribers.
     */
    private var liveScreenRelay: BehaviorRelay<Timed<AbstractScreen>> = BehaviorRelay.create()

    /**
     * Holds the in-flight panel refresh; requestPanelRefresh refuses to start another while its
     * size is above zero.
     */
    private var panelCompositeDisposable = CompositeDisposable()

    /**
     * Starts at 1 and is raised only by successful screen fetches for a later page (see the window
     * check in requestEpgScreenRefresh).
     */
    var loadedWindows: Int = 1

    private var channelVisibilityConsumer = ChannelVisibilityConsumer()

    /**
     * Subscribes to the consumer's subject before starting the consumer;
     * stopConsumingChannelVisibility undoes the two steps in reverse order.
     */
    fun startConsumingChannelVisibility() {
        observeChannelsBecomingVisibleToForceRefreshThem()
        channelVisibilityConsumer.startConsuming()
    }

    fun stopConsumingChannelVisibility() {
        channelVisibilityConsumer.stopConsuming()
        observeChannelsBecomingVisibleForForceRefreshingDisposable?.dispose()
    }

    /**
     * The same subject that observeChannelsBecomingVisibleToForceRefreshThem subscribes to, so ids
     * pushed here can trigger forced panel refreshes.
     */
    fun getChannelVisibilityConsumerSubject(): Subject<Set<String>> = channelVisibilityConsumer.consumerSubject

    /*
    * EpgRepository.panelCache is written by the refreshPanel subscriber and read here on another thread.
    * Rather than synchronizing the read/write of the panelCache var, this waits up to 250ms on
    * resetPanelCacheVarCountDownLatch so that a pending write of panelCache can complete first.
    * */
    private fun observeChannelsBecomingVisibleToForceRefreshThem() {
        // Disposes any earlier subscription so that repeated starts do not stack duplicate
        // observers.
        observeChannelsBecomingVisibleForForceRefreshingDisposable?.dispose()
        observeChannelsBecomingVisibleForForceRefreshingDisposable = channelVisibilityConsumer.consumerSubject
            .subscribeOn(Schedulers.io())
            .subscribe({ channelIds ->

                awaitQuietly(resetPanelCacheVarCountDownLatch, 250, TimeUnit.MILLISECONDS,
                        "observeChannelsBecomingVisibleToForceRefreshThem")

                // Reads the panelCache field at emission time; while it is still null,
                // forceRefreshForExpiredPanelsThatAreNowVisible does nothing.
                forceRefreshForExpiredPanelsThatAreNowVisible(channelIds, panelCache)
            }, { e ->
                Timber.e(e, "Unable to observe the visible channel ids.")
            })
    }

    /**
     * Refreshes the expired and stale panels of the given channels once they are visible to the user.
     * @param channelIds the corresponding channel ids of the panels that need to be reloaded.
     * @param panelCache Panel Cache.
     */
    private fun forceRefreshForExpiredPanelsThatAreNowVisible(channelIds: Set<String>, panelCache: PanelCache?) {

        if (channelIds.isNotEmpty() && panelCache != null) {
            // The expired channel ids are computed once against the current time and reused for
            // every id in the set.
            val expiredPanelChannelIds = panelCache.getExpiredPanelChannelIds(dateProvider.currentTimeMillis)
            val panelIdsToForceRefresh = mutableListOf<String>()

            for (channelId in channelIds) {
                val isExpiredPanelForChannel = expiredPanelChannelIds.contains(channelId)
                val cachedTimedPanel = panelCache.getExpiredTimedPanel(channelId)
                val isStale = cachedTimedPanel?.getIsStale() ?: false

                // A channel is refetched only if its panel is both expired and marked stale, which
                // refreshPanel does when it skipped the channel for being hidden. For example,
                // with visible ids {A, B}, an expired stale A is refreshed, while an expired B
                // that is not stale waits for the regular panel timer.
                if (isExpiredPanelForChannel && isStale) {
                    panelCache.getExpiredTimedPanelIdForChannelId(channelId)?.let {
                        panelIdsToForceRefresh.add(it)
                    }
                }
            }

            if (CollectionUtils.isCollectionNotEmpty(panelIdsToForceRefresh)) {
                // Calls refreshPanel directly, without the panelCompositeDisposable size check
                // that requestPanelRefresh applies.
                refreshPanel(panelIdsToForceRefresh, panelCache)
            }
        }
    }

    /**
     * The filter runs against the clock at each emission, so subscribers only ever receive screens
     * that are still within the refetch buffer.
     */
    fun listenForEpgScreen(liveRefetchBufferInMinutes: Long): Observable<AbstractScreen> {
        return liveScreenRelay.filter { timedScreenEntity ->
            !hasEpgCacheExpired(timedScreenEntity, liveRefetchBufferInMinutes, dateProvider.currentTimeMillis)
        }.map { it.value() }
    }

    @JvmStatic
    fun clearLiveScreenCache() {
        // Does nothing when the relay is empty. Otherwise it re-emits the current screen stamped
        // at time 0, which hasEpgCacheExpired treats as expired under any realistic clock. As a
        // result getCacheState reports CACHE_EXPIRED, the next requestEpgScreenRefresh fetches,
        // and listenForEpgScreen filters this emission out.
        this.liveScreenRelay.value?.value()?.let {
            //Force UI refresh by emitting last items
            val timedLiveScreen = Timed(it, 0, TimeUnit.MILLISECONDS)
            this.liveScreenRelay.accept(timedLiveScreen)
        }
    }

    @JvmStatic
    fun getCacheState(liveReFetchBufferMinutes: Long): EpgCacheState {
        return if (liveScreenRelay.hasValue()) {
            if (hasEpgCacheExpired(liveScreenRelay.value, liveReFetchBufferMinutes, dateProvider.currentTimeMillis)) {
                EpgCacheState.CACHE_EXPIRED
            } else {
                EpgCacheState.CACHE_AVAILABLE
            }
        } else {
            EpgCacheState.CACHE_NOT_AVAILABLE
        }
    }

    /**
     * Request the live screen from the network if the last one has expired.
     * This function will schedule itself to see if it can run again after the
     * cache duration has expired.
     * This command is stateful.  If a refresh is running, any calls to this function
     * will be ignored until the refresh is finished.  It is up to the caller to handle this.
     *
     * @param force whether to force the live screen refresh call regardless of cache
     */
    @Synchronized
    fun requestEpgScreenRefresh(force: Boolean, liveReFetchBufferMins: Long, scheduleLookAheadInHours: Int, page : Int) {
        Timber.d("$DEBUG_SCREEN_REFRESH_TAG: request live screen update at ${dateProvider.currentTimeMillis}. hasObservers = ${liveScreenRelay.hasObservers()} page = $page")

        // The redraw timer is armed before the in-flight check, so even calls that are ignored
        // keep the half-hour redraw scheduled; scheduleEpgScreenRedraw itself drops duplicates.
        val startingTime = dateProvider.currentTimeMillis
        val currentSlot = Calendar.getInstance()
        val secUntilNextScreenRedraw = this.getNextEpgScreenRedrawTimeInSeconds(startingTime, currentSlot)
        scheduleEpgScreenRedraw(secUntilNextScreenRedraw)

        // @Synchronized makes this check and the assignment below atomic among concurrent callers
        // of this method.
        if (liveScreenDisposable != null && !(liveScreenDisposable?.isDisposed ?: true)) {
            Timber.d("$DEBUG_SCREEN_REFRESH_TAG: There is currently a live refresh running, so we will not start another one")
            return
        }

        // Observable.just evaluates its argument while the chain is assembled, so the expiry
        // decision uses the cache state at call time.
        liveScreenDisposable = Observable.just(hasEpgCacheExpired(liveScreenRelay.value, liveReFetchBufferMins, dateProvider.currentTimeMillis))
            .doOnNext { isCacheExpired ->
                if (force.not() && isCacheExpired.not() && liveScreenRelay.value?.value()?.hasError() != true) { //cached is not expired! So add time to request again when cache will be expired

                    Timber.d("cached is not expired!")
                    // For example, a screen fetched at 1000 s with a 5-minute buffer, checked at
                    // 1100 s, schedules a refresh 200 s from now.
                    scheduleEpgRefresh(getEpgScreenRefreshTimeInSeconds(liveScreenRelay.value, liveReFetchBufferMins, dateProvider.currentTimeMillis), liveReFetchBufferMins, scheduleLookAheadInHours, page)
                    liveScreenDisposable?.dispose()
                }
            }.filter { isCacheExpired -> force || isCacheExpired || liveScreenRelay.value?.value()?.hasError() == true } //only continue if forced, expired or in error
            .doOnNext { Timber.d("$DEBUG_SCREEN_REFRESH_TAG: requesting live screen from network manager") }
            .flatMap { DataManagerImpl.getNetworkManager() }
            .subscribeOn(Schedulers.io())
            .flatMap { networkManager -> networkManager.getLiveScreenRange(page) }
            .timestamp()
            .take(1)
            .singleOrError()
            .subscribe({ liveScreenWasUpdated ->
                Timber.d("$DEBUG_SCREEN_REFRESH_TAG: publish new liveScreen to relay")

                //Save the videos of the downloaded liveScreen
                DataManagerImpl.saveVideos(liveScreenWasUpdated.value())

                // Set loadedWindows number
                val totalWindows = (24/scheduleLookAheadInHours)
                // totalWindows uses integer division, and a lookahead of 0 throws
                // ArithmeticException. For example, with a lookahead of 6 there are 4 windows.
                // From loadedWindows 1, page 4 sets it to 4, while page 1 or page 5 leaves it
                // unchanged.
                if(loadedWindows + 1 <= page && page <= totalWindows){
                    loadedWindows =  page
                }

                // Merges the previous screen's items into the fresh panels by call sign. Only the
                // first old panel for each call sign contributes, and the cast throws
                // ClassCastException if an old item is not a VideoItem.
                val existingData =  liveScreenRelay.value
                if(existingData != null){
                    var networkscreenData = existingData.value()

                    //get network Panels
                    val oldPanels = networkscreenData.panels.members
                    val oldPanelMap = oldPanels.groupBy { it.callSign}
                    val oldPanelItems = mutableListOf<AbstractItem>()
                    oldPanelMap.forEach { _, panels -> oldPanelItems.addAll(panels[0].items.members)}
                    val oldPanelItemsMap = oldPanelItems.groupBy { (it as VideoItem).callSign }

                    //get new panels
                    val newScreenData = liveScreenWasUpdated.value()
                    val newPanels =  newScreenData.panels.members

                    //update  window
                    newPanels.forEach{ newPanel ->
                        val oldPanelItems = HashSet(newPanel.items.members)
                        val newPanelItems = HashSet(oldPanelItemsMap[newPanel.callSign] ?: emptyList<AbstractItem>())
                        val updatedPanelItems = HashSet<AbstractItem>(ArrayList<AbstractItem>())

                        val gapFillerItems  = mutableListOf<AbstractItem>()
                        newPanelItems.filterIsInstance<VideoItem>().forEach{ videoItem ->
                            val index= oldPanelItems.indexOf(videoItem)

                            if(index != -1) {
                                if (videoItem.id == "gapFiller") {
                                    gapFillerItems.add(videoItem)
                                }
                            }
                        }
                        gapFillerItems.forEach { gapFiller -> updatedPanelItems.add(gapFiller) }

                        // The HashSet yields the union deduplicated by equals and hashCode, in
                        // hash order. For example, previous items {a, b} and fresh items {b, c}
                        // give {a, b, c}, so items accumulate across pages.
                        updatedPanelItems.addAll(oldPanelItems)
                        updatedPanelItems.addAll(newPanelItems)
                        newPanel.items.setMembers(updatedPanelItems.toList())
                    }
                }


                // Clears any error before publishing, so the hasError checks in later requests no
                // longer force a refetch.
                liveScreenWasUpdated.value().error = null
                liveScreenRelay.accept(liveScreenWasUpdated)
                // Disposing marks the fetch as finished, which releases the in-flight guard
                // checked at the top of this method.
                liveScreenDisposable?.dispose()

                // The panel cache starts from the fetch timestamp and the merged panels, and the
                // next full refresh is then scheduled one whole buffer period ahead.
                val panelCache = PanelCache(liveScreenWasUpdated.time(), liveScreenWasUpdated.value().panels.members)

                //Asynchronous refresh of Panels.
                schedulePanelRefresh(panelCache)

                //schedule refresh
                scheduleEpgRefresh(TimeUnit.MINUTES.toSeconds(liveReFetchBufferMins),liveReFetchBufferMins, scheduleLookAheadInHours, page)

            }) { throwable ->
                val currentTimedScreen = liveScreenRelay.value
                val currentScreen = currentTimedScreen?.value()
                // This is the expected path when the filter dropped a valid cache: the method
                // exits quietly without touching the relay.
                if (throwable is NoSuchElementException && !hasEpgCacheExpired(currentTimedScreen, liveReFetchBufferMins, dateProvider.currentTimeMillis)) {
                    Timber.d("$DEBUG_SCREEN_REFRESH_TAG: The live screen cache is still valid ")
                    liveScreenDisposable?.dispose()
                    return@subscribe
                } else if (throwable is UnknownHostException) {
                    Timber.w("$DEBUG_SCREEN_REFRESH_TAG: The network was unreachable. No live screen returned.")
                } else {
                    Timber.w(throwable, "$DEBUG_SCREEN_REFRESH_TAG: There was an error refreshing the live screen liveScreenWasUpdated")
                }

                //Relay the screen with the error
                if (currentTimedScreen != null && currentScreen != null) {
                    currentScreen.error = throwable
                    liveScreenRelay.accept(currentTimedScreen)
                } else {
                    // With nothing cached, an error screen stamped now is emitted so listeners
                    // still get a value.
                    liveScreenRelay.accept(Timed(AbstractScreen.error(throwable), dateProvider.currentTimeMillis, TimeUnit.MILLISECONDS))
                }
                Timber.d("$DEBUG_SCREEN_REFRESH_TAG: finished with live screen error handling.")
                liveScreenDisposable?.dispose()
            }
    }

    /**
     * A null screen counts as time 0 and is therefore expired. For example, a screen at 1000 s
     * with a 5-minute buffer expires only when now exceeds 1300 s; at exactly 1300 s it is still
     * valid.
     */
    fun hasEpgCacheExpired(timedScreen: Timed<AbstractScreen>?, liveRefetchBufferInMinutes: Long, currentTimeMillis: Long): Boolean {
        val lastTimeSec = timedScreen?.time(TimeUnit.SECONDS) ?: 0
        val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
        val timeDiffSec = currentTimeSec - lastTimeSec

        val isExpired = timeDiffSec > TimeUnit.MINUTES.toSeconds(liveRefetchBufferInMinutes)
        Timber.tag("RefreshEpg").d("hasEpgCacheExpired: isExpired= $isExpired, " +
                "lastTimeSec= $lastTimeSec, currentTimeSec= $currentTimeSec, " +
                "liveRefetchBufferInMinutes= $liveRefetchBufferInMinutes, timeDiffSec= $timeDiffSec"
        )

        return isExpired
    }

    /**
     * For example, a screen at 1000 s with a 5-minute buffer has its next refresh at 1300 s. At
     * 1100 s this returns 200, and at 1400 s it is clamped to 0.
     */
    fun getEpgScreenRefreshTimeInSeconds(timedScreen: Timed<AbstractScreen>?, liveReFetchBufferMins: Long, currentTimeMillis: Long): Long {
        val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
        val lastTimeSec = timedScreen?.time(TimeUnit.SECONDS) ?: 0
        val nextRefreshTimeSec = lastTimeSec + TimeUnit.MINUTES.toSeconds(liveReFetchBufferMins)
        val nextRefreshInSeconds = Math.max(0, nextRefreshTimeSec - currentTimeSec)

        Timber.d("getEpgScreenRefreshTimeInSeconds: lastTimeSec= $lastTimeSec, currentTimeSec= $currentTimeSec, " +
                "liveReFetchBufferMins= $liveReFetchBufferMins, nextRefreshTimeSec= $nextRefreshInSeconds")

        return nextRefreshInSeconds
    }

    fun scheduleEpgRefresh(secFromNow: Long, liveReFetchBufferMins: Long, scheduleLookAheadInHours: Int, page: Int) {
        Timber.d("scheduleEpgRefresh: secFromNow= $secFromNow")

        // Zero is returned for a cache that is already due, so no timer is armed for it here.
        if (secFromNow <= 0) {
            return
        }

        Timber.tag("LSRefresh").d("liveTimerDisposable = ${nextLiveScreenRefreshDisposable}")

        // Keeps at most one pending refresh, so a later call with a different page or buffer is
        // dropped while a timer is pending.
        if (nextLiveScreenRefreshDisposable == null || nextLiveScreenRefreshDisposable?.isDisposed != false) {
            Timber.d("scheduleEpgRefresh: there is no current refresh pending. Schedule one now.")
            // Observable.timer runs on RxJava's computation scheduler by default, and the tick
            // calls requestEpgScreenRefresh with force set to true and the captured page.
            nextLiveScreenRefreshDisposable = Observable.timer(secFromNow, TimeUnit.SECONDS)
                .doOnNext { Timber.d("scheduleEpgRefresh: kicking off the new live screen refresh") }
                .map { requestEpgScreenRefresh( true, liveReFetchBufferMins, scheduleLookAheadInHours, page) }
                .subscribe {
                    nextLiveScreenRefreshDisposable?.dispose()
                }
        } else {
            Timber.d("scheduleEpgRefresh: there is a current refresh pending. Ignoring this one.")
        }
    }

    /**
     * This schedules firing of [PanelCache] refresh requests through [requestPanelRefresh].
     */
    private fun schedulePanelRefresh(panelCache: PanelCache) {

        val currentTimeInMillis = dateProvider.currentTimeMillis
        var validUntilTimeMillis = panelCache.getNextValidUntilTime(currentTimeInMillis)
        Timber.d("schedulePanelRefresh: validUntilTime = ${Date(validUntilTimeMillis)}")

        // Fire almost immediately when the valid-until time has already passed.
        if (validUntilTimeMillis in 1..currentTimeInMillis) {
            validUntilTimeMillis = currentTimeInMillis + TimeUnit.SECONDS.toMillis(1)
        }

        if (validUntilTimeMillis > -1) {
            Timber.d("panelTimerDisposable = %s", panelTimerDisposable?.isDisposed)

            // Keeps at most one pending panel timer.
            if (panelTimerDisposable?.isDisposed == false) {
                Timber.d("schedulePanelRefresh: there is a current refresh pending. Ignoring this one.")
            } else {
                val delay = validUntilTimeMillis - currentTimeInMillis
                Timber.d("schedulePanelRefresh: refresh panels in %s, (%d)", getMinutesSeconds(delay), delay)
                panelTimerDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .filter { liveScreenRelay.hasObservers() && liveScreenRelay.value != null }
                    .subscribe({
                        Timber.d("schedulePanelRefresh: refreshing expired panels. hasObservers=%b", liveScreenRelay.hasObservers())
                        panelTimerDisposable?.dispose()

                        requestPanelRefresh(panelCache)
                    }, { error ->
                        panelTimerDisposable?.dispose()
                        Timber.e(error, "schedulePanelRefresh: There was an error refreshing panels")
                    })
            }
        }
    }

    /**
     * Refreshes the expired panels of the PanelCache, or schedules the next refresh when none have expired.
     */
    private fun requestPanelRefresh(panelCache: PanelCache) {
        // The expired ids are computed before the observer and in-flight checks, against the clock
        // at the time the timer fired.
        val expiredPanelIds = panelCache.getExpiredPanelIds(dateProvider.currentTimeMillis)

        if (!liveScreenRelay.hasObservers()) {
            return
        }

        // Only one panel refresh runs at a time.
        if (panelCompositeDisposable.size() > 0) {
            Timber.d("requestPanelRefresh: There is currently a panel refresh running, so we will not start another one")
            return
        }

        // When nothing has expired yet, the method re-arms the timer for the cache's next
        // valid-until time instead.
        if (expiredPanelIds.isNotEmpty()) {
            refreshPanel(expiredPanelIds, panelCache)
        } else {
            schedulePanelRefresh(panelCache)
        }

    }

    private fun refreshPanel(expiredPanelIds: List<String>, panelCache: PanelCache) {
        // Declared before assignment so that the success and error callbacks can remove this same
        // subscription from panelCompositeDisposable.
        var disposable: Disposable? = null
        disposable = DataManagerImpl.getNetworkManager().flatMap { networkManager ->
            Observable.fromIterable(expiredPanelIds)
                .concatMapSingle { panelId ->
                    val channelVisibility = channelVisibilityConsumer.isChannelVisibleToTheUser(panelId)
                    val timedPanel = panelCache.getExpiredTimedPanel(channelVisibility.channelId)
                    // A visible channel is fetched from the network and marked not stale. A hidden
                    // one reuses its cached panel and is marked stale, so
                    // forceRefreshForExpiredPanelsThatAreNowVisible can refetch it once it is
                    // shown.
                    val result = if (channelVisibility.visible) {
                        timedPanel?.setIsStale(false)
                        networkManager.getPanel(panelId)
                            .delay(Random.nextLong(networkRefreshRequestDelayRangeMillis.first, networkRefreshRequestDelayRangeMillis.last), TimeUnit.MILLISECONDS)
                    } else {
                        when (timedPanel) {
                            // ScreenPanel.empty is a placeholder for a hidden panel with no cache
                            // entry and is stripped out in the map step.
                            null -> Single.just(ScreenPanel.empty)
                            else -> {
                                timedPanel.setIsStale(true)
                                Single.just(timedPanel.panel)
                            }
                        }
                    }

                    result
                }
        }.compose(DataManagerImpl.updateVideoCustomFieldsForPanel())
            .toList()
            .filter { updatedPanelList ->
                // toList() returns an empty list if empty, hence the isNotEmpty
                CollectionUtils.isCollectionNotEmpty(updatedPanelList)
            }
            .map { updatedPanelList ->

                val currentTimeInMillis = dateProvider.currentTimeMillis

                //Remove any non-updated panels
                val iterator = updatedPanelList.iterator()
                // Removes the placeholders, then copies the cache with the remaining panels
                // stamped at the current time.
                while (iterator.hasNext()) {
                    val screenPanel = iterator.next()
                    if (ScreenPanel.empty == screenPanel) {
                        iterator.remove()
                    }
                }

                //Copy the cache with the refreshed panels.
                panelCache.copy(currentTimeInMillis,
                    PanelCache.getTimedPanels(currentTimeInMillis, updatedPanelList),
                    null)
            }
            .subscribeWith(SelfDisposingMaybeObserver<PanelCache>({ newPanelCache ->
                disposable?.let { panelCompositeDisposable.delete(it) }

                // Folds the refreshed items into the live screen in place. For each call sign
                // already on the screen, the refreshed items are unioned with the existing ones;
                // call signs that are not already on the screen are ignored.
                val existingData =  liveScreenRelay.value
                if(existingData != null){
                    var networkscreenData = existingData.value()

                    if (networkscreenData != null) {
                        //get network Panels
                        val oldPanels = networkscreenData.panels.members
                        val oldPanelMap = oldPanels.groupBy { it.callSign}
                        val oldPanelItems = mutableListOf<AbstractItem>()
                        oldPanelMap.forEach { _, panels -> oldPanelItems.addAll(panels[0].items.members)}
                        val oldPanelItemsMap = oldPanelItems.groupBy { (it as VideoItem).callSign }

                        val updatedPanels = oldPanelItemsMap.toMutableMap()
                        newPanelCache.panels.values.forEach{
                            val panel = it.panel
                            val callSign = panel.callSign
                            if (updatedPanels.containsKey(callSign)) {
                                // This is a set union; for example, refreshed items {x, y} and
                                // existing items {y, z} give {x, y, z}.
                                val updatedItems = panel.items.members.toMutableSet()
                                val existingItems = updatedPanels[callSign] ?: emptyList()

                                updatedItems.addAll(existingItems.toHashSet())
                                updatedPanels[callSign] = updatedItems.toList()
                            }
                        }
                        // Every old panel that shares a call sign receives the same merged list.
                        oldPanels.forEach { oldPanel -> updatedPanels[oldPanel.callSign]?.let { oldPanel.items.setMembers(it) } }
                    }
                }

                // A fresh latch is published before the field write and released right after it.
                // The visibility observer waits up to 250 ms on whichever latch it reads before it
                // reads panelCache.
                val latch = CountDownLatch(1)
                resetPanelCacheVarCountDownLatch = latch
                // Update the new panelCache reference
                EpgRepository.panelCache = newPanelCache
                latch.countDown()

                // Saves the videos first, then re-emits the same Timed value. Listeners redraw,
                // but the original timestamp is kept, so screen expiry is unaffected.
                liveScreenRelay.value?.also {
                    DataManagerImpl.saveVideos(it.value())
                    liveScreenRelay.accept(it)
                }

                // The panel timer is re-armed only while someone is listening, matching the
                // observer checks in schedulePanelRefresh and requestPanelRefresh.
                if (liveScreenRelay.hasObservers()) {
                    schedulePanelRefresh(newPanelCache)
                }
            }, { error ->
                disposable?.let { panelCompositeDisposable.delete(it) }
                Timber.e(error, "Error updating panels")
            }))
        // The subscription is added after subscribeWith returns. If it already reports disposed,
        // it is removed again so the size check in requestPanelRefresh is not left blocked.
        disposable?.let { panelCompositeDisposable.add(it); if (it.isDisposed) panelCompositeDisposable.delete(it) }
    }

    /**
     * Convenience for displaying longs
     * as minute and second times.
     */
    private fun getMinutesSeconds(durationMillis: Long): String {
        // For example, 125000 ms is formatted as "2 min, 5 sec".
        return with(TimeUnit.MILLISECONDS) {
            String.format("%d min, %d sec",
                toMinutes(durationMillis), toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(toMinutes(durationMillis))
            )
        }
    }

    private fun scheduleEpgScreenRedraw(durationInSeconds: Long) {
        Timber.d("scheduleEpgScreenRedraw: durationInSeconds= $durationInSeconds")

        // Skipped when the duration is negative or nobody observes the relay; a later
        // requestEpgScreenRefresh arms it again.
        if (durationInSeconds < 0 || !liveScreenRelay.hasObservers()) {
            return
        }

        Timber.d("nextLiveScreenRedrawDisposable = $nextLiveScreenRedraw")

        if (nextLiveScreenRedraw == null || nextLiveScreenRedraw?.isDisposed != false) {
            Timber.d("scheduleEpgScreenRedraw: there is no current refresh pending. Schedule one now.")
            nextLiveScreenRedraw = Observable.timer(durationInSeconds, TimeUnit.SECONDS)
                .doOnNext { Timber.d("scheduleEpgScreenRedraw: kicking off the new live screen refresh") }
                .map { redrawLiveScreen() }
                .subscribe {
                    // After each redraw the timer re-arms itself for the next half-hour boundary,
                    // so redraws continue while there are observers.
                    nextLiveScreenRedraw?.dispose()

                    val startingTime = dateProvider.currentTimeMillis
                    val currentSlot = Calendar.getInstance()
                    val secUntilNextScreenRedraw = this.getNextEpgScreenRedrawTimeInSeconds(startingTime, currentSlot)
                    this.scheduleEpgScreenRedraw(secUntilNextScreenRedraw)
                }
        } else {
            Timber.d("scheduleEpgScreenRedraw: there is a current refresh pending. Ignoring this one.")
        }
    }

    /**
     * Mutates the given Calendar to the next :00 or :30 boundary in the Calendar's time zone. For
     * example, 14:10:45 gives 14:30:00, which is 1155 s away, and exactly 14:30:00 gives 15:00,
     * which is 1800 s away.
     */
    fun getNextEpgScreenRedrawTimeInSeconds(currentTimeMillis: Long, currentTimeSlot: Calendar): Long {
        currentTimeSlot.set(Calendar.SECOND, 0)
        currentTimeSlot.set(Calendar.MILLISECOND, 0)

        if (currentTimeSlot[Calendar.MINUTE] >= 30) {
            currentTimeSlot.add(Calendar.HOUR_OF_DAY, 1)
            currentTimeSlot[Calendar.MINUTE] = 0
        } else {
            currentTimeSlot[Calendar.MINUTE] = 30
        }

        val nextRedrawInSec = Math.max(
            0,
            TimeUnit.MILLISECONDS.toSeconds(currentTimeSlot.timeInMillis) - TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
        )
        Timber.d("getNextEpgScreenRedrawTimeInSeconds: currentTimeMillis= $currentTimeMillis, currentTimeSlotMillis= ${currentTimeSlot.timeInMillis}, nextRedrawInSec= $nextRedrawInSec")
        return nextRedrawInSec
    }

    /**
     * Re-emits the stored Timed value unchanged, so a screen that has expired since it was fetched
     * is still filtered out by listenForEpgScreen. The returned object only satisfies the timer's
     * map step.
     */
    private fun redrawLiveScreen(): Any {
        if (liveScreenRelay.hasObservers() && liveScreenRelay.hasValue()) {
            Timber.d("Initiating a live screen redraw from redrawLiveScreen")
            val currentEntity = liveScreenRelay.value
            liveScreenRelay.accept(currentEntity!!)
        }
        return Any()
    }
}
