package com.privoza.delta.modeladaptation.login

class TvEntitlementOptionsAdapter() {

    /**
     * Function to create RequiredEntitlementOptions object.
     *
     * @param enableRequiredEntitlementsCheck - Boolean to indicate whether check enable/disable.
     * @param serializedRequiredEntitlements - Comma separated string with required entitlements.
     */
    fun adapt(enableRequiredEntitlementsCheck: Boolean = false,
              serializedRequiredEntitlements: String = ""): RequiredEntitlementOptions {
        // An empty string must map to an empty list, because split would return a single empty
        // entry.
        val list = if (serializedRequiredEntitlements.isEmpty()) {
            emptyList()
        } else {
            // Entries are not trimmed or filtered, so "a, b" keeps " b" and "a,,b" keeps an empty
            // id.
            serializedRequiredEntitlements.split(",").toList()
        }

        return RequiredEntitlementOptions(
                enableEntitlementsCheck = enableRequiredEntitlementsCheck,
                requiredNetworkIds = list,
        )
    }

}
