/*
 * Shows the TV provider step of onboarding: a title and message, a sign-in button, a skip button
 * and an optional learn-more button. Sign-in and learn-more taps go to an
 * OnboardingProviderListener found on the parent fragment or the host activity, while skip ends
 * the step through completeStep. getInstance uses the config's learn-more settings to decide
 * whether to store a url and title in the arguments. onViewCreated shows the learn-more button
 * only when such a url is present.
 */
package com.privoza.delta.onboarding.provider

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.LearnMoreButton
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment
import javax.inject.Inject

/**
 * The onboarding step that invites the user to sign in with a TV provider: sign in, learn more on
 * the web (when the config's learn-more button is enabled and has a url), or skip.
 */
class OnboardProviderFragment : OnboardFragment() {

    interface OnboardingProviderListener {
        fun onOnboardStartAuth(sourceScreen: String)

        fun onOnboardStartWebActivity(url: String)
    }

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var stringProvider: StringProvider

    private var providerListener: OnboardingProviderListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
        // Looks at the parent fragment first and the activity second. When neither implements the
        // interface, the listener stays null and the sign-in and learn-more taps do nothing.
        providerListener = parentFragment as? OnboardingProviderListener ?: context as? OnboardingProviderListener
    }

    override fun onDetach() {
        // Cleared so a tap after detach cannot reach a host the fragment has left.
        providerListener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboard_provider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.onboard_provider_title).text = stringProvider.getString(R.string.onboard_provider_title)
        view.findViewById<TextView>(R.id.onboard_provider_message).text = stringProvider.getString(R.string.onboard_provider_message)
        view.findViewById<Button>(R.id.onboard_provider_sign_in).setOnClickListener {
            providerListener?.onOnboardStartAuth(SOURCE_SCREEN)
        }
        view.findViewById<Button>(R.id.onboard_provider_skip).setOnClickListener { completeStep() }

        val learnMore = view.findViewById<Button>(R.id.onboard_provider_learn_more)
        val url = arguments?.getString(ARG_LEARN_MORE_URL)
        // When getInstance stored no arguments (a null button, a disabled one or no url), url is
        // null here and the button is hidden.
        if (url.isNullOrEmpty()) {
            learnMore.visibility = View.GONE
        } else {
            // A null title stored by getInstance comes back as null from getString, so the default
            // learn-more text is used.
            learnMore.text = arguments?.getString(ARG_LEARN_MORE_TITLE) ?: stringProvider.getString(R.string.onboard_provider_learn_more)
            learnMore.setOnClickListener { providerListener?.onOnboardStartWebActivity(url) }
        }
    }

    companion object {
        private const val SOURCE_SCREEN = "onboarding"
        private const val ARG_LEARN_MORE_URL = "learn_more_url"
        private const val ARG_LEARN_MORE_TITLE = "learn_more_title"

        /** The learn-more button shows only when [learnMoreButton] is enabled and has a url. */
        @JvmStatic
        fun getInstance(learnMoreButton: LearnMoreButton?): OnboardProviderFragment =
            OnboardProviderFragment().apply {
                // Example: enabled with an empty url gives no arguments, so the button is hidden.
                // Enabled with a url but no title shows the button with the default label.
                if (learnMoreButton != null && learnMoreButton.enabled && !learnMoreButton.url.isNullOrEmpty()) {
                    arguments = bundleOf(ARG_LEARN_MORE_URL to learnMoreButton.url, ARG_LEARN_MORE_TITLE to learnMoreButton.title)
                }
            }
    }
}
