package com.privoza.delta.acdcauth.authentication.network.model

/**
 * The TV providers a user can sign in with.
 */
data class ProviderCollection(
    val context: String? = null,
    val id: String? = null,
    val type: String? = null,
    val member: List<Provider> = emptyList()
) {
    /** The providers, under the name the provider list reads them by. */
    val providers: List<Provider>
        get() = member

    /** The provider whose Adobe Pass id is mvpdId, or null. */
    fun getProvider(mvpdId: String): Provider? = member.firstOrNull { it.adobePassId == mvpdId }
}

/**
 * A TV provider: its ids, name, logos and how its sign-in page is shown.
 */
data class Provider(
    val id: String?,
    val type: String?,
    val adobePassId: String?,
    val deviceNames: List<String> = emptyList(),
    val kaleidoscopeId: String? = null,
    val logos: List<Logo>? = emptyList(),
    val name: String? = null,
    val numSubscribers: Long = 0L,
    val slateId: String? = null,
    val isFeatured: Boolean? = null,
    val code: String? = null,
    val hash: String? = null,
    val googlePlayUrl: String? = null,
    val providerLoginView: String? = null
) {
    /** The ways a provider's sign-in page is shown; providerLoginView holds one of their names. */
    enum class ProviderLoginView {
        WebView,
        ChromeCustomTabs
    }
}

data class Logo(
    val type: String?,
    val logoType: String?,
    val url: String?
)
