package com.privoza.delta.authentication

import com.privoza.delta.configuration.models.DcgConfig
import timber.log.Timber

/**
 * The settings the auth manager runs with, read from the config document once at start-up.
 */
class AuthEnvironment(val isDebugLoggingEnabled: Boolean, dcgConfig: DcgConfig) {

    /** The page shown to users who don't find their TV provider in the list. */
    val noProviderUrl: String? = dcgConfig.auth?.endpoints?.noProvider?.takeIf { it.isNotEmpty() }

    /** The id the app asks the auth service for resources with. */
    val requestorId: String = dcgConfig.auth?.requestorId.orEmpty()

    /** Each network's auth resource id, by network. */
    val networkResourceIds: Map<String, String> =
        dcgConfig.auth?.networks.orEmpty().mapNotNull { (network, authNetwork) ->
            authNetwork?.resourceId?.let { network to it }
        }.toMap()

    companion object {
        /** Debug logging is on when a log tree is planted. */
        fun isDebugLoggingEnabled(): Boolean = Timber.treeCount() > 0
    }
}
