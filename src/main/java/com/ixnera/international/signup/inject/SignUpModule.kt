/*
 * Supplies the sign-up subcomponent's bindings: SignUpFragment is bound as the Fragment,
 * FragmentNode as the ViewTreeNode, and two view delegates join the @ForFragment lifecycle
 * observer set.
 */
package com.ixnera.international.signup.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.rxCoroutine.enforceWhileStarted
import com.ixnera.international.signup.SignUpFragment
import com.ixnera.international.signup.SignUpViewDelegate
import com.ixnera.international.signup.SignUpViewIapConnectionDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class SignUpModule {

    @Binds
    abstract fun SignUpFragment.bindFragment(): Fragment

    /**
     * Reusable lets Dagger cache this instance without tying it to a scope.
     */
    @Binds
    @Reusable
    abstract fun FragmentNode.bindViewTreeNode(): ViewTreeNode

    companion object {
        /**
         * This delegate is wrapped by enforceWhileStarted before joining the set.
         */
        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun SignUpViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted(this)

        /**
         * This delegate joins the set unwrapped.
         */
        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun SignUpViewIapConnectionDelegate.provideAsSignUpViewConnectionDelegate(): LifecycleObserver = this
    }
}
