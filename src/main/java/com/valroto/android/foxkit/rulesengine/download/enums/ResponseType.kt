/*
 * Enumerates screen panel response kinds; the constants carry no data or behavior.
 */
package com.valroto.android.foxkit.rulesengine.download.enums

enum class ResponseType {
    SCREEN_PANEL_LIVE,
    SCREEN_PANEL_HOME,
    SCREEN_PANEL_EVENT,
    SCREEN_PANEL_BY_ID,
    SCREEN_PANEL_BY_ID_PAGING,
}
