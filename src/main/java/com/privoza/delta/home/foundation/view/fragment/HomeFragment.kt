/*
 * Hosts the home screen: a ViewPager of category pages fed by HomeViewModel's nav header state,
 * under a collapsing app bar that carries the toolbar logo, the provider logo and a cast or
 * Belsario remote button. Injection happens first in onCreate. onCreateView inflates only while
 * persistenceView is null, so initializeViews runs once and later view creations reuse the same
 * hierarchy. subscribe, called from onViewCreated, pushes nav headers into the pager adapter,
 * moves the pager when the view model's position changes, and loads logos with Picasso. A deep
 * link taken from arguments or applyPendingHomeDeepLink is held in pendingHomeDeepLink until
 * headers arrive and a page exists at the selected position, and then it is cleared.
 */
package com.privoza.delta.home.foundation.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewpager.widget.ViewPager
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.NavigationMetricsData
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter
import com.privoza.delta.autoplay.AutoPlayOnPageChangeListener
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.commonuilib.NestedScrollAppBarLayoutBehavior
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.home.foundation.viewmodel.NavHeadersState
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.mvpd.OpenMvpdLinkDialogFragment
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.utilities.deeplink.HomeDeepLink
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.view.home.HomeTabBinder
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber
import tv.belsario.api.RemoteButton
import tv.belsario.api.BelsarioContext

