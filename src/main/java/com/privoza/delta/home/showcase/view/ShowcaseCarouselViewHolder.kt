/*
 * Hosts a horizontally paging showcase carousel made of a snapping RecyclerView, a circular
 * adapter, a pip indicator and two Rx timers. bind stores the view model, fills the adapter, sizes
 * the pips and restarts both timers. The attach listener restarts the timers on attach and
 * disposes them on detach. Scroll callbacks move the pip indicator and, when no screen reader is
 * on, jump from the extra end items back into the real range so the carousel seems endless.
 * Autoscroll advances one page per interval and starts its interval over whenever the user drags.
 */
package com.privoza.delta.home.showcase.view

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.showcase.adapter.CircularScrollingAdapter
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.ICountdownShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.view.PipIndicatorView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

class ShowcaseCarouselViewHolder(
    itemView: View,
    compositeDisposable: CompositeDisposable,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    collectionItemConfiguration: CollectionItemConfiguration,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    swipeAnalyticsManager: SwipeAnalyticsManager,
    private val doesContainAutoPlayItems: Boolean = false,
    private val isLocalStation: Boolean,
    private val autoscrollConfig: ShowcaseAutoscroll?,
    frontDoor: FrontDoor,
    internal val accessibilityHelper: AccessibilityHelper,
    remindersInteractor: ProfileRemindersInteractor,
    private val schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: HomeAnalytics,
    private val sectionName: String?
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {
    /**
     * Set by bind and null before the first bind, so swipe analytics then send an empty refId and
     * attaching starts no refresh timer.
     */
    internal var viewModel: ShowcaseCarouselViewModel? = null

    /**
     * Both timers start out disposed, so dispose() is harmless before any timer runs, and
     * startAutoscroll's isDisposed check reads true the first time.
     */
    private var autoScrollDisposable: Disposable = Disposables.disposed()
    private var updateDisposable: Disposable = Disposables.disposed()

    internal val pipIndicator = itemView.findViewById<PipIndicatorView>(R.id.showcase_carousel_pip_indicator)
    /**
     * PagerSnapHelper makes each swipe settle on a single page. The scroll listener only runs
     * after construction, by which time adapter has been assigned in init.
     */
    private val recyclerView = itemView.findViewById<AutoPlayRecyclerView>(R.id.showcase_carousel_rv).also { view ->
        PagerSnapHelper().attachToRecyclerView(view)
        // Does handling for when the user has started scrolling the carousel
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only user drags reset autoscroll and log a swipe. The autoscroll timer's own
                // smoothScrollToPosition settles without dragging, so it does not restart its own
                // interval.
                if (view.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Restart autoscroll if it's enabled
                    resetAutoscroll()
                    // Record a swipe analytic
                    swipeAnalyticsManager.onSwipeHorizontal(viewModel?.refId.orEmpty(), "showcase")
                }

                //Every time the screen is scrolled this is triggered
                val firstVisible = (view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // With a screen reader the raw position becomes the pip index and no wrap-around
                // jumps are made.
                if (accessibilityHelper.isScreenReaderEnabled) {
                    pipIndicator.activePipIndex = firstVisible
                } else {
                    handleInfiniteScroll(recyclerView, firstVisible)
                }
            }
        })
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)

    private val adapter: CircularScrollingAdapter
    private val showcaseViewHolderFactory: ShowcaseViewHolderFactory =
        ShowcaseViewHolderFactory(
            compositeDisposable,
            layoutInflater,
            DefaultUserAgentProvider(itemView.context),
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            navControllerProvider,
            if (itemView.resources.isTablet()) "H,16:9" else "H,3:2",
            lifecycle,
            featureFlagReader,
            remindersInteractor,
            stringProvider,
            homeRedesignABTestManager
        )

    /**
     * Treats the adapter as holding two extra items, one at each end. Example: 5 real items give
     * itemCount 7 and adjustedItemCount 5. Landing on 6 jumps to 1, landing on 0 jumps to 5, and
     * the pip index is position % 5. Needs itemCount above 2, since an adjustedItemCount of 0
     * would divide by zero.
     */
    internal fun handleInfiniteScroll(view: RecyclerView, positionDisplayed: Int) {
        val itemCount = adapter.itemCount
        val adjustedItemCount = itemCount - 2
        pipIndicator.activePipIndex = positionDisplayed % adjustedItemCount
        when {
            positionDisplayed == itemCount - 1 -> view.scrollToPosition(1)
            positionDisplayed == 0 -> view.scrollToPosition(adjustedItemCount)
            else -> {
            }
        }
    }

    private fun startAutoscroll() {
        // A missing config gives an interval of 0, which fails the check below, so no timer
        // starts.
        val autoscrollIntervalSeconds = autoscrollConfig?.autoscrollIntervalSeconds ?: 0f
        // Autoscroll runs only when it is enabled, the interval is positive, the carousel has no
        // autoplay items and no screen reader is active.
        if (autoscrollConfig?.autoscrollEnabled == true &&
            autoscrollIntervalSeconds > 0f &&
            !doesContainAutoPlayItems &&
            !accessibilityHelper.isScreenReaderEnabled) {
            // Start the autoscroll disposable timer if it's currently disposed, i.e. not doing anything
            if (autoScrollDisposable.isDisposed && autoscrollIntervalSeconds > 0f) {
                // The interval is in seconds and is converted to milliseconds, so 4.5f becomes
                // 4500 ms. Ticks are observed on the main thread because they move the
                // RecyclerView.
                autoScrollDisposable = Flowable
                    .interval((autoscrollIntervalSeconds * 1000).toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Scrolls one page past the first fully visible item. Reaching the last
                        // extra item then triggers the wrap in handleInfiniteScroll.
                        recyclerView.smoothScrollToPosition(firstVisible + 1)
                    }
            }
        }
    }

    /**
     * Disposing first leaves autoScrollDisposable disposed, so startAutoscroll builds a new
     * interval and the next tick waits a full period.
     */
    internal fun resetAutoscroll() {
        autoScrollDisposable.dispose()
        startAutoscroll()
    }

    /**
     * View models of any other type are ignored, leaving the previous binding in place.
     */
    override fun bind(viewModel: ViewModel) {
        if (viewModel is ShowcaseCarouselViewModel) {
            this.viewModel = viewModel
            adapter.updateViewModels(viewModel.items, isLocalStation, forceNotify = true)
            recyclerView.adapter = adapter
            resetAutoscroll()

            // The pip count uses the real item count, which handleInfiniteScroll takes to be the
            // adapter count minus 2.
            pipIndicator.setNumberOfPips(viewModel.items.size)
            setupRefreshTimer(viewModel)
        }
    }

    /**
     * Every 60 seconds, each countdown item in the given model is re-bound so its display can
     * change. Any earlier refresh timer is disposed first, so rebinding never stacks timers.
     */
    private fun setupRefreshTimer(viewModel: ShowcaseCarouselViewModel) {
        updateDisposable.dispose()
        // Ticks are observed on the io scheduler, so adapter notifications are posted back through
        // the RecyclerView instead of being called directly.
        updateDisposable = Flowable.interval(60, TimeUnit.SECONDS)
            .observeOn(schedulerProvider.io())
            .subscribeOn(schedulerProvider.ui())
            .subscribe {
                viewModel.items.forEachIndexed { index, item ->
                    if (item is ICountdownShowcaseViewModel) {
                        // index is the item's position in viewModel.items and is passed to
                        // notifyItemChanged unchanged.
                        recyclerView.post { adapter.notifyItemChanged(index) }
                    }
                }
            }
    }

    /**
     * Runs after the property initializers above, so showcaseViewHolderFactory already exists when
     * it is handed to the adapter.
     */
    init {
        adapter = CircularScrollingAdapter(
            compositeDisposable,
            navControllerProvider,
            showcaseViewHolderFactory,
            collectionItemConfiguration,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            swipeAnalyticsManager,
            lifecycle,
            featureFlagReader,
            autoscrollConfig,
            frontDoor,
            accessibilityHelper,
            remindersInteractor,
            schedulerProvider,
            stringProvider,
            homeRedesignABTestManager,
            homeAnalytics,
            sectionName
        )
        // Ties both timers to window attachment. The refresh timer restarts only if a model has
        // been bound. Detaching stops both so they do not tick off-screen.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                resetAutoscroll()
                viewModel?.let { setupRefreshTimer(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                autoScrollDisposable.dispose()
                updateDisposable.dispose()
            }
        })
    }
}
