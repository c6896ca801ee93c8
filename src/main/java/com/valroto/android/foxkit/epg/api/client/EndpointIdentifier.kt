/*
 * EPG endpoints; toString gives each one's request name, such as "ScreensLive".
 */
package com.valroto.android.foxkit.epg.api.client

enum class EndpointIdentifier(private val requestName: String) {

    SCREENS_LIVE("ScreensLive");

    override fun toString(): String {
        return requestName
    }
}
