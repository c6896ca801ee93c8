package com.privoza.delta.common.iap.interactors

import android.app.Activity
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse

/**
 * The app's billing: the store connection, its products and the user's purchases.
 */
interface IapInteractor {

    /** Opens the store connection; purchase updates go to the callback while it is open. */
    suspend fun startConnection(
        activity: Activity,
        iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?
    ): FoxBillingResponse<Unit>

    fun endConnection()

    suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse

    suspend fun launchPurchaseFlow(launchFlowRequest: LaunchFlowRequest): LaunchFlowResponse

    suspend fun getPurchaseHistory(): PurchaseHistory

    suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus

    suspend fun getPurchases(): PurchaseSubscriptionStatus
}
