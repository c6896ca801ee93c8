/*
 * Runs the payment step of the sign-up flow. onCreate fills the injected fields, builds two view
 * models over the same IapInteractor, gives both to a connection delegate that observes this
 * fragment's lifecycle, and starts turning store-connection failures into a retry dialog.
 * onViewCreated takes the SKU from the parent that getParentAs finds implementing SkuInterface,
 * wires the subscribe button to a purchase, and watches both view models. A found subscription or
 * a completed purchase reaches the parent's SubscriptionListener, while a failed purchase turns
 * the button back on and shows an inline error. Injection has to come first, since the view model
 * factories take the injected interactor.
 */
package com.privoza.delta.d2c.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.delta.profile.ProfileAccountInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The payment step: buys the plan the flow picked through the store. A purchase, or a
 * subscription the store already holds, tells the host the user is subscribed.
 */
class PaymentFragment : Fragment() {

    @Inject
    lateinit var dcgConfigManager: DcgConfigManager

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var userStateInteractor: UserStateInteractor

    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor

    @Inject
    lateinit var onScreenErrorHelper: OnScreenErrorHelper

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var iapInteractor: IapInteractor

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var paymentViewIapConnectionDelegateFactory: PaymentViewIapConnectionDelegate.Factory

    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var subscriptionsViewModel: SubscriptionsViewModel
    private var errorDialogFragment: ErrorDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything below reads a field: iapInteractor is lateinit, and
        // reading it uninjected throws.
        requireContext().getD2cComponent().inject(this)
        // The view model is scoped to this fragment, so the same PaymentViewModel comes back after
        // a configuration change and the factory is used only on first creation; the subscriptions
        // model below follows the same rule.
        paymentViewModel = ViewModelProvider(this, PaymentViewModel.Factory(iapInteractor)).get(PaymentViewModel::class.java)
        subscriptionsViewModel = ViewModelProvider(this, SubscriptionsViewModel.Factory(iapInteractor)).get(SubscriptionsViewModel::class.java)
        // The delegate is built with both view models and observes this fragment's lifecycle from
        // onCreate onward.
        lifecycle.addObserver(paymentViewIapConnectionDelegateFactory.create(this, subscriptionsViewModel, paymentViewModel))
        // The collection runs in lifecycleScope, so it lasts until the fragment is destroyed, not
        // just while a view exists. Each failure opens a dialog whose dismiss and retry buttons
        // call that failure's own callbacks, with the billing response's name as the extra text.
        lifecycleScope.launch {
            paymentViewModel.connectionFailedResponse.collect { failed ->
                showError(
                    IllegalStateException("Store connection failed: ${failed.billingResponse}"),
                    onScreenErrorHelper.getOnScreenErrorWithErrorCodeExtraText("A013-1", failed.billingResponse.name),
                    failed.onConnectionRetryCancelClicked,
                    failed.onConnectionRetryClicked
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no SkuInterface parent or a null SKU this becomes "", and the empty string keeps
        // the button disabled, so no purchase starts without a plan.
        val sku = getParentAs(SkuInterface::class.java)?.sku.orEmpty()
        val buyButton = view.findViewById<Button>(R.id.btnSubscribe)
        val status = view.findViewById<TextView>(R.id.payment_status)
        view.findViewById<TextView>(R.id.payment_plan).text = sku
        buyButton.isEnabled = sku.isNotEmpty()
        buyButton.setOnClickListener {
            // Disabling on tap stops a second tap from starting a second purchase. Only the Failed
            // branch below turns the button back on.
            buyButton.isEnabled = false
            paymentViewModel.purchase(requireActivity(), sku)
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack observers. Any Success response counts as an existing
        // subscription.
        subscriptionsViewModel.currentSubscription.observe(viewLifecycleOwner) {
            if (it is QueryPurchasesAndAcknowledgeResponse.Success) {
                getParentAs(SubscriptionListener::class.java)?.onSubscriptionFound()
            }
        }
        paymentViewModel.paymentStatus.observe(viewLifecycleOwner) {
            when (it) {
                // A completed purchase ends in the same onSubscriptionFound call as an existing
                // subscription. Statuses other than these two change nothing here.
                PaymentViewModel.PaymentStatus.Purchased -> getParentAs(SubscriptionListener::class.java)?.onSubscriptionFound()
                is PaymentViewModel.PaymentStatus.Failed -> {
                    // This uses the same rule as the initial state, so after a failure an empty
                    // SKU still leaves the button off.
                    buyButton.isEnabled = sku.isNotEmpty()
                    status.text = onScreenErrorHelper.getOnScreenErrorWithErrorCodeExtraText("A013-1", it.billingError.responseCode.name).dialogBody
                    status.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showError(
        throwable: Throwable,
        onScreenError: com.privoza.delta.network.onscreenerror.OnScreenError,
        onDismissAction: () -> Unit,
        onRetryAction: () -> Unit
    ) {
        // While the activity is finishing, the failure is neither recorded nor shown.
        if (!CommonUtils.checkIfActivityIsFinishing(activity)) {
            errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable, "Payment Started", onScreenError.dialogBody))
            // Dismissing the earlier dialog first leaves at most one payment error dialog from
            // this fragment on screen when failures repeat.
            errorDialogFragment?.dismiss()
            errorDialogFragment = ErrorDialogFragment.newInstance(onScreenError, onDismissAction, onRetryAction)
                .also { it.show(parentFragmentManager, "PAYMENT_ERROR_DIALOG_FRAGMENT") }
        }
    }

    companion object {
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_IS_SIGN_UP = "ARG_IS_SIGN_UP"

        /**
         * The source and the sign-up flag go into arguments, so they survive the fragment being
         * recreated from saved state.
         */
        @JvmStatic
        fun newInstance(source: String, isSignUp: Boolean) = PaymentFragment().apply {
            arguments = bundleOf(ARG_SOURCE to source, ARG_IS_SIGN_UP to isSignUp)
        }
    }
}
