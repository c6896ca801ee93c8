package com.privoza.delta.d2c.inject

import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment

/**
 * The D2C graph as its generated builder makes it: [D2cComponent] and the forgot-password
 * screen, which only this graph injects.
 */
interface D2cComponentImpl : D2cComponent {

    fun inject(forgotPasswordFragment: ForgotPasswordFragment)
}
