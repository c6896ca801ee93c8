/*
 * Defines the telemetry settings as enum classes nested in one holder class. They cover log
 * verbosity, feature switches, analytics backends, network failure kinds, metric units and Datadog
 * sites.
 */
package com.valroto.android.foxkit.telemetry.enums

class Enum {
    enum class FoxKitVerbosity {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT,
    }

    enum class FoxKitFeatureFlag {
        HTTP_RESPONSE_BODY_CAPTURE,
        CRASH_REPORTING,
        ANALYTICS_EVENTS,
        INTERACTION_TRACING,
        DEFAULT_INTERACTIONS,
        NETWORK_REQUESTS,
        NETWORK_ERROR_REQUESTS,
        HANDLED_EXCEPTIONS
    }

    enum class AnalyticTools {
        DATADOG,
        NEW_RELIC
    }

    /**
     * Each constant carries a readable label.
     */
    enum class FoxKitNetworkFailure(private val value: String) {
        UNKNOWN("Unknown"),
        BAD_URL("Bad URL"),
        TIMED_OUT("Timed out"),
        CANNOT_CONNECT_TO_HOST("Cannot connect to host"),
        DNS_LOOKUP_FAILED("DNS lookup failed"),
        BAD_SERVER_RESPONSE("Bad server response");
        /**
         * Returns the label instead of the constant name, so TIMED_OUT prints as "Timed out".
         */
        override fun toString(): String {
            return value
        }
    }

    enum class FoxKitMetricUnit(private val value: String) {
        PERCENT("%"),
        BYTES("bytes"),
        SECONDS("sec"),
        BYTES_PER_SECOND("bytes/second"),
        OPERATIONS("op");
        /**
         * Returns the unit symbol, so SECONDS prints "sec" and BYTES_PER_SECOND prints
         * "bytes/second".
         */
        override fun toString(): String {
            return value
        }
    }

    enum class FoxKitDatadogSite {
        US1,
        EU1,
        US1_FED,
        US3,
        US5
    }
}
