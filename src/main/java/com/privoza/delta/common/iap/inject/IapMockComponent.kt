/*
 * Supplies the billing graph for builds without a store. A single object holds an interactor that
 * answers each store call with the same BILLING_UNAVAILABLE error, and a connection manager built
 * on that interactor. When a screen opens a connection through the manager, the interactor returns
 * a Failure. The manager then drops the screen's tag, so the connection never counts as open. The
 * purchases query is the one call that succeeds; it reports a user subscribed to nothing.
 */
package com.privoza.delta.common.iap.inject

import android.app.Activity
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.UserSubscription
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse

/**
 * The billing graph of a build without a store (the application's default): every store call
 * answers that billing is unavailable, and the user is subscribed to nothing. Builds with a store
 * override DCGApplication.buildIapComponent.
 */
object IapMockComponent : IapComponent {

    /**
     * Declared before iapConnectionManager, which reads it while the object initialises. Swapping
     * the two properties would hand the manager a null interactor.
     */
    override val iapInteractor: IapInteractor = NoStoreIapInteractor

    /**
     * Every startConnection through this manager gets a Failure from the interactor below. The
     * manager removes the caller's tag again, so each later start goes to the interactor afresh.
     */
    override val iapConnectionManager: IapConnectionManager = IapConnectionManager(iapInteractor)

    private object NoStoreIapInteractor : IapInteractor {

        // One error value for every failing answer, so callers see the same code and message
        // whichever call they made.
        private val unavailable = BillingError(BillingResponseCode.BILLING_UNAVAILABLE, "This build has no store")

        override suspend fun startConnection(
            activity: Activity,
            iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?
        ): FoxBillingResponse<Unit> = FoxBillingResponse.Failure(billingError = unavailable)

        // Nothing to close, because startConnection never opens anything.
        override fun endConnection() = Unit

        override suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse =
            QueryPurchasesAndAcknowledgeResponse.Error(unavailable)

        override suspend fun launchPurchaseFlow(launchFlowRequest: LaunchFlowRequest): LaunchFlowResponse =
            LaunchFlowResponse.Failure(unavailable)

        override suspend fun getPurchaseHistory(): PurchaseHistory = PurchaseHistory.Error(unavailable)

        override suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus =
            SubscriptionsStatus.Error(unavailable)

        // Succeeds rather than failing, so a caller checking the subscription sees an unsubscribed
        // user instead of an error state.
        override suspend fun getPurchases(): PurchaseSubscriptionStatus =
            PurchaseSubscriptionStatus.Success(UserSubscription(isUserSubscribed = false, serviceDetails = emptyList()))
    }
}
