/*
 * Puts the launch screen, AppLaunchActivity, under test. Its graph is built by hand so each test
 * picks the steps and the update check. LaunchTestApp holds the AppLaunchComponent that the
 * activity reads. Each time, startScreen installs a fresh TestLaunchGraph before building the
 * activity, then idles the main looper. TestLaunchGraph wires one launch repository into the view
 * model, the view delegates and the error-retry observer, and it counts how often the start-up
 * breadcrumb setting is read. The tests cover the splash timing, the error container with its
 * retry, back presses during a launch, and the force-update dialog's store intent.
 */
package com.privoza.delta.launch.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker
import com.privoza.delta.authentication.fake
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.launch.inject.appLaunchComponent
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.common.inject.JsonParserModule
import com.privoza.delta.configuration.ConfigInterface
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.configJsonParserModule
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.forceupdate.AppUpdateInteractor
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep
import com.privoza.delta.forceupdate.ForceUpdateRepository
import com.privoza.delta.launch.AppLaunchPolicy
import com.privoza.delta.launch.AppLaunchRepository
import com.privoza.delta.launch.ImmediateDispatchers
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.launch.R
import com.privoza.delta.launch.ScriptedStep
import com.privoza.delta.launch.inject.AppLaunchActivityComponent
import com.privoza.delta.launch.inject.AppLaunchActivityModule
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesShowSplashFactory
import com.privoza.delta.launch.inject.AppLaunchComponent
import com.privoza.delta.launch.loading
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideActivityObserverFactory
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.time.Duration
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ReplacementServerRule

/** The application as the launch screen sees it: the holder of the launch graph. */
class LaunchTestApp : Application(), AppLaunchComponent.Owner, ConfigInterface {
    /**
     * startScreen sets this before it builds each activity. Because it is lateinit, reading it
     * before then throws.
     */
    override lateinit var appLaunchComponent: AppLaunchComponent
    override val jsonParserModule: JsonParserModule = configJsonParserModule()
}

/**
 * The launch graph built by hand from the generated factories, as the application's graph builds
 * it: the launch repository with [steps], kept subscribed by its policy.
 */
class TestLaunchGraph(steps: Set<LaunchStep>, override val appUpdateInteractor: AppUpdateInteractor) : AppLaunchComponent {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same front door at local port 1 feeds both the config service and the repository, so the
     * launch screen's config does not come from the replacement server.
     */
    private val configRepository = frontDoor("http://127.0.0.1:1").let { offline ->
        DcgConfigRepository(app, offline, ConfigModule.provideConfigService(configGson(), offline, OkHttpClient()), GsonParser(configGson()), OkHttpClient())
    }
    /**
     * Reads strings from a private "strings" preferences file (mode 0).
     */
    private val strings = StringProviderImpl(app, Provider { app.getSharedPreferences("strings", 0) }, app.resources)
    /**
     * Subscribed by its policy, just as the launch helper in LaunchStepsTest does it.
     */
    private val repository = AppLaunchRepository(steps).also { AppLaunchPolicy(it).apply() }
    private val telemetry = TelemetryProvider(TestBuildConfig, com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider,
        TelemetryCommonAttributes(app, fake(), fake(), TestBuildConfig))

    /** How often the start-up time was about to be reported (the breadcrumb setting is read then). */
    var startUpReports = 0
    /**
     * The fake plugin counts each read of the breadcrumb setting and answers false. The splash
     * test asserts on that count.
     */
    val startUpTimeTracker = TelemetryStartUpTimeTracker(telemetry, DateProvider.SYSTEM,
        fake<FrontDoorPlugin>("getEnableBreadCrumbTracking" to { _ -> startUpReports++; false }))

    /**
     * The interactor the screen sees is the same repository the view model receives, so the steps'
     * states reach the UI.
     */
    override val appLaunchInteractor: AppLaunchInteractor = repository

    /**
     * A new component is created for each activity. The view model comes from the generated
     * factory, with the repository, the activity's show-splash flag and the config repository.
     */
    override val appLaunchActivityComponentFactory = object : AppLaunchActivityComponent.Factory {
        override fun create(errorRetryModule: ErrorRetryModule, activity: AppCompatActivity) = object : AppLaunchActivityComponent {
            override val appLaunchViewModel = AppLaunchActivityModule.provideAppLaunchViewModel(
                activity,
                AppLaunchViewModel_Factory.create(
                    Provider { repository },
                    AppLaunchActivityModule_ProvidesShowSplashFactory.create(Provider { activity }),
                    Provider { configRepository }
                )
            )
            // ImmediateSchedulers run the view updates on the calling thread, so the views change
            // within the same call as the state change.
            private val delegate = AppLaunchViewDelegate(
                ActivityNode(activity), appLaunchViewModel, AppLaunchActivityModule.providesFinishDestination(activity), ImmediateSchedulers, strings
            )
            // Both observers share one view model: the launch delegate draws progress and leaves
            // the screen, and the error-retry delegate draws the error container.
            override val lifecycleObservers: Set<LifecycleObserver> = linkedSetOf(
                AppLaunchActivityModule.provideObserver(delegate),
                ErrorRetryModule_ProvideActivityObserverFactory.provideActivityObserver(
                    errorRetryModule,
                    ErrorRetryViewDelegate(ActivityNode(activity), appLaunchViewModel, ImmediateSchedulers, errorRetryModule.provideViewContainerId())
                )
            )
        }
    }

