/*
 * Ties an in-app billing connection to a fragment's lifecycle. When the owner is created, it opens
 * a connection tagged with this delegate's hash code. On success it loads the plans; on failure it
 * hands the view model a failure response with cancel and retry actions. The same tag ends the
 * connection on destroy, or earlier when the activity-scoped shared view model reports
 * END_CONNECTION.
 */
package com.privoza.delta.d2c.onboarding.plans

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.activity.viewmodel.IapScreenSharedViewModel
import com.privoza.delta.d2c.model.IapConnectionState
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.plans.model.ConnectionFailedResponse
import com.privoza.delta.d2c.onboarding.viewmodel.PlansViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class PlansSelectionIapConnectionDelegate @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    private val iapConnectionManager: IapConnectionManager
) : DefaultLifecycleObserver {

    private val plansViewModel by fragment.viewModels<PlansViewModel>()
    /**
     * Resolved at construction, so this throws immediately if getParentAs returns null for
     * IapStepListener.
     */
    private val iapStepListener = fragment.getParentAs(IapStepListener::class.java)
        ?: throw Exception("Cannot able to get the parent of ${fragment.javaClass.name} as ${IapStepListener::class.java.name}")
    private val iapSharedSharedViewModel by fragment.activityViewModels<IapScreenSharedViewModel>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            // The block is cancelled when the owner is destroyed, so a pending connection attempt
            // does not outlive it.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                startConnection()
            }
        }
        observeSharedViewModel()
    }

    private suspend fun startConnection() {
        // The hash-code tag must match the one passed in endConnection so the manager can pair the
        // two calls.
        val result = iapConnectionManager.startConnection(hashCode().toString(), fragment.requireActivity())
        if (result is FoxBillingResponse.Failure) {
            val connectionFailedResponse =
                ConnectionFailedResponse(result.billingError.responseCode, { iapStepListener.onCancelFlow(0) }, {
                    fragment.lifecycleScope.launch {
                        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            startConnection()
                        }
                    }
                })
            plansViewModel.onConnectionFailed(connectionFailedResponse)
        } else if (result is FoxBillingResponse.Success) {
            plansViewModel.getPlans()
        }
    }

    private fun observeSharedViewModel() {
        with(iapSharedSharedViewModel) {
            fragment.lifecycleScope.launch {
                // Only END_CONNECTION acts; every other state is ignored.
                iapConnectionState.observe(fragment) {
                    when (it) {
                        IapConnectionState.END_CONNECTION -> {
                            endConnection()
                        }
                        else -> {
                            // No Action
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // May repeat an END_CONNECTION already handled, since both paths use the same tag.
        endConnection()
    }

    private fun endConnection() {
        iapConnectionManager.endConnection(tag = hashCode().toString())
    }

    @AssistedFactory
    interface Factory {
        /**
         * The fragment is the only assisted argument; Dagger supplies the connection manager.
         */
        fun create(fragment: Fragment): PlansSelectionIapConnectionDelegate
    }
}
