package com.valroto.android.foxkit.auth.api.client

import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback

/**
 * Callback of a concurrency monitoring heartbeat. Before the session starts, the service names
 * the metadata it needs: the chain then waits in [onMetadataReceived] until the continuation's
 * continueTask is called.
 */
interface ConcurrencyMonitoringResponseCallback : FoxKitResponseCallback<ConcurrencyMonitoringResponse> {
    fun onMetadataReceived(concurrencyMonitoringContinuation: ConcurrencyMonitoringContinuation)
}
