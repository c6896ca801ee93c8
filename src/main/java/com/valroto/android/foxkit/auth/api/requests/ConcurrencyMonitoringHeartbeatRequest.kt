/*
 * Builds a heartbeat request from three strings, checking at create time that upstreamUserId and
 * mvpdId were set. sessionId is optional and becomes an empty string when unset or null.
 */
package com.valroto.android.foxkit.auth.api.requests

class ConcurrencyMonitoringHeartbeatRequest private constructor(builder: Builder) {
    val upstreamUserId: String
    val mvpdId: String
    val sessionId: String

    init {
        // Required parameters
        upstreamUserId =
            builder.upstreamUserId ?: throw IllegalArgumentException("upstreamUserId must be set for a proper request to be formed.")
        // Checks run in declaration order, so when both values are missing the exception names
        // upstreamUserId and this line is never reached.
        mvpdId = builder.mvpdId ?: throw IllegalArgumentException("mvpdId must be set for a proper request to be formed.")
        // Optional parameters
        sessionId = builder.sessionId ?: ""
    }

    class Builder {

        internal var mvpdId: String? = null
        internal var sessionId: String? = null
        internal var upstreamUserId: String? = null

        fun setUpstreamUserId(upstreamUserId: String): Builder {
            this.upstreamUserId = upstreamUserId
            return this
        }

        fun setMvpdId(mvpdId: String): Builder {
            this.mvpdId = mvpdId
            return this
        }

        /**
         * Unlike the two required setters this one accepts null.
         */
        fun setSessionId(sessionId: String?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun create(): ConcurrencyMonitoringHeartbeatRequest {
            return ConcurrencyMonitoringHeartbeatRequest(this)
        }
    }
}
