package com.privoza.delta.videoplayer.vizbeecast.wrapper

import com.privoza.delta.videoplayer.vizbeecast.adapter.BelsarioSigninAdapter
import org.json.JSONObject
import timber.log.Timber
import tv.belsario.api.session.BelsarioSession

/**
 * Hands the viewer's sign-in info to the app on the connected screen of [session], so that it
 * signs the viewer in there as well.
 */
internal class DoSignInListener(private val session: BelsarioSession) : BelsarioSigninAdapter.SigninInfoListener {

    override fun onSigninInfo(signinInfo: JSONObject) {
        session.sendEvent(SIGN_IN_EVENT, signinInfo)
    }

    /** The screen stays signed out; the viewer can still sign in on it by hand. */
    override fun onSigninInfoError(error: Throwable) {
        Timber.w(error, "No sign-in info for the connected screen")
    }

    private companion object {
        const val SIGN_IN_EVENT = "app.signin"
    }
}
