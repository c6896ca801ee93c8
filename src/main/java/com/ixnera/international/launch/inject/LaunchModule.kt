/*
 * Puts one @ForActivity lifecycle observer into the component's set. It is the LaunchViewDelegate
 * wrapped by enforceWhileStarted, and Dagger supplies the extension receiver as a parameter.
 */
package com.ixnera.international.launch.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.policies.enforceWhileStarted
import com.ixnera.international.launch.LaunchViewDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class LaunchModule {

    companion object {

        @Provides
        @IntoSet
        @ForActivity
        @JvmStatic
        fun LaunchViewDelegate.provideObserver(): LifecycleObserver {
            return this.enforceWhileStarted()
        }
    }
}
