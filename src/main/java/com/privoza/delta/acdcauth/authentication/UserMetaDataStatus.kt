package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.AdobeUserMetaData

/**
 * The signed-in TV provider user's metadata: loading, the metadata, signed out, or the failure.
 */
sealed class UserMetaDataStatus {
    object Loading : UserMetaDataStatus()

    data class Success(val userMetaData: AdobeUserMetaData) : UserMetaDataStatus()

    object LoggedOut : UserMetaDataStatus()

    data class Error(val throwable: Throwable) : UserMetaDataStatus()
}
