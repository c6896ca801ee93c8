package com.ixnera.international.signup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.FragmentScope
import javax.inject.Inject
import kotlinx.coroutines.launch

@FragmentScope
class SignUpViewIapConnectionDelegate @Inject constructor(
    private val iapConnectionManager: IapConnectionManager,
    private val activityNode: ActivityNode,
    private val signUpViewModel: SignUpViewModel
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The coroutine runs in the owner's lifecycleScope and is cancelled when that scope is
        // cancelled.
        owner.lifecycleScope.launch {
            // Keyed by this delegate so that onDestroy ends the same connection
            iapConnectionManager.startConnection(
                viewModelScope = this@SignUpViewIapConnectionDelegate.hashCode().toString(),
                activity = activityNode.activity,
                iapFoxPurchaseUpdateCallback= object : IapFoxPurchaseUpdateCallback {
                    // Every billing update, successful or not, is handed to the view model
                    // unfiltered.
                    override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
                        signUpViewModel.onPurchaseUpdate(foxBillingResponse)
                    }
                }
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The key must equal the one used in onCreate, and hashCode is not overridden, so this
        // instance yields the same string.
        // It is called directly, as the owner's lifecycleScope is already cancelled here.
        iapConnectionManager.endConnection(this@SignUpViewIapConnectionDelegate.hashCode().toString())
    }
}
