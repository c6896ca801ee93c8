/*
 * Search page model: Gson maps "member" to members and "view" to paginationInfo, which default to
 * empty values; screen fields come from AbstractScreen.
 */
package com.privoza.delta.network.model.search

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.annotations.SerializedName

class PaginatedShelfSearchResponse(
    @SerializedName("member") val members: List<Member> = emptyList(),
    @SerializedName("view") val paginationInfo: PaginationView = PaginationView.EMPTY
) : AbstractScreen()
