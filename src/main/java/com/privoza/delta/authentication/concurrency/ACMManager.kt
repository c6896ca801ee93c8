package com.privoza.delta.authentication.concurrency

import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.authentication.AuthManager
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Runs the concurrency monitoring heartbeat for the user signed in with a TV provider.
 */
class ACMManager @Inject constructor(private val authManager: AuthManager) {

    /** Only a user signed in with a TV provider has streams to monitor. */
    val isMonitoringRequired: Boolean
        get() = authManager.isUserAuthenticated

    /**
     * Starts the heartbeat for the current provider and provider user; it fails at once when no
     * one is signed in with a provider.
     */
    fun start(
        lifecycleOwner: LifecycleOwner,
        appId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable {
        if (!isMonitoringRequired) {
            return Completable.error(IllegalStateException("No TV provider to monitor"))
        }
        return authManager.startConcurrencyMonitoringHeartbeat(
            lifecycleOwner,
            authManager.currentMvpdProviderId,
            appId,
            authManager.currentAdobeUserMetaData.userId,
            metadataCallback
        )
    }

    fun stop(): Completable = authManager.stopConcurrencyMonitoringHeartbeat()
}
