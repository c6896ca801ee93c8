package com.valroto.android.foxkit.iap

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration
import com.valroto.android.foxkit.iap.api.safereceipt.room.database.SafeReceiptDatabase
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.foxkit.iap.api.safereceipt.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.iap.api.safereceipt.room.repository.PendingPurchasesRepositoryInterface
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf

/** What the IAP tests share: a started WorkManager, a pending purchase store and a callback. */
internal object IapTestSupport {

    /**
     * The app starts WorkManager through androidx.startup; here each test makes one of its own for
     * its application. WorkManager.initialize would hand back the first one made in this sandbox,
     * whose scheduler asks once, on a background thread, whether it is in the default process: when
     * that falls between two tests, Robolectric has no process name, and no worker runs again. The
     * default process is named: under Robolectric the application's processName stays null when
     * the manifest has application-level meta-data, and WorkManager would then take the test for
     * a secondary process and never run a worker.
     */
    fun startWorkManager(context: Context) {
        val configuration = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
            .setDefaultProcessName(context.packageName).build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(context.applicationContext, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
        )
    }

    fun configuration(baseUrl: String, debugMode: Boolean = false, publicKey: String = "key"): IapClientConfiguration =
        IapClientConfiguration.Builder()
            .setApiKey("local-api-key")
            .setJwtAccessToken("token")
            .setBaseUrl(baseUrl)
            .setBase64PublicKey(publicKey)
            .setDebugModeEnabled(debugMode)
            .create()

    /** Runs the main looper until the condition holds (callbacks are posted there) or 20 s pass. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The pending purchase store on an in-memory database; each operation runs at once. */
    class MemoryStore(context: Context) : PendingPurchasesRepositoryInterface {
        override val pendingPurchasesDao =
            Room.inMemoryDatabaseBuilder(context, SafeReceiptDatabase::class.java).allowMainThreadQueries().build()
                .pendingPurchasesDao()

        init {
            PendingPurchasesRepositoryInterface.set(this)
        }

        override fun performDatabaseOperation(operation: DatabaseOperation, pendingPurchaseRoomEntity: PendingPurchaseRoomEntity?) {
            when (operation) {
                DatabaseOperation.INSERT -> pendingPurchaseRoomEntity?.let { pendingPurchasesDao.insert(it) }
                DatabaseOperation.DELETE -> pendingPurchaseRoomEntity?.let { pendingPurchasesDao.delete(it) }
                DatabaseOperation.DELETE_ALL -> pendingPurchasesDao.deleteAll()
            }
        }

        fun appServiceIds() = pendingPurchasesDao.getPendingPurchases().map { it.appServiceId }
    }

    class Results<T : EmptyStateInfo> : FoxKitResponseCallback<T> {
        val results = mutableListOf<FoxKitResponse<T>>()
        override fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>) { results.add(foxKitResponse) }
        override fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>) { results.add(foxKitFailure) }

        fun await(): FoxKitResponse<T> {
            idleUntil { results.isNotEmpty() }
            return results.single()
        }
    }
}
