/*
 * Adapts the billing kit's purchase-update callback to the app's IapFoxPurchaseUpdateCallback.
 * Each update the kit delivers is first handed to the inherited handler. It is then turned into a
 * FoxBillingResponse, with its status code translated by FoxBillingStatusCodeMapper, and forwarded
 * to the callback given at creation. Instances come from the assisted Factory, which supplies the
 * optional callback while injection provides the status mapper.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces.FoxKitGoogleBillingCallback
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class IapFoxGoogleCallbackMapper @AssistedInject constructor(
    @Assisted private val foxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback? = null,
    private val foxBillingStatusCodeMapper: FoxBillingStatusCodeMapper
) : FoxKitGoogleBillingCallback {
    @AssistedFactory
    interface Factory {
        /**
         * Passing no callback still yields a working instance, and updates then reach only the
         * inherited handler.
         */
        fun create(
            foxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback? = null
        ): IapFoxGoogleCallbackMapper
    }

    override fun onPurchaseUpdate(foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseResponse>) {
        super.onPurchaseUpdate(foxKitBillingResponse)

        // When the callback is null the response is never built, so no mapping work happens.
        foxPurchaseUpdateCallback?.onPurchaseUpdate(
            when (foxKitBillingResponse) {
                is FoxKitBillingResponse.Failure -> {
                    FoxBillingResponse.Failure(
                        exception = foxKitBillingResponse.exception,
                        billingError = foxBillingStatusCodeMapper.mapToModel(
                            foxKitBillingResponse.exception.httpStatusCode
                        )
                    )
                }
                is FoxKitBillingResponse.Success -> {
                    // Only each purchase's item type is kept, and an empty purchase list yields a
                    // Success with an empty result.
                    val googlePurchaseModels = foxKitBillingResponse.result
                        .purchases
                        .map { purchase -> FoxGooglePurchaseModel(type = purchase.itemType) }

                    FoxBillingResponse.Success(
                        result = googlePurchaseModels,
                        billingError = foxBillingStatusCodeMapper.mapToModel(
                            foxKitBillingResponse.httpStatusCode
                        )
                    )
                }
            }
        )
    }
}
