/*
 * Holds the profile id and headers for a user session check, built through the nested Builder,
 * whose create() passes itself to the private constructor. A builder with no profile id makes
 * construction throw IllegalStateException, while headers default to an empty map.
 */
package com.valroto.android.foxkit.profile.api.requests

/**
 * Specifies input for a user session check.
 */
class CheckUserSessionRequest private constructor(builder: Builder) {
    val profileId: String = builder.profileId ?: throw IllegalStateException("profileId must be set for a proper request to be formed.")
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String = "CheckUserSessionRequest {profileId='$profileId'}"

    /**
     *  Builder for creating a [CheckUserSessionRequest] instance.
     */
    class Builder {
        internal var profileId: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setProfileId(profileId: String) = apply { this.profileId = profileId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = CheckUserSessionRequest(this)
    }
}
