/*
 * Runs as a WorkManager job that turns a purchase request, passed in as JSON input data, back into
 * an object and writes it to local storage through UpdateStrategy. createPendingPurchaseData
 * builds the matching input, so both sides rely on KEY_PENDING_PURCHASE_JSON and Gson.
 */
package com.valroto.android.foxkit.iap.api.safereceipt

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.adapter.AddPurchaseAdapter
import com.valroto.android.foxkit.iap.api.safereceipt.room.internal.UpdateStrategy
import com.google.gson.Gson

class PersistPendingPurchaseWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val pendingPurchase: AddPurchaseRequest?

        val output: Result

        try{
            // A missing key makes getString return null, and Gson returns null for a null string,
            // which the check below catches. Malformed JSON throws instead.
            pendingPurchase = Gson().fromJson(
                inputData.getString(KEY_PENDING_PURCHASE_JSON)
                ,AddPurchaseRequest::class.java
            )
        } catch (ex: Exception) {
            // Only the message is logged. WorkManager does not retry a failure result.
            ex.message?.let { Logger.e("Pending Purchases Work Manager", it) }
            return Result.failure()
        }

        if (pendingPurchase == null) {
            return Result.failure()
        }

        // The request is converted to the storage entity first. Success is returned once
        // insertPendingPurchase returns.
        UpdateStrategy(context)
            .insertPendingPurchase(AddPurchaseAdapter.adaptToPendingPurchaseRoomEntity(pendingPurchase))

        output = Result.success()
        return output
    }

    companion object {
        const val KEY_PENDING_PURCHASE_JSON = "KEY_PENDING_PURCHASE_JSON"

        fun createPendingPurchaseData(pendingPurchase: AddPurchaseRequest): Data {
            return workDataOf(
                Pair(KEY_PENDING_PURCHASE_JSON, Gson().toJson(pendingPurchase))
            )
        }
    }
}
