package com.privoza.delta.network.model.shared.item

/**
 * A link to another screen, such as a tab of the home screen: its refId is the screen's URL and
 * its headline the tab's title.
 */
data class ScreenItem(
    val id: String?,
    val headline: String?,
    val name: String?
) : AbstractItem()
