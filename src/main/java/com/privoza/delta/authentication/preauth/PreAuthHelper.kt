package com.privoza.delta.authentication.preauth

/**
 * Keeps the resources and upsell packages the user's TV provider preauthorizes, and answers
 * whether the user holds the entitlements a feature requires.
 */
class PreAuthHelper(private val preAuthInfo: PreAuthInfo) {

    /** The preauthorized resource ids, as last set (kept between runs). */
    var userPreauthorizedResourceIds: List<String> =
        preAuthInfo.storage.getStringSet(KEY_RESOURCE_IDS, emptySet()).orEmpty().sorted()
        private set

    var userPreauthorizedUpSellPackages: List<String> = emptyList()
        private set

    fun setUserPreauthorizedResourceIds(resourceIds: List<String>) {
        userPreauthorizedResourceIds = resourceIds.distinct()
        preAuthInfo.storage.edit().putStringSet(KEY_RESOURCE_IDS, resourceIds.toSet()).apply()
    }

    fun setUserPreauthorizedUpSellPackages(packages: List<String>) {
        userPreauthorizedUpSellPackages = packages.distinct()
    }

    /**
     * The networks the user is entitled to: those whose auth resource is preauthorized, and any
     * preauthorized resource that no network names, by its own id.
     */
    val entitledNetworks: List<String>
        get() {
            val byResource = preAuthInfo.networkResourceIds.entries.groupBy({ it.value }, { it.key })
            return userPreauthorizedResourceIds.flatMap { byResource[it] ?: listOf(it) }.distinct()
        }

    /**
     * True when any of the required entitlements is among the preauthorized resources or upsell
     * packages. With none given there is nothing that proves an entitlement, so it is false.
     */
    fun hasRequiredEntitlements(entitlementIds: List<String>): Boolean {
        val held = userPreauthorizedResourceIds + userPreauthorizedUpSellPackages
        return entitlementIds.any { it in held }
    }

    companion object {
        private const val KEY_RESOURCE_IDS = "user_preauthorized_resource_ids"
    }
}
