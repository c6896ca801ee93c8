/*
 * Builds an UpdateRequest from one lambda block that runs against a fresh Builder before create()
 * is called.
 */
@file:JvmName("UpdateRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * [UpdateRequest] DSL
 */

private const val PROFILE_ID_REQUIRED = "profileId must be set for a proper request to be formed."

/**
 * Throws IllegalStateException unless the block calls setProfileId; most other unset fields fall
 * back to empty or false.
 */
inline fun updateRequest(
        buildRequest: UpdateRequest.Builder.() -> Unit
) = UpdateRequest.Builder().apply { buildRequest() }.create()
