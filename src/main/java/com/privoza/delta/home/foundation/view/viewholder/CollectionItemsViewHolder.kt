/*
 * Binds a CollectionItemsViewModel into a row view. Construction looks up the views once and wires
 * the items list to a layout manager, the shared adapter and a swipe listener. bind then stores
 * the model, fills the title and call to action, pushes the item view models into the adapter and
 * restores the saved scroll. collectionId, scrollMetrics and the swipe listener all read the
 * stored model, so after a rebind they reflect the new row.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.extension.getScrollMetrics
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.adapter.CollectionItemsRvAdapter
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.utilities.deeplink.CtaInfo

/**
 * One collection row of a home tab: its title (text, or the title art), its title call to action
 * and its items in a horizontal list that keeps its scroll position across rebinds.
 */
open class CollectionItemsViewHolder(
    view: View,
    val collectionItemsRvAdapter: CollectionItemsRvAdapter,
    private val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val swipeAnalyticsManager: SwipeAnalyticsManager
) : RecyclerView.ViewHolder(view), ViewHolderViewModelBindable {

    /** A row's scroll position, under the id the home tab keeps it by. */
    data class CollectionScrollMetrics(val id: String, val scrollMetrics: ScrollMetrics)

    /**
     * The three title views may be missing from a layout and are then skipped; the items list is
     * required, and a layout without it fails here with a NullPointerException.
     */
    private val titleText: TextView? = view.findViewById(R.id.collection_title)
    private val titleImage: ImageView? = view.findViewById(R.id.collection_title_image)
    private val titleCta: TextView? = view.findViewById(R.id.collection_title_cta)
    protected val itemsRecyclerView: RecyclerView = view.findViewById(R.id.collection_items_rv)

    /**
     * Set only by bind, so it stays null until the first CollectionItemsViewModel arrives.
     */
    private var viewModel: CollectionItemsViewModel? = null

    /** The id of the row shown; empty before the first bind. */
    val collectionId: String get() = viewModel?.id.orEmpty()

    /** Where the row is scrolled to, or null before the first bind or while it shows nothing. */
    val scrollMetrics: CollectionScrollMetrics?
        get() {
            // Keyed by contentId, which can differ from the id that collectionId exposes.
            val id = viewModel?.contentId ?: return null
            return itemsRecyclerView.getScrollMetrics()?.let { CollectionScrollMetrics(id, it) }
        }

    init {
        itemsRecyclerView.layoutManager = createLayoutManager()
        itemsRecyclerView.adapter = collectionItemsRvAdapter
        itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only sideways movement is reported, under the row's current id and title; a call
                // with dx 0, as after a layout pass, is ignored.
                if (dx != 0) swipeAnalyticsManager.onSwipeHorizontal(collectionId, viewModel?.getTitle().orEmpty())
            }
        })
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

    override fun bind(viewModel: ViewModel) {
        // Any other view model type is ignored, and the previous row's data stays in place.
        val collection = viewModel as? CollectionItemsViewModel ?: return
        this.viewModel = collection
        bindTitle(collection)
        bindTitleCta(collection)
        // The items go in before the scroll, so the restored position exists in the adapter.
        collectionItemsRvAdapter.updateViewModels(collection.getCollectionItemViewModels())
        // With no saved metrics the row goes to position 0, offset 0, so a recycled holder never
        // keeps another row's scroll. A saved position 4 with offset -30 puts item 4's start 30 px
        // before the list's start edge.
        val saved = collection.scrollMetrics
        (itemsRecyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(saved?.position ?: 0, saved?.offset ?: 0)
    }

    private fun bindTitle(collection: CollectionItemsViewModel) {
        val titleArt = collection.getTitleAsImage()
        titleText?.text = collection.getTitle()
        // Text shows only when there is no title art and the title is not blank. A title with art
        // shows the image alone, and a blank title without art hides both.
        titleText?.visibility = if (titleArt == null && collection.getTitle().isNotBlank()) View.VISIBLE else View.GONE
        titleImage?.let { image ->
            image.visibility = if (titleArt != null) View.VISIBLE else View.GONE
            image.contentDescription = collection.getTitle()
            titleArt?.let { PicassoProvider.with(image.context).load(it).into(image) }
        }
    }

    private fun bindTitleCta(collection: CollectionItemsViewModel) {
        val cta = titleCta ?: return
        if (!collection.shouldShowTitleCta()) {
            cta.visibility = View.GONE
            // Clearing the listener stops a recycled holder from running the previous row's call
            // to action.
            cta.setOnClickListener(null)
            return
        }
        cta.visibility = View.VISIBLE
        cta.text = collection.getTitleCta()
        // navigationCta is read at click time; if it is null, the click does nothing.
        cta.setOnClickListener { navigate(collection, collection.navigationCta ?: return@setOnClickListener) }
    }

    private fun navigate(collection: CollectionItemsViewModel, ctaInfo: CtaInfo) {
        when (ctaInfo) {
            is CtaInfo.NavigationCtaInfo -> itemView.context.let { context ->
                context.startActivity(
                    Intent(context, ctaInfo.activityClass).putExtra(context.getString(R.string.ARG_PANEL), ctaInfo.panel)
                )
            }
            is CtaInfo.AlphaNavigationCtaInfo -> if (ctaInfo.navigationAction == PLAY_ACTION) {
                // A play action without a video item does nothing.
                ctaInfo.videoItem?.let {
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(it, collection.getCollectionItemsType().type)
                }
            } else {
                // Any other action is used as a navigation destination id, together with the call
                // to action's arguments.
                navControllerProvider.findNavController().navigate(ctaInfo.navigationAction, ctaInfo.arguments)
            }
        }
    }

    private companion object {
        /** The call to action plays the row's video instead of navigating. */
        const val PLAY_ACTION = -42
    }
}
