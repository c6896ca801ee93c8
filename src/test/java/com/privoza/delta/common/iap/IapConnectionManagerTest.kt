/*
 * Checks how IapConnectionManager shares one billing connection between screens, each registered
 * under a tag. A recording Store stands in as the IapInteractor: it counts opened and ended
 * connections and keeps the purchase callback the manager handed it, so the test can push a
 * purchase update as the store would. Only startConnection and endConnection are answered; every
 * other store call throws.
 */
package com.privoza.delta.common.iap

import android.app.Activity
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapConnectionManager_Factory
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IapConnectionManagerTest {

    /** A store that records connections and can refuse one. */
    private class Store(var refuse: Boolean = false) : IapInteractor {
        var opened = 0
        var ended = 0
        /**
         * The callback from the most recent startConnection; the test calls it to deliver an
         * update.
         */
        var updates: IapFoxPurchaseUpdateCallback? = null

        override suspend fun startConnection(activity: Activity, iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?): FoxBillingResponse<Unit> {
            opened++
            updates = iapFoxPurchaseUpdateCallback
            // While refuse is set, each connection attempt fails with BILLING_UNAVAILABLE.
            return if (refuse) FoxBillingResponse.Failure(billingError = BillingError(BillingResponseCode.BILLING_UNAVAILABLE)) else FoxBillingResponse.Success(Unit)
        }

        override fun endConnection() { ended++ }
        override suspend fun getCurrentSubscriptionsAndAcknowledge() = throw UnsupportedOperationException()
        override suspend fun launchPurchaseFlow(launchFlowRequest: LaunchFlowRequest) = throw UnsupportedOperationException()
        override suspend fun getPurchaseHistory() = throw UnsupportedOperationException()
        override suspend fun getSubscriptionDetails(skus: List<String>) = throw UnsupportedOperationException()
        override suspend fun getPurchases() = throw UnsupportedOperationException()
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun screensShareOneConnectionThatEndsWithTheLastOfThem() = runBlocking {
        val store = Store()
        // The factory takes a provider lambda, so the manager talks to this store.
        val manager = IapConnectionManager_Factory.create { store }.get()
        val received = mutableListOf<String>()
        val plans = object : IapFoxPurchaseUpdateCallback {
            override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) { received += "plans" }
        }
        val payment = object : IapFoxPurchaseUpdateCallback {
            override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) { received += "payment" }
        }

        manager.startConnection("plans", activity, plans)
        // The second screen joins the open connection; the opened count stays at 1 below.
        manager.startConnection("payment", activity, payment)
        // A single update from the store reaches every registered screen, in registration order.
        store.updates!!.onPurchaseUpdate(FoxBillingResponse.Success(listOf(FoxGooglePurchaseModel("subs"))))
        manager.endConnection("plans")
        // An unknown tag is ignored and does not end the connection for the screen still using it.
        manager.endConnection("unknown")

        assertEquals(listOf("plans", "payment"), received)
        // One screen still holds the connection, so it stays open.
        assertEquals(1 to 0, store.opened to store.ended)
        manager.endConnection("payment")
        // With the last tag gone, the connection ends exactly once.
        assertEquals(1 to 1, store.opened to store.ended)
    }

    @Test
    fun aRefusedConnectionIsTriedAgainByTheNextScreen() = runBlocking {
        val store = Store(refuse = true)
        val manager = IapConnectionManager_Factory.create { store }.get()

        val refused = manager.startConnection("plans", activity)
        store.refuse = false
        // The same tag may start again after a refusal, and the manager opens a fresh connection
        // instead of keeping the failed result.
        val retried = manager.startConnection("plans", activity)

        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, (refused as FoxBillingResponse.Failure).billingError.responseCode)
        assertEquals(FoxBillingResponse.Success(Unit), retried)
        // Two opens: the refused one and the retry.
        assertEquals(2, store.opened)
    }
}
