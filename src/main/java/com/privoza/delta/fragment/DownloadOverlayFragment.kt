/*
 * Shows the downloadable videos for the current detail screen as a list under a header with device
 * space used, and lets the user start a download or open a status menu per video. The detail
 * screen model comes from the nav-graph-scoped DetailScreenViewModel and is handed once to
 * DownloadOverlayViewModel, whose item LiveData fills the adapter, after which row statuses are
 * refreshed from the download engine. DownloadVideoViewModel and the menu helper are created only
 * once the offline repository reports it is available, so download clicks and per-item
 * notification updates do nothing until then. Engine notifications are observed only between
 * onResume and onPause and are marshalled onto the main thread.
 */
package com.privoza.delta.fragment

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.downloads.DownloadMenuHelper
import com.privoza.delta.downloads.DownloadOverlayItemDownloadViewClickListener
import com.privoza.delta.downloads.DownloadOverlayListener
import com.privoza.delta.downloads.DownloadOverlayRecyclerViewAdapter
import com.privoza.delta.downloads.viewholder.DownloadOverlaySeasonItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadOverlayViewModel
import com.privoza.delta.eventhandler.DownloadOverlayScreenEventHandler
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.NavBarVisibilityCallback
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class DownloadOverlayFragment : RxFragment(), DownloadOverlayListener, DownloadOverlayItemDownloadViewClickListener {

    /**
     * Filled by the inject call in onCreate, so none of these may be read before onCreate has run.
     */
    @Inject lateinit var playerRepository: PlayerRepository
    @Inject lateinit var previewPassFacade: PreviewPassFacade
    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    /**
     * Kept as an unresolved Single and passed as is to the DownloadVideoViewModel factory.
     */
    @Inject lateinit var profileManager: Single<ProfileManager>
    @Inject lateinit var videoBookmarkManager: VideoBookmarkManager
    @Inject lateinit var ccpaRepository: CcpaRepository

    /**
     * Shared repository that the download observer is added to in onResume and removed from in
     * onPause.
     */
    private val offlineRepo = OfflineVideoRepository.get()
    private val downloadOverlayEventHandler = DownloadOverlayScreenEventHandler()

    /**
     * Built once in onCreate and re-attached to each new RecyclerView, so it outlives view
     * recreation.
     */
    private lateinit var rvAdapter: DownloadOverlayRecyclerViewAdapter
    /**
     * Resolved in onAttach and used in onStart and onStop to hide and restore the navigation bar.
     */
    private lateinit var navBarListener: NavBarVisibilityCallback

    /**
     * Recreated in every onViewCreated; stays null if the activity or the detail screen view model
     * is missing, and every call on it is then skipped through safe calls.
     */
    private var overlayViewModel: DownloadOverlayViewModel? = null
    /**
     * Null until the offline repository becomes available; the null check in subscribeToViewModels
     * also stops a second initialisation.
     */
    private var downloadVideoViewModel: DownloadVideoViewModel? = null
    private var downloadMenuHelper: DownloadMenuHelper? = null

    // Views
    private var toolbar: Toolbar? = null
    private var downloadsRv: RecyclerView? = null
    private var infoView: ConstraintLayout? = null
    private var infoTextView: TextView? = null
    private var spaceUsedBar: ProgressBar? = null
    private var loadingView: LoaderImageView? = null

    /**
     * Scoped to the detailscreen navigation graph, so it is the same instance the detail screen
     * uses and already holds its page model.
     */
    private val detailScreenViewModel: DetailScreenViewModel? by navGraphViewModels(R.id.detailscreen)

    /**
     * Callbacks can arrive off the main thread, so the work is posted to the UI thread; with no
     * activity attached the update is dropped.
     */
    private val downloadObserver = DownloadObserver { assetId, type, _ ->
        activity?.runOnUiThread {
            handleDownloadUpdates(assetId, type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede the adapter and everything after it that reads the injected
        // fields.
        getAppComponent(requireContext()).inject(this)
        activity?.let {
            rvAdapter = createAdapter(it.application)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download_overlay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loading_spinner)
        toolbar = view.findViewById<Toolbar?>(R.id.toolbar)?.apply {
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        downloadsRv = view.findViewById(R.id.downloads_rv)
        infoView = view.findViewById(R.id.info_view)
        infoTextView = view.findViewById(R.id.download_info)
        spaceUsedBar = view.findViewById(R.id.space_progress_bar)
        // Order matters: the adapter is attached first, the view models exist before subscribing,
        // and updateInfo reads the overlay view model last.
        initRecyclerView()
        initViewModels()
        subscribeToViewModels()
        updateInfo()
    }

    private fun updateInfo() {
        infoTextView?.text = overlayViewModel?.getInfoHeaderText()
        // Progress uses a 0..1000 scale, so a returned value of 250 fills a quarter of the bar; a
        // missing view model shows 0.
        spaceUsedBar?.max = 1000
        spaceUsedBar?.progress = overlayViewModel?.getDeviceSpaceUsedProgress() ?: 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireNotNull throws IllegalArgumentException with this message when no parent
        // implementing the callback is found.
        navBarListener = requireNotNull(FragmentUtils.getParent(this, NavBarVisibilityCallback::class.java)) {
            "$context must implement NavBarVisibilityCallback"
        }
    }

    override fun onStart() {
        super.onStart()
        navBarListener.updateNavBarVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        navBarListener.updateNavBarVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume because notifications are not observed while paused and may have
        // been missed.
        refreshItems()
        offlineRepo.addObserver(downloadObserver)
    }

    override fun onPause() {
        super.onPause()
        offlineRepo.removeObserver(downloadObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let { ctx ->
            val startEndMargin = ctx.resources.getDimensionPixelSize(R.dimen.dl_overlay_start_end_margin)
            (infoView?.layoutParams as? MarginLayoutParams)?.run {
                marginStart = startEndMargin
                marginEnd = startEndMargin
                // Reassigning the layout params makes the view take the new margins on its next
                // layout.
                infoView?.layoutParams = this
            }
        }
        // The decoration holds pixel values and a tablet check taken when it was built, so it is
        // replaced; if index 0 has no decoration the exception is caught and the new one is not
        // added.
        try {
            downloadsRv?.removeItemDecorationAt(0)
            initRecyclerView()
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Thumbnail width is in pixels from application resources, so it does not depend on the
     * fragment's context.
     */
    private fun createAdapter(application: Application): DownloadOverlayRecyclerViewAdapter {
        val thumbWidth = application.resources.getDimensionPixelSize(R.dimen.dl_overlay_thumbnail_width)
        val itemConfig = DownloadItemConfig(
            R.drawable.collection_item_thumbnail_fallback,
            thumbWidth,
            CommonStringsProvider
        )
        // The fragment is passed twice, once as paging listener and once as download click
        // listener.
        return DownloadOverlayRecyclerViewAdapter(itemConfig, this, this)
    }

    /**
     * Each call adds another decoration, so callers other than onViewCreated must remove the
     * existing one first.
     */
    private fun initRecyclerView() {
        this.context?.let { ctx ->
            downloadsRv?.adapter = rvAdapter
            val commonItemPadding = ctx.resources.getDimensionPixelSize(R.dimen.dl_overlay_rv_item_tb_margin2)
            val extraHeaderPadding = when {
                // Null means season rows get no top offset beyond the normal item padding.
                ctx.resources.isTablet() -> null        // no extra header padding on tablets
                else -> ctx.resources.getDimensionPixelSize(R.dimen.dl_overlay_rv_item_extra_margin)
            }
            downloadsRv?.addItemDecoration(CustomPaddingDecoration(commonItemPadding, extraHeaderPadding))
        }
    }

    /**
     * Adds vertical spacing between rows plus an optional extra gap above season rows.
     * RecyclerView resets outRect before asking each decoration, and super is not called, so with
     * itemPadding 8 and header extra 16 the first row gets top 0, bottom 8, a normal later row top
     * 8, bottom 8, and a season row top 24, bottom 8.
     */
    class CustomPaddingDecoration(private val itemPadding: Int, private val headerExtraPadding: Int?) :
        PaddingItemDecoration(itemPadding, 0, 0, itemPadding) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom += itemPadding

            // getChildViewHolder throws for a view that is not a direct child; the error is logged
            // and only the bottom offset applies.
            val vh: RecyclerView.ViewHolder? = try {
                parent.getChildViewHolder(view)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "ViewHolder not found for $view")
                null
            }

            vh?.run {
                // Position 0 and NO_POSITION (-1, during pending adapter changes) both get no top
                // padding.
                if (vh.adapterPosition > 0) {
                    outRect.top += itemPadding
                    if (vh is DownloadOverlaySeasonItemViewHolder) {
                        val top: Int = outRect.top
                        headerExtraPadding?.let { outRect.top = top + it }
                    }
                }
            }
        }
    }

    private fun initViewModels() {
        // The block runs only when both the activity and the detail screen view model are
        // non-null.
        safeLet(activity, detailScreenViewModel) { act: FragmentActivity, detailScreenVM ->
            overlayViewModel = DownloadOverlayViewModel(
                act.application,
                OfflineVideoRepository.get(),
                detailScreenVM.detailScreenRepository,
                AppSchedulerProvider,
                CommonStringsProvider,
                videoBookmarkManager
            )
        }
    }

    private fun subscribeToViewModels() {
        // The page observer detaches itself after the first non-null model, so initial data loads
        // once per view.
        detailScreenViewModel?.viewPagerModelLiveData?.observe(viewLifecycleOwner, pageDataObserver)
        overlayViewModel?.getCurrentItems()?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Status.Loading -> {
                    loadingView?.visibility = View.VISIBLE
                }
                is Status.Success -> {
                    // hideSpinner is only called while the spinner is showing, so repeated results
                    // do not hide it again.
                    if (loadingView?.visibility == View.VISIBLE) {
                        loadingView?.hideSpinner()
                    }
                    val list = it.model as List<DownloadItem>
                    // Status refresh is asynchronous: the adapter gets the list now and is
                    // notified again once the engine status arrives.
                    refreshItemsDownloadStatus(list)
                    rvAdapter.updateItems(list)
                }
                is Status.Error -> {
                    if (loadingView?.visibility == View.VISIBLE) {
                        loadingView?.hideSpinner()
                    }
                    onError()
                }
            }
        })

        offlineRepo.isAvailable().observe(viewLifecycleOwner) { isAvailable ->
            isAvailable?.let {
                // The value may be null before the repository reports anything; nothing is created
                // then.
                if (isAvailable && downloadVideoViewModel == null) {
                    initDownloadDependencies()
                }
            }
        }
    }

    private fun initDownloadDependencies() {
        activity?.let { ctx ->
            val application = ctx.application
            val configRepository = DownloadSettingsRepository(dcgConfigRepository.getConfig().toObservable())
            val isSmallScreen = CommonUtils.isSmallScreen(resources)
            val thumbRepo = DefaultScrubberThumbnailRepository(ctx)
            val viewModelFactory = DownloadVideoViewModel.Factory(
                dcgConfigRepository,
                profileManager,
                previewPassFacade,
                playerRepository,
                application,
                offlineRepo,
                configRepository,
                isSmallScreen,
                thumbRepo,
                ccpaRepository
            )
            // The provider is bound to the activity's ViewModelStore, so a DownloadVideoViewModel
            // already stored there is returned and the factory is not used.
            val viewModelProvider = ViewModelProvider(ctx, viewModelFactory)
            downloadVideoViewModel = viewModelProvider.get(DownloadVideoViewModel::class.java)
            downloadVideoViewModel?.run {
                downloadMenuHelper = DownloadMenuHelper(this, CommonStringsProvider)
            }
        }
    }

    /**
     * Completion and pause notifications reload the whole list; others are mapped to a row status,
     * and a start notification with no mapped status also triggers a reload.
     */
    private fun handleDownloadUpdates(assetId: String, type: NotificationType) {
        when (type) {
            NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE,
            NotificationType.NOTIFICATION_DOWNLOADS_PAUSED -> {
                refreshItems()
            }
            else -> {
                downloadVideoViewModel?.getDownloadStatusFromNotification(assetId, type)?.let {
                    rvAdapter.updateDownloadStatusOf(assetId, it)
                } ?: run {
                    if (type == NotificationType.NOTIFICATION_DOWNLOAD_START) {
                        refreshItems()
                    }
                }
            }
        }
    }

    private fun refreshItems() {
        // Both calls are no-ops while their view model is still null.
        downloadVideoViewModel?.refreshEngineStatus()
        overlayViewModel?.refreshItems()
    }

    private val pageDataObserver = object : Observer<DetailScreenModel?> {
        override fun onChanged(detailScreen: DetailScreenModel?) {
            if (detailScreen != null) {
                loadData(detailScreen)
                detailScreenViewModel?.viewPagerModelLiveData?.removeObserver(this)
            }
        }
    }

    private fun loadData(detailScreen: DetailScreenModel) {
        // Only a GenericDetailsModel supplies a branding name; any other model clears the
        // subtitle.
        val item = (detailScreen as? GenericDetailsModel)?.brandingItem
        // Posted so the subtitle is set through the toolbar's message queue rather than
        // immediately.
        toolbar?.post {
            toolbar?.subtitle = item?.name
        }
        overlayViewModel?.getInitialData(detailScreen)
    }

    /**
     * The download view model is missing until the offline repository is available, so clicks
     * before then are ignored.
     */
    override fun onDownloadClick(view: View, item: VideoItem) {
        safeLet(item, downloadVideoViewModel) { videoToDownload, downloadVideoViewModel ->
            downloadVideoViewModel.handleDownloadClicked(videoToDownload)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                    { requestData ->
                        val id = videoToDownload.id
                        val initialEngineStatus = requestData.engineStatus
                        val queueLimit = requestData.downloadsSettings.queueLimit
                        // Status is derived from the engine status snapshot carried in the request
                        // data, not a fresh read.
                        when (val downloadStatus = downloadVideoViewModel.getDownloadStatusOf(id, initialEngineStatus)) {
                            is VideoItemDownloadStatus.NotDownloaded -> {
                                // Only a not-downloaded video starts a download; every other
                                // status opens the popup menu instead.
                                downloadOverlayEventHandler.onOverlayDownloadVideoClicked(videoToDownload.name)
                                downloadVideoViewModel.startDownload(videoToDownload, queueLimit)
                                // download status has changed after video is queued for download
                                val updatedDownloadStatus = downloadVideoViewModel.getDownloadStatusOf(id, initialEngineStatus)
                                rvAdapter.updateDownloadStatusOf(id, updatedDownloadStatus)
                            }
                            else -> {
                                // otherwise show the popup menu for the current download status
                                downloadMenuHelper?.showPopMenu(
                                    view,
                                    id,
                                    downloadStatus,
                                    menuCallbacks,
                                    PageSource.DOWNLOAD_OVERLAY,
                                    item.name
                                )
                            }
                        }
                    },
                    { e ->
                        Timber.e(e)
                    }
                )
        }
    }

    /**
     * Retry and delete update the row immediately to Queued or NotDownloaded; pause and resume
     * change nothing here.
     */
    private val menuCallbacks = object : DownloadPopupMenuCallbacks {
        override fun onRetryDownload(assetId: String) {
            rvAdapter.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.Queued())
        }

        override fun onDeleteDownload(assetId: String) {
            onUpdateDeletedDownload(assetId)
        }

        override fun onPauseDownload() {}

        override fun onResumeDownload() {}
    }

    private fun onUpdateDeletedDownload(assetId: String) {
        rvAdapter.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.NotDownloaded())
    }

    /**
     * Each Success result adds a subscription that lives until the fragment is destroyed rather
     * than until its view is.
     */
    private fun refreshItemsDownloadStatus(items: List<DownloadItem>) {
        downloadVideoViewModel?.let { vm ->
            vm.currentEngineStatus
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                    { engineStatus ->
                        vm.refreshDownloadItemsStatus(items, engineStatus)
                        // Every row is redrawn because statuses were refreshed on the list already
                        // handed to the adapter.
                        rvAdapter.notifyDataSetChanged()
                    },
                    { e ->
                        Timber.e(e)
                    }
                )
        }
    }

    private fun onError() {
        // Skips the toast once the fragment is detached and has no context.
        if (isAdded) {
            Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests the page at the given url for the id the overlay view model already holds.
     */
    override fun loadNextPage(url: String) {
        overlayViewModel?.loadVideos(overlayViewModel?.id, url)
    }

    companion object {
        /**
         * Tags identifying this fragment and its back stack entry for callers that add or pop it.
         */
        const val TAG = "DownloadOverlay_TAG"
        const val BACK_STACK_STATE_TAG = "DownloadOverlay_BACK_STACK_TAG"
    }
}
