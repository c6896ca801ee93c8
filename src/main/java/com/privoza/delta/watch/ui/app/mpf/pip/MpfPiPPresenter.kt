/*
 * Acts as a lifecycle observer that listens to the MpfWatchViewModel's pip selections between
 * ON_START and ON_STOP. On each selection it asks the activity to enter picture-in-picture at a
 * 16:9 aspect ratio.
 */
package com.privoza.delta.watch.ui.app.mpf.pip

import android.app.PictureInPictureParams
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Moves the watch screen into picture-in-picture, at the player's 16:9, when the viewer asks for
 * it while the screen is started.
 */
class MpfPiPPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables.add(viewModel.getPipSelected().subscribe {
            // Skips a selection while the activity is already in picture-in-picture, so repeated
            // selections don't ask again.
            if (!activity.isInPictureInPictureMode) {
                activity.enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setAspectRatio(Rational(PLAYER_WIDTH, PLAYER_HEIGHT)).build()
                )
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Uses clear() rather than dispose(), so the container stays usable and the next ON_START
        // can add a fresh subscription.
        disposables.clear()
    }

    private companion object {
        const val PLAYER_WIDTH = 16
        const val PLAYER_HEIGHT = 9
    }
}
