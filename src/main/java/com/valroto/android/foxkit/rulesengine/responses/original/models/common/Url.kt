/*
 * Wraps a single parsed url string from the "url" key.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Url(
  @SerializedName("url")
   val url: String? = null
) : EmptyStateInfo {

  companion object {
    val EMPTY = Url()
  }

  override fun isEmpty(): Boolean {
    // True only when url is null.
    return this == EMPTY
  }
}
