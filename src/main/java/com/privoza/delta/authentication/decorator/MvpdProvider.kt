/*
 * Parcelable provider record that also serves as a TvProvider, with every field defaulting to an
 * empty value.
 */
package com.privoza.delta.authentication.decorator

import android.os.Parcelable
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.state.TvProvider
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MvpdProvider(val adobePassId: String = "",
                        val name: String = "",
                        val mvpdHash: String = "",
                        val isFeatured: Boolean = false,
                        val loginView: String = "",
                        val logoUrls: List<ProviderLogo> = emptyList()
) : Parcelable, TvProvider {
    /**
     * Builds from a network Provider, replacing each null field with an empty string, false or an
     * empty logo list.
     */
    constructor(provider: Provider) : this(
            provider.adobePassId ?: "",
            provider.name ?: "",
            provider.hash ?: "",
            provider.isFeatured ?: false,
            provider.providerLoginView ?: "",
            provider.logos?.map { ProviderLogo(it) } ?: emptyList()
    )

    override fun getMvpdProviderId() = adobePassId

    override fun getMvpdProviderDisplayName() = name

    /**
     * Returns the URL of the first logo whose logoType is "secondary" in any letter case, and
     * otherwise the fixed "no_provider_url" string.
     */
    override fun getMvpdProviderLogo() = logoUrls.firstOrNull { it.logoType.equals("secondary", ignoreCase = true) }?.url ?: "no_provider_url"
}
