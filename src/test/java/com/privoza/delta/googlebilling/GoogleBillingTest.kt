/*
 * Starts D2cTestApp on the replacement server's address and config, makes an activity, and starts
 * WorkManager and an in-memory store through IapTestSupport. It takes the SDK interface from the
 * SDK provider component built over the app's common and CMS components. It then builds the store
 * repository itself from a JSON helper, the dispatcher provider, the SDK and its mappers.
 * runTokenPolicy runs the token update policy on GlobalScope and returns once sdk.isInitialized.
 * tearDown cancels that job and ends the billing connection. The tests run each call through
 * awaitCall and check its answer type and codes.
 */
package com.privoza.delta.googlebilling

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode as StoreCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.scheduler.AppCoroutineDispatcherProvider
import com.privoza.delta.datamanager.D2cTestApp
import com.privoza.delta.datamanager.awaitCall
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper_Factory
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.googlebilling.helper.IAPHelper_Factory
import com.privoza.delta.googlebilling.inject.DaggerGoogleBillingIapSdkProviderComponent
import com.privoza.delta.googlebilling.inject.GoogleBillingModule_ProvideIapConnectionManagerFactory
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer_Factory
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper_Factory
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper_Factory
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper_Factory
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper_Factory_Impl
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper_Factory
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper_Factory
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy_Factory
import com.privoza.delta.googlebilling.integration.repository.IapInteractorImpl_Factory
import com.privoza.delta.googlebilling.integration.repository.IapRepositoryImpl_Factory
import com.valroto.android.foxkit.iap.IapTestSupport
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitGoogleBillingClient
import com.valroto.android.foxkit.profile.api.client.runMainLooperUntil
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/**
 * The paywall's billing as the billing graph joins it: the IAP SDK interface of the SDK provider
 * graph, the store repository and the connection manager over it, the token policy that sets the
 * SDK up. No Play Store is here, so the store answers no purchase; a purchase a store would deliver
 * is made in these tests alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = D2cTestApp::class)
class GoogleBillingTest {
    /**
     * A plain Rule, so a new server is set up around each test.
     */
    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as D2cTestApp
    private lateinit var sdk: FoxKitIapApiCoroutineInterface
    private lateinit var billing: IapInteractor
    /**
     * Set only by runTokenPolicy. It stays null in any test that never calls it, hence the safe
     * call in tearDown.
     */
    private var tokenPolicy: Job? = null
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Runs first, because the components read below come from the started app.
        app.startWithConfig(server.base, server.config())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        IapTestSupport.startWorkManager(app)
        IapTestSupport.MemoryStore(app)
        // Built over the app's components, so the SDK sees the same config and token sources as
        // the policy.
        sdk = DaggerGoogleBillingIapSdkProviderComponent.builder()
            .commonComponent(app.commonComponent)
            .cMSComponent(app.cmsComponent)
            .build()
            .foxKitIapApiCoroutineInterface
        // The callback mapper is built from its factory over the status-code mapper's factory. The
        // repository gets its own separate status-code mapper instance.
        billing = IapRepositoryImpl_Factory.newInstance(
            IAPHelper_Factory.newInstance(app.commonComponent.jsonParser),
            AppCoroutineDispatcherProvider,
            sdk,
            PurchaseSubscriptionStatusMapper_Factory.newInstance(),
            IapFoxGoogleCallbackMapper_Factory_Impl.create(IapFoxGoogleCallbackMapper_Factory.create(FoxBillingStatusCodeMapper_Factory.create())).get(),
            FoxBillingStatusCodeMapper_Factory.newInstance(),
            IApSkuDetailsMapper_Factory.newInstance(),
            IapPurchaseDetailsMapper_Factory.newInstance()
        )
    }

    @After
    fun tearDown() {
        // The policy runs on GlobalScope and would outlive the test unless cancelled here, before
        // the connection ends.
        tokenPolicy?.cancel()
        billing.endConnection()
    }

    /** Runs the token policy as the application does, until it has set the SDK up. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun runTokenPolicy() {
        // The initializer is built for the RELEASE flavor.
        val initializer = IapSDKInitializer_Factory.newInstance(app, sdk, BuildFlavor.RELEASE)
        val policy = IapTokenUpdatePolicy_Factory.newInstance(
            app.commonComponent.accessTokenInteractor, app.configComponent.dcgConfigRepository, sdk, initializer
        )
        // Launched apart from the test thread. runMainLooperUntil turns the main looper until the
        // SDK reports it is set up.
        tokenPolicy = GlobalScope.launch { policy.apply() }
        runMainLooperUntil { sdk.isInitialized }
    }

    @Test
    fun withoutAStoreThePaywallFindsNoPlanAndNoPurchaseAndTheUserStaysUnpaid() {
        runTokenPolicy()
        // The connection manager comes from the module's provide method over this repository.
        val connections = GoogleBillingModule_ProvideIapConnectionManagerFactory.provideIapConnectionManager(billing)

        // The "paywall" connection answers Failure with BILLING_UNAVAILABLE.
        val connection = awaitCall { connections.startConnection("paywall", activity) } as FoxBillingResponse.Failure
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, connection.billingError.responseCode)
        // Every store call fails in its own way: two Error values, EMPTY from acknowledge and a
        // Failure from the purchase flow.
        assertTrue(awaitCall { billing.getSubscriptionDetails(listOf("monthly_plan")) } is SubscriptionsStatus.Error)
        assertTrue(awaitCall { billing.getPurchaseHistory() } is PurchaseHistory.Error)
        assertEquals(QueryPurchasesAndAcknowledgeResponse.EMPTY, awaitCall { billing.getCurrentSubscriptionsAndAcknowledge() })
        assertTrue(awaitCall { billing.launchPurchaseFlow(LaunchFlowRequest(activity, "monthly_plan", true)) } is LaunchFlowResponse.Failure)

        // The purchase service, reached with the config's iap API, says the user holds nothing.
        val purchases = awaitCall { billing.getPurchases() } as PurchaseSubscriptionStatus.Success
        // Mapping the status keeps isUserSubscribed false.
        assertFalse(purchases.userSubscription.isUserSubscribed)
        val status = HasSubscriptionStatusMapper_Factory.newInstance().mapToModel(purchases) as HasSubscriptionStatus.Success
        assertFalse(status.userSubscription.isUserSubscribed)
    }

    /** A store connection asked for before the token policy has set the SDK up (a next start's paywall) waits for it. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun beforeTheConfigIsReadTheSdkIsNotSetUpAndTheStoreConnectionWaitsForIt() {
        // The SDK is not set up yet, so getPurchases fails without an HTTP status and httpCode is
        // 0.
        val check = awaitCall { billing.getPurchases() } as PurchaseSubscriptionStatus.Error
        assertEquals(0, check.httpCode)
        // Started before runTokenPolicy, so the connection is pending while the policy runs.
        // Swapping these two lines would no longer cover the wait.
        val connection = GlobalScope.async { billing.startConnection(activity, null) }
        runTokenPolicy()
        // Once the SDK is set up, the pending connection still ends in BILLING_UNAVAILABLE.
        val answer = awaitCall { connection.await() } as FoxBillingResponse.Failure
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, answer.billingError.responseCode)
    }

    @Test
    fun theStoresPurchaseUpdatesReachTheScreenWhileItsKeyLeavesThePurchaseUnacknowledged() {
        runTokenPolicy()
        // The screen's callback appends each update in arrival order.
        val updates = mutableListOf<FoxBillingResponse<List<FoxGooglePurchaseModel>>>()
        awaitCall {
            billing.startConnection(activity, object : IapFoxPurchaseUpdateCallback {
                override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
                    updates.add(foxBillingResponse)
                }
            })
        }
        // The test calls the billing listener directly with a BillingResult and purchases, as a
        // store's answer would arrive.
        val store = FoxKitGoogleBillingClient.GoogleBillingListenerImpl(activity)
        val json = """{"orderId":"GPA.1","productId":"monthly_plan","purchaseState":0,"purchaseToken":"token-1","autoRenewing":true}"""
        // One purchase with OK, followed by USER_CANCELED with a null list.
        store.onPurchasesUpdated(result(StoreCode.OK), mutableListOf(Purchase(json, "not-the-store's-signature")))
        store.onPurchasesUpdated(result(StoreCode.USER_CANCELED), null)
        // Both updates reach the callback through the main looper, so the test turns it until
        // there are two.
        runMainLooperUntil { updates.size == 2 }

        val bought = updates[0] as FoxBillingResponse.Success
        assertEquals(BillingResponseCode.OK, bought.billingError.responseCode)
        // OK carries the single purchase through to the screen.
        assertEquals(1, bought.result.size)
        val cancelled = updates[1] as FoxBillingResponse.Success
        assertEquals(BillingResponseCode.USER_CANCELED, cancelled.billingError.responseCode)
        // The null purchase list arrives as an empty result.
        assertTrue(cancelled.result.isEmpty())
        // The purchase's signature is not the store's, so it is not taken: nothing is acknowledged.
        assertEquals(QueryPurchasesAndAcknowledgeResponse.EMPTY, awaitCall { billing.getCurrentSubscriptionsAndAcknowledge() })
    }

    @Test
    fun theAppsBillingInteractorRecordsEachFailedStoreAnswer() {
        runTokenPolicy()
        val recorded = mutableListOf<ErrorMetricsData>()
        val errors = object : ErrorMetricsEvent {
            override fun recordHandledException(errorMetricsData: ErrorMetricsData) {
                recorded.add(errorMetricsData)
            }
        }
        // The interactor wraps the repository and records failed store answers through errors. It
        // also uses the app's shared preferences.
        val interactor = IapInteractorImpl_Factory.newInstance(billing, errors, app.commonComponent.sharedPreferences)

        assertTrue(awaitCall { interactor.startConnection(activity, null) } is FoxBillingResponse.Failure)
        assertTrue(awaitCall { interactor.launchPurchaseFlow(LaunchFlowRequest(activity, "monthly_plan", true)) } is LaunchFlowResponse.Failure)
        // getPurchases succeeds against the purchase service, so it records nothing.
        assertFalse((awaitCall { interactor.getPurchases() } as PurchaseSubscriptionStatus.Success).userSubscription.isUserSubscribed)

        // Each userMessage starts with the failed call's name before ':'. They are recorded in
        // call order.
        assertEquals(listOf("startConnection", "launchPurchaseFlow"), recorded.map { it.userMessage!!.substringBefore(':') })
        assertEquals("Google Billing", recorded[0].siteLocation)
        // No order id was found, so no IapOrderId key is written.
        assertFalse(app.commonComponent.sharedPreferences.contains("IapOrderId"))
    }

    /**
     * Builds a BillingResult that carries only the response code.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
}
