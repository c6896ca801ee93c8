/*
 * Declares the application-scoped graph that implements CommonComponent. It is assembled from
 * eight modules plus the exported bindings of a CMSComponent it depends on. Its builder takes
 * three module instances and the CMS component as arguments. It binds the feature flag
 * initializer, the build config provider and the FrontDoorPlugin directly as instances, and the
 * plugin is what CommonModule reads for isD2CApp.
 */
package com.privoza.delta.common.inject

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.appreviewprompt.ReviewPromptModule
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.inject.module.ContextModule
import dagger.BindsInstance
import dagger.Component

@ApplicationScope
@Component(
    dependencies = [CMSComponent::class],
    modules = [
        ContextModule::class, CommonModule::class, JsonParserModule::class, OkHttpModule::class,
        RetrofitModule::class, AccessTokenModule::class, ConsentModule::class, ReviewPromptModule::class
    ]
)
interface CommonComponentImpl : CommonComponent {

    @Component.Builder
    interface Builder {
        fun contextModule(contextModule: ContextModule): Builder

        /**
         * Required: build() throws if no CMS component was set, since the graph depends on its
         * bindings.
         */
        fun cmsComponent(cmsComponent: CMSComponent): Builder

        fun jsonParserModule(jsonParserModule: JsonParserModule): Builder

        fun okHttpModule(okHttpModule: OkHttpModule): Builder

        @BindsInstance
        fun featureFlagInitializer(featureFlagInitializer: FeatureFlagInitializer): Builder

        @BindsInstance
        fun buildConfigProvider(buildConfigProvider: BuildConfigProvider): Builder

        @BindsInstance
        fun frontDoorPlugin(frontDoorPlugin: FrontDoorPlugin): Builder

        fun build(): CommonComponentImpl
    }
}
