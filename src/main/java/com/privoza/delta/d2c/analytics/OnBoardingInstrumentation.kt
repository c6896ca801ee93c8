/*
 * Measures onboarding timings as FragmentLifecycleCallbacks, so it must be registered with a
 * FragmentManager to receive events. For each page type it recognises, it reports to
 * OnBoardingAnalytics the time from fragment pre-creation to its first resume. A separate call,
 * onCompleteOnBoarding, reports the time since this object was constructed.
 */
package com.privoza.delta.d2c.analytics

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.d2c.onboarding.PaymentFragment
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment

import javax.inject.Inject

class OnBoardingInstrumentation @Inject constructor(val onBoardingAnalytics: OnBoardingAnalytics) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Construction time, used as the baseline for the total onboarding duration.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Keyed by fragment class, not instance, so a newer instance of the same class overwrites the
     * earlier start time.
     */
    private val fragmentsToBeInstrumented = mutableMapOf<Class<out Fragment>, Long>()

    /**
     * Every fragment is recorded, including untracked ones. Their entries stay until the same
     * class is created again.
     */
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentPreCreated(fm, f, savedInstanceState)
        //track when fragment is created
        fragmentsToBeInstrumented[f::class.java] = System.currentTimeMillis()
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        //track when the fragment has resumed i.e. is interactable.
        val pageName = getTrackablePageName(f) ?: return
        // Removing the entry means only the first resume after creation is reported. For example,
        // pre-created at 1000 ms and resumed at 1350 ms gives onPageLoad("plan_selection", 350),
        // and later resumes find no entry.
        val startTime = fragmentsToBeInstrumented.remove(f::class.java) ?: return
        val totalTime = System.currentTimeMillis() - startTime
        onBoardingAnalytics.onPageLoad(pageName, totalTime)
    }

    fun onCompleteOnBoarding() {
        val totalTime = System.currentTimeMillis() - startTime
        onBoardingAnalytics.onCompleteOnBoarding(totalTime)
    }

    /**
     * The is checks also match subclasses. Any other fragment gives null and is not reported.
     */
    private fun getTrackablePageName(fragment: Fragment) = when (fragment) {
        is PlanSelectionFragment -> "plan_selection"
        is PasswordCreationFragment -> "email_password_registration"
        is BirthdateEntryFragment -> "date_of_birth_selection"
        is NameUserFragment -> "username_selection"
        is PaymentFragment -> "payment_selection"
        else -> null
    }
}
