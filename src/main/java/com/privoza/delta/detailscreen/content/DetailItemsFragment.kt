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
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment
import com.privoza.delta.detailscreenredesign.content.DetailAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * A page of the detail screen that lists the videos of one selector option (a season, a clip
 * list, the specials): the items the option already holds, else the ones its panel url serves.
 * Subclasses inject themselves and say which items to show in [loadItems].
 */
abstract class DetailItemsFragment : ContentDetailFragment() {

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    private val scheduler: SchedulerProvider = AppSchedulerProvider
    protected lateinit var recyclerView: RecyclerView
    protected var collectionTitle: String = ""

    /** Injects the concrete fragment from the app component. */
    protected abstract fun injectMembers()

    /** Shows this page's items, through [showItems] or [showPanel]. */
    protected abstract fun loadItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectMembers()
        detailItemRefId = arguments?.getString(ARG_DETAIL_ITEM_REF_ID).orEmpty()
        collectionTitle = arguments?.getString(ARG_COLLECTION_TITLE).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_detail_pages, container, false).also {
            recyclerView = it.findViewById(R.id.recyclerView)
            recyclerView.layoutManager = GridLayoutManager(it.context, it.resources.getInteger(R.integer.detail_grid_columns))
            recyclerView.addItemDecoration(
                PaddingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                    resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                    resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                    0
                )
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DetailAdapter(
            dateProvider, LayoutInflater.from(view.context), networkManager,
            playabilityStateSelector, collectionTitle, this
        )
        val columns = (recyclerView.layoutManager as GridLayoutManager).spanCount
        adapter.targetImageWidth = resources.displayMetrics.widthPixels / columns
        detailAdapter = adapter
        recyclerView.adapter = adapter
        loadItems()
    }

    /** Whether the bookmarks kept on the device are put on the videos before they show. */
    protected open fun shouldApplyBookmarks(): Boolean = true

    protected fun showItems(items: Items) {
        if (shouldApplyBookmarks()) {
            items.members.filterIsInstance<VideoItem>().forEach { video ->
                val bookmarkTime = videoBookmarkManager.getBookmark(video.uID).timeInSecs
                if (bookmarkTime > 0) video.updateOfflineBookmark(bookmarkTime)
            }
        }
        updateAdapterItems(items)
        onContentLoaded()
    }

    /**
     * Shows the first panel of [panels]: its items when it holds some, else the items its url
     * serves. A missing panel shows the error toast.
     */
    protected fun showPanel(panels: Panels?) {
        val panel = panels?.members?.firstOrNull()
        when {
            panel == null -> onItemsUnavailable()
            panel.items.members.isNotEmpty() -> showItems(panel.items)
            panel.refId.isNotEmpty() -> fetchPanelItems(panel.refId)
            else -> onItemsUnavailable()
        }
    }

    private fun fetchPanelItems(panelUrl: String) {
        networkManager.subscribeOn(scheduler.io())
            .flatMapObservable { manager -> manager.getPanelFromUrl(panelUrl).map { it.items }.toObservable() }
            .compose(DataManagerImpl.updateVideoCustomFieldsForItems())
            .firstOrError()
            .observeOn(scheduler.ui())
            .compose(bindUntilEvent<Items>(FragmentEvent.DESTROY_VIEW))
            .subscribe({ items -> showItems(items) }, { e ->
                Timber.e(e, "Unable to load the items of %s", panelUrl)
                onItemsUnavailable()
            })
    }

    /** Tells the user the page could not be filled; the screen stops waiting for it. */
    protected open fun onItemsUnavailable() {
        if (isAdded) {
            Toast.makeText(requireContext(), CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
        onContentLoaded()
    }

    companion object {
        /** The arguments of a page: the items or options it lists, the detail item and the page title. */
        fun pageArguments(
            tabItem: AbstractItem?,
            selectorOption: AbstractItem,
            detailItemRefId: String,
            collectionTitle: String,
            items: Items? = null
        ) = Bundle().apply {
            putParcelable(ARG_TAB_ITEM, tabItem)
            putParcelable(ARG_SELECTOR_OPTION, selectorOption)
            putParcelable(ARG_ITEMS, items)
            putString(ARG_DETAIL_ITEM_REF_ID, detailItemRefId)
            putString(ARG_COLLECTION_TITLE, collectionTitle)
        }

        const val ARG_TAB_ITEM = "ARG_TAB_ITEM"
        const val ARG_SELECTOR_OPTION = "ARG_SELECTOR_OPTION"
        const val ARG_ITEMS = "ARG_ITEMS"
        const val ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID"
        const val ARG_COLLECTION_TITLE = "ARG_COLLECTION_TITLE"
    }
}
