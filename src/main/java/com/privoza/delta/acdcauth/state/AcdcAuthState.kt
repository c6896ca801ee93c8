package com.privoza.delta.acdcauth.state

import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.common.model.Status

/**
 * What the app knows of the user's TV provider sign-in: the provider, the state of the
 * entitlements and of the provider's user metadata, and the token errors still to be shown.
 */
data class AcdcAuthState(
    val currentProvider: TvProvider = NoTvProvider,
    val entitledResourceState: Status<Unit> = Status.Loading,
    val userMetaDataState: UserMetaDataStatus = UserMetaDataStatus.LoggedOut,
    val tokenState: AcdcTokenState = AcdcTokenState(),
    val logoutState: AcdcTokenState = AcdcTokenState(),
    val previewPassState: AcdcTokenState = AcdcTokenState(),
    val oneTimePassState: AcdcTokenState = AcdcTokenState()
) {
    val currentMvpdProviderId: String
        get() = currentProvider.getMvpdProviderId()

    val currentMvpdProviderDisplayName: String
        get() = currentProvider.getMvpdProviderDisplayName()

    val currentMvpdProviderLogo: String?
        get() = currentProvider.getMvpdProviderLogo()

    fun withNewProvider(provider: TvProvider): AcdcAuthState = copy(currentProvider = provider)
}
