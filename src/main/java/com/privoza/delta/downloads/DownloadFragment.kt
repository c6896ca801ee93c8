/*
 * Shows the user's downloaded shows, switches between the list and an empty state, and opens a
 * show's episode list when a download deep link resolves. Once the offline repository reports it
 * is available, onViewCreated builds the view model, subscribes to network state and the show
 * list, and loads the list. The show list observer fills the adapter, updates the header text and
 * space bar in a coroutine, then retries any pending deep link. While the fragment is resumed,
 * download notifications trigger reloads on the UI thread.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentDownloadBinding
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepo
import com.privoza.delta.downloads.viewmodel.OfflineDownloadShowsViewModel
import com.privoza.delta.downloads.viewmodel.OfflineDownloadShowsViewModelFactory
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.profile.inject.getProfileComponent
import com.privoza.delta.utilities.deeplink.DownloadDeepLink
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.trello.rxlifecycle3.components.support.RxFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

class DownloadFragment : RxFragment() {

    /**
     * Null until the repository reports availability, and every use goes through a safe call, so
     * earlier loads and subscriptions do nothing.
     */
    internal var offlineDownloadShowsViewModel: OfflineDownloadShowsViewModel? = null
    /**
     * Scoped to the activity and created on the first applyPendingDeepLink call.
     */
    private var downloadVideoViewModel: DownloadVideoViewModel? = null
    internal lateinit var bindings: FragmentDownloadBinding
    /**
     * Created once in onCreate and shared by the recycler view setup, the show list observer and
     * the deep link lookup.
     */
    private lateinit var downloadsRvAdapter: DownloadsRvAdapter
    /**
     * Set in onAttach from a parent, then passed to the adapter and wired to the browse button.
     */
    private var clickListener: DownloadItemClickListener? = null
    private lateinit var videoBookmarkManager: VideoBookmarkManager
    private val offlineVideoRepo = OfflineVideoRepository.get()
    /**
     * Resolved on first access, which is createAdapter during onCreate.
     */
    private val navController: NavController by lazy { findNavController() }
    /**
     * Video item from a deep link that waits until its show appears in the adapter; it also
     * filters which progress updates cause a reload.
     */
    private var pendingDeepLinkVideoItem: VideoItem? = null

    /**
     * The third callback argument is ignored, and the update is posted to the UI thread. When the
     * fragment has no activity, the update is dropped.
     */
    private val downloadObserver = DownloadObserver { assetId, type, _ ->
        activity?.runOnUiThread {
            handleDownloadUpdates(assetId, type)
        }
    }

    companion object {
        @JvmStatic
        fun getArgs(liveDeepLink: DownloadDeepLink?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("KEY_DEEPLINK_CONFIG", liveDeepLink)
            return bundle
        }
    }

    /**
     * Online, it shows the online text and a visible browse button that forwards to the parent
     * listener. Offline, it shows the offline text and hides the button. The value comes from
     * networkStateObserver.
     */
    private fun updateEmptyDownloadsUi(isOnline: Boolean) {
        if (isOnline) {
            bindings.emptyDownloadText.text =
                CommonStringsProvider.getString(R.string.downloadScreen_empty_onlineBody)
            bindings.btnBrowse.text =
                CommonStringsProvider.getString(R.string.downloadScreen_empty_onlineCTA)
            bindings.btnBrowse.visibility = View.VISIBLE
            bindings.btnBrowse.setOnClickListener {
                clickListener?.onBrowseButtonClick()
            }
        } else {
            bindings.emptyDownloadText.text =
                CommonStringsProvider.getString(R.string.downloadScreen_empty_offlineBody)
            bindings.btnBrowse.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attach fails with an exception when no parent provides the listener, so
        // clickListener is non-null after a successful attach.
        clickListener = FragmentUtils.getParent(this, DownloadItemClickListener::class.java)
            ?: throw IllegalArgumentException("$context must implement DownloadItemClickListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { context ->
            downloadsRvAdapter = createAdapter(context)
            videoBookmarkManager = context.getProfileComponent().getVideoBookmarkManager()
        }
        // Records one screen view each time the fragment is created.
        requireContext().getAnalyticsComponent().getTelemetryProvider().recordScreen(
            FoxKitVerbosity.VERBOSE, "Download Screen", emptyMap()
        )
    }

    /**
     * Start, pause, stop and complete events reload the whole list. Progress updates reload only
     * for the asset of the pending deep link item. For example, an update for asset "a" reloads
     * while the pending item's id is "a", but does nothing when no deep link is pending.
     */
    private fun handleDownloadUpdates(assetId: String, type: NotificationType) {
        when (type) {
            NotificationType.NOTIFICATION_DOWNLOAD_START,
            NotificationType.NOTIFICATION_DOWNLOADS_PAUSED,
            NotificationType.NOTIFICATION_DOWNLOAD_STOPPED,
            NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE -> {
                // isVisible is false while the fragment is hidden, and onHiddenChanged reloads
                // when it is shown again.
                if (isVisible) {
                    loadDownloadList()
                }
            }

            NotificationType.NOTIFICATION_DOWNLOAD_UPDATE -> {
                if (isVisible) {
                    pendingDeepLinkVideoItem?.let { videoItem ->
                        if (assetId == videoItem.id) {
                            loadDownloadList()
                        }
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindings = FragmentDownloadBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Availability is observed with the view lifecycle, and null values are ignored.
        // ViewModelProvider returns the existing instance for this fragment, so repeated true
        // values reuse one view model. The same observer objects are subscribed again.
        offlineVideoRepo.isAvailable().observe(viewLifecycleOwner, { isAvailable ->
            isAvailable?.let {
                if (it) {
                    initViewModel()
                    subscribeToShowsViewModelLiveData()
                    loadDownloadList()
                } else {
                    // The toast appears only while visible, but the observers are always removed.
                    if (isVisible) {
                        Toast.makeText(
                            context, CommonStringsProvider.getString(R.string.msg_error_generic),
                            Toast.LENGTH_LONG
                        ).show()
                        Timber.e("error penthera not available")
                    }
                    unSubscribeToShowsViewModelLiveData()
                }
            }
        })

        // The deep link is removed from the arguments after it is applied, so a later view
        // recreation does not start it again.
        initRecyclerView()
        arguments?.getParcelable<DownloadDeepLink?>("KEY_DEEPLINK_CONFIG")?.let {
            applyPendingDeepLink(it)
            arguments?.remove("KEY_DEEPLINK_CONFIG")
        }
    }

    /**
     * Does nothing until initViewModel has run.
     */
    private fun loadDownloadList() {
        offlineDownloadShowsViewModel?.loadOfflineShowsList()
    }

    override fun onResume() {
        super.onResume()
        // The observer is registered only between onResume and onPause.
        offlineVideoRepo.addObserver(downloadObserver)
    }

    override fun onPause() {
        super.onPause()
        offlineVideoRepo.removeObserver(downloadObserver)
    }

    /**
     * Both observers are fields, so the same instances can be passed to removeObserver later.
     */
    private fun subscribeToShowsViewModelLiveData() {
        offlineDownloadShowsViewModel?.getNetworkState()
            ?.observe(viewLifecycleOwner, networkStateObserver)
        offlineDownloadShowsViewModel?.getOfflineShowsList()
            ?.observe(viewLifecycleOwner, showListObserver)
    }

    private fun unSubscribeToShowsViewModelLiveData() {
        offlineDownloadShowsViewModel?.getNetworkState()?.removeObserver(networkStateObserver)
        offlineDownloadShowsViewModel?.getOfflineShowsList()?.removeObserver(showListObserver)
    }

    private fun initViewModel() {
        val offlineDownloadItemsRepo =
            OfflineDownloadItemsRepo(offlineVideoRepo, CommonStringsProvider, videoBookmarkManager)
        val offlineDownloadShowsViewModelFactory = OfflineDownloadShowsViewModelFactory(
            offlineDownloadItemsRepo, NetworkStateLiveData, CommonStringsProvider,
            OfflineVideoRepository.get()
        )
        // The provider is scoped to this fragment, so the view model survives view recreation.
        offlineDownloadShowsViewModel = ViewModelProvider(
            this, offlineDownloadShowsViewModelFactory
        )[OfflineDownloadShowsViewModel::class.java]
    }

    /**
     * A null showCode is looked up as an empty string. When the adapter does not have the show
     * yet, the item stays pending and the next list emission retries. On a match, the item is
     * cleared before navigating, so navigation happens only once.
     */
    private fun openShowForDeepLink() {
        pendingDeepLinkVideoItem?.let {
            downloadsRvAdapter.getItemForShow(it.showCode ?: "")
                ?.let { downloadItem ->
                    pendingDeepLinkVideoItem = null
                    navController.navigate(
                        R.id.action_downloadFragment_to_downloadEpisodeFragment,
                        DownloadEpisodesFragment.getArgsBundle(downloadItem)
                    )
                }
        }
    }

    /**
     * Reloads when the fragment is shown again. The result arrives through showListObserver.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadDownloadList()
        }
    }

    /**
     * Draws the theme's listDivider under each visible child except the last, inset on both sides
     * by the given dimension. A null context leaves no divider and a zero inset.
     */
    open class InsetDividerItemDecoration(val context: Context?, @DimenRes dimenRes: Int) :
        RecyclerView.ItemDecoration() {
        companion object {
            private const val BOUNDS_LEFT_DEFAULT = 0
            private const val FALLBACK_DIVIDER_HEIGHT = 0
            private const val DEFAULT_INSET = 0
        }

        private val mBounds = Rect()
        private val attrs = intArrayOf(android.R.attr.listDivider)
        private var divider: Drawable? = null
        private var insetInPx = 0

        init {
            context?.let {
                // A single attribute is requested, so index 0 is listDivider. The TypedArray must
                // be recycled after reading.
                val a = it.obtainStyledAttributes(attrs)
                divider = a.getDrawable(0)
                a.recycle()
                insetInPx = it.resources.getDimensionPixelSize(dimenRes)
            }
        }

        /**
         * Position is the index among the attached children, not the adapter position. With 5
         * children, positions 0 to 3 get a divider and the last laid-out child does not.
         */
        open fun shouldDrawDivider(position: Int, view: View, parent: RecyclerView) =
            position < parent.childCount - 1

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.layoutManager == null) {
                return
            }
            // No divider provided, nothing to draw
            if (divider == null) {
                return
            }
            // Saving and restoring keeps the padding clip from affecting other drawing on the
            // canvas.
            c.save()
            var left: Int
            val right: Int
            // Respect the parent's padding when it clips to it
            if (parent.clipToPadding) {
                left = BOUNDS_LEFT_DEFAULT + parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = BOUNDS_LEFT_DEFAULT
                right = parent.width
            }
            // Decorations loop in the loaded items
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (shouldDrawDivider(i, child, parent)) {
                    val horizontalInset = insetInPx
                    // The decorated bounds include the offset from getItemOffsets, so the divider
                    // is drawn in that reserved space. Example: bounds bottom 300 and translationY
                    // 4.6 give bottom 305. With an intrinsic height of 2, the divider spans 303 to
                    // 305, inset from left and right.
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // Bottom coordinate, following the child's translation during animations
                    val bottom = mBounds.bottom + child.translationY.roundToInt()
                    // Inset the divider horizontally by the inset in px
                    divider!!.setBounds(
                        left + horizontalInset,
                        bottom - divider!!.intrinsicHeight,
                        right - horizontalInset,
                        bottom
                    )
                    divider!!.draw(c)
                }
            }
            c.restore()
        }

        /**
         * Reserves the divider height below every item, including the last one, which onDraw
         * skips. The height is 0 when there is no divider.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without a divider the fallback height is used
            val dividerHeight: Int = divider?.intrinsicHeight
                ?: FALLBACK_DIVIDER_HEIGHT
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    /**
     * Null values are ignored.
     */
    private val networkStateObserver = Observer<Boolean> {
        it?.let {
            updateEmptyDownloadsUi(it)
        }
    }

    /**
     * Null entries are filtered before the adapter update, but the empty state is decided on the
     * unfiltered list.
     */
    private val showListObserver = Observer<List<DownloadItem?>?> {
        it?.let {
            downloadsRvAdapter.updateItems(it.filterNotNull())

            if (it.isEmpty()) {
                bindings.emptyView.visibility = View.VISIBLE
                bindings.downloadsRv.visibility = View.GONE
            } else {
                bindings.emptyView.visibility = View.GONE
                bindings.downloadsRv.visibility = View.VISIBLE
            }

            // The maximum is set before the coroutine assigns progress.
            bindings.spaceProgressBar.max = OfflineDownloadShowsViewModel.SPACE_PROGRESS_MAX
            // Runs in the fragment's lifecycleScope. A CancellationException is rethrown so
            // cancellation propagates. Other exceptions are logged and reported with the
            // visibility and binding state.
            lifecycleScope.launch {
                try {
                    bindings.downloadInfo.text = offlineDownloadShowsViewModel?.getInfoHeaderText()
                    bindings.spaceProgressBar.progress =
                        offlineDownloadShowsViewModel?.getDeviceSpaceUsedProgress() ?: 0
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "${this@DownloadFragment.javaClass.simpleName} -> showListObserver -> Crash")
                    context?.getAnalyticsComponent()
                        ?.getTelemetryProvider()
                        ?.recordHandledException(
                            exception = e,
                            message = "Download Screen Crash",
                            customInfo = mapOf(
                                "fragmentVisible" to isVisible,
                                "bindingsInitialized" to ::bindings.isInitialized
                            )
                        )
                }
            }

            // Each list emission retries the pending deep link against the updated adapter.
            openShowForDeepLink()
        }
    }

    /**
     * Building the adapter reads navController, which resolves its lazy value. The listener is the
     * one set in onAttach.
     */
    private fun createAdapter(context: Context) = DownloadsRvAdapter(
        DownloadItemConfig(
            fallbackImage = R.drawable.collection_item_thumbnail_fallback,
            imageWidthInPx = context.resources
                .getDimensionPixelSize(R.dimen.dl_thumbnail_width),
            stringProvider = CommonStringsProvider
        ), clickListener, navController
    )

    /**
     * The same margin is passed as the first and last arguments of the padding decoration. Only
     * tablets also get inset dividers.
     */
    private fun initRecyclerView() {
        context?.let { ctx ->
            bindings.downloadsRv.adapter = downloadsRvAdapter
            val margin =
                ctx.resources.getDimensionPixelSize(R.dimen.dl_rv_item_tb_margin2)
            bindings.downloadsRv.addItemDecoration(
                PaddingItemDecoration(
                    margin,
                    0,
                    0,
                    margin
                )
            )
            if (ctx.resources.isTablet()) {
                bindings.downloadsRv.addItemDecoration(
                    InsetDividerItemDecoration(
                        ctx,
                        R.dimen.dl_horizontal_margin
                    )
                )
            }
        }
    }

    /**
     * Handles deeplink.
     * The deeplink video is kept pending until the download shows are loaded.
     */
    fun applyPendingDeepLink(deeplink: DownloadDeepLink) {
        // Scoped to the activity, so the instance is shared through the activity's view model
        // store.
        if(downloadVideoViewModel == null) {
            downloadVideoViewModel =
                ViewModelProvider(requireActivity())[DownloadVideoViewModel::class.java]
        }
        // Only the "EpisodeList" landing with a non-empty video URL starts a download. Other deep
        // links are ignored.
        if (deeplink.landing == "EpisodeList") {
            val videoUrl = deeplink.videoUrl
            if (videoUrl.isNotEmpty()) {
                downloadVideoViewModel?.let {
                    it.startPsuDownload(
                        videoUrl
                    )
                    addPsuDataObserver()
                }
            }
        }
    }

    /**
     * Remove observer once download update for deeplink video is received
     */
    private fun removePsuDataObserver(observer: Observer<Status<PlayerScreenVideoItem>>) {
        // Removing the observer stops further updates after the first terminal status.
        downloadVideoViewModel?.psuData?.removeObserver(observer)
    }

    /**
     * observer to handle PSU data updates
     */
    private fun addPsuDataObserver() {
        // One-shot observer: Loading is ignored. Success stores the model as the pending item,
        // tries to open its show, and removes itself. Error logs and removes itself. An object
        // expression is used so that this refers to the observer being removed.
        val observer = object : Observer<Status<PlayerScreenVideoItem>> {
            override fun onChanged(status: Status<PlayerScreenVideoItem>) {
                when (status) {
                    is Status.Loading -> {
                        // Do Nothing
                    }
                    is Status.Success -> {
                        pendingDeepLinkVideoItem = status.model
                        openShowForDeepLink()
                        removePsuDataObserver(this)
                    }
                    is Status.Error -> {
                        Timber.e(status.error)
                        removePsuDataObserver(this)
                    }
                }
            }
        }
        // Tied to the view lifecycle, so the observer is also dropped when the view is destroyed.
        downloadVideoViewModel?.psuData?.observe(viewLifecycleOwner, observer)
    }
}
