package com.privoza.delta.watch.ui.app.mpf.browse

import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseTemplateType
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.ui.app.mpf.WatchConfiguration
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.Single

/**
 * Builds the browse list of a playing stream from its up-next panel and the browse template that
 * the config gives the stream's kind (live or on demand).
 */
class MpfBrowseRenderingFactory(
    private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
    private val browseItemAdapter: BrowseItemAdapter
) {

    /** Disabled when none of the panel's members can be shown. */
    fun create(
        streamMedia: StreamMedia,
        upNext: UpNextPanel,
        watchConfiguration: WatchConfiguration
    ): Single<MpfBrowseRendering> =
        browseWhileWatchingTemplateAdapter.adapt(BrowseTemplateType.fromStreamMedia(streamMedia)).map { template ->
            val items = browseItemAdapter.adapt(upNext, enableLogosOnThumbnails = template.showNetworkLogoInThumbnail)
            if (items.isEmpty()) {
                MpfBrowseRendering.Disabled
            } else {
                MpfBrowseRendering.Enabled(
                    title = browseWhileWatchingTemplateAdapter.userFacingTitle,
                    items = items,
                    upNext = upNext,
                    isLocalChannelCollection = watchConfiguration.isFoxLocalChannelContent
                )
            }
        }
}
