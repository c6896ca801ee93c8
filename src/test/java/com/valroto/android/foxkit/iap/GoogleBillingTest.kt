/*
 * Exercises the Google Play side of FoxKitIapApiClient under Robolectric, where no Play Store is
 * installed. setUp starts WorkManager and an in-memory pending store. It then builds the client
 * with the public half of a freshly made RSA key pair, starts the Google connection and waits for
 * the first callback. All four callbacks append to one events list, so tests clear it and read
 * events in arrival order. Purchases are built and signed by the test and pushed straight into the
 * billing listener, and signatures are checked against the key pair made here.
 */
package com.valroto.android.foxkit.iap

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valroto.android.foxkit.iap.IapTestSupport.MemoryStore
import com.valroto.android.foxkit.iap.IapTestSupport.configuration
import com.valroto.android.foxkit.iap.IapTestSupport.idleUntil
import com.valroto.android.foxkit.iap.IapTestSupport.startWorkManager
import com.valroto.android.foxkit.iap.api.callbacks.FoxKitCompleteCallback
import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiClient
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitGoogleBillingClient
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.foxkit.iap.api.responses.RestorePurchaseResponse
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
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
import stubs.server.ReplacementServerRule

/**
 * Google Play billing through the IAP client. No Play Store is here, so the store answers no
 * purchase; purchases that a store would deliver are made in these tests alone.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {
    /**
     * Starts the local server for each test; the restore call posts to it.
     */
    @get:Rule
    val server = ReplacementServerRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A 1024-bit RSA pair is made for each test instance. The public half goes into the client
     * configuration and the private half signs purchases, so isSignatureValid can be checked both
     * ways.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
    /**
     * Shared by every callback below, in the order they fire. setUp leaves the setup result in it.
     */
    private val events = mutableListOf<FoxKitBillingResponse<*>>()
    private val acknowledged = mutableListOf<GoogleBillingPurchaseAcknowledgeResponse>()

    /**
     * Only these four callbacks are overridden; the interface's other methods keep their defaults.
     */
    private val callback = object : FoxKitGoogleBillingCallback {
        override fun onSetupFinished(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingStatusResponse>) {
            events.add(foxKitBillingResponse)
        }
        override fun onQueryProductDetails(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingProductDetailsResponse>) {
            events.add(foxKitBillingResponse)
        }
        override fun onPurchaseUpdate(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseResponse>) {
            events.add(foxKitBillingResponse)
        }
        override fun onPurchasePending(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchasePendingResponse>) {
            events.add(foxKitBillingResponse)
        }
    }

    private lateinit var client: FoxKitIapApiClient

    @Before
    fun setUp() {
        startWorkManager(context)
        MemoryStore(context)
        // The client is given the key as Base64 of the X.509 encoding that PublicKey.getEncoded
        // returns.
        val publicKey = Base64.getEncoder().encodeToString(keys.public.encoded)
        client = FoxKitIapApiClient(context, configuration("${server.base}/iap/", publicKey = publicKey))
        // The connection result arrives on the main looper. idleUntil waits for it, so each test
        // starts with the setup result in events.
        client.googleStartConnection(Robolectric.buildActivity(Activity::class.java).setup().get(), callback)
        idleUntil { events.isNotEmpty() }
    }

    /**
     * Collects the completion of query-and-acknowledge into acknowledged.
     */
    private fun acknowledgeAfterQueries() = client.googleQueryPurchasesAndAcknowledge(
        object : FoxKitCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse> {
            override fun onComplete(response: GoogleBillingPurchaseAcknowledgeResponse) {
                acknowledged.add(response)
            }
        })

    /**
     * The orderId, productId and token all derive from product. state goes in as purchaseState;
     * the last test shows 4 being reported as pending.
     */
    private fun purchaseJson(product: String, state: Int) =
        """{"orderId":"GPA.$product","productId":"$product","purchaseState":$state,"purchaseToken":"token-$product","autoRenewing":true}"""

    /**
     * Signs the UTF-8 bytes with SHA1withRSA and the private key, then Base64-encodes the result.
     */
    private fun sign(json: String) = Base64.getEncoder().encodeToString(
        Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(json.toByteArray()) }.sign())

    @Test
    fun withoutAStoreTheConnectionFailsAndNoProductOrPurchaseIsFound() {
        // With no store, setup fails and carries BILLING_UNAVAILABLE in its status code.
        val setup = events.single() as FoxKitBillingResponse.Failure
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, setup.exception.httpStatusCode.code)

        // Cleared so that the next event read is the product-details answer alone.
        events.clear()
        client.googleQueryProductDetails(listOf("monthly"))
        idleUntil { events.isNotEmpty() }
        val details = events.single() as FoxKitBillingResponse.Failure
        // The failure's identifier names the details query.
        assertEquals("QUERY_SKU_DETAILS", details.identifier)

        acknowledgeAfterQueries()
        idleUntil { acknowledged.isNotEmpty() }
        // With no purchases found, the acknowledge pass still completes, with the EMPTY response.
        assertEquals(GoogleBillingPurchaseAcknowledgeResponse.EMPTY, acknowledged.single())
    }

    @Test
    fun restoringAPurchaseIsRefusedByTheServer() {
        // The server refuses this restore; the test only checks that a Failure comes back.
        val purchase = GooglePurchase(originalJson = purchaseJson("monthly", 0), signature = "s")
        val product = GoogleProductDetails().apply { productId = "monthly"; formattedPrice = "$4.99" }
        val results = mutableListOf<RestorePurchaseResponse>()
        client.restorePurchase(purchase, product, object : FoxKitCompleteCallback<RestorePurchaseResponse> {
            override fun onComplete(response: RestorePurchaseResponse) {
                results.add(response)
            }
        })
        idleUntil { results.isNotEmpty() }
        assertTrue(results.single() is RestorePurchaseResponse.Failure)
    }

    @Test
    fun aDeliveredPurchaseIsReportedAndOnlyTheStoresSignatureIsTaken() {
        // Drops the setup result, so events[0] is the purchase update.
        events.clear()
        val signedJson = purchaseJson("monthly", 0)
        val signed = Purchase(signedJson, sign(signedJson))
        // This signature was made over other text, so it does not match the purchase's own JSON.
        val forged = Purchase(purchaseJson("forged", 0), sign("something else"))
        // purchaseState 4, with a correct signature.
        val waiting = purchaseJson("waiting", 4).let { Purchase(it, sign(it)) }
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // The listener is called directly, with an OK result. An Activity that is built but not
        // set up is enough to construct it.
        FoxKitGoogleBillingClient.GoogleBillingListenerImpl(Robolectric.buildActivity(Activity::class.java).get())
            .onPurchasesUpdated(ok, mutableListOf(signed, forged, waiting))
        // Two events are expected: one update holding all three purchases, then one pending event.
        idleUntil { events.size == 2 }

        val update = events[0] as FoxKitBillingResponse.Success
        // The update keeps the input order and still includes the forged purchase, so no signature
        // filtering happens on this path.
        assertEquals(listOf("monthly", "forged", "waiting"), (update.result as GoogleBillingPurchaseResponse).purchases.map { it.productId })
        val pending = (events[1] as FoxKitBillingResponse.Success).result as GoogleBillingPurchasePendingResponse
        // Only the purchase in state 4 is reported as pending.
        assertEquals("waiting", pending.purchase?.productId)

        // The singleton checks against the public key given to the client in setUp. The matching
        // signature passes, and the one made over other text fails.
        val billing = FoxKitGoogleBillingClient.getInstance(context)
        assertTrue(billing.isSignatureValid(signed))
        assertFalse(billing.isSignatureValid(forged))
    }
}
