package com.privoza.delta.network.model.search

import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.annotations.SerializedName

/**
 * One page of a collection of one content type (shows by code, a search shelf): its members, the
 * links to the other pages and the count of all members.
 */
class TypeCollection(
    @SerializedName("member") val members: List<Member> = emptyList(),
    @SerializedName("view") val paginationInfo: PaginationView = PaginationView.EMPTY,
    @SerializedName("totalItems") val totalItems: Int = 0
)
