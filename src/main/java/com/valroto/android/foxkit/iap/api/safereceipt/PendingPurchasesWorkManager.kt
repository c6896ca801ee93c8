/*
 * Schedules pending-purchase work through WorkManager. Construction enqueues a recurring upload
 * that needs network and charging, and registers for process lifecycle events. Each added purchase
 * enqueues a worker that stores it, then an upload job under the shared unique name "OneTimeTask".
 * Moving the app to the background enqueues a flush job under that same name. Both one-time jobs
 * are skipped while the periodic upload is running, and because of KEEP, a job still pending under
 * that name blocks a new one. The three requests are built once per instance and reused on every
 * call.
 */
package com.valroto.android.foxkit.iap.api.safereceipt

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.foxkit.iap.api.safereceipt.room.repository.PendingPurchaseExecutor

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class PendingPurchasesWorkManager(private val workManager: WorkManager, private val configuration: PendingPurchasesConfiguration) :
    PendingPurchaseExecutor, LifecycleObserver {

    /**
     * Properties initialize in declaration order, so these requests exist before the init block
     * enqueues the periodic one.
     */
    private val uploadPendingPurchasesPeriodicTask = createUploadPendingPurchasesPeriodicTask()
    private val uploadPendingPurchasesOneTimeTask = createUploadPendingPurchasesUniqueOneTimeTask()
    private val flushAllPendingPurchasesOneTimeTask =
        createUploadPendingPurchasesUniqueOneTimeTask(
            true
        )

    init {
        // With KEEP, a periodic work already scheduled as "PeriodicTask" stays in place and this
        // request is dropped.
        workManager.enqueueUniquePeriodicWork(
            "PeriodicTask",
            ExistingPeriodicWorkPolicy.KEEP,
            uploadPendingPurchasesPeriodicTask
        )
        // Registers createFlushTask for ON_STOP. LifecycleRegistry requires addObserver to run on
        // the main thread, so this class must be constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);
    }

    override fun createTaskToPostPendingPurchase(pendingPurchase: AddPurchaseRequest) {
        val repositoryTaskToEnqueue = OneTimeWorkRequest
            .Builder(PersistPendingPurchaseWorker::class.java)
            .setInputData(PersistPendingPurchaseWorker.createPendingPurchaseData(pendingPurchase))
            .build()

        // The store request is enqueued on its own and is not chained to the upload job below.
        workManager.enqueue(repositoryTaskToEnqueue)

        enqueueUniqueWorkerIfNoPeriodicWorkerIsRunning(
            "OneTimeTask",
            uploadPendingPurchasesOneTimeTask,
            uploadPendingPurchasesPeriodicTask
        );
    }


    /**
     * ProcessLifecycleOwner sends ON_STOP when the app's last activity stops, so backgrounding the
     * app queues a flush upload.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun createFlushTask() {
        enqueueUniqueWorkerIfNoPeriodicWorkerIsRunning(
            "OneTimeTask",
            flushAllPendingPurchasesOneTimeTask,
            uploadPendingPurchasesPeriodicTask
        )
    }

    @SuppressLint("IdleBatteryChargingConstraints")
    private fun createUploadPendingPurchasesPeriodicTask(): PeriodicWorkRequest {
        // Runs only on a connected network while charging. WorkManager raises periodic intervals
        // below its 15-minute minimum.
        val taskConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(true)
            .build()

        return PeriodicWorkRequestBuilder<PostPendingPurchasesWorker>(
            configuration.recurringTaskInMinutes,
            TimeUnit.MINUTES
        )
            .setConstraints(taskConstraints)
            .build()
    }

    /**
     * isFlush goes to the worker as input data together with the queue limits. The default false
     * gives the regular upload job.
     */
    private fun createUploadPendingPurchasesUniqueOneTimeTask(isFlush: Boolean = false): OneTimeWorkRequest {
        val taskConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        return OneTimeWorkRequestBuilder<PostPendingPurchasesWorker>()
            .setInputData(PostPendingPurchasesWorker.createPostPendingPurchasesWorkerData(configuration, isFlush))
            .setConstraints(taskConstraints)
            .build()
    }

    private fun enqueueUniqueWorkerIfNoPeriodicWorkerIsRunning(
        taskToEnqueueName: String,
        taskToEnqueue: OneTimeWorkRequest,
        periodicWorkRequest: PeriodicWorkRequest
    ) {
        // Stays null on any lookup failure. The check below then treats the periodic work as not
        // running and still enqueues.
        var workInfo: WorkInfo?
        try {
            // get() blocks the calling thread until WorkManager returns the info for the periodic
            // request's id.
            workInfo = workManager.getWorkInfoById(periodicWorkRequest.id).get()
        } catch (e: ExecutionException) {
            workInfo = null
            e.printStackTrace()
            Logger.e("Pending Purchases Work Manager", e.message, e)
        } catch (e: InterruptedException) {
            workInfo = null
            e.printStackTrace()
            Logger.e("Pending Purchases Work Manager", e.message, e)
        } catch (e: Exception) {
            workInfo = null
            e.printStackTrace()
            Logger.e("Pending Purchases Work Manager", e.message, e)
        }

        // Any state other than RUNNING, including ENQUEUED or a null info, lets the one-time job
        // through.
        if (workInfo?.state != WorkInfo.State.RUNNING) {
            workManager.enqueueUniqueWork(
                taskToEnqueueName,
                ExistingWorkPolicy.KEEP,
                taskToEnqueue
            )
        }
    }
}
