package com.privoza.delta.authentication.inject

import android.content.Context

/**
 * The authentication graph of the application that owns this context.
 */
fun getAuthenticationComponent(context: Context): AuthenticationComponent =
    (context.applicationContext as AuthenticationComponent.Owner).authenticationComponent

@JvmName("authenticationComponentOf")
fun Context.getAuthenticationComponent(): AuthenticationComponent = getAuthenticationComponent(this)
