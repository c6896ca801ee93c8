package com.privoza.delta.videosession

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

/**
 * Shows the watch screen over the main screen's screens while a video plays on this device: the
 * active session plays here (not inline in the live guide, not on a connected cast screen). The
 * watch screen is taken down when the session ends or moves to the cast screen, and the screens
 * under it are held at started while it plays. While it shows, back ends the session, as the
 * player's own back button does.
 */
class VideoSessionViewDelegate @Inject constructor(
    private val node: ActivityNode,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val castGateway: ICastGateway,
    private val schedulerProvider: SchedulerProvider,
    private val mpfWatchComponentBuilder: MpfWatchComponent.Builder,
    private val maxLifecycleHelper: MaxLifecycleHelper
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private val backEndsSession = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = videoSessionInteractor.cancelActiveVideoSession()
    }

    override fun onCreate(owner: LifecycleOwner) {
        val casting = castGateway.castData.map { it.connectedState == CastConnectedState.Connected }.startWith(false)
        val playingHere = Flowable.combineLatest(
            videoSessionInteractor.activeVideoSession.toFlowable(BackpressureStrategy.LATEST),
            casting,
            BiFunction<VideoSession, Boolean, Boolean> { session, isCasting -> session.playsHere() && !isCasting }
        )
        disposables.add(
            playingHere.distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe { playing ->
                    backEndsSession.isEnabled = playing
                    if (playing) showWatchScreen() else removeWatchScreen()
                }
        )
        node.activity.onBackPressedDispatcher.addCallback(owner, backEndsSession)
        node.fragmentManager.findFragmentById(CONTENT_CONTAINER)?.let { screens ->
            disposables.add(maxLifecycleHelper.limitWhileVideoPlays(node.fragmentManager, screens))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun showWatchScreen() {
        val fragmentManager = node.fragmentManager
        if (fragmentManager.findFragmentByTag(WATCH_TAG) != null || fragmentManager.isStateSaved) return
        val component = mpfWatchComponentBuilder.build()
        val fragment = component.fragment
        fragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, WATCH_TAG)
            .commit()
    }

    private fun removeWatchScreen() {
        val fragmentManager = node.fragmentManager
        val fragment = fragmentManager.findFragmentByTag(WATCH_TAG) ?: return
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** Videos the live guide plays inline, and those on a cast screen, have no watch screen here. */
    private fun VideoSession.playsHere() = when (this) {
        is VideoSession.PlayVideo -> playbackOptions.navigationOrigin != NavigationOrigin.EPG && !shouldPlayOnBelsario
        is VideoSession.PlayOfflineVideo -> true
        else -> false
    }

    private companion object {
        const val WATCH_TAG = "MpfWatchFragment"
        val CONTENT_CONTAINER = com.privoza.delta.dcgdelta.R.id.fragment_container
    }
}
