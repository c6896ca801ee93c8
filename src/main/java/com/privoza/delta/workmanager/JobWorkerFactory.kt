/*
 * Creates WorkManager workers by finding the registered worker class that matches the requested
 * class name and asking its provided creator to build the worker.
 */
package com.privoza.delta.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import javax.inject.Provider

class JobWorkerFactory: WorkerFactory() {
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<JobWorkerCreator>>
        get() {
            return LazyWorkManagerFactoryProvider.getWorkerFactories()
        }

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        return try {
            val foundEntry = workerFactories.entries.find {
                // Takes the first entry whose class equals or subclasses the named class, calling
                // Class.forName again for each entry.
                Class.forName(workerClassName).isAssignableFrom(it.key)
            }
            foundEntry?.value?.get()?.create(appContext, workerParameters)
        } catch (ex: Exception) {
            // Any exception, such as an unknown class name or a failing creator, returns null.
            null
        }
    }
}
