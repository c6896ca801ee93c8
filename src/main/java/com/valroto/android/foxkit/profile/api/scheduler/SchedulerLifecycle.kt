package com.valroto.android.foxkit.profile.api.scheduler

/**
 * What a scheduler does as the lifecycle it is bound to moves: resume, pause, or end its tasks.
 */
interface SchedulerLifecycle {
    fun resumeSchedulers()
    fun pauseSchedulers()
    fun destroySchedulers()
}
