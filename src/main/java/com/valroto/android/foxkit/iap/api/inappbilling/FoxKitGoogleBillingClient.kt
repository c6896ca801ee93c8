/*
 * Wraps the Play Billing Library BillingClient in a process-wide singleton. It connects to the
 * billing service, queries product details, purchases and purchase history, launches the purchase
 * screen, and consumes or acknowledges purchases. startConnection must run first: it stores the
 * public key and the FoxKit callback and builds the client with a GoogleBillingListenerImpl. Every
 * asynchronous library answer reaches that listener, which forwards it through INSTANCE to the
 * handle methods here; those adapt the result and report it as Success or Failure to the stored
 * callbacks. Product detail and history queries run once per product type and collect their
 * partial results in the shared billingManager, and endConnection or a disconnect clears the
 * client and callbacks until startConnection runs again.
 */
package com.valroto.android.foxkit.iap.api.inappbilling

import android.app.Activity
import android.app.Application

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.iap.api.callbacks.FoxKitCompleteCallback
import com.valroto.android.foxkit.iap.api.client.BillingEndpointIdentifier
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptError
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptProductDetails
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptPurchaseHistory
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptPurchase
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptPurchases
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptPurchasesForGoogle
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptResult
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGooglePurchaseCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.manager.BillingResponseManager
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.security.Security

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * This class is used to manage the Google In-App Billing. After the initialization of the service,
 * you can use this class to consume item by calling [consumeAsync], and to launch the purchase
 * screen of Google by calling [launchBillingFlow]. Also you can use methods like
 * [queryProductDetails] or [queryPurchaseHistory] to retrieve product details and purchase
 * history.
 */
class FoxKitGoogleBillingClient private constructor(application: Application) {
    /**
     * Shared response collector. Product details and purchase history from the separate INAPP and
     * SUBS queries accumulate here, and launchBillingFlow looks up the library ProductDetails from
     * it.
     */
    private var billingManager = BillingResponseManager.getInstance()
    private val application: Application

    /**
     * Key handed to Security.verifyPurchase for signature checks. It is null until startConnection
     * sets it and again after cleanResources.
     */
    private var base64PublicKey: String? = null
    /**
     * Null before startConnection and after endConnection or a disconnect. Every use goes through
     * ?., so calls made while it is null silently reach nothing.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Receives setup, query, purchase-update, pending-purchase and disconnect reports, both
     * Success and Failure.
     */
    internal var foxKitGoogleBillingCallback: FoxKitGoogleBillingCallback? = null
    /**
     * Replaced on each launchBillingFlow call. It is told about each successfully consumed or
     * acknowledged purchase and about launch-flow failures.
     */
    private var foxKitGooglePurchaseCallback: FoxKitGooglePurchaseCallback? = null
    /**
     * Set by queryPurchases. It receives one summary after acknowledgeNonConsumablePurchasesAsync
     * has gone through its whole list.
     */
    private var foxKitPurchaseAcknowledgeCallback: FoxKitCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>? = null
    /**
     * Created by startConnection. Reading it before the first startConnection throws
     * UninitializedPropertyAccessException, which affects launchBillingFlow,
     * queryProductDetailsAsync and connectToBillingService.
     */
    private lateinit var googleBillingListenerImpl: GoogleBillingListenerImpl

    /**
     * Product ids that processPurchases treats as consumable. A purchase whose products contain
     * any entry is consumed; the rest are acknowledged. The list is emptied after every batch, so
     * it must be filled again before the next purchase is processed.
     */
    internal var consumableSkus = ArrayList<String>()

