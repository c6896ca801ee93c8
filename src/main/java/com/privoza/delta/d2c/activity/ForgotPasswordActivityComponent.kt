/*
 * Dagger component for the forgot-password activity, built from the activity instance and the D2c
 * and common components it depends on. It exposes the reset listener, bound to
 * ResetPasswordDelegate under the ForActivity qualifier, and a builder for the fragment
 * subcomponent that its module declares.
 */
package com.privoza.delta.d2c.activity

import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.d2c.onboarding.ResetPasswordListener
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentComponent
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

/**
 * The forgot-password screen's graph: the activity's answer to a reset request, and the builder of
 * the screen's fragment graph.
 */
@ActivityScope
@Component(
    dependencies = [D2cComponent::class, CommonComponent::class],
    modules = [ForgotPasswordActivityComponent.ForgotPasswordActivityModule::class]
)
interface ForgotPasswordActivityComponent {

    /**
     * Callers must request this with the ForActivity qualifier, because the binding below is
     * qualified.
     */
    @get:ForActivity
    val resetPasswordListener: ResetPasswordListener

    val forgotPasswordFragmentComponentBuilder: ForgotPasswordFragmentComponent.Builder

    @Component.Builder
    interface Builder {
        /**
         * Puts the activity instance itself into the graph.
         */
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        fun d2cComponent(d2cComponent: D2cComponent): Builder

        fun commonComponent(commonComponent: CommonComponent): Builder

        /**
         * All three setters must be called first; otherwise Dagger's generated builder throws
         * IllegalStateException.
         */
        fun build(): ForgotPasswordActivityComponent
    }

    @Module(subcomponents = [ForgotPasswordFragmentComponent::class])
    interface ForgotPasswordActivityModule {
        /**
         * The extension receiver is the implementation, so the delegate's Inject constructor
         * builds it and its ActivityScope matches this component's scope.
         */
        @Binds
        @ForActivity
        fun ResetPasswordDelegate.bindResetPasswordListener(): ResetPasswordListener
    }
}
