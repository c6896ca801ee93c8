package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

/**
 * Decides where each requested (pending) video goes: to a connected Belsario screen; to the
 * profile road block while the viewer isn't registered; to the TV provider sign-in when the viewer
 * isn't entitled to the item and signed in nowhere; else to the player.
 */
class PendingVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val featureFlagReader: FeatureFlagReader,
    private val profileInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    private val castGateway: ICastGateway,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    private val isBelsarioConnected: Single<Boolean> = castGateway.castData
        .map { castGateway.isBelsarioEnabled && it.connectedState == CastConnectedState.Connected }
        .first(false)

    override fun apply(): Disposable {
        return videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<VideoSession.PendingVideo>() }
            .filter { it.isNotEmpty() }
            .concatMapSingle { pending ->
                Singles.zip(isBelsarioConnected, profileInteractor.accountState.firstOrError()) { playOnBelsario, account ->
                    pending.map { route(it, playOnBelsario, account.isRegistered) }
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { routed ->
                // a session that moved on while its route was decided keeps its newer state
                val current = videoSessionInteractor.allVideoSessions.blockingFirst()
                routed.filter { session -> current.any { it is VideoSession.PendingVideo && it.id == session.id } }
                    .forEach(videoSessionInteractor::updateVideoSession)
            }
    }

    private fun route(session: VideoSession.PendingVideo, playOnBelsario: Boolean, isRegistered: Boolean): VideoSession.HasVideoItem {
        val video = session.videoItem
        val options = session.playbackOptions
        return when {
            playOnBelsario -> VideoSession.RequestBelsario(video, options, session.isActive)
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL) && !isRegistered ->
                VideoSession.ResumeUpsell(video, options, session.isActive)
            needsTvProviderSignIn(video) -> VideoSession.Unauthenticated(video, options, session.isActive)
            else -> VideoSession.PlayVideo(video, options, session.isActive)
        }
    }

    /**
     * A direct-to-consumer app has no TV provider sign-in; otherwise an item the viewer isn't
     * entitled to needs one unless a provider or a preview pass is signed in already.
     */
    private fun needsTvProviderSignIn(video: Video): Boolean =
        !frontDoorPlugin.isD2C &&
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) &&
            !video.isUserAuthEntitled &&
            !authManager.isAuthenticated
}
