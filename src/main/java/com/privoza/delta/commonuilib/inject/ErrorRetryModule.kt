/*
 * Dagger module that adds an ErrorRetryViewDelegate, passed through enforceWhileStarted, to both
 * the activity and fragment sets of lifecycle observers, and provides the container id given at
 * construction under the VIEW_CONTAINER name.
 */
package com.privoza.delta.commonuilib.inject

import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

@Module
class ErrorRetryModule(@IdRes private val viewContainerId: Int) {

    /**
     * The extension receiver becomes a parameter, so Dagger must be able to supply the delegate.
     */
    @ForActivity
    @Provides
    @IntoSet
    fun ErrorRetryViewDelegate.provideActivityObserver(): LifecycleObserver = enforceWhileStarted()
    @ForFragment
    @Provides
    @IntoSet
    fun ErrorRetryViewDelegate.provideFragmentObserver(): LifecycleObserver = enforceWhileStarted()

    @Named(VIEW_CONTAINER)
    @Provides
    fun provideViewContainerId(): Int = viewContainerId

    companion object {
        const val VIEW_CONTAINER = "VIEW_CONTAINER"
    }
}