    override fun inject(fragment: SplashFragment) {
        SplashFragment_MembersInjector.injectStartUpTimeTracker(fragment, startUpTimeTracker)
        SplashFragment_MembersInjector.injectSplashScreenTracker(fragment, SplashScreenTracker(telemetry))
        fragment.buildConfigProvider = TestBuildConfig
    }
}

/** The launch screen: splash, progress, retry, the update prompt, and leaving once launched. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchTestApp::class)
class AppLaunchScreenTest {

    @get:Rule
    val server = ReplacementServerRule()

    /**
     * The default update check, which never asks for an update.
     */
    private val noUpdate = object : AppUpdateInteractor {
        override suspend fun isUpdateRequired() = false
    }

    private fun startScreen(vararg steps: LaunchStep, showSplash: Boolean = true, updates: AppUpdateInteractor = noUpdate): AppLaunchActivity {
        forgetStartupInitializers()
        (RuntimeEnvironment.getApplication() as LaunchTestApp).appLaunchComponent = TestLaunchGraph(linkedSetOf(*steps), updates)
        // EXTRA_SHOW_SPLASH decides whether the splash fragment plays before the screen may leave.
        val intent = Intent(RuntimeEnvironment.getApplication(), AppLaunchActivity::class.java)
            .putExtra(AppLaunchActivity.EXTRA_SHOW_SPLASH, showSplash)
        // setup takes the activity through create, start and resume. idle then runs the
        // main-looper work posted meanwhile, so the first launch state is drawn before this
        // returns.
        return Robolectric.buildActivity(AppLaunchActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun AppLaunchActivity.splash() = supportFragmentManager.findFragmentByTag("SplashFragment")

    @Test
    fun theSplashPlaysToItsEndThenTheLaunchedAppLeavesTheLaunchScreen() {
        // The launch finishes at once, so only the splash keeps the screen open.
        val activity = startScreen(ScriptedStep("config", loading(LaunchState.Success)))

        assertTrue(activity.splash() is SplashFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_circular).visibility)
        // The launch is done, but the screen stays open while the splash plays.
        assertFalse(activity.isFinishing)

        // Moves the looper clock past the splash's full duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.SPLASH_DURATION_MS))

        assertTrue(activity.isFinishing)
        // The splash started the app's start-up clock: the first screen loaded reports it, once.
        val graph = activity.appLaunchComponent as TestLaunchGraph
        // Two reports from the same screen read the breadcrumb setting once, so only the first of
        // them reports.
        graph.startUpTimeTracker.trackStartAndLoadTimeBreadCrumb("Home")
        graph.startUpTimeTracker.trackStartAndLoadTimeBreadCrumb("Home")
        assertEquals(1, graph.startUpReports)
    }

    @Test
    fun aFailedStepOffersARetryAndBackWaitsUntilTheLaunchHasFinished() {
        val secondRun = PublishSubject.create<LaunchState>()
        // The first run fails. The second run stays at Loading until secondRun emits.
        val step = ScriptedStep("profile", loading(LaunchState.Error(IOException("offline"))), secondRun.startWith(LaunchState.Loading))
        // Without the splash, the error shows as soon as the screen starts.
        val activity = startScreen(step, showSplash = false)
        val errorContainer = activity.findViewById<View>(R.id.error_container)

        assertEquals(View.VISIBLE, errorContainer.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_container).visibility)

        // Retry starts the step's second run. The back press comes while that run is still
        // loading.
        activity.findViewById<View>(R.id.retry_button).performClick()
        activity.onBackPressed()

        // The screen shows progress and is still open after the back press, so back waited.
        assertEquals(2, step.started)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_circular).visibility)
        assertEquals(View.GONE, errorContainer.visibility)
        assertFalse(activity.isFinishing)

        // The second run's success finishes the screen at once, because no splash is playing.
        secondRun.onNext(LaunchState.Success)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOutdatedAppGetsAnUpdatePromptThatOnlyLeadsToTheStore() {
        // With version "0.1", the server's minimum makes an update required.
        val updates = ForceUpdateRepository(OkHttpClient(), ImmediateDispatchers, GsonParser(configGson()), frontDoor(server.base), TestBuildConfig, AppInfo("0.1", 1))
        // The same repository drives both the launch step and the screen's update check.
        val activity = startScreen(AppUpgradeCheckLaunchStep(updates, ImmediateDispatchers), showSplash = false, updates = updates)

        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        // The dialog cannot be cancelled, so its button is the only way forward.
        assertFalse(shadowOf(prompt).isCancelable)

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the work the click posted, so the store intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
        // Going to the store does not finish the launch screen.
        assertFalse(activity.isFinishing)
    }
}
