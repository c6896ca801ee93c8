/*
 * Gson-mapped record of one entitlement failure: a name, a message for the user and a numeric
 * code. The companion constants list the known codes, which callers compare against errorCode.
 */
package com.privoza.delta.network.model.player

import com.google.gson.annotations.SerializedName

/**
 * Data class for EntitlementIssues
 *
 * @param entitlementName   Error Name
 * @param message           Error message to display to user
 * @param errorCode         Error Code
 * (see [EntitlementIssues.ERROR_NO_AUTH_Z],
 *      [EntitlementIssues.ERROR_CONTENT_RESTRICTED_BY_MVPD_PCS],
 *      [EntitlementIssues.ERROR_CONTENT_RESTRICTED_BY_FOX_PCS],
 *      [EntitlementIssues.ERROR_NOT_LOGGED_IN_MVPD],
 *      [EntitlementIssues.ERROR_MEDIA_TOKEN_ERROR],
 *      [EntitlementIssues.ERROR_ACCOUNT_BLACKLISTED],
 *      [EntitlementIssues.ERROR_MVPD_BLACKED_OUT],
 *      [EntitlementIssues.ERROR_FREEMIUM_RESTRICTION],
 *      [EntitlementIssues.ERROR_FOX_INTERNATIONAL_RESTRICTION],
 *      [EntitlementIssues.ERROR_GEOBLOCKED]
 *
 */

data class EntitlementIssues(
    @SerializedName("entitlementName") val entitlementName: String,
    @SerializedName("message") val message: String,
    @SerializedName("errorCode") val errorCode: Int
) {

    /**
     * The codes run consecutively from 1000 to 1013. Because errorCode is a plain Int, a value not
     * listed here still deserializes and simply matches none of these constants.
     */
    companion object {
        const val ERROR_NO_AUTH_Z = 1000
        const val ERROR_EVERGENT_RESTRICTION = 1001
        const val ERROR_CONTENT_RESTRICTED_BY_MVPD_PCS = 1002
        const val ERROR_CONTENT_RESTRICTED_BY_FOX_PCS = 1003
        const val ERROR_MEDIA_TOKEN_ERROR = 1004
        const val ERROR_NOT_LOGGED_IN_MVPD = 1005
        const val ERROR_ACCOUNT_BLACKLISTED = 1006
        const val ERROR_MVPD_BLACKED_OUT = 1007
        const val ERROR_FREEMIUM_RESTRICTION = 1008
        const val ERROR_FOX_INTERNATIONAL_RESTRICTION = 1009
        const val ERROR_GEOBLOCKED = 1010
        const val ERROR_ACCOUNT_PAUSED_EVERGENT = 1011
        const val ERROR_ACCOUNT_HOLD_EVERGENT = 1012
        const val ERROR_CONCURRENCY = 1013
    }

    /**
     * SOURCE retention drops this annotation at compile time, so reflection cannot see it; it only
     * marks Ints meant to hold one of the codes above.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ERRORS
}
