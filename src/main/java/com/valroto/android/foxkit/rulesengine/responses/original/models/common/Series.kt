/*
 * Holds a parsed series reference: its type plus two identifiers read from the "@id" and "id"
 * keys.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Series(
  @SerializedName("@type")
  val type: String? = null,
  @SerializedName("@id")
  val _id: String? = null,
  @SerializedName("id")
  val id: String? = null
) : EmptyStateInfo {

  companion object {
    val EMPTY = Series()
  }

  override fun isEmpty(): Boolean {
    // True only when all three fields are null.
    return this == EMPTY
  }
}
