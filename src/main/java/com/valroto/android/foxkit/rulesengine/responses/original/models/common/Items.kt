/*
 * Gson model for a paged collection with JSON-LD style @id, @context and @type keys, paging
 * counts, a view, and the member array bound to subMembers.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.View
import com.google.gson.annotations.SerializedName

data class Items(

		@SerializedName("@id")
		val id: String? = null,

		@SerializedName("@context")
		val context: String? = null,

		@SerializedName("@type")
		val type: String? = null,

		@SerializedName("callSign")
		val callSign: String? = null,

		@SerializedName("itemsPerPage")
		val itemsPerPage: Int? = null,

		@SerializedName("totalItems")
		val totalItems: Int? = null,

		@SerializedName("@populated")
		val populated: Boolean? = null,

		@SerializedName("member")
		val subMembers: List<SubMember>? = null,

		@SerializedName("view")
		val view: View? = null


) : EmptyStateInfo {
	companion object {
		val EMPTY = Items()
	}

	/**
	 * Data-class equality makes isEmpty true only when every field is null. An empty but present
	 * member array, parsed as subMembers = emptyList(), makes it non-empty.
	 */
	override fun isEmpty() = this == EMPTY
}
