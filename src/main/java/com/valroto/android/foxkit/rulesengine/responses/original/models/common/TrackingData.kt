/*
 * Wraps parsed tracking properties; the record is empty only when properties is null.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class TrackingData(
  @SerializedName("properties")
   val properties: Properties? = null
) : EmptyStateInfo {
  companion object {
    val EMPTY = TrackingData()
  }

  override fun isEmpty(): Boolean {
    // Any non-null properties counts as data, even if its own fields are null.
    return this == EMPTY
  }
}
