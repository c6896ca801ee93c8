/*
 * Declares the Dagger component for a sign-in activity: the builder binds the FragmentActivity,
 * which GoogleSignInModule's providers need to make the sign-in clients, and takes the common and
 * profile-core components whose exposed objects fill the rest of the graph.
 */
package com.privoza.delta.googlesignin.inject

import androidx.fragment.app.FragmentActivity
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.profile.inject.ProfileCoreComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [CommonComponent::class, ProfileCoreComponent::class],
    modules = [GoogleSignInModule::class]
)
interface GoogleSignInActivityComponentImpl : GoogleSignInActivityComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun commonComponent(commonComponent: CommonComponent): Builder

        fun profileCoreComponent(profileCoreComponent: ProfileCoreComponent): Builder

        /**
         * Each of the three setters must be called before build.
         */
        fun build(): GoogleSignInActivityComponentImpl
    }
}
