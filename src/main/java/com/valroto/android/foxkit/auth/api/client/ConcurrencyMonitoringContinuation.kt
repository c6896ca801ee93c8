package com.valroto.android.foxkit.auth.api.client

/**
 * Hands the metadata names the service requires to the caller, who supplies their values through
 * setRequiredMetadata and resumes the heartbeat chain with continueTask.
 */
abstract class ConcurrencyMonitoringContinuation(val requiredMetadata: List<String>) {

    abstract fun setRequiredMetadata(requiredMetadataMap: Map<String, String>)

    abstract fun continueTask()
}
