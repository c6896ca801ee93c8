package com.privoza.delta.bridge

import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassAnalyticsSender
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import javax.inject.Inject

/**
 * Joins the app's sign-in to analytics. Once connected at start-up, a preview pass's start and
 * end are sent wherever in the app the pass is started or ended; analytics reads the TV provider
 * sign-in through it.
 */
class AnalyticsBridgeConnector @Inject constructor(
    private val previewPassFacade: PreviewPassFacade,
    private val authManager: AuthManager
) : AuthManagerAnalytics {

    fun connect() {
        previewPassFacade.setPreviewPassListener(PreviewPassAnalyticsSender(previewPassFacade))
    }

    override fun isAuthenticated(): Boolean = authManager.isAuthenticated

    override fun isLoggedInPreviewPass(): Boolean = authManager.isLoggedInPreviewPass

    override fun getCurrentMvpdProviderDisplayName(): String = authManager.currentMvpdProviderDisplayName
}
