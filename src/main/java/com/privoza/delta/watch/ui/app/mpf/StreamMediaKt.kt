package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.android.video.player.args.StreamMedia

/**
 * Whether the stream plays a movie, by its video type.
 */
val StreamMedia.isMovie: Boolean
    get() = VideoItem.VIDEO_TYPE_MOVIE.equals(videoType, ignoreCase = true)
