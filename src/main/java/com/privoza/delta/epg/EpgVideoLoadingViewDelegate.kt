package com.privoza.delta.epg

import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.videoplayer.fragment.LoadingStateFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Shows the loading spinner in the guide's video frame while a requested stream is being
 * authorized and the frame has nothing else to show.
 */
class EpgVideoLoadingViewDelegate @Inject constructor(
    private val viewModel: EpgViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val viewTreeNode: ViewTreeNode
) : Policy {

    override fun apply(): Disposable =
        viewModel.isVideoLoading
            .observeOn(schedulerProvider.ui())
            .subscribe { isLoading ->
                val fragmentManager = viewTreeNode.fragmentManager
                if (isLoading && fragmentManager.findFragmentById(R.id.video_frame_epg) == null && !fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction()
                        .replace(R.id.video_frame_epg, LoadingStateFragment(), LOADING_TAG)
                        .commit()
                } else if (!isLoading && !fragmentManager.isStateSaved) {
                    // Only the spinner placed here is taken away; a player or slate stays
                    fragmentManager.findFragmentByTag(LOADING_TAG)?.let {
                        fragmentManager.beginTransaction().remove(it).commit()
                    }
                }
            }

    private companion object {
        const val LOADING_TAG = "epg_video_loading"
    }
}
