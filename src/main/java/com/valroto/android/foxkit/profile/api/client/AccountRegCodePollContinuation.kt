package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse

/**
 * Handed to [AccountRegCodeResponseCallback.onAccountRegCodeSuccess] once a new reg code has been
 * issued: the caller shows the code, then calls [continueTask] to start polling its status.
 */
abstract class AccountRegCodePollContinuation(
    val foxKitResponse: FoxKitResponse<AccountRegCodeResponse>
) {
    abstract fun continueTask()
}
