/*
 * Wraps a map of Api entries so that get() ignores the case of the key, while other Map members
 * use the given map unchanged.
 */
package com.privoza.delta.configuration.models

import java.util.Locale

class ApiMap(apis: Map<String, Api> = emptyMap()) : Map<String, Api> by apis {

    // Keys lower-cased so that get() ignores case
    private val backingData: Map<String, Api> = apis.mapKeys { it.key.lowercase(Locale.ROOT) }

    override fun get(key: String) : Api? {
        // For example, get("Home") and get("HOME") both find an entry stored under "home".
        return backingData[key.lowercase(Locale.ROOT)]
    }
}
