package com.privoza.delta.network.onscreenerror.strategy.mapping.impl

import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.delta.network.onscreenerror.strategy.mapping.ErrorMappingStrategy

/**
 * A player entitlement issue's numeric code names the player error code "PA" + code (1000 is
 * "PA1000", not entitled); an issue without a code is the default error.
 */
class ErrorCodeMappingStrategy : ErrorMappingStrategy<Int> {
    override fun getErrorCode(content: Int): String =
        if (content > 0) "$PLAYER_ERROR_PREFIX$content" else OnScreenErrorHelper.DEFAULT_DCG_ERROR_CODE

    private companion object {
        const val PLAYER_ERROR_PREFIX = "PA"
    }
}
