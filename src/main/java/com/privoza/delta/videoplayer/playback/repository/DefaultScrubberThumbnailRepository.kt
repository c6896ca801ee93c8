package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.videoplayer.model.ScrubberThumbnailSet
import com.valroto.android.video.player.args.StreamFilmStrip

/**
 * The scrubber thumbnails of a stream's film strip, read with the application's context (the
 * download screens build one per activity and hand it to the download view model's factory).
 */
class DefaultScrubberThumbnailRepository(context: Context) {

    private val appContext: Context = context.applicationContext

    fun getScrubberThumbnails(filmStrip: StreamFilmStrip): ScrubberThumbnailSet = ScrubberThumbnailSet(appContext, filmStrip)
}
