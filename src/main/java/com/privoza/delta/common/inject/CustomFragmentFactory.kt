package com.privoza.delta.common.inject

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds the fragments that the graph knows, keyed by class name, with their dependencies; any
 * other fragment is built the usual way.
 */
class CustomFragmentFactory @Inject constructor(
    private val fragmentFactoryMap: Map<String, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        fragmentFactoryMap[className]?.get() ?: super.instantiate(classLoader, className)
}
