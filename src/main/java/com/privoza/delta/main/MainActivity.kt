/*
 * Builds the main screen around one NavController. onCreate injects the activity's graph and
 * installs the fragment factory. It then fills the bottom menu with BottomNavigationHandler's
 * tabs, using each tab's destination id as the menu item id, and makes the handler's start tab the
 * graph's start destination. Menu taps navigate to that id, and every destination change checks
 * the menu item with the same id, so the two stay in step through these shared ids. A fresh start
 * or a new intent goes to openRequestedTab, which picks a detail screen, a tab or nothing.
 */
package com.privoza.delta.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.HomeScreenInstrumentation
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.CustomFragmentFactory
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import com.privoza.delta.configuration.StoreConfigurationAdapter
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.FullScreenListener
import com.privoza.delta.epg.inject.EpgComponent
import com.privoza.delta.downloads.DownloadFragment
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler.Tab
import com.privoza.delta.main.inject.DaggerMainActivityComponent
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProviderImpl
import com.privoza.delta.utilities.deeplink.DownloadDeepLink
import com.privoza.delta.utilities.deeplink.HomeDeepLink
import com.privoza.delta.utilities.deeplink.LiveDeepLink
import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties
import com.squareup.otto.Bus
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The main screen: a bottom navigation over the tabs that [BottomNavigationHandler] offers (live
 * guide, home, find, downloads, my account), each a destination of the navigation host that also
 * holds the screens they open. It opens on the tab a deep link names, else on the downloads when
 * asked to, else on the start tab. The player screens it hosts hand their events to it, and the
 * screens beside them (the live guide) read those events from it: both go through its relay.
 * The downloads tab's buttons lead from it: browsing opens the start tab, a show's "more
 * episodes" its detail screen. It hosts the home screen, whose listener it is: a channel's screen
 * opens as home in channels mode.
 */
