/*
 * Shows the onboarding screen for TV provider sign-in. The sign-in button calls startAuth on the
 * provider listener, skip ends the flow through the base class's complete, and the learn-more
 * button appears only once the config allows it. Dependencies are injected in onAttach, before the
 * view reads them. Two listeners take part: the provider listener here, and the onboarding
 * listener that the base class finds on the parent fragment or activity.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

/**
 * Invites the user to sign in with a TV provider: sign in, learn more on the web (when the
 * config offers it), or skip.
 */
class OnboardProviderFragment : OnboardFragment() {

    interface OnboardingProviderListener {
        fun startAuth()

        fun startWebActivity(uri: String)
    }

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var stringProvider: StringProvider

    private var providerListener: OnboardingProviderListener? = null
    private var configDisposable = Disposables.disposed()

    fun setStartAuthFromOnboardingListener(listener: OnboardingProviderListener?) {
        providerListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAuthenticationComponent(context).inject(this)
        // A listener set through setStartAuthFromOnboardingListener before attach is kept;
        // otherwise the activity is used if it implements the interface.
        if (providerListener == null) {
            providerListener = context as? OnboardingProviderListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboard_provider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.onboard_provider_title).text = stringProvider.getString(R.string.onboard_provider_title)
        view.findViewById<TextView>(R.id.onboard_provider_message).text = stringProvider.getString(R.string.onboard_provider_message)
        view.findViewById<Button>(R.id.onboard_provider_sign_in).setOnClickListener { providerListener?.startAuth() }
        view.findViewById<Button>(R.id.onboard_provider_skip).setOnClickListener { complete() }
        val learnMore = view.findViewById<Button>(R.id.onboard_provider_learn_more)
        // Hidden until the config says otherwise, so a missing or failed config leaves no
        // learn-more button.
        learnMore.visibility = View.GONE
        configDisposable = dcgConfigRepository.getConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                val button = config.auth?.educationScreen?.learnMoreButton
                // Because this local is checked with isNullOrEmpty, it can be passed as a non-null
                // String to startWebActivity.
                val url = button?.url
                // All three must hold: the button entry exists, it is enabled, and its URL is
                // non-empty. A config with an enabled button but an empty URL still leaves the
                // button hidden.
                if (button != null && button.enabled && !url.isNullOrEmpty()) {
                    // A null title falls back to the built-in learn-more string.
                    learnMore.text = button.title ?: stringProvider.getString(R.string.onboard_provider_learn_more)
                    learnMore.visibility = View.VISIBLE
                    learnMore.setOnClickListener { providerListener?.startWebActivity(url) }
                }
            }, { Timber.e(it, "no config for the learn more button") })
    }

    override fun onDestroyView() {
        // Keeps a late config result from touching the button of a destroyed view.
        configDisposable.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getInstance(): OnboardProviderFragment = OnboardProviderFragment()
    }
}
