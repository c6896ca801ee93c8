/*
 * Declares the Dagger component behind ConfigComponent. It takes CommonComponent and CMSComponent
 * as dependencies, which must both be set on the Builder before build(). It adds ConfigModule's
 * bindings in application scope.
 */
package com.privoza.delta.configuration.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import dagger.Component

@ApplicationScope
@Component(dependencies = [CommonComponent::class, CMSComponent::class], modules = [ConfigModule::class])
interface ConfigComponentImpl : ConfigComponent {

    @Component.Builder
    interface Builder {
        fun commonComponent(commonComponent: CommonComponent): Builder

        fun cmsComponent(cmsComponent: CMSComponent): Builder

        fun build(): ConfigComponentImpl
    }
}
