package com.privoza.delta.epg

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.utilities.deeplink.LiveDeepLink
import com.privoza.delta.videoplayer.FullScreenButtonFunction
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import timber.log.Timber
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment(
    private val featureFlagReader: FeatureFlagReader
) : RxFragment(), VideoPlayerLayout.InsetListener, PlayerUIState, ContentOverlayFragment.OverlayStreamSelectedListener, AdobeConcurrencyMonitoringFragment.ACMListener, ACMConflictDialogFragment.ACMDialogFragmentListener, CompoundButton.OnCheckedChangeListener, CastEnabledComponent, PlayerUiStateProvider, VideoClient.VideoStatusListener {
    private lateinit var bindings: FragmentEpgScreenBinding

    private var didCallStartPlayer: Boolean = false

    private var epgContentFrameAnimator1: ViewPropertyAnimator? = null
    private var epgGridFragment: EpgGridFragment? = null

    private lateinit var epgViewModel: EpgViewModel

    private var isLandscape: Boolean = false
    private var launchResumeUpsellDisposable: Disposable? = null

    private var livePlayerContentFragment: LivePlayerContentFragment? = null

    private var orientationEventListener: OrientationEventListener? = null

    private lateinit var prefs: SharedPreferences

    private val animInterpolator = FastOutLinearInInterpolator()

    private fun updateActiveCallSignForEpgVideoPlayback(bundle: Bundle?) {
        // A null bundle leaves the call sign unchanged, but a bundle without "call_sign" yields
        // "", and that empty value is still stored and pushed to the grid.
        val activeCallSign = bundle?.getString("call_sign", "") ?: return

        epgViewModel.currentCallSign = activeCallSign
        epgGridFragment?.setActiveCallSign(activeCallSign)
    }

    /**
     * Precedence is the deep link's call sign, then the "call_sign" argument, then the last saved
     * network, which defaults to "" when none was saved.
     */
    private fun getCurrentCallSign(): String? =
            arguments?.getParcelable<LiveDeepLink>("KEY_DEEPLINK_CONFIG")?.callSign
                    ?: arguments?.getString("call_sign")
                    ?: prefs.getString("PREFS_CURRENT_NETWORK", "")


    private fun showLoginSlate(playbackBundle: Bundle?) {
        hideToolbar()

        val loginSlateFragment =
            childFragmentManager.findFragmentByTag(LoginSlateFragment.LOGIN_SLATE_FRAGMENT)

        // Skip when the slate is already showing, so repeated calls do not rebuild it.
        if (loginSlateFragment is LoginSlateFragment && loginSlateFragment.isVisible) {
            return
        }

        val newLoginSlateFragment = LoginSlateFragment.newInstance(playbackBundle)
        // Swapping in the slate and removing the player in one transaction means the player and
        // the slate are never shown together.
        childFragmentManager.beginTransaction().replace(R.id.video_frame_epg,
                newLoginSlateFragment,
                LoginSlateFragment.LOGIN_SLATE_FRAGMENT).run {
            livePlayerContentFragment?.let {
                remove(it)
            }
            // The animator fades the frame that held the removed player, so it is stopped and
            // dropped along with it.
            epgContentFrameAnimator1?.cancel()
            epgContentFrameAnimator1 = null
            livePlayerContentFragment = null

            commit()
        }
    }

    /**
     * Finishes the current playback and passes the request's player settings into the player.
     */
    @Deprecated("EPGv1 legacy code")
    private fun startPlayer(epgVideoPlaybackRequest: EpgVideoPlaybackRequest) {
        // Set before playback starts and cleared only in onDestroy.
        didCallStartPlayer = true

        getDeltaPlayer().finish()

        val playbackType = epgVideoPlaybackRequest.playerSettings.playbackType
        // The switch is only ever turned on here; it is never unchecked when the flag is off or
        // the stream is not audio-only.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO) && playbackType != null && playbackType.audioOnly) {
            bindings.audioSwitch.isChecked = true
        }

        // The new settings are applied only after the previous playback is finished.
        getDeltaPlayer().updatePlayerSettings(epgVideoPlaybackRequest.playerSettings)
    }

    override fun onDestroy() {
        didCallStartPlayer = false

        orientationEventListener?.disable()
        orientationEventListener = null

        // Stops the upsell subscription so it cannot fire after the fragment is gone.
        launchResumeUpsellDisposable?.dispose()

        super.onDestroy()
    }

    override fun toggleFullscreen() {
        val configuration = resources.configuration
        // Recompute the UI state first so the button function matches the current configuration.
        calculatePlayerUiState(configuration)
        when (getFullScreenButtonFunction()) {
            FullScreenButtonFunction.REQUEST_PORTRAIT -> requestPortraitMode()
            FullScreenButtonFunction.REQUEST_LANDSCAPE -> requestLandscapeMode()
            FullScreenButtonFunction.EXPAND -> {
                val activity = activity ?: return

                val config = activity.resources.configuration
                expandVideoLayout(config)
            }
            FullScreenButtonFunction.CONTRACT -> {
                activity ?: return

                contractVideoLayout()
            }
            FullScreenButtonFunction.UNKNOWN -> Timber.wtf("OH NO WE SHOULD NOT BE HERE!")
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Detaching before the configuration update and reattaching after rebuilds the player's
        // view for the new configuration.
        livePlayerContentFragment?.let {
            childFragmentManager.beginTransaction()
                .detach(it)
                .commit()
        }
        super.onConfigurationChanged(newConfig)

        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        setupBackArrow()
        calculatePlayerUiState(newConfig)
        setFullScreenState(isFullScreenState())

        // Only phones in landscape go full screen; tablets and portrait keep the contracted
        // layout.
        if (isLandscape && !resources.getBoolean(R.bool.isTablet)) {
            expandVideoLayout(newConfig)
        } else {
            contractVideoLayout()
        }

        livePlayerContentFragment?.let {
            childFragmentManager.beginTransaction()
                .attach(it)
                .commit()

            // A 150 ms fade; the target alpha is 0 while the end card is visible, so the frame
            // stays hidden behind it.
            epgContentFrameAnimator1 = bindings.epgContentFrame.animate().apply {
                withStartAction { bindings.epgContentFrame.visibility = View.VISIBLE }
                interpolator = animInterpolator
                duration = 150
                alpha(if (bindings.endcardView.visibility == View.VISIBLE) 0.0f else 1.0f)
            }.also {
                it.start()
            }
        }
    }

    /**
     * Shows the concurrency slate with no messages and a default configuration.
     */
    fun onHeartbeatError() {
        showConcurrencySlate(ArrayList(),
                ConcurrencyConfig())
    }

}
