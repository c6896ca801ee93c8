/*
 * Declares the Dagger component that builds the feature flag graph from the context, CMS and
 * feature flag modules. Its builder takes a ContextModule plus an initializer and a build config
 * provider, both bound as instances.
 */
package com.privoza.delta.inject

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.inject.FeatureFlagModule
import com.privoza.delta.inject.module.CmsModule
import com.privoza.delta.inject.module.ContextModule
import dagger.BindsInstance
import dagger.Component

@ApplicationScope
@Component(modules = [ContextModule::class, CmsModule::class, FeatureFlagModule::class])
interface CMSComponentImpl : CMSComponent {

    @Component.Builder
    interface Builder {
        fun contextModule(contextModule: ContextModule): Builder

        @BindsInstance
        fun featureFlagInitializer(featureFlagInitializer: FeatureFlagInitializer): Builder

        @BindsInstance
        fun buildConfigProvider(buildConfigProvider: BuildConfigProvider): Builder

        fun build(): CMSComponentImpl
    }
}
