package com.valroto.android.foxkit.auth.api.requests

/**
 * Asks for a registration code after a Preview Pass. It has the fields of [AccountRegCodeRequest]
 * and is built from the same Builder; without a deviceId it throws IllegalArgumentException.
 */
class AccountRegCodePreviewPassRequest(builder: AccountRegCodeRequest.Builder) : AccountRegCodeRequest(builder)
