/*
 * Shows the profile step of onboarding in a shared step layout. It has a title and message,
 * sign-up and sign-in buttons that each log an event and open SignUpActivity for a result, and a
 * skip button. Dependencies arrive in onAttach, before any view is built, and onViewCreated reads
 * them to set the texts and click handlers. The step ends through completeStep, which tells the
 * host found in onAttach. That happens either on a RESULT_OK for the profile request or on a tap
 * of the skip button.
 */
package com.privoza.delta.onboarding.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment
import com.squareup.otto.Bus
import javax.inject.Inject

/**
 * The onboarding step that offers a profile: create one or sign in (both in SignUpActivity), or
 * skip. A completed sign-up or sign-in ends the step.
 */
class OnboardProfileFragment : OnboardFragment() {

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var bus: Bus
    @Inject lateinit var telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
    @Inject lateinit var onboardingProfileScreenEventHandler: OnboardingProfileScreenEventHandler

    /**
     * super.onAttach runs first so the host listener is set. Injection follows, so the lateinit
     * fields are ready before onViewCreated reads stringProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboard_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.onboard_step_title).text = stringProvider.getString(R.string.onboard_profile_title)
        view.findViewById<TextView>(R.id.onboard_step_message).text = stringProvider.getString(R.string.onboard_profile_message)
        view.findViewById<Button>(R.id.onboard_step_primary).apply {
            text = stringProvider.getString(R.string.onboard_profile_sign_up)
            setOnClickListener {
                onboardingProfileScreenEventHandler.onOnboardingProfileSignUpStarted(SOURCE_SCREEN)
                // Opens the flow with false as the last argument, while the sign-in button below
                // sends true. Both use REQUEST_PROFILE, so onActivityResult treats them alike.
                startActivityForResult(SignUpActivity.getStartIntent(requireContext(), SOURCE_SCREEN, false), REQUEST_PROFILE)
            }
        }
        view.findViewById<Button>(R.id.onboard_step_secondary).apply {
            text = stringProvider.getString(R.string.onboard_profile_sign_in)
            setOnClickListener {
                onboardingProfileScreenEventHandler.trackEventProfileSignInStarted(SOURCE_SCREEN)
                startActivityForResult(SignUpActivity.getStartIntent(requireContext(), SOURCE_SCREEN, true), REQUEST_PROFILE)
            }
        }
        // Shown on its own (not as a step of the flow), the screen is closed rather than skipped.
        val standalone = requireArguments().getBoolean(ARG_STANDALONE)
        // standalone comes from requireArguments above, which throws IllegalStateException when
        // the fragment has no arguments, so it has to be created through getInstance. Whichever
        // label is shown, the click only calls completeStep.
        view.findViewById<Button>(R.id.onboard_step_skip).apply {
            text = stringProvider.getString(if (standalone) R.string.onboard_step_close else R.string.onboard_step_skip)
            setOnClickListener { completeStep() }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again when SignUpActivity returns, so the breadcrumb and the landed event
        // fire on every return as well as on first display.
        telemetryStartUpTimeTracker.trackStartAndLoadTimeBreadCrumb(SCREEN_NAME)
        onboardingProfileScreenEventHandler.onOnboardingProfileScreenLanded(SOURCE_SCREEN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result such as backing out of SignUpActivity,
        // leaves the user on this step.
        if (requestCode == REQUEST_PROFILE && resultCode == Activity.RESULT_OK) {
            completeStep()
        }
    }

    companion object {
        private const val ARG_STANDALONE = "standalone"
        private const val SOURCE_SCREEN = "onboarding"
        private const val SCREEN_NAME = "Onboarding Profile"
        private const val REQUEST_PROFILE = 201

        @JvmStatic
        fun getInstance(standalone: Boolean): OnboardProfileFragment =
            OnboardProfileFragment().apply { arguments = bundleOf(ARG_STANDALONE to standalone) }
    }
}
