package com.privoza.delta.main.inject

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.authentication.policy.RestartToMainActivityWhenAnonymousPolicy
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.eventhandler.screenload.ScreenLoadTrackerImpl
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.profile.policy.FetchBookmarksPolicy
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.privoza.delta.videosession.VideoSessionViewDelegate
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * What the main screen's graph builds itself: its view model, its screen-load tracker, one player
 * event relay and client properties per activity, and the observers that run while it lives
 * (the review prompt's count of watched content among them).
 */
@Module
abstract class MainActivityModule {

    companion object {

        @JvmStatic
        @Provides
        fun providesMainViewModel(activity: AppCompatActivity, factory: MainViewModel.Factory): MainViewModel =
            ViewModelProvider(activity, factory).get(MainViewModel::class.java)

        @JvmStatic
        @Provides
        fun providesScreenTracker(
            activity: AppCompatActivity,
            screenLoadMetricsEvent: ScreenLoadMetricsEvent,
            dateProvider: DateProvider
        ): ScreenLoadTracker = ScreenLoadTrackerImpl(activity.lifecycle, screenLoadMetricsEvent, dateProvider)

        @JvmStatic
        @Provides
        @ActivityScope
        fun provideRelayingFoxPlayerEventSource(): RelayingFoxPlayerEventSource = RelayingFoxPlayerEventSource()

        @JvmStatic
        @Provides
        fun provideMpfFoxClientProperties(): MpfFoxClientProperties = MpfFoxClientProperties()

        @JvmStatic
        @Provides
        @IntoSet
        @ForActivity
        fun bindFetchBookmarksPolicy(policy: FetchBookmarksPolicy): LifecycleObserver = policy.enforceWhileCreated()

        /**
         * The policy restarts the app's main screen in [context] when the user turns anonymous.
         */
        @JvmStatic
        @Provides
        @IntoSet
        @ForActivity
        fun bindRestartToMainActivityWhenAnonymousPolicy(
            context: Application,
            policy: RestartToMainActivityWhenAnonymousPolicy
        ): LifecycleObserver = policy.enforceWhileCreated()

        @JvmStatic
        @Provides
        @IntoSet
        @ForActivity
        fun provideReviewPromptPresenter(contentTickPolicy: ReviewPromptContentTickPolicy): LifecycleObserver =
            contentTickPolicy.enforceWhileCreated()

        /** Shows the watch screen over the main screen while a video plays on this device. */
        @JvmStatic
        @Provides
        @IntoSet
        @ForActivity
        fun provideVideoSessionViewDelegate(delegate: VideoSessionViewDelegate): LifecycleObserver = delegate
    }
}
