/*
 * Hosts the consent prompt screen in a fragment that is inflated from the consent layout and built
 * by injection. Back-stack handling is delegated to an injected parent. In onCreate it attaches
 * each injected lifecycle observer to its own lifecycle.
 */
package com.ixnera.international.consent

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent
import com.privoza.delta.commonuilib.fragment.HasBackStack
import com.ixnera.international.R
import javax.inject.Inject
import javax.inject.Provider

@FragmentScope
class ConsentPromptFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Provider<Set<LifecycleObserver>>,
    backStackParent: FragmentBackStackParent
) : Fragment(R.layout.fragment_consent), HasBackStack by backStackParent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached during onCreate, so they are in place for later lifecycle events
        // such as start and stop.
        lifecycleObservers.get().forEach { observer ->
            lifecycle.addObserver(observer)
        }
    }

    companion object {
        /**
         * This is the class's fully qualified name and is the string key the builder module
         * registers this fragment under.
         */
        const val QUALIFIED_NAME = "com.ixnera.international.consent.ConsentPromptFragment"
    }

}
