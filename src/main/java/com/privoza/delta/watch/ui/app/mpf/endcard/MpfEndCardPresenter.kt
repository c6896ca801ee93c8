package com.privoza.delta.watch.ui.app.mpf.endcard

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shows the end card near a video's end while the watch screen is started: the next video with
 * its countdown; the card goes when it is closed, when the next video plays, or when the
 * rendering turns it off. Once the countdown has run out, the next video plays.
 */
class MpfEndCardPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel,
    @Suppress("unused") private val videoSessionInteractor: VideoSessionInteractor
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    /** The up-next panel whose card was closed or whose next video already started. */
    private var handledUpNext: UpNextPanel? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables.add(
            viewModel.endCard
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status -> render((status as? Status.Success)?.model) }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    private fun render(rendering: MpfEndCardRendering?) {
        val view = activity.findViewById<MpfEndCardView>(R.id.mpf_end_card) ?: return
        val enabled = rendering as? MpfEndCardRendering.Enabled
        if (enabled == null || enabled.upNext === handledUpNext) {
            view.visibility = View.GONE
            return
        }
        if (enabled.isCutOffTimeForUpNextReached) {
            handledUpNext = enabled.upNext
            view.visibility = View.GONE
            enabled.onStreamPlayClick()
            return
        }
        view.rendering = enabled.copy(onCloseEndCardClick = { dismissible ->
            handledUpNext = enabled.upNext
            enabled.onCloseEndCardClick(dismissible)
            dismissible.dismiss()
        })
        view.visibility = View.VISIBLE
    }
}
