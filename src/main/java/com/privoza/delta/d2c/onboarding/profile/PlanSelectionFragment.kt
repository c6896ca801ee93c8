/*
 * Shows the list of purchasable plans, preselects one when it can, and reports the chosen plan to
 * a parent that must implement IapStepListener, PlanSelectionListener and SkuInterface. onCreate
 * injects dependencies, reads the arguments, builds PlansViewModel and starts collecting billing
 * connection failures. onViewCreated sets up the list and observes planStatus. A Success status
 * builds row models, picks a plan by SKU and fills the adapter, while an Error status opens a
 * dialog whose retry asks the view model for plans again. Analytics events go through
 * PlanSelectionScreenEventHandler, using data built from the current selectedPlan and the
 * arguments.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.config.IapConfigProvider
import com.privoza.delta.d2c.eventhandler.PlanSelectionScreenEventHandler
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.PlanSelectionListener
import com.privoza.delta.d2c.onboarding.SkuInterface
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PlansStatus
import com.privoza.delta.d2c.onboarding.viewmodel.PlansViewModel
import com.privoza.delta.network.onscreenerror.OnScreenError
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class PlanSelectionFragment : RxFragment(), View.OnClickListener, ProcessLifecycleManager.BackgroundForegroundObserver {

    @Inject
    lateinit var accessibilityHelper: AccessibilityHelper

    @Inject
    lateinit var dcgConfigManager: DcgConfigManager

    @Inject
    lateinit var onScreenErrorHelper: OnScreenErrorHelper

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var planSelectionIapConnectionDelegateFactory: PlansSelectionIapConnectionDelegate.Factory

    @Inject
    lateinit var iapInteractor: IapInteractor

    private lateinit var plansViewModel: PlansViewModel

    /**
     * Set by a tap in the adapter or by preselection on a Success status, and null until then, in
     * which case the analytics fields fall back to empty strings.
     */
    private var selectedPlan: PlanViewModel? = null

    private lateinit var planSelectionIapConnectionDelegate: PlansSelectionIapConnectionDelegate

    /**
     * Read from the arguments, with "" when none is stored; a non-blank value makes the activation
     * method MOBILE_APP in analytics.
     */
    private lateinit var activationCode: String

    /**
     * Assigned in onAttach, which also checks that it implements PlanSelectionListener and
     * SkuInterface, and the casts in this class rely on that.
     */
    private lateinit var listener: IapStepListener

    private var source: String? = null

    private var isNewUser: Boolean = true

    /**
     * Holds the last error dialog shown, so showOnScreenError can dismiss it before showing a new
     * one.
     */
    private var errorDialogFragment: ErrorDialogFragment? = null

    private lateinit var plansAdapter: PlansAdapter

    private lateinit var planSelectionScreenEventHandler: PlanSelectionScreenEventHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first because the view model factory below reads the injected fields.
        requireContext().getD2cComponent().inject(this)
        extractDataFromBundle()
        // If ViewModelProvider throws IllegalStateException, it is logged here rather than
        // rethrown and plansViewModel is left unassigned.
        try {
            plansViewModel =
                ViewModelProvider(
                    this,
                    PlansViewModel.Factory(
                        iapInteractor,
                        IapConfigProvider(dcgConfigManager),
                        onScreenErrorHelper,
                        CommonStringsProvider,
                        AppSchedulerProvider
                    )
                ).get(PlansViewModel::class.java)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        // The delegate is registered as a lifecycle observer so it receives this fragment's
        // lifecycle events.
        initPlanSelectionDelegate()
        // Reads plansViewModel, so it has to run after the assignment above.
        observePlansViewModel()
    }

    private fun initPlanSelectionDelegate() {
        planSelectionIapConnectionDelegate = planSelectionIapConnectionDelegateFactory.create(this)
        lifecycle.addObserver(planSelectionIapConnectionDelegate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_plan_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On tablets the list wraps its content and Continue starts invisible; a tap on a plan or
        // a preselection makes it visible again.
        if (resources.getBoolean(R.bool.isTablet)) {
            val layoutParams = requireView().findViewById<RecyclerView>(R.id.plans_recycler_view).layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requireView().findViewById<RecyclerView>(R.id.plans_recycler_view).layoutParams = layoutParams
            requireView().findViewById<TextView>(R.id.btnContinue).visibility = View.INVISIBLE
        }

        requireView().findViewById<RecyclerView>(R.id.plans_recycler_view).layoutManager =
            LinearLayoutManager(context)
        // A tap on a row shows and enables Continue, stores the plan and forwards it to the
        // parent.
        val plansAdapterListener = object : PlansAdapter.PlansAdapterListener {
            override fun onPlanSelected(selectedPlan: PlanViewModel) {
                requireView().findViewById<TextView>(R.id.btnContinue).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btnContinue).isEnabled = true
                this@PlanSelectionFragment.selectedPlan = selectedPlan
                (listener as PlanSelectionListener).onPlanSelected(selectedPlan)
            }
        }
        plansAdapter = PlansAdapter(plansAdapterListener, accessibilityHelper)
        requireView().findViewById<RecyclerView>(R.id.plans_recycler_view).adapter = plansAdapter
        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)
        // initViews calls requireView, so it can run only once the view exists.
        initViews()
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and added again for each new view.
        plansViewModel.planStatus.observe(
            viewLifecycleOwner,
            {
                if (it != null) {
                    when (it) {
                        is PlansStatus.Success -> {
                            val planViewModelList = PlanViewModel.getPlanViewModels(
                                it.plans,
                                it.iapConfig,
                                stringProvider
                            )
                            // The SKU to preselect comes from the parent's SkuInterface when that
                            // is non-empty, otherwise from the config's focused index, otherwise
                            // "". For example, with an empty parent SKU, a focused index of 1 and
                            // three plans, plans[1].sku is used; an index of 5 gives null, and
                            // orEmpty turns that into "".
                            val sku: CharSequence =
                                when {
                                    (listener as SkuInterface).sku.isNotEmpty() -> {
                                        (listener as SkuInterface).sku
                                    }
                                    it.iapConfig.hasFocusedSubscription() -> {
                                        // A null focused index also gives "" through orEmpty.
                                        it.iapConfig.getFocusedIndex()?.let { index ->
                                            if (it.plans.isEmpty()) {
                                                ""
                                            } else {
                                                // An index with no plan gives "" as well, so
                                                // nothing is preselected.
                                                it.plans.getOrNull(index)?.sku
                                            }
                                        }.orEmpty()
                                    }
                                    else -> {
                                        ""
                                    }
                                }

                            // Preselection happens only for a non-empty SKU; when no row matches
                            // it, selectedPlan stays null and the parent is not told, while
                            // Continue is still shown and enabled.
                            if (sku.isNotEmpty()) {
                                this.selectedPlan = planViewModelList.find { sku == it.sku }
                                // The flag is set on the row model before setPlans, so the adapter
                                // receives the row already marked as selected.
                                this.selectedPlan?.isSelected = true
                                requireView().findViewById<TextView>(R.id.btnContinue).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.btnContinue).isEnabled = true
                                selectedPlan?.let {
                                    (listener as PlanSelectionListener).onPlanSelected(it)
                                }
                                if (selectedPlan == null) {
                                    Timber.e("Selected plan should not be null")
                                }
                            }

                            plansAdapter.setPlans(planViewModelList)
                            // The loaded event reads selectedPlan, so it carries the preselected
                            // plan when there is one.
                            planSelectionScreenEventHandler.onContentPlansLoaded(
                                context,
                                source,
                                getPlanSelectionAnalyticsData()
                            )
                        }
                        is PlansStatus.Error -> {
                            // Dismissing the dialog backs out of the activity, and retry asks the
                            // view model for plans again.
                            val dialogCallback: () -> Unit = { activity?.onBackPressed() }
                            val retryCallback: () -> Unit = { plansViewModel.getPlans() }
                            showOnScreenError(it.errorType, it.onScreenError, dialogCallback, retryCallback)
                        }
                    }
                }
            }
        )
    }

    /**
     * Sends an analytics event with the current plan data each time the app returns to the
     * foreground.
     */
    override fun onForeground() {
        planSelectionScreenEventHandler.onForegrounded(context, source, getPlanSelectionAnalyticsData())
    }

    override fun onBackground() = Unit

    private fun observePlansViewModel() {
        val viewModel = plansViewModel
        // Collect billing connection failures while the fragment is at least started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each restart at STARTED creates a new collector bound to this fragment, and the
                // collection is cancelled when the lifecycle drops below STARTED.
                viewModel.connectionFailedResponse.collect(ConnectionFailedCollector(this@PlanSelectionFragment))
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.plan_selection_title_text_view).text =
            stringProvider.getString(R.string.iap_choosePlan_header)
        requireView().findViewById<TextView>(R.id.btnContinue).text =
            CommonStringsProvider.getString(R.string.iap_choosePlan_continueButtonTitle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent is found through FragmentUtils.getParent, and attaching fails with
        // IllegalArgumentException if there is none or if it lacks either of the other two
        // interfaces.
        listener = (FragmentUtils.getParent(this, IapStepListener::class.java)
            ?: throw IllegalArgumentException("$context must implement IapStepListener")) as IapStepListener
        if (listener !is PlanSelectionListener) {
            throw IllegalArgumentException("$context must implement PlanSelectionListener")
        }
        if (listener !is SkuInterface) {
            throw IllegalArgumentException("$context must implement SkuInterface")
        }
        // The event handler is created here, before onCreate, so every later analytics call finds
        // it set, and it is registered to follow this fragment's lifecycle.
        planSelectionScreenEventHandler = PlanSelectionScreenEventHandler()
        lifecycle.addObserver(planSelectionScreenEventHandler)
    }

    override fun onResume() {
        super.onResume()
        // Scroll to the first plan selected initially
        val selectedPos = plansAdapter.selectedPosition
        // A negative position means no plan is marked selected, so no scroll happens.
        if (selectedPos >= 0) {
            requireView().findViewById<RecyclerView>(R.id.plans_recycler_view).scrollToPosition(selectedPos)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnContinue -> {
                // The completion is tracked before the parent is told to continue, while
                // selectedPlan still holds the chosen plan.
                trackPlanSelectionSuccessfullyCompleted()
                listener.onContinueClicked()
            }
        }
    }

    private fun extractDataFromBundle() {
        source = arguments?.getString(ARGS_SOURCE)
        // Defaults to true when there are no arguments or the key is absent.
        isNewUser = arguments?.getBoolean(ARGS_IS_NEW) ?: true
        activationCode = arguments?.getString(ARG_ACTIVATION_CODE) ?: ""
    }

    private fun trackPlanSelectionSuccessfullyCompleted() {
        val planSelectionAnalyticsData = getPlanSelectionAnalyticsData()
        // The package name is taken from the selected plan's SKU, or from "" when no plan is
        // selected.
        AnalyticsHelper.trackPlanSelectionScreenSuccessfullyCompleted(requireContext(), source, planSelectionAnalyticsData.packageName)
        planSelectionScreenEventHandler.trackSelectPlanCompleted(PageSource.getPageSource(source), planSelectionAnalyticsData)
    }

    internal fun showOnScreenError(errorType: ErrorType, onScreenError: OnScreenError, onDismissAction: () -> Unit, onRetryAction: () -> Unit) {
        // When the activity is finishing, nothing happens here, including the dialog, the log and
        // the analytics event.
        if (!CommonUtils.checkIfActivityIsFinishing(activity)) {
            // The earlier dialog is dismissed, so a new error replaces it rather than stacking on
            // top of it.
            errorDialogFragment?.dismiss()
            // With no fragment manager, no dialog is shown, but the log and the analytics event
            // below still run.
            fragmentManager?.let {
                errorDialogFragment =
                    ErrorDialogFragment.newInstance(onScreenError, onDismissAction, onRetryAction)
                        .also { fragment -> fragment.show(it, PLAN_SELECTION_ERROR_DIALOG_FRAGMENT) }
            }
            Timber.w(onScreenError.dialogBody)
            // Error events are always tagged PLAN_MODULE, whatever source the fragment was opened
            // with.
            planSelectionScreenEventHandler.onPlanSelectionError(
                PageSource.PLAN_MODULE,
                getPlanSelectionAnalyticsData(),
                errorType,
                onScreenError.errorDetail
            )
        }
    }

    /**
     * Built anew on each call from the current selectedPlan, with empty strings when none is
     * selected. The activation method is MOBILE_APP only for a non-blank code, so "" or "  " gives
     * UNKNOWN.
     */
    private fun getPlanSelectionAnalyticsData() =
        PlanSelectionAnalyticsData(
            packageName = AnalyticsHelper.extractPackageNameFromSku(selectedPlan?.sku.orEmpty()),
            price = selectedPlan?.price.orEmpty(),
            planDuration = selectedPlan?.planDuration.orEmpty(),
            planDurationUnit = selectedPlan?.planDurationUnit.orEmpty(),
            isNewUser = isNewUser,
            activationCode = activationCode,
            activationMethod = if (activationCode.isNotBlank()) ProfileActivationMethod.MOBILE_APP else ProfileActivationMethod.UNKNOWN
        )

    companion object {
        private const val ARGS_SOURCE = "ARGS_SOURCE"
        private const val ARGS_IS_NEW = "ARGS_IS_NEW"
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
        private const val PLAN_SELECTION_ERROR_DIALOG_FRAGMENT = "PLAN_SELECTION_ERROR_DIALOG_FRAGMENT"

        // Stores the three values under the keys that extractDataFromBundle reads back in
        // onCreate; when activationCode is omitted, "" is stored.
        @JvmStatic
        fun newInstance(source: String?, isNewUser: Boolean, activationCode: String = "") =
            PlanSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SOURCE, source)
                    putBoolean(ARGS_IS_NEW, isNewUser)
                    putString(ARG_ACTIVATION_CODE, activationCode)
                }
            }
    }
}
