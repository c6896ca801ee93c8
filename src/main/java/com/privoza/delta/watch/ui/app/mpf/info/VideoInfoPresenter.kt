/*
 * Connects the video info view in the activity's layout to the view model's video info stream
 * between start and stop, and gives the view a callback for its go-to button. Each success status
 * sets the view's rendering, and any other status sets it to null. The callback cancels the active
 * video session first, then navigates the container's nav host to the detail screen, passing the
 * series URL.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.common.model.Status
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Fills the video info under the player while the watch screen is started. Its button to the
 * series ends the video session, so the watch screen goes, and opens the series' detail screen.
 */
class VideoInfoPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel,
    private val videoSessionInteractor: VideoSessionInteractor
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // If the layout has no info view, neither the button callback nor the subscription is set
        // up for this start.
        val view = activity.findViewById<VideoInfoView>(R.id.mpf_video_info) ?: return
        view.onGoToButtonClicked(::openSeries)
        disposables.add(
            viewModel.videoInfo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status -> view.rendering = (status as? Status.Success)?.model }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    private fun openSeries(info: GoToButtonInfo) {
        // The session is ended before navigating. If the container is not a NavHostFragment, the
        // session still ends but no navigation happens.
        videoSessionInteractor.cancelActiveVideoSession()
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment)
            ?.navController
            ?.navigate(R.id.detailscreen, bundleOf(activity.getString(R.string.ARG_DATA) to info.seriesScreenUrl))
    }
}
