package com.valroto.android.foxkit.epg.api.scheduler

import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.valroto.android.foxkit.common.logger.Logger

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TaskScheduler : SchedulerLifecycle, LifecycleObserver {

    private val scheduledTasks = ConcurrentHashMap<String, ScheduledTask>()

    /**
     * All tasks of this instance share these 10 threads, and each task runs with a fixed delay
     * between runs.
     */
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(10)

    init {
        // Every instance observes process lifecycle events from construction, so pause, resume and
        // destroy apply to its tasks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Sets a new scheduled task, or replaces a previous one with the same uid.
     *
     * @param runnable to process.
     * @param uid which identifies a function to run(runnable) on scheduled task.
     * @param interval of time (seconds) to delay between the end of one execution and the start of the next.
     * @param initialDelay on the first invocation
     *
     */
    internal fun setTask(runnable: Runnable, uid: String, interval: Int, initialDelay: Int = 0) {
        // Set only when a task already existed under this uid, since every stored task holds a
        // non-null future. In that case start() is called after the replacement.
        val replacedTaskWasScheduled = AtomicBoolean(false)
        // ConcurrentHashMap.compute is only available from API 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // compute runs atomically per key, so cancelling the old future and storing the new
            // one cannot interleave with another setTask for this uid.
            scheduledTasks.compute(uid) { _, value ->
                value?.run {
                    value.cancel()
                    replacedTaskWasScheduled.set(value.isScheduled())
                }

                val scheduledFuture = executor.scheduleWithFixedDelay(
                    runnable, initialDelay.toLong(), interval.toLong(), TimeUnit.SECONDS
                )

                ScheduledTask(uid, runnable, interval, scheduledFuture)
            }
        } else {

            // Here the lookup, cancel and put are separate steps, not one atomic update.
            if (scheduledTasks.containsKey(uid)) {
                scheduledTasks[uid]?.let {
                    it.cancel()
                    replacedTaskWasScheduled.set(it.isScheduled())
                }
            }

            executor.scheduleWithFixedDelay(
                runnable, initialDelay.toLong(), interval.toLong(), TimeUnit.SECONDS
            ).also {
                scheduledTasks[uid] = ScheduledTask(uid, runnable, interval, it)
            }
        }

        if (replacedTaskWasScheduled.get()) {
            scheduledTasks[uid]?.cancel()
            start(uid, initialDelay)
        }
    }

    /**
     * Starts the scheduled execution of the task. If the task is already scheduled, the previously
     * scheduled execution is not cancelled.
     *
     * @param uid which identifies a function to run(runnable) on scheduled task.
     * @param initialDelay on the first invocation (on start)
     */
    fun start(uid: String, initialDelay: Int = 0) {
        doStart(uid, initialDelay)
    }

    /**
     * Stops the scheduled execution of the task.
     *
     * @param uid which identifies a function to run(runnable) on scheduled task.
     */
    fun stop(uid: String) {
        doStop(uid)
    }

    /**
     * Checks if a task is scheduled, running on the executor.
     *
     * @param uid which identifies a function to run(runnable) on scheduled task.
     */
    fun isRunning(uid: String?) : Boolean {
        val task = scheduledTasks[uid]
        // A null or unknown uid gives false. A paused task still counts, because its entry and
        // future are kept.
        return task?.isScheduled() ?: false
    }

    private fun doStart(uid: String, initialDelay: Int = 0): ScheduledTask? {
        // ConcurrentHashMap.computeIfPresent is only available from API 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An unknown uid is left alone and null is returned. An existing entry gets a new
            // future, and its old one is not cancelled here.
            return scheduledTasks.computeIfPresent(uid) { _, value ->
                val scheduledFuture = executor.scheduleWithFixedDelay(
                    value.runnable,
                    initialDelay.toLong(),
                    value.interval.toLong(),
                    TimeUnit.SECONDS
                )
                ScheduledTask(value.uid, value.runnable, value.interval, scheduledFuture)
            }
        } else {
            if (scheduledTasks.containsKey(uid)) {
                scheduledTasks[uid]?.let {
                    executor.scheduleWithFixedDelay(
                        it.runnable,
                        initialDelay.toLong(),
                        it.interval.toLong(),
                        TimeUnit.SECONDS
                    ).also { future ->
                        scheduledTasks[uid] = ScheduledTask(it.uid, it.runnable, it.interval, future)
                    }
                }
            }
            return scheduledTasks[uid]
        }
    }

    private fun doStop(uid: String): ScheduledTask? {
        val toStop = scheduledTasks[uid]
        try {
            toStop?.cancel()
            scheduledTasks.remove(uid)
            System.gc()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
            Logger.e(TAG, npe.message, npe)
        }
        return toStop
    }

    private fun doPause(uid: String): ScheduledTask? {
        val toPause = scheduledTasks[uid]
        try {
            toPause?.cancel()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
            Logger.e(TAG, npe.message, npe)
        }
        return toPause
    }

    // Lifecycle Functionality Below
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun resumeSchedulers() {
        lifecycleOnResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun pauseSchedulers() {
        lifecycleOnPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroySchedulers() {
        lifecycleOnStop()
    }

    private fun lifecycleOnPause() {
        // cancels the scheduled executions of all tasks
        for ((uid) in scheduledTasks) {
            // The entry is kept so that resume can schedule it again.
            doPause(uid)
        }
    }

    private fun lifecycleOnResume() {
        // reschedules all tasks
        for ((uid) in scheduledTasks) {
            // Resume passes no initial delay, so each task runs at once and then every interval.
            doStart(uid)
        }
    }

    private fun lifecycleOnStop() {
        // stops and removes all tasks
        for ((uid) in scheduledTasks) {
            doStop(uid)
        }
        scheduledTasks.clear()
    }

    /**
     * A class to represent a scheduled task
     *
     * @property uid the key of the scheduler
     * @property runnable the runnable function of the scheduler
     * @property interval delay (seconds) between executions
     * @property future allow control of future runs of this runnable (execution)
     */
    class ScheduledTask(
        val uid: String? = null,
        val runnable: Runnable,
        val interval: Int,
        private val future: ScheduledFuture<*>?
    ) {
        fun isScheduled(): Boolean {
            return future != null
        }

        fun cancel() {
            // true interrupts a run that is in progress.
            future?.cancel(true)
        }
    }

    companion object {
        private const val TAG = "TaskScheduler"
    }

}
