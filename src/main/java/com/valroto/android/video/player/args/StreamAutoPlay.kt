package com.valroto.android.video.player.args

/**
 * The URL of one autoplay asset.
 */
interface StreamAutoPlayItem {
    var url: String?
}

/**
 * The still images shown before an autoplay starts, by form factor.
 */
interface StreamAutoPlayStill {
    val default: StreamAutoPlayItem?
    val portraitHandset: StreamAutoPlayItem?
    val portraitTablet: StreamAutoPlayItem?
}

/**
 * The autoplay video, by orientation.
 */
interface StreamAutoPlayVideo {
    val default: StreamDefault?
    val portrait: StreamPortrait?
}

/**
 * A chapter of a stream; its times are in seconds.
 */
interface StreamChapter {
    val endTime: Double?
    val startTime: Double?
    val type: String?
}

/**
 * The image URLs of a stream, by resolution.
 */
interface StreamImage {
    val FHD: String?
    val HD: String?
    val SD: String?
    val raw: String?
}
