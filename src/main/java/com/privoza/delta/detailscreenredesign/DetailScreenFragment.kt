/*
 * Shows a content details screen. It reads navigation arguments, builds a DetailScreenViewModel
 * scoped to the navigation graph, and renders what that view model publishes: a header fragment, a
 * hero image, a toolbar menu and a tabbed ViewPager of content sections. Data flows one way, from
 * the LiveData observers registered in subscribeToViewModel into the view setup methods. Toolbar
 * taps, tab changes and category picks flow back as view model calls or header fragment callbacks.
 * The pager and tabs appear only when a non-empty adapter exists and headerImageReady is true, so
 * the hero image and the pager model can arrive in either order. The inflated view is kept and
 * returned on later onCreateView calls, so the references found in initViews stay valid after a
 * return from the back stack.
 */
package com.privoza.delta.detailscreenredesign

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager

import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.analytics.DetailsScreenInstrumentation
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionBarAdapter
import com.privoza.delta.detailscreenredesign.actiontray.ActionItemClickListener
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.content.GenericDetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.content.LeagueDetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.content.PersonalityDetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.header.LeagueHeaderFragment
import com.privoza.delta.detailscreenredesign.header.MovieDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.PersonalityDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.SeriesDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.SpecialDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.UpcomingDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenDcgConfigurationRepository
import com.privoza.delta.detailscreenredesign.ui.DetailsPageOffsetHandler
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.KeyboardEvent
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarMenuAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl
import com.privoza.delta.mvpd.OpenMvpdLinkDialogFragment
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Season
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.view.CenterAlignedTabLayoutWithCompoundDrawables
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Callback
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Besides being the screen, it receives callbacks from the pager adapters (category selection and
 * content loaded), from the process lifecycle (background and foreground) and from the cast UI
 * through CastEnabledComponent. setUpViewPagerData passes this fragment to the adapters as their
 * listener.
 */
