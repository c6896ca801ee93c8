/*
 * Turns an auth environment into a PreAuthInfo whose storage is the app-private preferences file
 * named by PREFERENCES_NAME, so the preauthorized resource ids survive restarts.
 */
package com.privoza.delta.authentication.preauth

import android.content.Context
import com.privoza.delta.authentication.AuthEnvironment

/**
 * Builds the [PreAuthInfo] of the app's auth environment.
 */
class PreAuthInfoAdapter {
    fun adapt(context: Context, authEnvironment: AuthEnvironment): PreAuthInfo = PreAuthInfo(
        authEnvironment.requestorId,
        authEnvironment.networkResourceIds,
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    )

    companion object {
        const val PREFERENCES_NAME = "preauth"
    }
}
