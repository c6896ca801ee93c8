/*
 * Wraps an optional Bitmap as a response that counts as empty only while the bitmap is null,
 * because data-class equality compares it with EMPTY.
 */
package com.valroto.android.foxkit.profile.api.responses

import android.graphics.Bitmap
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.GsonBuilder

data class QrCodeGeneratorResponse(
        var bitmap: Bitmap? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    fun toJsonString(): String {
        // A new Gson instance is built on every call.
        return GsonBuilder().create().toJson(this, QrCodeGeneratorResponse::class.java)
    }

    companion object {
        val EMPTY: QrCodeGeneratorResponse = QrCodeGeneratorResponse()
    }
}
