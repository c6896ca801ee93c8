/*
 * Marks an exception as handled or unhandled, returning its label through toString.
 */
package com.valroto.android.foxkit.common.analytics.enums

enum class ExceptionSubType(private val value: String) {
    HANDLED("Handled"),
    UNHANDLED("Unhandled");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun getExceptionSubType(exceptionType: ExceptionType): ExceptionSubType {
            // Only DefaultException, the fallback for exceptions that fit no other category, maps
            // to UNHANDLED. Every other ExceptionType, including NullException, counts as HANDLED.
            return when (exceptionType) {
                ExceptionType.DefaultException -> UNHANDLED
                else -> HANDLED
            }
        }
    }
}