class DetailScreenFragment :
    RxFragment(),
    DetailScreenInterface,
    DetailContentPagerAdapter.OnCategorySelectedListener,
    ProcessLifecycleManager.BackgroundForegroundObserver,
    DetailContentPagerAdapter.DetailContentLoadedListener,
    CastEnabledComponent {

    /**
     * Scoped to the R.id.detailscreen navigation graph, so destinations in that graph share one
     * instance. The factory lambda runs only when no instance exists yet, on first access. That
     * access comes after onCreate has injected the fields and read the arguments the factory
     * depends on.
     */
    private val detailScreenViewModel: DetailScreenViewModel? by navGraphViewModels<DetailScreenViewModel>(
        R.id.detailscreen
    ) { createDetailsScreenFactory() }

    @Inject
    lateinit var accessTokenInteractor: AccessTokenInteractor

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    /**
     * Injected as an Rx Single rather than an instance, and passed unchanged to both
     * DetailScreenApiRepository and CategoryDetailsGateway.
     */
    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var profileManager: Single<ProfileManager>

    @Inject
    lateinit var contentService: ContentService

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    @Inject
    lateinit var favoritesRepository: FavoritesRepository

    @Inject
    lateinit var videoSessionInteractor: VideoSessionInteractor

    @Inject
    lateinit var previewPassFacade: PreviewPassFacade

    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade

    @Inject
    lateinit var detailScreenEventHandler: DetailScreenEventHandler

    @Inject
    lateinit var imageLoadInstrumentation: ImageLoadInstrumentation

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var detailsScreenInstrumentation: DetailsScreenInstrumentation

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager

    @Inject
    lateinit var streamMediaAdapter: StreamMediaAdapter

    /**
     * Activity-scoped view model, fetched in onCreate only when an activity is attached; it is
     * used to request the keyboard again on destroy.
     */
    private var mainViewModel: MainViewModel? = null
    /**
     * Current pager adapter. It is replaced each time viewPagerModelLiveData emits, and it is null
     * until the first model arrives, which turns the tab, playlist and metrics paths that read it
     * into no-ops.
     */
    private var sectionsPagerAdapter: DetailContentPagerAdapter? = null
    /**
     * Applies each actionBarLiveData model to the toolbar menu.
     */
    internal val actionBarMenuAdapter = ActionBarMenuAdapter()

    /**
     * Holds whichever cast menu item survived onCreateOptionsMenu. At most one of castMenuIcon and
     * belsarioCastMenuIcon is set, and both stay null without Play services; showActionBar toggles
     * them as the app bar moves.
     */
    private var castMenuIcon: MenuItem? = null
    private var belsarioCastMenuIcon: MenuItem? = null
    /**
     * Content URL from ARG_DATA, or empty when absent; it feeds the view model repository, the
     * metadata and every pager adapter.
     */
    private var url: String = ""
    private var detailRefId: String = ""
    private var collectionTitle: String = ""
    private var collectionType: String = ""
    private var seriesType: String = ""
    /**
     * Season to preselect in the generic pager adapter; it is 0 when not supplied.
     */
    private var seasonNumber: Int = 0

    /**
     * Null only when the fragment has no arguments. Otherwise it defaults to true, so onDestroy
     * reshows the keyboard only when the caller explicitly passed false.
     */
    private var isKeyboardExplicitlyClosed: Boolean? = null

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader
    /**
     * The view inflated on the first onCreateView call and returned on later calls, so header,
     * pager and tab state survive a return from the back stack.
     */
    private var persistenceView: View? = null

    private var viewPager: ViewPager? = null
    private var tabsContainer: View? = null
    private var tabs: CenterAlignedTabLayoutWithCompoundDrawables? = null
    internal var detailHeaderFrameLayout: FrameLayout? = null
    private var detailHeaderImage: ImageView? = null
    private var headerDivider: View? = null
    private var loadingSpinner: LoaderImageView? = null
    private var detailToolbarTop: Toolbar? = null
    private var toolbarTextView: TextView? = null
    private var appBar: AppBarLayout? = null
    /**
     * Becomes true once the header image failed to load, was skipped, or was measured with the
     * header container offset below it. maybeShowViewPager uses it to decide whether the pager may
     * appear.
     */
    internal var headerImageReady = false
    /**
     * Cached by getNavController. It stays null if the lookup failed, so the next call tries
     * again.
     */
    private var navController: NavController? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var customCastMiniControllerContainer: FrameLayout? = null
    /**
     * Screen width in pixels, requested as the fixed width of the hero image; it is 0 if display
     * metrics are unavailable.
     */
    private var heroImageWidthInPixels: Int = 0
    private var floatingProviderLogo: AuthAwareNetworkAndMvpdLogoView? = null
    private var pageStartTime: Long? = null
    /**
     * Kept so that setupTabs can remove the previous listener before adding a new one when the
     * pager model emits again.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Injection must come before anything below that uses injected fields, and before the view
        // model is first accessed, because its factory reads featureFlagReader and the injected
        // repositories.
        context.getAppComponent().inject(this)
        castViewModel = createCastViewModel()
        // Each argument falls back to an empty string, 0 or the stated default when the arguments
        // or the key are missing, so later code never sees null in these fields.
        url = arguments?.getString(getString(R.string.ARG_DATA)) ?: ""
        detailRefId = arguments?.getString("ref_id") ?: ""
        isKeyboardExplicitlyClosed = arguments?.getBoolean(
            getString(R.string.ARG_IS_KEYBOARD_EXPLICITLY_CLOSED),
            true
        )
        seasonNumber = arguments?.getInt("season_number", 0) ?: 0
        collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)) ?: ""
        collectionTitle = arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)) ?: ""
        seriesType = arguments?.getString("series type") ?: ""
        heroImageWidthInPixels = resources.displayMetrics?.widthPixels ?: 0
        // Guarded by the activity check because requireActivity throws when the fragment is
        // detached.
        if (activity != null) {
            mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        }
        // Records a screen view with the telemetry provider once per fragment creation, not once
        // per view creation.
        context.getAppComponent().getTelemetryProvider().recordScreen(
            FoxKitVerbosity.VERBOSE,
            "Detail",
            emptyMap()
        )
    }

    /**
     * Builds the view model factory from the argument fields read in onCreate. Because
     * navGraphViewModels calls it lazily, the view model captures whatever those fields hold at
     * its first access.
     */
    private fun createDetailsScreenFactory(): DetailScreenViewModel.Factory {
        // Read directly from the arguments rather than from a field; it defaults to false.
        val isUpcomingCollection = arguments?.getBoolean("is_upcoming_collection") ?: false
        val detailScreenMetadata =
            DetailScreenMetadata(
                collectionTitle,
                collectionType,
                seriesType,
                url,
                isUpcomingCollection
            )
        // Recomputes the same screen width that onCreate stores; the value is the same while the
        // display is unchanged.
        heroImageWidthInPixels = resources.displayMetrics?.widthPixels ?: 0
        // Local copy, so the lateinit property is read once for both feature flag lookups below.
        val featureFlagReader = this.featureFlagReader
        // The repository gets the application context when one is available (null when detached)
        // and the same url that goes into the metadata.
        val detailScreenRepository = DetailScreenApiRepository(
            context?.applicationContext as? Application,
            dcgConfigRepository,
            profileManager,
            networkManager,
            url,
            CategoryDetailsGateway(networkManager),
            accessTokenInteractor, contentService
        )
        // The mvpd logo repository is configured from two string feature flags, the active
        // clickable logo id and its destination. They are read when the factory is built, so later
        // flag changes do not reach an existing view model.
        return DetailScreenViewModel.Factory(
            detailScreenRepository,
            OfflineVideoRepository.get(),
            AppSchedulerProvider,
            CommonStringsProvider,
            DateProvider.SYSTEM,
            detailScreenMetadata,
            DetailScreenDcgConfigurationRepository.Factory().create(dcgConfigRepository),
            DetailsActionBarAdapter.Factory().create(),
            InteractiveMvpdLogoRepositoryImpl.factory(
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
            ),
            navigationMetricsFacade,
            featureFlagReader,
            videoBookmarkManager,
            authManager,
            videoSessionInteractor,
            playabilityStateSelector
        )
    }

    override fun onDestroy() {
        detailsScreenInstrumentation.trackMemoryUsage("fragment_destroyed")
        // Only false triggers the keyboard; true and null both leave it alone. The request goes
        // through the activity-scoped MainViewModel, which outlives this fragment.
        if (isKeyboardExplicitlyClosed == false) {
            mainViewModel?.setKeyboardStatus(KeyboardEvent.ShowKeyboard)
        }
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Memory tracking, the options menu flag and the load timer start run on every call,
        // including when the saved view is returned.
        detailsScreenInstrumentation.trackMemoryUsage("pre_view_creation")
        setHasOptionsMenu(true)
        // Started here and ended in showSpinner(false), so the reported time runs from view
        // creation to the first hidden spinner.
        screenLoadInstrumentation.start()
        // Reuse the view inflated before so the screen keeps its state when it is shown again
        if (persistenceView != null) return persistenceView
        val view = inflater.inflate(R.layout.fragment_detail_screen, container, false)
        persistenceView = view
        // initViews must run before setupToolbar, which dereferences the found views with !!.
        initViews(view)
        setupToolbar()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsScreenInstrumentation.trackMemoryUsage("post_view_creation")
        // Observers bind to the current viewLifecycleOwner, so with a reused view they are
        // registered again for each view lifecycle and dropped when that lifecycle ends.
        detailScreenViewModel?.let {
            subscribeToViewModel(it)
            // Bookmark changes only redraw the existing pages through notifyDataSetChanged; no new
            // adapter is built.
            it.observeVideoBookmarkUpdate { sectionsPagerAdapter?.notifyDataSetChanged() }
        }
        subscribeToUpcomingItemLiveData()
        // The destination URL is looked up for the auth manager's current mvpd provider id.
        handleInteractiveNetworkLogo()
    }

    /**
     * Receives the elapsed time when the instrumentation ends, and reports the screen load time
     * together with memory usage.
     */
    private val screenLoadInstrumentation = TimedInstrumentation.once { time ->
        detailsScreenInstrumentation.onScreenLoad(time)
        detailsScreenInstrumentation.trackMemoryUsage("post_view_creation")
    }

    private fun handleInteractiveNetworkLogo() {
        val activeClickableMvpdLogoDestinationUrl =
            detailScreenViewModel?.getInteractiveMvpdLogoDestinationUrl(authManager.currentMvpdProviderId).orEmpty()
        // The click listener is installed only when the clickable-logo flag is on and the current
        // provider has a non-empty destination; otherwise this method sets no listener.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.FLOATING_MVPD_LOGO_IS_CLICKABLE) && activeClickableMvpdLogoDestinationUrl.isNotEmpty()) {
            floatingProviderLogo?.setOnClickListener {
                OpenMvpdLinkDialogFragment.newInstance(activeClickableMvpdLogoDestinationUrl)
                    .show(parentFragmentManager, "OpenMvpdLinkDialogFragment")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.detail_fragment_menu, menu)

        // Without Play services the watch route button is removed. Otherwise exactly one of the
        // Belsario item and the media route item is kept. The kept item is stored so showActionBar
        // can toggle it.
        if (!SystemUtils.isGooglePlayServicesAvailable(context)) {
            // Only the watch route item is removed here. The Belsario and media route items both
            // remain, and castMenuIcon and belsarioCastMenuIcon stay null.
            menu.removeItem(R.id.media_route_button_watch)
        } else {
            context?.let {
                if (BelsarioFeatureFlag.isBelsarioEnabled(it)) {
                    belsarioCastMenuIcon = menu.findItem(R.id.belsario_remote_menu_item)
                    menu.removeItem(R.id.media_route_menu_item)
                } else {
                    val mediaRouteMenuItem: Int = R.id.media_route_menu_item
                    castMenuIcon = menu.findItem(mediaRouteMenuItem)
                    initMediaRouteMenuItem(menu, mediaRouteMenuItem)
                    menu.removeItem(R.id.belsario_remote_menu_item)
                }
            }
        }
    }

    override fun onPersonalizedShowCaseVideoSelected() {
        // Plays the personalized showcase video only when the view model did not start a
        // downloaded copy. A null view model also passes the check, but then the play call does
        // nothing as well.
        if (detailScreenViewModel?.willPlayDownloadedShowcaseVideo() != true) {
            detailScreenViewModel?.playPersonalizedShowcaseVideo()
        }
    }

    /**
     * Assigned in onCreate from createCastViewModel.
     */
    override var castViewModel: CastViewModel? = null

    /**
     * Always null; casting on this screen is reached through the toolbar menu items instead.
     */
    override val mediaRouteButton: MediaRouteButton?
        get() = null

    override fun showActionBarNotice(text: String?, toastDurationInMilliseconds: Int) {
        val view = view
        // Does nothing when the fragment is detached, has no view, or the text is null.
        if (isAdded && view != null && text != null) {
            val snackbar = Snackbar.make(view, text, toastDurationInMilliseconds)
            snackbar.setActionTextColor(
                ContextCompat.getColor(view.getContext(), R.color.snackbar_dismiss_action)
            )
            // The empty action still gives the snackbar a dismiss button, because tapping a
            // snackbar action dismisses it.
            snackbar.setAction(R.string.action_tray_snackbar_dismiss_action) { }
            snackbar.show()
        }
    }

    /**
     * Runs once per inflation. The references stay valid because the same view is returned again
     * later.
     */
    private fun initViews(view: View) {
        detailHeaderImage = view.findViewById(R.id.detail_header_image)
        detailToolbarTop = view.findViewById(R.id.detail_toolbarTop)
        appBar = view.findViewById(R.id.app_bar)
        toolbarTextView = view.findViewById(R.id.toolbar_text_view)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        customCastMiniControllerContainer = view.findViewById(R.id.custom_cast_controller_mini_container)
        detailHeaderFrameLayout = view.findViewById(R.id.detail_header_container)
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar_layout)
        headerDivider = view.findViewById(R.id.divider)
        viewPager = view.findViewById(R.id.viewPager)
        tabsContainer = view.findViewById(R.id.tabsContainer)
        tabs = view.findViewById(R.id.tabs)
        floatingProviderLogo = view.findViewById(R.id.network_mvpd_logo_view)
    }

    /**
     * Runs only when the host is an AppCompatActivity. The offset handler follows app bar
     * scrolling and calls showActionBar with whether the action bar should be visible. The !!
     * calls throw if the layout lacks the toolbar, the title view, the pager or the tabs.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(detailToolbarTop)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            appBar?.run {
                addOnOffsetChangedListener(
                    DetailsPageOffsetHandler(
                        detailToolbarTop!!,
                        toolbarTextView!!,
                        viewPager!!,
                        tabs!!
                    ) { showActionBar(it) }
                )
            }
        }
    }

    /**
     * Up navigation goes to the activity's back handling. Favorites and watchlist both toggle the
     * same favorite state in the view model and differ only in the flag passed to the header's
     * listener. Trailer, share and download are handled only by the header fragment. Any other id
     * returns false, so other handlers can process it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }

        if (id == R.id.action_item_favorites) {
            // If no header fragment implements the listener, only the view model toggle happens.
            findActionItemClickListener()?.onFavoriteSelected(false)
            detailScreenViewModel?.toggleFavoriteState()
            return true
        }

        if (id == R.id.action_item_reminders) {
            findActionItemClickListener()?.onRemindersSelected()
            detailScreenViewModel?.toggleReminderState()
            return true
        }

        if (id == R.id.action_item_trailer) {
            findActionItemClickListener()?.onTrailerSelected()
            return true
        }

        if (id == R.id.action_item_watchlist) {
            findActionItemClickListener()?.onFavoriteSelected(true)
            detailScreenViewModel?.toggleFavoriteState()
            return true
        }

        if (id == R.id.action_item_share) {
            findActionItemClickListener()?.onShareSelected()
            return true
        }

        if (id == R.id.action_item_downloads) {
            findActionItemClickListener()?.onDownloadSelected()
            return true
        }

        return false
    }

    private fun subscribeToUpcomingItemLiveData() {
        // Each non-null emission opens the upcoming program overlay; null emissions are ignored.
        detailScreenViewModel?.upcomingProgramDetailsItem?.observe(viewLifecycleOwner) {
            it?.let {
                navigateToUpcomingDetailsActivity(it)
            }
        }
    }

    private fun navigateToUpcomingDetailsActivity(details: UpcomingProgramDetailsModel) {
        startActivity(
            UpcomingProgramDetailsOverlayActivity.createIntent(
                requireContext(),
                details
            )
        )
    }

    /**
     * Hiding also ends the screen load timer. Errors, header readiness and the loading flag all
     * reach it through here.
     */
    private fun showSpinner(show: Boolean) {
        if (show) {
            loadingSpinner?.startProgress()
        } else {
            loadingSpinner?.hideSpinner()
            screenLoadInstrumentation.end()
        }
    }

    /**
     * Load metrics use the selector option at position 0, the first tab, whichever tab is shown,
     * together with playlist and season flags computed from the current adapter.
     */
    private fun onShowcaseLoaded() {
        val selectedContentItem = sectionsPagerAdapter?.getCurrentSelectorOption(0)
        val detailPageContentSectionMetricsData =
            detailScreenViewModel?.generateDefaultPageState(selectedContentItem)
        val detailPageViewModel = detailScreenViewModel?.generateDetailPageViewEvent()
        val detailSectionName = detailScreenViewModel?.generateSectionName()
        detailScreenEventHandler.onDetailScreenLoaded(
            context,
            detailPageViewModel,
            detailPageContentSectionMetricsData,
            hasPlaylist(),
            hasSeasonOrSeries(),
            detailSectionName
        )
    }

    private fun subscribeToViewModel(viewModel: DetailScreenViewModel) {
        // Every observer uses viewLifecycleOwner, so each one stops with the view.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            it?.let { errorMessageData ->
                showSpinner(false)
                // A new Throwable is created only to carry the message into the handled-exception
                // metrics record.
                val errorMetricsData = ErrorMetricsData(Throwable(), "Detail", errorMessageData.msg)
                errorMetricsEvent.recordHandledException(errorMetricsData)
                // The view model chooses how the error is shown: a modal dialog, or an indefinite
                // snackbar anchored to the toolbar whose OK action only dismisses it.
                if (errorMessageData.isDialog) {
                    ErrorDialogFragment
                        .newInstance(
                            errorMessageData.title,
                            errorMessageData.msg,
                            getString(android.R.string.yes),
                            false
                        ).show(childFragmentManager, "No Internet Connection")
                } else {
                    detailToolbarTop?.let { toolbar ->
                        val snackbar = Snackbar.make(toolbar, errorMessageData.msg, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setAction(getString(android.R.string.ok)) {}
                        snackbar.show()
                    }
                }
            }
        }

        // Drives the header. Loading shows the spinner. Error hides it and asks the view model for
        // a message. Success reports the load and installs a header fragment that matches the
        // showcase type.
        viewModel.detailShowcaseTypeLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Status.Success -> {
                    onShowcaseLoaded()
                    val showcaseModel = it.model as ShowcaseModel
                    // An existing header fragment is reused, so a later Success with a different
                    // showcase type keeps the earlier header class.
                    var showcaseFragment: Fragment? = childFragmentManager.findFragmentByTag(
                        "HEADER_TAG"
                    )
                    if (showcaseFragment == null) {
                        // Any showcase type not listed falls back to the series header.
                        showcaseFragment = when (showcaseModel.showcaseType) {
                            is ShowcaseType.SpecialShowcase -> SpecialDetailHeaderFragment.newInstance()
                            is ShowcaseType.MovieShowcase -> MovieDetailHeaderFragment.newInstance()
                            is ShowcaseType.PersonalityShowcase -> PersonalityDetailHeaderFragment.newInstance()
                            is ShowcaseType.UpcomingShowcase -> UpcomingDetailHeaderFragment.newInstance()
                            is ShowcaseType.LeagueShowcase -> LeagueHeaderFragment.newInstance()
                            else -> SeriesDetailHeaderFragment.newInstance()
                        }
                    }
                    // The header receives this fragment's own arguments bundle.
                    showcaseFragment!!.arguments = arguments
                    // The replace transaction runs only for a header that is not yet added, so
                    // repeated Success emissions do not stack headers.
                    if (!showcaseFragment.isAdded && !showcaseFragment.isVisible) {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.detail_header_container,
                                showcaseFragment,
                                "HEADER_TAG"
                            )
                            .commit()
                    }
                }

                is Status.Loading -> showSpinner(true)
                is Status.Error -> {
                    showSpinner(false)
                    onError(it.error)
                }
            }
        }

        // Keeps the pager's season in step with the showcase video. For example, if the tab shows
        // season 2 and the video is in season 3, getSeasonItem(3) yields season 3; since 3 != 2,
        // the sections refresh to season 3 with the video overlay. Personality models are skipped.
        viewModel.showcaseModelLiveData.observe(viewLifecycleOwner) { showcaseModel ->
            val adapter = sectionsPagerAdapter
            if (adapter != null && showcaseModel !is PersonalityShowcaseModel) {
                val selectedSeason =
                    (adapter.getCurrentSelectorOption(adapter.selectedPosition) as? Season)?.seasonNumber
                // Only the generic adapter can map a season number; with the other adapters the
                // target stays null. A missing video season is looked up as 0.
                val targetSeasonItem =
                    (adapter as? GenericDetailContentPagerAdapter)?.getSeasonItem(
                        showcaseModel?.showcaseVideoItem?.seasonNumber
                            ?: 0
                    )
                val targetSeasonNumber = (targetSeasonItem as? Season)?.seasonNumber
                // If the target is null while a season is selected, refreshSectionsScreen receives
                // a null item and does nothing.
                if (selectedSeason != targetSeasonNumber) {
                    refreshSectionsScreen(itemToMakeActive = targetSeasonItem, showVideoOverlay = true)
                }
            }
        }

        // Each emission builds a fresh adapter for the model.
        viewModel.viewPagerModelLiveData.observe(viewLifecycleOwner) { detailScreenModel ->
            detailScreenModel?.let { setUpViewPagerData(it) }
        }

        // A null URL becomes empty, which loadHeroImage treats as no image, and the header is
        // marked ready at once.
        viewModel.heroImageUrlLiveData.observe(viewLifecycleOwner) { url ->
            loadHeroImage(url ?: "")
        }

        // A null or empty title keeps the previous toolbar text.
        viewModel.headerToolBarTitleLiveData.observe(viewLifecycleOwner) { title ->
            if (!title.isNullOrEmpty()) {
                toolbarTextView?.text = title
            }
        }

        // Null values are ignored.
        viewModel.showLoading.observe(viewLifecycleOwner) { loading ->
            loading?.let { showSpinner(it) }
        }

        viewModel.actionBarLiveData.observe(viewLifecycleOwner) {
            // The model is applied to the toolbar's own menu, which exists once initViews and
            // setupToolbar have run.
            it.safeLet(detailToolbarTop?.menu) { actionBarModel, menu ->
                actionBarMenuAdapter.adapt(actionBarModel, menu)
            }
        }

        // The observer is added only while downloads are not yet reported as available. Once it
        // sees true, it asks the view model to redraw. If downloads are already available, no
        // observer is registered.
        if (!viewModel.isOfflineDownloadsAvailableLiveData.booleanValue()) {
            viewModel.isOfflineDownloadsAvailableLiveData.observe(viewLifecycleOwner) { isAvailable ->
                if (isAvailable == true) {
                    viewModel.redrawScreen()
                }
            }
        }

        // Each event navigates to the download overlay destination.
        viewModel.downloadOverlayEvent.observe(viewLifecycleOwner) {
            onDownloadOverlaySelected()
        }

        // Reported through checkIfDetailContentSectionLoaded, which skips when no tab is selected.
        viewModel.contentSectionLoadedEvent.observe(viewLifecycleOwner) {
            checkIfDetailContentSectionLoaded()
        }

        // Personality favorites map to PERSONALITY and all others to SERIES. Only series are
        // marked as supporting downloads, and the deep-link flag defaults to false.
        viewModel.favoriteStateEvent.observe(viewLifecycleOwner) {
            val isFavoriteFromDeepLink = it?.isFavoriteFromDeepLink ?: false
            val type = if (it.isPersonality) FavoritesData.Type.PERSONALITY else FavoritesData.Type.SERIES
            val favoritesData = FavoritesData(
                type = type,
                favoriteableItem = it.favoriteableItem,
                supportsDownloads = type == FavoritesData.Type.SERIES
            )
            detailScreenEventHandler.onFavoritesChanged(
                isFavorite = it.isFavorite,
                isFavoriteDeeplink = isFavoriteFromDeepLink,
                favoritesData
            )
        }
    }

    /**
     * Returns the current header fragment if it implements ActionItemClickListener, otherwise
     * null; menu taps then reach only the view model.
     */
    private fun findActionItemClickListener(): ActionItemClickListener? {
        return childFragmentManager
            .findFragmentByTag("HEADER_TAG")
            as? ActionItemClickListener
    }

    /**
     * Requests the key art as WebP at the screen width, with a vignette and a dark fallback
     * drawable on error. Load time and size go to image instrumentation through the interceptor.
     */
    private fun loadHeroImage(keyArtUrl: String) {
        val headerImage = detailHeaderImage
        if (headerImage != null && keyArtUrl.isNotEmpty()) {
            PicassoProvider.with(headerImage.context)
                .load(
                    ImageUrl.fixedWidth(keyArtUrl, heroImageWidthInPixels).asWebP().url,
                    interceptor = object : PicassoImageLoadInterceptor() {
                        override fun onLoadImage(url: String, loadTime: Long, sizeInBytes: Long?) {
                            imageLoadSuccess(url, loadTime, sizeInBytes)
                        }
                    }
                )
                .error(com.privoza.delta.videoplayer.R.drawable.bg_black_dimmer)
                .transform(VignetteTransformationProvider.fromResources(resources).getVignetteTransformation())
                .into(
                    headerImage,
                    object : Callback {
                        // On failure the header is marked ready immediately, since there is no
                        // image height to wait for.
                        override fun onError() {
                            headerImageReady = true
                            onHeaderContentLoaded()
                        }

                        // On success, readiness is deferred. onHeaderContentLoaded runs first and
                        // finds headerImageReady still false unless it was set earlier.
                        // setDetailHeaderContainerTopMargin then sets it after measurement and
                        // reveals the pager.
                        override fun onSuccess() {
                            onHeaderContentLoaded()
                            setDetailHeaderContainerTopMargin()
                        }
                    }
                )
        } else {
            // No image view or no URL is handled like a failed load, so the screen still appears.
            headerImageReady = true
            onHeaderContentLoaded()
        }
    }

    /**
     * Appends the device id, and a key the view model derives from that id, as query parameters on
     * the call-to-action URL. It then opens the result in the web activity with controls and
     * voting. requireContext throws when the fragment has no context, and nothing opens without an
     * activity.
     */
    private fun openVotingWebViewForSeries(webViewCta: WebViewCta) {
        val context = requireContext()
        val deviceId = context.getCommonComponent().getDeviceId()
        val key = detailScreenViewModel?.generateWebEncryptedKey(deviceId)
        val webUri = Uri.parse(webViewCta.webUrl)
            .buildUpon()
            .appendQueryParameter("deviceID", deviceId)
            .appendQueryParameter("key", key)
            .build()
        activity?.let {
            it.startActivity(
                GenericWebActivity.buildIntent(webUri)
                    .withControls()
                    .withVoting()
                    .build(it)
            )
        }
    }

    /**
     * False when the view model is missing.
     */
    private fun hasSeasonOrSeries(): Boolean = detailScreenViewModel?.generateIsSeasonOrSeries() ?: false

    /**
     * True only with more than one selector option and more than one page. For example, three
     * seasons with one tab gives false, and two options with two tabs gives true. A missing
     * adapter counts as 0.
     */
    private fun hasPlaylist(): Boolean {
        return (sectionsPagerAdapter?.selectorSize ?: 0) > 1 &&
                (sectionsPagerAdapter?.count ?: 0) > 1
    }

    /**
     * Nothing is needed when the app goes to the background.
     */
    override fun onBackground() { }

    /**
     * Reports the section shown in the selected tab; it is skipped when the tabs are absent or no
     * tab is selected. The metrics data is built on the calling thread, and only the handler call
     * moves to the IO dispatcher.
     */
    private fun checkIfDetailContentSectionLoaded() {
        tabs?.selectedTabPosition?.let {
            if (it != TabLayout.Tab.INVALID_POSITION) {
                val selectedContentItem = sectionsPagerAdapter?.getCurrentSelectorOption(it)
                val detailContent =
                    detailScreenViewModel?.generateCurrentDetailScreenContentSectionData(
                        selectedContentItem
                    )
                CoroutineScope(Dispatchers.IO).launch {
                    detailScreenEventHandler.onDetailContentSectionLoaded(detailContent)
                }
            }
        }
    }

    /**
     * Reports the visible section again when the app returns, but only if the fragment is visible
     * and a pager model has already arrived.
     */
    override fun onForeground() {
        if (isVisible && sectionsPagerAdapter != null) {
            checkIfDetailContentSectionLoaded()
        }
    }

    override fun onCategorySelected(item: AbstractItem) {
        // Category picks change the current tab's option without the video overlay.
        refreshSectionsScreen(itemToMakeActive = item, showVideoOverlay = false)
    }

    private fun imageLoadSuccess(url: String, loadTime: Long, sizeInBytes: Long?) {
        // Records header image loads under fixed detail-performance and banner-location labels.
        imageLoadInstrumentation.onLoadImage(
            "detail_performance",
            "details_header",
            ImageLoadInstrumentation.Location.Banner,
            url,
            loadTime,
            sizeInBytes
        )
    }

    private fun onError(error: Throwable) {
        // Logs the error and asks the view model for a message based on current network
        // availability; nothing is requested without a context.
        Timber.e("onError $error")
        context?.let {
            detailScreenViewModel?.findErrorMessage(SystemUtils.isNetworkAvailable(it))
        }
    }

    /**
     * Looks up and caches the activity's nav controller for R.id.fragment_container. An
     * IllegalStateException from the lookup is logged and null is returned; because the cache
     * stays null, a later call tries again.
     */
    private fun getNavController(): NavController? {
        if (navController == null) {
            try {
                activity?.let { act ->
                    navController = Navigation.findNavController(act, R.id.fragment_container)
                }
            } catch (ise: java.lang.IllegalStateException) {
                Timber.e(ise)
            }
        }
        return navController
    }

    private fun setUpViewPagerData(detailScreenModel: DetailScreenModel) {
        // Generic models get GenericDetailContentPagerAdapter. Category models of type league get
        // the league adapter, and every other category type gets the personality adapter. Any
        // other model type keeps the previous adapter.
        when (detailScreenModel) {
            is GenericDetailsModel -> {
                val adapter = GenericDetailContentPagerAdapter(
                    childFragmentManager,
                    detailRefId,
                    this,
                    resources
                )

                // Passes the url, the model, a set holding only continueWatching, and the season
                // to preselect.
                adapter.updateAdapterData(
                    url,
                    detailScreenModel,
                    hashSetOf(
                        "continueWatching"
                    ),
                    seasonNumber
                )
                sectionsPagerAdapter = adapter
            }

            is CategoryDetailsModel -> {
                val detailsModel = detailScreenModel
                sectionsPagerAdapter = when (detailsModel.categoryType) {
                    "league" -> {
                        val adapter = LeagueDetailContentPagerAdapter(
                            childFragmentManager,
                            detailRefId,
                            this,
                            resources,
                            url,
                            collectionTitle,
                            collectionType,
                            seriesType
                        )
                        adapter.setScreen(
                            url,
                            detailsModel
                        )
                        adapter
                    }
                    else -> {
                        val adapter = PersonalityDetailContentPagerAdapter(
                            childFragmentManager,
                            detailRefId,
                            this, resources,
                            url,
                            collectionTitle,
                            collectionType,
                            seriesType
                        )
                        adapter.setScreen(
                            url,
                            detailsModel
                        )
                        adapter
                    }
                }
            }
        }
        // The pager must have its adapter before maybeShowViewPager, which checks it, and before
        // setupTabs, whose setupWithViewPager reads it.
        viewPager?.adapter = sectionsPagerAdapter
        maybeShowViewPager()
        setupTabs()
    }

    private fun setupTabs() {
        // Removes any earlier listener, so repeated model emissions do not stack listeners.
        tabSelectedListener?.let { tabs?.removeOnTabSelectedListener(it) }
        val listener = object : TabLayout.OnTabSelectedListener {

            // Starts as invalid, so the first selection, which setupWithViewPager triggers, is not
            // reported as a section load; only real tab changes are reported.
            private var previousTabPosition = TabLayout.Tab.INVALID_POSITION

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if ((previousTabPosition != TabLayout.Tab.INVALID_POSITION) && (position != previousTabPosition)) {
                    checkIfDetailContentSectionLoaded()
                }
                previousTabPosition = position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // A reselected tab is forwarded to the adapter with its position.
                sectionsPagerAdapter?.onTabReselected(tab.position)
            }
        }
        tabSelectedListener = listener
        tabs?.addOnTabSelectedListener(listener)
        tabs?.setupWithViewPager(viewPager)
        // A tab shows its compound drawable when the adapter says that position should show a down
        // arrow; without an adapter, no tab shows one.
        tabs?.showCompoundDrawableWhen {
            sectionsPagerAdapter?.shouldShowDownArrow(it) ?: false
        }
    }

    private fun refreshSectionsScreen(
        itemToMakeActive: AbstractItem? = null,
        showVideoOverlay: Boolean
    ) {
        // Does nothing unless an adapter, an item and the pager all exist. It sets loading, which
        // onContentLoaded clears when the adapter reports content. With showVideoOverlay it
        // refreshes the current tab's option; otherwise it only sets that option.
        sectionsPagerAdapter?.let {
            if (itemToMakeActive != null) {
                viewPager?.let { vp ->
                    val currentTabItemPosition = vp.currentItem
                    detailScreenViewModel?.showLoading?.value = true
                    if (showVideoOverlay) {
                        it.refreshCurrentSelectedOption(
                            itemToMakeActive,
                            currentTabItemPosition
                        )
                    } else {
                        it.setCurrentSelectorOption(itemToMakeActive, currentTabItemPosition)
                    }
                    // Stored before requestHeaderLogoOrTextRefresh, which reads it.
                    it.selectedPosition = currentTabItemPosition
                    requestHeaderLogoOrTextRefresh()
                }
            }
        }
    }

    private fun requestHeaderLogoOrTextRefresh() {
        // -1 is used only when there is no adapter, and then the whole call chain yields null.
        val selectedItem = sectionsPagerAdapter?.getCurrentSelectorOption(
            sectionsPagerAdapter?.selectedPosition
                ?: -1
        )
        detailScreenViewModel?.refreshHeaderLogoOrText(selectedItem)
    }

    /**
     * False while the player container in the parent fragment manager holds an MpfWatchFragment;
     * true otherwise, including when the container is empty.
     */
    internal fun shouldUpdateDetailScreen(): Boolean {
        return parentFragmentManager.findFragmentById(R.id.player_fragment_container) !is MpfWatchFragment
    }

    /**
     * Called from the app bar offset handler. Cast item visibility follows the action bar, and the
     * view model is told the same state.
     */
    internal fun showActionBar(shouldShow: Boolean) {
        castMenuIcon?.isVisible = shouldShow
        belsarioCastMenuIcon?.isVisible = shouldShow
        detailScreenViewModel?.setActionBarVisible(shouldShow)
    }

    private fun onHeaderContentLoaded() {
        showSpinner(false)
        // Fades the app bar in over 500 ms, then tries to reveal the pager.
        appBar?.run {
            alpha = 0f
            visibility = FrameLayout.VISIBLE
            animate()?.alpha(1f)?.setDuration(500)
        }
        maybeShowViewPager()
    }

    internal fun maybeShowViewPager() {
        // Needs an adapter, at least one page and a ready header. For example, an adapter with
        // three pages keeps the pager hidden and the app bar locked while the header is still
        // being measured; the later pre-draw call reveals both.
        if (viewPager?.adapter != null && viewPager?.adapter?.count ?: 0 > 0 && headerImageReady) {
            animateInViewPager()
            enableAppBarDragging(true)
        } else {
            enableAppBarDragging(false)
        }
    }

    /**
     * Replaces the app bar's drag callback on each call. The casts assume the app bar sits in a
     * CoordinatorLayout with an AppBarLayout.Behavior, and they throw otherwise.
     */
    private fun enableAppBarDragging(isEnabled: Boolean) {
        appBar?.layoutParams?.apply {
            val behavior = (this as CoordinatorLayout.LayoutParams).behavior
            (behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = isEnabled
            })
        }
    }

    private fun animateInViewPager() {
        // Tabs and pager fade in together.
        animateViewIn(tabsContainer)
        animateViewIn(viewPager)
    }

    private fun animateViewIn(view: View?) {
        // Only a view that is not yet visible is faded in, so repeated reveal calls do not restart
        // the animation.
        if (view?.visibility != View.VISIBLE) {
            view?.run {
                alpha = 0f
                visibility = View.VISIBLE
                animate()?.alpha(1f)?.setDuration(500)
            }
        }
    }

    override fun onContentLoaded() {
        // Adapter callback that clears the loading flag set by refreshSectionsScreen.
        detailScreenViewModel?.showLoading?.value = false
    }

    private fun onDownloadOverlaySelected() {
        // Skipped when there is no view.
        view?.findNavController()?.navigate(R.id.action_detailScreenFragment_to_downloadOverlayFragment)
    }

    override fun openVotingWebView(webViewCta: WebViewCta) {
        openVotingWebViewForSeries(webViewCta)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the header margin again after a configuration change, but only once the header
        // has been ready; before that, the normal load path sets it.
        if (headerImageReady) {
            setDetailHeaderContainerTopMargin()
        }
    }

    /**
     * Puts the header content directly under the hero image by setting the container's top margin
     * to the image height, then marks the header ready and tries to reveal the pager.
     */
    private fun setDetailHeaderContainerTopMargin() {
        detailHeaderImage?.let { headerImage ->
            // Wait for the header image to be measured before placing the header content below it
            headerImage.doOnPreDraw {
                (detailHeaderFrameLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = headerImage.height
                    // Reassigning layoutParams applies the new margin in the next layout pass.
                    detailHeaderFrameLayout?.layoutParams = params
                }
                headerImageReady = true
                maybeShowViewPager()
            }
        }
    }

    companion object {
        const val BACK_STACK_STATE_TAG = "DetailScreenFragment_BACK_STACK_TAG"
        const val TAG = "DetailScreenFragment"
        /**
         * Builds navigation arguments from a deep link intent, and returns null when the intent
         * has no data URI. The URI string becomes the content URL, and the favorite deep-link flag
         * is always false on this path.
         */
        fun getArgs(context: Context, intent: Intent): Bundle? {
            return intent.data?.run {
                getNavArgumentsForDetailScreenFragment(
                    context = context,
                    url = toString(),
                    isFavoriteDeeplink = false,
                    collectionTitle = intent.getStringExtra("collection_title"),
                    collectionType = intent.getStringExtra("collection_type"),
                    seriesType = intent.getStringExtra("series type"),
                    isUpcomingCollection = intent.getBooleanExtra(
                        "is_upcoming_collection",
                        false
                    )
                )
            }
        }

        private fun getNavArgumentsForDetailScreenFragment(
            context: Context,
            url: String,
            collectionTitle: String?,
            collectionType: String?,
            seriesType: String?,
            isUpcomingCollection: Boolean,
            isFavoriteDeeplink: Boolean
        ): Bundle {
            // Writes the values into a new Bundle, storing null strings as null entries. The URL
            // and the favorite flag use keys from string resources; the other values use literal
            // keys.
            return Bundle().apply {
                putString(context.getString(R.string.ARG_DATA), url)
                putString("collection_title", collectionTitle)
                putString("collection_type", collectionType)
                putString("series type", seriesType)
                putBoolean("is_upcoming_collection", isUpcomingCollection)
                putBoolean(
                    context.getString(R.string.ARG_IS_FAVORITE_DEEPLINK),
                    isFavoriteDeeplink
                )
            }
        }
    }
}
