/*
 * Gson model of one credit: person, name, credit type and character, all nullable with null
 * defaults.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Actor
 */
data class Actor(
    @SerializedName("@type") val type: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("creditType") val creditType: String? = null,
    @SerializedName("personId") val personId: String? = null,
    @SerializedName("characterName") val characterName: String? = null
) : EmptyStateInfo {
    /**
     * True only if all five properties are null; setting just characterName makes it false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Actor()
    }
}
