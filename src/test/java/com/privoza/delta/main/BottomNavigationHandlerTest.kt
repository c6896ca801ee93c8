/*
 * Checks which bottom navigation tabs the handler offers, which tab it opens on, and which tab a
 * deep-link panel name leads to, given a set of enabled feature flags and whether the app is D2C.
 * Each test builds the handler from two reflection proxies. Each proxy answers only the single
 * method the handler is expected to call on it.
 */
package com.privoza.delta.main

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

class BottomNavigationHandlerTest {

    /**
     * Builds a handler whose flag reader and front-door plugin return fixed answers, so each test
     * states its whole setup in the two arguments.
     */
    private fun handler(enabled: Set<FeatureFlagKey>, isD2C: Boolean): BottomNavigationHandler {
        // Answers isFeatureEnabled with whether its first argument is in enabled. Proxies also
        // route toString, equals and hashCode to this handler, so check throws
        // IllegalStateException for those and for any other method the handler might start
        // calling.
        val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagReader::class.java)) { _, method, args ->
            check(method.name == "isFeatureEnabled") { "unexpected ${method.name}" }
            args[0] in enabled
        } as FeatureFlagReader
        // Always returns isD2C. Any method other than isD2C fails the test through check.
        val plugin = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrontDoorPlugin::class.java)) { _, method, _ ->
            check(method.name == "isD2C") { "unexpected ${method.name}" }
            isD2C
        } as FrontDoorPlugin
        return BottomNavigationHandler(reader, plugin)
    }

    @Test
    fun liveGuideAppWithoutHomeOpensOnLiveAndOffersDownloads() {
        // With live on and home off, LIVE is both first and the start tab. D2C adds DOWNLOADS
        // between FIND and MY_ACCOUNT.
        val handler = handler(setOf(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE), isD2C = true)

        assertEquals(listOf(Tab.LIVE, Tab.FIND, Tab.DOWNLOADS, Tab.MY_ACCOUNT), handler.getTabs())
        assertEquals(Tab.LIVE, handler.getStartTab())
    }

    @Test
    fun homeTabIsTheStartWhenOfferedAndDownloadsNeedD2C() {
        // With home on, HOME becomes the start tab although LIVE comes before it in the list.
        // Without D2C there is no DOWNLOADS tab.
        val handler = handler(setOf(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE, FeatureFlagKey.HOME_TAB_ENABLED), isD2C = false)

        assertEquals(listOf(Tab.LIVE, Tab.HOME, Tab.FIND, Tab.MY_ACCOUNT), handler.getTabs())
        assertEquals(Tab.HOME, handler.getStartTab())
    }

    @Test
    fun withNeitherLiveNorHomeTheFirstTabIsTheStart() {
        // With no flags neither LIVE nor HOME is offered, so the start tab falls back to the first
        // tab, FIND.
        assertEquals(Tab.FIND, handler(emptySet(), isD2C = false).getStartTab())
    }

    @Test
    fun deepLinkPanelsOpenTheLiveTabOnlyWhenItIsOffered() {
        val withLive = handler(setOf(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE), isD2C = false)

        // Both "live" and "channel" lead to LIVE, while an unknown name or null gives null. A
        // handler without the live flag gives null even for "live".
        assertEquals(Tab.LIVE, withLive.getTabForPanel("live"))
        assertEquals(Tab.LIVE, withLive.getTabForPanel("channel"))
        assertNull(withLive.getTabForPanel("unknown"))
        assertNull(withLive.getTabForPanel(null))
        assertNull(handler(emptySet(), isD2C = false).getTabForPanel("live"))
    }
}
