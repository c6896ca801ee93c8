package com.ixnera.international.launch

import android.content.Intent
import com.privoza.delta.common.consent.ConsentInteractor
import com.privoza.delta.common.inject.ActivityScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * ViewModel for the [LaunchActivity] which is used to determine the first screen to
 * be shown to the user.
 */
@ActivityScope
class LaunchViewModel @Inject constructor(
        private val consentInteractor: ConsentInteractor
) {

    /**
     * This relay only ever holds ConsentScreen. The screen advances through the consent state and
     * the subscription flag.
     */
    private val currentScreenRelay: Relay<LaunchScreen> = BehaviorRelay.createDefault(ConsentScreen)
    /**
     * Stays false until onSubscriptionConfirmed. BehaviorRelay replays the latest value to late
     * subscribers.
     */
    private val subscriptionConfirmedRelay: Relay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Nothing is emitted until consentInteractor.state emits. When consent is granted and the plan
     * is active, ConsentScreen becomes MainScreen in a single pass. Repeated screens are dropped.
     */
    val currentScreen: Observable<LaunchScreen> =
            Observables.combineLatest(
                    currentScreenRelay,
                    subscriptionConfirmedRelay,
                    consentInteractor.state
            ) { screen, isPlanActive, consentState ->
                var currentScreen = screen
                if (currentScreen is ConsentScreen && consentState.hasConsent) {
                    // Either the state's current screen needs to be updated or we may need to
                    // skip showing the user the consent dialog because they already have granted
                    // consent
                    currentScreen = SignUpScreen
                }
                if (currentScreen is SignUpScreen && isPlanActive) {
                    // Show the user the home page but only if they are still on the Sign Up Screen
                    currentScreen = MainScreen
                }

                currentScreen
            }
            .distinctUntilChanged()
    /**
     * Set by LaunchActivity and read when MainScreen is reached.
     */
    var intent: Intent? = null

    fun onConsentGranted() {
        consentInteractor.grantConsent()
    }

    fun onSubscriptionConfirmed() {
        subscriptionConfirmedRelay.accept(true)
    }

    /**
     * Any data URI counts as a deep link.
     */
    fun isDeepLink() = intent?.data != null
}
