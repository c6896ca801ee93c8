/*
 * Injects its dependencies, builds a MySubscriptionViewModel through its factory, and binds three
 * LiveData streams to the screen. The payment-method status drives the progress view and the text.
 * The SSO flag and the logo URL together decide whether the provider logo is loaded. Once the view
 * exists, loadSsoData is called with the logo height in pixels.
 */
package com.privoza.delta.d2c.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.PaymentMethodStatus
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * The subscriber's subscription: how it is paid for (or why that could not be loaded) and, for a
 * user signed in through a TV provider, that provider's logo.
 */
class MySubscriptionFragment : Fragment() {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var onScreenErrorHelper: OnScreenErrorHelper

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var authManager: AuthManager

    private lateinit var viewModel: MySubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the factory below reads the lateinit fields, which would
        // otherwise throw UninitializedPropertyAccessException.
        requireContext().getD2cComponent().inject(this)
        // The view model is scoped to this fragment, so it outlives view recreation and
        // configuration changes. The factory is used only when no view model exists yet.
        viewModel = ViewModelProvider(
            this,
            MySubscriptionViewModel.Factory(
                d2CScreenRepository, schedulerProvider, onScreenErrorHelper, stringProvider, profileRepository, authManager
            )
        ).get(MySubscriptionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.my_subscription_progress)
        val paymentMethod = view.findViewById<TextView>(R.id.my_subscription_payment_method)
        val mvpdLogo = view.findViewById<ImageView>(R.id.my_subscription_mvpd_logo)

        // Observing with viewLifecycleOwner ties the observer to the view, so a rebuilt view gets
        // a fresh observer and the old one is removed. Any status other than Success or Error,
        // such as Loading, clears the text.
        viewModel.getPaymentMethodStatus().observe(viewLifecycleOwner) { status ->
            progress.visibility = if (status is PaymentMethodStatus.Loading) View.VISIBLE else View.GONE
            paymentMethod.text = when (status) {
                is PaymentMethodStatus.Success -> status.managePaymentString
                is PaymentMethodStatus.Error -> status.errorMessage
                else -> ""
            }
        }
        // Both observers write these values and then call showLogo. The logo therefore shows only
        // once both allow it, whichever arrives first. An empty URL or a signed-out state hides
        // it.
        var ssoSignedIn = false
        var logoUrl = ""
        val showLogo = {
            mvpdLogo.visibility = if (ssoSignedIn && logoUrl.isNotEmpty()) View.VISIBLE else View.GONE
            if (mvpdLogo.visibility == View.VISIBLE) {
                Picasso.with(mvpdLogo.context).load(logoUrl).into(mvpdLogo)
            }
        }
        viewModel.mvpdSsoSignedIn().observe(viewLifecycleOwner) { ssoSignedIn = it; showLogo() }
        viewModel.mvpdLogoUrl().observe(viewLifecycleOwner) { logoUrl = it; showLogo() }
        viewModel.loadSsoData(resources.getDimensionPixelSize(R.dimen.mvpd_logo_height))
    }

    companion object {
        @JvmStatic
        fun newInstance() = MySubscriptionFragment()
    }
}
