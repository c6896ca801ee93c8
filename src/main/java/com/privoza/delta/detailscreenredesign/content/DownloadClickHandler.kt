package com.privoza.delta.detailscreenredesign.content

import android.view.View
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * What a tap on a video row's download icon does on a detail page, given the video's id and the
 * download view model: a video that isn't downloaded is queued (and the tap reported); any other
 * status opens the popup menu of the actions it allows, anchored on the tapped [view].
 */
internal class DownloadClickHandler(
    private val video: VideoItem,
    private val fragment: ContentDetailFragment,
    private val view: View
) : (String, DownloadVideoViewModel) -> Unit {

    override fun invoke(assetId: String, downloadVideoViewModel: DownloadVideoViewModel) {
        downloadVideoViewModel.handleDownloadClicked(video)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({ requestData ->
                val engineStatus = requestData.engineStatus
                when (val status = downloadVideoViewModel.getDownloadStatusOf(assetId, engineStatus)) {
                    is VideoItemDownloadStatus.NotDownloaded -> {
                        fragment.detailScreenEventHandler.onDetailDownloadVideoClicked(video.name)
                        downloadVideoViewModel.startDownload(video, requestData.downloadsSettings.queueLimit)
                        // Queueing changed the status, so it is read again for the row.
                        fragment.detailAdapter?.updateDownloadStatusOf(
                            assetId, downloadVideoViewModel.getDownloadStatusOf(assetId, engineStatus)
                        )
                    }
                    else -> fragment.downloadMenuHelper?.showPopMenu(
                        view, assetId, status, fragment.menuCallbacks, PageSource.DETAIL_PAGE, video.name
                    )
                }
            }, { e -> Timber.e(e) })
    }
}
