/*
 * Bundles the queue size bounds and the recurring interval for pending purchases, each falling
 * back to a companion constant.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.configuration

data class PendingPurchasesConfiguration(
    val minimumQueueSize: Int = DEFAULT_MINIMUM_QUEUE_SIZE,
    val maximumQueueSize: Int = DEFAULT_MAXIMUM_QUEUE_SIZE,
    val recurringTaskInMinutes: Long = DEFAULT_RECURRING_TASK_TIME_IN_MINUTES
) {
    companion object {
        const val DEFAULT_MINIMUM_QUEUE_SIZE = 5
        const val DEFAULT_MAXIMUM_QUEUE_SIZE = 20
        /**
         * 10L * 60 = 600 minutes.
         */
        const val DEFAULT_RECURRING_TASK_TIME_IN_MINUTES = 10L * 60
    }
}
