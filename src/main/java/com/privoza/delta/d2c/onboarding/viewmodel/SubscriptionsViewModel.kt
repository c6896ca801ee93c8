/*
 * Asks the IAP interactor for the account's current subscriptions and publishes its
 * QueryPurchasesAndAcknowledgeResponse in currentSubscription.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The store's current subscription of the signed-in store account, asked once the payment step's
 * store connection is open.
 */
class SubscriptionsViewModel(private val iapInteractor: IapInteractor) : BaseViewModel() {

    private val _currentSubscription = MutableLiveData<QueryPurchasesAndAcknowledgeResponse>()
    val currentSubscription: LiveData<QueryPurchasesAndAcknowledgeResponse> get() = _currentSubscription

    fun getCurrentSubscriptions() {
        launch {
            // Each call runs a new query and the latest answer wins. The value is set with value,
            // so the coroutine must resume on the main thread.
            _currentSubscription.value = iapInteractor.getCurrentSubscriptionsAndAcknowledge()
        }
    }

    class Factory(private val iapInteractor: IapInteractor) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubscriptionsViewModel(iapInteractor) as T
    }
}
