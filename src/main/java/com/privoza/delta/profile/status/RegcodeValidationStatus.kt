package com.privoza.delta.profile.status

/**
 * The outcome of checking a reg code that a second screen sent: what the first screen asked for.
 */
sealed class RegcodeValidationStatus {
    abstract val regcode: String

    data class Success(
        override val regcode: String,
        val sessionId: String,
        val isAnonymous: Boolean?,
        val isMvpd: Boolean?,
        val isRegister: Boolean?,
        val apiKey: String?,
        val mvpdId: String?,
        val firstScreenDeviceId: String?,
        val firstScreenVersion: String?,
        val secondScreenVersion: String?,
        val linkingStatus: String?,
        val firstScreenToken: String?,
        val linkedMvpd: String?,
        val unlinkedMvpd: String?,
        val workflow: String?
    ) : RegcodeValidationStatus() {
        /** The first screen asked for a new profile rather than a sign-in. */
        val isRegistering: Boolean
            get() = isRegister == true
    }

    data class Error(override val regcode: String, val error: Throwable) : RegcodeValidationStatus()
}
