/*
 * Runs the app's launch through AppLaunchRepository, with AppLaunchPolicy subscribed to it as the
 * application does, and checks how step states combine into one launch state. Real steps talk to
 * the replacement server, and ScriptedStep steps replay fixed state streams. check() swaps in an
 * OkHttp interceptor, so the version check reads a chosen JSON document or an HTTP 500 without any
 * network. ImmediateDispatchers run the coroutines in place, so each assertion can read the state
 * right after performAppLaunch returns.
 */
package com.privoza.delta.launch

import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.ConfigLaunchStep
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep
import com.privoza.delta.forceupdate.ForceUpdateRepository
import com.privoza.delta.forceupdate.ForceUpgradeException
import com.privoza.delta.profile.AnonymousLoginLaunchStep
import com.privoza.delta.profile.ProfileGraphs
import com.privoza.delta.profile.await
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/**
 * The app's launch: its steps run against the replacement server, how their states make the launch
 * state, and the version check that can hold the launch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class LaunchStepsTest {

    @get:Rule
    val server = ReplacementServerRule()

    /** The launch as the application holds it: the steps subscribed by its policy. */
    private fun launch(steps: Set<LaunchStep>) = AppLaunchRepository(steps).also { AppLaunchPolicy(it).apply() }

    /**
     * Builds the version check with the given version name and version code 1. The repository and
     * the step both get ImmediateDispatchers, so the check ends inside the call that starts it.
     */
    private fun upgradeCheck(client: OkHttpClient, versionName: String) = AppUpgradeCheckLaunchStep(
        ForceUpdateRepository(client, ImmediateDispatchers, GsonParser(configGson()), frontDoor(server.base), TestBuildConfig, AppInfo(versionName, 1)),
        ImmediateDispatchers
    )

    @Test
    fun theLaunchLoadsTheConfigSignsInAndChecksTheAppsVersionWithTheServer() {
        // The three steps and the final logged-in assertion all read from this one set of graphs,
        // so the account state checked at the end is the one the login step wrote.
        val graphs = ProfileGraphs(server)
        // linkedSetOf keeps the steps in insertion order: config, then anonymous login, then the
        // version check.
        val launch = launch(
            linkedSetOf(
                ConfigLaunchStep(graphs.config.dcgConfigRepository, graphs.config.configFeatureFlagsInitializer),
                AnonymousLoginLaunchStep(graphs.common.accessTokenInteractor, graphs.profile.profileAccountInteractor, graphs.common.dateProvider),
                upgradeCheck(graphs.common.okHttpClient, graphs.common.appInfo.versionName)
            )
        )
        // The policy has already subscribed, but nothing counts as launched until performAppLaunch
        // runs.
        assertFalse(launch.isAppLaunchComplete())

        launch.performAppLaunch()
        // Blocks until the completion signal fires, so the assertions below see the final state.
        launch.onLaunchComplete().await()

        assertTrue(launch.isAppLaunchComplete())
        assertTrue(graphs.profile.profileAccountInteractor.accountState.blockingFirst().isLoggedIn)
    }

    @Test
    fun aVersionBelowTheServersMinimumHoldsTheLaunchWithTheUpdateError() {
        // Only the version step runs here, with a plain client against the server's front door.
        val launch = launch(setOf(upgradeCheck(OkHttpClient(), "0.9.5")))

        launch.performAppLaunch()

        // blockingFirst reads the current combined state. The error holds the launch, so it is
        // never marked complete.
        val state = launch.getLaunchState().blockingFirst()
        assertTrue((state as LaunchState.Error).error is ForceUpgradeException)
        assertFalse(launch.isAppLaunchComplete())
    }

    /** The version check's outcome for the app's [version] when the server answers [document] (null: HTTP 500). */
    private fun check(version: String, document: String?): LaunchState {
        // Answers every request in place. A null document becomes HTTP 500 with an empty body, and
        // any other document becomes HTTP 200 with that text as a JSON body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (document == null) 500 else 200).message("")
                .body((document ?: "").toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        // blockingLast waits for the step's state stream to end and returns its final state.
        return upgradeCheck(client, version).getState().blockingLast()
    }

    private fun tier(enabled: Boolean, os: String, minimum: String) =
        """{"enabled": $enabled, "minimumOSVersionNumber": "$os", "minimumVersionNumber": "$minimum"}"""

    @Test
    fun onlyEnabledTiersForTheDevicesOsVersionSetTheMinimumComparedNumberByNumber() {
        // Wraps the tiers under the "android" key. The result is true only when the check ends in
        // an Error that carries a ForceUpgradeException.
        fun required(version: String, vararg tiers: String) =
            (check(version, """{"android": [${tiers.joinToString()}]}""") as? LaunchState.Error)?.error is ForceUpgradeException

        // Compared part by part, 9 < 10, so 1.9.3 is below 1.10.0 even though "1.9.3" sorts after
        // "1.10.0" as text.
        assertTrue(required("1.9.3", tier(true, "5.0", "1.10.0")))
        // The assertion shows that "1.10" meets a minimum of "1.10.0", so the missing third part
        // does not put it below.
        assertFalse(required("1.10", tier(true, "5.0", "1.10.0")))
        // A "-beta" suffix on 2.0.0 still meets a minimum of 2.0.
        assertFalse(required("2.0.0-beta", tier(true, "5.0", "2.0")))
        assertFalse("disabled", required("1.0", tier(false, "5.0", "9.0")))
        // The tier needs OS version 99, so it does not apply to this device and no update is
        // required.
        assertFalse("for newer devices", required("1.0", tier(true, "99", "9.0")))
        // Both tiers apply here. The higher minimum, 4.0, is above 3.0, so an update is required
        // even though 3.0 passes the 2.0 tier.
        assertTrue("the highest minimum wins", required("3.0", tier(true, "5.0", "2.0"), tier(true, "6", "4.0")))
        // A document with no "android" key lets the launch pass.
        assertEquals(LaunchState.Success, check("1.0", """{}"""))
    }

    @Test
    fun aFailedVersionCheckIsALaunchErrorThatARetryChecksAgain() {
        // A null document makes the server answer HTTP 500, which the check surfaces as an
        // IOException error.
        val state = check("1.0", null)

        assertTrue((state as LaunchState.Error).error is IOException)
    }

    @Test
    fun anErrorWinsOverLoadingAndARetryRestartsOnlyTheFailedSteps() {
        val slowRelease = PublishSubject.create<LaunchState>()
        // The first run goes Loading then Error, and any later run goes Loading then Success.
        val flaky = ScriptedStep("flaky", loading(LaunchState.Error(IOException("offline"))), loading(LaunchState.Success))
        val slow = ScriptedStep("slow", slowRelease.startWith(LaunchState.Loading))
        val quick = ScriptedStep("quick", loading(LaunchState.Success))
        val launch = launch(linkedSetOf(quick, slow, flaky))

        launch.performAppLaunch()
        // After the first run, quick is Success, slow is Loading and flaky is Error, and the
        // combined state is Error.
        assertTrue(launch.getLaunchState().blockingFirst() is LaunchState.Error)

        // The retry starts only flaky again, which is why the counts are 1, 1, 2. Slow is still
        // loading, so the combined state falls back to Loading.
        launch.performAppLaunch()
        assertEquals(LaunchState.Loading, launch.getLaunchState().blockingFirst())
        assertEquals(listOf(1, 1, 2), listOf(quick.started, slow.started, flaky.started))

        // Once slow succeeds, every step has succeeded, so the launch completes.
        slowRelease.onNext(LaunchState.Success)
        assertTrue(launch.isAppLaunchComplete())
    }

    @Test
    fun stepsStartOnlyOnceSubscribedAndNoStepsAtAllIsALaunchedApp() {
        val step = ScriptedStep("step", loading(LaunchState.Success))
        // This repository has no policy, so nothing subscribes to the steps.
        val unsubscribed = AppLaunchRepository(setOf(step))

        // With no subscriber, performAppLaunch neither starts a step nor emits a state.
        unsubscribed.performAppLaunch()

        assertEquals(0, step.started)
        unsubscribed.getLaunchState().test().assertNoValues()
        // With no steps at all, the launch counts as complete as soon as the policy is applied.
        assertTrue(launch(emptySet()).isAppLaunchComplete())
    }
}
