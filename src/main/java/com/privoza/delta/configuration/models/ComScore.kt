/*
 * Gson reads the section's c2id and leaves it null when absent; empty() gives an empty id instead.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ComScore(
    @SerializedName("c2id") val c2id: String? = null
) {
    companion object {
        fun empty() = ComScore("")
    }
}
