package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Returned from getting all of the bookmarks.
 */
data class GetBookmarksResponse(

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("format")
        val format: String? = null,

        @SerializedName("offset")
        val offset: Int? = null,

        @SerializedName("totalCount")
        val totalCount: Int? = null,

        @SerializedName("list")
        var bookmarkDetails: List<CreateBookmarkResponse>? = null
): EmptyStateInfo {

    /**
     * Returns true when this represents an empty bookmarks response.
     */
    override fun isEmpty(): Boolean {
        // Offset 0, totalCount 0 or an empty list is not null, so any of them makes this
        // non-empty.
        return this == EMPTY
    }

    /**
     * Holds the empty instance.
     */
    companion object {
        /**
         * Reassigning bookmarkDetails here changes what every isEmpty call compares against.
         */
        val EMPTY = GetBookmarksResponse()
    }
}
