/*
 * Converts the purchase-side subscription status into the authentication module's
 * HasSubscriptionStatus. Loading maps to Loading. Success is rebuilt level by level: the
 * subscription flag, each service detail, each package detail, and each product id. Error keeps
 * its error and carries httpCode over as responseCode. Only this direction is implemented; the
 * reverse falls through to the Mapper default.
 */
package com.privoza.delta.datamanager.iap

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.PackageDetail
import com.privoza.delta.acdcauth.data.subscription.ProductId
import com.privoza.delta.acdcauth.data.subscription.ServiceDetail
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.datamanager.mapper.Mapper
import javax.inject.Inject

class HasSubscriptionStatusMapper @Inject constructor() : Mapper<PurchaseSubscriptionStatus, HasSubscriptionStatus> {
    /**
     * The when is the function's value, so its three branches must stay exhaustive over
     * PurchaseSubscriptionStatus for this to compile.
     */
    override fun mapToModel(data: PurchaseSubscriptionStatus): HasSubscriptionStatus = when(data) {
        PurchaseSubscriptionStatus.Loading -> HasSubscriptionStatus.Loading
        is PurchaseSubscriptionStatus.Success -> {
            val userSubscribed = data.userSubscription.isUserSubscribed
            // Service details map one to one, so order and count are kept. An empty list yields an
            // empty list.
            val serviceDetails = data.userSubscription.serviceDetails.map { serviceDetail ->
                val appId = serviceDetail.appId
                val packageDetails = serviceDetail.packageDetails.map { packageDetail ->
                    val serviceId = packageDetail.serviceId
                    val serviceName = packageDetail.serviceName
                    val paymentMethod = packageDetail.paymentMethod
                    // Only the productId field is copied into each auth-side ProductId.
                    val productIds = packageDetail.productIds.map { productId -> ProductId(productId = productId.productId) }

                    PackageDetail(
                        serviceId = serviceId,
                        serviceName = serviceName,
                        paymentMethod = paymentMethod,
                        productIds = productIds
                    )
                }

                ServiceDetail(appId = appId, packageDetails = packageDetails)
            }

            val subscription = UserSubscription(
                isUserSubscribed = userSubscribed,
                serviceDetails = serviceDetails
            )

            HasSubscriptionStatus.Success(userSubscription = subscription)
        }
        is PurchaseSubscriptionStatus.Error -> HasSubscriptionStatus.Error(error = data.error, responseCode = data.httpCode)
    }

    /**
     * Delegates to Mapper's default, which throws NotImplementedError, so callers must not map
     * back.
     */
    override fun mapFromModel(model: HasSubscriptionStatus): PurchaseSubscriptionStatus {
        return super.mapFromModel(model)
    }
}
