package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import dagger.Component

/**
 * The TV-provider graph: the auth SDK, and the sign-in that is built once the config is known.
 */
@ApplicationScope
@Component(
    dependencies = [ConfigComponent::class, CommonComponent::class, CMSComponent::class],
    modules = [TveAuthModule::class]
)
interface TveAuthComponent {

    fun getAuthTokenUpdatePolicy(): AuthTokenUpdatePolicy

    fun getAcdcAuthComponentBuilder(): AcdcAuthComponent.Builder

    /** Implemented by whatever holds the built component. */
    interface Owner {
        fun getTveAuthComponent(): TveAuthComponent
    }
}
