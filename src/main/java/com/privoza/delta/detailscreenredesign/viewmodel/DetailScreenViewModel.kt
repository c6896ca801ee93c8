/*
 * Loads one detail screen and turns it into LiveData that the screen's views observe. At
 * construction it registers a download observer, starts bookmark updates and calls loadScreen,
 * which fetches the screen together with the sign-in state and then fetches the template
 * configuration for that screen. onScreenLoaded stores the screen type and configuration,
 * publishes the showcase and content model, and then starts the favorite, web call-to-action and
 * download-status lookups. The shared flags (screenType, configuration, isFavorite, isReminderOn,
 * isActionBarVisible) feed updateActionItems, which runs again after every change to them. The
 * public methods handle taps and build analytics data from the LiveData values loaded so far.
 */
package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.analytics.model.DetailPageViewedMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionBarAdapter
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.model.ErrorMessageData
import com.privoza.delta.detailscreenredesign.model.ReminderEvent
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenDcgConfigurationRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.ShowcaseProvider
import com.privoza.delta.modeladaptation.detailscreen.showcase.adapter.ShowcaseModelAdapter
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailsModelAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionTrayAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionTrayModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DownloadActionTrayDownloadStatus
import com.privoza.delta.modeladaptation.detailscreenredesign.model.FavoriteStateModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Season
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.ShowItem

/**
 * Joins a label to its value, such as the series name to its season and episode, or the airing
 * label to the start time.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val SPACE_SEPARATOR = " "

/**
 * Joins the non-blank metadata parts; for example, parts "A", "" and "B" give "A · B", because
 * blank parts are filtered out before joining.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val METADATA_SEPARATOR = " · "

const val DEFAULT_BOOKMARK_VALUE = 0L

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EMPTY_STRING = ""

private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"

// Series type of the first show item in the "showBranding" panel, or "unknown"
internal fun DetailScreen?.getTemplateType() = this?.panels?.members?.firstOrNull { it.panelType == "showBranding" }?.items?.members?.filterIsInstance(ShowItem::class.java)?.firstOrNull()?.seriesType ?: "unknown"

/**
 * A category screen's template type is its category type. A null screen or a null category type
 * gives "unknown", and loadScreen uses this string to choose the configuration.
 */
internal fun CategoryDetailsScreen?.getTemplateType() = this?.categoryType ?: "unknown"

/**
 * The state of one detail screen, shared by every fragment of the detail screen's navigation
 * graph: the screen loaded from [detailScreenRepository] (its showcase, header and content pages),
 * the action bar and tray its template configures, the show's favorite and reminder state, the
 * download state of its showcase video, playback of the videos it lists, and the analytics data of
 * the page.
 */