class MainActivity : AppCompatActivity(), NavBarVisibilityCallback, FoxPlayerEventSource, FoxPlayer.EventListener,
    FullScreenListener, DownloadItemClickListener, HomeFragment.OnHomeCategoryFragmentListener {

    /**
     * Filled by inject(this) at the top of onCreate; reading a lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var storeConfigAdapter: StoreConfigurationAdapter
    @Inject lateinit var profileManager: Single<ProfileManager>
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var previewPassFacade: PreviewPassFacade
    @Inject lateinit var startupMetricsFacade: StartupMetricsFacade
    @Inject lateinit var favoritesRepository: FavoritesRepository
    @Inject lateinit var playerRepository: PlayerRepository
    @Inject @ForActivity lateinit var lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>
    @Inject lateinit var ccpaRepository: CcpaRepository
    @Inject lateinit var bus: Bus
    /**
     * Every FoxPlayerEventSource and FoxPlayer.EventListener method below forwards to this one
     * relay, so events a hosted player reports here reach screens that subscribe through this
     * activity.
     */
    @Inject lateinit var foxPlayerEventSource: RelayingFoxPlayerEventSource
    @Inject lateinit var discoveryFullscreenInteractor: DiscoveryFullscreenInteractor
    @Inject lateinit var mpfFoxClientProperties: MpfFoxClientProperties
    @Inject lateinit var mainViewModel: MainViewModel
    @Inject lateinit var fragmentFactory: CustomFragmentFactory
    @Inject lateinit var epgComponentBuilder: EpgComponent.Builder
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var featureFlagReader: FeatureFlagReader
    @Inject lateinit var frontDoorPlugin: FrontDoorPlugin
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var signInViewModel: SignInViewModel
    @Inject lateinit var signUpViewModel: SignUpViewModel
    @Inject lateinit var homeAnalytics: HomeAnalytics
    @Inject lateinit var homeScreenInstrumentation: HomeScreenInstrumentation
    @Inject lateinit var bottomNavigationHandler: BottomNavigationHandler

    /**
     * Both are assigned in onCreate after setContentView; openRequestedTab and the tab callbacks
     * rely on that.
     */
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = getAppComponent()
        // Builds the activity's component over the application component and a sign-in component
        // made for this activity, then fills the @Inject fields that everything below reads.
        DaggerMainActivityComponent.builder()
            .activity(this)
            .applicationComponent(appComponent)
            .googleSignInActivityComponent(appComponent.googleSignInActivityComponentFactory.create(this))
            .build()
            .inject(this)
        // Set before super.onCreate so that restored fragments are rebuilt with their injections.
        supportFragmentManager.fragmentFactory = fragmentFactory
        // Registered before super.onCreate so that fragments restored there are reported too;
        // passing true also reports fragments nested in child fragment managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(homeScreenInstrumentation, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The observers come from the injected set, so this step must follow inject(this).
        lifecycleObservers.forEach(lifecycle::addObserver)

        bottomNavigation = findViewById(R.id.bottom_navigation)
        // The fragment_container must hold a NavHostFragment, or this cast throws.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        val tabs = bottomNavigationHandler.getTabs()
        // Each item's id is its tab's destination id and its order is the tab's index, so the menu
        // follows the handler's list. For example, tabs [HOME, LIVE] put HOME at order 0 with id
        // homeFragment.
        tabs.forEachIndexed { order, tab ->
            bottomNavigation.menu.add(Menu.NONE, destinationOf(tab), order, titleOf(tab)).setIcon(R.drawable.ic_main_tab)
        }
        // The start destination is set on the inflated graph before the graph is assigned, because
        // assigning the graph is what opens the start destination.
        navController.graph = navController.navInflater.inflate(R.xml.main_navigation).apply {
            setStartDestination(destinationOf(bottomNavigationHandler.getStartTab()))
        }
        // Single top keeps a reselected tab from stacking a second copy, and popping to the start
        // destination (not inclusive) clears what lay above it. For example, with start HOME,
        // going to LIVE, then a detail screen, then tapping FIND leaves HOME, FIND, so back
        // returns to HOME.
        bottomNavigation.setOnItemSelectedListener { item ->
            val toTab = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.startDestination, false)
                .build()
            navController.navigate(item.itemId, null, toTab)
            // Returning true lets the menu mark the tapped item as selected.
            true
        }
        // Keeps the menu in step when navigation happens without a tap, such as back or a deep
        // link. Destinations with no item, like the detail screen, find null and leave the last
        // tab checked.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        }

        // Only on a fresh start: after a restore, the navigation host's saved state shows what was
        // open, and the notification dialog is not offered again.
        if (savedInstanceState == null) {
            openRequestedTab(intent, tabs)
            offerNotificationSettings()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see this one rather than the
        // launch intent.
        setIntent(intent)
        // The tabs are read again because openRequestedTab falls back to downloads only when that
        // tab is among them.
        openRequestedTab(intent, bottomNavigationHandler.getTabs())
    }

    /**
     * Screens subscribe to player events through these six streams, all read from the relay.
     */
    override fun onPlaybackLoaded(): Observable<PlayerEvent> = foxPlayerEventSource.onPlaybackLoaded()

    override fun onPlaybackLoadError(): Observable<ErrorEvent> = foxPlayerEventSource.onPlaybackLoadError()

    override fun onPlaybackError(): Observable<ErrorEvent> = foxPlayerEventSource.onPlaybackError()

    override fun onDroppedFrames(): Observable<DroppedFrameData> = foxPlayerEventSource.onDroppedFrames()

    override fun onContentTick(): Observable<PlayerEvent> = foxPlayerEventSource.onContentTick()

    override fun onSeek(): Observable<Long> = foxPlayerEventSource.onSeek()

    /**
     * The player's listener callbacks land here and are handed to the same relay that the streams
     * above read from.
     */
    override fun onPlaybackLoaded(event: PlaybackEvent) = foxPlayerEventSource.onPlaybackLoaded(event)

    override fun onPlaybackLoadError(event: ErrorEvent) = foxPlayerEventSource.onPlaybackLoadError(event)

    override fun onPlaybackError(event: ErrorEvent) = foxPlayerEventSource.onPlaybackError(event)

    override fun onVideoOnDemandContentTick(event: PlayerEvent) = foxPlayerEventSource.onVideoOnDemandContentTick(event)

    override fun onLiveContentTick(event: PlayerEvent) = foxPlayerEventSource.onLiveContentTick(event)

    override fun onPlayerSeekEvents(seekTo: Long) = foxPlayerEventSource.onPlayerSeekEvents(seekTo)

    override fun onPlaybackLoading(event: PlaybackEvent) = foxPlayerEventSource.onPlaybackLoading(event)

    override fun onVideoOnDemandContentComplete(event: PlayerEvent) = foxPlayerEventSource.onVideoOnDemandContentComplete(event)

    override fun onAudioOnlyEnabled(event: PlayerEvent) = foxPlayerEventSource.onAudioOnlyEnabled(event)

    override fun onAudioOnlyDisabled(event: PlayerEvent) = foxPlayerEventSource.onAudioOnlyDisabled(event)

    override fun onPlayClicked(event: PlayerEvent) = foxPlayerEventSource.onPlayClicked(event)

    override fun onPauseClicked(event: PlayerEvent) = foxPlayerEventSource.onPauseClicked(event)

    override fun onBrowseButtonClick() {
        // Setting selectedItemId runs the item-selected listener, so browsing takes the same path
        // as tapping the start tab.
        bottomNavigation.selectedItemId = destinationOf(bottomNavigationHandler.getStartTab())
    }

    override fun onMoreEpisodesClick(bundle: Bundle) {
        // Pushed over the current back stack, so back returns to the screen that asked for it.
        navController.navigate(R.id.detailscreen, bundle)
    }

    /** The home screen's tabs report their rows as they load; nothing on the main screen reads them. */
    override fun onSetHomeCategoryParameters(sectionName: String, collectionItem: Int) = Unit

    /** A channel's screen is home over that channel's tab alone (the home screen's channels mode). */
    override fun onChannelsScreenSelected(navHeader: NavHeader) {
        // No NavOptions are given, so this pushes a new home entry over the current stack instead
        // of reusing the home tab's entry.
        navController.navigate(R.id.homeFragment, bundleOf(HomeFragment.ARGS_SCREEN_OVERRIDE to navHeader))
    }

    override fun updateNavBarVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the bar no longer takes up space.
        bottomNavigation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** The live guide's player in full screen covers the bottom navigation too. */
    override fun onFullscreenStateChanged(isFullScreen: Boolean) = updateNavBarVisibility(!isFullScreen)

    /**
     * A deep link's panel opens its tab with the link's arguments (the live guide on the link's
     * channel, home on its collection, the downloads on its landing), or the detail screen of the
     * link's URL, as the upcoming programme overlay's "go to show" opens it; failing that, a start
     * asked to load the user's downloads opens the downloads tab.
     */
    @Suppress("DEPRECATION")
    private fun openRequestedTab(intent: Intent, tabs: List<Tab>) {
        // Checked first: this action only opens the detail screen. When getArgs gives null,
        // nothing opens and no tab is chosen either.
        if (intent.action == getString(R.string.intent_action_navigate_to_detail_screen)) {
            DetailScreenFragment.getArgs(this, intent)?.let { navController.navigate(R.id.detailscreen, it) }
            return
        }
        val panel = intent.getStringExtra(getString(R.string.ARG_PANEL))
        if (panel == DeepLinkNavigationProviderImpl.PANEL_DETAIL) {
            // A detail panel without ARG_DATA opens nothing.
            val url = intent.getStringExtra(getString(R.string.ARG_DATA)) ?: return
            navController.navigate(R.id.detailscreen, bundleOf(getString(R.string.ARG_DATA) to url))
            return
        }
        // The panel's tab wins. Without one, downloads opens only when the extra is true and the
        // handler offers that tab; otherwise nothing navigates and the start destination stays.
        // For example, no panel, extra true and tabs without DOWNLOADS return here.
        val tab = bottomNavigationHandler.getTabForPanel(panel)
            ?: Tab.DOWNLOADS.takeIf { intent.getBooleanExtra(EXTRA_LOAD_USER_DOWNLOADS, false) && it in tabs }
            ?: return
        // Only three tabs carry deep-link arguments; a missing HOME or DOWNLOADS extra gives null,
        // and the tab opens with no arguments.
        val arguments = when (tab) {
            Tab.LIVE -> EpgFragment.getArgs(intent.getParcelableExtra<LiveDeepLink>(EXTRA_LIVE_DEEP_LINK))
            Tab.HOME -> intent.getParcelableExtra<HomeDeepLink>(DeepLinkNavigationProviderImpl.EXTRA_HOME_DEEP_LINK)
                ?.let { bundleOf(HomeFragment.HOME_DEEP_LINK_ARGS to it) }
            Tab.DOWNLOADS -> intent.getParcelableExtra<DownloadDeepLink>(DeepLinkNavigationProviderImpl.EXTRA_DOWNLOAD_DEEP_LINK)
                ?.let { DownloadFragment.getArgs(it) }
            else -> null
        }
        // Plain navigation, without the menu's single-top and pop options, so the tab opens above
        // the current destination.
        navController.navigate(destinationOf(tab), arguments)
    }

    private fun offerNotificationSettings() {
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // The view model decides from the current system setting, and the dialog is recorded as
        // shown before it appears.
        if (!mainViewModel.shouldShowNotificationsSettingsDialog(enabled)) return
        mainViewModel.onNotificationsSettingsDialogShown()
        AppSettingDialog.showAppSettingDialog(
            this,
            getString(R.string.main_notifications_dialog_title),
            getString(R.string.main_notifications_dialog_message),
            getString(R.string.main_notifications_dialog_settings),
            getString(R.string.main_notifications_dialog_not_now),
            null, null, null,
            object : AppSettingDialog.RequestStartActivityForResult {
                // The dialog hands its settings intent here so that it is launched from this
                // activity.
                override fun onRequestStartActivityForResult(intent: Intent, requestCode: Int) {
                    @Suppress("DEPRECATION")
                    startActivityForResult(intent, requestCode)
                }
            },
            null
        )
    }

    /**
     * These ids serve both as destinations in main_navigation and as menu item ids. The when
     * covers every Tab, so a new tab fails to compile until it gets a destination.
     */
    private fun destinationOf(tab: Tab): Int = when (tab) {
        Tab.LIVE -> R.id.epgFragment
        Tab.HOME -> R.id.homeFragment
        Tab.FIND -> R.id.findScreenFragment
        Tab.DOWNLOADS -> R.id.downloadFragment
        Tab.MY_ACCOUNT -> R.id.myAccountFragment
    }

    private fun titleOf(tab: Tab): Int = when (tab) {
        Tab.LIVE -> R.string.main_tab_live
        Tab.HOME -> R.string.main_tab_home
        Tab.FIND -> R.string.main_tab_find
        Tab.DOWNLOADS -> R.string.main_tab_downloads
        Tab.MY_ACCOUNT -> R.string.main_tab_my_account
    }

    companion object {
        /**
         * Private, so only getStartIntent sets it; openRequestedTab reads it with false as the
         * default.
         */
        private const val EXTRA_LOAD_USER_DOWNLOADS = "EXTRA_LOAD_USER_DOWNLOADS"
        private const val EXTRA_LIVE_DEEP_LINK = DeepLinkNavigationProviderImpl.EXTRA_LIVE_DEEP_LINK

        @JvmStatic
        fun getStartIntent(context: Context, enableLoadUserDownloads: Boolean): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_LOAD_USER_DOWNLOADS, enableLoadUserDownloads)
    }
}
