/*
 * Shows one home section as a vertical list of collections, fed by HomeCategoryViewModel, and
 * reports to parent listeners and analytics. Arguments from newInstance set the section index and
 * name. onCreate injects dependencies and builds both adapters, onCreateView inflates the view
 * only once and keeps it, and onViewCreated attaches the LiveData and Rx observers. Each
 * collection list the view model emits is adapted by HomeCollectionAdapter and handed to the
 * RecyclerView adapter, which is rebuilt when a content refresh was requested. Scrolling, resuming
 * and layout passes send visible positions, scroll metrics and visible collections back to the
 * view model, and a pending deep link is scrolled to once its collection is found.
 */
package com.privoza.delta.home.foundation.view.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.extension.clearItemDecorations
import com.privoza.delta.commonuilib.extension.getViewHolders
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.commonuilib.view.itemdecoration.TopBottomPaddingItemDecoration
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentHomeCategoryBinding
import com.privoza.delta.eventhandler.LoadingFinishedEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.countdown.CountdownCollectionItemViewHolder
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.view.CollectionItemsAdapterCallbacks
import com.privoza.delta.home.foundation.view.adapter.HomeCategoryCollectionItemsRvAdapter
import com.privoza.delta.home.foundation.view.adapter.HomeCollectionAdapter
import com.privoza.delta.home.foundation.view.viewholder.ChannelsStackedViewHolder
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemsViewHolder
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel
import com.privoza.delta.home.previews.PreviewCollectionItemClickListener
import com.privoza.delta.home.previews.PreviewsConfiguration
import com.privoza.delta.home.previews.PreviewsFragment
import com.privoza.delta.home.showcase.view.ShowcaseCarouselViewHolder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.utilities.deeplink.HomeDeepLink
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.videoplayer.googlecast.repository.CastGatewayCastConnectionProvider
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.view.home.HomeLoaderBinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment acts as a pager view for a category of what is to be displayed
 */
class HomeCategoryFragment : Fragment(), VideoCollectionItemClickListener, PreviewCollectionItemClickListener {

    /**
     * Resolved from the binding on first access and then cached. This holds because the binding is
     * inflated only once per fragment instance, as onCreateView reuses persistenceView.
     */
    private val categoryRecyclerView by lazy { fragmentHomeCategoryBinding.categoryRecyclerView }

    @Inject
    lateinit var homeCategoryViewModel: HomeCategoryViewModel
    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade
    @Inject
    lateinit var startupMetricsFacade: StartupMetricsFacade

    @Inject
    lateinit var bannerMetricsFacade: BannerMetricsFacade

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var viewTreeNode: ViewTreeNode

    @Inject
    lateinit var videoSessionInteractor: VideoSessionInteractor

    @Inject
    lateinit var homeAnalytics: HomeAnalytics

    @Inject
    lateinit var streamMediaAdapter: StreamMediaAdapter

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var abHelper: ABHelper

    @Inject
    lateinit var previewPassFacade: PreviewPassFacade

    @Inject
    lateinit var releaseToggleManager: ReleaseToggleManager

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var frontDoorPlugin: FrontDoorPlugin

    @Inject
    lateinit var accessibilityHelper: AccessibilityHelper

    @Inject
    lateinit var remindersInteractor: ProfileRemindersInteractor

    @Inject
    lateinit var homeRedesignABTestManager: HomeRedesignABTestManager

    /**
     * Assigned only in the first onCreateView, so members that touch the binding must not run
     * before a view exists.
     */
    private lateinit var fragmentHomeCategoryBinding: FragmentHomeCategoryBinding
    private lateinit var collectionAdapter: HomeCollectionAdapter
    private lateinit var collectionItemsRvAdapter: HomeCategoryCollectionItemsRvAdapter
    /**
     * Keeps the inflated root after the view is destroyed, so a later onCreateView returns the
     * same view with its adapter and decorations already set up.
     */
    private var persistenceView: View? = null
    private var categoryLayoutManager: LinearLayoutManager? = null

