/*
 * Abstract base fragment for content detail screens. It builds a shared detail view model, keeps
 * the DetailAdapter's bookmarks and per-item download states current, and routes item and download
 * clicks to the view models. onCreate pulls every service from the app component, and the lazily
 * built view-model factory reads them later. Once the view exists, offline availability is
 * observed: when it is true, the activity-scoped DownloadVideoViewModel and DownloadMenuHelper are
 * created and the error and action-tray LiveData are subscribed. While the fragment is resumed, a
 * repository DownloadObserver moves each notification to the UI thread and turns it into a
 * single-row update or a full status refresh.
 */
package com.privoza.delta.detailscreenredesign.content

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionBarAdapter
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenDcgConfigurationRepository
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.downloads.DownloadMenuHelper
import com.privoza.delta.downloads.DownloadViewClickListener
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DownloadActionTrayDownloadStatus
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertFactory
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.profile.inject.getProfileComponent
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.offline.AssetNotFoundException
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses supply detailAdapter; every adapter, bookmark and download update below is a no-op
 * while it is null.
 */
abstract class ContentDetailFragment : RxFragment(),
    DetailAdapter.VideoItemClickListener,
    DownloadViewClickListener {

    /**
     * All lateinit services are assigned in onCreate, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var detailScreenEventHandler: DetailScreenEventHandler
    private lateinit var dataManager: DataManager
    private lateinit var authManager: AuthManager
    private lateinit var contentService: ContentService
    private lateinit var playerRepository: PlayerRepository
    protected lateinit var ccpaRepository: CcpaRepository
    private lateinit var streamMediaAdapter: StreamMediaAdapter
    private lateinit var accessTokenInteractor: AccessTokenInteractor
    private lateinit var navigationMetricsFacade: NavigationMetricsFacade

    /**
     * Scoped to the R.id.detailscreen navigation graph, so fragments in that graph share one
     * instance. The factory runs on first access and reads arguments and the services set in
     * onCreate, so the first access must come after onCreate.
     */
    protected val detailScreenViewModel: DetailScreenViewModel? by navGraphViewModels<DetailScreenViewModel>(
        R.id.detailscreen
    ) { getDetailsScreenViewModelFactory() }

    private lateinit var featureFlagReader: FeatureFlagReader

    private lateinit var dcgConfigRepository: DcgConfigRepository

    protected var detailItemRefId: String? = null

    // Re-observes bookmarks whenever a new adapter is set
    open var detailAdapter: DetailAdapter? = null
        set(value) {
            field = value
            // observeBookmarks reads viewLifecycleOwner, which throws while the fragment has no
            // view, so the adapter may only be assigned while a view exists. Each assignment adds
            // another observer that stays until the view is destroyed.
            observeBookmarks()
        }

    @JvmField
    protected var downloadVideoViewModel: DownloadVideoViewModel? = null
    /**
     * Obtained when the fragment is constructed, so it can be used before onCreate and in the
     * download observer's register and unregister calls.
     */
    @JvmField
    protected val offlineVideoRepository: OfflineVideoRepository = OfflineVideoRepository.get()

    /**
     * Passed unresolved as Single values into the repositories and view-model factories built
     * below.
     */
    private lateinit var profileManager: Single<ProfileManager>
    private lateinit var networkManager: Single<NetworkManager>
    private lateinit var previewPassFacade: PreviewPassFacade
    private lateinit var videoSessionInteractor: VideoSessionInteractor
    private lateinit var playabilityStateSelector: PlayabilityStateSelector

    /**
     * This method is called to update the items in the adapter, applying offline bookmarks to the
     * [com.privoza.delta.network.model.shared.item.AbstractItem] objects when available.
     */
    fun updateAdapterItems(items: Items) {
        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. If the view
        // model is absent or returns null, the unmodified items are set.
        lifecycleScope.launch {
            val updatedItems = detailScreenViewModel?.getUpdatedOfflineBookmarkItems(items)
                ?: items
            detailAdapter?.setItems(updatedItems)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = requireContext().getAppComponent()
        detailScreenEventHandler = injector.detailScreenEventHandler
        featureFlagReader = injector.featureFlagReader
        dcgConfigRepository = injector.dcgConfigRepository
        profileManager = injector.profileManager
        networkManager = injector.networkManager
        dataManager = injector.dataManager
        authManager = injector.authManager
        playerRepository = injector.playerRepository
        ccpaRepository = injector.ccpaRepository
        accessTokenInteractor = injector.accessTokenInteractor
        previewPassFacade = injector.previewPassFacade
        contentService = injector.contentService
        streamMediaAdapter = injector.streamMediaAdapter
        navigationMetricsFacade = injector.navigationMetricsFacade
        videoSessionInteractor = injector.videoSessionInteractor
        playabilityStateSelector = injector.playabilityStateSelector
    }

    private fun registerDownloadListener() {
        offlineVideoRepository.addObserver(downloadObserver)
    }

    private fun unregisterDownloadListener() {
        offlineVideoRepository.removeObserver(downloadObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeLiveData binds to viewLifecycleOwner, so it has to run after the view exists, as
        // it does here.
        observeLiveData()
    }

    private fun observeLiveData() {
        // A true value creates the download view model and subscribes. False or null unsubscribes.
        // Because the observers are fields, repeated true values with the same owner do not add
        // duplicates.
        offlineVideoRepository.isAvailable().observe(viewLifecycleOwner, {
            if (it == true) {
                initDownloadVideoViewModel()
                subscribeToDownloadsLiveData()
            } else {
                unsubscribeToDownloadsLiveData()
            }
        })
    }

    private fun observeBookmarks() {
        // Both the view model and an adapter are required; otherwise nothing is observed until the
        // next adapter assignment.
        val viewModel = detailScreenViewModel ?: return
        val localDetailAdapter = detailAdapter ?: return
        // The adapter is captured locally, so this observer keeps updating that instance even
        // after detailAdapter is replaced.
        viewModel.bookmarkLiveData.observe(viewLifecycleOwner) { localDetailAdapter.updateBookmarks(it) }
    }

    override fun onResume() {
        super.onResume()
        // The download view model only exists after offline availability was reported true, so the
        // refresh is skipped otherwise.
        if (offlineVideoRepository.isAvailable().booleanValue()) {
            downloadVideoViewModel?.refreshEngineStatus()
            refreshItemsDownloadStatus()
        }
        // Paired with onPause, so download notifications reach this fragment only while it is
        // resumed.
        registerDownloadListener()
    }

    override fun onPause() {
        super.onPause()
        unregisterDownloadListener()
    }

    private fun getDetailsScreenViewModelFactory(): DetailScreenViewModel.Factory {
        // Missing arguments fall back to empty strings and false. Two keys are string resources
        // looked up with getString, while the others are literals.
        val collectionId = arguments?.getString(getString(R.string.ARG_DATA)).orEmpty()
        val isUpcomingCollection = arguments?.getBoolean("is_upcoming_collection") ?: false
        val collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)).orEmpty()
        val collectionTitle =
            arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)).orEmpty()
        val seriesTitle = arguments?.getString("series type").orEmpty()

        val detailScreenMetaData = DetailScreenMetadata(
            collectionTitle,
            collectionType,
            seriesTitle,
            collectionId,
            isUpcomingCollection
        )
        // Null if the fragment is not attached to an activity; it is passed through as is.
        val context = activity?.applicationContext
        val categoryDetailGateway = CategoryDetailsGateway(networkManager)
        val detailsRepository = DetailScreenApiRepository(
            context,
            dcgConfigRepository,
            profileManager,
            networkManager,
            collectionId,
            categoryDetailGateway,
            accessTokenInteractor,
            contentService
        )
        // requireContext throws if the fragment is detached when the factory first runs.
        val application = requireContext().applicationContext as Application
        val downloadsRepository = OfflineVideoRepository.get()
        val configurationRepository =
            DetailScreenDcgConfigurationRepository.Factory().create(dcgConfigRepository)
        val actionBarAdapter = DetailsActionBarAdapter.Factory().create()

        return DetailScreenViewModel.Factory(
            detailsRepository,
            downloadsRepository,
            AppSchedulerProvider,
            CommonStringsProvider,
            DateProvider.SYSTEM,
            detailScreenMetaData,
            configurationRepository,
            actionBarAdapter,
            InteractiveMvpdLogoRepositoryImpl.factory(
                idFlag = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
                destinationFlag = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
            ),
            navigationMetricsFacade,
            featureFlagReader,
            application.getProfileComponent().videoBookmarkManager,
            authManager,
            videoSessionInteractor,
            playabilityStateSelector
        )
    }

    private fun initDownloadVideoViewModel() {
        // Created once per fragment. ViewModelProvider is keyed on the activity, so other
        // fragments of that activity get the same instance. Nothing happens if there is no
        // activity, which leaves downloadMenuHelper null.
        if (downloadVideoViewModel == null) {
            activity?.apply {
                downloadVideoViewModel = ViewModelProvider(
                    this,
                    DownloadVideoViewModel.Factory(
                        dcgConfigRepository, profileManager, previewPassFacade,
                        playerRepository, this.application, offlineVideoRepository, DownloadSettingsRepository(dcgConfigRepository.getConfig().toObservable()),
                        CommonUtils.isSmallScreen(resources), DefaultScrubberThumbnailRepository(this), ccpaRepository
                    )
                )
                    .get(DownloadVideoViewModel::class.java)
                // downloadMenuHelper stays null until offline availability first reports true.
                downloadMenuHelper = DownloadMenuHelper(downloadVideoViewModel!!, CommonStringsProvider)
            }
        }
    }

    private fun subscribeToDownloadsLiveData() {
        // The same field instances are passed to removeObserver in unsubscribeToDownloadsLiveData,
        // which is why they are vals rather than lambdas.
        downloadVideoViewModel?.downloadErrorLiveEvent?.observe(viewLifecycleOwner, downloadExceptionObserver)
        detailScreenViewModel?.downloadStatusOfActionTrayLiveData?.observe(viewLifecycleOwner, downloadActionTrayUiObserver)
    }

    private fun unsubscribeToDownloadsLiveData() {
        downloadVideoViewModel?.downloadErrorLiveEvent?.removeObserver(downloadExceptionObserver)
        detailScreenViewModel?.downloadStatusOfActionTrayLiveData?.removeObserver(downloadActionTrayUiObserver)
    }

    /**
     * Updates run on the UI thread because the handler touches the adapter. A notification that
     * arrives while there is no activity is dropped.
     */
    private val downloadObserver = DownloadObserver { assetId, type, _ ->
        activity?.runOnUiThread { handleDownloadUpdates(assetId, type) }
    }

    /**
     * The failed row is marked Error at once, and the dialog path below may then replace that
     * status.
     */
    private val downloadExceptionObserver = Observer<DownloadException> { exception ->
        detailAdapter?.updateDownloadStatusOf(exception?.failedVideoId, VideoItemDownloadStatus.Error())
        showDownloadErrorDialog(exception)
    }

    /**
     * Null states are ignored.
     */
    private val downloadActionTrayUiObserver = Observer<DownloadActionTrayDownloadStatus> { uiState ->
        uiState?.let { detailAdapter?.updateDownloadStatusOf(it.assetId, it.downloadStatus) }
    }

    private fun showDownloadErrorDialog(downloadException: DownloadException?) {
        // The alert activity is started only while attached. The status handling below runs either
        // way.
        context?.let {
            downloadException?.failedVideoId?.let { downloadVideoViewModel?.onDownloadError(it) }
            val offlineErrorDialog =
                DownloadAlertFactory().create(CommonStringsProvider, downloadException)

            val intent = DownloadAlertActivity.getIntent(
                it,
                offlineErrorDialog,
                "Offline Downloads"
            )
            startActivity(intent)
        }
        // A missing or blank id falls through the elvis to a full refresh. That refresh also runs
        // when downloadVideoViewModel is null, because apply then yields null.
        downloadException?.failedVideoId?.takeIf { it.isNotBlank() }?.let { failedVideoId ->
            if (downloadException.cause is AssetNotFoundException) {
                detailAdapter?.updateDownloadStatusOf(failedVideoId, VideoItemDownloadStatus.NotDownloaded())
                return
            } else {
                downloadVideoViewModel?.apply {
                    // Re-derives the failed item's status from the engine status. The subscription
                    // lasts until DESTROY, and any error marks the row Error. Each failure adds
                    // one more subscription.
                    currentEngineStatus.observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe({ engineStatus ->
                            val videoItemDownloadStatus =
                                getDownloadStatusOf(
                                    failedVideoId,
                                    engineStatus
                                )
                            detailAdapter?.updateDownloadStatusOf(failedVideoId, videoItemDownloadStatus)
                        }, { e ->
                            Timber.e(e)
                            detailAdapter?.updateDownloadStatusOf(failedVideoId, VideoItemDownloadStatus.Error())
                        })
                }
            }
        } ?: refreshItemsDownloadStatus()
    }

    /**
     * Both view-model calls receive the same item, in this order: the click first, then the
     * selection with the metadata and the item name.
     */
    override fun onVideoItemClicked(videoItem: VideoItem, contentMetadata: CollectionItemMetadata) {
        detailScreenViewModel?.onVideoItemClicked(videoItem)
        detailScreenViewModel?.itemSelected(videoItem, contentMetadata, videoItem.name)
    }

    /**
     * Assigning value requires the main thread for LiveData, so callers must be on it.
     */
    fun onContentLoaded() {
        detailScreenViewModel?.showLoading?.value = false
        detailScreenViewModel?.contentSectionLoadedEvent?.value = true
    }

    private fun refreshItemsDownloadStatus() {
        // Runs only when the adapter has items and the download view model exists. Each emission
        // recomputes the statuses of all items, then redraws the whole list. Every call adds a new
        // subscription that lasts until DESTROY.
        safeLet(detailAdapter?.items, downloadVideoViewModel) { items, viewModel ->
            val engineStatusObservable = viewModel.newEngineStatus
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))

            engineStatusObservable.subscribe({ engineStatus ->
                viewModel.refreshDownloadStatusOf(
                    items,
                    engineStatus
                )
                detailAdapter?.notifyDataSetChanged()
            }, { e ->
                Timber.e(e)
            })
        }
    }

    override fun onDownloadClick(view: View, video: VideoItem) {
        // Clicks are forwarded through safeLet with the video id, the download view model and a
        // DownloadClickHandler built for this video, fragment and view.
        safeLet(video.id, downloadVideoViewModel, DownloadClickHandler(video, this, view))
    }

    private fun handleDownloadUpdates(assetId: String, type: NotificationType) {
        // A Paused status triggers a full refresh, and any other status updates just that row.
        // With no status, only NOTIFICATION_DOWNLOAD_START refreshes, and every other type is
        // ignored.
        downloadVideoViewModel?.getDownloadStatusFromNotification(assetId, type)?.let {
            if (it is VideoItemDownloadStatus.Paused) {
                refreshItemsDownloadStatus()
            } else {
                detailAdapter?.updateDownloadStatusOf(assetId, it)
            }
        } ?: if (NotificationType.NOTIFICATION_DOWNLOAD_START == type) refreshItemsDownloadStatus() else Unit
    }

    /**
     * Assigned in initDownloadVideoViewModel together with the download view model.
     */
    var downloadMenuHelper: DownloadMenuHelper? = null
    /**
     * Built at construction with this fragment, before any lifecycle callback has run.
     */
    internal val menuCallbacks = MenuCallbacks(this)
}
