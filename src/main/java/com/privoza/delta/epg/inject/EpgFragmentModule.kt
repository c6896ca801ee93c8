package com.privoza.delta.epg.inject

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.EpgVideoLoadingViewDelegate
import com.privoza.delta.epg.EpgVideoSessionViewDelegate
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccountInteractor
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class EpgFragmentModule {

    /** Lets the fragment node, the view model and the delegates receive this fragment. */
    @Binds
    abstract fun bindFragment(fragment: EpgFragment): Fragment

    @Binds
    abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /** Reports the schedule screen each time the guide comes back to the foreground. */
    @Binds
    @IntoSet
    @ForFragment
    abstract fun bindLiveEpgScreenEventHandler(handler: LiveEpgScreenEventHandler): LifecycleObserver

    /** Passes the fragment's destroy on to every video reporter. */
    @Binds
    @IntoSet
    @ForFragment
    abstract fun bindMpfVideoMetricsFacade(facade: MpfVideoMetricsFacade): LifecycleObserver

    companion object {

        /** The same view model the fragment itself asks its view model store for. */
        @Provides
        fun providesEpgViewModel(fragment: Fragment, factory: EpgViewModel.Factory): EpgViewModel =
            ViewModelProvider(fragment, factory)[EpgViewModel::class.java]

        /** The loading view follows the guide's playback while the fragment is started. */
        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun EpgVideoLoadingViewDelegate.provideObserver(): LifecycleObserver = enforceWhileStarted()

        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun EpgVideoSessionViewDelegate.provideEpgVideoSessionViewDelegate(): LifecycleObserver = enforceWhileStarted()

        /** One facade per guide screen, with the app's fixed set of video reporters. */
        @Provides
        @FragmentScope
        fun provideMpfVideoMetricsFacade(
            application: Application,
            profileManager: Lazy<ProfileManager>,
            segmentWrapper: Lazy<SegmentWrapper>,
            telemetryProvider: Lazy<TelemetryProvider>,
            featureFlagReader: Lazy<FeatureFlagReader>,
            profileAccountInteractor: Lazy<ProfileAccountInteractor>
        ): MpfVideoMetricsFacade = MpfVideoMetricsFacade(
            application,
            profileManager,
            segmentWrapper,
            telemetryProvider,
            featureFlagReader,
            profileAccountInteractor
        )

        /** The reporters follow the player's events while the fragment is started. */
        @Provides
        @IntoSet
        @ForFragment
        fun provideMpfVideoMetricsFacadePolicy(facade: MpfVideoMetricsFacade): LifecycleObserver =
            facade.enforceWhileStarted()
    }
}
