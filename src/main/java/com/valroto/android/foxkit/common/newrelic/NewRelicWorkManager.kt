package com.valroto.android.foxkit.common.newrelic

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.valroto.android.foxkit.common.newrelic.models.NewRelicConfiguration
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import java.util.concurrent.TimeUnit

private const val PERIODIC_NEW_RELIC_TASK = "PERIODIC_NEW_RELIC_TASK_%s"
private const val ONE_TIME_NEW_RELIC_TASK = "ONE_TIME_NEW_RELIC_TASK_%s"

/**
 * Stores events and posts them with WorkManager: a recurring post of the stored events, and a
 * one-time post, when the network is up, after each event or flush. Work names carry the sdk name,
 * so each SDK keeps its own tasks.
 */
internal class NewRelicWorkManager(
    private val workManager: WorkManager,
    private val newRelicConfiguration: NewRelicConfiguration
) : NewRelicRequestExecutor {

    private val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    init {
        val periodicPost = PeriodicWorkRequest.Builder(
            NewRelicPostWorker::class.java,
            newRelicConfiguration.recurringTaskInMinutes,
            TimeUnit.MINUTES
        ).setInputData(NewRelicPostWorker.createPostWorkerData(newRelicConfiguration, true))
            .setConstraints(connected)
            .build()
        workManager.enqueueUniquePeriodicWork(
            String.format(PERIODIC_NEW_RELIC_TASK, newRelicConfiguration.sdkName),
            ExistingPeriodicWorkPolicy.KEEP,
            periodicPost
        )
    }

    override fun createTaskToLogEvent(event: NewRelicEventRequest) {
        workManager.enqueue(
            OneTimeWorkRequest.Builder(NewRelicEventWorker::class.java)
                .setInputData(NewRelicEventWorker.createEventData(event))
                .build()
        )
        enqueuePost(isFlush = false)
    }

    override fun createFlushTask() = enqueuePost(isFlush = true)

    /**
     * KEEP leaves a post that is still pending under this name in place.
     */
    private fun enqueuePost(isFlush: Boolean) {
        workManager.enqueueUniqueWork(
            String.format(ONE_TIME_NEW_RELIC_TASK, newRelicConfiguration.sdkName),
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(NewRelicPostWorker::class.java)
                .setInputData(NewRelicPostWorker.createPostWorkerData(newRelicConfiguration, isFlush))
                .setConstraints(connected)
                .build()
        )
    }
}
