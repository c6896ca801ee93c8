package com.privoza.delta.common.iap.model

/**
 * What the purchase service says the user is subscribed to.
 */
sealed class PurchaseSubscriptionStatus {
    object Loading : PurchaseSubscriptionStatus()
    data class Success(val userSubscription: UserSubscription) : PurchaseSubscriptionStatus()

    /** httpCode is 0 when the failure had no HTTP answer. */
    data class Error(val error: Throwable, val httpCode: Int) : PurchaseSubscriptionStatus()
}

data class UserSubscription(val isUserSubscribed: Boolean, val serviceDetails: List<ServiceDetail>)

data class ServiceDetail(val appId: String, val packageDetails: List<PackageDetail>)

data class PackageDetail(
    val serviceId: String,
    val orderId: String,
    val serviceName: String,
    val paymentMethod: String,
    val productIds: List<ProductId>
)

data class ProductId(val productId: String)
