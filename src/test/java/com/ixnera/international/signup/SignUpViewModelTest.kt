/*
 * Builds a SignUpViewModel with two fakes that drive every test. Its store interactor answers from
 * a queue the test fills, and its receipt login always fails. Each test queues the store's answers
 * first, then subscribes to getState and checks the acknowledgement statuses it emits. Each store
 * check takes the next queued answer, in order.
 */
package com.ixnera.international.signup

import com.ixnera.international.launch.LaunchViewModel
import com.ixnera.international.launch.SignUpScreen
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.consent.ConsentInteractor
import com.privoza.delta.common.consent.ConsentState
import com.privoza.delta.common.iap.AcknowledgementStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.profile.ProfileAccountInteractor
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

/** The paywall's purchase check: what the store answers decides whether the user gets past it. */
class SignUpViewModelTest {

    /**
     * Each store check removes the head of this queue; an empty queue makes removeFirst throw, so
     * a test must queue one answer for every check it expects.
     */
    private val storeAnswers = ArrayDeque<QueryPurchasesAndAcknowledgeResponse>()
    private var receiptLogins = 0

    private val viewModel = SignUpViewModel(
        fake(), fake(),
        fake<IapInteractor>("getCurrentSubscriptionsAndAcknowledge" to { storeAnswers.removeFirst() }),
        fake(),
        fake<ProfileAccountInteractor>("loginWithReceipt" to {
            // Counts attempts; every attempt fails with an IOException.
            receiptLogins++
            Single.error<Any>(IOException("the profile service is down"))
        }),
        fake(), fake(), fake()
    )

    /**
     * The other two inputs to getState never emit, so only the dismissed-errors stream can start a
     * further store check.
     */
    private fun states(errorsDismissed: Observable<BillingError> = Observable.never()) = runBlocking {
        viewModel.getState(Observable.never(), errorsDismissed, Observable.never()).test()
    }

    @Test
    fun theStoreAnsweringNoPurchaseKeepsTheUserOnThePaywall() {
        storeAnswers += QueryPurchasesAndAcknowledgeResponse.EMPTY
        val launch = LaunchViewModel(ConsentInteractor(ConsentState(hasConsent = true)))
        val screens = launch.currentScreen.test()

        // An EMPTY answer yields exactly one status, Empty, with no Loading before it.
        states().assertValues(AcknowledgementStatus.Empty)

        // Only a purchase confirms the subscription; nothing left the paywall.
        screens.assertValues(SignUpScreen)
    }

    @Test
    fun aDismissedStoreErrorIsCheckedAgainOnlyWhenItIsTransient() {
        val timeout = BillingError(BillingResponseCode.SERVICE_TIMEOUT)
        // The timeout answers the first check, and EMPTY is held for the recheck.
        storeAnswers += QueryPurchasesAndAcknowledgeResponse.Error(timeout)
        storeAnswers += QueryPurchasesAndAcknowledgeResponse.EMPTY
        val dismissed = PublishRelay.create<BillingError>()
        val states = states(dismissed)

        // A user cancel is not transient: the states stay at the single timeout error, and the
        // EMPTY answer stays queued.
        dismissed.accept(BillingError(BillingResponseCode.USER_CANCELED))
        states.assertValues(AcknowledgementStatus.Error(timeout))

        // The second check runs on a coroutine of its own.
        dismissed.accept(timeout)
        // awaitCount waits for the asynchronous recheck, which takes the queued EMPTY answer.
        states.awaitCount(2).assertValues(AcknowledgementStatus.Error(timeout), AcknowledgementStatus.Empty)
    }

    @Test
    fun aPurchaseTheProfileServiceCannotLogInWithEndsInAnError() {
        val purchase = IapPurchaseDetails("monthly", "{\"orderId\":\"1\"}", "subs", true, "token")
        storeAnswers += QueryPurchasesAndAcknowledgeResponse.Success(purchase)

        // A purchase first reports Loading; the failed receipt login then surfaces as an UNKNOWN
        // billing error, not as the IOException.
        states().assertValues(
            AcknowledgementStatus.Loading,
            AcknowledgementStatus.Error(BillingError(BillingResponseCode.UNKNOWN))
        )
        // Exactly one login attempt is made for the purchase; the failure is not retried.
        assertEquals(1, receiptLogins)
    }
}
