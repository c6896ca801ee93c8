package com.valroto.android.foxkit.profile.api.requests

/**
 * A request class to be used for DELETE operations against an update endpoint.
 *
 * This constructor is private and should be created using the [UpdateDeleteRequest.Builder]
 * @constructor Returns a [UpdateDeleteRequest]
 * @param builder [Builder]
 */
class UpdateDeleteRequest private constructor(builder: Builder) {
    /**
     * profileId is the only required field; without setProfileId, create() throws
     * IllegalStateException.
     */
    val profileId = builder.profileId ?: throw IllegalStateException("profileId must be set for a proper request to be formed.")
    /**
     * Shares the builder's HashMap rather than copying it, and is empty unless setHeaders was
     * called.
     */
    val headers = builder.headers

    /**
     * Returns a [String] representation of this [UpdateDeleteRequest]
     */
    override fun toString() =
            "UpdateDeleteRequest {profileId='$profileId'}"

    /**
     * A builder pattern implementation for [UpdateDeleteRequest]
     */
    class Builder {
        /**
         * Internal read access lets the private constructor take these values, while writes go
         * only through the set methods.
         */
        internal var profileId: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Sets the [profileId] for the [UpdateDeleteRequest] being built.
         * @param profileId [String] of the Account to delete
         * @return Reference to [UpdateDeleteRequest.Builder] with [profileId] added
         */
        fun setProfileId(profileId: String) = apply { this.profileId = profileId }

        /**
         * Sets the [UpdateDeleteRequest.headers] for the [UpdateDeleteRequest] being built.
         * @param headers [HashMap]
         * @return Reference to [UpdateDeleteRequest.Builder] with [headers] added
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Returns a completed [UpdateDeleteRequest] built by this [Builder].
         * @return [UpdateDeleteRequest]
         */
        fun create() = UpdateDeleteRequest(this)
    }
}
