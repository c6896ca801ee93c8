/*
 * Dagger component for the analytics graph: it draws on the config, network, common and CMS
 * components, adds the three analytics modules, and exposes the getters of AnalyticsComponent.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import dagger.Component

/**
 * Bindings marked with this scope get one instance per built component.
 */
@ApplicationScope
@Component(
    dependencies = [ConfigComponent::class, NetworkComponent::class, CommonComponent::class, CMSComponent::class],
    modules = [AnalyticsModule::class, SegmentModule::class, AnalyticsPrivacyModule::class]
)
interface AnalyticsComponentImpl : AnalyticsComponent
