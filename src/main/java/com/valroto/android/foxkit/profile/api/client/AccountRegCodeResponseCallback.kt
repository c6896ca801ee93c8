package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse

/**
 * Callback of an account reg code poll: each polled status, or the failure, and before polling a
 * newly issued reg code, through [onAccountRegCodeSuccess].
 */
interface AccountRegCodeResponseCallback : FoxKitResponseCallback<AccountRegCodeStatusResponse> {

    fun onAccountRegCodeSuccess(accountRegCodePollContinuation: AccountRegCodePollContinuation)
}
