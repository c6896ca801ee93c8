package com.privoza.delta.d2c.model

/**
 * What the sign-up activity asks of the store connection its step screens hold: END_CONNECTION
 * tells the shown step to end its connection; IDLE is the resting state that a step created later
 * sees.
 */
enum class IapConnectionState {
    IDLE,
    END_CONNECTION
}
