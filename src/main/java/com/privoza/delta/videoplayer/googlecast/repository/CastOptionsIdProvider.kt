package com.privoza.delta.videoplayer.googlecast.repository

import com.google.android.gms.cast.CastMediaControlIntent

/**
 * The cast receiver application id that the cast options hand the framework. It must be set before
 * the shared CastContext is first created; until then the default media receiver is used.
 */
object CastOptionsIdProvider {

    @Volatile
    private var castAppId: String? = null

    @Volatile
    private var testingAppId: String? = null

    @JvmStatic
    fun setCastAppId(appId: String) {
        castAppId = appId
    }

    @JvmStatic
    fun getCastAppId(): String = castAppId ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID

    /**
     * A receiver under test, which replaces the configured one while set.
     */
    @JvmStatic
    fun setTestingAppId(appId: String?) {
        testingAppId = appId
    }

    @JvmStatic
    fun getTestingAppId(): String? = testingAppId
}
