package com.privoza.delta.authentication.videoauthorization

/**
 * What may happen when the user asks to play a video, given sign-in and entitlements.
 */
sealed class VideoAuthorizationState {
    object PlayVideo : VideoAuthorizationState()

    object CanLoginForPreviewPass : VideoAuthorizationState()

    object LimitedEntitlement : VideoAuthorizationState()

    object NoEntitlement : VideoAuthorizationState()

    object RestrictedContent : VideoAuthorizationState()

    object ShouldPromptUserToLogin : VideoAuthorizationState()

    data class NotPlayable(val exception: Throwable) : VideoAuthorizationState()
}
