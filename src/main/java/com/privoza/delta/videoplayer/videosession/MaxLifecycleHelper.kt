package com.privoza.delta.videoplayer.videosession

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.navigation.NavigationOrigin
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Holds a screen under the full-screen player at STARTED while a video plays over it (so that
 * what the screen plays itself pauses), and lets it resume when the player closes.
 */
class MaxLifecycleHelper @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor
) {

    val isVideoPlayingOver
        get() = videoSessionInteractor.activeVideoSession.map { it.playsOverScreens() }.distinctUntilChanged()

    fun limitWhileVideoPlays(fragmentManager: FragmentManager, fragment: Fragment): Disposable =
        isVideoPlayingOver.subscribe { playing ->
            if (fragment.isAdded && !fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .setMaxLifecycle(fragment, if (playing) Lifecycle.State.STARTED else Lifecycle.State.RESUMED)
                    .commit()
            }
        }

    /** The live guide plays its videos inline, not over the screens. */
    private fun VideoSession.playsOverScreens() = when (this) {
        is VideoSession.PlayVideo -> playbackOptions.navigationOrigin != NavigationOrigin.EPG
        is VideoSession.PlayOfflineVideo -> true
        else -> false
    }
}
