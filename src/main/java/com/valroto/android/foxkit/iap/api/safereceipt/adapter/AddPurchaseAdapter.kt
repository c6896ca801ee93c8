/*
 * Copies each field of a purchase request one to one onto the row that stores it, and back again,
 * so a request can wait in the database and later be rebuilt for sending. Only the headers change
 * form: they become JSON text on the way in and are parsed back into a map on the way out.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.adapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity

/**
 * Converts a purchase request to the row that keeps it while it waits to be posted, and back. The
 * headers are kept as one JSON text.
 */
internal object AddPurchaseAdapter {
    private val gson = Gson()
    /**
     * The generic map type that fromJson needs in order to give back a HashMap<String, String>
     * instead of an untyped map.
     */
    private val headersType = object : TypeToken<HashMap<String, String>>() {}.type

    fun adaptToPendingPurchaseRoomEntity(request: AddPurchaseRequest): PendingPurchaseRoomEntity =
        PendingPurchaseRoomEntity(
            appServiceId = request.appServiceId,
            label = request.label,
            priceCharged = request.priceCharged,
            serviceType = request.serviceType,
            receipt = request.receipt,
            message = request.message,
            userId = request.userId,
            purchaseType = request.purchaseType,
            headers = gson.toJson(request.headers)
        )

    /**
     * A null headers column yields an empty map, and the builder turns any other null column into
     * an empty string.
     */
    fun adaptToAddPurchaseRequest(entity: PendingPurchaseRoomEntity): AddPurchaseRequest =
        AddPurchaseRequest.Builder()
            .setAppServiceId(entity.appServiceId)
            .setLabel(entity.label)
            .setPriceCharged(entity.priceCharged)
            .setServiceType(entity.serviceType)
            .setReceipt(entity.receipt)
            .setMessage(entity.message)
            .setUserId(entity.userId)
            .setPurchaseType(entity.purchaseType)
            .setHeaders(entity.headers?.let { gson.fromJson<HashMap<String, String>>(it, headersType) } ?: HashMap())
            .create()
}
