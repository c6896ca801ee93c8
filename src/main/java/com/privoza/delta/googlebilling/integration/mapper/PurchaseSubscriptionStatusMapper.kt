/*
 * Turns the kit's purchases lookup result into PurchaseSubscriptionStatus. A failure becomes
 * Error, carrying the wrapped exception and an HTTP code. A success becomes Success, holding a
 * UserSubscription built from the nested service, package and product lists. Missing values are
 * replaced with defaults, so the resulting model has no null lists.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.model.PackageDetail
import com.privoza.delta.common.iap.model.ProductId
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.ServiceDetail
import com.privoza.delta.common.iap.model.UserSubscription
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse
import javax.inject.Inject

class PurchaseSubscriptionStatusMapper @Inject constructor() : Mapper<FoxKitResponse<GetPurchasesResponse>, PurchaseSubscriptionStatus> {
    /**
     * A null subscribed flag reads as false, and a null service, package or product list becomes
     * empty. Id and name fields go through toString(), so a null value there becomes the text
     * "null" rather than an empty string.
     */
    override fun mapToModel(data: FoxKitResponse<GetPurchasesResponse>): PurchaseSubscriptionStatus {
        return when (data) {
            is FoxKitResponse.Failure ->
                PurchaseSubscriptionStatus.Error(
                    error = data.exception.exception,
                    httpCode = getHttpResponseCode(data.exception)
                )
            is FoxKitResponse.Success ->
                PurchaseSubscriptionStatus.Success(
                    userSubscription = UserSubscription(
                        isUserSubscribed = data.response.isUserSubscribed ?: false,
                        serviceDetails = data.response.serviceDetails?.map { serviceInfo ->
                            ServiceDetail(
                                appId = serviceInfo.appId.toString(),
                                packageDetails = serviceInfo.packageDetails?.map { packageDetails ->
                                    PackageDetail(
                                        serviceId = packageDetails.serviceId.toString(),
                                        orderId = packageDetails.orderId.toString(),
                                        serviceName = packageDetails.serviceName.toString(),
                                        paymentMethod = packageDetails.paymentMethod.toString(),
                                        productIds = packageDetails.productIds?.map { product ->
                                            ProductId(
                                                productId = product.productId.toString()
                                            )
                                        } ?: emptyList()
                                    )
                                } ?: emptyList()
                            )
                        } ?: emptyList()
                    )
                )
        }
    }

    /**
     * Returns the status code carried by an HTTP error item and 0 for every other kind of error
     * item, so an Error with httpCode 0 means the failure had no HTTP status attached.
     */
    private fun getHttpResponseCode(errorItem: FoxKitErrorItem): Int {
        return when (errorItem) {
            is FoxKitErrorItem.HttpErrorItem -> {
                errorItem.errorItem.httpStatusCode.code
            }
            else -> 0
        }
    }
}
