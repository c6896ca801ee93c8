/*
 * Builds the vertical list of a home tab. Each row's view model type, the tab's local-station flag
 * and, for collection rows, the display template decide an integer view type, and
 * onCreateViewHolder maps that integer back to a holder. Each collection row gets its own
 * CollectionItemsRvAdapter for its items, while carousels come from one factory built with the
 * tab's shared dependencies. updateViewModels swaps in the new list first. It then either redraws
 * everything, when the local flag flips, or dispatches a DiffUtil result from RowsDiff. Finally it
 * reports the section name and the row count to the fragment listener.
 */
package com.privoza.delta.home.foundation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.countdown.CountdownCollectionItemViewHolder
import com.privoza.delta.home.countdown.CountdownCollectionItemViewModel
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.view.viewholder.ChannelsStackedViewHolder
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemsViewHolder
import com.privoza.delta.home.foundation.view.viewholder.UnknownShowcaseViewHolder
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.foundation.viewmodel.UnknownShowcaseViewModel
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.view.LivePlayerBannerViewHolder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.factory.ShowcaseCarouselViewHolderFactory
import com.privoza.delta.home.showcase.view.factory.entities.ShowcaseCarousalFactoryData
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import io.reactivex.disposables.CompositeDisposable

/**
 * The rows of a home tab, top to bottom: showcases (single, carousel, the live player banner),
 * countdown banners, stacked channel grids and collection rows. Rows are told apart by their view
 * models; an update redraws only the rows whose content changed.
 */
