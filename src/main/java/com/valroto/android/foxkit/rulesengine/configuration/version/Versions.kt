package com.valroto.android.foxkit.rulesengine.configuration.version

/**
 * The versions of the rule sets. toString gives the version as it stands in the rules' download
 * path, e.g. "1.4.0".
 */
enum class Versions(private val version: String) {
    VERSION_1_0_0("1.0.0"),
    VERSION_1_1_0("1.1.0"),
    VERSION_1_2_0("1.2.0"),
    VERSION_1_3_0("1.3.0"),
    VERSION_1_4_0("1.4.0");

    override fun toString(): String {
        return this.version
    }

    companion object {
        /**
         * The newest rule sets, used wherever no version is configured.
         */
        @JvmField
        val LATEST_RULES_VERSION = VERSION_1_4_0
    }
}
