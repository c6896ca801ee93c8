/*
 * Starts IapActivity under Robolectric with an application whose d2c component injects each screen
 * by hand. The flow config, the plan config and the store are fakes the tests steer through
 * modules, flowArrives and focusedPlanIndex, which must be set before startFlow. The flow is a
 * single major step whose modules are the names passed to startFlow; each Continue shows the next
 * module's fragment, tagged IapFragment, and after the last the activity finishes with a result.
 * The flow config arrives off the main thread, so waitFor polls the main looper until the expected
 * view appears. The tests cover walking the steps, leaving during loading, the error for an
 * unknown step and which plan is preselected.
 */
package com.privoza.delta.d2c.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.privoza.delta.analytics.RecordingSegmentWrapper
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl
import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.authentication.fake
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.configuration.models.FocusedSubscription
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapFlowConfig
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.models.IapMajorStep
import com.privoza.delta.configuration.models.IapModule
import com.privoza.delta.configuration.models.IapProductIds
import com.privoza.delta.configuration.models.IapProducts
import com.privoza.delta.configuration.models.IapSubscription
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.d2c.eventhandler.IapEventHandler
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment_MembersInjector
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment_MembersInjector
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate
import com.privoza.delta.d2c.settings.GenderSelectionFragment
import com.privoza.delta.datamanager.D2CScreenRepository
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-up flow walks the config's steps in order and ends with a result for its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignUpFlowTest.App::class)
class SignUpFlowTest {

    /**
     * The application owns the d2c component and holds the settings each test sets before
     * startFlow; they are read when the activity is injected.
     */
    class App : Application(), D2cComponent.Owner {
        /**
         * Module names for the flow's single step, read at injection.
         */
        var modules: List<String> = emptyList()
        /**
         * When false, the flow config never arrives and the activity stays loading.
         */
        var flowArrives = true
        /**
         * Index the config marks as focused in its one-plan list; 1 is past its end.
         */
        var focusedPlanIndex = 0
        /**
         * The component answers only inject, dispatching on the target's type; a target of any
         * other type gets nothing injected.
         */
        override val d2cComponent: D2cComponent = fake("inject" to { args ->
            when (val target = args[0]) {
                is IapActivity -> inject(target)
                is BirthdateEntryFragment -> {
                    // The birthdate step gets the system clock and a string provider that answers
                    // every getString with the same text.
                    BirthdateEntryFragment_MembersInjector.injectDateProvider(target, DateProvider.SYSTEM)
                    BirthdateEntryFragment_MembersInjector.injectStringProvider(target, fake("getString" to { "Too late" }))
                }
                is PlanSelectionFragment -> inject(target)
            }
        })

        /** The config offers one plan, and focuses the one at [focusedPlanIndex]; the store prices it. */
        private fun inject(fragment: PlanSelectionFragment) {
            // The store connects at once and prices the single monthly SKU at 4.99 USD per month.
            // The fragment's own interactor and its connection delegate share this one instance.
            val store = fake<IapInteractor>(
                "startConnection" to { FoxBillingResponse.Success(Unit) },
                "endConnection" to { Unit },
                "getSubscriptionDetails" to {
                    SubscriptionsStatus.Success(listOf(IapSkuDetails("monthly", "Monthly", "Every month", "$4.99", "USD", "P1M", null, "subs")))
                }
            )
            // One subscription with product id monthly, focus on, at index focusedPlanIndex: index
            // 0 preselects it and 1 preselects none.
            val config = IapConfig(products = IapProducts(null, null, FocusedSubscription(true, focusedPlanIndex),
                listOf(IapSubscription(IapProductIds(null, "monthly"), null, "Monthly", null)), null))
            PlanSelectionFragment_MembersInjector.injectAccessibilityHelper(fragment, fake("isScreenReaderEnabled" to { false }))
            // The plan fragment's config manager answers with this config at once.
            PlanSelectionFragment_MembersInjector.injectDcgConfigManager(fragment, fake("getIapConfig" to { Single.just(IapConfigStatus.Success(config)) }))
            PlanSelectionFragment_MembersInjector.injectOnScreenErrorHelper(fragment, fake())
            PlanSelectionFragment_MembersInjector.injectStringProvider(fragment, StringProvider.instance!!)
            // Each delegate the factory makes wraps a connection manager on the same store.
            PlanSelectionFragment_MembersInjector.injectPlanSelectionIapConnectionDelegateFactory(fragment, object : PlansSelectionIapConnectionDelegate.Factory {
                override fun create(fragment: Fragment) = PlansSelectionIapConnectionDelegate(fragment, IapConnectionManager(store))
            })
            PlanSelectionFragment_MembersInjector.injectIapInteractor(fragment, store)
        }

