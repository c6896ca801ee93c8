/*
 * Runs the auth manager's launch step against a replacement server. A test application implements
 * ConfigInterface and CommonComponent.Owner and hands out whichever common graph the test assigns.
 * The test builds profile graphs on the server, installs their common component, and logs in
 * anonymously. It then builds the step with only ENABLE_TVE on and runs the main looper until the
 * step's state stream ends. It expects Loading then Success, and a shared adapter that is not
 * authenticated and has no TV provider.
 */
package com.privoza.delta.authentication

import android.app.Application
import com.privoza.delta.analytics.RecordingSegmentWrapper
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl
import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.inject.JsonParserModule
import com.privoza.delta.configuration.ConfigInterface
import com.privoza.delta.configuration.configJsonParserModule
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileGraphs
import com.privoza.delta.profile.await
import com.valroto.android.foxkit.profile.api.client.runMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/** The application as the auth manager reads it: its common graph is the one the test builds. */
class AuthManagerTestApp : Application(), ConfigInterface, CommonComponent.Owner {
    override val jsonParserModule: JsonParserModule = configJsonParserModule()

    /**
     * getCommonComponent throws UninitializedPropertyAccessException if it is called before a test
     * assigns this.
     */
    lateinit var common: CommonComponent

    override fun getCommonComponent(): CommonComponent = common
}

/** The auth manager's start, as the launch steps run it, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AuthManagerTestApp::class)
class AuthManagerStartTest {

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun theLaunchStepStartsTheAuthManagerAndAUserWithoutAProviderIsSignedOut() {
        val app = RuntimeEnvironment.getApplication() as AuthManagerTestApp
        val graphs = ProfileGraphs(server)
        // The common graph is installed before the step is built, because the step gets the
        // application and reads it through getCommonComponent.
        app.common = graphs.common
        AnalyticsFacadeImpl(RecordingSegmentWrapper(), fake<EventsTracker>())
        graphs.profile.profileAccountInteractor.loginAnonymously().await()
        // The flag reader answers true only for ENABLE_TVE, and false for every other key.
        val flags = fake<FeatureFlagReader>("isFeatureEnabled" to { args -> args[0] == FeatureFlagKey.ENABLE_TVE })
        val step = AuthManagerLaunchStep(app, graphs.config.dcgConfigRepository, graphs.tveAuth.getAcdcAuthComponentBuilder(), flags)

        val states = step.getState().test()
        // The looper is run until the test observer sees the state stream complete or fail.
        runMainLooperUntil { states.isTerminated }

        // The exact values are compared, so the step must emit Loading once, then Success, and
        // nothing else.
        assertEquals(listOf(LaunchState.Loading, LaunchState.Success), states.values())
        assertFalse(AuthManagerImplAdapter.isAuthenticatedAsync.await())
        assertNull(AuthManagerImplAdapter.currentProvider)
        // Without a chosen provider, the auth state's current provider is NoTvProvider rather than
        // null.
        assertEquals(NoTvProvider, AuthManagerImplAdapter.authState.blockingFirst().currentProvider)
    }
}
