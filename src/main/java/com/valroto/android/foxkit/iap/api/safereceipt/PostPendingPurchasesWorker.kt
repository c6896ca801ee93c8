/*
 * Uploads stored pending purchases in one batch once enough have queued up. It reads the queue
 * limits and a flush flag from input data, loads every stored purchase through UpdateStrategy, and
 * hands the list to the shared API client. Every failure result carries a message under
 * OUTPUT_MESSAGE_KEY. PendingPurchasesWorkManager runs it as a periodic job with no input and as
 * one-time jobs fed by createPostPendingPurchasesWorkerData.
 */
package com.valroto.android.foxkit.iap.api.safereceipt

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiClient
import com.valroto.android.foxkit.iap.api.provider.FoxKitIapApiProvider
import com.valroto.android.foxkit.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.foxkit.iap.api.safereceipt.room.internal.UpdateStrategy

class PostPendingPurchasesWorker(val context: Context, params: WorkerParameters) :
    Worker(
        context,
        params
    ) {

    override fun doWork(): Result {

        // Defaults apply when a key is absent, as in the periodic request, which sets no input
        // data: minimum 5, maximum 20, no flush.
        val minimumQueueSize = inputData.getInt(KEY_MINIMUM_QUEUE_SIZE, 5)
        val maximumQueueSize = inputData.getInt(KEY_MAXIMUM_QUEUE_SIZE, 20)
        val isFlush = inputData.getBoolean(KEY_IS_FLUSH, false)

        // Rejects a non-positive maximum or a minimum above the maximum. Equal values pass here,
        // though the manager's constructor requires a strictly greater maximum.
        if (maximumQueueSize <= 0 || minimumQueueSize > maximumQueueSize) {
            val output = workDataOf(
                Pair(
                    OUTPUT_MESSAGE_KEY,
                    ERROR_RESULT_INCORRECT_MAX_QUEUE_SIZE
                )
            )

            return Result.failure(output)
        }

        val pendingPurchases = UpdateStrategy(context).getPendingPurchases().toList()

        // Example with minimum 5: 3 stored purchases fail a regular run but are sent on a flush; 0
        // fail either way; 5 or more are sent in both cases.
        if (pendingPurchases.size < minimumQueueSize) {
            if (!isFlush || pendingPurchases.isEmpty()) {
                return Result.failure(
                    workDataOf(
                        Pair(
                            OUTPUT_MESSAGE_KEY,
                            ERROR_NO_PURCHASES_TO_SYNCHRONIZE
                        )
                    )
                )
            }
        }

        // The provider instance is cast to FoxKitIapApiClient, so any other implementation throws
        // ClassCastException. A false return gives failure with the not-all-synchronized message.
        return if ((FoxKitIapApiProvider.getInstance() as FoxKitIapApiClient).synchronizePendingPurchases(pendingPurchases)) {
            Result.success()
        } else Result.failure(
            workDataOf(
                Pair(
                    OUTPUT_MESSAGE_KEY,
                    ERROR_RESULT_NOT_ALL_PURCHASES_SYNCHRONIZED
                )
            )
        )
    }

    companion object {
        const val KEY_MINIMUM_QUEUE_SIZE = "KEY_MINIMUM_QUEUE_SIZE"
        const val KEY_MAXIMUM_QUEUE_SIZE = "KEY_MAXIMUM_QUEUE_SIZE"
        const val KEY_IS_FLUSH = "KEY_IS_FLUSH"
        const val OUTPUT_MESSAGE_KEY = "MESSAGE"
        const val ERROR_RESULT_INCORRECT_MAX_QUEUE_SIZE =
            "Max queue size must be greater than zero and greater than minQueueSize"
        const val ERROR_NO_PURCHASES_TO_SYNCHRONIZE =
            "No pending purchases to synchronize. minQueueSize is not reached or repository has no pending purchase records."
        const val ERROR_RESULT_NOT_ALL_PURCHASES_SYNCHRONIZED =
            "Some pending purchases were not synchronized successfully"

        /**
         * Writes the keys that doWork reads. The flag decides whether a batch below the minimum is
         * still sent.
         */
        fun createPostPendingPurchasesWorkerData(
            configuration: PendingPurchasesConfiguration,
            isFlush: Boolean
        ): Data {
            return workDataOf(
                Pair(KEY_IS_FLUSH, isFlush),
                Pair(KEY_MINIMUM_QUEUE_SIZE, configuration.minimumQueueSize),
                Pair(KEY_MAXIMUM_QUEUE_SIZE, configuration.maximumQueueSize)
            )
        }
    }

}
