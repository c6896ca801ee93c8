package com.privoza.delta.main.bottomNavigation

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import javax.inject.Inject

/**
 * Decides which tabs the main screen's bottom navigation offers, in their order, and which one
 * the screen opens on. The live guide and home tabs follow their feature flags, downloads are
 * offered by the subscription (D2C) apps, and find and my account are always there.
 */
class BottomNavigationHandler @Inject constructor(
    private val featureFlagReader: FeatureFlagReader,
    private val frontDoorPlugin: FrontDoorPlugin
) {

    enum class Tab { LIVE, HOME, FIND, DOWNLOADS, MY_ACCOUNT }

    fun getTabs(): List<Tab> {
        val tabs = mutableListOf<Tab>()
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) tabs.add(Tab.LIVE)
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) tabs.add(Tab.HOME)
        tabs.add(Tab.FIND)
        if (frontDoorPlugin.isD2C) tabs.add(Tab.DOWNLOADS)
        tabs.add(Tab.MY_ACCOUNT)
        return tabs
    }

    /**
     * Home when it is offered, else the live guide, else the first tab there is.
     */
    fun getStartTab(): Tab {
        val tabs = getTabs()
        return listOf(Tab.HOME, Tab.LIVE).firstOrNull { it in tabs } ?: tabs.first()
    }

    /**
     * The tab a deep link's panel opens ("live" from a live link, "channel" from a channel link,
     * "home" and "downloads" from theirs),
     * or null when the panel names none or its tab isn't offered.
     */
    fun getTabForPanel(panel: String?): Tab? {
        val tab = when (panel) {
            "live", "channel" -> Tab.LIVE
            "home" -> Tab.HOME
            "downloads" -> Tab.DOWNLOADS
            else -> null
        }
        return tab?.takeIf { it in getTabs() }
    }
}
