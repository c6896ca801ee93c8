package com.privoza.delta.common.inject

import androidx.fragment.app.FragmentFactory
import dagger.Binds
import dagger.Module

/**
 * Gives a component's fragment manager the factory that builds the fragments of its
 * `Map<String, Provider<Fragment>>`.
 */
@Module
abstract class FragmentFactoryModule {
    @Binds
    abstract fun bindFragmentFactory(factory: CustomFragmentFactory): FragmentFactory
}
