/*
 * Dagger bindings for the upcoming programme dialog. The dialog fragment is bound as a plain
 * Fragment, and the companion providers build on that binding: the programme is read back from it,
 * and the view model comes from its ViewModelStore. The view delegate is wrapped and added to the
 * set of lifecycle observers that the component exposes.
 */
package com.privoza.delta.epg.inject.upcoming

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramDialogFragment
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewDelegate
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class EpgUpcomingProgramDialogFragmentModule {

    /**
     * provideProgram casts this Fragment back to the dialog fragment, so this binding must stay
     * the dialog fragment.
     */
    @Binds
    abstract fun bindFragment(fragment: EpgUpcomingProgramDialogFragment): Fragment

    /**
     * Any ViewTreeNode requested in this graph is served by FragmentNode.
     */
    @Binds
    abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /**
     * The providers live in the companion so Dagger can call them without an instance of the
     * abstract module; the factory classes reach them through Companion.
     */
    companion object {
        /** The programme the sheet is about, from its arguments. */
        @Provides
        fun provideProgram(fragment: Fragment): EpgChannelsProgramItem = (fragment as EpgUpcomingProgramDialogFragment).program

        /**
         * ViewModelProvider keyed on the fragment reuses the instance already in the dialog's
         * store. The factory runs only when no view model exists there yet.
         */
        @Provides
        fun provideEpgUpcomingProgramViewModel(fragment: Fragment, factory: EpgUpcomingProgramViewModel.Factory): EpgUpcomingProgramViewModel =
            ViewModelProvider(fragment, factory)[EpgUpcomingProgramViewModel::class.java]

        /** The sheet is filled while it is started. */
        @Provides
        @IntoSet
        fun provideObserver(delegate: EpgUpcomingProgramViewDelegate): LifecycleObserver = delegate.enforceWhileStarted()
    }
}
