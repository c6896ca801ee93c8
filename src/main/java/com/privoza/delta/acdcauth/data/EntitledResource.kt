package com.privoza.delta.acdcauth.data

/**
 * A resource id and whether the user's TV provider entitles them to it.
 */
data class EntitledResource(val id: String, val authorized: Boolean = false)