class DetailScreenViewModel(
    val detailScreenRepository: DetailScreenApiRepository,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val dateProvider: DateProvider,
    private val detailScreenMetadata: DetailScreenMetadata,
    private val configurationRepository: DetailScreenDcgConfigurationRepository,
    private val actionBarAdapter: DetailsActionBarAdapter,
    private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    featureFlagReader: FeatureFlagReader,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val authManager: AuthManager,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val playabilityStateSelector: PlayabilityStateSelector
) : ViewModel() {

    /**
     * Holds every Rx subscription this ViewModel starts; onCleared clears them so that no callback
     * writes LiveData after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Builds the ShowcaseModel in onScreenLoaded from the screen type and whether the user is
     * signed in.
     */
    private val showcaseProvider = ShowcaseProvider(
        ShowcaseModelAdapter(ShowcaseProvider.ShowcaseBuilderInfo(), videoBookmarkManager, playabilityStateSelector, featureFlagReader)
    )
    /**
     * Adapts each of the three screen types into the DetailScreenModel that the content pages
     * show.
     */
    private val detailsModelAdapter = DetailsModelAdapter(stringProvider)
    private val favoriteableItemAdapter = FavoriteableItemAdapter()

    /**
     * Stays null until the screen loads, and stays null if loading fails. While it is null,
     * showCode returns null, generateIsSeasonOrSeries returns false and sectionDataFor reports no
     * page type.
     */
    private var screenType: DetailScreenType? = null
    /**
     * Stays null until the screen loads. While it is null, updateActionItems returns at once, so
     * earlier flag changes only appear in the first update made after loading.
     */
    private var configuration: DetailScreenConfiguration? = null
    /**
     * The item carried by favoriteStateEvent. For a generic screen it comes from the branding item
     * of the content model and is null when there is none, and then toggleFavoriteState does
     * nothing.
     */
    private var favoriteableItem: FavoriteableItem? = null
    /**
     * The items sent as added or removed when the favorite is toggled. An empty list means the
     * screen has nothing to favorite, so both loadFavoriteState and toggleFavoriteState return at
     * once.
     */
    private var favoriteItems: List<FavoriteItemDto> = emptyList()
    /**
     * Set before the update completes and reset if the update fails (see toggleFavoriteState).
     */
    private var isFavorite = false
    /**
     * Unlike isFavorite, this changes only after the repository confirms a reminder change.
     */
    private var isReminderOn = false
    private var isActionBarVisible = false

    /** Loading, then the showcase of the loaded screen, or the error that stopped it. */
    val detailShowcaseTypeLiveData = MutableLiveData<Status<ShowcaseModel>>()
    /**
     * After loading, this holds the current showcase: the trailer url, the showcase video, the
     * title and the download matching are all read back from its value.
     */
    val showcaseModelLiveData = MutableLiveData<ShowcaseModel>()
    /** The screen as its content pages show it. */
    val viewPagerModelLiveData = MutableLiveData<DetailScreenModel>()
    val heroImageUrlLiveData = MutableLiveData<String>()
    val headerToolBarTitleLiveData = MutableLiveData<String>()
    /**
     * True from the start of loadScreen until either onScreenLoaded or onScreenFailed sets it to
     * false.
     */
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Set by findErrorMessage; as a SingleLiveEvent it delivers each error message once.
     */
    val errorMessageLiveData = SingleLiveEvent<ErrorMessageData>()
    /**
     * The action bar and tray are rebuilt together, only in updateActionItems.
     */
    val actionBarLiveData = MutableLiveData<ActionBarModel>()
    val actionTrayLiveData = MutableLiveData<ActionTrayModel>()
    /** The toast time the configuration gives to notices under the action bar. */
    val toastDurationLiveData = MutableLiveData<Long>()
    val isFavoriteLiveData = MutableLiveData<Boolean>()
    val reminderStateLiveData = MutableLiveData<ReminderEvent>()
    /** Emitted when a reminder is asked for while the app may not post notifications. */
    val remindersNeedNotificationsEvent = SingleLiveEvent<Boolean>()
    val favoriteStateEvent = SingleLiveEvent<FavoriteStateModel>()
    val webViewCtaLiveData = MutableLiveData<WebViewCta>()
    /**
     * Because this is read through .value, downloads count as unavailable until the repository's
     * LiveData holds true.
     */
    val isOfflineDownloadsAvailableLiveData: LiveData<Boolean> = offlineVideoRepository.isAvailable()
    val downloadOverlayEvent = SingleLiveEvent<Unit>()
    val contentSectionLoadedEvent = MutableLiveData<Boolean>()
    /**
     * Download status of the showcase video only. refreshShowcaseDownloadStatus sets it directly,
     * and showcaseDownloadObserver posts it when that asset changes.
     */
    val downloadStatusOfActionTrayLiveData = MutableLiveData<DownloadActionTrayDownloadStatus>()
    /** Bookmarks as they change, by video uid. */
    val bookmarkLiveData = MutableLiveData<Map<String, VideoBookmark>>()
    /** The content selector option (season, panel) the screen shows now, for its header. */
    val selectedContentItemLiveData = MutableLiveData<AbstractItem?>()
    /**
     * Set by onVideoItemClicked when a video of an upcoming collection has not started yet.
     */
    val upcomingProgramDetailsItem = SingleLiveEvent<UpcomingProgramDetailsModel?>()

    /**
     * Filters download events down to the showcase video's id. Before loading the showcase value
     * is null, so every event is ignored. postValue, unlike setValue, may be called from any
     * thread.
     */
    private val showcaseDownloadObserver = DownloadObserver { assetId, _, asset ->
        if (assetId == showcaseModelLiveData.value?.showcaseVideoItem?.id) {
            downloadStatusOfActionTrayLiveData.postValue(
                DownloadActionTrayDownloadStatus(assetId, DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(asset))
            )
        }
    }

    init {
        // Registered here and removed in onCleared, so the repository calls this observer for the
        // whole life of the ViewModel.
        offlineVideoRepository.addObserver(showcaseDownloadObserver)
        // Each bookmark update replaces bookmarkLiveData on the ui scheduler; an error is logged
        // and ends these updates.
        disposables.add(
            videoBookmarkManager.notifyOnUpdate()
                .observeOn(schedulerProvider.ui())
                .subscribe({ bookmarkLiveData.value = it }, { Timber.e(it, "Bookmark updates failed") })
        )
        // Loading starts as soon as the factory builds the ViewModel, so no call from the view is
        // needed to begin.
        loadScreen()
    }

    private fun loadScreen() {
        showLoading.value = true
        detailShowcaseTypeLiveData.value = Status.Loading
        // zip waits for both the screen and the sign-in state. A failed sign-in check counts as
        // signed out rather than failing the screen, but a failed screen fetch reaches
        // onScreenFailed.
        disposables.add(
            Single.zip(
                detailScreenRepository.getDetailScreen(
                    detailScreenMetadata.collectionType,
                    detailScreenMetadata.seriesType,
                    detailScreenMetadata.isUpcomingCollection
                ),
                authManager.isUserAuthenticatedAsync.onErrorReturnItem(false),
                BiFunction { type: DetailScreenType, isAuthenticated: Boolean -> type to isAuthenticated }
            )
                .flatMap { (type, isAuthenticated) ->
                    configurationRepository.getConfiguration(templateTypeOf(type))
                        .map { LoadedScreen(type, isAuthenticated, it) }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onScreenLoaded(it) }, { onScreenFailed(it) })
        )
    }

    /**
     * Carries the three results down the chain so that onScreenLoaded receives them together on
     * the ui scheduler.
     */
    private class LoadedScreen(
        val type: DetailScreenType,
        val isUserAuthenticated: Boolean,
        val configuration: DetailScreenConfiguration
    )

    /**
     * Each model type has its own getTemplateType, and each falls back to "unknown". Because this
     * when has no else branch, a new DetailScreenType subtype needs a branch here, in
     * onScreenLoaded and in showCode.
     */
    private fun templateTypeOf(type: DetailScreenType): String = when (type) {
        is DetailScreenType.GenericDetailScreen -> type.model.getTemplateType()
        is DetailScreenType.LeagueScreen -> type.model.getTemplateType()
        is DetailScreenType.PersonalityScreen -> type.model.getTemplateType()
    }

    /**
     * The order matters: screenType and configuration are set before updateActionItems runs;
     * favoriteItems before loadFavoriteState; the content model before loadWebViewCta, whose
     * showCode reads it for generic screens; and the showcase before the trailer and download
     * checks.
     */
    private fun onScreenLoaded(loaded: LoadedScreen) {
        screenType = loaded.type
        configuration = loaded.configuration
        // The notice duration comes from the loaded configuration, so it has no value until
        // loading succeeds.
        toastDurationLiveData.value = loaded.configuration.toastDurationInMilliseconds
        val showcase = showcaseProvider.createShowcaseModel(loaded.type, loaded.isUserAuthenticated)
        val model: DetailScreenModel = when (val type = loaded.type) {
            is DetailScreenType.GenericDetailScreen -> detailsModelAdapter.adapt(type.model)
            is DetailScreenType.LeagueScreen -> detailsModelAdapter.adapt(type.model)
            is DetailScreenType.PersonalityScreen -> detailsModelAdapter.adapt(type.model)
        }
        // A generic screen takes its item from the adapted model's branding item. If the model is
        // not a GenericDetailsModel or has no branding item, the result is null.
        favoriteableItem = when (val type = loaded.type) {
            is DetailScreenType.GenericDetailScreen -> (model as? GenericDetailsModel)?.brandingItem?.let { favoriteableItemAdapter.adapt(it) }
            is DetailScreenType.LeagueScreen -> favoriteableItemAdapter.adapt(type.model)
            is DetailScreenType.PersonalityScreen -> favoriteableItemAdapter.adapt(type.model)
        }
        // For a generic screen, a CategoryDetailsScreen's own list is used first, then the
        // branding item's list. Entries whose toFavoriteItem returns null are dropped, and a
        // missing list becomes empty.
        favoriteItems = when (val type = loaded.type) {
            is DetailScreenType.GenericDetailScreen ->
                ((type.model as? CategoryDetailsScreen)?.favoritableItems ?: (model as? GenericDetailsModel)?.brandingItem?.favoritableItems)
                    ?.mapNotNull { it.toFavoriteItem() }.orEmpty()
            is DetailScreenType.LeagueScreen -> type.model.favoritableItems?.mapNotNull { it.toFavoriteItem() }.orEmpty()
            is DetailScreenType.PersonalityScreen -> type.model.favoritableItems?.mapNotNull { it.toFavoriteItem() }.orEmpty()
        }

        // The showcase is published before the status, so observers of either one find the other
        // already set.
        showcaseModelLiveData.value = showcase
        heroImageUrlLiveData.value = showcase.heroImage.asset
        headerToolBarTitleLiveData.value = showcase.showcaseTitle
        detailShowcaseTypeLiveData.value = Status.Success(showcase)
        viewPagerModelLiveData.value = model
        showLoading.value = false
        // Runs only after configuration and the showcase are in place, so the first action bar has
        // the trailer state; the favorite lookup that follows calls it again when it completes.
        updateActionItems()
        loadFavoriteState()
        loadWebViewCta()
        refreshShowcaseDownloadStatus()
    }

    /**
     * screenType and configuration stay null, so the action, favorite and reminder methods stay
     * inert after a failure.
     */
    private fun onScreenFailed(error: Throwable) {
        Timber.e(error, "Detail screen failed to load")
        showLoading.value = false
        detailShowcaseTypeLiveData.value = Status.Error(error)
    }

    /**
     * The show counts as favorite when any of the user's favorites is one of this screen's items.
     * On error the value stays false and is only logged.
     */
    private fun loadFavoriteState() {
        if (favoriteItems.isEmpty()) return
        disposables.add(
            detailScreenRepository.getFavorites()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ userFavorites ->
                    setFavorite(userFavorites.any { favoriteItems.contains(it) })
                }, { Timber.w(it, "Favorites could not be read") })
        )
    }

    /**
     * Without a show code no request is made. No subscribeOn is applied, so the request runs on
     * the scheduler the repository's Single uses. On error webViewCtaLiveData keeps no value.
     */
    private fun loadWebViewCta() {
        val key = showCode() ?: return
        disposables.add(
            detailScreenRepository.getWebViewCta(key)
                .observeOn(schedulerProvider.ui())
                .subscribe({ webViewCtaLiveData.value = it }, { Timber.w(it, "No web call to action") })
        )
    }

    /**
     * A generic screen's code comes from the branding item of the content model, so it is null
     * before that model is published; league and personality screens use their model id. An empty
     * code becomes null, which turns off both reminders and the web call to action.
     */
    private fun showCode(): String? = when (val type = screenType) {
        is DetailScreenType.GenericDetailScreen -> (viewPagerModelLiveData.value as? GenericDetailsModel)?.brandingItem?.showCode
        is DetailScreenType.LeagueScreen -> type.model.id
        is DetailScreenType.PersonalityScreen -> type.model.id
        null -> null
    }?.takeIf { it.isNotEmpty() }

    /**
     * Every favorite change, including a rollback, goes through here so that the flag, the
     * LiveData and the action bar stay in step.
     */
    private fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
        isFavoriteLiveData.value = favorite
        updateActionItems()
    }

    /** Action bar and tray as the template configures them, with the current favorite and reminder state. */
    private fun updateActionItems() {
        // Before configuration is loaded there is nothing to adapt; the flags keep their values
        // for the first update after loading.
        val configuration = configuration ?: return
        // A null or blank trailer url hides the trailer item, through hasTrailerUrl.
        val trailerUrl = showcaseModelLiveData.value?.trailerUrl
        actionBarLiveData.value = actionBarAdapter.adapt(
            configuration.actionBarItems,
            favoritesOn = isFavorite,
            remindersOn = isReminderOn,
            hasTrailerUrl = !trailerUrl.isNullOrBlank(),
            isVisible = isActionBarVisible
        )
        // A new ActionTrayAdapter is built each time. Downloads count only when availability is
        // exactly true, and reminders are offered only when the screen has a show code.
        actionTrayLiveData.value = ActionTrayAdapter().adapt(
            configuration.actionTrayItems,
            trailerUrl,
            isDownloadingAvailable = isOfflineDownloadsAvailableLiveData.value == true,
            isRemindersAvailable = showCode() != null
        )
    }

    /** Shows again what was loaded, so that views built before downloads became available catch up. */
    fun redrawScreen() {
        // Setting a LiveData to its current value still notifies its observers, which makes views
        // built later draw the same model again.
        viewPagerModelLiveData.value?.let { viewPagerModelLiveData.value = it }
        showcaseModelLiveData.value?.let { showcaseModelLiveData.value = it }
        updateActionItems()
        refreshShowcaseDownloadStatus()
    }

    /**
     * The bar is rebuilt only when visibility actually changes, so repeated calls with the same
     * value cost nothing.
     */
    fun setActionBarVisible(visible: Boolean) {
        if (isActionBarVisible != visible) {
            isActionBarVisible = visible
            updateActionItems()
        }
    }

    /** Favorites (or adds to the watchlist) the show or personality, or takes it off again. */
    fun toggleFavoriteState() {
        // No-op before loading, after a failed load, or when the screen has nothing to favorite.
        val item = favoriteableItem ?: return
        if (favoriteItems.isEmpty()) return
        // The bar flips before the request completes. For example, when isFavorite is false,
        // favorite becomes true, the request sends favoriteItems as added with nothing removed,
        // and if it fails setFavorite(false) restores the old state.
        val favorite = !isFavorite
        setFavorite(favorite)
        disposables.add(
            detailScreenRepository.updateFavorites(
                added = if (favorite) favoriteItems else emptyList(),
                removed = if (favorite) emptyList() else favoriteItems
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The event fires only after the repository confirms the change, and once per
                    // successful toggle.
                    favoriteStateEvent.value = FavoriteStateModel(
                        isFavorite = favorite,
                        isFavoriteFromDeepLink = false,
                        favoriteableItem = item,
                        isPersonality = screenType is DetailScreenType.PersonalityScreen
                    )
                }, {
                    Timber.e(it, "Favorites update failed")
                    // Rolls back the change made in advance, so the flag matches what the
                    // repository still holds.
                    setFavorite(!favorite)
                })
        )
    }

    /** Turns the show's reminder on (when notifications may be posted) or off. */
    fun toggleReminderState() {
        // Without a show code, for example before loading, the tap is ignored.
        val showCode = showCode() ?: return
        val turnOn = !isReminderOn
        // Only turning a reminder on checks whether the app may post notifications; when it may
        // not, the event is raised and the state is left unchanged. Turning one off never checks.
        if (turnOn && !detailScreenRepository.canReceiveReminders()) {
            remindersNeedNotificationsEvent.value = true
            return
        }
        val change = if (turnOn) detailScreenRepository.addReminder(showCode) else detailScreenRepository.removeReminder(showCode)
        disposables.add(
            change.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The flag, the event and the bar change only after the repository succeeds;
                    // on failure the error is only logged and nothing changes.
                    isReminderOn = turnOn
                    reminderStateLiveData.value = ReminderEvent(turnOn, true)
                    updateActionItems()
                }, { Timber.w(it, "Reminder update failed") })
        )
    }

    /** The download overlay of the show's episodes is asked for. */
    fun onDownloadSelected() {
        downloadOverlayEvent.value = Unit
    }

    /**
     * The EMPTY video or a video with an empty id gives null, so download and playback paths
     * return early instead of using an id they cannot look up.
     */
    private fun showcaseVideo(): VideoItem? =
        showcaseModelLiveData.value?.showcaseVideoItem?.takeIf { it != VideoItem.EMPTY && it.id.isNotEmpty() }

    /**
     * Needs both a real showcase video and download availability; redrawScreen calls it again for
     * the case where availability arrives later.
     */
    private fun refreshShowcaseDownloadStatus() {
        val video = showcaseVideo() ?: return
        if (isOfflineDownloadsAvailableLiveData.value != true) return
        downloadStatusOfActionTrayLiveData.value = DownloadActionTrayDownloadStatus(
            video.id,
            DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(offlineVideoRepository.getByAssetId(video.id))
        )
    }

    /**
     * True only for a non-empty id, available downloads and a repository asset whose status is
     * DOWNLOAD_COMPLETE; an asset that is not found has no status, so the result is false.
     */
    private fun isDownloaded(videoId: String?): Boolean =
        !videoId.isNullOrEmpty() && isOfflineDownloadsAvailableLiveData.value == true &&
            offlineVideoRepository.getByAssetId(videoId)?.downloadStatus == AssetStatus.DOWNLOAD_COMPLETE

    /** Plays the showcase video from the device when it is downloaded; false when it is not. */
    fun willPlayDownloadedShowcaseVideo(): Boolean {
        // The personalized latest video comes first, then the showcase video; both must be a real
        // video with a non-empty id.
        val video = showcaseModelLiveData.value?.personalizedShowcaseVideoModel?.latestVideo?.takeIf { it != VideoItem.EMPTY && it.id.isNotEmpty() }
            ?: showcaseVideo()
        // Returns false without asking for playback, so nothing is played from the device.
        if (video == null || !isDownloaded(video.id)) return false
        videoSessionInteractor.requestPlayback(VideoSession.PlayOfflineVideo(video.id, PlaybackOptions()))
        return true
    }

    /** Plays the showcase's video: the one the viewer is in the middle of, or the next to watch. */
    fun playPersonalizedShowcaseVideo() {
        // Here the latest video only has to differ from EMPTY, and its id is not checked; play
        // still returns without a player screen url.
        val video = showcaseModelLiveData.value?.personalizedShowcaseVideoModel?.latestVideo?.takeIf { it != VideoItem.EMPTY }
            ?: showcaseVideo() ?: return
        play(video)
    }

    /** A video of the content pages was tapped: an upcoming one opens its details, any other plays. */
    fun onVideoItemClicked(videoItem: VideoItem) {
        // Only a video of an upcoming collection whose start is after the DateProvider's now opens
        // the overlay; once it has started, it plays like any other.
        if (detailScreenMetadata.isUpcomingCollection && videoItem.startDate.after(dateProvider.now)) {
            upcomingProgramDetailsItem.value = upcomingProgramDetailsOf(videoItem)
            return
        }
        // A completely downloaded video plays from the device by id; any other video streams
        // through play.
        if (isDownloaded(videoItem.id)) {
            videoSessionInteractor.requestPlayback(VideoSession.PlayOfflineVideo(videoItem.id, PlaybackOptions()))
        } else {
            play(videoItem)
        }
    }

    /**
     * What the upcoming programme overlay shows of [videoItem]: an episode shows its series (with
     * season and episode) as the title and its own name as the subtitle; the way to the show leads
     * to its series page, or to this page.
     */
    private fun upcomingProgramDetailsOf(videoItem: VideoItem): UpcomingProgramDetailsModel {
        // An empty formatted season and episode means the video is not treated as an episode, even
        // when it has a series name.
        val seasonAndEpisode = videoItem.getFormattedSeasonAndEpisode().toString()
        val isEpisode = !videoItem.seriesName.isNullOrEmpty() && seasonAndEpisode.isNotEmpty()
        val images = videoItem.getItemImages()
        // For example, with series name "Show" and season and episode "S1 E2", the title is "Show
        // S1 E2" and the subtitle is the video's own name. The key art falls back from video
        // detail to series detail, then still, then list image.
        return UpcomingProgramDetailsModel(
            title = if (isEpisode) videoItem.seriesName + SPACE_SEPARATOR + seasonAndEpisode else videoItem.name.orEmpty(),
            subtitle = if (isEpisode) videoItem.name.orEmpty() else EMPTY_STRING,
            time = SimpleDateFormat(UPCOMING_DATE_FORMAT, Locale.getDefault()).format(videoItem.startDate),
            metaData = listOf(videoItem.contentRating.orEmpty(), TimeFormatter.formatDuration(videoItem.durationInSeconds))
                .filter { it.isNotBlank() }
                .joinToString(METADATA_SEPARATOR),
            description = videoItem.description.orEmpty(),
            keyArtImageUrl = images.videoDetail ?: images.seriesDetail ?: images.still ?: images.videoList,
            networkLogoUrl = videoItem.networkLogo.orEmpty(),
            detailScreenUrl = videoItem.seriesScreenUrl ?: detailScreenMetadata.url,
            showCode = videoItem.showCode.orEmpty(),
            goToShowButtonLabel = stringProvider.getString("global_seriesDeepLinkButton", R.string.global_seriesDeepLinkButton),
            collectionTitle = detailScreenMetadata.collectionTitle,
            collectionType = detailScreenMetadata.collectionType,
            seriesType = detailScreenMetadata.seriesType
        )
    }

    /**
     * Without a player screen url the request is dropped and no metric is sent; otherwise the
     * metric is tracked before playback is requested.
     */
    private fun play(videoItem: VideoItem) {
        if (videoItem.playerScreenUrl.isNullOrEmpty()) return
        navigationMetricsFacade.trackPlaybackRequested(PlaybackRequestedMetricsData.Video(videoItem))
        videoSessionInteractor.requestPlayback(videoItem)
    }

    /** Reports the selection of a video of the page, in the collection [metadata] describes. */
    fun itemSelected(videoItem: VideoItem, metadata: CollectionItemMetadata, subtitle: String?) {
        // Missing positions and counts are reported as 0. The series name falls back to the
        // showcase title, the video name prefers the given subtitle, and the id prefers uID.
        navigationMetricsFacade.trackPlaylistItemSelected(
            PlaylistItemSelectedData(
                type = PageActionType.WATCH,
                collectionName = metadata.collectionTitle,
                seriesName = videoItem.seriesName ?: showcaseModelLiveData.value?.showcaseTitle,
                videoName = subtitle ?: videoItem.name,
                siteSection = PlaylistItemSelectedData.Location.DETAIL,
                collectionPosition = metadata.collectionPosition ?: 0,
                videoPosition = metadata.collectionItemPosition ?: 0,
                numberOfVideos = metadata.collectionSize ?: 0,
                numberOfCollections = metadata.totalNumberOfCollections ?: 0,
                collection_id = metadata.collectionId,
                video_id = videoItem.uID ?: videoItem.id
            )
        )
    }

    /** The panel of the loaded screen with [id] (as its id or reference id). */
    fun getPanelById(id: String?): DetailsScreenPanel? {
        // A null or empty id gives null. Otherwise the first panel whose id or refId equals the
        // given id is returned, or null before the content model is loaded.
        if (id.isNullOrEmpty()) return null
        return viewPagerModelLiveData.value?.panels?.members?.firstOrNull { it.id == id || it.refId == id }
    }

    /** The items with the bookmarks the device holds for their downloaded videos. */
    suspend fun getUpdatedOfflineBookmarkItems(items: Items): Items = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher and updates the given VideoItems in place; the same Items
        // instance is returned.
        items.members.filterIsInstance<VideoItem>()
            .filter { isDownloaded(it.id) }
            .forEach { video ->
                val bookmark = videoBookmarkManager.getBookmark(video.uID ?: video.id)
                // Only a positive device bookmark that differs is applied. For example, a device
                // bookmark of 120 seconds over 90 in the item becomes 120, while a device bookmark
                // of 0 leaves the item as it is.
                if (bookmark.timeInSecs > 0 && bookmark.timeInSecs != video.bookmarkSeconds) {
                    video.updateOfflineBookmark(bookmark.timeInSecs)
                }
            }
        items
    }

    /** Calls [onUpdate] on the main thread each time a video's bookmark changes. */
    fun observeVideoBookmarkUpdate(onUpdate: () -> Unit) {
        // Each call adds another subscription, and each stays active until onCleared.
        disposables.add(
            videoBookmarkManager.onVideoBookmarkUpdated()
                .observeOn(schedulerProvider.ui())
                .subscribe({ onUpdate() }, { Timber.e(it, "Bookmark updates failed") })
        )
    }

    fun refreshHeaderLogoOrText(selectedItem: AbstractItem?) {
        // Observers of this selection redraw the header; a null selection is published as well.
        selectedContentItemLiveData.value = selectedItem
    }

    fun getInteractiveMvpdLogoDestinationUrl(mvpdId: String?): String =
        interactiveMvpdLogoRepository.getDestinationUrl(mvpdId)

    /** The error the screen shows: no connection as a dialog, anything else as a notice. */
    fun findErrorMessage(isNetworkAvailable: Boolean) {
        // With a network, the generic error is shown as a notice; without one, the no-connection
        // error is shown as a dialog.
        errorMessageLiveData.value = if (isNetworkAvailable) {
            ErrorMessageData(
                title = stringProvider.getString(R.string.detail_error_title),
                msg = stringProvider.getString(R.string.detail_error_message),
                isDialog = false
            )
        } else {
            ErrorMessageData(
                title = stringProvider.getString(R.string.detail_error_no_connection_title),
                msg = stringProvider.getString(R.string.detail_error_no_connection_message),
                isDialog = true
            )
        }
    }

    /**
     * The line under the showcase title: expiry, release or airing time, ratings and duration,
     * as the showcase's type shows them.
     */
    fun getShowcaseMetadata(
        expiresIn: String,
        showcaseModel: ShowcaseModel,
        personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
        releasedLabel: String,
        airingLabel: String
    ): CharSequence {
        val video = showcaseModel.showcaseVideoItem
        // A movie builds one combined string. A special shows expiry, "released label + year" only
        // when there is a year, and its rating. An upcoming showcase shows the airing label
        // followed by the start time in the device's locale. A series shows expiry and the
        // personalized metadata only when the personalized showcase applies.
        val parts = when (val type = showcaseModel.showcaseType) {
            is ShowcaseType.MovieShowcase ->
                listOf(ShowcaseType.MovieShowcase.getShowcaseWithFormattedRatings(expiresIn, video))
            is ShowcaseType.SpecialShowcase -> listOf(
                expiresIn,
                video.releaseYear?.takeIf { it.isNotEmpty() }?.let { releasedLabel + SPACE_SEPARATOR + it } ?: EMPTY_STRING,
                type.rating
            )
            is ShowcaseType.UpcomingShowcase -> listOf(
                airingLabel + SPACE_SEPARATOR + SimpleDateFormat(UPCOMING_DATE_FORMAT, Locale.getDefault()).format(type.startTime)
            )
            is ShowcaseType.SeriesShowcase ->
                if (showcaseModel.shouldShowPersonalizedShowcase) {
                    listOf(expiresIn, personalizedShowcaseVideoModel.metadata?.toString() ?: EMPTY_STRING)
                } else listOf(showcaseModel.showcaseMetadata)
            else -> listOf(showcaseModel.showcaseMetadata)
        }
        // Blank parts are dropped before joining; for example, a special with no release year and
        // a blank expiry gives just its rating, with no separator.
        return parts.filter { it.isNotBlank() }.joinToString(METADATA_SEPARATOR)
    }

    /**
     * playListLength is the item count of the selected panel; when the selection is not a panel,
     * it is the number of panels on the page, and 0 before loading.
     */
    private fun sectionDataFor(selectedContentItem: AbstractItem?): DetailPageContentSectionMetricsData {
        val showcase = showcaseModelLiveData.value
        return DetailPageContentSectionMetricsData(
            detailPageType = screenType?.let { templateTypeOf(it) },
            detailPageTitle = showcase?.showcaseTitle,
            menuItemTitle = selectedContentItem?.let { titleOf(it) },
            collectionTitle = detailScreenMetadata.collectionTitle,
            collectionType = detailScreenMetadata.collectionType,
            categoryType = showcase?.categoryType,
            categoryTags = showcase?.categoryTags,
            playListLength = (selectedContentItem as? DetailsScreenPanel)?.items?.members?.size
                ?: viewPagerModelLiveData.value?.panels?.members?.size ?: 0
        )
    }

    /**
     * A panel uses its name, then its headline; a season uses the season title resource filled in
     * with its number; any other item has no title.
     */
    private fun titleOf(item: AbstractItem): String? = when (item) {
        is DetailsScreenPanel -> item.name ?: item.headline
        is VideoItem -> item.name
        is Season -> stringProvider.getString(R.string.detail_season_title, item.seasonNumber)
        else -> null
    }

    /** The page state reported once the showcase has loaded, with the first content option. */
    fun generateDefaultPageState(selectedContentItem: AbstractItem?): DetailPageContentSectionMetricsData =
        sectionDataFor(selectedContentItem)

    /** The section of the page the viewer switched to. */
    fun generateCurrentDetailScreenContentSectionData(selectedContentItem: AbstractItem?): DetailPageContentSectionMetricsData =
        sectionDataFor(selectedContentItem)

    /**
     * The branding item is sent only for generic screens; other screen types send null.
     */
    fun generateDetailPageViewEvent(): DetailPageViewedMetricsData =
        DetailPageViewedMetricsData((viewPagerModelLiveData.value as? GenericDetailsModel)?.brandingItem, null)

    fun generateSectionName(): String? = showcaseModelLiveData.value?.showcaseTitle

    /** Whether the page is a show's (series) page or lists seasons. */
    fun generateIsSeasonOrSeries(): Boolean {
        // False before loading, or after a failed load.
        val type = screenType ?: return false
        // A generic screen whose template type is "series", ignoring case, counts at once;
        // otherwise the page counts when any panel contains a Season item.
        if (type is DetailScreenType.GenericDetailScreen && type.model.getTemplateType().equals(SERIES_TEMPLATE, ignoreCase = true)) return true
        return viewPagerModelLiveData.value?.panels?.members?.any { panel -> panel.items?.members?.any { it is Season } == true } == true
    }

    /** The key the voting page checks the device with: the SHA-256 of the device id, in hex. */
    fun generateWebEncryptedKey(deviceId: String): String =
        MessageDigest.getInstance("SHA-256").digest(deviceId.toByteArray(Charsets.UTF_8))
            .joinToString(EMPTY_STRING) { "%02x".format(it) }

    override fun onCleared() {
        // Unregisters the download observer so the repository no longer calls into this ViewModel;
        // clearing the disposables ends every Rx subscription started here.
        offlineVideoRepository.removeObserver(showcaseDownloadObserver)
        disposables.clear()
        super.onCleared()
    }

    /**
     * create ignores modelClass and always builds a DetailScreenViewModel from the stored
     * dependencies, which also starts loading the screen.
     */
    class Factory(
        private val detailScreenRepository: DetailScreenApiRepository, private val offlineVideoRepository: OfflineVideoRepository,
        private val schedulerProvider: SchedulerProvider, private val stringProvider: StringProvider, private val dateProvider: DateProvider,
        private val detailScreenMetadata: DetailScreenMetadata, private val configurationRepository: DetailScreenDcgConfigurationRepository,
        private val actionBarAdapter: DetailsActionBarAdapter, private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
        private val navigationMetricsFacade: NavigationMetricsFacade, private val featureFlagReader: FeatureFlagReader,
        private val videoBookmarkManager: VideoBookmarkManager, private val authManager: AuthManager,
        private val videoSessionInteractor: VideoSessionInteractor, private val playabilityStateSelector: PlayabilityStateSelector
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DetailScreenViewModel(
            detailScreenRepository, offlineVideoRepository, schedulerProvider, stringProvider, dateProvider,
            detailScreenMetadata, configurationRepository, actionBarAdapter, interactiveMvpdLogoRepository,
            navigationMetricsFacade, featureFlagReader, videoBookmarkManager, authManager, videoSessionInteractor,
            playabilityStateSelector
        ) as T
    }

    private companion object {
        const val SERIES_TEMPLATE = "series"
        /**
         * Formatted with the default locale, both in the upcoming overlay and in the upcoming
         * showcase line.
         */
        const val UPCOMING_DATE_FORMAT = "EEE, MMM d h:mm a"
    }

    /** Plays the show's trailer, from the url its showcase gives; the header's trailer item asks for it. */
    fun playTrailer() {
        // A null or blank trailer url does nothing; otherwise playback is requested by the url
        // itself.
        val trailerUrl = showcaseModelLiveData.value?.trailerUrl?.takeIf { it.isNotBlank() } ?: return
        videoSessionInteractor.requestPlayback(trailerUrl)
    }
}
