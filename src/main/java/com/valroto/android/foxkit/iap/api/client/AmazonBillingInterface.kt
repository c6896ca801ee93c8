package com.valroto.android.foxkit.iap.api.client

import android.app.Activity
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.interfaces.FoxKitAmazonBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonSkuDetailsModel
import com.valroto.android.foxkit.iap.api.responses.AddPurchaseResponse

/**
 * Interface for Amazon specific billing operations.
 *
 */
interface AmazonBillingInterface {

    /**
     * Starts an async connection with Amazon Client.
     *
     * @param activity [Activity]
     * @param foxKitAmazonCallback [FoxKitAmazonBillingCallback] set of callbacks for different Amazon operations
     */
    fun amazonStartConnection(activity: Activity, foxKitAmazonCallback: FoxKitAmazonBillingCallback)

    /**
     * Launches the Amazon purchase flow for the given product.
     *
     * @param skuDetailsModel [AmazonSkuDetailsModel]
     * @param foxKitResponseCallback [FoxKitResponseCallback].
     */
    fun amazonLaunchFlow(skuDetailsModel: AmazonSkuDetailsModel, foxKitResponseCallback: FoxKitResponseCallback<AddPurchaseResponse>?)

    /**
     * Returns data pertaining to the currently logged in Amazon Customer, their marketplace, and the Amazon Appstore.
     *
     */
    fun amazonQueryUserData()

    /**
     * Queries the details of the passed set of Skus.
     *
     * @param skus [Set<String>] Set of store skus.
     * @return The requestId of the request being queried for.
     */
    fun amazonQuerySkuDetails(skus: Set<String>): String

    /**
     * Retrieves a list of current or historical purchase receipts.
     * Optional boolean that determines whether or not to reset and return a fresh list of receipts.
     * Default is false.
     *
     * @param reset Whether to perform a reset of the queued receipts.
     */
    fun amazonQueryPurchaseHistory(reset: Boolean = false)

    /**
     * Called to check if the current client is in Sandbox Mode.
     *
     * @return True if in Sandbox Mode, false otherwise.
     */
    fun amazonIsSandboxMode(): Boolean

    /**
     * Closes Amazon Client connection.
     */
    fun amazonEndConnection()
}
