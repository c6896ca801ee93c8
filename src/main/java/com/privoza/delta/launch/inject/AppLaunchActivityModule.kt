/*
 * Builds the launch screen's activity-level graph. The activity node serves as the view tree, and
 * one scoped AppLaunchViewModel fills both the error-retry and error-reporter roles. Intent extras
 * become named values for the splash flag and the finish destination. The view model is fetched
 * through the activity's ViewModelStore, so the same instance survives configuration changes,
 * while the Provider builds it only when the store has none. The view delegate is wrapped by
 * enforceWhileStarted and added to the activity's set of lifecycle observers.
 */
package com.privoza.delta.launch.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelLazy

import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.Scoped
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.launch.AppLaunchFinishDestination
import com.privoza.delta.launch.ui.AppLaunchActivity
import com.privoza.delta.launch.ui.AppLaunchViewDelegate
import com.privoza.delta.launch.ui.AppLaunchViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named
import javax.inject.Provider

@Module
abstract class AppLaunchActivityModule {

    @Binds
    abstract fun bindViewTreeNode(activityNode: ActivityNode): ViewTreeNode

    @Binds
    abstract fun bindErrorRetryViewModel(@Scoped appLaunchViewModel: AppLaunchViewModel): ErrorRetryViewModel<*>

    @Binds
    abstract fun bindErrorReporterViewModel(@Scoped appLaunchViewModel: AppLaunchViewModel): ErrorReporterViewModel<*>

    @Module
    companion object {

        const val SHOW_SPLASH = "SHOW_SPLASH"

        const val FINISH_DESTINATION = "FINISH_DESTINATION"

        @Scoped
        @ActivityScope
        @Provides
        @JvmStatic
        fun provideAppLaunchViewModel(
            activity: AppCompatActivity,
            viewModel: Provider<AppLaunchViewModel>
        ): AppLaunchViewModel {
            // ViewModelLazy looks up the class in the activity's ViewModelStore and calls the
            // factory, and through it the Provider, only when no instance is stored yet; .value
            // resolves it right away.
            return ViewModelLazy(
                AppLaunchViewModel::class,
                { activity.viewModelStore },
                { AppLaunchViewModelFactory(viewModel) }
            ).value
        }

        @Provides
        @Named(SHOW_SPLASH)
        @JvmStatic
        fun providesShowSplash(activity: AppCompatActivity): Boolean =
            activity.intent.getBooleanExtra(AppLaunchActivity.EXTRA_SHOW_SPLASH, true)

        @Provides
        @Named(FINISH_DESTINATION)
        @JvmStatic
        fun providesFinishDestination(activity: AppCompatActivity): AppLaunchFinishDestination {
            // A missing extra falls back to DEFAULT; a string that names no enum constant makes
            // valueOf throw IllegalArgumentException.
            val destination = activity.intent.getStringExtra(AppLaunchActivity.EXTRA_FINISH_DESTINATION)
                ?: AppLaunchFinishDestination.DEFAULT.name
            return AppLaunchFinishDestination.valueOf(destination)
        }

        @ForActivity
        @Provides
        @JvmStatic
        @IntoSet
        fun provideObserver(delegate: AppLaunchViewDelegate): LifecycleObserver =
            enforceWhileStarted(delegate)
    }
}
