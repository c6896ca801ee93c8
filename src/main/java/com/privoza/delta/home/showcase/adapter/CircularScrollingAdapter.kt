package com.privoza.delta.home.showcase.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import io.reactivex.disposables.CompositeDisposable

/**
 * The showcases of a carousel, with one extra page at each end so that it scrolls round: with n
 * showcases (n > 1) it has n + 2 positions, and position p shows showcase p % n, so the last
 * position repeats the one at 1 and the first the one at n, where the carousel jumps back.
 */
class CircularScrollingAdapter(
    compositeDisposable: CompositeDisposable,
    navControllerProvider: NavControllerProvider,
    private val showcaseViewHolderFactory: ShowcaseViewHolderFactory,
    collectionItemConfiguration: CollectionItemConfiguration,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    swipeAnalyticsManager: SwipeAnalyticsManager,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    autoscrollConfig: ShowcaseAutoscroll?,
    frontDoor: FrontDoor,
    accessibilityHelper: AccessibilityHelper,
    remindersInteractor: ProfileRemindersInteractor,
    schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    homeAnalytics: HomeAnalytics,
    sectionName: String?
) : RecyclerView.Adapter<ShowcaseViewHolder>() {

    private var viewModels: List<ViewModel> = emptyList()
    private var isLocalStation = false

    /** Takes the carousel's showcases; the list is redrawn when they changed or [forceNotify] asks. */
    fun updateViewModels(items: List<ViewModel>, isLocalStation: Boolean, forceNotify: Boolean = false) {
        val changed = items != viewModels || isLocalStation != this.isLocalStation
        viewModels = items
        this.isLocalStation = isLocalStation
        if (changed || forceNotify) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (viewModels.size > 1) viewModels.size + 2 else viewModels.size

    override fun getItemViewType(position: Int): Int = if (isLocalStation) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowcaseViewHolder =
        showcaseViewHolderFactory.createViewHolder(parent, isLocalStation, isInCarousel = true)

    override fun onBindViewHolder(holder: ShowcaseViewHolder, position: Int) {
        holder.bind(viewModels[position % viewModels.size])
    }
}