        private fun inject(activity: IapActivity) {
            val repository = fake<D2CScreenRepository>()
            // One account step whose modules are the test's names, each built with the same two
            // true flags.
            val step = IapMajorStep("account", "Account", true, true, modules.map { IapModule(it, true, true) })
            // getIapConfig never emits, so only the flow config decides what the activity shows.
            IapActivity_MembersInjector.injectDcgConfigManager(activity, fake(
                "getIapConfig" to { Single.never<IapConfigStatus>() },
                "getIapFlowConfig" to {
                    // Delivers the one step, or never emits when flowArrives is false.
                    if (flowArrives) Single.just(IapFlowConfigStatus.Success(IapFlowConfig(listOf(step)))) else Single.never<IapFlowConfigStatus>()
                }
            ))
            // The same empty repository goes to the activity and to its UserStateInteractor.
            IapActivity_MembersInjector.injectD2cScreenRepository(activity, repository)
            IapActivity_MembersInjector.injectEventHandler(activity, IapEventHandler(fake()))
            IapActivity_MembersInjector.injectUserStateInteractor(activity, UserStateInteractor(fake(), repository, fake()))
            IapActivity_MembersInjector.injectProfileAccountInteractor(activity, fake())
            IapActivity_MembersInjector.injectProfileRepository(activity, fake())
            // Onboarding instrumentation is built for real, on a telemetry provider made from the
            // test build config.
            IapActivity_MembersInjector.injectOnBoardingInstrumentation(activity, OnBoardingInstrumentation(OnBoardingAnalytics(
                TelemetryProvider(TestBuildConfig, FoxKitTelemetryProvider, TelemetryCommonAttributes(this, fake(), fake(), TestBuildConfig))
            )))
            IapActivity_MembersInjector.injectOnScreenErrorHelper(activity, fake())
            IapActivity_MembersInjector.injectErrorMetricsEvent(activity, fake())
        }
    }

    private val app = RuntimeEnvironment.getApplication() as App
    private val previousStrings = StringProvider.instance.also {
        StringProvider.setImpl(StringProviderImpl(app, { app.getSharedPreferences("strings", Context.MODE_PRIVATE) }, app.resources))
    }

    @After
    fun restoreStrings() {
        // Restores only when there was a previous provider.
        previousStrings?.let { StringProvider.setImpl(it) }
    }

    private fun startFlow(vararg modules: String): IapActivity {
        // Set before building, because the modules are read when setup injects the activity.
        app.modules = modules.toList()
        // The start intent is built from a throwaway activity; home becomes the source the result
        // reports.
        return Robolectric.buildActivity(IapActivity::class.java, IapActivity.getStartIntent(Robolectric.buildActivity(Activity::class.java).get(), false, "home"))
            .setup().get()
    }

    /** The flow config arrives on an io thread; waits until the main thread has shown its answer. */
    private fun IapActivity.waitFor(done: IapActivity.() -> Boolean) {
        // Up to 200 rounds of 10 ms, about two seconds, then gives up without failing; the
        // assertions that follow report the miss.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * The current step's fragment, or null while the flow is still loading.
     */
    private fun IapActivity.step(): Fragment? = supportFragmentManager.findFragmentByTag("IapFragment")

    private fun IapActivity.continueStep() {
        // Taps Continue in the current step, then lets the main looper carry out the move.
        step()!!.requireView().findViewById<Button>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachContinueShowsTheNextStepAndTheLastEndsTheFlowUnsubscribed() {
        // birthDate shows BirthdateEntryFragment and genderEntry shows GenderSelectionFragment, in
        // the order given.
        val activity = startFlow("birthDate", "genderEntry")
        activity.waitFor { step() != null }
        assertTrue(activity.step() is BirthdateEntryFragment)

        activity.continueStep()
        assertTrue(activity.step() is GenderSelectionFragment)

        // Continue on the last step finishes with RESULT_OK and the source passed at start. The
        // subscribed extra is read with true as default, so it must be present and false.
        activity.continueStep()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertFalse(result.resultIntent.getBooleanExtra(IapActivity.ARGS_IS_USER_SUBSCRIBED, true))
        assertEquals("home", result.resultIntent.getStringExtra(IapActivity.ARGS_SOURCE))
    }

    @Test
    fun backWhileTheFlowStillLoadsLeavesTheScreen() {
        // The flow never arrives, so back is pressed while the activity is still loading.
        app.flowArrives = false
        val activity = startFlow("birthDate")

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFlowWithNoKnownStepShowsAnErrorWhoseOkCancelsTheFlow() {
        // With no modules the step has nothing to show, and the activity shows a snackbar whose
        // action the test waits for.
        val activity = startFlow()
        activity.waitFor { window.decorView.findViewById<Button>(MaterialR.id.snackbar_action) != null }

        // The snackbar's action finishes the activity with RESULT_CANCELED.
        activity.window.decorView.findViewById<Button>(MaterialR.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theConfigsFocusedPlanIsPreselectedAndAFocusBeyondThePlansPreselectsNone() {
        // The instance is discarded, so only its construction matters here; its tracker answers
        // both track calls with Unit.
        AnalyticsFacadeImpl(RecordingSegmentWrapper(), fake<EventsTracker>("trackEvent" to { Unit }, "trackScreen" to { Unit }))
        // Counts the plans the current step's list shows; 0 while the step, its view or its
        // adapter is missing.
        val plans = { activity: IapActivity -> activity.step()?.view?.findViewById<RecyclerView>(R.id.plans_recycler_view)?.adapter?.itemCount ?: 0 }
        val focused = startFlow("choosePlan")
        focused.waitFor { plans(this) > 0 }
        // With focus index 0, the only plan's SKU, monthly, is selected in the activity.
        assertEquals("monthly", focused.sku)

        // Index 1 is past the only plan: the list still shows one plan, but none is selected and
        // sku stays empty.
        app.focusedPlanIndex = 1
        val beyond = startFlow("choosePlan")
        beyond.waitFor { plans(this) > 0 }
        assertEquals(1, plans(beyond))
        assertEquals("", beyond.sku)
    }
}
