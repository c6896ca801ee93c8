package com.valroto.android.foxkit.profile.api.client.internal.model

/**
 * A registration followed by the verification email sends the same body as a plain registration.
 */
internal typealias RegisterWithEmailVerificationRequestDto = RegisterRequestDto
