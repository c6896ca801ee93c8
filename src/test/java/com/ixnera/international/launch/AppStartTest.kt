package com.ixnera.international.launch

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.ixnera.international.R
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.consent.ConsentPromptFragment
import com.ixnera.international.signup.SignUpFragment
import com.privoza.delta.launch.ui.AppLaunchActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.billing.StorePurchaseActivity
import stubs.host.HostRunner
import stubs.host.startAppProcess
import stubs.server.ReplacementServer
import java.io.File

/**
 * The start from the launcher, as the host runs it: each test is a process start of its own, the
 * second with the data that the first kept; then a start in which the user consents and meets the paywall.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppStartTest {

    @Test
    fun aFirstStartRunsTheLaunchStepsThenShowsTheConsentPrompt() {
        dataKept.deleteRecursively()
        val screens = startAppProcess(dataKept, print = {})

        assertTrue(screens.first(), screens.first().startsWith(AppLaunchActivity::class.java.name))
        assertTrue(screens.last(), screens.last().startsWith(LaunchActivity::class.java.name))
        assertTrue(screens.last(), screens.last().contains(ConsentPromptFragment::class.java.name))
        // The launch screen's spinner is hidden once the screen is decided.
        assertFalse(screens.last(), screens.last().contains("progress_circular"))
    }

    @Test
    fun theNextStartShowsTheConsentPromptInTheStringsTheServerServed() {
        val served = JsonParser.parseString(File(ReplacementServer.DATA_DIR, "files/strings.json").readText()).asJsonObject
        val screen = startAppProcess(dataKept, print = {}).last()

        for (key in listOf("gdpr_consent_title", "gdpr_consent_message", "gdpr_consent_agree_button", "gdpr_consent_details_button")) {
            assertTrue(screen, screen.contains("\"${served[key].asString}\""))
        }
    }

    /**
     * After consent, the paywall's button offers the store's plan at its catalogue price; Subscribe
     * opens the store's purchase flow, where the user does not pay, and leaves them on the paywall.
     */
    @Test
    fun thePaywallAfterConsentOffersTheStoresPlanAndAnUnpaidSubscribeStaysOnIt() {
        val plan = JsonParser.parseString(File(ReplacementServer.DATA_DIR, "store-catalogue.json").readText())
            .asJsonObject.getAsJsonArray("subscriptions")[0].asJsonObject
        val printed = mutableListOf<String>()
        var offered = ""
        val screens = startAppProcess(dataKept, print = { printed += it }, userActions = listOf(
            { it.findViewById<View>(R.id.btn_agree)?.performClick() == true },
            { activity ->
                activity.findViewById<TextView>(R.id.btn_sign_up)?.takeIf { it.isShown && it.isEnabled && it.text.isNotEmpty() }
                    ?.also { offered = it.text.toString() }?.performClick() == true
            }
        ))

        assertTrue(printed.joinToString("\n"), offered.contains(plan["formattedPrice"].asString) && offered.contains("month"))
        assertTrue(printed.joinToString("\n"), printed.contains("host: starting ${StorePurchaseActivity::class.java.name}"))
        assertTrue(screens.last(), screens.last().startsWith(LaunchActivity::class.java.name))
        assertTrue(screens.last(), screens.last().contains(SignUpFragment::class.java.name))
    }

    companion object {
        private val server = ReplacementServer()
        private val dataKept = File("target/app-start-test-data")

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
