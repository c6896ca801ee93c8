package com.privoza.delta.analytics.reporter.video

import com.valroto.android.video.player.args.StreamMedia

/** A player analytics event, and whether it came from autoplay when the player says so. */
data class MpfEvent(val eventName: String, val isAutoPlay: Boolean?)

/** An event together with the stream that was playing. */
data class ObservedEvent(val event: MpfEvent, val streamMedia: StreamMedia)
