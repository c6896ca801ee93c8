package com.privoza.delta.authentication.utils

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import javax.inject.Inject

/**
 * Decides how an item may be played from the user's entitlement to it and the TV provider
 * sign-in: entitled items play; on a running preview pass they play limited; a user signed in
 * with a provider that doesn't entitle the item can't play it; anyone else may sign in to play.
 * An item without a player URL never plays.
 */
class PlayabilityStateSelectorImpl @Inject constructor(
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager,
    private val previewPassFacade: PreviewPassFacade
) : PlayabilityStateSelector {

    override fun selectCollectionItemPlayabilityState(
        isUserAuthEntitled: Boolean?,
        playerUrl: String?,
        videoType: String
    ): PlayabilityState {
        val hasPlayer = !playerUrl.isNullOrBlank()
        return when {
            isUserAuthEntitled == true ->
                if (hasPlayer) PlayabilityState.Unlocked else PlayabilityState.NonPlayable
            authManager.isLoggedInPreviewPass && previewPassFacade.previewPassState == PreviewPassState.ActivePreviewPass ->
                when {
                    !hasPlayer -> PlayabilityState.NonPlayable
                    featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON) -> PlayabilityState.Limited
                    else -> PlayabilityState.Unlocked
                }
            authManager.isUserAuthenticated -> PlayabilityState.NonPlayable
            else -> if (hasPlayer) PlayabilityState.Locked else PlayabilityState.LockedAndNonPlayable
        }
    }
}
