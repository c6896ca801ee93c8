/*
 * Carries either a loaded IapConfig or the Throwable that prevented loading it.
 */
package com.privoza.delta.configuration.models

sealed class IapConfigStatus {
    data class Success(val iapConfig: IapConfig) : IapConfigStatus()
    data class Error(val throwable: Throwable) : IapConfigStatus()
}
