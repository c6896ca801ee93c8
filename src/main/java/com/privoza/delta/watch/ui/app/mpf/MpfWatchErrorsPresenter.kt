/*
 * Gives the shared error UI an exit, retry and sign-in handler only while the fragment is started.
 * It is registered on ON_START and removed on ON_STOP, so both calls use this one delegate
 * instance. Exit cancels the active video session, retry goes to the view model, and sign-in opens
 * a login screen.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.videoplayer.error.ErrorClickDelegate
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import javax.inject.Inject

class MpfWatchErrorsPresenter @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: MpfWatchViewModel,
    private val errorDelegateParent: ErrorDelegateParent,
    private val videoSessionInteractor: VideoSessionInteractor
) : LifecycleObserver {

    private val errorClickDelegate = object : ErrorClickDelegate {
        override fun exitScreen() = videoSessionInteractor.cancelActiveVideoSession()

        override fun retryPlayback() = viewModel.onRetry()

        // Exiting is allowed without any condition here.
        override fun canExitScreen(): Boolean = true

        override fun performSignIn() {
            val intent = Intent("com.privoza.delta.login")
                .putExtra("SourceScreen", PageSource.LOCKED_CONTENT.sourceName)
            // requireContext throws if the fragment is not attached, and if the safety check
            // returns null, sign-in does nothing.
            IntentUtils.getSafeToLaunchIntent(fragment.requireContext(), intent)?.let {
                // The login result comes back to the fragment's onActivityResult under this
                // request code.
                fragment.startActivityForResult(it, 19393)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        errorDelegateParent.setErrorClickDelegate(errorClickDelegate)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        errorDelegateParent.unsetErrorClickDelegate(errorClickDelegate)
    }
}
