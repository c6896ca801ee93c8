package com.valroto.android.foxkit.common.analytics.database

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valroto.android.foxkit.common.analytics.client.AnalyticsRequestExecutor
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.logger.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * [AnalyticsWorkManager] creates and manages various tasks using
 * Android Jetpack [WorkManager].
 */
internal class AnalyticsWorkManager(
    private val workManager: WorkManager,
    analyticsConfiguration: AnalyticsConfiguration
) : AnalyticsRequestExecutor, LifecycleObserver {
    private var analyticsConfiguration: AnalyticsConfiguration = analyticsConfiguration
    @VisibleForTesting
    internal var periodicWorkRequest: PeriodicWorkRequest = createPeriodicTask()
    @VisibleForTesting
    internal var oneTimeWorkRequest: OneTimeWorkRequest = createUniqueOneTimeTask()
    @VisibleForTesting
    internal var oneTimeFlushRequest: OneTimeWorkRequest = createUniqueOneTimeTask(true)
    /**
     * Assigned in init because the names depend on sdkName; each SDK gets its own unique-work
     * names, so instances for different SDKs do not replace each other's work.
     */
    private val periodicTaskName: String
    private val oneTimeTaskName: String

    companion object {
        @VisibleForTesting
        const val PERIODIC_ANALYTICS_TASK = "PERIODIC_ANALYTICS_TASK_%s"
        @VisibleForTesting
        const val ONE_TIME_ANALYTICS_TASK = "ONE_TIME_ANALYTICS_TASK_%s"
    }

    init {
        // For example, sdkName "x" gives "PERIODIC_ANALYTICS_TASK_x".
        periodicTaskName = String.format(PERIODIC_ANALYTICS_TASK, this.analyticsConfiguration.sdkName)
        oneTimeTaskName = String.format(ONE_TIME_ANALYTICS_TASK, this.analyticsConfiguration.sdkName)

        // Creates the [PeriodicWorkRequest] to post analytics event.
        workManager.enqueueUniquePeriodicWork(
            periodicTaskName,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest)

        // move call to Handler to ensure that addObserver() gets called on the main thread.
        Handler(Looper.getMainLooper()).post {
            // Registering this observer makes ON_STOP of the whole app process call
            // createFlushTask.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    /**
     * Creates a [OneTimeWorkRequest] to the post the analytics event stored in
     * analytics database when network is available.
     *
     * @param isFlush indicates that the request is created for a flush operation.
     * It is passed to the [AnalyticsPostWorker] input data; defaults to false.
     * @return [OneTimeWorkRequest] to post analytics event data from the database.
     */
    private fun createUniqueOneTimeTask(
        isFlush: Boolean = false
    ): OneTimeWorkRequest {
        val postWorkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED).build()

        return OneTimeWorkRequest.Builder(AnalyticsPostWorker::class.java)
            .setInputData(AnalyticsPostWorker.createPostWorkerData(
                analyticsConfiguration,
                isFlush
            ))
            .setConstraints(postWorkConstraints)
            .build()
    }

    /**
     * Storing the event and posting are separate, unchained requests; the post request waits only
     * for network.
     */
    override fun createTaskToLogEvent(event: AnalyticsEventRequest) {
        val storeEventWork = OneTimeWorkRequest.Builder(AnalyticsEventWorker::class.java)
            .setInputData(AnalyticsEventWorker.createEventData(event))
            .build()

        workManager.enqueue(storeEventWork)
        // Creates the [AnalyticsPostWorker] to post the analytics request only once when the device has
        // network.
        runUniquePostWorker(oneTimeWorkRequest)
    }

    /**
     * The periodic post runs only when the device is connected, idle and charging; the lint check
     * on combining these is suppressed. WorkManager raises intervals below its 15-minute minimum
     * to that minimum.
     */
    @SuppressLint("IdleBatteryChargingConstraints")
    private fun createPeriodicTask(): PeriodicWorkRequest {
        val postWorkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresDeviceIdle(true)
            .setRequiresCharging(true)
            .build()

        return PeriodicWorkRequest.Builder(AnalyticsPostWorker::class.java,
            analyticsConfiguration.recurringTaskInMinutes,
            TimeUnit.MINUTES)
            .setInputData(AnalyticsPostWorker.createPostWorkerData(
                analyticsConfiguration,
                true))
            .setConstraints(postWorkConstraints)
            .build()
    }

    /**
     * Posts the stored analytics events when the app process goes to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun createFlushTask() {
        // The flush shares oneTimeTaskName with the regular post, so under KEEP it is ignored
        // while that post is still pending or running.
        runUniquePostWorker(oneTimeFlushRequest)
    }

    /**
     * New requests get new ids, so later RUNNING checks look up these ids, not the ones enqueued
     * before.
     */
    override fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration) {
        this.analyticsConfiguration = analyticsConfiguration
        periodicWorkRequest = createPeriodicTask()
        workManager.enqueueUniquePeriodicWork(
            periodicTaskName,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest)
        oneTimeWorkRequest = createUniqueOneTimeTask()
        oneTimeFlushRequest = createUniqueOneTimeTask(true)
    }

    /**
     * Enqueues the given [OneTimeWorkRequest] as unique work unless it is
     * already in the [WorkInfo.State.RUNNING] state.
     *
     * @param oneTimeWorkRequest [OneTimeWorkRequest]
     */
    private fun runUniquePostWorker(oneTimeWorkRequest: OneTimeWorkRequest) {
        // The LiveData value is read without observing it and is null until a value arrives; null,
        // or any lookup failure (logged), counts as not running.
        val infoState = try {
            workManager.getWorkInfoByIdLiveData(oneTimeWorkRequest.id).value?.state
        } catch (e: ExecutionException) {
            Logger.e("Analytics WorkManager", e.message, e)
            null
        } catch (e: InterruptedException) {
            Logger.e("Analytics WorkManager", e.message, e)
            null
        } catch (e: CancellationException) {
            Logger.e("Analytics WorkManager", e.message, e)
            null
        } catch (e: Exception) {
            Logger.e("Analytics WorkManager", e.message, e)
            null
        }

        if (infoState != WorkInfo.State.RUNNING) {
            // KEEP leaves any pending or running work under this name in place and drops the new
            // request.
            workManager.enqueueUniqueWork(
                oneTimeTaskName,
                ExistingWorkPolicy.KEEP,
                oneTimeWorkRequest
            )
        }
    }

}
