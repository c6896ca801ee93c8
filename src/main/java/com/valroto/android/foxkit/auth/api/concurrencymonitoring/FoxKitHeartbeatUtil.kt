/*
 * Builds the JobInfo that schedules FoxKitHeartbeatJobService with no network, idle or charging
 * requirement, persisted across reboots and carrying the given extras. The deadline is
 * maxExecutionDelayMillis, 1000 ms by default, and the minimum latency comes from
 * getMinimumLatency.
 */
package com.valroto.android.foxkit.auth.api.concurrencymonitoring

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import java.util.Calendar

internal object FoxKitHeartbeatUtil {
    private const val DEFAULT_MAX_EXECUTION_DELAY = 1000L
    private const val TIME_WINDOW_SECONDS = 10
    fun getJobInfoForFutureTask(
            context: Context,
            maxExecutionDelayMillis: Long = DEFAULT_MAX_EXECUTION_DELAY,
            persistableBundle: PersistableBundle = PersistableBundle()
    ): JobInfo {
        val serviceComponent = ComponentName(context, FoxKitHeartbeatJobService::class.java)
        // With the fixed job id 0, scheduling this JobInfo again replaces any pending job with
        // that id.
        return JobInfo.Builder(0, serviceComponent)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setMinimumLatency(getMinimumLatency(maxExecutionDelayMillis))
                .setOverrideDeadline(maxExecutionDelayMillis)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setExtras(persistableBundle)
                .build()
    }

    private fun getMinimumLatency(maxExecutionDelayMillis: Long): Long {
        // Subtracts the current wall-clock time plus ten seconds, in epoch milliseconds, from the
        // given delay.
        return maxExecutionDelayMillis - with(Calendar.getInstance()) {
            add(Calendar.SECOND, TIME_WINDOW_SECONDS)
            timeInMillis
        }
    }
}
