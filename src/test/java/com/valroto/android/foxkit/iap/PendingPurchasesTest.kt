/*
 * Tests the pending-purchase path piece by piece. It covers the persist worker that stores a
 * failed add-purchase request, and synchronizePendingPurchases, which posts stored requests again
 * and deletes each one once accepted. It also covers the limits checked by PendingPurchaseManager
 * and PostPendingPurchasesWorker. Workers are built by hand and their doWork runs on the test
 * thread, so no WorkManager scheduling is involved for them. Each test gets a fresh WorkManager
 * and an in-memory store registered as the repository, and the workers and client write through
 * that store.
 */
package com.valroto.android.foxkit.iap

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valroto.android.foxkit.iap.IapTestSupport.MemoryStore
import com.valroto.android.foxkit.iap.IapTestSupport.configuration
import com.valroto.android.foxkit.iap.IapTestSupport.startWorkManager
import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiClient
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.PendingPurchaseManager
import com.valroto.android.foxkit.iap.api.safereceipt.PersistPendingPurchaseWorker
import com.valroto.android.foxkit.iap.api.safereceipt.PostPendingPurchasesWorker
import com.valroto.android.foxkit.iap.api.safereceipt.adapter.AddPurchaseAdapter
import com.valroto.android.foxkit.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.foxkit.iap.api.safereceipt.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.iap.api.safereceipt.room.repository.PendingPurchaseExecutor
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/**
 * Pending purchases: a purchase whose post failed is stored, and sent again later; a stored one is
 * dropped only once the server took it.
 */
@RunWith(RobolectricTestRunner::class)
class PendingPurchasesTest {
    @get:Rule
    val server = ReplacementServerRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var store: MemoryStore

    /**
     * One full request, reused by every test. Its headers map is checked after a round trip
     * through the store.
     */
    private val purchase = AddPurchaseRequest.Builder()
        .setAppServiceId("yearly").setLabel("Google Wallet").setPriceCharged("4.99").setServiceType("PACKAGE")
        .setReceipt("e30=").setMessage("SUCCESS").setPurchaseType("PURCHASE_TYPE_GOOGLE")
        .setHeaders(hashMapOf("x-trace" to "1")).create()

    @Before
    fun setUp() {
        startWorkManager(context)
        store = MemoryStore(context)
    }

