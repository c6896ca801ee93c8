package com.privoza.delta.acdcauth.state

/**
 * The TV provider the user is signed in with, as the auth state shows it.
 */
interface TvProvider {
    fun getMvpdProviderId(): String

    fun getMvpdProviderDisplayName(): String

    /** The provider's logo URL, or null when there is none to show. */
    fun getMvpdProviderLogo(): String?
}

/**
 * No TV provider: the user is not signed in with one.
 */
object NoTvProvider : TvProvider {
    override fun getMvpdProviderId(): String = ""

    override fun getMvpdProviderDisplayName(): String = ""

    override fun getMvpdProviderLogo(): String? = null

    override fun toString(): String = "NoTvProvider"
}
