/*
 * Checks a pending-purchase configuration and passes each publish call on to an executor that
 * schedules the real work. The factory builds a WorkManager-backed executor from the application
 * context. The constructor throws IllegalArgumentException, before any work is scheduled, when the
 * queue sizes or the interval are out of range.
 */
package com.valroto.android.foxkit.iap.api.safereceipt

import android.content.Context

import androidx.work.WorkManager

import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.foxkit.iap.api.safereceipt.room.repository.PendingPurchaseExecutor
import com.valroto.android.foxkit.iap.api.safereceipt.room.repository.PendingPurchasePublisher

import kotlin.jvm.JvmStatic

/**
 * Pending purchases implementation: store pending purchases and send them to the API Service
 */
class PendingPurchaseManager(
    private val pendingPurchaseConfiguration: PendingPurchasesConfiguration,
    private val pendingPurchaseExecutor: PendingPurchaseExecutor
) : PendingPurchasePublisher {

    init {
        checkConfigurationPreConditions()
    }

    /**
     * Each require throws IllegalArgumentException with its message. For example, minimum 5 with
     * maximum 5 fails the second check, because the maximum must be strictly larger.
     */
    private fun checkConfigurationPreConditions() {
        require(pendingPurchaseConfiguration.minimumQueueSize > 0) {
            "Minimum queue size must be greater than 0"
        }

        require(pendingPurchaseConfiguration.maximumQueueSize > pendingPurchaseConfiguration.minimumQueueSize) {
            "Max queue must be greater than minimum queue size"
        }

        require(pendingPurchaseConfiguration.recurringTaskInMinutes > 0) {
            "Recurring task time must be greater than 0"
        }
    }


    companion object{

        @JvmStatic
        fun factory(context: Context, pendingPurchaseConfiguration: PendingPurchasesConfiguration): PendingPurchaseManager =
            PendingPurchaseManager(
                pendingPurchaseConfiguration,
                PendingPurchasesWorkManager(
                    WorkManager.getInstance(context.applicationContext),
                    pendingPurchaseConfiguration
                )
            )
    }


    /**
     * Only delegates: the executor stores the purchase and may start an upload.
     */
    override fun addPendingPurchase(pendingPurchase: AddPurchaseRequest) {
        pendingPurchaseExecutor.createTaskToPostPendingPurchase(pendingPurchase)
    }

    /**
     * Only delegates to the executor's flush job, which uploads even below the minimum queue size.
     */
    override fun flushPendingPurchases() {
        pendingPurchaseExecutor.createFlushTask()
    }
}