    /**
     * Holds the latest adapted list. It is cleared and refilled on each non-empty emission, and
     * findCollectionPosition reads it as the position order for deep links.
     */
    private val collectionItemViewModels = mutableListOf<ViewModel>()
    private var isLocationGatingAvailable = false
    /**
     * Stays -1 when the arguments lack an index. The value 0 turns on the startup loading handler
     * and the scheduled channel updates.
     */
    private var sectionIndex = -1
    /**
     * Stays empty when the argument is missing. An empty name stops loadingInstrumentation from
     * reporting.
     */
    private var sectionName: String = ""

    /**
     * Holds the config subscription from onCreate, the state subscription from subscribe, and is
     * also passed to both adapters and the view holder factory.
     */
    private val disposable = CompositeDisposable()
    private lateinit var onCategorySwipeRefreshListener: OnCategorySwipeRefreshListener
    private lateinit var homeCategoryListener: HomeFragment.OnHomeCategoryFragmentListener

    private var contentLoaded: Boolean = false // true once the section landing screen has been tracked

    /**
     * One instance per fragment. It is shared with the RecyclerView adapter and the scroll
     * listener, and resetSwipingAnalytics resets it.
     */
    private val swipeAnalyticsManager = SwipeAnalyticsManager("Playlist Swipe")

    /**
     * Written by the config subscription in onCreate. createAdapter reads whatever value it holds
     * when it runs, so a later emission only reaches adapters built afterwards, for example after
     * a content refresh.
     */
    var autoscrollConfig: ShowcaseAutoscroll? = null

    /**
     * Set by applyPendingHomeDeepLink and cleared only after a successful scroll in
     * scrollToPendingHomeDeepLinkCollection.
     */
    private var pendingHomeDeepLink: HomeDeepLink? = null

    // Only instrument the first load. All loading events after `onPause` should not be instrumented.
    private val loadingInstrumentation = TimedInstrumentation.once { loadTime ->
        if (isResumed && sectionName.isNotEmpty()) {
            // Both reports run only if the fragment is resumed when the timed span ends and the
            // section has a name. Otherwise the measured time is dropped.
            homeAnalytics.trackMemoryUsage(this, "screen_loaded", sectionName)
            homeAnalytics.onTabLoaded(sectionName, loadTime)
        }
    }

    /**
     * Called from onViewCreated for each new view lifecycle. Observers bound to viewLifecycleOwner
     * are removed when the view is destroyed, so they must be attached again even when the cached
     * view is reused.
     */
    private fun subscribe() {
        homeCategoryViewModel.getCollections().observe(viewLifecycleOwner, {
            onConsumeCollectionItems(it)
            // Runs after every collection emission, including an empty one, because
            // onConsumeCollectionItems has already returned by this point.
            homeCategoryViewModel.endNewRelicLoadBreadcrumb()
        })
        homeCategoryViewModel.onLoading().observe(viewLifecycleOwner, { showLoading(it) })
        if (sectionIndex == 0) {
            // For the first section, loading changes also go to a second observer, so the startup
            // metrics see the same values that showLoading gets.
            homeCategoryViewModel.onLoading().observe(viewLifecycleOwner, LoadingFinishedEventHandler(startupMetricsFacade, sectionName))
        }
        homeCategoryViewModel.onRecheckVisibleItemsForRefresh().observe(viewLifecycleOwner, { refreshVisibleCategoryCollections() })
        homeCategoryViewModel.onSaveCollectionsScrollMetrics().observe(viewLifecycleOwner, { saveCollectionsScrollMetrics() })

        // The swipe layout is hidden while the state is Status.Error and shown for any other
        // status. The subscription ends when disposable is cleared in onDestroyView.
        homeCategoryViewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { status ->
                fragmentHomeCategoryBinding.categorySwipeRefreshLayout.isVisible = status !is Status.Error
            }.addTo(disposable)
    }

    /**
     * doOnPreDraw runs its action once, just before the next draw after layout. Positions and view
     * holders read inside it reflect the newly laid-out list.
     */
    private fun waitForRecyclerViewUpdate(onUpdate: () -> Unit) {
        fragmentHomeCategoryBinding.categoryRecyclerView?.doOnPreDraw {
            onUpdate()
        }
    }

