package com.privoza.delta.acdcauth.data

import okhttp3.MediaType.Companion.toMediaType

/**
 * Media types of the bodies the auth code builds itself.
 */
object MediaType {
    val MEDIA_TEXT: okhttp3.MediaType = "text/plain".toMediaType()
}
