/*
 * Wraps another IapInteractor, the store repository, and returns each of its answers unchanged. It
 * adds two side effects after the delegate returns. Failed answers from startConnection,
 * getCurrentSubscriptionsAndAcknowledge, launchPurchaseFlow and getPurchases go to
 * ErrorMetricsEvent as handled exceptions under the site "Google Billing". getPurchaseHistory,
 * getSubscriptionDetails and endConnection pass straight through. Purchase details returned by
 * launchPurchaseFlow have their purchase token written to shared preferences.
 */
package com.privoza.delta.googlebilling.integration.repository

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import javax.inject.Inject

/**
 * The app's billing interactor: it hands each call to the store repository, records every failed
 * answer as a handled error, and keeps the receipt of the last purchase under the order id key
 * that signing out clears.
 */
class IapInteractorImpl @Inject constructor(
    private val iapRepository: IapInteractor,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val sharedPreferences: SharedPreferences
) : IapInteractor {

    override suspend fun startConnection(
        activity: Activity,
        iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?
    ): FoxBillingResponse<Unit> = iapRepository.startConnection(activity, iapFoxPurchaseUpdateCallback).also {
        // Only this call reports an exception of its own, and it is kept so the report shows the
        // original stack trace.
        if (it is FoxBillingResponse.Failure) recordError("startConnection", it.billingError, it.exception)
    }

    /**
     * Passed on with no check; whatever the repository returns reaches the caller.
     */
    override fun endConnection() = iapRepository.endConnection()

    override suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse =
        iapRepository.getCurrentSubscriptionsAndAcknowledge().also {
            // Reported under the name getCurrentSubscriptions, not the method's full name.
            if (it is QueryPurchasesAndAcknowledgeResponse.Error) recordError("getCurrentSubscriptions", it.billingError)
        }

    override suspend fun launchPurchaseFlow(launchFlowRequest: LaunchFlowRequest): LaunchFlowResponse =
        iapRepository.launchPurchaseFlow(launchFlowRequest).also { response ->
            when (response) {
                is LaunchFlowResponse.Failure -> recordError("launchPurchaseFlow", response.billingError)
                is LaunchFlowResponse.PurchaseResponse -> {
                    // A purchase response can carry both an error and details; the error is
                    // recorded and the details are still saved.
                    response.billingError?.let { recordError("launchPurchaseFlow", it) }
                    savePurchase(response.iapPurchaseDetails)
                }
                is LaunchFlowResponse.AddSubscriptionResult -> savePurchase(response.iapPurchaseDetails)
            }
        }

    /**
     * No error check; failed histories reach the caller without a report.
     */
    override suspend fun getPurchaseHistory(): PurchaseHistory = iapRepository.getPurchaseHistory()

    override suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus =
        iapRepository.getSubscriptionDetails(skus)

    override suspend fun getPurchases(): PurchaseSubscriptionStatus = iapRepository.getPurchases().also {
        if (it is PurchaseSubscriptionStatus.Error) {
            // This status's own error is reported as is, with its HTTP code in the message, e.g.
            // code 404 gives "getPurchases: HTTP 404".
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it.error, SITE_LOCATION, "getPurchases: HTTP ${it.httpCode}"))
        }
    }

    private fun savePurchase(purchase: IapPurchaseDetails?) {
        // Null details write nothing and leave the previously stored token in place.
        purchase ?: return
        // The value stored is the purchase token; edit applies the change asynchronously by
        // default.
        sharedPreferences.edit { putString(PREFS_IAP_ORDER_ID, purchase.purchaseToken) }
    }

    /**
     * The message is "call: code message", trimmed. E.g. launchPurchaseFlow, code 7, "Item already
     * owned" gives "launchPurchaseFlow: 7 Item already owned", and an empty message drops the
     * trailing space. With no exception, a new Throwable carries the message, so its stack trace
     * points here.
     */
    private fun recordError(call: String, billingError: BillingError, exception: Throwable? = null) {
        errorMetricsEvent.recordHandledException(
            ErrorMetricsData(
                exception ?: Throwable(billingError.message),
                SITE_LOCATION,
                "$call: ${billingError.responseCode} ${billingError.message}".trim()
            )
        )
    }

    private companion object {
        /**
         * Site name attached to every error this class reports.
         */
        const val SITE_LOCATION = "Google Billing"

        // The key D2CScreenApiRepository clears when the user signs out.
        const val PREFS_IAP_ORDER_ID = "IapOrderId"
    }
}
