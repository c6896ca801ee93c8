package com.valroto.android.foxkit.iap.api.client

import android.app.Activity
import android.content.Context
import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.amazon.device.iap.model.PurchaseResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.client.BaseApiClient
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.utils.Utils
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.iap.R
import com.valroto.android.foxkit.iap.api.callbacks.FoxKitCompleteCallback
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adaptPurchase
import com.valroto.android.foxkit.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration
import com.valroto.android.foxkit.iap.api.enums.Enum
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitAmazonBillingClient
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitGoogleBillingClient
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.interfaces.FoxKitAmazonBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonSkuDetailsModel
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGooglePurchaseCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.requests.GetPurchasesRequest
import com.valroto.android.foxkit.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.foxkit.iap.api.responses.AddPurchaseResponse
import com.valroto.android.foxkit.iap.api.responses.AddPurchaseResponseDetails
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse
import com.valroto.android.foxkit.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.foxkit.iap.api.responses.RestorePurchaseResponse
import com.valroto.android.foxkit.iap.api.safereceipt.PendingPurchaseManager
import com.valroto.android.foxkit.iap.api.safereceipt.adapter.AddPurchaseAdapter
import com.valroto.android.foxkit.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.foxkit.iap.api.safereceipt.room.internal.UpdateStrategy
import com.google.gson.JsonSyntaxException
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor

/**
 * Client for Google and Amazon store billing and for uploading purchases. Each store client is
 * null until its start-connection call and is null again after its end-connection call. Failed
 * uploads are kept as pending purchases so they can be sent later.
 */