class HomeFragment : Fragment(), HomeCategoryFragment.OnCategorySwipeRefreshListener,
    ProcessLifecycleManager.BackgroundForegroundObserver,
    CastEnabledComponent {

    companion object {
        const val CHANNELS_TAG = "ChannelsFragment"
        const val HOME_TAG = "HomeFragment"
        /**
         * Argument key for a parcelable HomeDeepLink. initArguments reads it when the views are
         * first built.
         */
        const val HOME_DEEP_LINK_ARGS = "HomeDeepLinkArgs"
        const val ARGS_SCREEN_OVERRIDE = "args_screen_override"

        private const val TAG = HOME_TAG

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }


    /**
     * The first inflated root. onCreateView returns it instead of inflating again, so the view
     * fields and listeners set in initializeViews stay bound to this one hierarchy.
     */
    private var persistenceView: View? = null

    @Inject
    lateinit var homeViewModel: HomeViewModel

    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var reviewPromptPresenter: ReviewPromptPresenter

    @Inject
    lateinit var reviewPromptInteractor: ReviewPromptInteractor

    @Inject
    lateinit var maxLifecycleHelper: MaxLifecycleHelper

    @Inject
    lateinit var homeRedesignABTestManager: HomeRedesignABTestManager

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    /**
     * Scoped to the activity, so screen-load success and failure go to the model the host shares.
     */
    private lateinit var mainViewModel: MainViewModel

    private lateinit var appBar: AppBarLayout
    override var castViewModel: CastViewModel? = null
    private lateinit var homeToolbarLogo: ImageView
    private lateinit var homeNavHeaderTabs: TabLayout
    private lateinit var homeCategoryViewPager: ViewPager
    /**
     * Created in onCreate with childFragmentManager, before any view exists, so initializeViews
     * can attach it to the pager.
     */
    private lateinit var navHeaderPagerAdapter: NavHeaderPagerAdapter
    private lateinit var navigateBack: ImageButton

    private lateinit var floatingAuthProviderLogo: ImageView
    private lateinit var homeLoadingIndicator: ProgressBar

    /**
     * Set in onAttach from the host context. It receives the section name and item count when a
     * category page is ready.
     */
    private var homeCategoryListener: OnHomeCategoryFragmentListener? = null
    /**
     * While this is non-null, updateNavHeaderAdapter skips reporting screen completion and jumps
     * to the link's tabId. It is cleared once a page fragment exists at the position the view
     * model selects.
     */
    private var pendingHomeDeepLink: HomeDeepLink? = null

    /**
     * The host context must implement this, or onAttach throws.
     */
    interface OnHomeCategoryFragmentListener {
        fun onSetHomeCategoryParameters(sectionName: String, collectionItem: Int)
        fun onChannelsScreenSelected(navHeader: NavHeader)
    }

    /**
     * Looked up from the current view on every access, so it is null before onCreateView and after
     * the view is gone.
     */
    override val mediaRouteButton: MediaRouteButton?
        get() = view?.findViewById(R.id.media_route_button_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is built with an ErrorRetryModule bound to the pager id. Injection must
        // finish before homeViewModel is read below, and the component's lifecycle observers are
        // added to this fragment's lifecycle.
        requireContext()
            .getAppComponent()
            .homeFragmentComponent
            .create(ErrorRetryModule(R.id.homeCategoryViewPager), this)
            .also {
                it.inject(this)
                it.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
            }

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        castViewModel = createCastViewModel()

        // Channels mode is read once and fixed into the adapter at construction.
        val isChannelsMode = homeViewModel.isChannelsMode()
        navHeaderPagerAdapter = NavHeaderPagerAdapter(childFragmentManager, isChannelsMode)


        homeViewModel.startNewRelicLoadBreadcrumb()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recorded on every onCreateView, including calls that reuse persistenceView.
        telemetryProvider.recordScreen(
            FoxKitVerbosity.VERBOSE,
            "Home Screen",
            emptyMap()
        )

        return persistenceView ?: run {
            val rootView = inflater.inflate(R.layout.fragment_home, container, false)
            initializeViews(rootView)
            rootView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so each new view lifecycle re-subscribes and receives
        // the current LiveData values again.
        subscribe()
        reviewPromptPresenter.showReviewPrompt(activity)
        // Called only while the fragment is attached to an activity.
        activity?.let { BelsarioContext.getInstance().smartHelp(it) }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the tabs from the adapter after a configuration change, keeping them linked to
        // the pager.
        homeNavHeaderTabs.setupWithViewPager(homeCategoryViewPager)
    }

    private fun initArguments() {
        // Uses apply rather than ?.let, so a missing argument still runs and sets
        // pendingHomeDeepLink to null.
        arguments?.getParcelable<HomeDeepLink?>(HOME_DEEP_LINK_ARGS).apply {
            applyPendingHomeDeepLink(homeDeepLink = this)
        }
    }

    override fun onForeground() {
        // The pager field may not be set yet. In that case a handled exception is reported with
        // the fragment's visibility and whether a persisted view exists, instead of crashing.
        if (::homeCategoryViewPager.isInitialized) {
            navHeaderPagerAdapter.getFragment(homeCategoryViewPager.currentItem)?.userVisibleHint = isVisible
        } else {
            telemetryProvider.recordHandledException(
                Exception("homeCategoryViewPager property is not initialized"),
                "Home Screen",
                attributes = mapOf(
                    "isFragmentVisible" to isVisible,
                    "isPersistenceViewAvailable" to (persistenceView != null)
                )
            )
        }
    }

    /**
     * The button shows only in channels mode and forwards clicks to the activity's back handling.
     * It is kept in navigateBack so the app bar listener can fade it.
     */
    private fun initBackNavigation(parent: View) {
        val backNavigateButton = parent.findViewById<ImageButton>(R.id.navigate_back)
        backNavigateButton.apply {
            visibility = if (homeViewModel.isChannelsMode()) View.VISIBLE else View.GONE
            setOnClickListener { requireActivity().onBackPressed() }
            navigateBack = this
        }
    }

    private fun showLoading(show: Boolean) {
        Timber.tag("InfiniteSpinner").i("Show Loading: $show")
        homeLoadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Going to the background resets the viewed-seconds counter to 0 for the review prompt.
     */
    override fun onBackground() {
        reviewPromptInteractor.secondsContentViewed = 0
    }

    /**
     * Runs on every app bar offset change. The click is enabled only when the flag is on, the bar
     * is at least half visible and a destination exists. The hasOnClickListeners check keeps the
     * first listener, so its captured destination stays in use until the listener is cleared.
     */
    private fun setFloatingMvpdLogoClickBehaviour(isAppBarSufficientlyExpanded: Boolean) {
        val providerLogoDestination = homeViewModel.getInteractiveProviderLogoDestination()

        val isFeatureEnabled =
                featureFlagReader.isFeatureEnabled(FeatureFlagKey.FLOATING_MVPD_LOGO_IS_CLICKABLE)

        if (!isFeatureEnabled || !isAppBarSufficientlyExpanded || providerLogoDestination.isEmpty()) {
            floatingAuthProviderLogo.setOnClickListener(null)
        } else if (!floatingAuthProviderLogo.hasOnClickListeners()) {
            floatingAuthProviderLogo.setOnClickListener {
                OpenMvpdLinkDialogFragment.newInstance(providerLogoDestination)
                    .show(parentFragmentManager, "OpenMvpdLinkDialogFragment")
            }
        }
    }

    /**
     * Completion is reported with success meaning at least one page. For example, zero headers
     * report false, and a pending deep link defers the report entirely.
     */
    private fun updateNavHeaderAdapter(items: List<NavHeader>, cascadeRefresh: Boolean) {
        // Update navigation bar with new category names
        navHeaderPagerAdapter.setItems(items, cascadeRefresh)

        if (pendingHomeDeepLink == null) {
            mainViewModel.onTrackedScreenComplete(ScreenLoadTracker.SelectedScreen.WATCH, navHeaderPagerAdapter.count > 0)
        }

        // The position is set through the view model. Its navHeaderPosition observer then moves
        // the pager and consumes the deep link.
        pendingHomeDeepLink?.tabId?.let { tabId ->
            homeViewModel.setNavHeaderPosition(tabId)
        }
    }

    /**
     * Tracks the tab title when the adapter has one. It then asks the page fragment for collection
     * analytics, or logs a warning when no fragment exists at that position.
     */
    private fun recordUpperTabClick(position: Int) {
        navHeaderPagerAdapter.getPageTitle(position)?.toString()?.let { pageTitle ->
            navigationMetricsFacade.trackEventUpperTabSelected(NavigationMetricsData(pageTitle))
        }

        navHeaderPagerAdapter.getFragment(position)?.sendCollectionsAnalytics()
            ?: Timber.w("Attempted to send fragment collection analytics on a null fragment")
    }

    private fun refreshContentListener(): ViewPager.OnPageChangeListener {

        return object : ViewPager.OnPageChangeListener {
            /**
             * The refresh waits for SCROLL_STATE_IDLE, so the settled page refreshes once per
             * swipe rather than on every intermediate state.
             */
            override fun onPageScrollStateChanged(state: Int) {

                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    navHeaderPagerAdapter.getFragment(homeCategoryViewPager.currentItem)?.refreshVisibleCategoryCollections()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no-op
            }

            /**
             * Each newly selected page starts with fresh swipe analytics.
             */
            override fun onPageSelected(position: Int) {
                navHeaderPagerAdapter.getFragment(position)?.resetSwipingAnalytics()
            }
        }
    }

    /**
     * The view model emits a one-shot event, and the EventObserver in subscribe scrolls that page
     * and expands the app bar.
     */
    fun scrollToCategoryContentTop() {
        homeViewModel.scrollToCategoryContentTop()
    }

    override fun onHomeCategoryFragmentReady(sectionName: String, collectionItemCount: Int) {
        homeCategoryListener?.onSetHomeCategoryParameters(sectionName, collectionItemCount)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that lacks the interface fails here, at attach time, with a descriptive
            // ClassCastException instead of failing later.
            homeCategoryListener = context as OnHomeCategoryFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("OnHomeFragmentListener must be implemented by a parent of HomeFragment")
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so the callbacks are active only while the
        // fragment is started.
        activity?.application?.registerActivityLifecycleCallbacks(homeFragmentActivityLifecycleCallbacks)
    }

    override fun onStop() {
        super.onStop()
        // Resets the current page's swipe analytics when the fragment stops.
        navHeaderPagerAdapter.getFragment(homeCategoryViewPager.currentItem)?.resetSwipingAnalytics()
        activity?.application?.unregisterActivityLifecycleCallbacks(homeFragmentActivityLifecycleCallbacks)
    }

    private val homeFragmentActivityLifecycleCallbacks = HomeFragmentActivityLifecycleCallbacks()

    inner class HomeFragmentActivityLifecycleCallbacks : DefaultActivityLifecycleCallbacks() {
        override fun onActivityDestroyed(activity: Activity) {
            // Fires when some other activity is destroyed because it is finishing, for example
            // when the user returns from a pushed screen. The current page is then marked visible
            // again.
            if (activity != this@HomeFragment.activity && activity.isFinishing) {
                onNavigatedToHomeFragment()
            }
        }
    }

    private fun scrollToPendingHomeDeepLinkCollection(position: Int) {
        // With no fragment at this position, nothing happens and the link stays pending for a
        // later position event.
        navHeaderPagerAdapter.getFragment(position)?.apply {
            this@HomeFragment.pendingHomeDeepLink?.let {
                // Only links carrying a non-blank collectionId are applied. Tab-only links are
                // dropped because the tab switch has already happened.
                if (!it.collectionId.isNullOrBlank())
                    applyPendingHomeDeepLink(it)
            }
            this@HomeFragment.pendingHomeDeepLink = null
        }
    }

    /**
     * Pull-to-refresh on a category reloads every nav header, and the result returns through the
     * navHeaders observer.
     */
    override fun onRefreshRequested() {
        homeViewModel.loadNavHeaders()
    }

    fun onNavigatedToHomeFragment() {
        // Marks the currently shown category page as visible.
        navHeaderPagerAdapter.getFragment(homeCategoryViewPager.currentItem)?.userVisibleHint = true
    }

    fun applyPendingHomeDeepLink(homeDeepLink: HomeDeepLink?) {
        // Stores the link only. It takes effect on the next header update and position event.
        pendingHomeDeepLink = homeDeepLink
    }

    private fun initializeViews(rootView: View) {
        persistenceView = rootView
        appBar = rootView.findViewById(R.id.appBar)
        homeToolbarLogo = rootView.findViewById(R.id.homeToolbarLogo)
        homeNavHeaderTabs = rootView.findViewById(R.id.homeNavHeaderTabs)
        homeCategoryViewPager = rootView.findViewById(R.id.homeCategoryViewPager)
        floatingAuthProviderLogo = rootView.findViewById(R.id.floatingAuthProviderLogoIv)
        homeLoadingIndicator = rootView.findViewById(R.id.homeLoadingIndicator)

        // Arguments are read before any headers can arrive, so updateNavHeaderAdapter already sees
        // the pending link.
        initArguments()
        HomeTabBinder.newInstance(rootView).bind(homeRedesignABTestManager)

        initBackNavigation(rootView)

        // With the home tab flag off, the method stops here. The pager gets no adapter, and the
        // tabs, app bar fade, cast button choice and tab visibility are never set up.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) return

        with(homeCategoryViewPager) {
            adapter = navHeaderPagerAdapter

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The view model's position observer then calls setCurrentItem with this same
                    // position and checks for a pending deep link.
                    homeViewModel.setNavHeaderPosition(position)
                    recordUpperTabClick(position)
                }
            })

            addOnPageChangeListener(refreshContentListener())

            // Auto-play updates are attached only when the auto-play flag is on.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY)) {
                addOnPageChangeListener(object : AutoPlayOnPageChangeListener() {
                    override fun onAutoPlayPageSelected(position: Int) {
                        navHeaderPagerAdapter.getFragment(position)?.updateAutoPlay()
                    }
                })
            }

        }

        homeNavHeaderTabs.setupWithViewPager(homeCategoryViewPager)

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = 1 - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange * 2

            setFloatingMvpdLogoClickBehaviour(alpha >= 0.5)

            floatingAuthProviderLogo.alpha = alpha
            mediaRouteButton?.alpha = alpha
            navigateBack.alpha = alpha
        })

        val layoutParams = appBar.layoutParams
        // The nested-scroll behavior is set only when the bar sits directly in a
        // CoordinatorLayout.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.behavior = NestedScrollAppBarLayoutBehavior()
        }

        rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so the choice between the Belsario remote button and
                // the media route button is made on the first layout only.
                rootView.removeOnLayoutChangeListener(this)
                // Exactly one of the two buttons stays: the Belsario remote button when that
                // feature is on, otherwise the media route button.
                if (BelsarioFeatureFlag.isBelsarioEnabled(rootView.context)) {
                    mediaRouteButton?.visibility = View.GONE
                } else {
                    initMediaRouteButton()
                    rootView.findViewById<RemoteButton>(R.id.belsario_remote_button_home)?.visibility =
                        View.GONE
                }
            }
        })

        // Tabs are hidden in channels mode, where the back button shows instead.
        homeNavHeaderTabs.isVisible = !homeViewModel.isChannelsMode()
    }

    private fun subscribe() {
        // Every state is read with peekContent, so Success and Error are re-applied each time the
        // view re-subscribes. Only Refreshed consumes the event through getContentIfNotHandled, so
        // a cascading refresh runs once.
        homeViewModel.navHeaders.observe(viewLifecycleOwner) { event ->
            when (val content = event.peekContent()) {
                is NavHeadersState.Loading -> {
                    showLoading(true)
                }
                is NavHeadersState.Success -> {
                    updateNavHeaderAdapter(content.navHeaders, cascadeRefresh = false)
                    // After a fresh load, the first tab's title and collections are tracked, even
                    // when a deep link will move to another tab.
                    recordUpperTabClick(0)
                    showLoading(false)
                }
                is NavHeadersState.Refreshing, null -> {
                }
                is NavHeadersState.Refreshed -> {
                    (event.getContentIfNotHandled() as? NavHeadersState.Refreshed)?.let {
                        updateNavHeaderAdapter(it.navHeaders, cascadeRefresh = true)
                        sendCollectionAnalyticsForCurrentVisibleFragment()
                    }
                    showLoading(false)
                }
                is NavHeadersState.Error -> {
                    showLoading(false)
                    // Cached headers, when present, are still shown and reported as a failure
                    // flagged true, with a toast.
                    content.navHeaders?.let {
                        mainViewModel.onTrackedScreenFailure(ScreenLoadTracker.SelectedScreen.WATCH, true)
                        updateNavHeaderAdapter(it, cascadeRefresh = false)
                        Toast.makeText(context, R.string.error_loading_page_message, Toast.LENGTH_SHORT).show()
                    }
                    // This second report, flagged false, happens when a network is available or
                    // offline video is not available. It can follow the cached-header report for
                    // the same error.
                    if (SystemUtils.isNetworkAvailable(requireContext()) ||
                        !OfflineVideoRepository.get().isAvailable().booleanValue()
                    ) {
                        mainViewModel.onTrackedScreenFailure(ScreenLoadTracker.SelectedScreen.WATCH, false)
                    }
                }
            }
        }

        homeViewModel.appLogoUrl.observe(viewLifecycleOwner) { url ->
            if (url.isBlank()) {
                homeToolbarLogo.visibility = View.GONE
            } else {

                val logoHeight = resources.getDimensionPixelSize(R.dimen.home_toolbar_logo_height)

                // The URL is requested as WebP at the logo height in pixels. When no URL results,
                // nothing loads, but the logo view still becomes visible below.
                ImageUrl.FixedHeightImage(url, logoHeight).asWebP().url?.let { logoUrl ->
                    val logoLoader = PicassoProvider.with(requireContext())
                        .load(logoUrl)

                    // apply adds the alpha transformation to the same loader and returns it, so
                    // both branches load into the toolbar logo.
                    val finalLoader = if (resources.getBoolean(R.bool.logo_has_opacity)) {
                        logoLoader.apply {
                            val opacity = resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
                            transform(AlphaTransformation(opacity))
                        }
                    } else {
                        logoLoader
                    }

                    finalLoader.into(homeToolbarLogo)
                }
                homeToolbarLogo.visibility = View.VISIBLE
            }
        }

        homeViewModel.navHeaderPosition.observe(viewLifecycleOwner) { position ->
            homeCategoryViewPager.setCurrentItem(position, false)
            scrollToPendingHomeDeepLinkCollection(position)
        }

        homeViewModel.onScrollToCategoryContentTop().observe(
            viewLifecycleOwner, EventObserver { position ->
                navHeaderPagerAdapter.getFragment(position)?.run {
                    scrollToContentTop()
                    appBar.setExpanded(true)
                }
            })

        // Opacity is always applied here. Visibility follows isVisible alone, so a blank URL with
        // isVisible true shows the view without loading a new image.
        homeViewModel.providerLogo.observe(viewLifecycleOwner) { logoConfiguration ->
            if (logoConfiguration.url.isNotBlank()) {

                val logoHeight = resources.getDimensionPixelSize(R.dimen.mvpd_logo_height)

                ImageUrl.FixedHeightImage(logoConfiguration.url, logoHeight).asWebP().url?.let { logoUrl ->
                    val logoLoader = PicassoProvider.with(requireContext())
                        .load(logoUrl)

                    val finalLoader = logoLoader.apply {
                        val opacity = resources.getFloatDimen(R.dimen.home_mvpd_logo_alpha)
                        transform(AlphaTransformation(opacity))
                    }

                    finalLoader.into(floatingAuthProviderLogo)
                }

            }

            floatingAuthProviderLogo.visibility = if (logoConfiguration.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun sendCollectionAnalyticsForCurrentVisibleFragment() {
        // Uses the view model's position and falls back to the first page (0) before any position
        // is set.
        navHeaderPagerAdapter.getFragment(homeViewModel.navHeaderPosition.value ?: 0)?.sendCollectionsAnalytics()
    }
}
