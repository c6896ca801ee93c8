package com.privoza.delta.analytics.model

/**
 * An error as analytics reports it: the [ErrorType.errorType] string and what the user was told.
 * Some screens name the two errorCode and errorMessage; either pair fills the same fields.
 */
class ErrorAnalyticsData(
    errorType: String? = null,
    errorDescription: String? = null,
    errorCode: String? = null,
    errorMessage: String? = null
) {
    val errorType: String? = errorType ?: errorCode
    val errorDescription: String? = errorDescription ?: errorMessage

    override fun equals(other: Any?): Boolean =
        other is ErrorAnalyticsData && other.errorType == errorType && other.errorDescription == errorDescription

    override fun hashCode(): Int = 31 * errorType.hashCode() + errorDescription.hashCode()

    override fun toString(): String = "ErrorAnalyticsData(errorType=$errorType, errorDescription=$errorDescription)"
}
