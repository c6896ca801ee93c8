/*
 * Turns a PlayerNetworkError into the PlayerError that the error screen shows. Unknown errors
 * become GENERIC. Screen errors are decided by entitlement issue codes, and MPX errors by their
 * exception name.
 */
package com.privoza.delta.videoplayer.error

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import java.util.Locale
import javax.inject.Inject

class PlayerNetworkErrorMapper @Inject constructor(
    private val featureFlagReader: FeatureFlagReader
) {
    /**
     * Inside each `is` branch, the smart cast selects the matching private convert overload rather
     * than recursing into this one.
     */
    fun convert(playerNetworkError: PlayerNetworkError): PlayerError = when (playerNetworkError) {
        UnknownPlayerError -> PlayerError.GENERIC
        is PlayerScreenError -> convert(playerNetworkError)
        is MpxError -> convert(playerNetworkError)
    }

    private fun convert(playerScreenError: PlayerScreenError): PlayerError {
        if (playerScreenError.entitlementIssues == null) {
            return PlayerError.GENERIC
        }
        // Checks run in order and the first matching code wins. For example, an error with both
        // 1010 and 1000 maps to GEOBLOCKED.
        return when {
            playerScreenError.hasEntitlementIssue(1011) -> PlayerError.ACCOUNT_PAUSED
            playerScreenError.hasEntitlementIssue(1012) -> PlayerError.ACCOUNT_HOLD
            playerScreenError.hasEntitlementIssue(1010) -> PlayerError.GEOBLOCKED
            playerScreenError.hasEntitlementIssue(1009) -> PlayerError.INVALID_SUBSCRIPTION
            playerScreenError.hasEntitlementIssue(1000) -> PlayerError.AUTH_Z_NOT_ENTITLED
            playerScreenError.hasEntitlementIssue(1005) -> PlayerError.USER_AUTH_EXPIRED
            // Code 1013 becomes CONCURRENCY only while the concurrency monitoring flag is on;
            // otherwise it is GENERIC.
            playerScreenError.hasEntitlementIssue(1013) -> {
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)) {
                    PlayerError.CONCURRENCY
                } else {
                    PlayerError.GENERIC
                }
            }
            else -> PlayerError.GENERIC
        }
    }

    /**
     * Lowercasing with Locale.US makes the match case-insensitive without depending on the device
     * locale, so "GeolocationBlocked" also matches. A null exception goes to GENERIC.
     */
    private fun convert(mpxError: MpxError): PlayerError = when (mpxError.exception?.lowercase(Locale.US)) {
        "geolocationblocked" -> PlayerError.GEOBLOCKED
        else -> PlayerError.GENERIC
    }
}
