/*
 * Makes the consent prompt fragment available as the plain Fragment that the view delegate needs.
 * It also adds the view delegate, wrapped by enforceWhileStarted, to the ForFragment observer set.
 */
package com.ixnera.international.consent.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.ixnera.international.consent.ConsentPromptFragment
import com.ixnera.international.consent.ConsentPromptViewDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class ConsentPromptModule {

    @Binds
    abstract fun bindFragment(fragment: ConsentPromptFragment) : Fragment

    @Module
    companion object {
        @Provides
        @JvmStatic
        @ForFragment
        @IntoSet
        fun ConsentPromptViewDelegate.provideAs() : LifecycleObserver =
            enforceWhileStarted(this)
    }
}
