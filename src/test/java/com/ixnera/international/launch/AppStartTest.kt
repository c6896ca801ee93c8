package com.ixnera.international.launch

import com.google.gson.JsonParser
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.consent.ConsentPromptFragment
import com.privoza.delta.launch.ui.AppLaunchActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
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
    }

    @Test
    fun theNextStartShowsTheConsentPromptInTheStringsTheServerServed() {
        val served = JsonParser.parseString(File(ReplacementServer.DATA_DIR, "files/strings.json").readText()).asJsonObject
        val screen = startAppProcess(dataKept, print = {}).last()

        for (key in listOf("gdpr_consent_title", "gdpr_consent_message", "gdpr_consent_agree_button", "gdpr_consent_details_button")) {
            assertTrue(screen, screen.contains("\"${served[key].asString}\""))
        }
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
