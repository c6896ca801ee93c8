package com.privoza.delta.acdcauth.data

import com.valroto.android.foxkit.auth.api.responses.UserMetadataResponse

/**
 * The signed-in TV provider and the user's id there; empty when no one is signed in.
 */
data class AdobeUserMetaData(
    val mvpdId: String = "",
    val userId: String = ""
) {
    constructor(response: UserMetadataResponse) : this(response.mvpd.orEmpty(), response.userId.orEmpty())
}
