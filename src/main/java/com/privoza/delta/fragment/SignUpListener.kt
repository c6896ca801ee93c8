package com.privoza.delta.fragment

/**
 * The host of the email sign-in, sign-up and password screens. Results: 0 cancelled, 1 signed in,
 * 2 sign-up requested, 3 sign-in requested, 4 password reset requested, 5 sign-up succeeded.
 */
interface SignUpListener {
    fun onSignUpResult(result: Int)
}
