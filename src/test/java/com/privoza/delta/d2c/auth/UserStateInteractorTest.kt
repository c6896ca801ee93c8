/*
 * Checks that the sign-up flow's user state interactor takes the subscription stream from the
 * screen repository, emits one FoxUser state and completes. A stream ending in an error makes
 * getUserState fail with that error.
 */
package com.privoza.delta.d2c.auth

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.authentication.fake
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import io.reactivex.Observable
import org.junit.Test

/** The sign-up flow's user state follows the first settled subscription check. */
class UserStateInteractorTest {

    /**
     * Builds an interactor whose repository answers hasSubscription with the given statuses,
     * emitted in order before completing. The first and third constructor arguments are fakes
     * given no answers.
     */
    private fun interactor(vararg answers: HasSubscriptionStatus) = UserStateInteractor(
        fake(), fake<D2CScreenRepository>("hasSubscription" to { _ -> Observable.fromArray(*answers) }), fake()
    )

    @Test
    fun theUserStateWaitsForTheCheckAndAFailedCheckFails() {
        // Loading comes first, so the emitted value shows that Loading is skipped and the state
        // comes from the Success that follows.
        interactor(HasSubscriptionStatus.Loading, HasSubscriptionStatus.Success(UserSubscription(isUserSubscribed = true)))
            .getUserState().test().assertValue(UserState.FoxUser(hasSubscription = true)).assertComplete()

        val failure = IllegalStateException("no answer")
        // assertError with an instance passes only for that same exception object, so the check's
        // error reaches the subscriber unchanged.
        interactor(HasSubscriptionStatus.Error(failure)).getUserState().test().assertError(failure)
    }
}
