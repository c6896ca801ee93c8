/*
 * Turns optional store config into non-null store settings.
 */
package com.privoza.delta.configuration.model

import com.privoza.delta.configuration.models.StoreConfig

data class StoreConfiguration(
    val storeUrl: String,
    val storeEnabled: Boolean
) {
    /**
     * With no config, the URL is empty and the store is disabled.
     */
    constructor(storeConfig: StoreConfig?) : this(
        storeUrl = storeConfig?.url ?: "",
        storeEnabled = storeConfig?.enabled ?: false
    )
}
