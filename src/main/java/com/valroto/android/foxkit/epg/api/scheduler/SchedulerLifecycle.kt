package com.valroto.android.foxkit.epg.api.scheduler

/**
 * What a scheduler does as the app's process is resumed, paused and destroyed.
 */
interface SchedulerLifecycle {
    fun resumeSchedulers()
    fun pauseSchedulers()
    fun destroySchedulers()
}
