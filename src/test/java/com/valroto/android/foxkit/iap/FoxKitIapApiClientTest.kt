/*
 * Drives FoxKitIapApiClient end to end under Robolectric. Subscription lookups and receipt posts
 * go either to the rule's local server or to an OkHttp interceptor that scripts each answer. The
 * test then reads the in-memory pending store and the WorkManager tags to see which failed posts
 * were kept for a later post. Each test first installs a fresh WorkManager and a MemoryStore,
 * because the client's keep-for-later path writes through both. The last test binds a scripted
 * billing service and checks that each of many history queries is answered when the store answers
 * its two parts at the same moment.
 */
package com.valroto.android.foxkit.iap

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Parcel
import androidx.work.WorkManager
import com.google.gson.JsonParser
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.iap.IapTestSupport.MemoryStore
import com.valroto.android.foxkit.iap.IapTestSupport.Results
import com.valroto.android.foxkit.iap.IapTestSupport.configuration
import com.valroto.android.foxkit.iap.IapTestSupport.idleUntil
import com.valroto.android.foxkit.iap.IapTestSupport.startWorkManager
import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiClient
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.foxkit.iap.api.requests.GetPurchasesRequest
import com.valroto.android.foxkit.iap.api.responses.AddPurchaseResponse
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse
import com.valroto.android.foxkit.iap.api.safereceipt.PersistPendingPurchaseWorker
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.billing.StoreBillingService
import stubs.host.installStore
import stubs.server.ReplacementServerRule

/**
 * The IAP client's own calls: asking whether the user is subscribed and posting a store receipt,
 * against the replacement server or a scripted answer, with failed posts kept to be sent again;
 * and the purchase history, which the store answers in two parts on the billing library's threads.
 */
@RunWith(RobolectricTestRunner::class)
class FoxKitIapApiClientTest {
    /**
     * Starts the local server for each test. Every client URL here is built from server.base.
     */
    @get:Rule
    val server = ReplacementServerRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var store: MemoryStore

    /**
     * WorkManager is started before any client is built, because a refused receipt is handed to a
     * PersistPendingPurchaseWorker. MemoryStore registers itself as the pending repository, so
     * what that worker keeps lands in this test's database, which the first test reads back.
     */
    @Before
    fun setUp() {
        startWorkManager(context)
        store = MemoryStore(context)
    }

    /**
     * With debugMode set, the client answers from its bundled files. A non-null interceptor can
     * answer a request itself, so no request reaches the server.
     */
    private fun client(debugMode: Boolean = false, interceptor: Interceptor? = null) =
        FoxKitIapApiClient(context, configuration("${server.base}/iap/", debugMode), okHttpInterceptor = interceptor)

    /**
     * Counts WorkManager entries tagged with the persist worker's class name. get() blocks until
     * WorkManager answers. The tests compare this count with one taken earlier rather than with
     * zero.
     */
    private fun keptPurchaseTasks() =
        WorkManager.getInstance(context).getWorkInfosByTag(PersistPendingPurchaseWorker::class.java.name).get().size

    @Test
    fun theServerSaysNotSubscribedAndARefusedReceiptIsKeptToBePostedAgain() {
        val client = client()
        val subscription = Results<GetPurchasesResponse>()
        client.getPurchases(GetPurchasesRequest.Builder().setDeviceId("device-1").create(), subscription)
        // The server reports no subscription for this device, and it does so as a Success, not a
        // Failure.
        assertEquals(false, (subscription.await() as FoxKitResponse.Success).response.isUserSubscribed)

        val added = Results<AddPurchaseResponse>()
        // The rule's server refuses this receipt with 400. The Failure carries that status and the
        // AddPurchases identifier.
        client.addPurchaseBuild("""{"productId":"premium","purchaseToken":"token-1"}""", "premium", "$4.99", added)
        val failure = added.await() as FoxKitResponse.Failure
        assertEquals(400, (failure.exception as FoxKitErrorItem.HttpErrorItem).errorItem.httpStatusCode.code)
        assertEquals("AddPurchases", failure.identifier)

        // The kept copy is written by a worker on another thread, so the main looper is run until
        // its appServiceId shows up in the in-memory store.
        idleUntil { "premium" in store.appServiceIds() }
        assertTrue("premium" in store.appServiceIds())
    }

    @Test
    fun aReceiptGoesOutInBase64WithTheBarePriceAndOnlyAnInvalidReceiptAnswerIsNotKept() {
        val bodies = mutableListOf<String>()
        // Scripted answers, taken one per request in order. The first post gets 422 with a fixed
        // error code, and the second gets 500.
        val answers = ArrayDeque(listOf(422 to """{"errorCode":"eV2365"}""", 500 to """{"errorCode":"down"}"""))
        val client = client(interceptor = Interceptor { chain ->
            bodies.add(Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8())
            // A third request would find the queue empty, and removeFirst would throw inside the
            // interceptor.
            val (code, body) = answers.removeFirst()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("Refused")
                .body(body.toResponseBody()).build()
        })
        // Later counts are compared with this one rather than with zero.
        val before = keptPurchaseTasks()

        val invalid = Results<AddPurchaseResponse>()
        client.addPurchaseBuild("{}", "monthly", "$4.99", invalid)
        assertTrue(invalid.await() is FoxKitResponse.Failure)
        // After the 422 answer the tagged count is unchanged, so this refusal is not kept to be
        // posted again.
        assertEquals(before, keptPurchaseTasks())
        val json = JsonParser.parseString(bodies.single()).asJsonObject
        // The receipt is not sent as the text it was given but in its Base64 form.
        assertEquals("e30=", json["receipt"].asString)
        // The currency sign is dropped: $4.99 goes out as 4.99.
        assertEquals("4.99", json["priceCharged"].asString)
        assertEquals("Google Wallet", json["label"].asString)
        assertEquals("monthly", json["appServiceId"].asString)

        val unavailable = Results<AddPurchaseResponse>()
        client.addPurchaseBuild("{}", "monthly", "$4.99", unavailable)
        assertTrue(unavailable.await() is FoxKitResponse.Failure)
        // After the 500 answer there is exactly one more tagged task, so this kind of failure is
        // kept to be posted again.
        assertEquals(before + 1, keptPurchaseTasks())
    }

