/*
 * Turns the config's auth API entry, this device's build details and the auth settings bound
 * elsewhere in the component into the values that provideAcdcApi packs into one AcdcApi. The
 * device model, OS name, base URL and key strings are Reusable, so they may be built more than
 * once. The AcdcAuth, the endpoints and the AcdcApi are ApplicationScope, one each per component.
 */
package com.privoza.delta.acdcauth.inject

import android.net.Uri
import android.os.Build
import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.acdcauth.data.AcdcApiEndpoints
import com.privoza.delta.acdcauth.data.AcdcAuth
import com.privoza.delta.acdcauth.data.AuthNetwork
import com.privoza.delta.common.inject.DeviceId
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.previewpass.PreviewPass
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.HashMap

/**
 * Gathers what the TV-provider sign-in needs from the config and this device into one [AcdcApi].
 */
@Module
class AcdcApiModule {

    /**
     * Build.MODEL falls back to "", so the non-null binding does not fail on a missing model.
     */
    @AcdcDeviceModel
    @Provides
    @Reusable
    fun provideDeviceModel(): String = Build.MODEL.orEmpty()

    /**
     * The trim only matters when the release is empty: "Android " becomes "Android". Release 13
     * gives "Android 13".
     */
    @AcdcDeviceOsName
    @Provides
    @Reusable
    fun provideDeviceOsName(): String = "Android ${Build.VERSION.RELEASE.orEmpty()}".trim()

    @AuthBaseUrl
    @Provides
    @Reusable
    fun provideAuthBaseUrl(@ConfigAuthApi api: Api): String = api.baseUrl

    @AuthApiKey
    @Provides
    @Reusable
    fun provideAuthApiKey(@ConfigAuthApi api: Api, apiKeyProvider: ApiKeyProvider): String = apiKeyProvider.getApiKey(api)

    /**
     * premiumPackages carries no qualifier, so it comes from the plain HashMap<String,
     * AuthNetwork> binding. The nullable fields of AcdcAuth receive non-null values here.
     */
    @Provides
    @ApplicationScope
    fun provideAcdcAuth(
        @AcdcNetworks networks: HashMap<String, AuthNetwork>,
        premiumPackages: HashMap<String, AuthNetwork>,
        @AuthRequestorId requestorId: String,
        @AuthPreviewPass previewPass: PreviewPass,
        @AuthSuccessUrl successUrl: String,
        @AuthSuccessUri successUri: String,
        tempPreflightDegradation: TempPreflightDegradation
    ): AcdcAuth = AcdcAuth(
        networks = networks,
        premiumNetwork = premiumPackages,
        requestorId = requestorId,
        previewPass = previewPass,
        mvpdSignInSuccessUrl = successUrl,
        ctSignInSuccessUri = successUri,
        tempPreflightDegradation = tempPreflightDegradation
    )

    /**
     * Each endpoint the auth API names becomes a full URL. With an upsell promo, the subscription
     * check asks about its package.
     */
    @Provides
    @ApplicationScope
    fun provideAcdcApiEndPoint(@ConfigAuthApi api: Api, @UpsellPromoPackage upsellPromoPackage: String): AcdcApiEndpoints {
        // Null when the config has no endpoints map, or the key is missing or maps to an empty
        // value. Only a present, non-empty key reaches getEndpoint, which resolves it against the
        // base URL.
        fun url(key: String): String? =
            if (api.endpoints?.get(key).isNullOrEmpty()) null else api.getEndpoint(key).getFullUrl(api.baseUrl)
        return AcdcApiEndpoints(
            upgradejwt = url(UPGRADE_JWT),
            hasSubscription = url(HAS_SUBSCRIPTION)?.let {
                // An empty package leaves the URL as it is. Otherwise Uri appends an encoded
                // packageId query parameter, joined with & if the URL already has a query; package
                // p1 adds packageId=p1.
                if (upsellPromoPackage.isEmpty()) it
                else Uri.parse(it).buildUpon().appendQueryParameter(PACKAGE_ID, upsellPromoPackage).toString()
            },
            addSubscription = url(ADD_SUBSCRIPTION)
        )
    }

    @Provides
    @ApplicationScope
    fun provideAcdcApi(
        @DeviceId deviceId: String,
        @AcdcDeviceModel deviceModel: String,
        @AcdcDeviceOsName deviceOsName: String,
        @AuthBaseUrl baseUrl: String,
        @AuthApiKey apiKey: String,
        acdcAuth: AcdcAuth,
        endpoints: AcdcApiEndpoints
    ): AcdcApi = AcdcApi(deviceId, deviceModel, deviceOsName, baseUrl, apiKey, acdcAuth, endpoints)

    /**
     * Keys under which the config's auth API lists its endpoints, and the query parameter that
     * carries the promo package.
     */
    private companion object {
        const val UPGRADE_JWT = "upgradejwt"
        const val HAS_SUBSCRIPTION = "hasSubscription"
        const val ADD_SUBSCRIPTION = "addSubscription"
        const val PACKAGE_ID = "packageId"
    }
}
