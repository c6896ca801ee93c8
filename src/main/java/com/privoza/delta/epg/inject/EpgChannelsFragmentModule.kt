/*
 * Binds what the channels guide fragment's subcomponent needs: the fragment as a plain Fragment,
 * its view tree node, and the progress timer implementation. The guide's own view model is scoped
 * to this fragment, while the screen-wide EpgViewModel is taken from the parent fragment;
 * requireParentFragment throws if the guide is not nested. The view delegate joins the component's
 * set of lifecycle observers.
 */
package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.channels.EpgChannelsViewDelegate
import com.privoza.delta.epg.channels.EpgChannelsViewModel
import com.privoza.delta.epg.channels.EpgProgressTimer
import com.privoza.delta.epg.channels.EpgProgressTimerImpl
import com.privoza.delta.epg.viewmodel.EpgViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class EpgChannelsFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: EpgChannelsFragment): Fragment

    @Binds
    abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /**
     * Requests for EpgProgressTimer get the implementation that ticks once a minute from the
     * injected date provider.
     */
    @Binds
    abstract fun bindProgressTimer(timer: EpgProgressTimerImpl): EpgProgressTimer

    /**
     * The provider methods live in the companion because the module class is abstract.
     */
    companion object {
        /** The guide screen's own view model: the channels guide lives inside that screen. */
        @Provides
        fun provideEpgViewModel(fragment: Fragment): EpgViewModel =
            ViewModelProvider(fragment.requireParentFragment())[EpgViewModel::class.java]

        /**
         * With the fragment as owner, ViewModelProvider keeps one EpgChannelsViewModel per
         * fragment, made by the injected factory the first time it is asked for.
         */
        @Provides
        fun providesEpgChannelsViewModel(fragment: Fragment, factory: EpgChannelsViewModel.Factory): EpgChannelsViewModel =
            ViewModelProvider(fragment, factory)[EpgChannelsViewModel::class.java]

        /** The grid is filled while the fragment is started. */
        @Provides
        @IntoSet
        fun provideObserver(delegate: EpgChannelsViewDelegate): LifecycleObserver = delegate.enforceWhileStarted()
    }
}
