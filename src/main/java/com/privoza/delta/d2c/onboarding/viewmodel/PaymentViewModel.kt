/*
 * Runs the payment step's purchase and turns store answers into a PaymentStatus in paymentStatus.
 * The purchase method starts the store flow and maps its response, while onPurchaseUpdated handles
 * purchases the store reports on its own. A failed store connection is passed on separately
 * through connectionFailedResponse.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.d2c.onboarding.plans.model.ConnectionFailedResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The payment step: buys the chosen plan through the store and reports how it ended.
 */
class PaymentViewModel(private val iapInteractor: IapInteractor) : BaseViewModel() {

    /** How a purchase ended, for the payment screen. */
    sealed class PaymentStatus {
        object Purchased : PaymentStatus()
        data class Failed(val billingError: BillingError) : PaymentStatus()
    }

    private val _paymentStatus = MutableLiveData<PaymentStatus>()
    val paymentStatus: LiveData<PaymentStatus> get() = _paymentStatus

    /** replay = 1 so a collector that starts after the failure still gets it. */
    private val _connectionFailedResponse = MutableSharedFlow<ConnectionFailedResponse>(replay = 1)
    val connectionFailedResponse: SharedFlow<ConnectionFailedResponse> = _connectionFailedResponse.asSharedFlow()

    fun onStartConnectionFailed(connectionFailedResponse: ConnectionFailedResponse) {
        // tryEmit does not suspend, so this can be called from a plain callback. With replay = 1,
        // a newer failure replaces the one kept for late collectors.
        _connectionFailedResponse.tryEmit(connectionFailedResponse)
    }

    /** Updates the store pushes while the connection is open (e.g. a purchase finished elsewhere). */
    fun onPurchaseUpdated(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
        // postValue lets the store call this off the main thread. A Success with an empty purchase
        // list changes nothing.
        when (foxBillingResponse) {
            is FoxBillingResponse.Success ->
                if (foxBillingResponse.result.isNotEmpty()) _paymentStatus.postValue(PaymentStatus.Purchased)
            is FoxBillingResponse.Failure ->
                _paymentStatus.postValue(PaymentStatus.Failed(foxBillingResponse.billingError))
        }
    }

    /** Opens the store's purchase screen for [sku]; the purchase is also registered with the service. */
    fun purchase(activity: Activity, sku: String) {
        launch {
            // The status is set with value, so this coroutine must resume on the main thread. For
            // example, AddSubscriptionResult with null iapPurchaseDetails gives Failed with a
            // default BillingError. A PurchaseResponse that carries a billingError is Failed even
            // when purchase details are present.
            _paymentStatus.value = when (val response = iapInteractor.launchPurchaseFlow(LaunchFlowRequest(activity, sku, true))) {
                is LaunchFlowResponse.Failure -> PaymentStatus.Failed(response.billingError)
                is LaunchFlowResponse.AddSubscriptionResult ->
                    if (response.iapPurchaseDetails != null) PaymentStatus.Purchased else PaymentStatus.Failed(BillingError())
                is LaunchFlowResponse.PurchaseResponse ->
                    response.billingError?.let { PaymentStatus.Failed(it) }
                        ?: if (response.iapPurchaseDetails != null) PaymentStatus.Purchased else PaymentStatus.Failed(BillingError())
            }
        }
    }

    class Factory(private val iapInteractor: IapInteractor) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a PaymentViewModel whatever modelClass is asked for. The cast is unchecked, so
         * callers must ask for PaymentViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentViewModel(iapInteractor) as T
    }
}
