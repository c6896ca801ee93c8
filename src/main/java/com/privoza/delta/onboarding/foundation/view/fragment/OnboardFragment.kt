package com.privoza.delta.onboarding.foundation.view.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener

/**
 * A step of the onboarding flow. The host (parent fragment or activity) is told when the step is done.
 */
abstract class OnboardFragment : Fragment() {

    protected var onboardingFragmentListener: OnboardingFragmentListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onboardingFragmentListener = parentFragment as? OnboardingFragmentListener ?: context as? OnboardingFragmentListener
    }

    override fun onDetach() {
        onboardingFragmentListener = null
        super.onDetach()
    }

    /** Whether the host rebuilds this step's view when the configuration changes. */
    open fun doReloadOnConfigChange(): Boolean = true

    /** Ends this step. */
    protected fun completeStep() {
        onboardingFragmentListener?.onOnboardCompletion()
    }
}
