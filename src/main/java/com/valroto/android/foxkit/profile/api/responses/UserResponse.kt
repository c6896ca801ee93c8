/*
 * Holds a user profile as Gson deserializes it: each JSON key is mapped by @SerializedName onto a
 * nullable property that defaults to null, so any key missing from the payload leaves its property
 * null. Two keys are renamed on the way in: linkedMVPD becomes linkedMvpd and unlinkedMVPD becomes
 * unlinkedMvpd. The class meets EmptyStateInfo by comparing itself with one shared all-null
 * instance in its companion, so callers can tell a response that carried no data from one that
 * carried any.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * User Response model
 */
public data class UserResponse(
    @SerializedName("accessToken") public val accessToken: String? = null,
    @SerializedName("accountType") public val accountType: String? = null,
    @SerializedName("birthdate") public val birthdate: String? = null,
    @SerializedName("brand") public val brand: String? = null,
    @SerializedName("device") public val device: String? = null,
    @SerializedName("deviceId") public val deviceId: String? = null,
    @SerializedName("displayName") public val displayName: String? = null,
    @SerializedName("dma") public val dma: String? = null,
    @SerializedName("email") public val email: String? = null,
    @SerializedName("facebookToken") public val facebookToken: String? = null,
    @SerializedName("firstName") public val firstName: String? = null,
    @SerializedName("foxNewsNewsletter") public val foxNewsNewsletter: Boolean? = null,
    @SerializedName("gender") public val gender: String? = null,
    @SerializedName("hasEmail") public val hasEmail: Boolean? = null,
    @SerializedName("hasFacebookLogin") public val hasFacebookLogin: Boolean? = null,
    @SerializedName("hasSocialLogin") public val hasSocialLogin: Boolean? = null,
    @SerializedName("householdIncome") public val householdIncome: String? = null,
    @SerializedName("ipAddress") public val ipAddress: String? = null,
    @SerializedName("isVerified") public val isVerified: Boolean? = null,
    @SerializedName("lastName") public val lastName: String? = null,
    @SerializedName("legacyId") public val legacyId: String? = null,
    @SerializedName("legacyProvider") public val legacyProvider: String? = null,
    @SerializedName("linkedMVPD") public val linkedMvpd: String? = null,
    @SerializedName("mvpd") public val mvpd: String? = null,
    @SerializedName("newsLetter") public val newsLetter: Boolean? = null,
    @SerializedName("picture") public val picture: String? = null,
    @SerializedName("platform") public val platform: String? = null,
    @SerializedName("politicalViews") public val politicalViews: String? = null,
    @SerializedName("profileComplete") public val profileComplete: Boolean? = null,
    @SerializedName("profileId") public val profileId: String? = null,
    @SerializedName("tokenExpiration") public val tokenExpiration: Long? = null,
    @SerializedName("unlinkedMVPD") public val unlinkedMvpd: String? = null,
    @SerializedName("userAgent") public val userAgent: String? = null,
    @SerializedName("userType") public val userType: String? = null,
    @SerializedName("viewerId") public val viewerId: String? = null
) : EmptyStateInfo {
    // Uses data-class equality, which compares every constructor property, so this is true only
    // when all of them are null. A response with just tokenExpiration = 0 set is not empty,
    // because 0L differs from null.
    override fun isEmpty(): Boolean = this == EMPTY

    public companion object {
        /**
         * Built with every default, so each property is null; isEmpty compares against it, and it
         * can be shared because all its properties are read-only vals.
         */
        public val EMPTY: UserResponse = UserResponse()
    }

}
