package com.privoza.delta.workmanager

import androidx.work.ListenableWorker

import com.privoza.delta.common.scheduledjobs.JobWorkerCreator

import javax.inject.Provider

/**
 * Hands the application graph's worker creators to [JobWorkerFactory], which WorkManager builds
 * without the graph. Building this object (the application does so once its graph exists) makes
 * its creators the ones the factory uses; each creator is only obtained when its worker is due.
 */
class LazyWorkManagerFactoryProvider(
    workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<JobWorkerCreator>>
) {

    init {
        Companion.workerFactories = workerFactories
    }

    companion object {

        @Volatile
        private var workerFactories: Map<Class<out ListenableWorker>, Provider<JobWorkerCreator>> = emptyMap()

        /**
         * The creators of the last provider built, or none before the graph has built one.
         */
        fun getWorkerFactories(): Map<Class<out ListenableWorker>, Provider<JobWorkerCreator>> = workerFactories
    }
}
