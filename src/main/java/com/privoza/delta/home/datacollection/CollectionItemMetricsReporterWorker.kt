/*
 * Reports which home collection items were rendered, as a background job. Input data carries the
 * flattened collection list and three recommendation ids. The worker wraps the ids in a
 * HomeMetadata and hands both to the injected reporter. The nested Factory supplies that reporter
 * to each worker it builds through the JobWorkerCreator interface.
 */
package com.privoza.delta.home.datacollection

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter
import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

@StabilityInferred(parameters = 0)
class CollectionItemMetricsReporterWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val collectionItemsMetricsReporter: CollectionItemsRenderedMetricsReporter
) : CoroutineWorker(context, workerParameters) {
    /**
     * Gives up with Result.failure() before any reporting when the list entry is missing or empty,
     * because a null value is first turned into an empty string.
     */
    override suspend fun doWork() = coroutineScope {
        val inputDataCollectionList =
            inputData.getString("input_data_collections_list_flat") ?: ""

        if (inputDataCollectionList.isEmpty()) {
            Timber.tag("CollectionItemMetricsReporterWorker").e("Data is empty, work will not be scheduled $inputDataCollectionList")
            return@coroutineScope Result.failure()
        }

        // Only the collection list is required. A missing recommendation id becomes an empty
        // string and the run still goes ahead.
        val recommendationSetId = inputData.getString("input_page_recs_set_id") ?: ""
        val recommendationConfigId = inputData.getString("input_page_recs_config_id") ?: ""
        val recommendationSourceId = inputData.getString("input_page_recs_source_id") ?: ""

        val homeMetadata =
            HomeMetadata(
                pageRecsSourceId = recommendationSourceId,
                pageRecsConfigId = recommendationConfigId,
                pageRecsSetId = recommendationSetId
            )

        Timber.tag("CollectionItemMetricsReporterWorker").d("Scheduling work with data: $inputDataCollectionList")

        // The reporter is called once per run. Success is returned only after this call comes
        // back, and nothing here catches an exception it throws.
        collectionItemsMetricsReporter.onTrackCollectionItems(
            inputDataCollectionList,
            metadata = homeMetadata
        )

        return@coroutineScope Result.success()
    }

    @StabilityInferred(parameters = 0)
    class Factory @Inject constructor(
        private val collectionItemsMetricsReporter: CollectionItemsRenderedMetricsReporter
    ) : JobWorkerCreator {
        /**
         * Each worker created here shares the single reporter that was injected into this Factory.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return CollectionItemMetricsReporterWorker(
                appContext,
                params,
                collectionItemsMetricsReporter
            )
        }
    }
}
