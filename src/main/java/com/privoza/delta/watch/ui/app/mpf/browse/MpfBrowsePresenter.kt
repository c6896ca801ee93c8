/*
 * Binds the watch screen's browse list and divider to the view model's streams between start and
 * stop. On start it finds the list in the activity's layout and reuses the adapter already on it,
 * or creates one with a linear layout. It then subscribes on the UI scheduler, and each emission
 * replaces the remembered rendering that the click listener reads to resolve taps. Stop clears the
 * subscriptions but leaves the adapter on the list for the next start.
 */
package com.privoza.delta.watch.ui.app.mpf.browse

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemConfig
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseItemsRvAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseVideoItemClickListener
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Fills the browse list under the player while the watch screen is started: the up-next videos
 * under the playlist's title, with the divider above them. A tapped video plays next.
 */
class MpfBrowsePresenter @Inject constructor(
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel,
    private val stringProvider: StringProvider,
    private val schedulers: SchedulerProvider,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val telemetryProvider: Lazy<TelemetryProvider>
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * The last enabled rendering seen. It is null whenever the latest status was not a success
     * carrying an enabled model, and taps are resolved only against it.
     */
    private var current: MpfBrowseRendering.Enabled? = null

    private val clickListener = object : BrowseVideoItemClickListener {
        override fun onThumbnailClicked(view: View, collectionItemMetadata: CollectionItemMetadata, item: BrowseVideoItem) {
            // The tapped item is matched by id against the current panel's members. A tap on an id
            // no longer in the panel, or a tap while current is null, does nothing.
            val video = current?.upNext?.members?.firstOrNull { it.id == item.id } ?: return
            navigationMetricsFacade.trackPlaybackRequested(PlaybackRequestedMetricsData.Video(video))
            // Apart from the local-channel flag taken from the rendering at tap time,
            // PlaybackOptions keeps whatever defaults it declares.
            videoSessionInteractor.requestPlayback(video, PlaybackOptions(isFoxLocalChannelContent = current?.isLocalChannelCollection == true))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Without the list in the layout, nothing is subscribed for this start, not even the
        // divider stream.
        val list = activity.findViewById<RecyclerView>(R.id.mpf_browse_list) ?: return
        val divider = activity.findViewById<View>(R.id.mpf_browse_divider)
        // Reusing the adapter already on the list stops a second start from replacing the layout
        // manager and adapter. Only a new adapter gets them set.
        val adapter = list.adapter as? BrowseItemsRvAdapter ?: BrowseItemsRvAdapter(
            BrowseItemConfig(fragment.resources.getDimensionPixelSize(R.dimen.mpf_browse_thumbnail_width), stringProvider),
            clickListener,
            telemetryProvider = telemetryProvider
        ).also {
            list.layoutManager = LinearLayoutManager(fragment.context)
            list.adapter = it
        }
        disposables.addAll(
            viewModel.browseWhileWatching
                .observeOn(schedulers.ui())
                .subscribe { status ->
                    val rendering = (status as? Status.Success)?.model as? MpfBrowseRendering.Enabled
                    current = rendering
                    adapter.isLocalChannelCollection = rendering?.isLocalChannelCollection == true
                    adapter.updateItems(rendering?.upNext?.refId, rendering?.items.orEmpty())
                    list.visibility = if (rendering == null) View.GONE else View.VISIBLE
                },
            viewModel.browseDividerVisible
                .observeOn(schedulers.ui())
                .subscribe { visible -> divider?.visibility = if (visible) View.VISIBLE else View.GONE }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Clearing disposes the subscriptions but keeps the composite usable for the next onStart.
        // Current keeps its last value until a new emission.
        disposables.clear()
    }
}
