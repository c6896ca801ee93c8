/*
 * Shows a detail-screen panel's items in a single-column list, using panel IDs passed in the
 * fragment arguments. onCreateView builds the list. onViewCreated then resolves the panels through
 * the view model and creates the adapter. updateLayout loads the first panel's items. When offline
 * video is available and a download view model exists, items get their download status on each
 * engine status emission before the adapter updates; otherwise they show at once.
 * setCurrentShowPanel and refreshItem switch panels and dispose any earlier subscription first.
 */
package com.privoza.delta.detailscreen.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.CategoryDetailAdapter
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment
import com.privoza.delta.detailscreenredesign.content.DetailAdapter
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class PersonalityDetailShowFragment : ContentDetailFragment() {
    /**
     * Resolved from ARG_PANEL_ID and loaded once by updateLayout; null when the view model is
     * missing or the ID is not found, and then nothing loads at startup.
     */
    private var panel: DetailsScreenPanel? = null
    /**
     * Set only by extractArgs when arguments exist; setCurrentShowPanel compares against it, so it
     * must be set first.
     */
    lateinit var currentItem: DetailsScreenPanel
    private lateinit var recyclerView: RecyclerView
    override var detailAdapter: DetailAdapter? = null
    /**
     * Only one panel's status stream may be active, so the adapter never shows items from a panel
     * that was replaced.
     */
    private var showItemsSubscription: Disposable? = null

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    @Inject
    lateinit var dateProvider: DateProvider

    companion object {
        @JvmStatic
        fun newInstance(panelId: String?, currentScreenId: String?, detailVideoItemRefId:
        String?, url: String?, collectionTitle: String?, collectionType: String?): PersonalityDetailShowFragment = PersonalityDetailShowFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_PANEL_ID", panelId)
                putString("ARG_CURRENT_VIEW_ID", currentScreenId)
                putString("DETAIL_ITEM_REF_ID", detailVideoItemRefId)
                putString("ARG_DATA", url)
                putString("ARG_COLLECTION_TITLE", collectionTitle)
                putString("ARG_COLLECTION_TYPE", collectionType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so the injected fields are ready when onViewCreated builds
        // the adapter.
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_detail_pages, container, false).also {
                recyclerView = it.findViewById<View>(R.id.recyclerView) as RecyclerView
                // With one span, updateLayout sets the adapter's target image width to the full
                // screen width, e.g. 1080 / 1 = 1080 px.
                recyclerView.layoutManager = GridLayoutManager(it.context, 1)

                val paddingItemDecoration = PaddingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                    resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                    resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                    0
                )
                recyclerView.addItemDecoration(paddingItemDecoration)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extractArgs()
        initializeViews()
    }

    private fun extractArgs() {
        arguments?.let {
            val selectedItemId = it.getString("ARG_PANEL_ID")
            val currentItemId = it.getString("ARG_CURRENT_VIEW_ID")
            // Either value can be null if detailScreenViewModel is null or the ID is absent.
            panel = detailScreenViewModel?.getPanelById(selectedItemId)
            // Fallback panel when the current one can't be found
            currentItem = detailScreenViewModel?.getPanelById(currentItemId)
                ?: DetailsScreenPanel(validFor = Long.MAX_VALUE)
            detailItemRefId = it.getString("DETAIL_ITEM_REF_ID")
        }
    }

    private fun initializeViews() {
        val layoutInflater = LayoutInflater.from(context)
        detailAdapter = CategoryDetailAdapter(
            layoutInflater = layoutInflater,
            networkManager = networkManager,
            playabilityStateSelector = playabilityStateSelector,
            showPanelFragment = this,
            dateProvider = dateProvider
        )
        updateLayout()
    }

    fun setCurrentShowPanel(panel: DetailsScreenPanel) {
        // Relies on DetailsScreenPanel equality: an equal panel skips reloading and only signals
        // that content is loaded.
        if (panel == this.currentItem) {
            onContentLoaded()
            return
        }
        refreshItem(panel)
    }

    fun refreshItem(panel: DetailsScreenPanel) {
        this.currentItem = panel

        // Keeps the arguments in step, so a later extractArgs resolves this panel as the current
        // one.
        arguments?.putString("ARG_CURRENT_VIEW_ID", panel.id)

        updateShowGroupItems(panel)
    }

    private fun updateShowGroupItems(entityPanel: DetailsScreenPanel) {
        // Disposed before the new load, so a late emission from the old panel cannot overwrite the
        // new items.
        showItemsSubscription?.dispose()
        showItemsSubscription = null
        var subscription: Disposable? = null
        val items = entityPanel.items

        if (items != null) {
            val reloadEntityPanel = {
                updateAdapterItems(items)

                onContentLoaded()
            }

            // Download status is merged in only when offline storage reports it is available.
            if (offlineVideoRepository.isAvailable().booleanValue()) {
                downloadVideoViewModel?.let { viewModel ->
                    subscription = viewModel.newEngineStatus
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({
                            // Runs on every engine status emission, so the adapter refreshes each
                            // time download status changes, not just once.
                            viewModel.refreshDownloadStatusOf(items, it)
                            reloadEntityPanel()
                        }, {
                            // On error the items are still shown, without refreshed download
                            // status.
                            Timber.e(it)
                            reloadEntityPanel()
                        })
                }

                showItemsSubscription = subscription
                // The subscription stays null when downloadVideoViewModel is null, so the items
                // are shown directly.
                if (subscription == null) {
                    reloadEntityPanel()
                }
            } else {
                reloadEntityPanel()
            }
        }

        // Null items show a toast and leave the adapter unchanged; the previous subscription has
        // already been disposed.
        if (items == null) {
            displayGenericErrorToast()
        }
    }

    private fun displayGenericErrorToast() {
        // The isAdded check keeps the toast from using a context after the fragment is detached.
        if (isAdded) {
            Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateLayout() {
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        detailAdapter?.targetImageWidth = resources.displayMetrics.widthPixels / gridLayoutManager.spanCount

        // Items load before the adapter is attached, so the list's first layout uses the loaded
        // data.
        panel?.also(this::updateShowGroupItems)

        recyclerView.adapter = detailAdapter
    }
}
