package com.valroto.android.foxkit.iap.api.client.internal.adapter

import com.valroto.android.foxkit.iap.api.client.internal.model.AddPurchaseRequestDto
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest

/**
 * Adapter class that converts FoxKit [AddPurchaseRequest] into [AddPurchaseRequestDto].
 * @param addPurchaseRequest An [AddPurchaseRequest] model that will be converted to [AddPurchaseRequestDto] model.
 * @return The [AddPurchaseRequestDto] that corresponds the given [AddPurchaseRequest].
 */
internal fun AddPurchaseRequest.adapt(): AddPurchaseRequestDto =
    AddPurchaseRequestDto(
        appServiceId = appServiceId,
        label = label,
        priceCharged = priceCharged,
        serviceType = serviceType,
        receipt = receipt,
        message = message,
        userId = userId
    )
