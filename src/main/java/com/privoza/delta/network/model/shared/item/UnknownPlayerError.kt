package com.privoza.delta.network.model.shared.item

/**
 * A player error body that reads neither as a player screen error nor as an MPX error.
 */
object UnknownPlayerError : PlayerNetworkError() {
    private fun readResolve(): Any = UnknownPlayerError
}
