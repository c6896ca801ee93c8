package com.privoza.delta.videoplayer.error

import androidx.annotation.StringRes
import com.privoza.delta.videoplayer.R

/**
 * What the player screen shows when playback is refused or fails: a title, a subtitle and the
 * label of the one action the inline error offers. A key whose string is blank hides its view.
 */
enum class PlayerError(
    @StringRes val titleKey: Int,
    @StringRes val subtitleKey: Int,
    @StringRes val actionKey: Int
) {
    GENERIC(R.string.player_error_generic_title, R.string.player_error_generic_subtitle, R.string.player_error_action_retry),
    GEOBLOCKED(R.string.player_error_geoblocked_title, R.string.player_error_geoblocked_subtitle, R.string.player_error_action_exit),
    CONCURRENCY(R.string.player_error_concurrency_title, R.string.player_error_concurrency_subtitle, R.string.player_error_action_exit),
    AUTH_Z_NOT_ENTITLED(R.string.player_error_not_entitled_title, R.string.player_error_not_entitled_subtitle, R.string.player_error_action_exit),
    ACCOUNT_PAUSED(R.string.player_error_account_paused_title, R.string.player_error_account_paused_subtitle, R.string.player_error_action_manage_account),
    ACCOUNT_HOLD(R.string.player_error_account_hold_title, R.string.player_error_account_hold_subtitle, R.string.player_error_action_update_payment),
    USER_AUTH_EXPIRED(R.string.player_error_auth_expired_title, R.string.player_error_auth_expired_subtitle, R.string.player_error_action_sign_in),
    INVALID_SUBSCRIPTION(R.string.player_error_invalid_subscription_title, R.string.player_error_invalid_subscription_subtitle, R.string.player_error_action_subscribe)
}
