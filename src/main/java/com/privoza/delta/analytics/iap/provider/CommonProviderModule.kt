package com.privoza.delta.analytics.iap.provider

import com.privoza.delta.analytics.iap.IapSubscriptionDetailsProvider
import com.privoza.delta.provider.SubscriptionDetailsProvider
import dagger.Binds
import dagger.Module

/**
 * Binds the providers the analytics wrappers read (Segment, Adobe) to the implementations the app
 * keeps: the subscription comes from the last answer of the subscription service.
 */
@Module
abstract class CommonProviderModule {
    @Binds
    abstract fun bindSubscriptionDetailsProvider(provider: IapSubscriptionDetailsProvider): SubscriptionDetailsProvider
}
