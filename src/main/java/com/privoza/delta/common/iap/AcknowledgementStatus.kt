package com.privoza.delta.common.iap

/**
 * Where the store's purchase stands: none, being checked, owned and acknowledged, or failed.
 */
sealed class AcknowledgementStatus {
    object Empty : AcknowledgementStatus()
    object Loading : AcknowledgementStatus()
    data class Success(val purchase: IapPurchaseDetails) : AcknowledgementStatus()
    data class Error(val error: BillingError) : AcknowledgementStatus()
}
