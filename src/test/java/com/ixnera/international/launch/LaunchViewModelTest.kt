/*
 * Drives LaunchViewModel through a real ConsentInteractor and checks the order of the screens it
 * emits. Without earlier consent, it shows the consent screen, then the paywall, then the main
 * screen.
 */
package com.ixnera.international.launch

import com.privoza.delta.common.consent.ConsentInteractor
import com.privoza.delta.common.consent.ConsentState
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which screen the launcher shows: the consent prompt, the paywall, or the main screen. */
class LaunchViewModelTest {

    @Test
    fun grantingConsentMovesOnToThePaywallAndAConfirmedSubscriptionToTheMainScreen() {
        val viewModel = LaunchViewModel(ConsentInteractor(ConsentState(hasConsent = false)))
        // Subscribing before the calls records every emission, including the initial
        // ConsentScreen.
        val screens = viewModel.currentScreen.test()

        viewModel.onConsentGranted()
        viewModel.onSubscriptionConfirmed()

        screens.assertValues(ConsentScreen, SignUpScreen, MainScreen)
    }

    @Test
    fun consentGivenBeforeStartsOnThePaywall() {
        val viewModel = LaunchViewModel(ConsentInteractor(ConsentState(hasConsent = true)))

        assertEquals(SignUpScreen, viewModel.currentScreen.blockingFirst())
    }
}