    /**
     * Builds a worker around hand-made parameters and runs doWork synchronously. The progress and
     * foreground updaters throw, so a worker that calls either one fails.
     */
    private fun <W : Worker> run(input: Data, worker: (WorkerParameters) -> W): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // The parameters are a random id, the given input, no tags and run attempt 0. The same
        // single-thread executor serves as both the background executor and the task executor.
        val parameters = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") },
            { _, _, _ -> error("no foreground") })
        return worker(parameters).doWork()
    }

    @Test
    fun theStoreWorkerKeepsTheWholeRequestAndRefusesUnreadableInput() {
        // createPendingPurchaseData turns the request into worker input. The worker reads that
        // input back and inserts one row.
        val stored = run(PersistPendingPurchaseWorker.createPendingPurchaseData(purchase)) { PersistPendingPurchaseWorker(context, it) }
        assertEquals(ListenableWorker.Result.success(), stored)
        val row = store.pendingPurchasesDao.getPendingPurchases().single { it.appServiceId == "yearly" }
        // The fields are stored exactly as given, with no reformatting of the price or the
        // receipt.
        assertEquals(listOf("yearly", "4.99", "e30=", "PURCHASE_TYPE_GOOGLE"), listOf(row.appServiceId, row.priceCharged, row.receipt, row.purchaseType))
        // The headers map is stored as a JSON object string.
        assertEquals("""{"x-trace":"1"}""", row.headers)

        // Input under the right key that is not JSON, and input with no key at all, both end in
        // failure() rather than in an exception.
        val unreadable = Data.Builder().putString(PersistPendingPurchaseWorker.KEY_PENDING_PURCHASE_JSON, "{not json").build()
        assertEquals(ListenableWorker.Result.failure(), run(unreadable) { PersistPendingPurchaseWorker(context, it) })
        assertEquals(ListenableWorker.Result.failure(), run(Data.EMPTY) { PersistPendingPurchaseWorker(context, it) })
    }

    @Test
    fun aStoredPurchaseIsDroppedOnlyOnceTheServerTookIt() {
        // The row is inserted directly, through the adapter that builds stored rows, so only the
        // sync call acts on it.
        store.performDatabaseOperation(DatabaseOperation.INSERT, AddPurchaseAdapter.adaptToPendingPurchaseRoomEntity(purchase))
        // The rule's server refuses the post, so sync returns false and the row stays.
        val refusing = FoxKitIapApiClient(context, configuration("${server.base}/iap/"))
        assertFalse(refusing.synchronizePendingPurchases(listOf(purchase)))
        assertTrue("yearly" in store.appServiceIds())

        // This interceptor answers every post with 200 and an orderID body, so nothing reaches the
        // server.
        val accepting = FoxKitIapApiClient(context, configuration("${server.base}/iap/"), okHttpInterceptor = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"orderID":"order-1"}""".toResponseBody()).build()
        })
        // The post is accepted, so sync returns true and the yearly row is deleted.
        assertTrue(accepting.synchronizePendingPurchases(listOf(purchase)))
        assertFalse("yearly" in store.appServiceIds())
    }

    @Test
    fun theQueueSettingsAreCheckedBeforeAnythingIsQueuedOrPosted() {
        // An executor that does nothing, so constructing the manager only runs its checks.
        val executor = object : PendingPurchaseExecutor {
            override fun createTaskToPostPendingPurchase(pendingPurchase: AddPurchaseRequest) = Unit
            override fun createFlushTask() = Unit
        }
        // (2, 5, 60) is accepted. Each variant below changes one value: a first value of 0, a
        // first value equal to the second, or a third value of 0. Each must throw
        // IllegalArgumentException.
        PendingPurchaseManager(PendingPurchasesConfiguration(2, 5, 60L), executor)
        listOf(PendingPurchasesConfiguration(0, 5, 60L), PendingPurchasesConfiguration(5, 5, 60L), PendingPurchasesConfiguration(2, 5, 0L))
            .forEach { configuration ->
                try {
                    PendingPurchaseManager(configuration, executor)
                    fail("$configuration was taken")
                } catch (expected: IllegalArgumentException) {
                }
            }

        // Runs the post worker in flush mode with the given minimum and maximum queue sizes.
        fun post(minimum: Int, maximum: Int) = run(
            Data.Builder().putInt(PostPendingPurchasesWorker.KEY_MINIMUM_QUEUE_SIZE, minimum)
                .putInt(PostPendingPurchasesWorker.KEY_MAXIMUM_QUEUE_SIZE, maximum)
                .putBoolean(PostPendingPurchasesWorker.KEY_IS_FLUSH, true).build()
        ) { PostPendingPurchasesWorker(context, it) }
        // A minimum above the maximum (6 > 5) fails with the maximum-size message.
        assertEquals(PostPendingPurchasesWorker.ERROR_RESULT_INCORRECT_MAX_QUEUE_SIZE,
            (post(6, 5) as ListenableWorker.Result.Failure).outputData.getString(PostPendingPurchasesWorker.OUTPUT_MESSAGE_KEY))
        // With valid sizes (2 ≤ 5) and nothing stored in this test's store, the worker fails with
        // the nothing-to-synchronize message.
        assertEquals(PostPendingPurchasesWorker.ERROR_NO_PURCHASES_TO_SYNCHRONIZE,
            (post(2, 5) as ListenableWorker.Result.Failure).outputData.getString(PostPendingPurchasesWorker.OUTPUT_MESSAGE_KEY))
    }
}
