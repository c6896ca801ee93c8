/*
 * Adds the login prompt presenter, wrapped by enforceWhileStarted, to the @ForFragment
 * LifecycleObserver set of DiscoveryLoginPromptComponent; @JvmStatic lets its provider be called
 * as a static method taking the presenter.
 */
package com.privoza.delta.discovery.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object DiscoveryLoginPromptModule {
    /** The prompt shows while the fragment is started. */
    @Provides
    @JvmStatic
    @ForFragment
    @IntoSet
    fun DiscoveryLoginPromptPresenter.provideAs(): LifecycleObserver = enforceWhileStarted(this)
}
