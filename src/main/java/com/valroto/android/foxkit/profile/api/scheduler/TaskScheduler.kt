package com.valroto.android.foxkit.profile.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.foxkit.common.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps repeating tasks keyed by uid and ties them to a lifecycle. Pause cancels futures but keeps
 * the entries, resume reschedules every entry, and destroy cancels and removes them all.
 */
class TaskScheduler(lifecycle: Lifecycle) : SchedulerLifecycle, LifecycleObserver {

    private val scheduledTasks: ConcurrentHashMap<String, ScheduledTask> = ConcurrentHashMap()
    /**
     * Core size 10 caps how many task runs execute at once. Further due runs wait for a free
     * thread.
     */
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(10)

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Registers a task under the given identifier, replacing any existing one.
     * If the replaced task was scheduled, the new task is started in its place.
     */
    internal fun setTask(runnable: Runnable, uid: String, interval: Int) {
        // Carries out of the compute block whether the replaced task had a future, which decides
        // the restart below.
        val replacedTaskWasScheduled = AtomicBoolean(false)
        // ConcurrentHashMap.compute needs API 24. The fallback does the same check, cancel and put
        // as separate map calls.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            scheduledTasks.compute(
                uid
            ) { _, task ->
                task?.let {
                    it.cancel()
                    replacedTaskWasScheduled.set(it.isScheduled())
                }
                // The new entry has no future, so it stays idle until started.
                ScheduledTask(uid, runnable, interval, null)
            }
        }
        else {
            if (scheduledTasks.containsKey(uid)) {
                scheduledTasks[uid]?.cancel()
                scheduledTasks[uid]?.isScheduled()?.let { replacedTaskWasScheduled.set(it) }
            }
            scheduledTasks[uid] = ScheduledTask(uid, runnable, interval, null)
        }
        // isScheduled only checks for a non-null future and cancel never clears it. So a replaced
        // task that was paused also counts, and the new one starts.
        if (replacedTaskWasScheduled.get()) {
            start(uid)
        }
    }

    /**
     * Starts the task with the given identifier.
     * @param uid A unique identifier for the task.
     */
    fun start(uid: String) {
        doStart(uid)
    }

    /**
     * Stops and removes the task with the given identifier.
     * @param uid A unique identifier for the task.
     */
    fun stop(uid: String) {
        doStop(uid)
    }

    /**
     * Pauses the task with the given identifier.
     * @param uid A unique identifier for the task.
     */
    fun pause(uid: String) {
        doPause(uid)
    }

    /**
     * Checks if the task with the given identifier is scheduled.
     * @param uid A unique identifier for the task.
     * @return True if the task is scheduled, false otherwise.
     */
    fun isRunning(uid: String?): Boolean {
        // A null or unknown uid reports false.
        val task = uid?.let { scheduledTasks[it] } ?: return false
        return task.isScheduled()
    }

    /**
     * Internal method to start a task.
     * @param uid A unique identifier for the task.
     * @return The started task, or null if no task has the given identifier.
     */
    internal fun doStart(uid: String): ScheduledTask? {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Delay 0 runs the task at once, and later runs start interval seconds after the
            // previous run ends. For example, interval 5 with 2-second runs starts at 0, 7, 14. An
            // unknown uid leaves the map unchanged and yields null.
            return scheduledTasks.computeIfPresent(
                uid
            ) { _, task -> task.cancel(); ScheduledTask(task.uid, task.runnable, task.interval, executor.scheduleWithFixedDelay(task.runnable, 0, task.interval.toLong(), TimeUnit.SECONDS)) }
        }
        else {
            if (scheduledTasks.containsKey(uid)) {
                scheduledTasks[uid]?.let { scheduledTask ->
                    scheduledTask.cancel()
                    scheduledTasks[uid] = ScheduledTask(scheduledTask.uid, scheduledTask.runnable, scheduledTask.interval, executor.scheduleWithFixedDelay(scheduledTask.runnable, 0, scheduledTask.interval.toLong(), TimeUnit.SECONDS))
                }
            }
        }
        return scheduledTasks[uid]
    }

    /**
     * Pauses all tasks.
     */
    private fun lifecycleOnPause() {
        scheduledTasks.entries.forEach { task ->
            doPause(task.key)
        }
    }

    /**
     * Starts all tasks.
     */
    private fun lifecycleOnResume() {
        // Every entry is scheduled, including tasks registered with setTask but never started.
        scheduledTasks.entries.forEach { task ->
            doStart(task.key)
        }
    }

    /**
     * Stops and removes all tasks.
     */
    fun lifecycleOnStop() {
        // ConcurrentHashMap iteration is weakly consistent, so removing entries inside the loop
        // does not throw.
        scheduledTasks.entries.forEach { task ->
            doStop(task.key)
        }
        // Drops any entry the loop did not visit.
        scheduledTasks.clear()
    }

    /**
     * Internal method to stop and remove a task.
     * @param uid A unique identifier for the task.
     * @return The removed task, or null if no task has the given identifier.
     */
    internal fun doStop(uid: String): ScheduledTask? {
        // Removing before cancelling makes isRunning report false for this uid at once.
        val task = scheduledTasks.remove(uid)
        try {
            task?.cancel()
            System.gc()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Logger.e(TAG, e.message , e)
        }
        return task
    }

    /**
     * Internal method to pause a task.
     * @param uid A unique identifier for the task.
     * @return The paused task, or null if no task has the given identifier.
     */
    internal fun doPause(uid: String): ScheduledTask? {
        // The entry stays in the map with its cancelled future, so the next resume reschedules it.
        val task: ScheduledTask? = scheduledTasks[uid]
        task?.let {
            try {
                task.cancel()
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Logger.e(TAG, e.message , e)
            }
        }
        return task
    }

    /**
     * Starts all tasks when the observed lifecycle resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun resumeSchedulers() {
        lifecycleOnResume()
    }

    /**
     * Pauses all tasks when the observed lifecycle pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun pauseSchedulers() {
        lifecycleOnPause()
    }

    /**
     * Stops all tasks when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroySchedulers() {
       lifecycleOnStop()
       executor.shutdown()
    }

    /**
     * Companion object to hold constants related to TaskScheduler.
     */
    companion object {
        private const val TAG: String = "TaskScheduler"
    }

    /**
     * Immutable; starting replaces the map entry with a copy holding the new future.
     */
    class ScheduledTask(
        val uid: String,
        val runnable: Runnable,
        val interval: Int,
        internal val future: ScheduledFuture<*>?
    ) {

        fun isScheduled(): Boolean {
            return future != null
        }

        fun cancel() {
            // Passing true interrupts a run in progress. Without a future this does nothing.
            future?.cancel(true)
        }

    }
}
