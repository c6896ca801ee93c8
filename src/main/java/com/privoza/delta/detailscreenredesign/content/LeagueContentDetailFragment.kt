/*
 * Shows one panel's items from a detail screen in a single-column list. onCreate injects the
 * dependencies. onCreateView builds the RecyclerView and its padding. onViewCreated then reads the
 * arguments and builds the adapter, in that order, because updateLayout reads the panel that
 * extractArgs resolves. The panel's items go to the adapter either at once or after download
 * status arrives, and onContentLoaded runs after each push. newInstance writes the argument keys
 * that extractArgs later reads back.
 */
package com.privoza.delta.detailscreenredesign.content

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
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Detail page for one panel, resolved by id through the inherited detailScreenViewModel, with its
 * items shown by a CategoryDetailAdapter.
 */
class LeagueContentDetailFragment : ContentDetailFragment() {

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    private lateinit var recyclerView: RecyclerView
    override var detailAdapter: DetailAdapter? = null
    private var panel: DetailsScreenPanel? = null

    /**
     * Set only when arguments exist, so reading it on a fragment created without arguments throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentItem: DetailsScreenPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before any view callback, so the lateinit dependencies are ready when
        // initializeViews passes them to the adapter.
        getAppComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_detail_pages, container, false)
        recyclerView = root.findViewById(R.id.recyclerView)

        // One span, so every item fills the full row width, and updateLayout divides the screen
        // width by this count.
        val layoutManager = GridLayoutManager(root.context, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
                PaddingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                        resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                        resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail), 0)
        )

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extractArgs()
        initializeViews()
    }

    private fun extractArgs() {
        arguments?.run {
            // A missing key becomes an empty id, which is then looked up like any other id.
            val panelViewId = getString("ARG_PANEL_ID") ?: ""
            val currentViewId = getString("ARG_CURRENT_VIEW_ID") ?: ""

            panel = detailScreenViewModel?.getPanelById(panelViewId)
            // Falls back to a placeholder panel with null fields when there is no view model or no
            // panel for the id, so currentItem is always assigned here.
            currentItem = detailScreenViewModel?.getPanelById(currentViewId)
                    ?: DetailsScreenPanel(null, null, null, null, null, null, null, null, null, null,
                            null, Long.MAX_VALUE)
            detailItemRefId = getString("DETAIL_ITEM_REF_ID") ?: ""
        }
    }

    private fun initializeViews() {
        val layoutInflater = LayoutInflater.from(context)
        detailAdapter = CategoryDetailAdapter(layoutInflater, networkManager, playabilityStateSelector,
                this, dateProvider)

        updateLayout()
    }

    private fun updateShowGroupItems(panel: DetailsScreenPanel) {
        // Null items show the generic error toast instead of loading anything.
        panel.items?.let { abstractItem ->
            val finishBlock = {
                updateAdapterItems(abstractItem)
                onContentLoaded()
            }
            // Download status is merged into the items only when offline video is available and a
            // download view model exists; otherwise the items are pushed unchanged.
            if (offlineVideoRepository.isAvailable().booleanValue()) {
                downloadVideoViewModel?.run {
                    // The subscription is bound to the lifecycle and observed on the main thread.
                    // finishBlock runs on every emission and also after an error, so content still
                    // loads when status fails.
                    newEngineStatus.observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe({ downloadStatusChange ->
                                refreshDownloadStatusOf(abstractItem, downloadStatusChange)
                                finishBlock()
                            }, {
                                Timber.e(it)
                                finishBlock()
                            })

                } ?: finishBlock()
            } else {
                finishBlock()
            }
        } ?: displayGenericErrorToast()
    }

    private fun displayGenericErrorToast() {
        // Skips the toast when the fragment is detached, where context may be null.
        if (isAdded) {
            Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic),
                    Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateLayout() {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // For example, on a 1080 px wide screen with one span, the target image width is 1080.
        detailAdapter?.targetImageWidth = resources.displayMetrics.widthPixels /
                layoutManager.spanCount
        // A null panel skips loading entirely, with no error toast, but the adapter is still
        // attached below.
        panel?.run {
            updateShowGroupItems(this)
        }
        // The adapter is attached after the items are pushed, so the list first binds with its
        // initial data.
        recyclerView.adapter = detailAdapter
    }

    companion object {

        /**
         * Every value is stored as a nullable string, and extractArgs reads back only the panel,
         * current view and item ref ids.
         */
        @JvmStatic
        fun newInstance(
                panelId: String?,
                currentScreenId: String?,
                detailVideoItemRefId: String?,
                url: String?,
                collectionTitle: String?,
                collectionType: String?,
                seriesType: String?
        ): LeagueContentDetailFragment {
            val fragment = LeagueContentDetailFragment()
            val args = Bundle()
            args.putString("ARG_PANEL_ID", panelId)
            args.putString("ARG_CURRENT_VIEW_ID", currentScreenId)
            args.putString("DETAIL_ITEM_REF_ID", detailVideoItemRefId)
            args.putString("ARG_DATA", url)
            args.putString("ARG_COLLECTION_TITLE", collectionTitle)
            args.putString("ARG_COLLECTION_TYPE", collectionType)
            args.putString("series type", seriesType)
            fragment.arguments = args
            return fragment
        }
    }
}
