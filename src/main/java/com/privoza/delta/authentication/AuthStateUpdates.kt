package com.privoza.delta.authentication

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.AcdcTokenState
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.model.Status

/**
 * The changes the auth manager makes to its [AcdcAuthState], one per event.
 */
internal typealias AuthStateUpdate = AcdcAuthState.() -> AcdcAuthState

/**
 * Seeds the state from the stored token: a token bound to a TV provider names that provider by
 * its id until the provider list has been read.
 */
internal fun initStateUpdate(repo: AcdcRepository): AuthStateUpdate = {
    val token = repo.token
    if (token.isMvpdAuthValid() && currentProvider == NoTvProvider) {
        withNewProvider(MvpdProvider(adobePassId = token.mvpd))
    } else {
        this
    }
}

/** No valid token: no provider, and nothing known of its entitlements and user. */
internal val clearTokenState: AuthStateUpdate = {
    copy(
        currentProvider = NoTvProvider,
        entitledResourceState = Status.Loading,
        userMetaDataState = UserMetaDataStatus.LoggedOut
    )
}

/** The token's provider is not among the known providers. */
internal val clearProviderState: AuthStateUpdate = {
    copy(currentProvider = NoTvProvider)
}

internal val entitlementsLoadingState: AuthStateUpdate = {
    copy(entitledResourceState = Status.Loading)
}

/** The user's preauthorized resources have been set from fresh entitlements. */
internal val userPreAuthResSetState: AuthStateUpdate = {
    copy(entitledResourceState = Status.Success(Unit))
}

internal val logoutSuccessState: AuthStateUpdate = {
    copy(
        currentProvider = NoTvProvider,
        userMetaDataState = UserMetaDataStatus.LoggedOut,
        logoutState = AcdcTokenState()
    )
}

/**
 * A failed token request, kept for display: preview pass attempts keep their error apart from
 * sign-in, one-time passes apart from daily ones.
 */
internal fun tokenErrorState(
    isPreviewPassAttempt: Boolean,
    error: Throwable,
    responseCode: Int,
    isOneTimePass: Boolean
): AuthStateUpdate = {
    when {
        !isPreviewPassAttempt -> copy(tokenState = tokenState.withNewError(error, responseCode))
        isOneTimePass -> copy(oneTimePassState = oneTimePassState.withNewError(error, responseCode))
        else -> copy(previewPassState = previewPassState.withNewError(error, responseCode))
    }
}

internal val tokenErrorHandledState: AuthStateUpdate = {
    copy(tokenState = tokenState.withErrorHandled())
}

internal val logoutErrorHandledState: AuthStateUpdate = {
    copy(logoutState = logoutState.withErrorHandled())
}

internal fun previewPassErrorHandledState(isOneTime: Boolean): AuthStateUpdate = {
    if (isOneTime) {
        copy(oneTimePassState = oneTimePassState.withErrorHandled())
    } else {
        copy(previewPassState = previewPassState.withErrorHandled())
    }
}
