package com.valroto.android.foxkit.common.newrelic.models

enum class ExceptionSubType(val exceptionSubType: String) {
    HANDLED("Handled"),
    UNHANDLED("Unhandled");

    companion object {
        /**
         * Only an exception of no known kind counts as unhandled.
         */
        @JvmStatic
        fun getExceptionSubType(exceptionType: ExceptionType): ExceptionSubType =
            if (exceptionType == ExceptionType.DefaultException) UNHANDLED else HANDLED
    }
}
