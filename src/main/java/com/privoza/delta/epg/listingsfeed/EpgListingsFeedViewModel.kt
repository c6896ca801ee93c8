/*
 * The view model lives with the lifecycle of the feed's screen. onStart combines the provider's
 * per-channel schedule with the guide's playing network and caches both. publishFeed then filters
 * the cached schedule to the current channel and listings type and rebuilds the rows. Each later
 * call (channel filter, type change, reminder toggle) reruns publishFeed against the same cache.
 * Rows carry click callbacks back here, which play, navigate or raise an alert through one-shot
 * LiveData events. ViewModelFactory hands out instances from an injected Provider.
 */
package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.net.HttpURLConnection
import java.text.DateFormat
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * The live listings: the programmes of one channel (the guide's, or the one picked in the channel
 * picker when the feed offers several), on now first, with the one that plays marked. A live row
 * plays in the guide; an upcoming row opens its show's detail screen when the show has one, else
 * says when it starts; its icon sets a reminder.
 */
class EpgListingsFeedViewModel(
    private val egpGridVideoItemProvider: EgpGridVideoItemProvider,
    private val stringProvider: StringProvider,
    private val dateProvider: DateProvider,
    private val dataManager: DataManager,
    private val dcgConfigRepository: DcgConfigRepository,
    private val schedulerProvider: SchedulerProvider,
    private val epgViewModel: EpgViewModel,
    private val isMultiChannel: Boolean,
    private val profileRemindersInteractor: ProfileRemindersInteractor,
    private val notificationStatusMetricsFacade: NotificationStatusMetricsFacade,
    private val mainViewModel: MainViewModel,
    private val previewPassFacade: PreviewPassFacade,
    private val featureFlagReader: FeatureFlagReader
) : ListingsFeedViewModel() {

    /**
     * Holds the schedule subscription and any screen-url pings. onStop and onCleared clear it, and
     * disposing an in-flight ping still runs its doFinally, so the loading flag is reset.
     */
    private val disposables = CompositeDisposable()
    private val listingsFeed = MutableLiveData<List<FeedItemViewModel>>()
    private val upcomingChannels = MutableLiveData<List<ChannelName>>()
    /**
     * Fixed at construction from isMultiChannel; nothing in this class changes it afterwards.
     */
    private val multiChannelState = MutableLiveData(if (isMultiChannel) MultiChannelState.MULTI_CHANNEL else MultiChannelState.SINGLE_CHANNEL)
    private val upcomingAlert = MutableLiveData<Event<UpcomingAlert>>()
    private val upcomingDetailNavigation = MutableLiveData<Event<UpcomingDetailNavigation>>()
    private val detailNavigationIsLoading = MutableLiveData(false)
    /**
     * The call sign of the channel being shown. While it is null, currentListings finds no channel
     * and the feed has no programme rows.
     */
    private val currentNetwork = MutableLiveData<String>()
    /**
     * Starts true, so the screen treats the feed as empty before the first schedule arrives.
     */
    private val isFeedEmpty = MutableLiveData(true)

    /**
     * The last map from the provider, kept so filters and reminder toggles can republish without
     * waiting for a new emission.
     */
    private var schedule: Map<ChannelName, List<EpgGridVideoItem>> = emptyMap()
    /**
     * Null means nothing is playing. It lets autoPlay run and leaves every row's isPlaying false.
     */
    private var playingNetwork: String? = null
    private var listingsType = ListingsType.LIVE
    private var shouldSkipAutoPlay = false
    /**
     * Only autoPlay sets this, and nothing resets it, so the feed starts playback at most once per
     * view model, even across stop and start.
     */
    private var hasAutoPlayed = false

    override fun listingsFeed(): LiveData<List<FeedItemViewModel>> = listingsFeed
    override fun upcomingChannels(): LiveData<List<ChannelName>> = upcomingChannels
    override fun multiChannelState(): LiveData<MultiChannelState> = multiChannelState
    override fun upcomingAlertEvent(): LiveData<Event<UpcomingAlert>> = upcomingAlert
    override fun upcomingDetailNavigationEvent(): LiveData<Event<UpcomingDetailNavigation>> = upcomingDetailNavigation
    override fun detailNavigationIsLoading(): LiveData<Boolean> = detailNavigationIsLoading
    override fun currentNetwork(): LiveData<String> = currentNetwork
    override fun isFeedEmpty(): LiveData<Boolean> = isFeedEmpty

    /** Follows the schedule and the playing network while the feed's screen is started. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // combineLatest emits only once both sources have a value. startWith keeps the schedule
        // from waiting for the guide's first playing network. isMvpdAuthenticated() is read once
        // per start, so a sign-in change while started takes effect at the next onStart.
        Observables.combineLatest(
            egpGridVideoItemProvider.epgGridVideoItems(isMvpdAuthenticated()),
            epgViewModel.playingNetwork.startWith("")
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ (schedule, playing) ->
                this.schedule = schedule
                // Turns the startWith value, or any empty network, into null, meaning nothing is
                // playing.
                this.playingNetwork = playing.takeIf { it.isNotEmpty() }
                upcomingChannels.value = schedule.keys.toList()
                // Only the first schedule picks a channel: the guide's current call sign if the
                // schedule has it, otherwise the first key. Later emissions keep whatever channel
                // was chosen since. An empty schedule leaves the channel null.
                if (currentNetwork.value == null) {
                    (epgViewModel.currentCallSign?.takeIf { callSign -> schedule.keys.any { it.networkCallSign == callSign } }
                        ?: schedule.keys.firstOrNull()?.networkCallSign)?.let { currentNetwork.value = it }
                }
                publishFeed()
                // Runs on every emission, but its guards stop it once it has started something or
                // while the guide is playing.
                autoPlay()
            }, { Timber.e(it, "The live listings could not be loaded") })
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear rather than dispose, so the same CompositeDisposable accepts new subscriptions at
        // the next onStart.
        disposables.clear()
    }

    /**
     * Unlike setCurrentNetwork, this changes only what is shown; the guide's currentCallSign is
     * left alone.
     */
    override fun filterUpcomingListings(callSign: String) {
        currentNetwork.value = callSign
        listingsType = ListingsType.UPCOMING
        publishFeed()
    }

    /**
     * Returns to the playing channel, or to the guide's current one when nothing plays. If both
     * are null the channel stays as it was, but the type still becomes LIVE.
     */
    override fun filterToCurrentlyPlayingChannel() {
        (playingNetwork ?: epgViewModel.currentCallSign)?.let { currentNetwork.value = it }
        listingsType = ListingsType.LIVE
        publishFeed()
    }

    override fun setListingsType(type: ListingsType) {
        listingsType = type
        publishFeed()
    }

    /**
     * Sets both this feed's channel and the guide's, but does not republish; the shown rows change
     * at the next publishFeed call.
     */
    override fun setCurrentNetwork(callSign: String) {
        currentNetwork.value = callSign
        epgViewModel.currentCallSign = callSign
    }

    /**
     * Only autoPlay reads this, so setting it after the feed has auto-started has no effect.
     */
    override fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        this.shouldSkipAutoPlay = shouldSkipAutoPlay
    }

    /** A viewer on a preview pass may watch what a TV provider sign-in unlocks. */
    private fun isMvpdAuthenticated(): Boolean =
        epgViewModel.isMvpdAuthenticated || previewPassFacade.previewPassState == PreviewPassState.ActivePreviewPass

    /** The feed's own start: the channel's live programme, once, unless the host plays elsewhere. */
    private fun autoPlay() {
        // Stops if playback has already auto-started, if the host asked to skip, or if the guide
        // is already playing something.
        if (hasAutoPlayed || shouldSkipAutoPlay || playingNetwork != null) return
        // If no row is on air now, for example in a gap between shows, hasAutoPlayed stays false,
        // so a later emission can try again.
        val live = currentListings().firstOrNull { it.isOnAirNow(dateProvider.now) } ?: return
        hasAutoPlayed = true
        epgViewModel.startVideoPlayback(live.getPlaybackBundle(), EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
    }

    private fun currentListings(): List<EpgGridVideoItem> {
        val callSign = currentNetwork.value
        val now = dateProvider.now
        // Keeps rows that have not ended, in the provider's start order. UPCOMING also drops the
        // row on air: at 20:30 a 20:00–21:00 show is kept in LIVE but dropped in UPCOMING, while a
        // 21:00–22:00 show stays in both.
        return schedule.entries.firstOrNull { it.key.networkCallSign == callSign }?.value.orEmpty()
            .filter { it.endDate.after(now) }
            .filter { listingsType == ListingsType.LIVE || !it.isOnAirNow(now) }
    }

    private fun publishFeed() {
        val rows = currentListings().map { toListing(it) }
        isFeedEmpty.value = rows.isEmpty()
        // In multi-channel mode the picker row always comes first, even with no programmes;
        // isFeedEmpty counts only programme rows.
        listingsFeed.value = if (isMultiChannel) {
            listOf<FeedItemViewModel>(ChannelPickerItemViewModel(this, schedule.keys.toList())) + rows
        } else {
            rows
        }
    }

    private fun toListing(item: EpgGridVideoItem): ListingItemViewModel {
        // isLive picks the badge and the click behaviour. isPlaying also needs the row's call sign
        // to equal the playing network.
        val isLive = item.isOnAirNow(dateProvider.now)
        // An empty show code means the row has no reminder, and toggleReminder ignores it.
        val showCode = item.showCode.orEmpty()
        return ListingItemViewModel(
            videoItem = Video(item),
            itemId = item.id.orEmpty(),
            title = item.name.orEmpty(),
            seriesTitle = item.seriesName.orEmpty(),
            imageUrl = item.imageUrl.orEmpty(),
            seriesScreenUrl = item.seriesScreenUrl.orEmpty(),
            badge = if (isLive) LiveBadge() else UpcomingBadge(),
            startDate = item.startDate,
            endDate = item.endDate,
            isLive = isLive,
            isPlaying = isLive && item.callSign == playingNetwork,
            nowPlayingText = stringProvider.getString(R.string.epg_listings_now_playing),
            playabilityState = item.getLivePlayabilityState(dateProvider.now),
            networkImageUrl = item.networkLogo.orEmpty(),
            tvNetworkId = TvNetworkId.getByValue(item.network),
            dateProvider = dateProvider,
            callSign = item.callSign.orEmpty(),
            hasReminder = showCode.isNotEmpty() && profileRemindersInteractor.isReminderSet(showCode),
            showCode = showCode
        ).apply {
            // The click handler plays this bundle, falling back to the item's own bundle if this
            // one is cleared.
            navigationArgs = item.getPlaybackBundle()
            // The lambdas capture the source item, so a click can rebuild its playback bundle.
            onItemClicked = { listing -> onListingClicked(listing, item) }
            onIconClicked = { listing -> toggleReminder(listing) }
        }
    }

    /**
     * A live row plays at once. An upcoming row without a series screen url gets the start-time
     * alert. Otherwise its url is pinged before any navigation.
     */
    private fun onListingClicked(listing: ListingItemViewModel, item: EpgGridVideoItem) {
        if (listing.isLive) {
            epgViewModel.startVideoPlayback(listing.navigationArgs ?: item.getPlaybackBundle())
            return
        }
        if (listing.seriesScreenUrl.isEmpty()) {
            showStartsAt(listing)
            return
        }
        // The detail screen is opened only once its show answers
        detailNavigationIsLoading.value = true
        // Only HTTP 200 navigates; any other code or an error falls back to the start-time alert.
        // For example, a 404 shows when the programme starts.
        dataManager.pingScreenUrl(listing.seriesScreenUrl)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doFinally { detailNavigationIsLoading.value = false }
            .subscribe({ code ->
                if (code == HttpURLConnection.HTTP_OK) {
                    upcomingDetailNavigation.value = Event(UpcomingDetailNavigation(listing.seriesScreenUrl))
                } else {
                    showStartsAt(listing)
                }
            }, { showStartsAt(listing) })
            .addTo(disposables)
    }

    private fun showStartsAt(listing: ListingItemViewModel) {
        // A short time string in the device's default locale and time zone, taken from the row's
        // startDate.
        val startTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(listing.startDate)
        upcomingAlert.value = Event(UpcomingAlert(
            stringProvider.getString(R.string.epg_listings_upcoming_title),
            stringProvider.getString(R.string.epg_listings_upcoming_message, listing.title, startTime)
        ))
    }

    private fun toggleReminder(listing: ListingItemViewModel) {
        // Does nothing for a row without a show code, or while the reminders flag is off.
        if (listing.showCode.isEmpty() || !featureFlagReader.isFeatureEnabled(FeatureFlagKey.REMINDERS_ENABLED)) return
        // The analytics label uses the series title, or the programme title when the series title
        // is empty.
        val data = ChangeNotificationsStatusData(PageSource.FNDC, listing.seriesTitle.ifEmpty { listing.title })
        // hasReminder was read when the row was built. The publishFeed below rebuilds the rows,
        // which reads isReminderSet again so the icon follows the change.
        if (listing.hasReminder) {
            profileRemindersInteractor.removeReminder(listing.showCode)
            notificationStatusMetricsFacade.trackUnsubscribedNotification(data)
        } else {
            profileRemindersInteractor.addReminder(listing.showCode)
            notificationStatusMetricsFacade.trackSubscribedNotification(data)
        }
        publishFeed()
    }

    override fun onCleared() {
        // Cancels pending work when the view model is discarded, whether or not onStop ran first.
        disposables.clear()
        super.onCleared()
    }

    /** Hands out the feed's view model, built by the component with its dependencies. */
    class ViewModelFactory @Inject constructor(
        private val viewModelProvider: Provider<EpgListingsFeedViewModel>
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns the provider's EpgListingsFeedViewModel. The
         * unchecked cast only holds when this factory is asked for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
    }
}
