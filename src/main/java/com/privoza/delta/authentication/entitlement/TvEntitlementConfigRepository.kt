package com.privoza.delta.authentication.entitlement

import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single

/**
 * Reads whether TVE auth is enabled from the config, falling back to the given default.
 */
class TvEntitlementConfigRepository(
    private val config: Single<DcgConfig>,
    private val tveEnabledDefault: Boolean
) : TvEntitlementRepository {

    override fun checkIfTveAuthIsEnabled(): Single<TvEntitlementSettingsResult> {
        // A missing tve block and a null enabled flag both fall back to tveEnabledDefault. A value
        // set in the config always wins.
        return config.map { it.auth }.map { auth ->
            auth.tve?.enabled ?: tveEnabledDefault
        }.map(::TvEntitlementSettingsResult)
    }
}
