/*
 * Gives Kotlin callers a lambda form of the bookmark builder: the block configures a fresh
 * Builder, then create() runs the same required-field checks, and JvmName fixes the facade class
 * name seen from Java.
 */
@file:JvmName("CreateBookmarkRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Builds a [CreateBookmarkRequest] by applying [buildRequest] to a new builder.
 */
fun createBookmarkRequest(buildRequest: CreateBookmarkRequest.Builder.() -> Unit) = CreateBookmarkRequest.Builder().apply(buildRequest).create()

private const val VIDEO_ID_REQUIRED = "video id must be set for a proper request to be formed."
private const val BOOKMARK_TIME_REQUIRED = "bookmark time must be set for a proper request to be formed."
private const val PROFILE_ID_REQUIRED = "profile id must be set for a proper request to be formed."