    override fun onAttach(context: Context) {
        // Both listeners are looked up among the parents before super.onAttach. If no parent
        // implements either one, attach fails with IllegalArgumentException instead of failing
        // later on a lateinit access.
        onCategorySwipeRefreshListener = FragmentUtils.getParent(this, OnCategorySwipeRefreshListener::class.java)
                ?: throw IllegalArgumentException("OnCategorySwipeRefreshListener must be implemented by a parent of HomeCategoryFragment")
        homeCategoryListener = FragmentUtils.getParent(this, HomeFragment.OnHomeCategoryFragmentListener::class.java)
            ?: throw IllegalArgumentException("OnHomeCategoryFragmentListener must be implemented by a parent of HomeCategoryFragment")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val ctx = requireContext()
        // Injection runs before super.onCreate and before the arguments are read, so
        // homeAnalytics, featureFlagReader and the other injected fields are ready for the rest of
        // this method. Lifecycle observers from the component are registered at the same point.
        ctx.getAppComponent().homeCategoryFragmentComponent
                .create(ErrorRetryModule(R.id.categorySwipeRefreshLayout), this)
                .apply {
                    inject(this@HomeCategoryFragment)
                    lifecycleObservers.forEach { lifecycle.addObserver(it) }
                }
        super.onCreate(savedInstanceState)
        sectionIndex = arguments?.getInt(ARG_SECTION_INDEX) ?: -1
        sectionName = arguments?.getString(ARG_SECTION_NAME) ?: ""
        homeAnalytics.trackMemoryUsage(this, "entering_page", sectionName)
        // Read once per fragment instance, so a flag change only applies to fragments created
        // afterwards.
        isLocationGatingAvailable = featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)
        disposable.add(dcgConfigRepository.getConfig().subscribe { config ->
            autoscrollConfig = config.showcaseAutoscroll
        })
        // Built here, before any view exists, so initCategoryRecyclerView can attach it in
        // onCreateView. The sectionName passed in has already been read from the arguments at this
        // point.
        collectionItemsRvAdapter = createAdapter(ctx)
        collectionAdapter = HomeCollectionAdapter(stringProvider, dateFormatter,
                resources.getDimensionPixelSize(R.dimen.showcase_logo_width),
                resources.getDimensionPixelSize(R.dimen.home_category_collection_item_width),
                DeviceDisplayProfileFactoryImpl(resources).calculateScreenProfile(),
                featureFlagReader, abHelper, releaseToggleManager, bannerMetricsFacade, homeRedesignABTestManager)
    }

    /**
     * Starts the load timer when this page becomes the visible menu page. The check is true
     * whenever the fragment was built through newInstance, which always stores a section name.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        val isCurrentTab = arguments?.containsKey(ARG_SECTION_NAME) == true

        if (isCurrentTab && menuVisible) {
            loadingInstrumentation.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view kept from an earlier call, so the binding, decorations, scroll listener
        // and adapter survive view destruction.
        persistenceView?.let { return persistenceView }

        fragmentHomeCategoryBinding = FragmentHomeCategoryBinding.inflate(inflater, container, false)
        persistenceView = fragmentHomeCategoryBinding.root
        initSwipeRefreshLayout()
        initCategoryRecyclerView()
        // For a section named News, the root gets the tag watchScreen_NewsPanel.
        val tag = "watchScreen_${sectionName}Panel"
        persistenceView?.tag = tag
        return persistenceView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
        // Passes the application package name each time a view is created, after the observers are
        // attached.
        homeCategoryViewModel.setApplicationPackageName(requireContext().applicationContext.packageName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes every held subscription, including the config subscription from
        // onCreate, while leaving the container usable for the next subscribe call.
        disposable.clear()
        homeAnalytics.trackMemoryUsage(this, "exiting_page", sectionName)
    }

    /**
     * Recomputes which visible items may autoplay. The binding must already exist, so calling this
     * before the first onCreateView throws.
     */
    fun updateAutoPlay() {
        fragmentHomeCategoryBinding.categoryRecyclerView.recomputeAutoPlayableStates()
    }

    fun resetSwipingAnalytics() {
        swipeAnalyticsManager.resetSwipeTracking()
    }

    /**
     * Builds a new RecyclerView adapter together with its view holder factory and click callbacks.
     * It runs once in onCreate and again on every refreshed emission, and each time it shares this
     * fragment's disposable, swipe manager and lifecycle.
     */
    private fun createAdapter(ctx: Context): HomeCategoryCollectionItemsRvAdapter {
        val castConnectionProvider = CastGatewayCastConnectionProvider(CastGateway.getInstance(ctx))
        val itemAnalyticsProcessor = CollectionItemsAdapterCallbacks(castConnectionProvider, previewPassFacade, navigationMetricsFacade)

        val rvViewHolderFactory = ShowcaseViewHolderFactory(disposable,
            LayoutInflater.from(ctx),
            DefaultUserAgentProvider(ctx),
            this,
            itemAnalyticsProcessor,
            NavControllerProvider.forFragment(this),
            "H,16:9",
            lifecycle,
            featureFlagReader, remindersInteractor, stringProvider,
            homeRedesignABTestManager)
        // Any of the three drawables can be null if ContextCompat cannot load it. They are passed
        // to CollectionItemConfiguration unchecked.
        val defaultIconDrawable: Drawable? = ContextCompat.getDrawable(ctx, R.drawable.collection_item_thumbnail_placeholder)
        val errorLayerDrawable: Drawable? = ContextCompat.getDrawable(ctx, R.drawable.fallback_layer_collection_item)
        val errorIconDrawable: Drawable? = ContextCompat.getDrawable(ctx, R.drawable.collection_item_thumbnail_fallback)

        // This fragment is passed twice, once as the video click listener and once as the preview
        // click listener.
        val collectionItemConfiguration = CollectionItemConfiguration(this, this, defaultIconDrawable, errorLayerDrawable, errorIconDrawable)

        return HomeCategoryCollectionItemsRvAdapter(
            disposable,
            NavControllerProvider.forFragment(this),
            rvViewHolderFactory,
            collectionItemConfiguration,
            this,
            homeCategoryListener,
            itemAnalyticsProcessor,
            swipeAnalyticsManager,
            lifecycle,
            abHelper,
            sectionName,
            featureFlagReader,
            autoscrollConfig,
            frontDoor = frontDoorPlugin.frontDoor,
            accessibilityHelper = accessibilityHelper,
            reminderInteractor = remindersInteractor,
            schedulerProvider = schedulerProvider,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            homeAnalytics = homeAnalytics
        )
    }

    /**
     * Handles each collection emission. A non-empty list replaces the view models, swaps in a new
     * adapter if a refresh was requested, and updates the list while keeping its scroll position.
     * An empty list skips all of that, but landing tracking and the deep link retry still run when
     * the fragment is resumed.
     */
    private fun onConsumeCollectionItems(itemList: List<HomeScreenCollection>) {
        if (itemList.isNotEmpty()) {
            collectionItemViewModels.clear()
            // Saved scroll metrics from the view model are passed in, so rebuilt rows can restore
            // their horizontal positions.
            collectionItemViewModels.addAll(collectionAdapter.adapt(itemList, homeCategoryViewModel.getCollectionScrollMetricsMap()))

            if (homeCategoryViewModel.isRefreshContent) {
                context?.let {
                    // Skipped when the fragment has no context, but the refresh flag is still
                    // cleared below, so that refresh then reuses the old adapter.
                    collectionItemsRvAdapter = createAdapter(it) // new instance of adapter
                    fragmentHomeCategoryBinding.categoryRecyclerView?.adapter = collectionItemsRvAdapter // set the new adapter
                }
                homeCategoryViewModel.isRefreshContent = false // reset new content state
            }

            // The layout manager state is saved before the update and restored after it, so
            // replacing the view models does not jump the list back to the top.
            val recyclerViewState = fragmentHomeCategoryBinding.categoryRecyclerView.layoutManager?.onSaveInstanceState()
            collectionItemsRvAdapter.updateViewModels(collectionItemViewModels, homeCategoryViewModel.isLocalChannel())
            fragmentHomeCategoryBinding.categoryRecyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
            if (userVisibleHint) {
                // Only the page the user sees reports its item count to the parent and asks the
                // view model to refresh the visible range.
                onCategorySwipeRefreshListener.onHomeCategoryFragmentReady(sectionName, collectionItemsRvAdapter.itemCount)
                refreshVisibleCategoryCollections()
            }

            // Update the autoPlay after the load complete
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY)) {
                updateAutoPlay()
            }
            saveCurrentlyVisibleItems()

            if (sectionIndex == 0) {
                // Only the first section, at index 0, schedules these updates, once per non-empty
                // emission.
                homeCategoryViewModel.scheduleGoogleChannelUpdates()
            }
        }

        if (isResumed) {
            trackScreenTopLevelAppSection()
            // Deferred to the next pre-draw so the new rows are laid out before the deep link
            // target's position is used.
            waitForRecyclerViewUpdate { scrollToPendingHomeDeepLinkCollection() }
        }
    }

    /**
     * Skipped when the fragment is not added. Each true value starts the timer and each false
     * value ends it, and the `once` instrumentation reports only the first span.
     */
    private fun showLoading(loading: Boolean) {
        if (isAdded) {
            if (loading) {
                loadingInstrumentation.start()
            } else {
                loadingInstrumentation.end()
            }
            fragmentHomeCategoryBinding.categorySwipeRefreshLayout.isRefreshing = loading
        }
    }

    /**
     * Does nothing without a context. persistenceView must already be set, because the lookup
     * forces it non-null.
     */
    private fun initCategoryRecyclerView() {
        context?.let { ctx ->
            persistenceView!!.findViewById<AutoPlayRecyclerView>(R.id.categoryRecyclerView)?.run {
                adapter = collectionItemsRvAdapter
                setItemViewCacheSize(itemViewCacheSize)
                // Removes existing decorations before adding one, so only a single padding
                // decoration is ever attached.
                clearItemDecorations()
                val marginVertical = resources.getDimensionPixelSize(R.dimen.home_category_collection_items_item_vertical_margin)
                val lastItemMarginVertical = resources.getDimensionPixelSize(R.dimen.home_category_collection_last_item_vertical_margin)
                // Uses the shared vertical margin and a separate margin for the last item, along
                // with four view holder classes that the decoration treats specially.
                addItemDecoration(TopBottomPaddingItemDecoration(marginVertical, 0, marginVertical,
                        marginVertical, 0, lastItemMarginVertical,
                        listOf(ShowcaseCarouselViewHolder::class,
                                ShowcaseViewHolder::class,
                                ChannelsStackedViewHolder::class,
                                CountdownCollectionItemViewHolder::class)))
                // Kept in a field because refreshVisibleCategoryCollections reads visible
                // positions from it directly.
                categoryLayoutManager = LinearLayoutManager(ctx).also {
                    layoutManager = it
                }
                addOnScrollListener(refreshContentListener())

                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY)) {
                    // Inside this branch the flag is already true, so autoplay is always enabled
                    // here. On tablets it is limited to the first item.
                    setAutoPlayEnabled(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY))
                    setOnlyFirstItemEnabled(resources.isTablet())

                    val enabledDebugMode = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY_DEBUG_MODE)
                    setDebugModeEnabled(enabledDebugMode)
                }
            }
        }
    }

    /**
     * Builds a new listener object on each call. It is added once per view creation, since the
     * cached view skips initCategoryRecyclerView.
     */
    private fun refreshContentListener() = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The list is only refreshed and recorded once scrolling settles, not for every scroll
            // frame.
            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                refreshVisibleCategoryCollections()
                saveCurrentlyVisibleItems()
            }
        }

        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reports a vertical swipe for every scroll callback while the list is away from its
            // top offset of 0.
            if (recyclerView.computeVerticalScrollOffset() > 0) {
                swipeAnalyticsManager.onSwipeVertical(sectionName)
            }
        }
    }

    /**
     * Sends the visible adapter range to the view model. For example, if positions 2 to 5 are on
     * screen, it calls refreshCollectionsItem(2, 5). If either end is NO_POSITION because nothing
     * is laid out yet, it tries again on the next pre-draw. Without a layout manager it does
     * nothing.
     */
    fun refreshVisibleCategoryCollections() {
        categoryLayoutManager?.let { lm ->
            val firstVisiblePosition = lm.findFirstVisibleItemPosition()
            val lastVisiblePosition = lm.findLastVisibleItemPosition()
            if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
                homeCategoryViewModel.refreshCollectionsItem(firstVisiblePosition, lastVisiblePosition)
            } else {
                waitForRecyclerViewUpdate { refreshVisibleCategoryCollections() }
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        persistenceView!!.findViewById<SwipeRefreshLayout>(R.id.categorySwipeRefreshLayout).run {
            // Pull-to-refresh only notifies the parent. This fragment starts no reload itself, and
            // the spinner is driven by showLoading.
            setOnRefreshListener { onCategorySwipeRefreshListener.onRefreshRequested() }
        }

        HomeLoaderBinder.newInstance(persistenceView!!).bind(homeRedesignABTestManager)
    }

    /**
     * The order matters here. The parent gets the current item count first, landing tracking runs
     * at most once until onStop, the visible range is refreshed, any deep link is retried after
     * layout, and autoplay starts on the list.
     */
    override fun onResume() {
        super.onResume()
        onCategorySwipeRefreshListener.onHomeCategoryFragmentReady(sectionName, collectionItemsRvAdapter.itemCount)
        trackScreenTopLevelAppSection()
        refreshVisibleCategoryCollections()
        waitForRecyclerViewUpdate { scrollToPendingHomeDeepLinkCollection() }
        fragmentHomeCategoryBinding.categoryRecyclerView.start()
    }

    override fun onPause() {
        super.onPause()
        fragmentHomeCategoryBinding.categoryRecyclerView.stop()
        // Autoplay stops before the view model learns the screen is hidden.
        homeCategoryViewModel.onScreenNotVisible()
    }

    override fun onStop() {
        super.onStop()
        // Resetting the flag lets the next emission or resume track the landing screen again.
        contentLoaded = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Saves the horizontal scroll positions of the rows currently attached, so adapted rows
        // can restore them later.
        saveCollectionsScrollMetrics()
    }

    /**
     * Video Feature Start
     */
    override fun onVideoCollectionItemClicked(videoItem: VideoItem, collectionType: String?) {
        // The local-channel option is true only when collectionType maps to LOCAL_CLIPS. A null
        // type, or any other type, gives false.
        videoSessionInteractor.requestPlayback(videoItem = videoItem,
                playbackOptions = PlaybackOptions(isFoxLocalChannelContent = collectionType?.let { CollectionItemsType.getCollectionType(it) } == CollectionItemsType.LOCAL_CLIPS))
    }

    override fun onPreviewCollectionItemClicked(previewsConfiguration: PreviewsConfiguration) {
        val previewFragment = PreviewsFragment.newInstance(previewsConfiguration)
        // The preview dialog is shown on the activity's fragment manager taken from the injected
        // view tree node, not on this fragment's child manager.
        previewFragment.show(viewTreeNode.activity.supportFragmentManager, "PreviewsFragmentTag")
    }
    /**
     * Video Feature End
     */

    private fun trackScreenTopLevelAppSection() {
        // Guarded so the landing screen is tracked once between onStop calls, even though both
        // onResume and each emission reach this method.
        if (!contentLoaded) {
            homeCategoryViewModel.trackHomeSectionLandingScreen(sectionName)
            contentLoaded = true
        }
    }

    /**
     * Only sets flags and clears saved scroll metrics. The next collection emission then builds a
     * new adapter. Nothing happens when the fragment is not added.
     */
    fun refreshContents() {
        if (isAdded) {
            homeCategoryViewModel.run {
                isRefreshContent = true
                resetCollectionsScrollMetrics()
            }
        }
    }

    fun sendCollectionsAnalytics() {
        // A one-shot observer that sends analytics for the first list it receives and then removes
        // itself. A later emission is not reported unless this method is called again.
        homeCategoryViewModel.getCollections().observe(viewLifecycleOwner, object : Observer<List<HomeScreenCollection>> {
            override fun onChanged(itemList: List<HomeScreenCollection>) {
                homeCategoryViewModel.sendCollectionsAnalytics(itemList)
                homeCategoryViewModel.getCollections().removeObserver(this)
            }
        })
    }

    fun scrollToContentTop() {
        if (isAdded) {
            // Does nothing if the fragment is not added, which prevents access to a view that was
            // never created.
            categoryRecyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * The link stays pending while its collection is not in the current list or the fragment is
     * not added. It is cleared only after a scroll is started.
     */
    private fun scrollToPendingHomeDeepLinkCollection() {
        pendingHomeDeepLink?.let {
            val position = findCollectionPosition(it.collectionId)
            pendingHomeDeepLink = if (position != -1 && isAdded) {
                categoryRecyclerView.smoothScrollToPosition(position)
                null
            } else {
                it
            }
        }
    }

    /**
     * Returns -1 for a null or blank id or when nothing matches. Because the loop does not stop
     * early, the last match wins. For ids [a, b, a] and target a, it returns 2. Only
     * CollectionItemsViewModel entries can match.
     */
    private fun findCollectionPosition(collectionId: String?): Int {
        var position = -1

        val isCollectionIdValid = collectionId?.isNotBlank() ?: false
        if (isCollectionIdValid) {
            collectionItemViewModels.forEachIndexed { index, viewModel ->
                if (collectionId == (viewModel as? CollectionItemsViewModel)?.id) {
                    position = index
                }
            }
        }

        return position
    }

    /**
     * Gathers scroll metrics from the collection view holders only, keyed by id. If two holders
     * share an id, the later one overwrites the earlier one in the map.
     */
    private fun saveCollectionsScrollMetrics() {
        categoryRecyclerView?.getViewHolders(true)?.let { viewHolders ->
            val metrics = mutableMapOf<String, ScrollMetrics>()

            viewHolders.forEach { viewHolder ->
                val scrollMetrics = (viewHolder as? CollectionItemsViewHolder)?.scrollMetrics
                if (scrollMetrics != null) {
                    metrics[scrollMetrics.id] = scrollMetrics.scrollMetrics
                }
            }

            homeCategoryViewModel.saveCollectionsScrollMetrics(metrics)
        }
    }

    /**
     * Runs in lifecycleScope, which is cancelled when the fragment lifecycle is destroyed. Without
     * a list it records an empty map, and if collection ids repeat, associate keeps the last
     * holder.
     */
    private fun saveCurrentlyVisibleItems() {
        lifecycleScope.launch {
            val visibleCollections = categoryRecyclerView?.getViewHolders(true)
                    ?.filterIsInstance<CollectionItemsViewHolder>()
                    ?.associate { viewHolder ->
                        viewHolder.collectionId to viewHolder.collectionItemsRvAdapter.viewModels
                    } ?: emptyMap()

            homeCategoryViewModel.recordVisibleCollections(visibleCollections)
        }
    }

    /**
     * Only stores the link. It is applied on the next resume, or on the next emission while the
     * fragment is resumed.
     */
    fun applyPendingHomeDeepLink(homeDeepLink: HomeDeepLink?) {
        pendingHomeDeepLink = homeDeepLink
    }

    fun setContentUrl(url: String) = homeCategoryViewModel.setContentUrl(url)

    /**
     * Must be implemented by a parent fragment or the activity. onAttach resolves it and throws if
     * none does.
     */
    interface OnCategorySwipeRefreshListener {
        fun onHomeCategoryFragmentReady(sectionName: String, collectionItemCount: Int)
        fun onRefreshRequested()
    }

    companion object {
        /**
         * Passed to setItemViewCacheSize, so up to 10 off-screen rows stay cached.
         */
        private const val itemViewCacheSize = 10

        const val ARG_IS_CHANNEL = "ARG_IS_CHANNEL"
        const val ARG_CONTENT_URL = "ARG_CONTENT_URL"
        const val ARG_CONTENT_CACHE_ID = "ARG_CONTENT_CACHE_ID"
        const val ARG_SECTION_INDEX = "ARG_SECTION_INDEX"
        const val ARG_SECTION_NAME = "ARG_SECTION_NAME"

        /**
         * Every argument is stored in the bundle. Only the section index and name are read in this
         * class, and the presence of the name is what setMenuVisibility checks.
         */
        fun newInstance(
            cacheId: String,
            contentUrl: String,
            sectionIndex: Int,
            sectionName: String,
            isChannel: Boolean
        ): HomeCategoryFragment =
            HomeCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CONTENT_CACHE_ID, cacheId)
                    putString(ARG_CONTENT_URL, contentUrl)
                    putInt(ARG_SECTION_INDEX, sectionIndex)
                    putString(ARG_SECTION_NAME, sectionName)
                    putBoolean(ARG_IS_CHANNEL, isChannel)
                }
            }
    }
}
