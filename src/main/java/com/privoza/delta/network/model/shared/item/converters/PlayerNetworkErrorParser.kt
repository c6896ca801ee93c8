/*
 * Classifies a player error response by first trying PlayerScreenError, then MpxError, and falls
 * back to UnknownPlayerError when neither shape fits.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.common.JsonParser
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import javax.inject.Inject

class PlayerNetworkErrorParser @Inject constructor(private val jsonParser: JsonParser) {
    fun fromJson(json: String): PlayerNetworkError {
        val playerScreenError: PlayerScreenError? = jsonParser.fromJson(json, PlayerScreenError::class.java)
        return when {
            // isEntitled must be present. For example, isEntitled false with no entitlementIssues
            // is not taken as a screen error and falls through to the MPX parse.
            playerScreenError?.isEntitled != null && (playerScreenError.isEntitled == true || playerScreenError.entitlementIssues != null) -> playerScreenError
            else -> {
                val mpxError: MpxError? = jsonParser.fromJson(json, MpxError::class.java)
                when {
                    mpxError == null || mpxError.exception.isNullOrEmpty() -> UnknownPlayerError
                    else -> mpxError
                }
            }
        }
    }
}