@Suppress("TooManyFunctions")
open class FoxKitIapApiClient(
    private val context: Context,
    internal var iapClientConfiguration: IapClientConfiguration,
    internal var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    okHttpInterceptor: Interceptor? = null
): BaseApiClient<IapClientConfiguration>(iapClientConfiguration,analyticsClient,okHttpInterceptor), FoxKitIapApiInterface{

    companion object {
        private const val TAG = "FoxKit Iap SDK"
    }

    private var foxKitGoogleBillingClient: FoxKitGoogleBillingClient? = null

    private var foxKitAmazonBillingClient: FoxKitAmazonBillingClient? = null

    /**
     * Reads and deletes stored pending purchases. pendingPurchaseManager below is what adds them.
     */
    private val updateStrategy = UpdateStrategy(context)

    private val pendingPurchasesConfiguration = PendingPurchasesConfiguration(2, 5, 60L)

    private val pendingPurchaseManager = PendingPurchaseManager.factory(
        context,
        pendingPurchasesConfiguration
    )

    /**
     * Keeps this field and the base class's configuration on the same object. Setting only one of
     * them would leave the two apart.
     */
    override fun updateClientConfiguration(clientConfiguration: IapClientConfiguration) {
        this.iapClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    override fun getClientConfiguration(): IapClientConfiguration {
        return iapClientConfiguration
    }

    /**
     * The new logging flag is pushed to the analytics client as well. With no analytics client,
     * only the stored configuration changes.
     */
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
        return eventTrackingConfiguration
    }

    /**
     * These setters change the current configuration object in place rather than replacing it.
     */
    override fun updateApiKey(apiKey: String?) {
        iapClientConfiguration.apiKey = apiKey
    }

    override fun updateJwtAccessToken(token: String?) {
        iapClientConfiguration.jwtAccessToken = token
    }

    override fun updateBase64PublicKey(base64PublicKey: String?) {
        iapClientConfiguration.base64PublicKey = base64PublicKey
    }

    override fun updateBaseUrl(baseUrl: String?) {
        iapClientConfiguration.baseUrl = baseUrl
    }

    /**
     * Both the stored configuration and the analytics client get the flag. With no analytics
     * client, only the stored value changes.
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    /**
     * Initiate a connection to the Google Billing Service to link purchases to the application.
     *
     * @param activity The activity from which the billing flow is initiated.
     * @param foxKitBillingCallback The callback that will be invoked after successful connection, and when the connection is lost, disconnected, or failed.
     */
    override fun googleStartConnection(
        activity: Activity,
        foxKitBillingCallback: FoxKitGoogleBillingCallback
    ) {
        // The store client is obtained with the application, while the activity is only passed on
        // to startConnection.
        val application = activity.application
        foxKitGoogleBillingClient = FoxKitGoogleBillingClient.getInstance(application)
        foxKitGoogleBillingClient?.startConnection(
            activity,
            iapClientConfiguration.base64PublicKey,
            foxKitBillingCallback
        )
    }

    /**
     * Ends an existing connection to the Google Billing Service from the application.
     *
     *
     * After [googleEndConnection] is called, any other methods related to Google Purchases will throw an [IllegalStateException]
     * until [googleStartConnection] is called again.
     *
     */
    override fun googleEndConnection() {
        // Clearing the field makes checkSetupDone throw for every Google query until
        // googleStartConnection runs again.
        foxKitGoogleBillingClient?.endConnection()
        foxKitGoogleBillingClient = null
    }

    /**
     * Query an app's available products according to the ProductId found in your Google Play account.
     *
     *
     * Note: [FoxKitGoogleBillingClient.queryProductDetails] and [FoxKitGoogleBillingClient.queryPurchases] will throw an exception, if
     * there is no setup done using [googleStartConnection].
     *
     * @param productIds The list of products that you have on your Google Play account.
     */
    override fun googleQueryProductDetails(productIds: List<String>) {
        checkSetupDone(BillingServiceType.GOOGLE_BILLING)
        foxKitGoogleBillingClient?.queryProductDetails(productIds)
    }

    /**
     * Query the user's owned purchases.
     *
     *
     * Note: [FoxKitGoogleBillingClient.queryPurchases] will throw an exception, if there is no setup done using [googleStartConnection].
     */
    override fun googleQueryPurchases() {
        checkSetupDone(BillingServiceType.GOOGLE_BILLING)
        foxKitGoogleBillingClient?.queryPurchases()
    }

    override fun googleQueryPurchasesAndAcknowledge(
        foxKitPurchaseAcknowledgeCallback: FoxKitCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>
    ) {
        checkSetupDone(BillingServiceType.GOOGLE_BILLING)
        foxKitGoogleBillingClient?.queryPurchases(false, foxKitPurchaseAcknowledgeCallback)
    }

    override fun restorePurchase(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
        foxKitResponseCallback: FoxKitCompleteCallback<RestorePurchaseResponse>?
    ) {
        checkSetupDone(BillingServiceType.GOOGLE_BILLING)
        // A null product id or price is sent as an empty string. The success response carries the
        // caller's GooglePurchase as given.
        addPurchaseBuild(
            purchase.originalJson,
            productDetails.productId ?: "",
            productDetails.formattedPrice ?: "",
            object : FoxKitResponseCallback<AddPurchaseResponse> {
                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<AddPurchaseResponse>) {
                    foxKitResponseCallback?.onComplete(
                        RestorePurchaseResponse.Failure(
                            foxKitFailure.exception,
                            foxKitFailure.identifier
                        )
                    )
                }

                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<AddPurchaseResponse>) {
                    foxKitResponseCallback?.onComplete(
                        RestorePurchaseResponse.AddPurchase(
                            AddPurchaseResponseDetails(
                                foxKitResponse.response,
                                purchase,
                                foxKitResponse.httpStatusCode,
                                foxKitResponse.identifier
                            )
                        )
                    )
                }

            }
        )

    }

    /**
     * Query purchase history.
     *
     *
     * This method queries a users purchase history and returns the most recent purchase for each
     * product, even if the purchase is expired or canceled.
     *
     *
     * Note: [FoxKitGoogleBillingClient.queryPurchaseHistory] will throw an exception, if there is no setup done using [googleStartConnection].
     */
    override fun googleQueryPurchaseHistory() {
        checkSetupDone(BillingServiceType.GOOGLE_BILLING)
        foxKitGoogleBillingClient?.queryPurchaseHistory()
    }

    /**
     * Use the [FoxKitGoogleBillingClient.consumeAsync] method to mark a product as consumed, which then removes the
     * product's [ProductDetails.PricingPhase] for a [FoxKitGoogleBillingClient.queryProductDetails] response,
     * and also lets the user purchase that product again after the purchase's consumption is acknowledged
     * by Google.
     *
     *
     * Consuming a purchase is usually necessary for one-time products, since the store does not let
     * users buy products that they already own.
     *
     *
     * Do not call [FoxKitGoogleBillingClient.consumeAsync] unless you are sure that user actually received their product,
     * or a FALSE confirmation was received from the purchase.
     *
     * @param purchases The list of Google purchases to consume.
     */
    override fun googleConsume(purchases: List<GooglePurchase>) {
        checkSetupDone(BillingServiceType.GOOGLE_BILLING)
        foxKitGoogleBillingClient?.consumeAsync(purchases)
    }

    /**
     * Builds a AddPurchaseRequest and calls the `addPurchase` method
     * @param originalJson The originalJson of the [Purchase]
     * @param productId product id
     * @param price product price
     * @param foxkitResponseCallback a [FoxKitResponseCallback] of [AddPurchaseResponse]
     */
    fun addPurchaseBuild(
        originalJson: String,
        productId: String,
        price: String,
        foxkitResponseCallback: FoxKitResponseCallback<AddPurchaseResponse>
    ) {

        // The receipt is the purchase JSON, taken as UTF-8 bytes and encoded in Base64 with
        // NO_WRAP, so no line breaks end up in the value. For example, "{}" becomes "e30=".
        val encodeToString = Base64.encodeToString(
            originalJson.toByteArray(StandardCharsets.UTF_8),
            Base64.NO_WRAP
        )

        val builder = AddPurchaseRequest.Builder()
            .setAppServiceId(productId)
            .setLabel("Google Wallet")
            .setPriceCharged(price.replace("[^0-9.]".toRegex(), ""))
            .setServiceType("PACKAGE")

        addPurchase(builder.setReceipt(encodeToString)
            .setMessage("SUCCESS")
            .setPurchaseType(Enum.PurchaseType.PURCHASE_TYPE_GOOGLE.toString())
            .create(), foxkitResponseCallback)

    }

    /**
     * Recommended convenience method for launching a billing flow by providing activity and product details from the [GoogleProductDetails]
     * data class.
     *
     *
     * Launches the billing UI for the purchase of the provided [GoogleProductDetails]. If a subscription upgrade or downgrade
     * is being performed, the caller must provide the purchaseToken of a previously
     * purchased item and an optional replacement mode.
     *
     *
     * An app should not launch multiple simultaneous billing flows, so the result of this
     * method may be that the request to initiate the billing flow cannot be fulfilled.
     *
     * @param request The [GoogleLaunchFlowRequest] data class for purchasing a subscription.
     * @param activity The activity from which the billing flow is initiated.
     * @param productDetails The [GoogleProductDetails] for the product to purchase.
     * @param foxKitResponseCallback The [FoxKitCompleteCallback] for handling the [BillingResult] and immediate response from a purchase.
     */
    override fun googleLaunchFlow(
        request: GoogleLaunchFlowRequest,
        activity: Activity,
        productDetails: GoogleProductDetails,
        foxKitResponseCallback: FoxKitCompleteCallback<GoogleLaunchFlowResponse>?
    ) {
        foxKitGoogleBillingClient?.launchBillingFlow(
            activity,
            productDetails,
            object : FoxKitGooglePurchaseCallback {

            override fun onPurchaseCompleted(
                billingResult: BillingResult,
                purchase: Purchase?
            ) {
                // With callAddPurchase set, the caller hears only the upload's outcome. A non-OK
                // billing result or a missing purchase is reported as a failure tagged with the
                // add-purchase identifier, carrying the billing debug message.
                if (request.callAddPurchase) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
                        addPurchaseBuild(
                            purchase.originalJson,
                            productDetails.productId ?: "",
                            productDetails.formattedPrice ?: "",
                            object : FoxKitResponseCallback<AddPurchaseResponse> {
                                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<AddPurchaseResponse>) {
                                    foxKitResponseCallback?.onComplete(
                                        GoogleLaunchFlowResponse.Failure(
                                            foxKitFailure.exception,
                                            foxKitFailure.identifier
                                        )
                                    )
                                }

                                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<AddPurchaseResponse>) {
                                    // adaptPurchase converts the billing library's Purchase into
                                    // the GooglePurchase that the response carries.
                                    foxKitResponseCallback?.onComplete(
                                        GoogleLaunchFlowResponse.AddPurchase(
                                            AddPurchaseResponseDetails(
                                                foxKitResponse.response,
                                                purchase.adaptPurchase(),
                                                foxKitResponse.httpStatusCode,
                                                foxKitResponse.identifier
                                            )
                                        )
                                    )
                                }

                            }
                        )
                    } else {
                        foxKitResponseCallback?.onComplete(
                            GoogleLaunchFlowResponse.Failure(
                                FoxKitErrorItem.GenericErrorItem(IllegalStateException(billingResult.debugMessage)),
                                EndpointIdentifier.ADD_PURCHASES.toString(),
                                purchase?.adaptPurchase()
                            )
                        )
                    }

                } else if (!request.callAddPurchase) {
                    // Without callAddPurchase, the purchase is passed on whatever the billing
                    // response code was, so it may be null.
                    foxKitResponseCallback?.onComplete(
                        GoogleLaunchFlowResponse.PurchaseResponse(
                            purchase?.adaptPurchase()
                        )
                    )
                }
            }


        })
    }

    /**
     * Initiate a connection to the Amazon store to link purchases to the application.
     *
     * @param activity The activity from which the billing flow is initiated.
     * @param foxKitAmazonCallback The callback that will be invoked after successful connection, and when the connection is lost, disconnected, or failed.
     *
     *
     */
    override fun amazonStartConnection(
        activity: Activity,
        foxKitAmazonCallback: FoxKitAmazonBillingCallback
    ) {
        val application = activity.application
        foxKitAmazonBillingClient = FoxKitAmazonBillingClient.getInstance(application)
        foxKitAmazonBillingClient?.startConnection(foxKitAmazonCallback)
    }

    /**
     * Ends an existing connection to the Amazon Store from the application.
     *
     */
    override fun amazonEndConnection() {
        // After this, the Amazon query methods throw until amazonStartConnection is called again.
        foxKitAmazonBillingClient?.endConnection()
        foxKitAmazonBillingClient = null
    }

    /**
     * Query an app's available products according to the ProductId found in your Amazon Developer account.
     *
     */
    override fun amazonQuerySkuDetails(skus: Set<String>): String {
        checkSetupDone(BillingServiceType.AMAZON_BILLING)
        return foxKitAmazonBillingClient?.getProductData(skus) ?: ""
    }

    /**
     * Query current user information, including Amazon user ID.
     *
     * This method queries a user current information and returns the user information.
     *
     */
    override fun amazonQueryUserData() {
        checkSetupDone(BillingServiceType.AMAZON_BILLING)
        foxKitAmazonBillingClient?.getUserData()
    }

    /**
     * Query last updated purchases, if any.
     *
     * @param reset The boolean value for checking reset purchase or not.
     */
    override fun amazonQueryPurchaseHistory(reset: Boolean) {
        checkSetupDone(BillingServiceType.AMAZON_BILLING)
        foxKitAmazonBillingClient?.getPurchaseUpdates(reset)
    }

    /**
     * Use the [synchronizePendingPurchases] method to upload previously made purchases to the backend.
     * This means of uploading are necessary for one-time products meaning when the initial upload to the backend fails.
     * @param purchases each value of the list represents a purchase the user has made and
     * is going to attempt to upload to the backend.
     */
    internal fun synchronizePendingPurchases(purchases: List<AddPurchaseRequest>): Boolean {
        var isSynchronized = true
        // A failing purchase is logged and skipped, and the rest are still tried. The result is
        // true only if every upload succeeded, and it is also true for an empty list.
        purchases.forEach {
            try {
                synchronizePendingPurchase(it)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
                isSynchronized = false
            }
        }
        return isSynchronized
    }

    private fun synchronizePendingPurchase(purchase: AddPurchaseRequest): FoxKitResponse.Success<AddPurchaseResponse> {
        return addPurchaseSync(purchase)?.let {
            // The stored row is removed only after a successful upload. A failed upload keeps it
            // for the next synchronization.
            updateStrategy.deletePendingPurchase(AddPurchaseAdapter.adaptToPendingPurchaseRoomEntity(purchase))
            return@let it
        } ?: throw RuntimeException("Purchase not uploaded")
    }

    /**
     * Completes an Amazon transaction based on a [ProductDataResponse] object which will
     * enable your app to determine whether a product has been purchased by the user.
     * In order to unlock purchases by the user, you can use the [com.amazon.device.iap.PurchasingService.notifyFulfillment]
     * method, passing in the relevant receipt and user data.
     *
     * @param skuDetailsModel the [AmazonSkuDetailsModel] object to be transacted
     * @param foxKitResponseCallback the callback for handling the completion
     *
     */
    override fun amazonLaunchFlow(
        skuDetailsModel: AmazonSkuDetailsModel,
        foxKitResponseCallback: FoxKitResponseCallback<AddPurchaseResponse>?
    ) {
        // When a stored purchase for this SKU uploads, the caller gets that success and no new
        // store purchase is started. A null SKU, no stored purchase, or a failed upload falls
        // through to run.
        skuDetailsModel.sku?.let { retryForPendingPurchases(it) }?.also { successResponse ->
                foxKitResponseCallback?.onSuccess(successResponse)
        } ?: run {
            foxKitAmazonBillingClient?.purchase(skuDetailsModel.sku ?: "") { purchaseResponse: PurchaseResponse ->
                if (purchaseResponse.requestStatus == PurchaseResponse.RequestStatus.SUCCESSFUL) {
                    addPurchase(
                        AddPurchaseRequest.Builder()
                            .setAppServiceId(
                                (if (purchaseResponse.receipt.sku == null || purchaseResponse.receipt.sku == "null") skuDetailsModel.sku else purchaseResponse.receipt.sku) ?: ""
                            )
                            .setLabel("Amazon App Store Billing")
                            .setPriceCharged(skuDetailsModel.price?.replace("[^0-9.]".toRegex(), "") ?: "")
                            .setServiceType("PACKAGE")
                            .setMessage("SUCCESS")
                            .setReceipt(purchaseResponse.receipt.receiptId)
                            .setUserId(purchaseResponse.userData.userId)
                            .setPurchaseType(Enum.PurchaseType.PURCHASE_TYPE_AMAZON.toString())
                            .create(),
                        foxKitResponseCallback
                    )
                } else {
                    // Any status other than SUCCESSFUL ends here, with the status name as the
                    // exception message, and no upload is attempted.
                    foxKitResponseCallback?.onFailure(
                        FoxKitResponse.Failure(FoxKitErrorItem.GenericErrorItem(IllegalStateException(purchaseResponse.requestStatus.toString())),EndpointIdentifier.ADD_PURCHASES.toString())
                    )
                }
            }
        }
    }

    /**
     * Uploads a stored pending purchase for the given SKU, if there is one.
     * Returns null when nothing was found or the upload failed.
     */
    private fun retryForPendingPurchases(sku: String): FoxKitResponse.Success<AddPurchaseResponse>? {
        // Only the first stored purchase whose appServiceId equals the SKU is retried. The upload
        // goes through addPurchaseSync, so this blocks the calling thread.
        val pendingPurchases = updateStrategy.getPendingPurchases()
        val pendingPurchase = pendingPurchases.find { it.appServiceId == sku }

        return  pendingPurchase?.let {
            try {
                synchronizePendingPurchase(pendingPurchase)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
                null
            }
        }
    }

    /**
     * Determines whether the application is running in sandbox mode.
     * If the application is running in sandbox mode this returns, true otherwise it returns false.
     */
    override fun amazonIsSandboxMode(): Boolean {
        // Throws the same message as checkSetupDone instead of returning a default when there is
        // no connection.
        return (foxKitAmazonBillingClient ?: throw IllegalStateException("FoxKit Amazon Client is not setup. You must first establish a connection with Amazon Service by calling amazonStartConnection().")).isSandBoxMode()
    }

    @VisibleForTesting(otherwise = 2)
    internal fun addPurchase(
        request: AddPurchaseRequest,
        foxkitResponseCallback: FoxKitResponseCallback<AddPurchaseResponse>?
    ) {

        // In debug mode the bundled response answers the callback and no request is sent, so
        // nothing is ever queued as pending.
        if(iapClientConfiguration.debugModeEnabled) {
            executeStubbedRequest(
                R.raw.add_purchase_v2_response,
                foxkitResponseCallback
            )
            return
        }

        // The request is converted by adapt(), and that result is what gets serialized as the JSON
        // body.
        val addPurchase = request.adapt()

        val url = iapClientConfiguration.addPurchaseUrl
        val method = HttpMethod.POST
        val headers = getHeaders(request.headers)
        val body = gson.toJson(addPurchase)
        val requestPayload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", body)
        val httpRequest = HttpRequest(url, method, headers, requestPayload)

        val responseCallback = object: FoxKitResponseCallback<AddPurchaseResponse> {
            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<AddPurchaseResponse>) {

                // A 422 carrying "eV2365" is not kept for a later retry.
                val exception = foxKitFailure.exception
                var isInvalidReceiptSchema = false
                // Only an HttpErrorItem can match. Its status must be 422 and its message must
                // contain the code.
                if (exception is FoxKitErrorItem.HttpErrorItem) {
                    isInvalidReceiptSchema =
                        exception.errorItem.httpStatusCode.code == 422 && exception.exception.message?.contains(
                            "eV2365"
                        ) == true
                }
                // Every other failure, including errors that are not HttpErrorItem, is stored
                // through pendingPurchaseManager before the caller's onFailure runs.
                if (!isInvalidReceiptSchema) {
                    pendingPurchaseManager.addPendingPurchase(request)
                }
                foxkitResponseCallback?.onFailure(foxKitFailure)
            }

            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<AddPurchaseResponse>) {
                foxkitResponseCallback?.onSuccess(foxKitResponse)
            }

        }
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AddPurchaseResponse.EMPTY,
                responseCallback,
                EndpointIdentifier.ADD_PURCHASES.toString(),
                AddPurchaseResponse::class.java
            )
        )
    }

    /**
     * Uploads the purchase and blocks until the request finishes.
     * Returns null when the upload failed.
     */
    private fun addPurchaseSync(request: AddPurchaseRequest): FoxKitResponse.Success<AddPurchaseResponse>? {
        // Blocks the calling thread until one of the callbacks below counts the latch down. The
        // count starts at 1, so a single countDown releases it.
        val latch = CountDownLatch(1)
        var response: FoxKitResponse.Success<AddPurchaseResponse>? = null
        val responseCallback = object: FoxKitResponseCallback<AddPurchaseResponse> {
            // A failure leaves response null, which callers read as "not uploaded". Unlike
            // addPurchase, nothing is queued here, so a stored pending purchase stays stored.
            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<AddPurchaseResponse>) {
                latch.countDown()
            }

            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<AddPurchaseResponse>) {
                // This is written on the callback's thread and read after await. Because it is
                // written before countDown, the write is visible once await returns.
                response = foxKitResponse
                latch.countDown()
            }

        }

        // executeStubbedRequest calls onSuccess before it returns, so on success this await does
        // not wait.
        if(iapClientConfiguration.debugModeEnabled) {
            executeStubbedRequest(
                R.raw.add_purchase_v2_response,
                responseCallback
            )
            latch.await()
            return response
        }

        val addPurchase = request.adapt()

        val url = iapClientConfiguration.addPurchaseUrl
        val method = HttpMethod.POST
        val headers = getHeaders(request.headers)
        val body = gson.toJson(addPurchase)
        val requestPayload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", body)
        val httpRequest = HttpRequest(url, method, headers, requestPayload)
        val endpointIdentifier = EndpointIdentifier.ADD_PURCHASES.toString()
        val responseModel = AddPurchaseResponse.EMPTY

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(responseItem: ResponseItem) {
                    // An empty body still counts as success, with AddPurchaseResponse.EMPTY as the
                    // model.
                    when (responseItem) {
                        is ResponseItem.StringResponseItem -> {
                            try {
                                val jsonObject = gson.fromJson(
                                    responseItem.response,
                                    AddPurchaseResponse::class.java
                                )
                                responseCallback.onSuccess(
                                    FoxKitResponse.Success(responseItem.statusCode, jsonObject, endpointIdentifier)
                                )
                            } catch (exception: JsonSyntaxException) {
                                // A body that is not valid JSON for AddPurchaseResponse counts as
                                // a failure, so response stays null.
                                handleNonHttpFailure(exception, responseCallback, endpointIdentifier)
                            }
                        }
                        is ResponseItem.EmptyResponseItem -> responseCallback.onSuccess(
                            FoxKitResponse.Success(
                                responseItem.statusCode,
                                responseModel,
                                endpointIdentifier
                            )
                        )
                    }
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    // The error goes to analytics, when a client is set, before the failure is
                    // passed on.
                    analyticsClient?.logEvent(httpErrorItem)

                    responseCallback.onFailure(
                        FoxKitResponse.Failure(
                            httpErrorItem,
                            endpointIdentifier
                        )
                    )
                }

                override fun onCancelled() {

                }

            }
        )
        latch.await()
        return response
    }

    override fun getPurchases(request: GetPurchasesRequest, foxkitResponseCallback: FoxKitResponseCallback<GetPurchasesResponse>?) {
        // In debug mode the bundled response answers the callback and the network is not used.
        if(iapClientConfiguration.debugModeEnabled) {
            executeStubbedRequest(
                R.raw.get_purchase_response,
                foxkitResponseCallback
            )
            return
        }

        val url = iapClientConfiguration.getPurchasesUrl
        val method = HttpMethod.POST
        val headers = getHeaders(request.headers)
        // This POST carries its data as URL query parameters rather than as a JSON body.
        val requestPayload = RequestPayload.UrlQueryParameters(getPurchasesQueryParameters(request))
        val httpRequest = HttpRequest(url, method, headers, requestPayload)
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                GetPurchasesResponse.EMPTY,
                foxkitResponseCallback,
                EndpointIdentifier.GET_PURCHASES.toString(),
                GetPurchasesResponse::class.java
            )
        )
    }

    private fun getPurchasesQueryParameters(request: GetPurchasesRequest): HashMap<String, String> {
        val params = HashMap<String, String>()
        request.let {
            // device_id is sent only when it is set and non-empty. Otherwise the map is empty and
            // no query parameter goes out. For example, a deviceId of "abc" gives {device_id=abc}.
            if (!it.deviceId.isNullOrEmpty()) params["device_id"] = it.deviceId.toString()
        }
        return params
    }

    /**
     * Throws IllegalStateException when the matching store client was never set by its
     * start-connection call or was cleared by its end-connection call.
     */
    private fun checkSetupDone(billingServiceType: BillingServiceType) {
        when(billingServiceType) {
            BillingServiceType.GOOGLE_BILLING -> {
                if (foxKitGoogleBillingClient == null)
                    throw IllegalStateException("FoxKit Billing is not setup. You must first establish a connection with Billing Service by calling startBillingSetup().")
            }
            BillingServiceType.AMAZON_BILLING -> {
                if (foxKitAmazonBillingClient == null)
                    throw IllegalStateException("FoxKit Amazon Client is not setup. You must first establish a connection with Amazon Service by calling amazonStartConnection().")
            }
        }

    }

    /**
     * Answers the callback with a bundled JSON response instead of a network call (debug mode).
     */
    private inline fun <reified T: EmptyStateInfo> executeStubbedRequest(stubResId: Int, foxkitResponseCallback: FoxKitResponseCallback<T>?) {
        // A null callback means the stub is not even loaded. The reified T lets Gson parse into
        // the concrete response type. The status is always OK, and a parse error is logged and
        // handed to handleNonHttpFailure.
        foxkitResponseCallback?.let {
            try {
                val jsonString = Utils.loadJsonFromAsset(context, stubResId)
                val jsonObject = gson.fromJson(jsonString, T::class.java)
                it.onSuccess(FoxKitResponse.Success(HttpStatusCode.OK, jsonObject))
            } catch (exception: JsonSyntaxException) {
                Logger.e(TAG, exception.message ?: "")
                handleNonHttpFailure(exception, it)
            }
        }
    }

    /**
     * Selects which store client checkSetupDone checks.
     */
    enum class BillingServiceType {
        GOOGLE_BILLING,
        AMAZON_BILLING
    }

}
