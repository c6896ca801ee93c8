/*
 * Carries either a loaded IapFlowConfig or the Throwable that prevented loading it.
 */
package com.privoza.delta.configuration.models

sealed class IapFlowConfigStatus {
    data class Success(val iapFlowConfig: IapFlowConfig) : IapFlowConfigStatus()
    data class Error(val throwable: Throwable) : IapFlowConfigStatus()
}
