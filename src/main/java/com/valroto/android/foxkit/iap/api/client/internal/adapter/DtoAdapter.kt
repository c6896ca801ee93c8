package com.valroto.android.foxkit.iap.api.client.internal.adapter

import com.valroto.android.foxkit.iap.api.client.internal.model.AddPurchaseRequestDto
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest

/**
 * Adapter class that converts FoxKit [AddPurchaseRequest] into [AddPurchaseRequestDto].
 * @param addPurchaseRequest An [AddPurchaseRequest] model that will be converted to [AddPurchaseRequestDto] model.
 * @return The [AddPurchaseRequestDto] that corresponds the given [AddPurchaseRequest].
 */
internal fun adapt(addPurchaseRequest: AddPurchaseRequest): AddPurchaseRequestDto =
    AddPurchaseRequestDto(
        appServiceId = addPurchaseRequest.appServiceId,
        label = addPurchaseRequest.label,
        priceCharged = addPurchaseRequest.priceCharged,
        serviceType = addPurchaseRequest.serviceType,
        receipt = addPurchaseRequest.receipt,
        message = addPurchaseRequest.message,
        userId = addPurchaseRequest.userId
    )
