package com.privoza.delta.epg

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModel
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.EnumSet
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment(
    private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
    private val featureFlagReader: FeatureFlagReader,
    private val epgViewModelFactory: EpgViewModel.Factory,
    private val attachedDisposable: CompositeDisposable
) : RxFragment(),
    VideoPlayerLayout.InsetListener,
    PlayerUIState,
    ContentOverlayFragment.OverlayStreamSelectedListener,
    AdobeConcurrencyMonitoringFragment.ACMListener,
    ACMConflictDialogFragment.ACMDialogFragmentListener,
    CompoundButton.OnCheckedChangeListener,
    CastEnabledComponent,
    PlayerUiStateProvider,
    VideoClient.VideoStatusListener {

    private lateinit var bindings: FragmentEpgScreenBinding
    private lateinit var epgViewModel: EpgViewModel
    private lateinit var prefs: SharedPreferences
    private var fullScreenListener: FullScreenListener? = null
    private var epgGridFragment: EpgGridFragment? = null
    private var epgChannelsFragment: EpgChannelsFragment? = null
    private var listingsFeedFragment: Fragment? = null
    private var videoItemClickedEvent: VideoItemClickedEvent? = null
    private var isLandscape: Boolean = false
    private var isLiveScreenCast: Boolean = false
    private var lastViewedTime: Long = 0L
    private var uiStateEnumSet: EnumSet<VidUiState>? = null

    // Kept so that later onCreateView calls return the same view
    private var persistenceView: View? = null

    private var videoStartMeta: Pair<String, Long>? = null

    /* Dialogs */
    private var onScreenErrorDialog: ErrorDialogFragment? = null
    private var genericErrorDialog: ErrorDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A later onCreateView returns the view already built, so inflation, initializeViews and
        // the schedule-landed event run only once per fragment instance, and bindings keeps
        // pointing at that first view.
        if (persistenceView != null) {
            return persistenceView
        }
        bindings = FragmentEpgScreenBinding.inflate(inflater, container, false)
        persistenceView = bindings.root
        initializeViews(persistenceView!!)
        liveEpgScreenEventHandler.onScreenLiveTvSectionScheduleLanded()
        return persistenceView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The playback and cast observers belong to EPG v1 only; with ENABLE_EPG_V2 on, neither is
        // registered.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
            observeEpgVideoPlayback()
            observeCastState()
        }

        // Only PlayVideo sessions overwrite videoStartMeta, pairing the item id with the
        // wall-clock start in milliseconds. Other sessions keep the previous pair.
        epgViewModel.activeVideoSession.subscribe { session ->
            if (session is VideoSession.PlayVideo) {
                videoStartMeta = session.videoItem.id to System.currentTimeMillis()
            }
        }
    }

    @Deprecated("EPGv1 legacy code")
    private fun observeCastState() {
        getCastViewModel()?.castConnectionState?.observe(
            viewLifecycleOwner,
            object : Observer<CastConnectedState> {
                // This is tracked per observer and starts as null, so the first state delivered
                // never matches either branch.
                private var previousState: CastConnectedState? = null
                override fun onChanged(state: CastConnectedState?) {
                    // Only a change out of Connected (to NotConnected or NoDevicesAvailable)
                    // counts as a disconnect. Repeating the same state, or any other change,
                    // leaves playback alone.
                    if (state is CastConnectedState.NotConnected && previousState is CastConnectedState.Connected ||
                        state is CastConnectedState.NoDevicesAvailable && previousState is CastConnectedState.Connected
                    ) {
                        context?.let { context ->
                            if (BelsarioFeatureFlag.isBelsarioEnabled(context)) {
                                BelsarioWrapper.removeVideoStatusListener(this@EpgFragment)
                                updateShouldSkipAutoPlay(false)
                            }
                        }
                        // After a disconnect, local playback is chosen again. With Belsario, the
                        // status listener is removed and auto-play skipping is turned off first.
                        evaluateEpgVideoPlayback()
                    } else if (state is CastConnectedState.Connected && previousState is CastConnectedState.Connecting) {
                        context?.let { context ->
                            if (BelsarioFeatureFlag.isBelsarioEnabled(context)) {
                                updateShouldSkipAutoPlay(true)
                            } else {
                                castCurrentStream()
                            }
                        }
                    }
                    previousState = state
                }
            }
        )
    }

    @Deprecated("EPGv1 legacy code")
    private fun updateCastMetadata(contentModel: LivePlayerContentModel) {
        createContentFragment(contentModel)
    }

    private fun initializeEpgScreenViewModel() {
        epgViewModel = ViewModelProvider(this, epgViewModelFactory).get(EpgViewModel::class.java)
    }

    private fun loadEpgGridFragment() {
        // Both versions replace whatever is in epgScheduleFrame. v2 shows the channel list and v1
        // shows the grid, which starts at lastViewedTime.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
            hideEpgContentFrame()
            epgChannelsFragment = EpgChannelsFragment.newInstance(epgViewModel.currentCallSign)
            epgChannelsFragment?.let {
                childFragmentManager.beginTransaction()
                    .replace(
                        bindings.epgScheduleFrame.id,
                        it,
                        EpgChannelsFragment::class.java.simpleName
                    ).commit()
            }
        } else {
            epgGridFragment = EpgGridFragment.newInstance(
                lastVisibleTime = lastViewedTime,
                callSign = epgViewModel.currentCallSign
            )
            epgGridFragment?.let {
                childFragmentManager.beginTransaction()
                    .replace(bindings.epgScheduleFrame.id, it, EpgGridFragment.EPG_GRID_FRAGMENT)
                    .commit()
            }
        }
    }

    private fun showAppLogo() {
        // Any error becomes an empty string, so the stream ends normally. A blank logo leaves the
        // image view untouched.
        epgViewModel.appLogo
            .onErrorReturnItem("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { appLogo ->
                if (appLogo.isNotBlank()) {
                    PicassoProvider.with(requireContext())
                        .load(appLogo)
                        .into(bindings.appLogo)
                }
            }
            .addTo(attachedDisposable)
    }

    private fun loadListingsScreen() {
        // The listings feed takes the schedule frame's place, and the content frame's height and
        // margin are collapsed just as they are for EPG v2.
        hideEpgContentFrame()
        val fragmentTag: String
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MULTI_CHANNEL_MODE_ENABLED)) {
            listingsFeedFragment = MultiChannelListingsFeedFragment()
            fragmentTag = "multi_channel_listings_feed_fragment"
        } else {
            listingsFeedFragment = ListingsFeedFragment()
            fragmentTag = "listings_feed_fragment"
        }
        val fragment = listingsFeedFragment ?: return
        childFragmentManager.beginTransaction()
            .replace(bindings.epgScheduleFrame.id, fragment, fragmentTag)
            .commit()
    }

    private fun hideEpgContentFrame() {
        bindings.epgContentFrame.minimumHeight = 0
        // The cast assumes epgScheduleFrame sits in a parent with margin params. The params are
        // assigned back so the zero top margin takes effect.
        val params = cast<ViewGroup.MarginLayoutParams>(bindings.epgScheduleFrame.layoutParams)
        params.topMargin = 0
        bindings.epgScheduleFrame.layoutParams = params
    }

    // Starts playback for every playback request published by the view model
    private fun observeEpgVideoPlayback() {
        epgViewModel.onEpgVideoPlaybackUpdated().observe(
            viewLifecycleOwner,
            EventObserver { epgVideoPlayback ->
                startEpgVideoPlayback(epgVideoPlayback)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit epgViewModel is assigned before super.onCreate, so it is set before
        // currentCallSign is written below and before onViewCreated subscribes to it.
        initializeEpgScreenViewModel()
        super.onCreate(savedInstanceState)
        fullScreenListener = tryCast(host)
        setCastViewModel(createCastViewModel())
        // Starts empty before calculatePlayerUiState runs for the current configuration.
        uiStateEnumSet = EnumSet.noneOf(VidUiState::class.java)

        /* Determine initial ui state based on configuration */
        val configuration = resources.configuration

        calculatePlayerUiState(configuration)

        retainInstance = false
        isLandscape = resources.isLandscape()
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        epgViewModel.currentCallSign = getCurrentCallSign()
        // If the key has never been stored, this is 0L.
        lastViewedTime = prefs.getLong("PREFS_LAST_VISIBLE_TIME", 0L)
        setupOrientationListener()
        // A missing arguments bundle leaves videoItemClickedEvent null.
        arguments?.apply {
            videoItemClickedEvent = getParcelable("ARG_VIDEO_ITEM_CLICKED_EVENT")
        }
        lifecycle.addObserver(deltaPlayer)
        requireContext().getAppComponent().telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, "EPG", emptyMap<String, String>())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog references are looked up again by tag only when the fragment is being
        // recreated. On a fresh start both stay null.
        if (savedInstanceState != null) {
            onScreenErrorDialog = fragmentManager?.findFragmentByTag("OnScreenError") as? ErrorDialogFragment
            genericErrorDialog =
                fragmentManager?.findFragmentByTag("ErrorDialogFragment") as? ErrorDialogFragment
        }
    }

    /**
     * The same flag decides between the toolbar and the EPG copies of the cast buttons, so the
     * Media Route button and the Belsario container always come from the same place.
     */
    override fun getMediaRouteButton(): MediaRouteButton? =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.mediaRouteButtonToolbar
        } else {
            bindings.mediaRouteButtonEpg
        }

    fun getBelsarioCastButtonContainer(): View? =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.belsarioRemoteButtonContainerToolbar
        } else {
            bindings.belsarioRemoteButtonContainerEpg
        }

    @Deprecated("EPGv1 legacy code")
    private fun playSelectedVideo(epgVideoPlaybackRequest: EpgVideoPlaybackRequest) {
        // While casting, the remote controls open only if the request carries a bundle, but the
        // toolbar is shown either way. In both branches the end card is hidden afterwards.
        if (isCurrentlyCasting()) {
            isLiveScreenCast = true
            epgVideoPlaybackRequest.bundle?.let { launchCastControls(it) }
            showToolbar(true)
        } else {
            isLiveScreenCast = false
            startPlayer(epgVideoPlaybackRequest)
        }
        hideEndCard()
    }
}
