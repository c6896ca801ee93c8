/*
 * Dagger module that provides the configured upsell promo package id as an application-scoped
 * string, or an empty string when upsellPromo or its packageId is null.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides

@Module
class ConfigUpsellPromoModule(val config: DcgConfig) {

    @UpsellPromoPackage
    @Provides
    @ApplicationScope
    fun provideUpsellPromoPackage(): String {
        return config.upsellPromo?.packageId ?: ""
    }
}
