/*
 * Shows the downloaded episodes behind a comma-separated list of asset IDs passed in the
 * arguments, and keeps each row's download status current. Nothing is built until the offline
 * repository reports it is available; then the activity-scoped DownloadVideoViewModel and a
 * fragment-scoped episodes view model are set up. The episodes view model loads the list, which is
 * merged with the engine status and handed to the adapter. While the fragment is resumed,
 * repository notifications either update a single row's status or trigger a full reload. Error
 * alerts and the expired-download alert run as a separate activity; their chosen action comes back
 * through onActivityResult and causes a retry or delete.
 */
package com.privoza.delta.downloads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentDlEpisodesBinding
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepo
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadEpisodeItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadSeasonItemViewHolder
import com.privoza.delta.downloads.viewmodel.OfflineDownloadEpisodesViewModel
import com.privoza.delta.downloads.viewmodel.OfflineDownloadEpisodesViewModelFactory
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData
import com.privoza.delta.network.model.shared.CategoryType
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlert
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertAction
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertFactory
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import com.privoza.delta.profile.inject.getProfileComponent
import com.privoza.delta.videoplayer.inject.getVideoPlayerComponent
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.offline.AssetNotFoundException
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * This Fragment represents a screen with a list of Downloaded items belonging to the same show.
 * The concept of "show" is very fluid in this context. The backed data are the assetId's, therefore
 * it could be a complete series of items or an arbitrary selection.
 */
