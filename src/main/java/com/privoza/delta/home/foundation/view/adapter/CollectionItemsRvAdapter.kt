/*
 * Supplies the holders for the items of one collection row. Each item's runtime class is looked up
 * in ITEM_KINDS, and its index there becomes the view type. onCreateViewHolder turns that index
 * back into a class to pick the layout and the holder. Every holder gets the same row layout type,
 * navigation provider and callbacks from the constructor, along with the placeholder and error
 * drawables. updateViewModels replaces the whole list and redraws it, and onBindViewHolder hands
 * each holder the item at its position.
 */
package com.privoza.delta.home.foundation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.category.CategoryCollectionItemViewHolder
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import com.privoza.delta.home.episode.EpisodeCollectionViewModel
import com.privoza.delta.home.episode.EpisodeViewHolder
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.livenow.LiveNowViewHolder
import com.privoza.delta.home.livenow.LiveNowViewModel
import com.privoza.delta.home.movie.MovieCollectionItemViewHolder
import com.privoza.delta.home.movie.MovieCollectionItemViewModel
import com.privoza.delta.home.previews.PreviewsItemViewHolder
import com.privoza.delta.home.previews.PreviewsItemViewModel
import com.privoza.delta.home.season.SeasonCollectionViewHolder
import com.privoza.delta.home.season.SeasonCollectionViewModel
import com.privoza.delta.home.seemore.SeeMoreCollectionItemViewHolder
import com.privoza.delta.home.seemore.SeeMoreCollectionItemViewModel
import com.privoza.delta.home.series.SeriesCollectionViewHolder
import com.privoza.delta.home.series.SeriesCollectionViewModel
import com.privoza.delta.home.special.SpecialCollectionItemViewHolder
import com.privoza.delta.home.special.SpecialCollectionItemViewModel
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewHolder
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewModel
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.videoclip.VideoClipViewHolder
import com.privoza.delta.home.videoclip.VideoClipViewModel
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

/**
 * The items of one collection row: each item view model gets the holder of its kind, laid out as
 * the row's [collectionItemsViewType] asks.
 */
class CollectionItemsRvAdapter(
    private val collectionItemsViewType: CollectionItemsViewType,
    private val navControllerProvider: NavControllerProvider,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val frontDoor: FrontDoor
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Anyone can read this list, but only updateViewModels replaces it, so the list the holders
     * bind from changes only together with a full redraw.
     */
    var viewModels: List<CollectionItemViewModel> = emptyList()
        private set

    fun updateViewModels(newViewModels: List<CollectionItemViewModel>) {
        // toList copies the caller's list, so later changes to that list don't reach the adapter
        // until the next update.
        viewModels = newViewModels.toList()
        // Every item is rebound and no per-item difference is worked out, so no identity rules are
        // needed for the items.
        notifyDataSetChanged()
    }

    /**
     * An empty list gives zero items, so neither getItemViewType nor onBindViewHolder is ever
     * called with a position.
     */
    override fun getItemCount(): Int = viewModels.size

    /**
     * The first listed class the item is an instance of wins, so for an item matching several
     * entries (a subclass of a listed class, for example) list order decides. An item of no listed
     * class yields -1. Example: a MovieCollectionItemViewModel gives 3.
     */
    override fun getItemViewType(position: Int): Int = ITEM_KINDS.indexOfFirst { it.isInstance(viewModels[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val placeholder = collectionItemConfiguration.defaultIconDrawable
        val fallback = collectionItemConfiguration.errorIconDrawable
        val videoClicks = collectionItemConfiguration.videoCollectionItemClickListener
        // A fresh set of vignette transformations is built from the parent's resources for each
        // holder created.
        val transformations = VignetteTransformationProvider.fromResources(parent.resources)
        // getOrNull turns the -1 from getItemViewType into null instead of throwing, and a null
        // kind falls through to the else branch below.
        val kind = ITEM_KINDS.getOrNull(viewType)
        // Only the see-more kind gets its own layout; every other kind, including the fallback,
        // inflates the shared item layout.
        val view = inflater.inflate(if (kind == SeeMoreCollectionItemViewModel::class.java) R.layout.item_see_more else R.layout.item_collection_item, parent, false)
        val callbacks = collectionItemsAdapterCallbacks
        val type = collectionItemsViewType
        // Kinds are matched by Class equality. Index 10 (previews) and an unmatched item both
        // reach else and get a previews holder wired to the preview click listener.
        return when (kind) {
            SeriesCollectionViewModel::class.java -> SeriesCollectionViewHolder(view, navControllerProvider, placeholder, fallback, type, transformations)
            EpisodeCollectionViewModel::class.java -> EpisodeViewHolder(view, navControllerProvider, videoClicks, placeholder, fallback, callbacks, type, transformations)
            LiveNowViewModel::class.java -> LiveNowViewHolder(view, navControllerProvider, placeholder, fallback, type, transformations, callbacks, videoClicks, frontDoor)
            MovieCollectionItemViewModel::class.java -> MovieCollectionItemViewHolder(view, navControllerProvider, videoClicks, placeholder, fallback, callbacks, type, transformations)
            VideoClipViewModel::class.java -> VideoClipViewHolder(view, navControllerProvider, videoClicks, placeholder, fallback, callbacks, type, transformations)
            SpecialCollectionItemViewModel::class.java -> SpecialCollectionItemViewHolder(view, navControllerProvider, videoClicks, placeholder, fallback, callbacks, type, transformations)
            SeasonCollectionViewModel::class.java -> SeasonCollectionViewHolder(view, navControllerProvider, placeholder, fallback, type, transformations)
            // The see-more holder gets no drawables, transformations or layout type, only
            // navigation and the video click listener.
            SeeMoreCollectionItemViewModel::class.java -> SeeMoreCollectionItemViewHolder(view, navControllerProvider, videoClicks)
            UpcomingProgramCollectionItemViewModel::class.java -> UpcomingProgramCollectionItemViewHolder(view, navControllerProvider, placeholder, fallback, type, transformations)
            CategoryCollectionItemViewModel::class.java -> CategoryCollectionItemViewHolder(view, navControllerProvider, placeholder, fallback, type, transformations)
            else -> PreviewsItemViewHolder(view, navControllerProvider, collectionItemConfiguration.previewCollectionItemClickListener, placeholder, fallback)
        }
    }

    /**
     * Holders that don't implement ViewHolderViewModelBindable are left as created, with no error.
     * Bindable ones get the item at the same position that chose their view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolderViewModelBindable)?.bind(viewModels[position])
    }

    /**
     * Each class's position in this list is its view type number, and onCreateViewHolder reads the
     * same list back. Moving an entry changes the numbers on both sides and may change which
     * holder an item of a subclass receives.
     */
    private companion object {
        /** The item kinds a row shows; an item's view type is its kind's index. */
        val ITEM_KINDS: List<Class<out CollectionItemViewModel>> = listOf(
            SeriesCollectionViewModel::class.java,
            EpisodeCollectionViewModel::class.java,
            LiveNowViewModel::class.java,
            MovieCollectionItemViewModel::class.java,
            VideoClipViewModel::class.java,
            SpecialCollectionItemViewModel::class.java,
            SeasonCollectionViewModel::class.java,
            SeeMoreCollectionItemViewModel::class.java,
            UpcomingProgramCollectionItemViewModel::class.java,
            CategoryCollectionItemViewModel::class.java,
            PreviewsItemViewModel::class.java
        )
    }
}
