package com.valroto.android.foxkit.profile.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse

/**
 * Class to create and manage recurring scheduler [TaskScheduler] to make CreateBookmark API call by taking a [FoxKitProfileApiInterface]
 */
class FoxKitBookmarkScheduler(
    private val foxKitApiClient: FoxKitProfileApiInterface,
    lifecycle: Lifecycle,
    private val taskScheduler: TaskScheduler = TaskScheduler(lifecycle)
) : LifecycleObserver {

    /**
     * Base method to create the [BookmarkSchedulerRunnable] and assign the task to scheduler instance
     * for recurring calls using [TaskScheduler]
     * @param request a [CreateBookmarkRequest] object that contains the parameters for the request recurring calls
     * @param interval a [Int] object that contains the interval for the request recurring calls
     * @param schedulerInterface a [BookmarkSchedulerInterface] that receive callback from recurring scheduler call
     */
    fun createBookmarkScheduler(
        request: CreateBookmarkRequest,
        interval: Int? = 60,
        schedulerInterface: BookmarkSchedulerInterface<CreateBookmarkResponse>
    ) {
        val runnable = BookmarkSchedulerRunnable(
            request, schedulerInterface, foxKitApiClient
        )
        // An interval that is null, zero or negative falls back to 60. For example, an interval of
        // 0 or -5 schedules every 60 and 30 stays 30. Tasks are keyed by request.videoId.
        taskScheduler.setTask(runnable, request.videoId, if (interval != null && interval > 0)
            interval else 60)
    }

    /**
     * A method to start the scheduler instance
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun start(uid: String): TaskScheduler.ScheduledTask? {
        // Unlike the reg code scheduler, callbacks get the uid, so one interface can serve several
        // videos.
        return taskScheduler.doStart(uid)?.also {
            // The cast assumes the task under this uid holds a BookmarkSchedulerRunnable. A shared
            // TaskScheduler holding another runnable type would throw here.
            val task = it.runnable as BookmarkSchedulerRunnable
            task.schedulerInterface.onSchedulerStart(uid)
        }
    }

    /**
     * A method to stop the scheduler instance
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun stop(uid: String): TaskScheduler.ScheduledTask?  {
        return taskScheduler.doStop(uid)?.also {
            val task = it.runnable as BookmarkSchedulerRunnable
            task.schedulerInterface.onSchedulerStop(uid)
        }
    }

    /**
     * A method to pause the scheduler instance
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun pause(uid: String): TaskScheduler.ScheduledTask? {
        // onSchedulerPause fires only when doPause returns a task.
        return taskScheduler.doPause(uid)?.also {
            val task = it.runnable as BookmarkSchedulerRunnable
            task.schedulerInterface.onSchedulerPause(uid)
        }
    }

    /**
     * Util method to check if this scheduler instance is running
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun isRunning(uid: String?): Boolean {
        return taskScheduler.isRunning(uid)
    }

    /**
     * Data class to create the runnable for the [CreateBookmarkRequest] call using the [BookmarkSchedulerInterface]
     * and [FoxKitProfileApiInterface]
     * @param request a [CreateBookmarkRequest] object that contains the parameters for the request recurring calls
     * @param schedulerInterface a [BookmarkSchedulerInterface] that receive callback from recurring scheduler call
     * @param foxKitApiClient a [FoxKitProfileApiInterface] used to make the API call
     */
    data class BookmarkSchedulerRunnable(
        private val request: CreateBookmarkRequest,
        val schedulerInterface: BookmarkSchedulerInterface<CreateBookmarkResponse>,
        private val foxKitApiClient: FoxKitProfileApiInterface
    ) : Runnable {

        /**
         * The same request object is sent on every run. Writing bookmarkTime changes it for all
         * later runs, so when the playhead is null the last written time is sent again.
         */
        override fun run() {
            // update bookmark with current playhead if it exists.
            schedulerInterface.getPlayheadInSeconds(request.videoId)?.let { request.bookmarkTime = it.toFloat() }

            foxKitApiClient.createBookmarkV2(request , object : FoxKitResponseCallback<CreateBookmarkResponse> {
                override fun onSuccess(
                    foxKitResponse: FoxKitResponse.Success<CreateBookmarkResponse>
                ) {
                    // videoId is passed so that a shared callback can tell which video's bookmark
                    // succeeded or failed.
                    schedulerInterface.onSuccess(request.videoId, foxKitResponse)
                }

                override fun onFailure(
                    foxKitFailure: FoxKitResponse.Failure<CreateBookmarkResponse>
                ) {
                    schedulerInterface.onFailure(request.videoId, foxKitFailure)
                }
            })
        }
    }
}
