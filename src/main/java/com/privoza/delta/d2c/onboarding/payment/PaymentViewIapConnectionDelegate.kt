/*
 * Ties an in-app billing connection to a fragment's lifecycle on the payment step. When the
 * observed owner is created, it opens a connection through IapConnectionManager, passes purchase
 * updates to PaymentViewModel, and on success asks SubscriptionsViewModel for current
 * subscriptions. On failure it gives PaymentViewModel retry and cancel actions. The connection is
 * released when the activity-scoped shared view model reports END_CONNECTION or when the owner is
 * destroyed, and both start and end use a key from this instance's hash code.
 */
package com.privoza.delta.d2c.onboarding.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.activity.viewmodel.IapScreenSharedViewModel
import com.privoza.delta.d2c.model.IapConnectionState
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.plans.model.ConnectionFailedResponse
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class PaymentViewIapConnectionDelegate @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    @Assisted private val playSubsViewModel: SubscriptionsViewModel,
    @Assisted private val paymentViewModel: PaymentViewModel,
    private val iapConnectionManager: IapConnectionManager
) : DefaultLifecycleObserver {

    private val iapSharedSharedViewModel: IapScreenSharedViewModel by fragment.activityViewModels()

    /**
     * Resolved when the delegate is built, so creating it under a parent that is not an
     * IapStepListener throws at once rather than when cancel is clicked.
     */
    private val iapStepListener: IapStepListener = fragment.getParentAs(IapStepListener::class.java)
        ?: throw Exception("Cannot able to get the parent of ${fragment::class.java.name} as ${IapStepListener::class.java.name}")

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            startConnection()
        }
        observeSharedViewModel()
    }

    private suspend fun startConnection() {
        // The manager suspends until it yields a Success or Failure; the callback passed here
        // sends each purchase update reported through it to the payment view model.
        when (val response =
            iapConnectionManager.startConnection(hashCode().toString(), fragment.requireActivity(), object : IapFoxPurchaseUpdateCallback {
                override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
                    paymentViewModel.onPurchaseUpdated(foxBillingResponse)
                }
            })
        ) {
            is FoxBillingResponse.Failure -> {
                // Cancel ends the flow through the parent listener with 0; retry runs this same
                // connection attempt again.
                paymentViewModel.onStartConnectionFailed(
                    ConnectionFailedResponse(
                        billingResponse = response.billingError.responseCode,
                        onConnectionRetryCancelClicked = {
                            iapStepListener.onCancelFlow(0)
                        },
                        onConnectionRetryClicked = {
                            // Retry the connection while the fragment is at least started
                            fragment.lifecycleScope.launch {
                                // The block restarts each time the fragment reaches STARTED again,
                                // and is cancelled when it drops below that state.
                                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    startConnection()
                                }
                            }
                        }
                    )
                )
            }

            is FoxBillingResponse.Success -> {
                // Only a successful connection leads to loading current subscriptions.
                playSubsViewModel.getCurrentSubscriptions()
            }
        }
    }

    private fun observeSharedViewModel() = with(iapSharedSharedViewModel) {
        fragment.lifecycleScope.launch {
            iapConnectionState.observe(fragment, Observer {
                // Other connection states are ignored; only END_CONNECTION releases the connection
                // before onDestroy.
                if (it == IapConnectionState.END_CONNECTION) {
                    endConnection()
                }
            })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        endConnection()
    }

    private fun endConnection() {
        // Uses the same hash-code key as startConnection, so the manager releases the connection
        // this delegate opened.
        iapConnectionManager.endConnection(hashCode().toString())
    }

    @AssistedFactory
    interface Factory {
        /**
         * Only the fragment and two view models are supplied at creation; the connection manager
         * comes from injection.
         */
        fun create(
            fragment: Fragment,
            playSubsViewModel: SubscriptionsViewModel,
            paymentViewModel: PaymentViewModel
        ): PaymentViewIapConnectionDelegate
    }
}
