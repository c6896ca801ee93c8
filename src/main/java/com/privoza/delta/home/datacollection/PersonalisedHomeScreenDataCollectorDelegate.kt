/*
 * Holds the latest snapshot of visible item ids per collection and turns it into one background
 * job. recordVisibleCollections replaces the snapshot; sendHomeCollectionData, for HOME_SCREEN_ID
 * only, takes the snapshot as it stands at that call, flattens it on a coroutine and passes a
 * unique one-time work request to the job manager.
 */
package com.privoza.delta.home.datacollection

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Collects the items the home screen shows and hands them to [CollectionItemMetricsReporterWorker]
 * as "collectionId:itemId" entries separated by commas.
 */
class PersonalisedHomeScreenDataCollectorDelegate @Inject constructor(
    dispatcherProvider: CoroutineDispatcherProvider,
    private val scheduledJobManager: ScheduledJobManager
) : PersonalisedCollectionScreenDataCollector {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later sends still run;
     * the default dispatcher keeps the flattening off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.default())

    @Volatile
    private var visibleItemIdsByCollection: Map<String, List<String>> = emptyMap()

    override val requiredScreenId: String = HOME_SCREEN_ID

    override fun recordVisibleCollections(visibleCollectionItemViewModelsBySectionName: Map<String, List<CollectionItemViewModel>>) {
        // Items with an empty id are dropped per collection: a collection with ids "a" and ""
        // keeps ["a"], and one with only empty ids stays as an empty list.
        visibleItemIdsByCollection = visibleCollectionItemViewModelsBySectionName.mapValues { (_, viewModels) ->
            viewModels.map { it.collectionItemId }.filter { it.isNotEmpty() }
        }
    }

    override fun sendHomeCollectionData(screenId: String) {
        if (screenId != requiredScreenId) return
        // Read once here, so a recording made after this call cannot change the launched report.
        val recorded = visibleItemIdsByCollection
        scope.launch {
            // For {"c1": ["a","b"], "c2": ["x"]} this gives "c1:a,c1:b,c2:x", in the map's
            // iteration order.
            val collectionsFlat = recorded.flatMap { (collectionId, itemIds) ->
                itemIds.map { "$collectionId:$it" }
            }.joinToString(",")
            // No recorded ids give an empty string, and then no job is scheduled.
            if (collectionsFlat.isEmpty()) return@launch

            val work = OneTimeWorkRequest.Builder(CollectionItemMetricsReporterWorker::class.java)
                .setInputData(workDataOf(INPUT_COLLECTIONS_LIST_FLAT to collectionsFlat))
                .build()
            scheduledJobManager.addToJobSchedule(
                JobRequest.UniqueOneTimeJob(JOB_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, work)
            )
        }
    }

    companion object {
        const val HOME_SCREEN_ID = "home"
        const val JOB_NAME = "CollectionItemMetricsReporterWorker"
        const val INPUT_COLLECTIONS_LIST_FLAT = "input_data_collections_list_flat"
    }
}
