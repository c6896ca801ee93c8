/*
 * Adds a retry action to the error-reporting view model contract.
 */
package com.privoza.delta.commonuilib.error

import com.privoza.delta.common.error.ErrorReporterViewModel

interface ErrorRetryViewModel<T : Any> : ErrorReporterViewModel<T> {
    fun onRetry()
}
