package com.privoza.delta.authentication.entitlement

import io.reactivex.Single

/**
 * Whether TV provider (TVE) sign-in is turned on.
 */
interface TvEntitlementRepository {
    fun checkIfTveAuthIsEnabled(): Single<TvEntitlementSettingsResult>
}

data class TvEntitlementSettingsResult(val isTveAuthEnabled: Boolean)
