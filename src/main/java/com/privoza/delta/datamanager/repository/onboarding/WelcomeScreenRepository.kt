package com.privoza.delta.datamanager.repository.onboarding

import com.privoza.delta.network.model.shared.ScreenPanel
import io.reactivex.Single

/**
 * The panels of the welcome screen that a new user sees before signing up.
 */
interface WelcomeScreenRepository {
    fun getWelcomeScreenPanels(): Single<List<ScreenPanel>>
}
