/*
 * Dagger component that builds CommonUiComponent from the common, configuration and CMS components
 * plus CommonUiModule, scoped to the application.
 */
package com.privoza.delta.commonuilib.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent

import dagger.Component

@Component(
    dependencies = [CommonComponent::class, ConfigComponent::class, CMSComponent::class],
    modules = [CommonUiModule::class]
)
@ApplicationScope
interface CommonUiComponentImpl : CommonUiComponent
