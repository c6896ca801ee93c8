/*
 * Runs the API client's onDataChangeScheduler on a repeating timer, with TaskScheduler doing the
 * timing under one fixed task key. stopSchedulers and isRunning look up that same key, and
 * stopping removes the task, so running again needs another createDataChangeScheduler call.
 */
package com.valroto.android.foxkit.epg.api.scheduler

import androidx.lifecycle.LifecycleObserver

import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiClient
import com.valroto.android.foxkit.epg.api.scheduler.interfaces.DataChangeInterface

/**
 * Schedules the API client's data change handling (applying rules to the live screens response)
 * at a fixed interval.
 */

class DataChangeScheduler(
    private val foxKitEpgApiClient: FoxKitEpgApiClient,
    private val taskScheduler: TaskScheduler = TaskScheduler()
) : LifecycleObserver, DataChangeInterface {
    private var dataChangeSchedulerRunnable: DataChangeSchedulerRunnable? = null

    fun createDataChangeScheduler() {
        val runnable = DataChangeSchedulerRunnable(foxKitEpgApiClient)
        dataChangeSchedulerRunnable = runnable

        // Waits 60 seconds before the first run and 60 seconds after each run ends; calling again
        // replaces the task under this key.
        taskScheduler.setTask(
            runnable,
            "applyRulesToScreensLiveResponse",
            60,
            60
        )
    }

    override fun stopSchedulers() {
        taskScheduler.stop("applyRulesToScreensLiveResponse")
    }

    override fun isRunning(): Boolean {
        return taskScheduler.isRunning("applyRulesToScreensLiveResponse")
    }

    data class DataChangeSchedulerRunnable(private val foxKitEpgApiClient: FoxKitEpgApiClient) : Runnable {
        override fun run() {
            foxKitEpgApiClient.onDataChangeScheduler()
        }
    }

}
