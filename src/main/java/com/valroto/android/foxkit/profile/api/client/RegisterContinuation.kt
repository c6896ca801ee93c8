package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse

/**
 * Handed to [RegisterWithEmailVerificationResponseCallback.onRegisterSuccess] once the account is
 * registered: [continueTask] sends the verification email with the new account's token.
 */
abstract class RegisterContinuation(
    val foxKitResponse: FoxKitResponse<UserResponse>
) {
    abstract fun continueTask()
}
