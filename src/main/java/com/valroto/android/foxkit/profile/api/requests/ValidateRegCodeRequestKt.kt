/*
 * Builds a ValidateRegCodeRequest from one lambda block that runs against a fresh Builder before
 * create() is called.
 */
@file:JvmName("ValidateRegCodeRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * [ValidateRegCodeRequest] DSL
 */

private const val REG_CODE_REQUIRED = "reg code must be set for a proper request to be formed."

/**
 * Throws IllegalArgumentException, not IllegalStateException, if the block never sets regCode.
 */
inline fun validateRegCodeRequest(
        buildRequest: ValidateRegCodeRequest.Builder.() -> Unit
) = ValidateRegCodeRequest.Builder().apply { buildRequest() }.create()
