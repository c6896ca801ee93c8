package com.privoza.delta.videoplayer.vizbeecast.adapter

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * Gathers what the app on a connected screen needs to sign the viewer in there too: the
 * viewer's profile, the app's access token and the TV provider signed in to. Each part the app
 * can't give (no graph yet) is left out.
 */
class BelsarioSigninAdapter(
    private val profileAccountInteractor: ProfileAccountInteractor?,
    private val authManager: AuthManager?,
    private val accessTokenInteractor: AccessTokenInteractor?
) {

    /** Told the sign-in info once it is gathered, on the main thread. */
    interface SigninInfoListener {
        fun onSigninInfo(signinInfo: JSONObject)

        fun onSigninInfoError(error: Throwable)
    }

    fun getSigninInfo(listener: SigninInfoListener) {
        val profile = profileAccountInteractor?.accountState?.firstOrError()
            ?.map { account ->
                mapOf(
                    KEY_PROFILE_ID to account.profileId,
                    KEY_IS_LOGGED_IN to account.isLoggedIn,
                    KEY_DISPLAY_NAME to account.displayName
                )
            } ?: Single.just(emptyMap())
        val provider = authManager?.authState?.firstOrError()
            ?.map { mapOf(KEY_MVPD_ID to it.currentMvpdProviderId) } ?: Single.just(emptyMap())
        Single.zip(profile, provider) { profileInfo, providerInfo -> profileInfo + providerInfo }
            .map { info ->
                JSONObject().apply {
                    info.forEach { (key, value) -> put(key, value) }
                    accessTokenInteractor?.currentState?.accessToken
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { put(KEY_ACCESS_TOKEN, it) }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(listener::onSigninInfo, listener::onSigninInfoError)
    }

    private companion object {
        const val KEY_PROFILE_ID = "profileId"
        const val KEY_IS_LOGGED_IN = "isLoggedIn"
        const val KEY_DISPLAY_NAME = "displayName"
        const val KEY_MVPD_ID = "mvpdId"
        const val KEY_ACCESS_TOKEN = "accessToken"
    }
}
