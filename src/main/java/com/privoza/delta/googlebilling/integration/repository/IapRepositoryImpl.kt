/*
 * Serves the app's billing interactor by turning each request into a call on the IAP SDK and
 * mapping the SDK's answer into the app's own result types through the injected mappers. Every
 * suspending call runs through storeCall, which moves it to the IO dispatcher and turns an
 * IllegalStateException into that call's failure value. Product descriptions fetched by
 * getSubscriptionDetails are kept in a per-instance map, and launchPurchaseFlow reads that map
 * right after refreshing it, so the purchase flow gets the store's own product object.
 */
package com.privoza.delta.googlebilling.integration.repository

import android.app.Activity
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.googlebilling.helper.IAPHelper
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.requests.GetPurchasesRequest
import com.valroto.android.foxkit.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.foxkit.iap.api.responses.GoogleLaunchFlowResponse
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The app's billing through the Google Play store and the purchase service, by way of the IAP SDK.
 * A call the SDK can't take yet (not set up, or no store connection) answers as the store does
 * when it can't be reached, so the user stays unpaid.
 */
class IapRepositoryImpl @Inject constructor(
    private val iapHelper: IAPHelper,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val foxKitIapApi: FoxKitIapApiCoroutineInterface,
    private val purchaseSubscriptionStatusMapper: PurchaseSubscriptionStatusMapper,
    private val callbackMapperFactory: IapFoxGoogleCallbackMapper.Factory,
    private val billingStatusCodeMapper: FoxBillingStatusCodeMapper,
    private val skuDetailsMapper: IApSkuDetailsMapper,
    private val purchaseDetailsMapper: IapPurchaseDetailsMapper
) : IapInteractor {

    /** The store's details of each product it has described, by product id. */
    private val productDetails = ConcurrentHashMap<String, GoogleProductDetails>()

    /**
     * A callback mapper is made per call around the optional update callback before it goes to the
     * SDK. Success and failure both carry the SDK's HTTP status mapped to the app's code, and a
     * refused call yields a Failure holding the exception with a disconnected code.
     */
    override suspend fun startConnection(
        activity: Activity,
        iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?
    ): FoxBillingResponse<Unit> = storeCall({ FoxBillingResponse.Failure(it, unreachable(it)) }) {
        when (val answer = foxKitIapApi.googleStartConnection(activity, callbackMapperFactory.create(iapFoxPurchaseUpdateCallback))) {
            is FoxKitBillingResponse.Success ->
                FoxBillingResponse.Success(Unit, billingStatusCodeMapper.mapToModel(answer.httpStatusCode))
            is FoxKitBillingResponse.Failure ->
                FoxBillingResponse.Failure(answer.exception, billingStatusCodeMapper.mapToModel(answer.exception.httpStatusCode))
        }
    }

    /**
     * Unlike the suspending calls, this runs on the caller's thread outside storeCall, so an
     * IllegalStateException from the SDK reaches the caller.
     */
    override fun endConnection() = foxKitIapApi.googleEndConnection()

    /**
     * The first purchase the store acknowledged; with none acknowledged, the store's answer to the
     * first one.
     */
    override suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse =
        storeCall({ QueryPurchasesAndAcknowledgeResponse.Error(unreachable(it)) }) {
            // Each entry pairs a purchase with its acknowledge status, and the list order decides
            // which purchase is reported.
            val purchases = foxKitIapApi.googleQueryPurchasesAndAcknowledge().purchasesWithAcknowledgeResponse
            // Example: statuses 5, 0, 0 pick the second purchase; statuses 5, 3 pick none, and the
            // error then comes from the first entry's status 5.
            val acknowledged = purchases.firstOrNull { (_, status) -> status.code == STORE_OK }
            when {
                // The empty case is tested first because purchases.first() in the last branch
                // would throw on an empty list; holding nothing gives EMPTY, not an error.
                purchases.isEmpty() -> QueryPurchasesAndAcknowledgeResponse.EMPTY
                acknowledged != null -> QueryPurchasesAndAcknowledgeResponse.Success(purchaseDetails(acknowledged.first))
                else -> QueryPurchasesAndAcknowledgeResponse.Error(billingStatusCodeMapper.mapToModel(purchases.first().second))
            }
        }

    /** The store describes the product first; a product it doesn't describe can't be bought. */
    override suspend fun launchPurchaseFlow(launchFlowRequest: LaunchFlowRequest): LaunchFlowResponse =
        storeCall({ LaunchFlowResponse.Failure(unreachable(it)) }) {
            // This query also refreshes productDetails for the sku. A refused query comes back as
            // SubscriptionsStatus.Error rather than an exception, since getSubscriptionDetails has
            // its own storeCall.
            val subscriptions = getSubscriptionDetails(listOf(launchFlowRequest.sku))
            val details = productDetails[launchFlowRequest.sku]
            when {
                // The query's error is checked before the map lookup, so a failed or refused query
                // reports the store's own code instead of ITEM_UNAVAILABLE.
                subscriptions is SubscriptionsStatus.Error -> LaunchFlowResponse.Failure(subscriptions.error)
                // Reached after a successful query when the map holds no details for the sku, for
                // example an id the store has never described.
                details == null -> LaunchFlowResponse.Failure(
                    BillingError(BillingResponseCode.ITEM_UNAVAILABLE, "The store has no product ${launchFlowRequest.sku}")
                )
                else -> launchFlowResponse(
                    foxKitIapApi.googleLaunchFlow(
                        GoogleLaunchFlowRequest(launchFlowRequest.callAddPurchase),
                        launchFlowRequest.activity,
                        details
                    )
                )
            }
        }

    /**
     * History records are converted by the helper, not the purchase mapper; a failure maps the
     * SDK's HTTP status into the app's code.
     */
    override suspend fun getPurchaseHistory(): PurchaseHistory =
        storeCall({ PurchaseHistory.Error(unreachable(it)) }) {
            when (val answer = foxKitIapApi.googleQueryPurchaseHistory()) {
                is FoxKitBillingResponse.Success ->
                    PurchaseHistory.Success(answer.result.purchaseHistory.map(iapHelper::toPurchaseDetails))
                is FoxKitBillingResponse.Failure ->
                    PurchaseHistory.Error(billingStatusCodeMapper.mapToModel(answer.exception.httpStatusCode))
            }
        }

    /** The store's details of the products asked for, in the store's order. */
    override suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus =
        storeCall({ SubscriptionsStatus.Error(unreachable(it)) }) {
            // Example: asking for a and b when the store answers with b and c caches b alone and
            // returns one mapped product; c is dropped because it was not asked for.
            when (val answer = foxKitIapApi.googleQueryProductDetails(skus)) {
                is FoxKitBillingResponse.Success -> {
                    val described = answer.result.productDetails.filter { it.productId in skus }
                    // Entries are only added or replaced, never removed, so the map keeps the
                    // latest description of every product queried through this instance.
                    described.forEach { details -> details.productId?.let { productDetails[it] = details } }
                    SubscriptionsStatus.Success(described.map(skuDetailsMapper::mapToModel))
                }
                is FoxKitBillingResponse.Failure ->
                    SubscriptionsStatus.Error(billingStatusCodeMapper.mapToModel(answer.exception.httpStatusCode))
            }
        }

    /** What the purchase service says the user holds; an SDK not yet set up is an error with no HTTP code. */
    override suspend fun getPurchases(): PurchaseSubscriptionStatus =
        storeCall({ PurchaseSubscriptionStatus.Error(it, 0) }) {
            // The request is built with nothing set on the builder, and the mapper alone decides
            // the resulting status.
            purchaseSubscriptionStatusMapper.mapToModel(
                foxKitIapApi.getPurchases(GetPurchasesRequest.Builder().create())
            )
        }

    /**
     * AddPurchase reports its purchase as an added subscription. PurchaseResponse carries the
     * purchase when present and an ERROR only when it is absent, so exactly one of the two is
     * non-null. An SDK failure becomes ERROR with the nested exception's message, or an empty
     * message when there is none.
     */
    private fun launchFlowResponse(answer: GoogleLaunchFlowResponse): LaunchFlowResponse = when (answer) {
        is GoogleLaunchFlowResponse.AddPurchase -> LaunchFlowResponse.AddSubscriptionResult(purchaseDetails(answer.response.purchase))
        is GoogleLaunchFlowResponse.PurchaseResponse -> LaunchFlowResponse.PurchaseResponse(
            answer.purchase?.let(::purchaseDetails),
            BillingError(BillingResponseCode.ERROR, "The store returned no purchase").takeIf { answer.purchase == null }
        )
        is GoogleLaunchFlowResponse.Failure ->
            LaunchFlowResponse.Failure(BillingError(BillingResponseCode.ERROR, answer.exception.exception.message.orEmpty()))
    }

    /**
     * A purchase with no item type is treated as a subscription, so the mapper always receives a
     * type.
     */
    private fun purchaseDetails(purchase: GooglePurchase) =
        purchaseDetailsMapper.mapToModel(purchase to (purchase.itemType ?: GoogleProductDetails.ITEM_TYPE_SUBS))

    /** The SDK refuses calls before it is set up or connected with IllegalStateException. */
    private fun unreachable(error: IllegalStateException) =
        BillingError(BillingResponseCode.SERVICE_DISCONNECTED, error.message.orEmpty())

    /** Runs an SDK call off the main thread (some of the SDK's queries block their caller). */
    private suspend fun <T> storeCall(onRefused: (IllegalStateException) -> T, call: suspend () -> T): T =
        withContext(dispatcherProvider.io()) {
            // Any IllegalStateException raised inside call, whether by the SDK or a mapper,
            // becomes onRefused's value; other exceptions propagate to the caller.
            try {
                call()
            } catch (refused: IllegalStateException) {
                onRefused(refused)
            }
        }

    /**
     * Only a status with this code counts as acknowledged in
     * getCurrentSubscriptionsAndAcknowledge.
     */
    private companion object {
        /** The store's OK response code. */
        const val STORE_OK = 0
    }
}
