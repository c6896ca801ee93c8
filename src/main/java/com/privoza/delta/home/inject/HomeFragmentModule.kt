/*
 * Dagger bindings for the home screen. The fragment backs a HomeViewModel, fetched through
 * ViewModelProvider, which also serves as error reporter and retry model. The module adds the
 * review prompt presenter to the fragment observer set and reads an optional NavHeader override
 * from the arguments. It also builds the MVPD logo repository from two string feature flags.
 */
package com.privoza.delta.home.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.appreviewprompt.ReviewPromptPresenter
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

@Module
abstract class HomeFragmentModule {
    
    @Binds
    abstract fun bindFragment(fragment: HomeFragment): Fragment

    @Binds
    abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /**
     * Both error interfaces resolve to the single HomeViewModel provided below.
     */
    @Binds
    abstract fun bindErrorReporterViewModel(viewModel: HomeViewModel): ErrorReporterViewModel<*>

    @Binds
    abstract fun bindErrorRetryViewModel(viewModel: HomeViewModel): ErrorRetryViewModel<*>

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun providesHomeViewModel(fragment: Fragment, factory: HomeViewModel.Factory) =
            ViewModelProvider(fragment, factory).get(HomeViewModel::class.java)

        // The presenter is itself the observer, but the value that joins the set is the result of
        // enforceWhileStarted.
        @Provides
        @JvmStatic
        @ForFragment
        @IntoSet
        fun provideReviewPromptObserver(presenter: ReviewPromptPresenter): LifecycleObserver = presenter
            .enforceWhileStarted()

        // Null when the fragment has no arguments or nothing was stored under this key, so
        // consumers must handle a missing override.
        @Provides
        @JvmStatic
        @Named("args_screen_override")
        fun providesScreenOverride(fragment: Fragment): NavHeader? {
            return fragment.arguments?.getParcelable("args_screen_override")
        }

        // Both flag values are read at the moment the repository is provided, and are passed to
        // the factory as its id and destination.
        @Provides
        @JvmStatic
        fun provideInteractiveMvpdLogoRepository(
            fragment: Fragment,
            featureFlagReader: FeatureFlagReader
        ): InteractiveMvpdLogoRepository {
            return InteractiveMvpdLogoRepositoryImpl.factory(
                idFlag = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
                destinationFlag = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
            )
        }
    }

}
