/*
 * Serializes a login DTO to JSON, with a plain Gson writing all the fields except receipts and the
 * receipts list rewritten as an object holding it under one store key.
 */
package com.valroto.android.foxkit.profile.api.client.internal.serializer

import com.valroto.android.foxkit.profile.api.client.internal.model.GenericLoginDto
import com.valroto.android.foxkit.profile.api.model.Receipt
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GenericLoginDtoSerializer<T : GenericLoginDto> : JsonSerializer<T> {

    override fun serialize(
        src: T?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A fresh Gson has no adapters registered, so it never calls back into this serializer.
        val json = Gson().toJsonTree(src)
        val jsonObject: JsonObject? = json.asJsonObject
        jsonObject?.remove("receipts")

        // When the list is empty, the output has no receipts key at all.
        if (src != null && src.receipts.isNotEmpty()) {
            // Receipts are nested under a key naming the store of the first receipt
            val receiptType = when (src.receipts.first()) {
                is Receipt.AppStoreReceipt -> "appstore"
                is Receipt.PlayStoreReceipt -> "playstore"
                is Receipt.AmazonStoreReceipt -> "amazonstore"
                is Receipt.MockStoreReceipt -> "mockstore"
            }
            val receiptsJson = JsonObject()
            receiptsJson.add(receiptType, context?.serialize(src.receipts))
            // For example, two PlayStoreReceipt entries yield a receipts object whose playstore
            // key holds both of them.
            jsonObject?.add("receipts", receiptsJson)
        }

        return jsonObject as JsonElement
    }
}
