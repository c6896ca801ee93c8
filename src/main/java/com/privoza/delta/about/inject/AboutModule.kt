package com.privoza.delta.about.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.about.AboutViewDelegate
import com.privoza.delta.about.AboutViewModel
import com.privoza.delta.common.policies.enforceWhileStarted
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class AboutModule {

    @Module
    companion object {
        /** The view model kept in the fragment's view model store. */
        @Provides
        @JvmStatic
        fun providesAboutViewModel(fragment: Fragment, factory: AboutViewModel.Factory): AboutViewModel =
            ViewModelProvider(fragment, factory)[AboutViewModel::class.java]

        /** The delegate fills the list while the fragment is started. */
        @Provides
        @JvmStatic
        @IntoSet
        fun AboutViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted(this)
    }
}
