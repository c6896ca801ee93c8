/*
 * Builds FoxEpgManager on a proxy of the guide SDK's API interface that records each call's method
 * name and first argument and returns null, then checks which calls the manager and the token
 * update policy make. Both tests filter the shared record by method name, so other calls made
 * during set-up don't affect the results.
 */
package com.privoza.delta.epg

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.configuration.offlineConfigRepository
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy_Factory
import com.privoza.delta.flavor.BuildFlavor
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiInterface
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The guide SDK's set-up: the signed-in user's token reaches it, and its event logging follows the build. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class EpgTokenUpdateTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the proxy below in call order; each entry is a method name and the call's first
     * argument, or null when there are no arguments.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()
    private val epgApi = Proxy.newProxyInstance(FoxKitEpgApiInterface::class.java.classLoader,
        arrayOf(FoxKitEpgApiInterface::class.java)) { _, method, args ->
        calls += method.name to args?.firstOrNull()
        null
    } as FoxKitEpgApiInterface

    private fun manager(flavor: BuildFlavor) = FoxEpgManager(epgApi, context, flavor, DateProvider.SYSTEM)

    @Test
    fun eachSignInTokenIsHandedToTheGuideOnceConfigIsReady() {
        val config = offlineConfigRepository(context)
        val tokens = AccessTokenInteractor(JwtAccessToken())

        // apply() starts the policy on the token interactor and the offline config; the first
        // recorded token is the one held before any save.
        val policy = EpgTokenUpdatePolicy_Factory.newInstance(tokens, manager(BuildFlavor.RELEASE), config).apply()
        tokens.saveAccessToken("signed-in", 0L)
        // After dispose, saving after-dispose must reach the guide no more, so exactly two tokens
        // are recorded.
        policy.dispose()
        tokens.saveAccessToken("after-dispose", 0L)

        assertEquals(listOf("", "signed-in"), calls.filter { it.first == "updateJwtAccessToken" }.map { it.second })
    }

    @Test
    fun theGuidesEventLoggingIsOffOnlyInRelease() {
        // Construction alone is enough: the RELEASE manager turns event logging off and the DEV
        // one on, recorded in this order.
        manager(BuildFlavor.RELEASE)
        manager(BuildFlavor.DEV)

        assertEquals(listOf(false, true), calls.filter { it.first == "updateEventLogging" }.map { it.second })
    }
}
