/*
 * Dagger bindings for the category screen. The fragment is exposed as a plain Fragment, which is
 * then used to fetch the view model through ViewModelProvider and to read the section arguments.
 * One HomeCategoryViewModel serves both error interfaces. The series favorite delegate, the
 * TalkBack delegate and the autoplay observer join the fragment-scoped LifecycleObserver set.
 */
package com.privoza.delta.home.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.autoplay.AutoPlayLifecycleObserver
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.accessibility.TalkBackStateViewDelegate
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefresh
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

@Module
abstract class HomeCategoryFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: HomeCategoryFragment): Fragment

    @Binds
    abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /**
     * Both error interfaces resolve to the HomeCategoryViewModel from the provider method below,
     * so error reporting and retry act on that view model.
     */
    @Binds
    abstract fun bindErrorReporterViewModel(viewModel: HomeCategoryViewModel): ErrorReporterViewModel<*>

    @Binds
    abstract fun bindErrorRetryViewModel(viewModel: HomeCategoryViewModel): ErrorRetryViewModel<*>

    /**
     * Adds SeriesFavoriteDelegate to the fragment's observer set; the next binding also exposes it
     * as SeriesFavoriteRefresh.
     */
    @Binds
    @IntoSet
    @ForFragment
    abstract fun bindSeriesFavoriteDelegateObserver(delegate: SeriesFavoriteDelegate): LifecycleObserver

    @Binds
    abstract fun bindSeriesFavoriteRefresh(delegate: SeriesFavoriteDelegate): SeriesFavoriteRefresh

    @Module
    companion object {
        /**
         * ViewModelProvider keyed on the fragment returns the stored instance while the fragment's
         * store lives, so the factory runs only when no instance exists yet.
         */
        @Provides
        @JvmStatic
        fun providesHomeCategoryViewModel(fragment: Fragment, factory: HomeCategoryViewModel.Factory) =
            ViewModelProvider(fragment, factory).get(HomeCategoryViewModel::class.java)

        /**
         * Null arguments or a missing key give an empty string rather than null.
         */
        @Provides
        @JvmStatic
        @Named("ARG_SECTION_NAME")
        fun provideSectionName(fragment: Fragment) =
            fragment.arguments?.getString("ARG_SECTION_NAME") ?: ""

        /**
         * getInt already returns 0 for a missing key, so 0 comes back both when the key is absent
         * and when the arguments are null.
         */
        @Provides
        @JvmStatic
        @Named("ARG_SECTION_INDEX")
        fun provideSectionIndex(fragment: Fragment) =
            fragment.arguments?.getInt("ARG_SECTION_INDEX") ?: 0

        @Provides
        @JvmStatic
        @Named("ARG_CONTENT_URL")
        fun provideContentUrl(fragment: Fragment) =
            fragment.arguments?.getString("ARG_CONTENT_URL") ?: ""

        @Provides
        @JvmStatic
        @Named("ARG_CONTENT_CACHE_ID")
        fun provideContentCacheId(fragment: Fragment) =
            fragment.arguments?.getString("ARG_CONTENT_CACHE_ID") ?: ""

        /**
         * As with the index, false comes back both for null arguments and for a missing key.
         */
        @Provides
        @JvmStatic
        @Named("ARG_IS_CHANNEL")
        fun provideIsChannel(fragment: Fragment) =
            fragment.arguments?.getBoolean("ARG_IS_CHANNEL") ?: false

        /**
         * The auto action asks the view tree node each time it runs, and the object that enters
         * the observer set is the result of enforceWhileStarted, not the bare delegate.
         */
        @Provides
        @ForFragment
        @IntoSet
        @JvmStatic
        fun provideTalkBackStateViewDelegate(
            viewTreeNode: ViewTreeNode,
            accessibilityHelper: AccessibilityHelper
        ): LifecycleObserver = TalkBackStateViewDelegate(
            autoAction = { viewTreeNode.talkBackStateAction() },
            accessibilityHelper = accessibilityHelper
        ).enforceWhileStarted()

        /**
         * The lambda asks the view tree node on each call rather than holding a value captured
         * when the graph was built.
         */
        @Provides
        @JvmStatic
        @ForFragment
        @IntoSet
        fun provideAutoPlayLifecycleObserver(
            viewTreeNode: ViewTreeNode
        ): LifecycleObserver = AutoPlayLifecycleObserver(recyclerView = { viewTreeNode.autoPlayAction() })
    }
}
