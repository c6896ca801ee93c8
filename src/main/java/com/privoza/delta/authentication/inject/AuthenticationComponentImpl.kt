/*
 * Dagger implements every getter and inject method of AuthenticationComponent from
 * AuthManagerModule and the getters of the five listed components. The @ApplicationScope lets the
 * scoped auth manager be held once per built component.
 */
package com.privoza.delta.authentication.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import dagger.Component

@ApplicationScope
@Component(
    dependencies = [
        ConfigComponent::class,
        NetworkComponent::class,
        CommonComponent::class,
        AnalyticsComponent::class,
        CMSComponent::class
    ],
    modules = [AuthManagerModule::class]
)
interface AuthenticationComponentImpl : AuthenticationComponent
