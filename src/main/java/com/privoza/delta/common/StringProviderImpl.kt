/*
 * Resolves text in order: the external preferences first, then a bundled string resource. Int
 * overloads look up preferences under the resource's entry name, while key overloads use the key
 * as both preference key and resource name. The preferences come from a Provider that is asked
 * again on each lookup. Plurals never consult them.
 */
package com.privoza.delta.common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import javax.inject.Inject
import javax.inject.Provider

/**
 * Reads downloaded strings from the external strings preferences, keyed by resource entry name,
 * and falls back to the bundled resources.
 */
class StringProviderImpl @Inject constructor(
    private val context: Context,
    private val externalStringsPrefs: Provider<SharedPreferences>,
    private val resources: Resources
) : StringProvider {

    override fun getString(resId: Int): String {
        // For example, an id whose entry name is "title" returns the stored "title" value if there
        // is one, otherwise the resource. An unknown id makes getResourceEntryName throw
        // Resources.NotFoundException.
        return external(resources.getResourceEntryName(resId)) ?: resources.getString(resId)
    }

    override fun getString(resId: Int, vararg formatArgs: Any?): String {
        // The arguments format the possibly downloaded text, so a downloaded string must have the
        // same placeholders as the resource it replaces.
        return String.format(getString(resId), *formatArgs)
    }

    override fun getString(key: String): String {
        return lookUp(key).orEmpty()
    }

    override fun getString(key: String, fallbackResId: Int): String {
        return lookUp(key) ?: getString(fallbackResId)
    }

    override fun getString(key: String, fallback: String?): String {
        return lookUp(key) ?: fallback.orEmpty()
    }

    /**
     * Always read from bundled resources, with no downloaded override.
     */
    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String {
        return resources.getQuantityString(resId, quantity, *formatArgs)
    }

    private fun lookUp(key: String): String? {
        // An empty key skips both the preferences and getIdentifier. getString("") then gives "",
        // and the fallback overloads return their fallback.
        if (key.isEmpty()) return null
        // getIdentifier returns 0 when no string resource has this name, and takeIf turns that
        // into null.
        return external(key) ?: resources.getIdentifier(key, "string", context.packageName)
            .takeIf { it != 0 }
            ?.let { resources.getString(it) }
    }

    private fun external(key: String): String? = externalStringsPrefs.get().getString(key, null)
}
