/*
 * Puts the confirmation prompt's view delegate, wrapped by enforceWhileStarted, into the
 * @ForFragment LifecycleObserver set that DiscoveryConfirmationPromptComponent exposes; being a
 * Kotlin object with @JvmStatic, its provider can be called as a static method taking the
 * delegate.
 */
package com.privoza.delta.discovery.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object DiscoveryConfirmationPromptModule {
    /** The prompt shows while the fragment is started. */
    @Provides
    @JvmStatic
    @ForFragment
    @IntoSet
    fun DiscoveryConfirmationPromptViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted(this)
}
