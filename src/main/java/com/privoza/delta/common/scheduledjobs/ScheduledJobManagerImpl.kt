/*
 * Passes each request to WorkManager as unique work, one-time or periodic by its subclass; the
 * request's policy decides what happens to work already queued under that name.
 */
package com.privoza.delta.common.scheduledjobs

import androidx.work.WorkManager
import javax.inject.Inject

/**
 * Hands the jobs to WorkManager as unique work.
 */
class ScheduledJobManagerImpl @Inject constructor(private val workManager: WorkManager) : ScheduledJobManager {

    override fun addToJobSchedule(request: JobRequest) {
        when (request) {
            is JobRequest.UniqueOneTimeJob -> workManager.enqueueUniqueWork(request.name, request.policy, request.request)
            is JobRequest.PeriodicJob -> workManager.enqueueUniquePeriodicWork(request.name, request.policy, request.request)
        }
    }
}