    companion object {
        private const val TAG = "FoxKitBillingClient"

        // Volatile so that the unsynchronized first null check in getInstance sees an instance
        // published by another thread.
        @Volatile
        private var INSTANCE: FoxKitGoogleBillingClient? = null

        // Uses double-checked locking. Only the first call's application is kept; later calls get
        // the same object whatever application they pass.
        @JvmStatic
        fun getInstance(application: Application): FoxKitGoogleBillingClient {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null)
                        INSTANCE = FoxKitGoogleBillingClient(application)
                }
            }

            // Cannot be null here, because the block above assigns it whenever it was null.
            return INSTANCE!!
        }
    }

    /**
     * Stores the application whose context is later used to build the BillingClient.
     */
    init {
        this.application = application
    }

    /**
     * Records the key and the callback, creates the listener that weakly holds the activity,
     * builds a new BillingClient with pending purchases enabled, and begins connecting. The setup
     * result arrives later, through the listener, at handleBillingSetupFinished.
     */
    internal fun startConnection(
        activity: Activity,
        base64PublicKey: String?,
        foxKitGoogleBillingCallback: FoxKitGoogleBillingCallback
    ){
        Logger.d(TAG, "Starting in-app billing service setup.")

        this.base64PublicKey = base64PublicKey
        this.foxKitGoogleBillingCallback = foxKitGoogleBillingCallback

        googleBillingListenerImpl = GoogleBillingListenerImpl(activity)

        // Built from the application context rather than the activity, so the client itself does
        // not hold the activity.
        billingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(googleBillingListenerImpl)
            .build()

        // A newly built client is not yet ready, so this begins the connection.
        connectToBillingService()
    }

    /**
     * Ends the library connection and then drops the client, key and callbacks. After this,
     * queries reach nothing until startConnection runs again.
     */
    internal fun endConnection() {
        Logger.d(TAG, "Unbinding from in-app billing service.")

        billingClient?.endConnection()

        cleanResources()
    }

    /**
     * Converts the FoxKit purchases back to library Purchase objects and consumes them with
     * isConsume true. This also sends onPurchaseUpdate with the purchases consumed so far, once
     * the last consume answer to arrive is OK.
     */
    internal fun consumeAsync(purchases: List<GooglePurchase>){
        Logger.d(TAG, "Consuming purchase item.")

        val googlePurchases =
            purchases.adaptPurchasesForGoogle()

        handleConsumablePurchasesAsync(googlePurchases, true)
    }

    /**
     * The library query is per product type, so the same ids are sent twice, once as INAPP and
     * once as SUBS. Example: ids [a, b] give two requests of two products each. Both answers reach
     * handleProductDetailsResponse, which waits on billingManager before reporting.
     */
    internal fun queryProductDetails(productIds: List<String>) {
        queryProductDetailsAsync(createProductList(productIds, BillingClient.ProductType.INAPP))
        queryProductDetailsAsync(createProductList(productIds, BillingClient.ProductType.SUBS))
    }

    /**
     * This method is used to launch the Google's billing interface.
     *
     * @param activity Indicates the Activity which launches the billing process.
     * @param productDetails This is the retrieved product details object by the
     * [FoxKitGoogleBillingCallback.onQueryProductDetails] method.
     * */
    internal fun launchBillingFlow(
        activity: Activity,
        productDetails: GoogleProductDetails,
        foxKitGooglePurchaseCallback: FoxKitGooglePurchaseCallback?
    ) {
        // This only logs; the flow is still built and launched. A null client yields null rather
        // than false, so nothing is logged in that case.
        if(billingClient?.isReady == false){
            Logger.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }

        Logger.d(TAG, "Launching in-app billing service UI.")

        // Stored before launching, because the purchase result arrives later through
        // onPurchasesUpdated and must reach this caller.
        this.foxKitGooglePurchaseCallback = foxKitGooglePurchaseCallback

        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()

        // Matches by product id against details gathered by earlier queryProductDetails calls, and
        // the first INAPP or SUBS match ends the loop. With no match the list stays empty.
        for(details in billingManager.getProductDetails()){
            if (productDetails.productId == details.productId){
                when (details.productType) {
                    BillingClient.ProductType.INAPP -> {
                        val productDetailsParams =
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details)
                                .build()

                        productDetailsParamsList.add(productDetailsParams)
                        break
                    }

                    // Subscriptions also need an offer token. The one used belongs to the offer
                    // holding the lowest single pricing phase.
                    BillingClient.ProductType.SUBS -> {
                        val productDetailsParams =
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details)
                                .setOfferToken(
                                    leastPricedOfferToken(details.subscriptionOfferDetails)
                                )
                                .build()

                        productDetailsParamsList.add(productDetailsParams)
                        break
                    }
                }
            }
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Prefer the activity captured when the connection was started, if it is still alive
        var launchActivity = activity
        // The argument is used only once the activity from startConnection has been garbage
        // collected.
        val activityRef = googleBillingListenerImpl.weakReference.get()
        if (activityRef != null) {
            launchActivity = activityRef
        }

        // The purchase outcome comes later through onPurchasesUpdated, not from this return value,
        // which is only logged.
        val billingResult = billingClient?.launchBillingFlow(launchActivity, billingFlowParams)
        val responseCode = billingResult?.responseCode
        val debugMessage = billingResult?.debugMessage
        Logger.d(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
    }

    /**
     * Builds flow params for one product with the given offer token.
     */
    private fun billingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
    }

    /**
     * Scans every pricing phase of every offer and keeps the token of the offer owning the
     * smallest priceAmountMicros. Ties keep the earlier offer because the comparison is strict.
     * Example: offer A with phases [0, 4990000] and offer B with [2990000] give A, since 0 is
     * lowest. Null or empty input returns an empty string.
     */
    private fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>?
    ): String {
        var offerToken = String()
        var leastPricedOffer: ProductDetails.SubscriptionOfferDetails
        var lowestPrice = Long.MAX_VALUE

        if (!offerDetails.isNullOrEmpty()) {
            for (offer in offerDetails) {
                for (price in offer.pricingPhases.pricingPhaseList) {
                    if (price.priceAmountMicros < lowestPrice) {
                        lowestPrice = price.priceAmountMicros
                        leastPricedOffer = offer
                        offerToken = leastPricedOffer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * This is the method which is used to retrieve the purchases that the user has made so far.
     * When [isQueryPurchases] is true the result will be passed by
     * [FoxKitGoogleBillingCallback.onQueryPurchases] method, otherwise the purchases are processed.
     * */
    internal fun queryPurchases(
        isQueryPurchases: Boolean = true,
        foxKitPurchaseAcknowledgeCallback: FoxKitCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>? = null
    ){
        Logger.d(TAG, "Retrieving purchase details for bought items.")

        this.foxKitPurchaseAcknowledgeCallback = foxKitPurchaseAcknowledgeCallback

        queryPurchasesAsync(isQueryPurchases)
    }

    /**
     * This method is used to retrieve the purchases that the user has made in the past. The result
     * will be passed by [FoxKitGoogleBillingCallback.onQueryPurchaseHistory] method.
     * */
    internal fun queryPurchaseHistory(){
        Logger.d(TAG, "Retrieving recently purchased items history.")

        val paramsInApp = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val paramsSubs = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        queryPurchaseHistoryAsync(paramsInApp)
        queryPurchaseHistoryAsync(paramsSubs)
    }

    private fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams) {
        Logger.d(TAG, "Querying purchase history.")

        val billingEndpointIdentifier = BillingEndpointIdentifier.QUERY_PURCHASE_HISTORY

        // Each answer's records are added before any check, even when that answer failed. Once
        // billingManager reports the set ready, the response code checked is that of the answer
        // that completed it.
        billingClient?.queryPurchaseHistoryAsync(params) { billingResult,
                                                           purchaseHistoryRecordList ->
            billingManager.addPurchaseHistoryResponse(purchaseHistoryRecordList)

            if (billingManager.isPurchaseHistoryResponseReady()) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    val status = billingResult.adaptResult()
                    // getPurchaseHistory returns the records collected from both answers, adapted
                    // into FoxKit records.
                    val purchaseHistoryRecords =
                        billingManager.getPurchaseHistory().adaptPurchaseHistory()

                    val billingResponse = GoogleBillingPurchaseHistoryResponse(
                        purchaseHistoryRecords
                    )

                    foxKitGoogleBillingCallback?.onQueryPurchaseHistory(
                        FoxKitBillingResponse.Success(
                            status,
                            billingResponse,
                            billingEndpointIdentifier.toString()
                        )
                    )

                } else {
                    handleBillingError(billingResult, billingEndpointIdentifier)
                }
            }
        }
    }

    /**
     * The answer goes to googleBillingListenerImpl.onProductDetailsResponse, which forwards it to
     * handleProductDetailsResponse.
     */
    private fun queryProductDetailsAsync(products: List<QueryProductDetailsParams.Product>) {
        Logger.d(TAG, "Retrieving product details.")

        val queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder()
        queryProductDetailsParamsBuilder.setProductList(products)

        billingClient?.queryProductDetailsAsync(
            queryProductDetailsParamsBuilder.build(),
            googleBillingListenerImpl
        )
    }

    /**
     * Runs the INAPP query and, when subscriptions are supported, the SUBS query, each inside
     * runBlocking on Dispatchers.IO, so the caller's thread waits for both. Results from both are
     * merged. With isQueryPurchases true the merged list goes to onQueryPurchases; otherwise it
     * goes to processPurchases for verification, consumption and acknowledgement.
     */
    private fun queryPurchasesAsync(isQueryPurchases: Boolean) {
        Logger.d(TAG, "Retrieving purchase details for bought items.")

        val allPurchases = ArrayList<Purchase>()

        var purchasesResult: PurchasesResult? = null

        runBlocking(Dispatchers.IO) {
            purchasesResult = billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }

        Logger.d(TAG, "queryPurchasesAsync INAPP results: ${purchasesResult?.purchasesList?.size}")
        purchasesResult?.purchasesList?.let { allPurchases.addAll(it) }

        // When the service is disconnected, this check starts reconnecting and returns false, so
        // SUBS purchases are left out of this call.
        if (isSubscriptionSupported()) {
            runBlocking(Dispatchers.IO) {
                purchasesResult = billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }
            Logger.d(
                TAG,
                "queryPurchasesAsync SUBS results: ${purchasesResult?.purchasesList?.size}"
            )
            purchasesResult?.purchasesList?.let { allPurchases.addAll(it) }
        }

        if (isQueryPurchases) {
            // The status is taken from the last query run: the SUBS result when subscriptions are
            // supported, otherwise the INAPP result. With a null client, adaptResult receives
            // null.
            val status = purchasesResult?.billingResult.adaptResult()
            val purchases = allPurchases.adaptPurchases()

            val billingResponse = GoogleBillingPurchaseResponse(purchases)

            foxKitGoogleBillingCallback?.onQueryPurchases(
                FoxKitBillingResponse.Success(
                    status,
                    billingResponse,
                    BillingEndpointIdentifier.QUERY_PURCHASES.toString()
                )
            )

        } else {
            // Converting to a set keeps each equal Purchase object only once.
            processPurchases(allPurchases.toHashSet())
        }
    }

    /**
     * Launches on a new IO coroutine with its own Job and returns that Job, so callers do not
     * wait. Purchased items pass only with a valid signature. Pending ones are reported with a
     * fixed status 0 "OK" and neither consumed nor acknowledged. Unspecified ones are dropped. The
     * valid set is then split by consumableSkus and settled.
     */
    private fun processPurchases(purchasesResult: Set<Purchase>) =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            Logger.d(TAG, "processPurchases called")

            val newBatch = HashSet<Purchase>(purchasesResult.size)
            Logger.d(TAG, "processPurchases newBatch content $purchasesResult")

            purchasesResult.forEach { purchase ->
                when (purchase.purchaseState) {

                    Purchase.PurchaseState.PURCHASED -> {
                        if (isSignatureValid(purchase)) {
                            newBatch.add(purchase)
                        }
                    }

                    Purchase.PurchaseState.PENDING -> {
                        Logger.d(
                            TAG, "Received a pending purchase of SKU: ${purchase.products}"
                        )

                        // handle pending purchases if you want to give feedback to the user
                        val status = BillingStatusCode(0, "OK")
                        // Reported under LAUNCH_BILLING_FLOW, the same endpoint as purchase
                        // updates.
                        val purchaseResponse = purchase.adaptPurchase()

                        val pendingPurchaseBillingResponse =
                            GoogleBillingPurchasePendingResponse(purchaseResponse)

                        foxKitGoogleBillingCallback?.onPurchasePending(
                            FoxKitBillingResponse.Success(
                                status,
                                pendingPurchaseBillingResponse,
                                BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
                            )
                        )
                    }

                    Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                        // do nothing
                    }
                }
            }

            // A purchase is consumable when any of its product ids is in consumableSkus. Example:
            // with consumableSkus [coins], a purchase of [coins] goes to consumables and one of
            // [premium] to nonConsumables.
            val (consumables, nonConsumables) = newBatch.partition { purchase ->
                consumableSkus.any { key ->
                    purchase.products.contains(key)
                }
            }

            // Cleared right after the split, so each batch uses only the ids set before it ran.
            consumableSkus.clear()

            Logger.d(TAG, "processPurchases consumables content $consumables")
            Logger.d(TAG, "processPurchases non-consumables content $nonConsumables")

            // isConsume false means no onPurchaseUpdate for this batch; each success reaches only
            // the purchase callback. The acknowledgement step that follows suspends this coroutine
            // for each purchase in turn.
            handleConsumablePurchasesAsync(consumables, false)
            acknowledgeNonConsumablePurchasesAsync(nonConsumables)
        }

    /**
     * Starts one consume call per purchase without waiting, and answers arrive on the library
     * callback in any order. counter counts every answer, OK or not, while consumedPurchases holds
     * only the OK ones.
     */
    internal fun handleConsumablePurchasesAsync(
        consumables: List<Purchase>,
        isConsume: Boolean
    ) {
        Logger.d(TAG, "handleConsumablePurchasesAsync called")

        val consumedPurchases = ArrayList<Purchase>()

        // Consume all consumable purchases
        var counter = 0
        consumables.forEach {
            Logger.d(TAG, "handleConsumablePurchasesAsync foreach it is $it")

            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(it.purchaseToken)
                .build()

            billingClient?.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                counter++

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Logger.d(
                        TAG,
                        "Product (consumable) successfully consumed. Token: $purchaseToken"
                    )

                    consumedPurchases.add(it)

                    if (isConsume) {
                        // Example: with three purchases, the third answer to arrive makes counter
                        // 3. If that answer is OK, the successful consumptions so far are reported
                        // once.
                        if (counter == consumables.size) {
                            handlePurchaseResponse(billingResult, consumedPurchases)
                        }
                    }

                    // Sent for every successful consumption, whatever isConsume is.
                    foxKitGooglePurchaseCallback?.onPurchaseCompleted(billingResult, it)
                } else {
                    // Handle error responses.
                    Logger.d(
                        TAG, "handleConsumablePurchasesAsync response is ${billingResult.debugMessage}"
                    )
                }
            }
        }
    }

    /**
     * Acknowledges the purchases one after another, suspending until each answer arrives. Each
     * answered purchase is kept with its adapted status, OK or not, and the whole list goes once
     * to the acknowledgement callback after the loop. With a null client nothing is collected, so
     * the callback gets an empty list.
     */
    internal suspend fun acknowledgeNonConsumablePurchasesAsync(
        nonConsumables: List<Purchase>
    ) {
        val acknowledgedPurchase = ArrayList<Pair<GooglePurchase, BillingStatusCode>>()

        nonConsumables.forEach { purchase ->
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            val result = billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
            result?.let {
                val pair = Pair(
                    purchase.adaptPurchase(),
                    it.adaptResult()
                )
                acknowledgedPurchase.add(pair)

                if (it.responseCode == BillingResponseCode.OK) {
                    Logger.d(
                        TAG,
                        "Product (non-consumable) successfully acknowledged. Purchase token: ${purchase.purchaseToken}"
                    )

                    foxKitGooglePurchaseCallback?.onPurchaseCompleted(it, purchase)
                } else {
                    // Handle error responses.
                    Logger.d(
                        TAG, "acknowledgeNonConsumablePurchasesAsync response is ${it.debugMessage}"
                    )
                }
            }
        }

        foxKitPurchaseAcknowledgeCallback?.onComplete(
            GoogleBillingPurchaseAcknowledgeResponse(acknowledgedPurchase)
        )
    }

    /**
     * Checks the purchase's original JSON against its signature, using the key stored by
     * startConnection.
     */
    internal fun isSignatureValid(purchase: Purchase): Boolean {
        return Security.verifyPurchase(base64PublicKey, purchase.originalJson, purchase.signature)
    }

    /**
     * Starts connecting only when a client exists and is not ready. The outcome returns through
     * the listener's onBillingSetupFinished or onBillingServiceDisconnected.
     */
    private fun connectToBillingService() {
        if (billingClient?.isReady == false) {
            billingClient?.startConnection(googleBillingListenerImpl)
        }
    }

    /**
     * Builds one Product per id, all with the same type; an empty id list gives an empty list.
     */
    private fun createProductList(productIds: List<String>, productType: String): List<QueryProductDetailsParams.Product> {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        productIds.forEach { productId ->

            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()

            productList.add(product)
        }
        return productList
    }

    /**
     * True only for an OK answer. A null client, a disconnection or any other code gives false,
     * and a disconnection also starts reconnecting.
     */
    private fun isSubscriptionSupported(): Boolean {
        val billingResult =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false

        when (billingResult?.responseCode) {
            BillingResponseCode.OK -> succeeded = true

            BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToBillingService()
            }

            else -> {
                Logger.v(
                    TAG, "isSubscriptionSupported() error: ${billingResult?.debugMessage}"
                )
            }
        }
        return succeeded
    }

    /**
     * Handles both purchase-flow updates and query-purchase answers from the listener. OK reports
     * the purchases, then verifies and settles them. ITEM_ALREADY_OWNED reports them, then queries
     * owned purchases again to settle those. USER_CANCELED only reports. A disconnection
     * reconnects. Any other code is reported as a launch-flow failure.
     */
    private fun handlePurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // verify signatures, then consume or acknowledge the purchases
                handlePurchaseResponse(billingResult, purchases)
                purchases?.let { processPurchases(it.toSet()) }
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // item already owned, query and process the owned purchases
                handlePurchaseResponse(billingResult, purchases)
                // false sends the owned purchases to processPurchases rather than to
                // onQueryPurchases.
                queryPurchasesAsync(false)
            }

            BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToBillingService()
            }

            BillingResponseCode.USER_CANCELED -> {
                handlePurchaseResponse(billingResult, purchases)
            }

            else -> {
                handleBillingError(billingResult, BillingEndpointIdentifier.LAUNCH_BILLING_FLOW)
            }
        }
    }

    /**
     * OK reports setup success with an empty status payload. SERVICE_DISCONNECTED is treated as a
     * disconnect, which also clears state. Any other code becomes an onSetupFinished failure
     * through handleBillingError.
     */
    private fun handleBillingSetupFinished(billingResult: BillingResult) {
        val billingEndpointIdentifier = BillingEndpointIdentifier.START_CONNECTION

        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                Logger.d(TAG, "Billing service connected.")

                val status = billingResult.adaptResult()

                foxKitGoogleBillingCallback?.onSetupFinished(
                    FoxKitBillingResponse.Success(
                        status,
                        GoogleBillingStatusResponse.EMPTY,
                        billingEndpointIdentifier.toString()
                    )
                )
            }

            BillingResponseCode.SERVICE_DISCONNECTED -> {
                handleBillingServiceDisconnected()
            }

            else -> {
                handleBillingError(billingResult, billingEndpointIdentifier)
            }
        }
    }

    /**
     * Reports the disconnect as a Success with a fixed status 0 "OK" under END_CONNECTION. The
     * callback is used before cleanResources because cleanResources nulls it. Nothing here
     * reconnects, so the caller has to start a new connection.
     */
    private fun handleBillingServiceDisconnected() {
        Logger.d(TAG, "Billing service disconnected.")

        val status = BillingStatusCode(0, "OK")

        foxKitGoogleBillingCallback?.onServiceDisconnected(
            FoxKitBillingResponse.Success(
                status,
                GoogleBillingStatusResponse.EMPTY,
                BillingEndpointIdentifier.END_CONNECTION.toString()
            )
        )

        cleanResources()
    }

    /**
     * Always reports onPurchaseUpdate as a Success, even for codes such as USER_CANCELED. The
     * actual code travels inside the adapted status and is only logged as an error here.
     */
    private fun handlePurchaseResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if(billingResult.responseCode != BillingResponseCode.OK){
            val message = billingResult.debugMessage
            Logger.e(TAG, message)
        }

        val status = billingResult.adaptResult()
        val purchasesResponse = purchases.adaptPurchases()
        val purchaseResponse = GoogleBillingPurchaseResponse(
            purchasesResponse
        )

        foxKitGoogleBillingCallback?.onPurchaseUpdate(
            FoxKitBillingResponse.Success(
                status,
                purchaseResponse,
                BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
            )
        )
    }

    /**
     * Sends the adapted error to the callback method matching the endpoint that failed.
     * LAUNCH_BILLING_FLOW also informs the purchase callback. Other endpoints, or null, are
     * ignored.
     */
    private fun handleBillingError(
        billingResult: BillingResult,
        billingEndpointIdentifier: BillingEndpointIdentifier?
    ) {
        val status = billingResult.adaptResult()
        val error = status.adaptError()

        when(billingEndpointIdentifier){
            BillingEndpointIdentifier.START_CONNECTION -> {
                foxKitGoogleBillingCallback?.onSetupFinished(
                    FoxKitBillingResponse.Failure(
                        error,
                        billingEndpointIdentifier.name
                    )
                )
            }

            BillingEndpointIdentifier.LAUNCH_BILLING_FLOW -> {
                foxKitGoogleBillingCallback?.onPurchaseUpdate(
                    FoxKitBillingResponse.Failure(
                        error,
                        billingEndpointIdentifier.name
                    )
                )

                foxKitGooglePurchaseCallback?.onPurchaseCompleted(billingResult)
            }

            BillingEndpointIdentifier.QUERY_PURCHASES -> {
                foxKitGoogleBillingCallback?.onQueryPurchases(
                    FoxKitBillingResponse.Failure(
                        error,
                        billingEndpointIdentifier.name
                    )
                )
            }

            BillingEndpointIdentifier.QUERY_SKU_DETAILS -> {
                foxKitGoogleBillingCallback?.onQueryProductDetails(
                    FoxKitBillingResponse.Failure(
                        error,
                        billingEndpointIdentifier.name
                    )
                )
            }

            BillingEndpointIdentifier.QUERY_PURCHASE_HISTORY -> {
                foxKitGoogleBillingCallback?.onQueryPurchaseHistory(
                    FoxKitBillingResponse.Failure(
                        error,
                        billingEndpointIdentifier.name
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Leaves billingManager, consumableSkus, the listener and the acknowledgement callback as they
     * are.
     */
    private fun cleanResources() {
        billingClient = null
        base64PublicKey = null
        foxKitGoogleBillingCallback = null
        foxKitGooglePurchaseCallback = null
    }

    /**
     * Adds each answer's details to billingManager and reports nothing until billingManager says
     * the set is ready. Then the code of the answer that completed the set decides between success
     * and failure, and a success carries every collected detail.
     */
    internal fun handleProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
        Logger.d(TAG, "Billing service sku query completed.")

        val billingEndpointIdentifier = BillingEndpointIdentifier.QUERY_SKU_DETAILS

        billingManager.addProductDetailsResponse(productDetails)
        if (billingManager.isProductDetailsResponseReady()) {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                val status = billingResult.adaptResult()
                val details = billingManager.getProductDetails().adaptProductDetails()

                val billingResponse = GoogleBillingProductDetailsResponse(details)

                foxKitGoogleBillingCallback?.onQueryProductDetails(
                    FoxKitBillingResponse.Success(
                        status,
                        billingResponse,
                        billingEndpointIdentifier.toString()
                    )
                )

            } else {
                // Handle billing service failures
                handleBillingError(billingResult, billingEndpointIdentifier)
            }
        }
    }

    /**
     * One listener for every library callback. It keeps no reference to the client and reaches it
     * through the companion's INSTANCE, so answers are dropped while no instance exists. The
     * activity is held weakly so that this listener, which the BillingClient keeps, does not keep
     * a finished activity alive.
     */
    class GoogleBillingListenerImpl(
        activity: Activity
    ) : PurchasesUpdatedListener,
        PurchasesResponseListener,
        ProductDetailsResponseListener,
        BillingClientStateListener {
        internal val weakReference: WeakReference<Activity> = WeakReference(activity)

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            INSTANCE?.handlePurchasesUpdated(billingResult, purchases)
        }

        /**
         * Query-purchase answers get the same handling as purchase-flow updates.
         */
        override fun onQueryPurchasesResponse(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>
        ) {
            INSTANCE?.handlePurchasesUpdated(billingResult, purchases)
        }

        override fun onProductDetailsResponse(
            billingResult: BillingResult,
            productDetails: MutableList<ProductDetails>
        ) {
            INSTANCE?.handleProductDetailsResponse(billingResult, productDetails)
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            INSTANCE?.handleBillingSetupFinished(billingResult)
        }

        override fun onBillingServiceDisconnected() {
            INSTANCE?.handleBillingServiceDisconnected()
        }
    }
}
