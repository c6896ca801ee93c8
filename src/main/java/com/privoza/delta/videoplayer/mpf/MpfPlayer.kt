/*
 * Implements DeltaPlayer by hosting a player fragment inside one container of the supplied
 * FragmentManager. updatePlayerSettings cancels any pending work, may show a loading fragment,
 * then adapts the playback type into player parameters on the io scheduler and, back on the ui
 * scheduler, swaps in a new player fragment tagged with the stream media id. That fragment tag and
 * the remembered preview-pass state decide whether a fragment must be rebuilt on the next update.
 * finish cancels the pending adaptation, and onStart, as a lifecycle observer callback, copies
 * privacy settings into the shared configuration.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.os.Bundle

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.authentication.previewpass.PreviewPassAnalyticsSender
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.helper.NotYetImplementedHelper
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.fragment.LoadingStateFragment
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import com.valroto.android.video.player.views.FoxPlayerView
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class MpfPlayer internal constructor(
    private val context: Context,
    private val mpfConfiguration: MpfConfiguration,
    private val ccpaRepository: CcpaRepository,
    private val previewPassFacade: PreviewPassFacade,
    private val parametersAdapter: MpfPlaybackParametersAdapter,
    private val schedulerProvider: SchedulerProvider,
    private val fragmentManager: FragmentManager,
    private val errorDisplayDelegate: ErrorDisplayDelegate,
    @IdRes private val containerId: Int,
    private val authManager: AuthManager
) : DeltaPlayer {

    /**
     * Resolved on every access instead of cached, so it is null whenever the container holds
     * something else, such as the loading fragment.
     */
    private val playerFragment
        get() = fragmentManager.findFragmentById(containerId) as? FoxPlayerFragment

    override val concurrencyConfig: ConcurrencyConfig? = null

    override val playbackType: PlaybackTypeWithData?
        get() = playerSettings?.playbackType

    /**
     * Written only by updatePlayerSettings; playbackType and prepareToCastCurrentVideo read
     * through it.
     */
    private var playerSettings: PlayerSettings? = null
    /**
     * Starts empty so the first dispose in updatePlayerSettings has nothing to cancel.
     */
    private var playbackDisposable: Disposable = Disposables.empty()
    /**
     * Stays null until a player fragment is first built, so the first comparison with the login
     * state always counts as a change.
     */
    private var isUsingPreviewPass: Boolean? = null

    override fun updatePlayerSettings(playerSettings: PlayerSettings) {
        // Cancelling first keeps a slow result from earlier settings from replacing the fragment
        // after newer settings have arrived.
        playbackDisposable.dispose()
        this.playerSettings = playerSettings

        // Transactions are skipped once the manager is destroyed, because it can no longer commit
        // them.
        if (!fragmentManager.isDestroyed) {
            val currentTag = playerFragment?.tag
            val newId = playerSettings.playbackType?.id
            // Show the loading state only when a different video was already playing
            if (!currentTag.isNullOrEmpty() && currentTag != newId) {
                fragmentManager.beginTransaction()
                        .replace(containerId, LoadingStateFragment())
                        .commit()
            }
        }

        // The adapter runs on the io scheduler, and the result is observed on the ui scheduler,
        // where the fragment transactions must happen.
        playbackDisposable = parametersAdapter.adapt(playerSettings.playbackType, true, playerSettings.isLocalChannel).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    val playerFragmentTag = playerFragment?.tag
                    val contentId = it.playItemParameters?.streamMedia?.id ?: ""

                    // Example: with tag "abc", content id "abc" and an unchanged preview-pass
                    // state, the current fragment is kept. An empty id, or a loading fragment
                    // whose cast yields a null tag, forces a rebuild.
                    val isNewContentId = contentId.isEmpty() || playerFragmentTag != contentId
                    val isPreviewPassStatusChanged = authManager.isLoggedInPreviewPass != isUsingPreviewPass
                    if (isNewContentId || isPreviewPassStatusChanged) {
                        val fragment = FoxPlayerFragment.newInstance(it).apply {
                            setExpandedController(
                                if (BelsarioFeatureFlag.isBelsarioEnabled(this@MpfPlayer.context)) {
                                    BelsarioCastLoadingActivity::class.java
                                } else {
                                    FoxExpandedControlsActivity::class.java
                                }
                            )
                            setPlayerCoreToCastListener {
                            }
                        }

                        if (!fragmentManager.isDestroyed) {
                            fragmentManager.beginTransaction()
                                    .replace(containerId, fragment, contentId)
                                    .commit()
                        }
                        // Recorded even when the commit was skipped, so a later update compares
                        // against this value.
                        isUsingPreviewPass = authManager.isLoggedInPreviewPass
                        if (isUsingPreviewPass == true)
                            // The analytics listener is installed only when the user is logged in
                            // through a preview pass.
                            previewPassFacade.setPreviewPassListener(PreviewPassAnalyticsSender(previewPassFacade))
                    }
                }, { error ->
                    errorDisplayDelegate.showError(Status.Error(error).errorResponseCode)
                })
    }

    override fun switchAudioVideoMode(isAudioMode: Boolean, userTriggered: Boolean, shouldShowAudioOnlyTooltip: Boolean) {
        if (userTriggered) {
            NotYetImplementedHelper.show(context)
        } else {
            TODO("Not implemented")
        }
    }

    override fun finish() {
        // Only the pending parameter adaptation is cancelled; the hosted fragment is left in
        // place.
        playbackDisposable.dispose()
    }

    override fun playEndCard(video: PlayerScreenVideoItem?, playback: PlaybackTypeWithData) = TODO("Not yet implemented")

    override fun handleEndCardPlay(userPressed: Boolean) = TODO("Not yet implemented")

    override fun setFullScreenState(fullScreenState: Boolean) {
        // Returns silently when there is no player fragment, it is not added, or its view does not
        // exist yet.
        val player = playerFragment ?: return
        if (!player.isAdded) return
        val v = player.view ?: return
        // Deferred through post so the lookups run from the view's message queue instead of
        // immediately.
        v.post {
            // Both the content view and the ad view get the same full-screen state; either may be
            // absent.
            v.findViewById<FoxPlayerView>(R.id.fox_player_device_view)
                ?.setFullScreen(context, fullScreenState)
            v.findViewById<FoxPlayerView>(R.id.fox_player_device_ad_view)
                ?.setFullScreen(context, fullScreenState)
        }
    }

    override fun prepareToCastCurrentVideo(): Bundle? {
        // Returns null when no settings have been applied or they carry no playback type.
        val playbackType = playbackType ?: return null
        return Bundle().apply {
            putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", playbackType)
        }
    }

    override fun contractVideoLayout() {
        // no op
    }

    override fun expandVideoLayout() {
        // no op
    }

    override fun setIsEndcard(isEndcard: Boolean) {
        // no op
    }

    override fun postPauseMainHandler() {
        TODO("Not yet implemented")
    }

    override fun handleInternetInterruption() {
        // no op
    }

    override fun observePreviewPassCountDownTimes() {
        TODO("Not yet implemented")
    }

    override fun onACMConflictOccurred() {
        TODO("Not yet implemented")
    }

    override fun tearDownToRestartPlayer() {
        // no op
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every ON_START, so the privacy string is refreshed each time the observed
        // lifecycle starts again.
        mpfConfiguration.iabusPrivacyString = ccpaRepository.ccpaSettingsValue
        // The tracking flag is written only when the client configuration has a privacy section.
        mpfConfiguration.clientConfiguration.privacy?.apply {
            lat = AnalyticsHelper.isAdvertisingTrackEnabled()
        }
    }
}
