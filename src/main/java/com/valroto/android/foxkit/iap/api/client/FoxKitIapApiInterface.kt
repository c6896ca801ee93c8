package com.valroto.android.foxkit.iap.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration
import com.valroto.android.foxkit.iap.api.requests.GetPurchasesRequest
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse

/**
 * Interface for all of the api of this component.
 *
 * Collates all public services together, including those of AmazonBillingInterface and GoogleBillingInterface,
 * in this interface.
 *
 */
interface FoxKitIapApiInterface : AmazonBillingInterface, GoogleBillingInterface {

    /**
     * Used to get a [IapClientConfiguration] instance for this component.
     *
     * @return [IapClientConfiguration]
     */
    fun getClientConfiguration(): IapClientConfiguration

    /**
     * Used to get a [EventTrackingConfiguration] instance for this component.
     *
     * @return [EventTrackingConfiguration]
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Used to update the client [clientConfiguration] this component is using
     *
     * @param clientConfiguration
     */
    fun updateClientConfiguration(clientConfiguration: IapClientConfiguration)

    /**
     * Used to update the client [eventTrackingConfiguration] this component is using
     * @param eventTrackingConfiguration [EventTrackingConfiguration]
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Used to update [IapClientConfiguration.isEventLoggingEnabled]
     *
     * @param eventLogging [Boolean]
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * Used to update the [IapClientConfiguration.baseUrl] being used for this SDK
     *
     * @param baseUrl [String]
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Used to update the [base64PublicKey] value of this application
     * @param base64PublicKey [String]
     */
    fun updateBase64PublicKey(base64PublicKey: String?)

    /**
     * Used to update the JWT access token being used for this SDK
     *
     * @param token [String]
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Used to update the [apiKey] being used for this SDK
     *
     * @param apiKey [String]
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Used to get past purchases
     *
     * @param request [GetPurchasesRequest]
     * @param foxKitResponseCallback [FoxKitResponseCallback]
     */
    fun getPurchases(
        request: GetPurchasesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<GetPurchasesResponse>?
    )
}
