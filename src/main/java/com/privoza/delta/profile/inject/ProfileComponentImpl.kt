/*
 * Declares the application-scoped profile graph, which assembles ProfileModule's bindings on top
 * of the common, config and CMS components.
 */
package com.privoza.delta.profile.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.profile.RemindersDelegate
import dagger.BindsInstance
import dagger.Component

@ApplicationScope
@Component(
    dependencies = [CommonComponent::class, ConfigComponent::class, CMSComponent::class],
    modules = [ProfileModule::class]
)
interface ProfileComponentImpl : ProfileComponent {

    @Component.Builder
    interface Builder {
        fun cmsComponent(cmsComponent: CMSComponent): Builder

        fun commonComponent(commonComponent: CommonComponent): Builder

        fun configComponent(configComponent: ConfigComponent): Builder

        /**
         * The reminders delegate is bound as an instance, not provided by a module. It and the
         * three component dependencies must all be given to the builder before build().
         */
        @BindsInstance
        fun remindersDelegate(remindersDelegate: RemindersDelegate): Builder

        fun build(): ProfileComponentImpl
    }
}
