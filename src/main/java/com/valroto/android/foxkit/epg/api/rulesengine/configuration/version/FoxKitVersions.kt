/*
 * Lists the known rules versions; toString returns each constant's version text.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.configuration.version

enum class FoxKitVersions (private val version: String) {
    VERSION_1_0_0("1.0.0"),
    VERSION_1_1_0("1.1.0"),
    VERSION_1_2_0("1.2.0"),
    VERSION_1_3_0("1.3.0"),

    /**
     * Has the same text as VERSION_1_3_0 but is a separate constant, so the two never compare
     * equal.
     */
    LATEST_RULES_VERSION("1.3.0");

    override fun toString(): String {
        return this.version
    }
}
