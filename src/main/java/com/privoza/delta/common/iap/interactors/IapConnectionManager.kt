package com.privoza.delta.common.iap.interactors

import android.app.Activity
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import javax.inject.Inject

/**
 * Shares one store connection among the screens that need it. Each screen opens and ends it under
 * its own tag: the connection opens for the first tag and ends with the last one, and every purchase
 * update goes to the callbacks of all the tags open at the time.
 */
class IapConnectionManager @Inject constructor(private val iapInteractor: IapInteractor) {

    private val callbacks = linkedMapOf<String, IapFoxPurchaseUpdateCallback?>()

    private val dispatcher = object : IapFoxPurchaseUpdateCallback {
        override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
            synchronized(callbacks) { callbacks.values.toList() }.forEach { it?.onPurchaseUpdate(foxBillingResponse) }
        }
    }

    /**
     * Registers the tag and opens the connection unless another tag holds it open. A tag whose
     * connection fails to open is dropped again.
     */
    suspend fun startConnection(
        viewModelScope: String,
        activity: Activity,
        iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback? = null
    ): FoxBillingResponse<Unit> {
        val alreadyOpen = synchronized(callbacks) {
            callbacks.isNotEmpty().also { callbacks[viewModelScope] = iapFoxPurchaseUpdateCallback }
        }
        if (alreadyOpen) return FoxBillingResponse.Success(Unit)
        return iapInteractor.startConnection(activity, dispatcher).also {
            if (it is FoxBillingResponse.Failure) synchronized(callbacks) { callbacks.remove(viewModelScope) }
        }
    }

    /** Drops the tag, and ends the connection when it was the last one; an unknown tag does nothing. */
    fun endConnection(tag: String) {
        val last = synchronized(callbacks) { callbacks.containsKey(tag) && callbacks.remove(tag).let { callbacks.isEmpty() } }
        if (last) iapInteractor.endConnection()
    }
}
