/*
 * Contributes process-wide lifecycle hooks into two Dagger sets: the unqualified
 * Set<Application.ActivityLifecycleCallbacks> and the @ForApplication Set<LifecycleObserver>, both
 * exposed on ApplicationComponent. The abstract @Binds methods add existing implementations
 * unchanged. The companion's @Provides methods either wrap a policy with enforceWhileStarted or
 * choose an element from a build flag.
 */
package com.privoza.delta.inject

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy
import com.privoza.delta.authentication.previewpass.PreviewPassUpdatePolicy
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.inject.ForApplication
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.debug.DebugItemDecorationAttacher
import com.privoza.delta.discovery.DiscoveryLifecycle
import com.privoza.delta.launch.AppLaunchActivityDispatcher
import com.privoza.delta.profile.test.ProfileUITestLoginHelper
import com.privoza.delta.videoplayer.mpf.cast.CastInitializer
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
internal abstract class ApplicationLifecycleModule {

    @Binds
    @IntoSet
    abstract fun DiscoveryLifecycle.bindDiscoveryLifecycleCallbacks(): Application.ActivityLifecycleCallbacks

    @ForApplication
    @Binds
    @IntoSet
    abstract fun CastInitializer.bindCastInitializer(): LifecycleObserver

    @Binds
    @IntoSet
    abstract fun MpfClientConfigurationUpdatePolicy.bindMpfClientConfigurationUpdatePolicy(): Application.ActivityLifecycleCallbacks

    @Binds
    @IntoSet
    abstract fun AppLaunchActivityDispatcher.bindAppLaunchActivityDispatcher(): Application.ActivityLifecycleCallbacks

    @Module
    companion object {
        @ForApplication
        @Provides
        @IntoSet
        fun PreviewPassUpdatePolicy.bindPreviewPassUpdatePolicy(): LifecycleObserver = enforceWhileStarted()

        /**
         * Enforces the auth status update policy while the app is started
         */
        @ForApplication
        @Provides
        @IntoSet
        fun AuthStatusUpdatePolicy.bindAuthStatusUpdatePolicy(): LifecycleObserver = enforceWhileStarted()

        /**
         * Adds listener to provide a [LifecycleObserver] for the [ProfileUITestLoginHelper] for mock builds
         */
        @ForApplication
        @Provides
        @IntoSet
        fun provideProfileUITestLoginHelper(
            profileUITestLoginHelper: Provider<ProfileUITestLoginHelper>,
            buildConfigProvider: BuildConfigProvider,
        ): LifecycleObserver = if (buildConfigProvider.isMock) profileUITestLoginHelper.get() else object : LifecycleObserver {}

        /**
         * Adds the [DebugItemDecorationAttacher] for debuggable builds, a no-op callback otherwise
         */
        @Provides
        @IntoSet
        fun provideDebugItemDecorationAttacher(
            debugItemDecorationAttacher: Provider<DebugItemDecorationAttacher>,
            buildConfigProvider: BuildConfigProvider,
        ): Application.ActivityLifecycleCallbacks = if (buildConfigProvider.isDebuggable) {
            // Injecting a Provider defers construction to this branch, so builds that are not
            // debuggable never create the attacher. The mock-only login helper above uses the same
            // pattern.
            debugItemDecorationAttacher.get()
        } else {
            // A set contribution cannot be null, so the disabled case contributes an empty
            // callbacks object instead. Because the method is unscoped, it returns a new one each
            // time the set is built.
            object : DefaultActivityLifecycleCallbacks() {}
        }
    }
}
