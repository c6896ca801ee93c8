/*
 * Dagger component for the launch screen's activity scope. It draws shared bindings from
 * ApplicationComponent and gets the AppCompatActivity as a bound instance. The host reads the
 * fragment factory, view model, observers and child component builders straight off this graph.
 */
package com.ixnera.international.launch.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.FragmentFactoryModule
import com.privoza.delta.inject.ApplicationComponent
import com.ixnera.international.consent.inject.ConsentPromptComponent
import com.ixnera.international.consent.inject.ConsentPromptFragmentBuilderModule
import com.ixnera.international.launch.LaunchViewModel
import com.ixnera.international.signup.inject.SignUpFragmentBuilderModule
import com.ixnera.international.signup.inject.SignUpFragmentComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        LaunchModule::class,
        FragmentFactoryModule::class,
        SignUpFragmentBuilderModule::class,
        ConsentPromptFragmentBuilderModule::class
    ]
)
@ActivityScope
interface LaunchActivityComponent {

    val fragmentFactory: FragmentFactory
    val launchViewModel: LaunchViewModel
    val signUpFragmentComponentBuilder : SignUpFragmentComponent.Builder
    @get:ForActivity
    val lifecycleObservers: Set<LifecycleObserver>
    val consentPromptComponentBuilder : ConsentPromptComponent.Builder

    @Component.Builder
    interface Builder {
        /**
         * Both applicationComponent and activity must be set before build. Otherwise Dagger's
         * generated build throws IllegalStateException.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        fun build(): LaunchActivityComponent
    }
}
