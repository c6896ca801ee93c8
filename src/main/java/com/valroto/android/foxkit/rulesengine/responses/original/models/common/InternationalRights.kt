/*
 * Gson model for an id and name pair. Because it is a data class, isEmpty holds only when both
 * fields are null.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class InternationalRights(
		@SerializedName("id")
		val id: Int? = null,
		@SerializedName("name")
		val name: String? = null

) : EmptyStateInfo {

	companion object {
		 val EMPTY = InternationalRights()
	}

	override fun isEmpty() = this == EMPTY

}
