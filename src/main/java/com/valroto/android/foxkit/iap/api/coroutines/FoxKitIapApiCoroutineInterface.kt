package com.valroto.android.foxkit.iap.api.coroutines

import android.app.Activity
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.foxkit.iap.api.requests.GetPurchasesRequest
import com.valroto.android.foxkit.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse
import com.valroto.android.foxkit.iap.api.responses.GoogleLaunchFlowResponse

/**
 * The IAP SDK as suspending calls: each returns the answer the SDK's callback gives for it. The
 * calls throw IllegalStateException until [initialize] has run, and the Google queries also until
 * [googleStartConnection] has, as the SDK's own calls do.
 */
interface FoxKitIapApiCoroutineInterface {

    /** True once [initialize] has given the SDK its configuration. */
    val isInitialized: Boolean

    /** Sets the SDK up with its configuration; a later call replaces it. */
    fun initialize(clientConfiguration: IapClientConfiguration)

    fun updateJwtAccessToken(token: String?)

    /**
     * Connects to the store. The answer is the setup's outcome; every later event of the
     * connection (purchase updates among them) also reaches [foxKitBillingCallback].
     */
    suspend fun googleStartConnection(
        activity: Activity,
        foxKitBillingCallback: FoxKitGoogleBillingCallback
    ): FoxKitBillingResponse<GoogleBillingStatusResponse>

    fun googleEndConnection()

    suspend fun googleQueryProductDetails(productIds: List<String>): FoxKitBillingResponse<GoogleBillingProductDetailsResponse>

    suspend fun googleQueryPurchaseHistory(): FoxKitBillingResponse<GoogleBillingPurchaseHistoryResponse>

    /** The store's purchases, each acknowledged, with the store's answer to that. */
    suspend fun googleQueryPurchasesAndAcknowledge(): GoogleBillingPurchaseAcknowledgeResponse

    /**
     * Shows the store's purchase screen. The answer is the purchase, or a failure when the store
     * reports an error or the user cancels.
     */
    suspend fun googleLaunchFlow(
        request: GoogleLaunchFlowRequest,
        activity: Activity,
        productDetails: GoogleProductDetails
    ): GoogleLaunchFlowResponse

    /** Asks the purchase service whether the user holds a subscription. */
    suspend fun getPurchases(request: GetPurchasesRequest): FoxKitResponse<GetPurchasesResponse>
}
