package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.responses.RegisterWithEmailVerificationResponse

/**
 * Callback of a registration with email verification: [onRegisterSuccess] once registered, then
 * the outcome of the verification email (or of the registration, when no email is sent).
 */
interface RegisterWithEmailVerificationResponseCallback :
    FoxKitResponseCallback<RegisterWithEmailVerificationResponse> {

    fun onRegisterSuccess(registerContinuation: RegisterContinuation)
}
