package com.privoza.delta.common.scheduledjobs

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its dependencies; the app's WorkerFactory picks the creator by
 * worker class.
 */
interface JobWorkerCreator {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
