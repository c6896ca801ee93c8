/*
 * Holds the cms version string read from the "cms" key.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Versions(
  @SerializedName("cms")
   val cms: String? = null
) : EmptyStateInfo {

  companion object {
    val EMPTY = Versions()
  }

  override fun isEmpty(): Boolean {
    // True only when cms is null.
    return this == EMPTY
  }
}
