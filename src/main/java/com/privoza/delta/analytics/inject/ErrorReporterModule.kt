/*
 * Wraps ErrorMetricsReporterViewDelegate in two ways, both typed as LifecycleObserver:
 * enforceWhileStarted for fragments and enforceWhileCreated for activities. Each function is
 * internal, and @JvmName pins its JVM name to the module-suffixed form. The generated factories
 * call those exact names.
 */
package com.privoza.delta.analytics.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.common.policies.enforceWhileStarted
import dagger.Module
import dagger.Provides

/**
 * Reports a screen's view model errors: while a fragment is started, or while an activity lives.
 */
@Module
object ErrorReporterModule {

    /**
     * Each call wraps the delegate it receives again; nothing is cached here.
     */
    @JvmStatic
    @Provides
    @JvmName("provideFragmentObserver\$com_privoza_delta_analytics")
    internal fun provideFragmentObserver(delegate: ErrorMetricsReporterViewDelegate): LifecycleObserver =
        delegate.enforceWhileStarted()

    @JvmStatic
    @Provides
    @JvmName("provideActivityObserver\$com_privoza_delta_analytics")
    internal fun provideActivityObserver(delegate: ErrorMetricsReporterViewDelegate): LifecycleObserver =
        delegate.enforceWhileCreated()
}
