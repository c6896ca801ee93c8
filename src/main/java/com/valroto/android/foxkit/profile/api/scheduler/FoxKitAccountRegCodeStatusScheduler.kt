package com.valroto.android.foxkit.profile.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse

/**
 * Class to create and manage the scheduler [TaskScheduler] for Account RegCode API call by taking a [FoxKitProfileApiInterface].
 *  This class is creates the scheduler using [AccountRegCodeStatusSchedulerRunnable].
 *  Recurring calls will be scheduled with an interval of 10 using [TaskScheduler]
 */
class FoxKitAccountRegCodeStatusScheduler(
    private val foxKitApiClient: FoxKitProfileApiInterface,
    lifecycle: Lifecycle,
    private val taskScheduler: TaskScheduler = TaskScheduler(lifecycle)
) : LifecycleObserver {

    /**
     * Base method to create the [AccountRegCodeStatusSchedulerRunnable] and assign the task to scheduler instance
     * for recurring calls using [TaskScheduler]
     * @param request a [AccountRegCodeStatusRequest] object that contains the parameters for the request recurring calls
     * @param schedulerInterface a [AccountRegCodeStatusSchedulerInterface] that receive callback from recurring scheduler call
     */
    fun createAccountRegCodeStatusScheduler(
        request: AccountRegCodeStatusRequest,
        schedulerInterface: AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse>
    ) {
        // The runnable carries schedulerInterface so that start and stop can reach the callbacks
        // again through the stored task.
        val runnable = AccountRegCodeStatusSchedulerRunnable(
            request, schedulerInterface, foxKitApiClient
        )
        // The task is keyed by request.deviceId, so start, stop and isRunning must be passed that
        // same device id. The interval is always 10 and cannot be changed by callers.
        taskScheduler.setTask(runnable, request.deviceId, 10)
    }

    /**
     * A method to start the scheduler instance
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun start(uid: String): TaskScheduler.ScheduledTask? {
        // onSchedulerStart fires only when doStart returns a task. A null result is passed back
        // without notifying anyone.
        return taskScheduler.doStart(uid)?.also {
            // The cast assumes every task under this uid was set by this class. A TaskScheduler
            // shared with another scheduler type could hold a different runnable here and throw
            // ClassCastException.
            val task = it.runnable as AccountRegCodeStatusSchedulerRunnable
            task.schedulerInterface.onSchedulerStart()
        }
    }

    /**
     * A method to stop the scheduler instance
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun stop(uid: String): TaskScheduler.ScheduledTask? {
        // onSchedulerStop fires only when doStop returns a task, and the same cast assumption
        // applies.
        return taskScheduler.doStop(uid)?.also {
            val task = it.runnable as AccountRegCodeStatusSchedulerRunnable
            task.schedulerInterface.onSchedulerStop()
        }
    }

    /**
     * Util method to check if this scheduler instance is running
     * @param uid a [String] object that contains the uid for this scheduler instance
     */
    fun isRunning(uid: String?): Boolean {
        // A null uid is passed straight to TaskScheduler.
        return taskScheduler.isRunning(uid)
    }

    enum class AccountRegCodeStatus {
        DONE_CHECKAUTHN,
        DONE_NO_MVPD,
        DONE
    }

    /**
     * Data class to create the runnable for the [AccountRegCodeStatusRequest] call using the [AccountRegCodeStatusSchedulerInterface]
     * and [FoxKitProfileApiInterface]
     * @param request a [AccountRegCodeStatusRequest] object that contains the parameters for the request recurring calls
     * @param schedulerInterface a [AccountRegCodeStatusSchedulerInterface] that receive callback from recurring scheduler call
     * @param foxKitApiClient a [FoxKitProfileApiInterface] used to make the API call
     */
    data class AccountRegCodeStatusSchedulerRunnable(
        private val request: AccountRegCodeStatusRequest,
        val schedulerInterface: AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse>,
        private val foxKitApiClient: FoxKitProfileApiInterface
    ) : Runnable {
        /**
         * Each run sends one request and forwards success or failure unchanged. Nothing here stops
         * the task, so the caller must call stop once it gets a final status.
         */
        override fun run() {
            foxKitApiClient.accountRegCodeStatus(request, object :
                FoxKitResponseCallback<AccountRegCodeStatusResponse> {
                override fun onFailure(
                    foxKitFailure: FoxKitResponse.Failure<AccountRegCodeStatusResponse>
                ) {
                    schedulerInterface.onFailure(foxKitFailure)
                }

                override fun onSuccess(
                    foxKitResponse: FoxKitResponse.Success<AccountRegCodeStatusResponse>
                ) {
                    schedulerInterface.onSuccess(foxKitResponse)
                }
            })
        }
    }
}