    @Test
    fun debugModeAnswersFromTheBundledFilesWhichHoldNoSubscription() {
        // The interceptor fails the test if any request reaches the network. fail() already
        // throws; error() is there only so the lambda has the Response type the interface needs.
        val client = client(debugMode = true, interceptor = Interceptor { fail("debug mode must not call the network"); error("") })
        val subscription = Results<GetPurchasesResponse>()
        // Even a request built with no fields is answered, from the bundled files.
        client.getPurchases(GetPurchasesRequest.Builder().create(), subscription)
        assertEquals(false, (subscription.await() as FoxKitResponse.Success).response.isUserSubscribed)

        val added = Results<AddPurchaseResponse>()
        client.addPurchaseBuild("{}", "monthly", "$4.99", added)
        // The bundled add-purchase answer is a Success whose orderId is null.
        assertNull((added.await() as FoxKitResponse.Success).response.orderId)
    }

    @Test
    fun storeCallsNeedTheirStoreConnectionFirst() {
        val client = client()
        // Each call needs the connection of its own store, Google or Amazon, and neither
        // connection was started here.
        val calls = listOf<() -> Unit>(
            { client.googleQueryPurchases() },
            { client.googleQueryProductDetails(listOf("monthly")) },
            { client.amazonQueryUserData() },
            { client.amazonQuerySkuDetails(setOf("monthly")) },
            { client.amazonIsSandboxMode() }
        )
        // Each call must throw IllegalStateException. A call that returns reaches fail(), whose
        // AssertionError escapes the catch and fails the test, as does any other exception type.
        calls.forEach { call ->
            try {
                call()
                fail("a store call ran without its connection")
            } catch (expected: IllegalStateException) {
            }
        }
    }

    @Test
    fun theHistoryIsAnsweredEvenWhenTheStoreAnswersItsTwoQueriesAtTheSameMoment() {
        // This local hides the class's MemoryStore field. It is the scripted billing service to
        // which the binder below forwards every call.
        val store = StoreBillingService(context)
        // Counts history queries that reach the binder: the count is odd after the first query of
        // a pair and even after the second.
        val historyQueries = AtomicInteger()
        installStore()
        val service = ComponentName(StoreBillingService.PACKAGE, StoreBillingService::class.java.name)
        val bind = Intent(StoreBillingService.ACTION).setPackage(StoreBillingService.PACKAGE).setComponent(service)
        // Robolectric hands this binder to the client when it binds to the store's service intent,
        // so every call into the store passes through onTransact.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, service, object : Binder() {
            // The store answers a history query (its call 9) once the other one has come, at the same moment.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // The one-second cap stops a query whose partner never comes from spinning
                // forever.
                val waitUntil = System.nanoTime() + 1_000_000_000
                // Only the query that makes the count odd waits; the next one makes it even and
                // releases it. Example: the query that brings the count to 1 spins until the one
                // that brings it to 2 arrives, and then both go to the store together.
                if (code == 9 && historyQueries.incrementAndGet() % 2 == 1)
                    while (historyQueries.get() % 2 == 1 && System.nanoTime() < waitUntil) Thread.onSpinWait()
                return store.transact(code, data, reply, flags)
            }
        })
        val connected = AtomicInteger()
        val histories = AtomicInteger()
        val client = client()
        // Connecting needs a set-up Activity. The setup result is posted to the main looper, so
        // idleUntil runs that looper until connected moves.
        client.googleStartConnection(Robolectric.buildActivity(Activity::class.java).setup().get(), object : FoxKitGoogleBillingCallback {
            override fun onSetupFinished(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingStatusResponse>) {
                connected.incrementAndGet()
            }
            override fun onQueryPurchaseHistory(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseHistoryResponse>) {
                histories.incrementAndGet()
            }
        })
        idleUntil { connected.get() > 0 }

        // In each of the 500 rounds, the history count must rise within 5 s of the query.
        repeat(500) { query ->
            val before = histories.get()
            client.googleQueryPurchaseHistory()
            val deadline = System.currentTimeMillis() + 5000
            // Spins on Thread.yield until the history callback raises the count or the deadline
            // passes.
            while (histories.get() == before && System.currentTimeMillis() < deadline) Thread.yield()
            assertTrue("history query $query was never answered", histories.get() > before)
        }
    }
}