class HomeCategoryCollectionItemsRvAdapter(
    private val disposable: CompositeDisposable,
    private val navControllerProvider: NavControllerProvider,
    private val showcaseViewHolderFactory: ViewHolderFactory<ShowcaseViewHolder>,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val homeCategoryListener: HomeFragment.OnHomeCategoryFragmentListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val swipeAnalyticsManager: SwipeAnalyticsManager,
    lifecycle: Lifecycle,
    abHelper: ABHelper,
    private val sectionName: String,
    featureFlagReader: FeatureFlagReader,
    autoscrollConfig: ShowcaseAutoscroll?,
    private val frontDoor: FrontDoor,
    accessibilityHelper: AccessibilityHelper,
    private val reminderInteractor: ProfileRemindersInteractor,
    schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    homeAnalytics: HomeAnalytics
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once per adapter from the constructor's dependencies and the section name, so every
     * carousel row in this tab comes from the same factory.
     */
    private val carouselViewHolderFactory = ShowcaseCarouselViewHolderFactory(
        disposable, navControllerProvider, videoCollectionItemClickListener, collectionItemsAdapterCallbacks,
        collectionItemConfiguration, lifecycle, featureFlagReader, swipeAnalyticsManager, autoscrollConfig, frontDoor,
        accessibilityHelper, reminderInteractor, schedulerProvider, stringProvider, homeRedesignABTestManager,
        homeAnalytics, sectionName
    )

    /**
     * Replaced whole by updateViewModels; the positions given to getItemViewType and
     * onBindViewHolder index into it.
     */
    private var viewModels: List<ViewModel> = emptyList()
    /**
     * Part of the view type of showcase and carousel rows, so changing it alters the types of rows
     * already on screen.
     */
    private var isLocalChannel = false

    /** Shows [newViewModels]; [isLocalChannel] tells whether the tab is a local station's. */
    fun updateViewModels(newViewModels: List<ViewModel>, isLocalChannel: Boolean) {
        // The old list is kept for the diff before the field is overwritten.
        val old = viewModels
        val new = newViewModels.toList()
        val localChanged = this.isLocalChannel != isLocalChannel
        this.isLocalChannel = isLocalChannel
        // The field must hold the new list before any notify call, because RecyclerView reads
        // getItemCount, getItemViewType and onBindViewHolder while it applies the updates.
        viewModels = new
        // A flip of the local flag changes the view types of rows whose content ids stay the same.
        // RowsDiff looks only at ids and visual content, not at view types, so a full redraw is
        // used instead.
        if (localChanged) {
            notifyDataSetChanged()
        } else {
            // Example: old rows [A, B] and new rows [A, C, B] with distinct content ids give one
            // insertion at position 1. The diff is worked out on the calling thread.
            DiffUtil.calculateDiff(RowsDiff(old, new)).dispatchUpdatesTo(this)
        }
        // Runs after every update, including one with an empty list, and passes the new row count.
        homeCategoryListener.onSetHomeCategoryParameters(sectionName, itemCount)
    }

    override fun getItemCount(): Int = viewModels.size

    /**
     * The first matching branch is taken, so the live-now and unknown showcase checks come before
     * the general ShowcaseViewModel one. Any other view model class falls back to the
     * unknown-showcase type.
     */
    override fun getItemViewType(position: Int): Int = when (val viewModel = viewModels[position]) {
        is ShowcaseCarouselViewModel -> if (isLocalChannel) TYPE_CAROUSEL_LOCAL else TYPE_CAROUSEL
        is LiveNowShowcaseViewModel -> TYPE_PLAYER_BANNER
        is UnknownShowcaseViewModel -> TYPE_UNKNOWN_SHOWCASE
        is ShowcaseViewModel -> if (isLocalChannel) TYPE_SHOWCASE_LOCAL else TYPE_SHOWCASE
        is CollectionItemsViewModel -> when {
            // A single countdown item anywhere in a row turns the whole row into a countdown
            // banner, ahead of any template check.
            viewModel.getCollectionItemViewModels().any { it is CountdownCollectionItemViewModel } -> TYPE_COUNTDOWN
            // This template is caught here, so viewTypeOf's mapping of it is never reached from
            // this method.
            viewModel.getDisplayTemplate() == DisplayTemplate.NATION_CHANNELS_STACKED -> TYPE_CHANNELS_STACKED
            else -> TYPE_COLLECTION + viewTypeOf(viewModel.getDisplayTemplate()).ordinal
        }
        else -> TYPE_UNKNOWN_SHOWCASE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This is the inverse of getItemViewType. Numbers 0 to 7 pick their holder directly;
        // anything else is a collection row whose layout is viewType minus TYPE_COLLECTION, read
        // as a CollectionItemsViewType ordinal, so 12 becomes values()[2]. Numbers 8 and 9 are
        // never produced.
        return when (viewType) {
            // The carousel factory receives the whole row list, not just one row, plus whether the
            // local variant was asked for.
            TYPE_CAROUSEL, TYPE_CAROUSEL_LOCAL -> carouselViewHolderFactory.createViewHolder(
                ShowcaseCarousalFactoryData(parent, viewModels, viewType == TYPE_CAROUSEL_LOCAL)
            )
            // Local and regular showcases come from one factory and differ only in the flag passed
            // in.
            TYPE_SHOWCASE, TYPE_SHOWCASE_LOCAL ->
                showcaseViewHolderFactory.createViewHolder(parent, viewType == TYPE_SHOWCASE_LOCAL, false)
            // The nav controller is looked up once, here at creation, rather than at bind time.
            TYPE_PLAYER_BANNER -> LivePlayerBannerViewHolder(
                inflater.inflate(R.layout.item_live_player_banner, parent, false),
                navControllerProvider.findNavController(),
                videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks
            )
            // The holder receives this adapter's CompositeDisposable, so anything it adds there is
            // disposed when that container is cleared or disposed.
            TYPE_COUNTDOWN -> CountdownCollectionItemViewHolder(
                inflater.inflate(R.layout.item_countdown_banner, parent, false),
                disposable,
                reminderInteractor,
                navControllerProvider,
                collectionItemConfiguration.defaultIconDrawable,
                collectionItemConfiguration.errorIconDrawable
            )
            // Uses the generic collection-row layout, with a new inner adapter fixed to the
            // stacked grid.
            TYPE_CHANNELS_STACKED -> ChannelsStackedViewHolder(
                inflater.inflate(R.layout.item_collection_items, parent, false),
                rowAdapter(CollectionItemsViewType.GRID_STACKED),
                navControllerProvider,
                videoCollectionItemClickListener,
                swipeAnalyticsManager
            )
            // Also serves as the fallback for any view model class getItemViewType does not
            // recognise.
            TYPE_UNKNOWN_SHOWCASE -> UnknownShowcaseViewHolder(
                inflater.inflate(R.layout.item_showcase, parent, false),
                navControllerProvider.findNavController()
            )
            else -> CollectionItemsViewHolder(
                inflater.inflate(R.layout.item_collection_items, parent, false),
                rowAdapter(CollectionItemsViewType.values()[viewType - TYPE_COLLECTION]),
                navControllerProvider,
                videoCollectionItemClickListener,
                swipeAnalyticsManager
            )
        }
    }

    /**
     * Only holders implementing ViewHolderViewModelBindable are bound; each receives the row view
     * model at its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolderViewModelBindable)?.bind(viewModels[position])
    }

    /**
     * Called once per created row holder, so each collection row owns a separate inner adapter.
     * All of them share this adapter's configuration, callbacks and front door.
     */
    private fun rowAdapter(viewType: CollectionItemsViewType) = CollectionItemsRvAdapter(
        viewType, navControllerProvider, collectionItemConfiguration, collectionItemsAdapterCallbacks, frontDoor
    )

    /** Rows are the same row when their content ids match, unchanged when they look the same. */
    private class RowsDiff(private val old: List<ViewModel>, private val new: List<ViewModel>) : DiffUtil.Callback() {
        // Sizes come from the lists captured at the time of the update, not from the adapter's
        // current field.
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size

        // Rows not implementing ViewModelDiffable never match, so DiffUtil treats them as removed
        // and reinserted on every update. Equal ids on different classes don't match either.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val before = old[oldItemPosition] as? ViewModelDiffable
            val after = new[newItemPosition] as? ViewModelDiffable
            return before != null && after != null && before.javaClass == after.javaClass && before.contentId == after.contentId
        }

        // Called only for pairs that passed areItemsTheSame; a false result makes DiffUtil rebind
        // that row in place.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            (old[oldItemPosition] as? ViewModelDiffable)?.areVisualRepresentationsTheSame(new[newItemPosition]) == true
    }

    /**
     * Numbers 0 to 7 are the fixed row types and 8 and 9 are unused. Collection rows start at
     * TYPE_COLLECTION, so adding any ordinal keeps them clear of the fixed types.
     */
    companion object {
        private const val TYPE_SHOWCASE = 0
        private const val TYPE_CAROUSEL = 1
        private const val TYPE_PLAYER_BANNER = 2
        private const val TYPE_UNKNOWN_SHOWCASE = 3
        private const val TYPE_COUNTDOWN = 4
        private const val TYPE_CHANNELS_STACKED = 5
        private const val TYPE_SHOWCASE_LOCAL = 6
        private const val TYPE_CAROUSEL_LOCAL = 7
        /**
         * Base for collection rows, to which the row's CollectionItemsViewType ordinal is added;
         * ordinal 0 gives 10.
         */
        private const val TYPE_COLLECTION = 10

        /** How a row of [displayTemplate] lays out its items. */
        fun viewTypeOf(displayTemplate: DisplayTemplate): CollectionItemsViewType = when (displayTemplate) {
            // Both featured templates share one layout type.
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> CollectionItemsViewType.HORIZONTAL_LIST_FEATURED
            // Example: a STACKED template gives GRID_STACKED, the same layout type the
            // channels-stacked holder's inner adapter uses.
            DisplayTemplate.STACKED, DisplayTemplate.NATION_CHANNELS_STACKED -> CollectionItemsViewType.GRID_STACKED
            // Any template not named in these branches falls through to the plain horizontal list.
            DisplayTemplate.EPISODIC_SINGLE_SERIES -> CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
            else -> CollectionItemsViewType.HORIZONTAL_LIST
        }
    }
}
