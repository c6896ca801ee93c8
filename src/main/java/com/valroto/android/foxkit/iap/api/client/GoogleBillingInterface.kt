package com.valroto.android.foxkit.iap.api.client

import android.app.Activity
import com.valroto.android.foxkit.iap.api.callbacks.FoxKitCompleteCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.foxkit.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.foxkit.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.foxkit.iap.api.responses.RestorePurchaseResponse
import org.json.JSONException

/**
 * Interface for Google specific billing operations.
 *
 */
interface GoogleBillingInterface {

    /**
     * Establishes a connection with GoogleBilling Client. In other words, we have to start setup for billing flow.
     *
     * @param activity [Activity] Need to pass an [Activity] for google billing flow
     * @param foxKitBillingCallback callback from Billing Client to know the status of the connection
     */
    fun googleStartConnection(activity: Activity, foxKitBillingCallback: FoxKitGoogleBillingCallback)

    /**
     * Starts the Google Launch Flow, that is handled by Google Play Store.
     *
     * @param request [GoogleLaunchFlowRequest]
     * @param activity [Activity]
     * @param productDetails [GoogleProductDetails]
     * @param foxKitResponseCallback [FoxKitCompleteCallback]
     */
    fun googleLaunchFlow(
        request: GoogleLaunchFlowRequest,
        activity: Activity,
        productDetails: GoogleProductDetails,
        foxKitResponseCallback: FoxKitCompleteCallback<GoogleLaunchFlowResponse>?
    )

    /**
     * Used to query the google product details
     *
     * @param productIds
     */
    fun googleQueryProductDetails(productIds: List<String>)

    /**
     * Used to consume all purchases that haven't been acknowledged yet
     *
     * @param purchases
     */
    @Throws(JSONException::class)
    fun googleConsume(purchases: List<GooglePurchase>)

    /**
     * Retrieves purchase data asynchronously from Google Billing Cache
     */
    fun googleQueryPurchases()

    /**
     * Retrieves purchases and automatically acknowledges them from the Google Billing Cache.
     *
     * @param foxKitPurchaseAcknowledgeCallback callback that will be invoked when [GoogleBillingPurchaseAcknowledgeResponse] is ready
     *
     */
    fun googleQueryPurchasesAndAcknowledge(foxKitPurchaseAcknowledgeCallback: FoxKitCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>)

    /**
     * Retrieves user purchase history.
     */
    fun googleQueryPurchaseHistory()

    /**
     * Restores a specific purchase from the user's purchase history.
     *
     * @param purchase
     * @param productDetails
     * @param foxKitResponseCallback
     */
    fun restorePurchase(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
        foxKitResponseCallback: FoxKitCompleteCallback<RestorePurchaseResponse>?
    )

    /**
     * Closes Google Billing Client connection.
     */
    fun googleEndConnection()
}
