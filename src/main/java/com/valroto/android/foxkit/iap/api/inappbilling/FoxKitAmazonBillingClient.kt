/*
 * Bridges the Amazon Appstore purchasing SDK to the FoxKit billing callback. Request methods
 * forward to PurchasingService, and the SDK answers later through the PurchasingListener
 * overrides, which wrap each result in a FoxKitBillingResponse tagged with a
 * BillingEndpointIdentifier. startConnection must run first, since it registers this object as the
 * listener and stores the callback that every response goes to; endConnection drops that callback,
 * so later responses go nowhere. One shared instance comes from getInstance. Purchase history is
 * gathered across pages into listOfReceipts before a single callback fires, and each receipt that
 * passes through is marked fulfilled with the SDK.
 */
package com.valroto.android.foxkit.iap.api.inappbilling

import android.app.Application
import com.amazon.device.drm.LicensingService
import com.amazon.device.drm.model.AppstoreSDKModes
import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserDataResponse
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.iap.api.client.BillingEndpointIdentifier
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.interfaces.FoxKitAmazonBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingSkuDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingStatusResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingUserDataResponse

@Suppress("LongParameterList","TooManyFunctions","Unused")
class FoxKitAmazonBillingClient private constructor(private val application: Application) :
    PurchasingListener {

    /**
     * Receives setup, product, purchase, history and user-data results; it is null before
     * startConnection and after endConnection, and responses are then dropped silently.
     */
    private var foxKitAmazonBillingCallback: FoxKitAmazonBillingCallback? = null
    /**
     * Set by purchase and invoked only for a SUCCESSFUL purchase response; it stays set for later
     * purchases until it is replaced or cleared.
     */
    private var foxKitAmazonPurchaseCallback: ((PurchaseResponse) -> Unit)? = null

    /**
     * Accumulates receipts across paged purchase-update responses; it is emptied only when
     * getPurchaseUpdates is called with clearReceiptList true.
     */
    private val listOfReceipts = ArrayList<Receipt>()
    private var isSetupDone = false

    /**
     * Compares the mode string the SDK reports with the enum constant's name, so only an exact
     * "SANDBOX" string yields true.
     */
    fun isSandBoxMode(): Boolean = LicensingService.getAppstoreSDKMode() == AppstoreSDKModes.SANDBOX.name

    internal fun startConnection(foxKitAmazonBillingCallback: FoxKitAmazonBillingCallback) {
        Logger.d(TAG, "Starting in-app billing service setup.")
        PurchasingService.registerListener(application.applicationContext, this)
        this.foxKitAmazonBillingCallback = foxKitAmazonBillingCallback
        isSetupDone = true
        // Setup is reported as successful at once, without waiting for any response from the SDK.
        foxKitAmazonBillingCallback.onSetupFinished(
            FoxKitBillingResponse.Success(
                httpStatusCode = BillingStatusCode(0, "OK"),
                result = AmazonBillingStatusResponse.EMPTY,
                identifier = BillingEndpointIdentifier.START_CONNECTION.toString()
            )
        )
    }

    internal fun endConnection() {
        Logger.d(TAG, "Finishing in-app billing service")
        // The listener stays registered with PurchasingService; only the callbacks and the setup
        // flag are reset.
        cleanResources()
    }

    internal fun getUserData() {
        Logger.d(TAG, "Retrieve in-app billing user data.")
        PurchasingService.getUserData()
    }

    /**
     * Only one purchase callback is kept, so a second call made before the first response arrives
     * replaces it.
     */
    internal fun purchase(sku: String,foxKitAmazonPurchaseCallback: (PurchaseResponse) -> Unit){
        Logger.d(TAG, "Executing in-app billing purchase.")
        this.foxKitAmazonPurchaseCallback = foxKitAmazonPurchaseCallback
        PurchasingService.purchase(sku)
    }

    internal fun getProductData(skus: Set<String>): String {
        Logger.d(TAG, "Retrieve in-app billing product data.")
        // Returns the SDK request id as a string; the product data itself arrives later through
        // onProductDataResponse.
        return PurchasingService.getProductData(skus).toString()
    }


    /**
     * reset is passed to the SDK unchanged; clearReceiptList defaults to true so a new query
     * starts with an empty list, while the paging path passes false to keep earlier pages.
     */
    internal fun getPurchaseUpdates(reset: Boolean, clearReceiptList: Boolean = true) {
        if (clearReceiptList) {
            listOfReceipts.clear()
        }
        Logger.d(TAG, "Retrieve in-app billing product data.")
        PurchasingService.getPurchaseUpdates(reset)
    }


    internal fun isSetupDone(): Boolean = isSetupDone

    /**
     * Reported as Success whatever the response status is, and even a null response is handed to
     * adapt unchanged.
     */
    override fun onProductDataResponse(productDataResponse: ProductDataResponse?) {
        foxKitAmazonBillingCallback?.onQuerySkuDetails(
            FoxKitBillingResponse.Success(
                httpStatusCode = BillingStatusCode(0, "OK"),
                result = AmazonBillingSkuDetailsResponse(
                    productModel = productDataResponse.adapt()
                ),
                identifier = BillingEndpointIdentifier.QUERY_SKU_DETAILS.toString(),
            )
        )
    }

    override fun onPurchaseResponse(purchaseResponse: PurchaseResponse?) {
        // Stays null for SUCCESSFUL, for a null response and for any status not listed, so no
        // Failure is sent in those cases.
        var statusCode: BillingStatusCode? = null
        when (purchaseResponse?.requestStatus) {
            PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                // The receipt is fulfilled before either callback runs, so callers see a purchase
                // already confirmed to the SDK.
                handleReceipt(purchaseResponse!!.receipt)
                foxKitAmazonPurchaseCallback?.invoke(purchaseResponse)
                foxKitAmazonBillingCallback?.onQueryPurchases(
                    FoxKitBillingResponse.Success(
                        httpStatusCode = BillingStatusCode(0, "OK"),
                        result = AmazonBillingPurchaseResponse(
                            purchaseModel = purchaseResponse.adapt(),
                        ),
                        identifier = BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString(),
                    )
                )
            }
            // Each failure status maps to a fixed code with the status name as message; for
            // example, INVALID_SKU becomes code 4 with message "INVALID_SKU".
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                statusCode = BillingStatusCode(
                    code = 7,
                    message = PurchaseResponse.RequestStatus.ALREADY_PURCHASED.name
                )
            }
            PurchaseResponse.RequestStatus.INVALID_SKU -> {
                statusCode = BillingStatusCode(
                    code = 4,
                    message = PurchaseResponse.RequestStatus.INVALID_SKU.name
                )
            }
            PurchaseResponse.RequestStatus.FAILED -> {
                statusCode = BillingStatusCode(
                    code = 6,
                    message = PurchaseResponse.RequestStatus.FAILED.name
                )
            }
            PurchaseResponse.RequestStatus.NOT_SUPPORTED -> {
                statusCode = BillingStatusCode(
                    code = 9,
                    message = PurchaseResponse.RequestStatus.NOT_SUPPORTED.name
                )
            }
            else -> {}
        }
        // Failures use the same onQueryPurchases callback as success, but the purchase lambda is
        // not invoked for them.
        statusCode?.let {
            foxKitAmazonBillingCallback?.onQueryPurchases(
                FoxKitBillingResponse.Failure(
                    exception = FoxKitBillingException(
                        httpStatusCode = it,
                        exception = Exception(it.message)
                    ),
                    identifier = BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString(),
                )
            )
        }
    }

    override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse?) {
        when (purchaseUpdatesResponse?.requestStatus) {
            PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {
                // Every receipt on the page is both stored and fulfilled, so receipts returned
                // again by later queries are fulfilled again.
                for (receipt in purchaseUpdatesResponse!!.receipts) {
                    listOfReceipts.add(receipt)
                    handleReceipt(receipt)
                }
                // Example: pages of 3 and 2 receipts produce one Success holding 5 items after the
                // second page, and no callback fires between the pages.
                if (purchaseUpdatesResponse.hasMore()) {
                    // Fetch the next page, keeping the receipts collected so far
                    getPurchaseUpdates(false, false)
                } else {
                    foxKitAmazonBillingCallback?.onQueryPurchaseHistory(
                        FoxKitBillingResponse.Success(
                            httpStatusCode = BillingStatusCode(0, "OK"),
                            result = AmazonBillingPurchaseHistoryResponse(
                                purchaseHistory = listOfReceipts.map { it.adapt() },
                            ),
                            identifier = BillingEndpointIdentifier.QUERY_PURCHASES.toString(),
                        )
                    )
                }
            }
            // FAILED and NOT_SUPPORTED produce identical Failure values with code 6 and an empty
            // message, and the receipts collected so far are not delivered.
            PurchaseUpdatesResponse.RequestStatus.FAILED -> {
                foxKitAmazonBillingCallback?.onQueryPurchaseHistory(
                    FoxKitBillingResponse.Failure(
                        exception = FoxKitBillingException(
                            BillingStatusCode(6, ""),
                            Exception("")
                        ),
                        identifier = BillingEndpointIdentifier.QUERY_PURCHASES.toString(),
                    )
                )
            }
            PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> {
                foxKitAmazonBillingCallback?.onQueryPurchaseHistory(
                    FoxKitBillingResponse.Failure(
                        exception = FoxKitBillingException(
                            BillingStatusCode(6, ""),
                            Exception("")
                        ),
                        identifier = BillingEndpointIdentifier.QUERY_PURCHASES.toString(),
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Like product data, this is always reported as Success, whatever the response status.
     */
    override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
        foxKitAmazonBillingCallback?.onQueryUserData(
            FoxKitBillingResponse.Success(
                httpStatusCode = BillingStatusCode(0, "OK"),
                result = AmazonBillingUserDataResponse(
                    userDataModel = userDataResponse.adapt()
                ),
                identifier = BillingEndpointIdentifier.QUERY_USER_DATA.toString(),
            )
        )
    }

    /**
     * Reports FULFILLED for the three listed product types; any other productType value, including
     * null, leaves the receipt untouched.
     */
    private fun handleReceipt(receipt: Receipt) {
        when (receipt.productType) {
            ProductType.CONSUMABLE, ProductType.SUBSCRIPTION, ProductType.ENTITLED -> {
                PurchasingService.notifyFulfillment(
                    receipt.receiptId,
                    FulfillmentResult.FULFILLED
                )
            }
        }
    }

    /**
     * listOfReceipts is not cleared here; only the next getPurchaseUpdates call with
     * clearReceiptList true empties it.
     */
    private fun cleanResources() {
        isSetupDone = false
        foxKitAmazonBillingCallback = null
        foxKitAmazonPurchaseCallback = null
    }

    companion object {
        @Volatile
        private var instance: FoxKitAmazonBillingClient? = null

        private const val TAG = "Amazon"

        @JvmStatic
        fun getInstance(application: Application): FoxKitAmazonBillingClient =
            instance ?: synchronized(this) {
                instance ?: FoxKitAmazonBillingClient(application).also { instance = it }
            }
    }
}
