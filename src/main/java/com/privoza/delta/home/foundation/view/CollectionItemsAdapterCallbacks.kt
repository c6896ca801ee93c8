/*
 * Implements the adapter callbacks that the rows use. The preview-pass state and login come
 * straight from the preview-pass facade, and a navigation request is reported to navigation
 * metrics only after an asynchronous cast check. The report's data is read from keys of the bundle
 * it is given; the navigation id and the progress argument name are fixed values handed to the
 * rows.
 */
package com.privoza.delta.home.foundation.view

import android.os.Bundle
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import io.reactivex.Observable
import timber.log.Timber

/**
 * What the home tab hands its rows: the preview pass (its state and sign-in) and the report of a
 * row item picked to play, read from the item's analytics bundle. While casting, the pick is not
 * reported here: the video plays on the cast device, whose session reports it.
 */
class CollectionItemsAdapterCallbacks(
    private val castConnectionProvider: AsyncCastConnectionProvider,
    private val previewPassFacade: PreviewPassFacade,
    private val navigationMetricsFacade: NavigationMetricsFacade
) : ItemsAdapterCallbacks {

    override val navigationArgumentVideoProgress: String = "video_progress"

    override val resumeUpSellProfileNavId: Int = R.id.resume_upsell_profile

    /**
     * Read from the facade at every access, never stored here.
     */
    override val previewPassState: PreviewPassState get() = previewPassFacade.previewPassState

    /**
     * The facade's result is turned into an Observable to fit the interface.
     */
    override fun loginToPreviewPass(): Observable<Boolean> = previewPassFacade.loginToPreviewPass().toObservable()

    /**
     * The cast check is asynchronous, so the report lands some time after this returns; a failing
     * check counts as not casting and still yields a report, while a connected cast drops it.
     */
    override fun trackNavigationRequested(bundle: Bundle) {
        castConnectionProvider.isCastConnected()
            .onErrorReturnItem(false)
            .filter { casting -> !casting }
            .subscribe({
                // Absent keys read as null for strings, 0 for ints and false for the boolean, e.g.
                // a bundle without collection_index reports position 0; video_id takes
                // page_video_uid and falls back to collection_item_uid only when that one is
                // missing.
                navigationMetricsFacade.trackPlaylistItemSelected(
                    PlaylistItemSelectedData(
                        type = PageActionType.WATCH,
                        collectionName = bundle.getString("collection_title"),
                        seriesName = bundle.getString("collection_item_series_name"),
                        videoName = bundle.getString("collection_item_video_title"),
                        collectionPosition = bundle.getInt("collection_index"),
                        videoPosition = bundle.getInt("collection_item_index"),
                        numberOfVideos = bundle.getInt("collection_playlist_length"),
                        numberOfCollections = bundle.getInt("collection_count"),
                        collection_id = bundle.getString("page_collection_id"),
                        video_id = bundle.getString("page_video_uid") ?: bundle.getString("collection_item_uid"),
                        pageRecsSourceId = bundle.getString("page_recs_source_id"),
                        pageRecsConfigurationId = bundle.getString("page_recs_configuration_id"),
                        pageRecsResultSetId = bundle.getString("page_recs_result_set_id"),
                        pageRecsCollectionName = bundle.getBoolean("page_recs_collection")
                    )
                )
            }, { Timber.e(it, "Navigation request not reported") })
    }
}