class DownloadEpisodesFragment : RxFragment(),
        DownloadItemClickListener,
        DownloadItemDownloadViewClickListener, OnDownloadItemClickListener {

    /**
     * Assigned in onCreateView and read by init and initRecyclerView, so those must run only after
     * the view exists.
     */
    private lateinit var bindings: FragmentDlEpisodesBinding
    /**
     * Created in onCreate, before any view callback, so it already exists when initRecyclerView
     * attaches it and when notifications arrive.
     */
    private lateinit var rvAdapter: DownloadsEpisodesRecyclerViewAdapter
    /**
     * Stays null until the repository first reports it is available; every use is null-safe, so
     * earlier calls do nothing.
     */
    private var downloadVideoViewModel: DownloadVideoViewModel? = null
    /**
     * Created once in init; while it is null, refreshItems and the delete and add paths do
     * nothing.
     */
    private var downloadEpisodesViewModel: OfflineDownloadEpisodesViewModel? = null

    private var clickListener: DownloadItemClickListener? = null

    private val offlineVideoRepo = OfflineVideoRepository.get()
    private lateinit var bookmarkManager: VideoBookmarkManager
    private lateinit var videoSessionInteractor: VideoSessionInteractor
    private var downloadMenuHelper: DownloadMenuHelper? = null

    /**
     * Taken from the first asset's metadata in init; handleDownloadUpdates uses it to decide
     * whether a notified asset belongs to this list.
     */
    private var showCode: String? = null

    companion object {
        private const val NAV_ARG_ASSET_IDS = "NAV_ARG_ASSET_IDS"
        const val TAG = "DownloadEpisodesFragment"

        /**
         * Puts a single asset ID in the arguments; onViewCreated splits the value on commas, so
         * one ID gives a one-item list.
         */
        fun newInstance(assetId: String) =
                DownloadEpisodesFragment().apply {
                    arguments = bundleOf(NAV_ARG_ASSET_IDS to assetId)
                }

        /**
         * Joins the IDs with commas, for example ["a1", "a2"] becomes "a1,a2", which onViewCreated
         * splits back into the same two IDs.
         */
        fun getArgsBundle(downloadShowItem: DownloadShowItem) = bundleOf(NAV_ARG_ASSET_IDS to
                TextUtils.join(",", downloadShowItem.assetIds))
    }

    /**
     * Notifications may arrive off the main thread, so they are posted to the UI thread; when the
     * fragment has no activity, the update is dropped.
     */
    private val downloadObserver = DownloadObserver { assetId, notificationType, _ ->
        activity?.runOnUiThread {
            handleDownloadUpdates(assetId, notificationType)
        }
    }

    /**
     * Callbacks from the popup menu: a retry shows the row as Queued straight away, a delete
     * removes the asset from the episodes view model, and pause or resume change nothing here.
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

    /**
     * Sets up the adapter and the profile and video-player dependencies from the activity; if no
     * activity is attached, these lateinit fields stay unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            application.let {
                rvAdapter = createAdapter(it)
            }
            bookmarkManager = getProfileComponent().videoBookmarkManager
            videoSessionInteractor = getVideoPlayerComponent().videoSessionInteractor
        }

        getAppComponent(requireContext()).getTelemetryProvider().recordScreen(FoxKitVerbosity.VERBOSE, "Offline Downloads", emptyMap())
    }

    /**
     * the updates coming from the offline video notifications are used to update only the status of the items
     * that belong to this episode fragment.
     */
    private fun handleDownloadUpdates(assetId: String, notificationType: NotificationType) {
        // A paused or complete notification can change every row, so the engine status is re-read
        // and the whole list is reloaded.
        if (NotificationType.NOTIFICATION_DOWNLOADS_PAUSED == notificationType ||
                NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE == notificationType) {

            //these involve all the items, so a full refresh is done
            downloadVideoViewModel?.refreshEngineStatus()
            refreshItems()

        } else {
            // An asset whose showCode matches this list's non-empty showCode is added to the
            // episodes view model, so downloads of this show started elsewhere join the list.
            var isNewAsset = false
            offlineVideoRepo.getByAssetId(assetId)?.let {
                it.metaData.playerScreenVideoItem?.let {
                    if (!showCode.isNullOrEmpty() && showCode == it.showCode) {
                        isNewAsset = true
                    }
                }
            }
            if (isNewAsset) {
                downloadEpisodesViewModel?.addAsset(assetId)
            }

            // Gets a status for this one row; for example, a notification that maps to a status
            // updates only that row, while a START notification with no mapped status reloads
            // everything.
            val newDownloadStatus = downloadVideoViewModel?.getDownloadStatusFromNotification(assetId, notificationType)

            //without a new status, only NOTIFICATION_DOWNLOAD_START triggers a full refresh
            if (newDownloadStatus != null) {
                rvAdapter.updateDownloadStatusOf(assetId, newDownloadStatus)

            } else if (NotificationType.NOTIFICATION_DOWNLOAD_START == notificationType) {
                downloadVideoViewModel?.refreshEngineStatus()
                refreshItems()
            }
        }
    }

    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that asks for it.
     */
    private fun initViewModels() {
        requireActivity().let {
            downloadVideoViewModel = ViewModelProvider(it).get(DownloadVideoViewModel::class.java)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return FragmentDlEpisodesBinding.inflate(inflater, container, false).also {
            bindings = it
        }.root
    }

    /**
     * Requires a DownloadItemClickListener from the parent chain and fails at attach time when
     * FragmentUtils finds none.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        clickListener = FragmentUtils.getParent(this, DownloadItemClickListener::class.java)
                ?: throw IllegalArgumentException("$context must implement DownloadItemClickListener")
    }

    /**
     * Downloads may change while the fragment is paused, so the list is reloaded before listening
     * again; the observer is registered only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        downloadVideoViewModel?.refreshEngineStatus()
        refreshItems()
        offlineVideoRepo.addObserver(downloadObserver)
    }

    override fun onPause() {
        super.onPause()
        offlineVideoRepo.removeObserver(downloadObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request 3001, the code used when the expired alert is
        // started, is handled here.
        if (requestCode != 3001 ||
                resultCode != Activity.RESULT_OK) {
            return
        }

        // Needs a non-empty asset ID; the action int defaults to the ordinal of UNKNOWN, which,
        // like CANCEL, falls into the empty else branch.
        data?.let { args ->
            args.getStringExtra("ARG_ASSET_ID")?.takeIf { it.isNotEmpty() }?.let { assetId ->
                DownloadAlertAction.valueOf(args.getIntExtra("ARG_CTA_ACTION", DownloadAlertAction.UNKNOWN.ordinal)).let {
                    when (it) {
                        DownloadAlertAction.RETRY -> {
                            //retry download
                            downloadVideoViewModel?.retryDownload(assetId)
                            onUpdateRetryDownload(assetId)
                        }
                        DownloadAlertAction.DELETE -> {
                            downloadVideoViewModel?.deleteDownload(assetId)
                            onUpdateDeletedDownload(assetId)
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Can emit more than once. A true value re-runs the setup, which init keeps from adding
        // duplicate observers or a second view model. A false value only detaches the error
        // observer, and a null value is ignored.
        offlineVideoRepo.isAvailable().observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    initViewModels()
                    downloadVideoViewModel?.apply {

                        downloadMenuHelper = DownloadMenuHelper(this, CommonStringsProvider)

                    }

                    // An absent argument leaves the list empty and shows the error toast; a
                    // present string always yields at least one element from split.
                    val params = mutableListOf<String>()
                    arguments?.getString(NAV_ARG_ASSET_IDS)?.apply {
                        params.addAll(split(","))
                    }

                    if (params.isNotEmpty()) {
                        init(params)
                    } else {
                        Timber.e("no IDs for videos provided")
                        Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_LONG).show()
                    }

                    // LiveData ignores a repeat observe of the same observer with the same owner,
                    // so repeated availability emissions do not stack error dialogs.
                    subscribeToDownloadVideoViewModel()

                } else {
                    unsubscribeToDownloadVideoViewModel()
                }
            }
        })

        //Setup toolbar stuff
        val toolbarBack = view.findViewById<ImageView>(R.id.toolbar_ic_back)
        toolbarBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // Half of the touch target size is added on each side. For example, a value of 48px gives
        // a margin of 24, so a 24x24 icon accepts touches over 72x72.
        val margin = resources.getDimensionPixelSize(R.dimen.touch_target_size) / 2
        // Posted so that the hit rect is read after layout, when the icon has real bounds.
        toolbarBack.post {
            val bounds = Rect()
            toolbarBack.getHitRect(bounds)
            bounds.inset(-margin, -margin)
            (toolbarBack.parent as? View)?.touchDelegate = TouchDelegate(bounds, toolbarBack)
        }

        //Setup list view
        initRecyclerView()
    }

    /**
     * Error events open the alert dialog for as long as the view lifecycle is active.
     */
    private fun subscribeToDownloadVideoViewModel() {
        downloadVideoViewModel?.downloadErrorLiveEvent?.observe(viewLifecycleOwner, downloadExceptionObserver)
    }

    private fun unsubscribeToDownloadVideoViewModel() {
        downloadVideoViewModel?.downloadErrorLiveEvent?.removeObserver(downloadExceptionObserver)
    }

    private val downloadExceptionObserver = Observer<DownloadException?> {
        showDownloadErrorDialog(it)
    }

    /**
     * Always opens the alert when a context exists and then brings the list up to date. A missing
     * asset with a non-blank ID is deleted and removed. Another cause with a non-blank ID re-reads
     * that row's status. A blank ID, a null exception or a null ID reloads the whole list.
     */
    private fun showDownloadErrorDialog(downloadException: DownloadException?) {
        var processed = false
        context?.let {
            val intent = DownloadAlertActivity.getIntent(
                    it,
                    DownloadAlertFactory().create(CommonStringsProvider, downloadException),
                    "Offline Downloads")
            startActivity(intent)
        }
        downloadException?.run {
            // Inside this block, this@run refers to the failed video ID, not the exception,
            // because it names the innermost run.
            failedVideoId?.run {
                if (isNotBlank()) {
                    if (cause is AssetNotFoundException) {
                        downloadVideoViewModel?.deleteDownload(this)
                        onUpdateDeletedDownload(this)
                        return
                    } else {
                        downloadVideoViewModel?.apply {
                            currentEngineStatus
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribe({ engineStatus ->
                                        val newDownloadStatus = getDownloadStatusOf(this@run, engineStatus)
                                        rvAdapter.updateDownloadStatusOf(this@run, newDownloadStatus)
                                    }, { error ->
                                        Timber.e(error)
                                        rvAdapter.updateDownloadStatusOf(this@run, VideoItemDownloadStatus.Error())
                                    })
                            // Stays false when the video view model is null, so the final check
                            // falls back to a full reload.
                            processed = true
                        }
                    }
                } else {
                    // a blank failed video id leads to a refresh of the items
                    refreshItems()
                    processed = true
                }
            }
        }

        if (!processed) {
            refreshItems()
        }
    }

    /**
     * Thumbnail width comes from the dimension resource, with a fallback drawable; the fragment
     * acts as both click listeners of the adapter.
     */
    private fun createAdapter(context: Context): DownloadsEpisodesRecyclerViewAdapter =
            context.resources
                    .getDimensionPixelSize(R.dimen.dl_thumbnail_width)
                    .let { thumbWidth ->
                        DownloadItemConfig(
                                R.drawable.collection_item_thumbnail_fallback, thumbWidth, CommonStringsProvider)
                    }.run {
                        DownloadsEpisodesRecyclerViewAdapter(this, this@DownloadEpisodesFragment, this@DownloadEpisodesFragment)
                    }

    private fun initRecyclerView() {
        context?.let {

            bindings.downloadsRv.adapter = rvAdapter

            val margin = it.resources
                    .getDimensionPixelSize(R.dimen.dl_rv_item_tb_margin2)

            // The arguments are ordered bottom, inner, outer, top, so margin is applied above and
            // below each item, with nothing inner or outer.
            bindings.downloadsRv.addItemDecoration(CustomPaddingDecoration(margin, 0, 0, margin))

            // Only tablets draw dividers between rows.
            if (it.resources.isTablet()) {
                bindings.downloadsRv.addItemDecoration(
                        CustomDividerDecoration(it, R.dimen.dl_horizontal_margin))
            }
        }
    }

    /**
     * Title, series URL, season flag and showCode come from the first asset only. If that asset is
     * missing, isSeason stays false, the URL stays null and showCode keeps its earlier value.
     */
    private fun init(assetIds: List<String>) {
        var isSeason = false
        var seriesScreenUrl: String? = null

        //get assetId for a video item, unpack the PlayerScreenVideoItem info
        assetIds.firstOrNull()?.let {
            offlineVideoRepo.getByAssetId(it)?.metaData?.playerScreenVideoItem?.let {
                bindings.toolbarTitle.text = it.seriesName
                seriesScreenUrl = it.seriesScreenUrl
                isSeason = it.showSeasonEpisodeMetaData
                showCode = it.showCode
            }
        }

        // Uses the episodes CTA string, falling back to the generic "more episodes" text when it
        // is empty.
        val moreEpisodesText = CommonStringsProvider
                .getString(R.string.downloadScreen_episodesCTA)
                .run {
                    if (isNotEmpty()) this else CommonStringsProvider.getString(R.string.cta_more_episodes)
                }

        val moreEpisodes = DownloadMoreItem(moreEpisodesText, CategoryType.UNKNOWN.name,
                "collection type", "collection title", seriesScreenUrl)

        //initialize the view model once and the source of data will be the Repository
        if (downloadEpisodesViewModel == null) {
            // ViewModelProvider returns the existing instance after a configuration change, so
            // these factory arguments matter only the first time it is created.
            downloadEpisodesViewModel = ViewModelProvider(this,
                    OfflineDownloadEpisodesViewModelFactory(assetIds.toMutableList(),
                            OfflineDownloadItemsRepo(offlineVideoRepo, CommonStringsProvider, bookmarkManager),
                            NetworkStateLiveData,
                            moreEpisodes,
                            isSeason, OfflineVideoRepository.get(),
                            bookmarkManager, AppSchedulerProvider)).get(OfflineDownloadEpisodesViewModel::class.java)

        }
        // Earlier observers are removed before observing again, so repeated calls to init leave
        // one observer, and each list is handled once.
        downloadEpisodesViewModel?.offlineEpisodes?.removeObservers(viewLifecycleOwner)
        downloadEpisodesViewModel?.offlineEpisodes?.observe(viewLifecycleOwner, Observer {
            it?.run {
                refreshItemsDownloadStatus(this)
            }
        })
        // Starts the load; results reach the adapter through offlineEpisodes and
        // refreshItemsDownloadStatus, not through a return value.
        refreshItems()
    }

    private fun refreshItems() {
        downloadEpisodesViewModel?.loadOfflineEpisodeList()
    }

    /**
     * Each engine status emission recomputes every item's status before the adapter is replaced.
     * On error, the items are still shown, with whatever status they already carry. The
     * subscription ends at DESTROY.
     */
    private fun refreshItemsDownloadStatus(items: List<DownloadItem>) {
        downloadVideoViewModel?.apply {

            currentEngineStatus
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe({
                        this.refreshDownloadItemsStatus(items, it)
                        //now update list
                        rvAdapter.updateItems(items)
                        rvAdapter.notifyDataSetChanged()
                    }, { error ->
                        Timber.e(error)
                        rvAdapter.updateItems(items)
                        rvAdapter.notifyDataSetChanged()
                    })
        }
    }

    override fun onBrowseButtonClick() {}

    /**
     * Only episode rows react to a tap. An expired episode opens the alert and waits for
     * onActivityResult; others request playback. A null session does nothing, and an
     * IllegalArgumentException shows a generic error toast.
     */
    override fun onDownloadItemClick(item: DownloadItem) {
        if (item is DownloadEpisodeItem) {
            if (item.status is VideoItemDownloadStatus.Expired) {
                context?.let { ctx ->
                    val intent = DownloadAlertActivity.getIntent(
                            ctx,
                            createExpiredDownloadAlert(CommonStringsProvider, item.id),
                            "Offline Downloads")
                    startActivityForResult(intent, 3001)
                }
                return
            }

            try {
                val videoSession = downloadEpisodesViewModel?.getVideoSession(item.id)
                videoSession?.let {
                    offlineVideoRepo.onStartPlay(item.id)
                    videoSessionInteractor.requestPlayback(it)
                }
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
                Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Retry maps to RETRY, delete to DELETE and cancel to CANCEL, which line up with the branches
     * handled in onActivityResult.
     */
    private fun createExpiredDownloadAlert(stringProvider: StringProvider, assetId: String): DownloadAlert {
        val title = stringProvider.getString(R.string.download_alert_expiredHeadline)
        val subTitle = stringProvider.getString(R.string.download_alert_expiredBody)
        val primaryCta = stringProvider.getString(R.string.download_alert_expiredCTA_retry)
        val secondaryCta = stringProvider.getString(R.string.download_alert_expiredCTA_delete)
        val dismissCta = stringProvider.getString(R.string.download_alert_expiredCTA_cancel)
        return DownloadAlert(assetId, title, subTitle, primaryCta, secondaryCta, dismissCta,
                DownloadAlertAction.RETRY, DownloadAlertAction.DELETE, DownloadAlertAction.CANCEL)

    }

    override fun onMoreEpisodesClick(bundle: Bundle) {
        findNavController().navigate(R.id.action_downloadFragment_to_detailScreenFragment, bundle)
    }

    /**
     * Shows the popup menu for the row's current engine status, except when that status is
     * NotDownloaded. A null result from safeLet is treated as a missing asset: the error path then
     * deletes the asset and drops it from the list.
     */
    override fun onDownloadClick(view: View, item: DownloadItem) {
        if (item is DownloadEpisodeItem) {
            val result = safeLet(offlineVideoRepo.getByAssetId(item.id), downloadVideoViewModel) { asset, vm ->
                vm.apply {
                    currentEngineStatus
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe({ engineStatus ->
                                val newDownloadStatus = getDownloadStatusOf(asset.assetId, engineStatus)
                                if (newDownloadStatus is VideoItemDownloadStatus.NotDownloaded)
                                    return@subscribe
                                downloadMenuHelper?.showPopMenu(
                                        view, asset.assetId, newDownloadStatus,
                                        menuCallbacks, PageSource.DOWNLOAD_SECTION, asset.metaData.title)
                            }, { error ->
                                Timber.e(error)
                            })
                }
            }
            if (result == null) {
                Timber.e("asset missing for $item")
                showDownloadErrorDialog(DownloadException(AssetNotFoundException(), item.id, R.string.download_error_generic))
            }

        }
    }

    /**
     * Only the episodes view model's list is changed here; the actual download is removed by
     * deleteDownload in the callers that need it.
     */
    private fun onUpdateDeletedDownload(assetId: String) {
        //Updates the UI and model of downloaded list
        downloadEpisodesViewModel?.run {
            deleteAsset(assetId)
        }
    }

    /**
     * Marks the row as Queued at once, without waiting for a notification from the engine.
     */
    private fun onUpdateRetryDownload(assetId: String) {
        //Updates the UI and model of downloaded list
        rvAdapter.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.Queued())
    }

    /**
     * Used to avoid padding around season items.
     */
    class CustomPaddingDecoration(padBottom: Int, padInner: Int, padOuter: Int, padTop: Int) :
            PaddingItemDecoration(padBottom, padInner, padOuter, padTop) {
        /**
         * Season rows keep the offsets passed in, with no padding added; every other row gets the
         * padding of the parent decoration.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildViewHolder(view) is DownloadSeasonItemViewHolder)
                return

            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    class CustomDividerDecoration(context: Context?, @DimenRes insetRes: Int) :
            DownloadFragment.InsetDividerItemDecoration(context, insetRes) {

        /**
         * Positions are indexes among attached children. For example, with children [season,
         * episode, episode, button], dividers are drawn after index 1 and index 2, but not after
         * index 0 or after the last child.
         */
        override fun shouldDrawDivider(position: Int, view: View, parent: RecyclerView): Boolean {

            if (position < parent.childCount - 1) {
                val nextChild = parent.getChildAt(position + 1)

                val currentViewHolder = parent.getChildViewHolder(view)
                val nextViewHolder = parent.getChildViewHolder(nextChild)

                return (currentViewHolder is DownloadEpisodeItemViewHolder) &&
                        (nextViewHolder is DownloadEpisodeItemViewHolder || nextViewHolder is DownloadButtonItemViewHolder)
            }
            return false
        }
    }
}
