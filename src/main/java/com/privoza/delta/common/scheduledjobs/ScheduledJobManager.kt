/*
 * Schedules a job request as unique work under its name.
 */
package com.privoza.delta.common.scheduledjobs

interface ScheduledJobManager {
    fun addToJobSchedule(request: JobRequest)
}
