/*
 * Immutable request built with the nested Builder and create(), where profileId is mandatory and
 * contentId is an optional filter. A missing profileId makes create() fail at once, before the
 * request is ever sent.
 */
package com.valroto.android.foxkit.profile.api.requests

class GetBookmarkRequest private constructor(builder: Builder) {
    val profileId: String
    val contentId: String
    val headers: HashMap<String, String>

    init {
        // Only null fails here, and it throws IllegalStateException out of create(). An empty
        // string passes.
        this.profileId = builder.profileId
                ?: throw IllegalStateException("profileId must be set for a proper request " + "to be formed.")
        // An unset filter becomes "" rather than null, so the field is never null.
        this.contentId = builder.contentId ?: ""
        this.headers = builder.headers
    }

    override fun toString(): String {
        return "GetBookmarkRequest {" +
                "profileId='" + profileId + '\''.toString() +
                ", contentId='" + contentId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var headers: HashMap<String, String> = HashMap()
        internal var profileId: String? = null
        internal var contentId: String? = null

        fun setProfileId(profileId: String): Builder {
            this.profileId = profileId
            return this
        }

        /**
         * Filter the bookmarks by content id.
         *
         * @param contentId the string to filter by
         * @return the builder
         */
        fun filterByContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        /**
         * Replaces the whole header map rather than merging, and keeps the same map instance.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): GetBookmarkRequest {
            return GetBookmarkRequest(this)
        }
    }
}
