/*
 * Builds an UnlinkAccountRequest from one lambda block that runs against a fresh Builder before
 * create() is called.
 */
@file:JvmName("UnlinkAccountRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * [UnlinkAccountRequest] DSL
 */

private const val EMAIL_REQUIRED = "Email must be set for a proper request to be formed."

/**
 * Throws IllegalStateException if the block never calls setEmail.
 */
inline fun unlinkAccountRequest(
        buildRequest: UnlinkAccountRequest.Builder.() -> Unit
) = UnlinkAccountRequest.Builder().apply { buildRequest() }.create()
