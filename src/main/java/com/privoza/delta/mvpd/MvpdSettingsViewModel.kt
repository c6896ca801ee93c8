package com.privoza.delta.mvpd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.commonuilib.imageutil.ImageUrl

/** The TV provider settings screen: the signed-in provider's logo, and signing out of it. */
internal class MvpdSettingsViewModel(private val authManager: AuthManager) : ViewModel() {

    /** The provider's logo at [targetLogoWidthInPixels]; null without a signed-in provider's logo. */
    fun loadMvpdLogo(targetLogoWidthInPixels: Int): String? =
        authManager.currentProviderLogo
            ?.takeIf { it.isNotBlank() }
            ?.let { ImageUrl.fixedWidth(it, targetLogoWidthInPixels).asWebP().url }

    fun signOutOfMvpd() {
        authManager.logoutOfCurrentProvider()
    }
}

internal class MvpdSettingsViewModelFactory(private val authManager: AuthManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MvpdSettingsViewModel(authManager) as T
}
