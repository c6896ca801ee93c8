package com.privoza.delta.common.iap.callbacks

import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel

/**
 * Told of every purchase update the store sends while a connection is open.
 */
interface IapFoxPurchaseUpdateCallback {
    fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>)
}
