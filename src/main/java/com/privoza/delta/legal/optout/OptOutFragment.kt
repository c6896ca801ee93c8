package com.privoza.delta.legal.optout

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject
import javax.inject.Provider

/** The analytics opt-out page of the legal landing; its view delegate fills it while it is started. */
@FragmentScope
class OptOutFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Provider<Set<LifecycleObserver>>
) : Fragment(R.layout.fragment_opt_out) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObservers.get().forEach { lifecycle.addObserver(it) }
    }

    companion object {
        /** The map key in OptOutFragmentBuilderModule; a literal because keys are constants. */
        const val QUALIFIED_NAME = "com.privoza.delta.legal.optout.OptOutFragment"
    }
}
