package com.privoza.delta.authentication.fragment

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * A screen of an onboarding flow. The host is told when the user closes the flow.
 */
abstract class OnboardFragment : Fragment() {

    interface OnboardingFragmentListener {
        fun onCompletion()
    }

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

    /** Whether the host rebuilds this screen's view when the configuration changes. */
    open fun doReloadOnConfigChange(): Boolean = true

    /** Ends the flow. */
    protected fun complete() {
        onboardingFragmentListener?.onCompletion()
    }
}
