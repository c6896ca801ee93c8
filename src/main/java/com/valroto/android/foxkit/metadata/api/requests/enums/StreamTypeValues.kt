/*
 * Lists stream type choices whose toString() gives the request value, so STREAM_TYPE_WATCH_NEXT
 * prints as "upnext".
 */
package com.valroto.android.foxkit.metadata.api.requests.enums

enum class StreamTypeValues(private val value: String) {

    STREAM_TYPE_LIVE("live"),
    STREAM_TYPE_LIVE_RESTART("liveRestart"),
    STREAM_TYPE_WATCH_NEXT("upnext"),
    STREAM_TYPE_VOD("vod");

    override fun toString(): String {
        return this.value
    }

}
