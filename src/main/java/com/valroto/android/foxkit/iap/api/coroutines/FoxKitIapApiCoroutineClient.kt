package com.valroto.android.foxkit.iap.api.coroutines

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.iap.api.callbacks.FoxKitCompleteCallback
import com.valroto.android.foxkit.iap.api.client.BillingEndpointIdentifier
import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiInterface
import com.valroto.android.foxkit.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.foxkit.iap.api.provider.FoxKitIapApiProvider
import com.valroto.android.foxkit.iap.api.requests.GetPurchasesRequest
import com.valroto.android.foxkit.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse
import com.valroto.android.foxkit.iap.api.responses.GoogleLaunchFlowResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [FoxKitIapApiCoroutineInterface] over the process's IAP client ([FoxKitIapApiProvider], through
 * which the pending purchase workers upload too). The store answers through the one callback given
 * at connection time; this client hands each answer to the call waiting for it and passes every
 * event on to the caller's callback.
 */
class FoxKitIapApiCoroutineClient(
    private val context: Context,
    private val eventTrackingConfiguration: EventTrackingConfiguration
) : FoxKitIapApiCoroutineInterface {

    @Volatile
    private var api: FoxKitIapApiInterface? = null

    /** Completes when [initialize] has set the SDK up; the store calls wait for it. */
    private val initialized = CompletableDeferred<FoxKitIapApiInterface>()

    @Volatile
    private var connectionCallback: FoxKitGoogleBillingCallback? = null

    /**
     * Whether the SDK holds a store connection: once the service disconnects or the connection ends,
     * the SDK drops store queries without an answer until the next start.
     */
    @Volatile
    private var storeConnected = false

    private val setup = Answer<FoxKitBillingResponse<GoogleBillingStatusResponse>>()
    private val productDetails = Answer<FoxKitBillingResponse<GoogleBillingProductDetailsResponse>>()
    private val purchaseHistory = Answer<FoxKitBillingResponse<GoogleBillingPurchaseHistoryResponse>>()
    private val acknowledged = Answer<GoogleBillingPurchaseAcknowledgeResponse>()
    private val launch = Answer<GoogleLaunchFlowResponse>()

    override val isInitialized: Boolean
        get() = api != null

    /**
     * The SDK's client registers with the process lifecycle when it is made, which only the main
     * thread may do, so a call from another thread waits for the main thread to make it.
     */
    override fun initialize(clientConfiguration: IapClientConfiguration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setUp(clientConfiguration)
        } else {
            runBlocking(Dispatchers.Main) { setUp(clientConfiguration) }
        }
    }

    @Synchronized
    private fun setUp(clientConfiguration: IapClientConfiguration) {
        val current = api ?: runCatching { FoxKitIapApiProvider.getInstance() }.getOrNull()
        api = current?.apply {
            updateClientConfiguration(clientConfiguration)
            updateEventTrackingConfiguration(eventTrackingConfiguration)
        } ?: FoxKitIapApiProvider.initialize(context, clientConfiguration, eventTrackingConfiguration)
        initialized.complete(api!!)
    }

    override fun updateJwtAccessToken(token: String?) = requireApi().updateJwtAccessToken(token)

    override suspend fun googleStartConnection(
        activity: Activity,
        foxKitBillingCallback: FoxKitGoogleBillingCallback
    ): FoxKitBillingResponse<GoogleBillingStatusResponse> {
        val sdk = initialized.await()
        return setup.ask {
            connectionCallback = foxKitBillingCallback
            storeConnected = true
            sdk.googleStartConnection(activity, storeCallback)
        }
    }

    override fun googleEndConnection() {
        connectionCallback = null
        storeConnected = false
        api?.googleEndConnection()
    }

    override suspend fun googleQueryProductDetails(productIds: List<String>) =
        requireStore().let { sdk -> productDetails.ask { sdk.googleQueryProductDetails(productIds) } }

    override suspend fun googleQueryPurchaseHistory() =
        requireStore().let { sdk -> purchaseHistory.ask { sdk.googleQueryPurchaseHistory() } }

    override suspend fun googleQueryPurchasesAndAcknowledge(): GoogleBillingPurchaseAcknowledgeResponse {
        val sdk = initialized.await()
        return acknowledged.ask {
            sdk.googleQueryPurchasesAndAcknowledge(object : FoxKitCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse> {
                override fun onComplete(response: GoogleBillingPurchaseAcknowledgeResponse) = acknowledged.give(response)
            })
        }
    }

    override suspend fun googleLaunchFlow(
        request: GoogleLaunchFlowRequest,
        activity: Activity,
        productDetails: GoogleProductDetails
    ): GoogleLaunchFlowResponse {
        val sdk = requireStore()
        return launch.ask {
            sdk.googleLaunchFlow(request, activity, productDetails, object : FoxKitCompleteCallback<GoogleLaunchFlowResponse> {
                override fun onComplete(response: GoogleLaunchFlowResponse) = launch.give(response)
            })
        }
    }

    override suspend fun getPurchases(request: GetPurchasesRequest): FoxKitResponse<GetPurchasesResponse> {
        val sdk = requireApi()
        return suspendCancellableCoroutine { continuation ->
            sdk.getPurchases(request, object : FoxKitResponseCallback<GetPurchasesResponse> {
                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<GetPurchasesResponse>) =
                    continuation.resume(foxKitResponse)

                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<GetPurchasesResponse>) =
                    continuation.resume(foxKitFailure)
            })
        }
    }

    private fun requireApi(): FoxKitIapApiInterface =
        api ?: throw IllegalStateException("The IAP SDK is not initialized: call initialize() first.")

    private fun requireStore(): FoxKitIapApiInterface =
        requireApi().also { check(storeConnected) { STORE_DISCONNECTED } }

    /** Hands the store's answers to the waiting calls, then every event to the caller's callback. */
    private val storeCallback = object : FoxKitGoogleBillingCallback {
        override fun onSetupFinished(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingStatusResponse>) {
            setup.give(foxKitBillingResponse)
            connectionCallback?.onSetupFinished(foxKitBillingResponse)
        }

        override fun onServiceDisconnected(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingStatusResponse>) {
            storeConnected = false
            val ended = IllegalStateException(STORE_DISCONNECTED)
            listOf(productDetails, purchaseHistory, launch).forEach { it.fail(ended) }
            connectionCallback?.onServiceDisconnected(foxKitBillingResponse)
        }

        override fun onQueryProductDetails(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingProductDetailsResponse>) {
            productDetails.give(foxKitBillingResponse)
            connectionCallback?.onQueryProductDetails(foxKitBillingResponse)
        }

        override fun onQueryPurchaseHistory(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseHistoryResponse>) {
            purchaseHistory.give(foxKitBillingResponse)
            connectionCallback?.onQueryPurchaseHistory(foxKitBillingResponse)
        }

        override fun onQueryPurchases(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseResponse>) {
            connectionCallback?.onQueryPurchases(foxKitBillingResponse)
        }

        /**
         * A cancelled or failed purchase screen ends the waiting launch here: the SDK tells its
         * launch callback only of purchases it has acknowledged.
         */
        override fun onPurchaseUpdate(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseResponse>) {
            val failure = when (foxKitBillingResponse) {
                is FoxKitBillingResponse.Failure -> foxKitBillingResponse.exception
                is FoxKitBillingResponse.Success ->
                    IllegalStateException(foxKitBillingResponse.httpStatusCode.message)
                        .takeIf { foxKitBillingResponse.httpStatusCode.code != STORE_OK }
            }
            failure?.let {
                launch.give(
                    GoogleLaunchFlowResponse.Failure(
                        FoxKitErrorItem.GenericErrorItem(it),
                        BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
                    )
                )
            }
            connectionCallback?.onPurchaseUpdate(foxKitBillingResponse)
        }

        override fun onPurchasePending(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchasePendingResponse>) {
            connectionCallback?.onPurchasePending(foxKitBillingResponse)
        }
    }

    /**
     * One kind of store answer: one call of the kind waits at a time, and the answer that comes
     * while it waits is its own.
     */
    private class Answer<T> {
        private val mutex = Mutex()

        @Volatile
        private var waiting: CompletableDeferred<T>? = null

        suspend fun ask(call: () -> Unit): T = mutex.withLock {
            val answer = CompletableDeferred<T>().also { waiting = it }
            try {
                call()
                answer.await()
            } finally {
                waiting = null
            }
        }

        fun give(value: T) {
            waiting?.complete(value)
        }

        /** Ends the waiting call with [error]: no answer will come. */
        fun fail(error: Throwable) {
            waiting?.completeExceptionally(error)
        }
    }

    private companion object {
        /** The store's OK response code. */
        const val STORE_OK = 0
        const val STORE_DISCONNECTED = "The store connection has ended: start it again first."
    }
}
