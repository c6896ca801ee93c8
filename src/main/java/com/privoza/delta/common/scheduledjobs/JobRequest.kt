package com.privoza.delta.common.scheduledjobs

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest

/**
 * Work to schedule under a unique name; the policy says what happens to work already scheduled
 * under that name.
 */
sealed class JobRequest {
    abstract val name: String

    data class UniqueOneTimeJob(
        override val name: String,
        val policy: ExistingWorkPolicy,
        val request: OneTimeWorkRequest
    ) : JobRequest()

    data class PeriodicJob(
        override val name: String,
        val policy: ExistingPeriodicWorkPolicy,
        val request: PeriodicWorkRequest
    ) : JobRequest()
}
