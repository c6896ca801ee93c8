package com.privoza.delta.utilities.deeplink

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * Follows the app's deep links. A web link is first followed through its redirects to the app
 * link it stands for. Then the link's authority names where it goes:
 * - `live[/callSign]`: the live guide, on the channel when one is named;
 * - `home[/tabId[/collectionId]]`: the home screen, on that tab and collection;
 * - `downloads[/landing]?videoUrl=..&seasonUrl=..`: the downloads;
 * - `video?url=..`: plays the video, over the main screen;
 * - any other: a detail link ([DetailAuthorityUriAdapter]); it opens the detail screen once its
 *   screen answers, and fails otherwise.
 * Every followed link is handed to analytics.
 */
class DeepLinkNavigationProviderImpl @Inject constructor(
    private val deepLinkTaskBuilderProvider: DeepLinkTaskBuilderProvider,
    private val redirectHandler: DeepLinkRedirectHandler,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val authorityAdapter: DetailAuthorityUriAdapter,
    private val stringProvider: StringProvider,
    private val dataManager: DataManager,
    private val videoSessionInteractor: VideoSessionInteractor
) : DeepLinkNavigationProvider {

    override fun parseDeepLink(deepLinkUri: Uri?, screenApi: Api?): Single<DeepLinkTaskBuilderWrapper> {
        if (deepLinkUri == null) return Single.error(IllegalArgumentException("No deep link to follow"))
        return followRedirect(deepLinkUri).flatMap { link ->
            analyticsDataProvider.setDeepLinkUri(link)
            navigate(link, screenApi)
        }
    }

    private fun followRedirect(uri: Uri): Single<Uri> =
        if (uri.scheme == "http" || uri.scheme == "https") {
            redirectHandler.getDeepLinkFromRedirect(uri).map { Uri.parse(it) }
        } else {
            Single.just(uri)
        }

    private fun navigate(link: Uri, screenApi: Api?): Single<DeepLinkTaskBuilderWrapper> {
        val segments = link.pathSegments
        return when (link.authority) {
            // As the live tab's own links: a link without a call sign opens the guide as it is.
            PANEL_LIVE -> mainScreen(
                PANEL_LIVE,
                segments.firstOrNull()?.let { bundleOf(EXTRA_LIVE_DEEP_LINK to LiveDeepLink(it)) } ?: Bundle()
            )
            PANEL_HOME -> mainScreen(PANEL_HOME, bundleOf(EXTRA_HOME_DEEP_LINK to HomeDeepLink(segments.getOrNull(0), segments.getOrNull(1))))
            PANEL_DOWNLOADS -> mainScreen(
                PANEL_DOWNLOADS,
                bundleOf(
                    EXTRA_DOWNLOAD_DEEP_LINK to DownloadDeepLink(
                        segments.firstOrNull().orEmpty(),
                        link.getQueryParameter(QUERY_VIDEO_URL).orEmpty(),
                        link.getQueryParameter(QUERY_SEASON_URL).orEmpty()
                    )
                )
            )
            AUTHORITY_VIDEO -> playVideo(link)
            else -> openDetail(link, screenApi)
        }
    }

    private fun mainScreen(panel: String?, arguments: Bundle): Single<DeepLinkTaskBuilderWrapper> =
        Single.fromCallable { deepLinkTaskBuilderProvider.getMainScreenTask(panel, arguments) }

    private fun playVideo(link: Uri): Single<DeepLinkTaskBuilderWrapper> {
        val videoUrl = link.getQueryParameter(QUERY_URL)
        if (videoUrl.isNullOrEmpty()) return Single.error(IllegalArgumentException("The video link $link names no video"))
        return Single.fromCallable { videoSessionInteractor.requestPlayback(videoUrl) }
            .flatMap { mainScreen(null, Bundle()) }
    }

    private fun openDetail(link: Uri, screenApi: Api?): Single<DeepLinkTaskBuilderWrapper> {
        val detailUrl = authorityAdapter.adapt(link, screenApi)
        if (detailUrl == DetailAuthorityUriAdapter.UNKNOWN_URL) {
            return Single.error(IllegalArgumentException("The deep link $link leads nowhere"))
        }
        return dataManager.pingScreenUrl(detailUrl).flatMap { status ->
            if (status in HTTP_OK_RANGE) {
                mainScreen(PANEL_DETAIL, bundleOf(stringProvider.getString(R.string.ARG_DATA) to detailUrl))
            } else {
                Single.error(IllegalStateException("The detail screen of $link answered $status"))
            }
        }
    }

    companion object {
        const val PANEL_LIVE = "live"
        const val PANEL_HOME = "home"
        const val PANEL_DOWNLOADS = "downloads"
        const val PANEL_DETAIL = "detail"
        private const val AUTHORITY_VIDEO = "video"

        /** The extras the main screen reads the link's arguments from. */
        const val EXTRA_LIVE_DEEP_LINK = "ARG_LIVE_DEEP_LINK"
        const val EXTRA_HOME_DEEP_LINK = "ARG_HOME_DEEP_LINK"
        const val EXTRA_DOWNLOAD_DEEP_LINK = "ARG_DOWNLOAD_DEEP_LINK"

        private const val QUERY_URL = "url"
        private const val QUERY_VIDEO_URL = "videoUrl"
        private const val QUERY_SEASON_URL = "seasonUrl"
        private val HTTP_OK_RANGE = 200..299
    }
}
