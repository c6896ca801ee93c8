/*
 * Binds three distinct PrivacyStatus types, from the localytics, appsflyer and adobe packages,
 * each read from its own storage. Full names are needed because all three share the simple name
 * PrivacyStatus; as separate types they are separate Dagger keys. The methods are unscoped, so
 * storage is read again at each injection.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.adobe.AdobePrivacyStorage
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage
import dagger.Module
import dagger.Provides

/** Each partner's privacy status starts as the one saved by an earlier launch. */
@Module
object AnalyticsPrivacyModule {

    /**
     * LocalyticsPrivacyInteractor takes this value as its initialState.
     */
    @JvmStatic
    @Provides
    fun provideLocalyticsInitialState(storage: LocalyticsPrivacyStorage): com.privoza.delta.analytics.localytics.PrivacyStatus =
        storage.getPrivacyStatus()

    @JvmStatic
    @Provides
    fun provideAppsFlyerInitialState(storage: AppsFlyerPrivacyStorage): com.privoza.delta.analytics.appsflyer.PrivacyStatus =
        storage.getPrivacyStatus()

    @JvmStatic
    @Provides
    fun provideAdobeInitialState(storage: AdobePrivacyStorage): com.privoza.delta.analytics.adobe.PrivacyStatus =
        storage.getPrivacyStatus()
}
