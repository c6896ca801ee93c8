/*
 * Runs a configurable in-app purchase onboarding flow as an activity. It loads a background image
 * config and a flow config at the same time, flattens the visible steps and modules of the flow
 * into an ordered list, and shows one fragment per module in a single container, with a breadcrumb
 * progress view. Step fragments report back through the listener interfaces, and most callbacks
 * store what they carry (email, names, plan SKU, subscription) in fields before calling
 * showModuleFragment(true) to advance. Advancing skips steps that do not apply to a signed-in or
 * subscribed user. For signed-in users the first step waits for the user-state view model.
 * Finishing through doFinish returns the subscription flag, the source and resultCode to the
 * caller.
 */
package com.privoza.delta.d2c.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.authentication.activity.GenericWebActivity
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.disposeWhenNot
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.extension.loadImageWithFallback
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapFlowConfig
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.models.IapMajorStep
import com.privoza.delta.configuration.models.IapModule
import com.privoza.delta.configuration.models.IapModuleId
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.activity.viewmodel.IapScreenSharedViewModel
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsAdapter
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.d2c.eventhandler.IapEventHandler
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.GenderSelectionListener
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.OnNameUserListener
import com.privoza.delta.d2c.onboarding.OnPasswordCreationListener
import com.privoza.delta.d2c.onboarding.PaymentFragment
import com.privoza.delta.d2c.onboarding.PlanSelectionListener
import com.privoza.delta.d2c.onboarding.SignInListener
import com.privoza.delta.d2c.onboarding.SignUpListener
import com.privoza.delta.d2c.onboarding.SkuInterface
import com.privoza.delta.d2c.onboarding.SubscriptionListener
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment
import com.privoza.delta.d2c.onboarding.viewmodel.NameUserViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.UserStateViewModel
import com.privoza.delta.d2c.settings.GenderSelectionFragment
import com.privoza.delta.d2c.util.OnboardingImagesHelper
import com.privoza.delta.d2c.view.IapProgressView
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileNameState
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.onscreenerror.OnScreenError
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.delta.profile.ProfileAccountInteractor
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class IapActivity : RxAppCompatActivity(), SignUpListener, EmailListener, GenderSelectionListener,
    IapStepListener, PlanSelectionListener, OnNameUserListener, OnPasswordCreationListener,
    SubscriptionListener, SignInListener, SkuInterface, PlanSelectionAnalyticsListener {

    /**
     * Activity-scoped view model. Here it is used only to end the IAP connection whenever the
     * shown step is replaced or the flow closes.
     */
    private val iapScreenSharedViewModel: IapScreenSharedViewModel by viewModels()

    // The views of activity_iap, found by their ids.
    private val progressview: IapProgressView get() = findViewById(R.id.progressview)
    private val backgroundImage: ImageView get() = findViewById(R.id.backgroundImage)
    private val fragment_container: View get() = findViewById(R.id.fragment_container)

    /**
     * Ordered, flattened list of the visible modules of visible steps, one entry per module. The
     * passwordCreation module is kept out of it and held in passwordStep. Navigation works by the
     * index of currentStep in this list.
     */
    private val displaySteps: MutableList<DisplayStep> = mutableListOf()
    private var currentEmail: String? = null
    /**
     * Unique titles of visible steps that have showBreadcrumb, in first-seen order. A step's index
     * here becomes the position of the progress view.
     */
    private val breadcrumbLabels = mutableListOf<String>()
    /**
     * These start empty rather than null. skipNameEntryIfAlreadySet needs both names to be
     * non-empty, so the name step stays until a profile load or onProfileNameUpdated fills them.
     */
    private var firstName: String? = ""
    private var gender: String? = null
    private var lastName: String? = ""
    private var birthDate: String? = null
    /**
     * Set from the user state or from onSubscriptionFound. When true, advancing skips the REVIEW
     * step, doFinish reports that onboarding is complete, and the flag is returned in the result.
     */
    private var hasSubscription = false
    private var newsLetter: Boolean = true
    private var currentSku: String? = null
    /**
     * Passed only to the full PasswordCreationFragment built for new users.
     */
    private var migrateFavBookmarksToProfile: String = "1"

    private lateinit var nameUserViewModel: NameUserViewModel
    private var userStateViewModel: UserStateViewModel? = null

    private var planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null

    /**
     * True unless the activity was opened for a logged-in profile. It is later forced to true by
     * onValidEmail, onAccountCreated and going back from the password step. It chooses between the
     * full and short PasswordCreationFragment and sets the sign-up flag of the plan step.
     */
    private var isNewUser = true
    /**
     * Result sent by doFinish. It stays RESULT_OK unless back navigation, the error snackbar or
     * onCancelFlow changes it.
     */
    private var resultCode = RESULT_OK
    private var isLoggedInProfile: Boolean = false
    private var source: String = "general"
    /**
     * Set in onCreate and empty when the extra is missing. A non-blank code marks the plan
     * analytics as MOBILE_APP activation.
     */
    private lateinit var activationCode: String
    /**
     * Copied from isNewUser when the plan step is built, then handed to the REVIEW step. REVIEW
     * therefore uses the value from the last plan step shown, or true if no plan step was shown.
     */
    private var isSignUp = true

    /**
     * Kept so that a new on-screen error dismisses the previous dialog instead of stacking on top
     * of it.
     */
    private var errorDialogFragment: ErrorDialogFragment? = null

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity goes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun setTitle(title: CharSequence?) {
        // Step titles are not shown by this activity
    }

    @Inject
    lateinit var d2cScreenRepository: D2CScreenRepository
    @Inject
    lateinit var dcgConfigManager: DcgConfigManager
    @Inject
    lateinit var eventHandler: IapEventHandler
    @Inject
    lateinit var userStateInteractor: UserStateInteractor   // fetch user state
    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor
    @Inject
    lateinit var profileRepository: ProfileRepository
    @Inject
    lateinit var onBoardingInstrumentation: OnBoardingInstrumentation
    @Inject
    lateinit var onScreenErrorHelper: OnScreenErrorHelper
    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getD2cComponent(this).inject(this)
        // Passing recursive false means only fragments added directly to this activity's manager
        // reach the instrumentation callbacks, not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(onBoardingInstrumentation, false)
        setContentView(R.layout.activity_iap)

        isLoggedInProfile = intent.getBooleanExtra(ARGS_IS_USER_LOGGED_IN_PROFILE, false)
        source = intent.getStringExtra(ARGS_SOURCE) ?: "general"
        activationCode = intent.getStringExtra(ARG_ACTIVATION_CODE) ?: ""
        // A logged-in profile is treated as a returning user until a step says otherwise.
        isNewUser = isLoggedInProfile.not()
        progressview.setNavigationOnClickListener {
            onBackPressed()
        }

        val schedulerProvider = AppSchedulerProvider

        nameUserViewModel = ViewModelProvider(
            this,
            NameUserViewModel.Factory(d2cScreenRepository, schedulerProvider)
        ).get(NameUserViewModel::class.java)

        val userStateViewModelFactory = UserStateViewModel.LaunchScreenModelFactory(
            userStateInteractor,
            profileAccountInteractor,
            schedulerProvider
        )
        userStateViewModel =
            ViewModelProvider(this, userStateViewModelFactory).get(UserStateViewModel::class.java)
        // The user-state observer is what shows the first step for logged-in users, once
        // getDisplayedSteps calls processUserState.
        bindToViewModel()

        // Returning users load their stored names so the name step can be skipped when both are
        // set.
        if (isNewUser.not()) {
            nameUserViewModel.getProfileFirstLastName()
        }
        getIapConfigs()
    }

    /**
     * Goes back to the previous step in displaySteps, with two exceptions. When the previous step
     * is REVIEW, the connection is ended but the current step stays. When it is EMAIL_ENTRY, the
     * flow is cancelled. Example: with [EMAIL_ENTRY, NAME_ENTRY, CHOOSE_PLAN] and CHOOSE_PLAN
     * current, the index is 2 and NAME_ENTRY is redisplayed. From NAME_ENTRY (index 1) the
     * activity finishes with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        val current = displaySteps.indexOf(currentStep)
        if (current > 0) {
            val previousStep = displaySteps[current - 1]
            val previousId = previousStep.module.id ?: ""
            when (previousId) {
                IapModuleId.REVIEW.id -> {
                    checkAndEndAnyConnectionForFragments()
                }
                IapModuleId.EMAIL_ENTRY.id -> {
                    checkAndEndAnyConnectionForFragments()
                    resultCode = RESULT_CANCELED
                    doFinish()
                }
                else -> {
                    currentStep = previousStep
                    showModuleFragment(false)
                }
            }
        } else if (passwordStep != null && currentStep == passwordStep) {
            // The password step is outside displaySteps, so its index is -1. Back returns to
            // lastStep and marks the user as new again.
            currentStep = lastStep
            isNewUser = true
            displayStep(currentStep)
        } else {
            // At index 0, or for a step not in the list, the default back handling closes the
            // activity. doFinish is not used, so its extras are not added on this path.
            checkAndEndAnyConnectionForFragments()
            super.onBackPressed()
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
        }
    }

    /**
     * Null until the first step is shown. showModuleFragment treats null as "start from the first
     * step".
     */
    private var currentStep: DisplayStep? = null
    /**
     * Filled by getDisplayedSteps with the passwordCreation module, if any. When there are
     * several, the last one wins.
     */
    private var passwordStep: DisplayStep? = null
    private var lastStep: DisplayStep? = null

    /**
     * Loads only the background image. The flow itself comes from getIapFlowConfig.
     */
    private fun getIapConfigs() {
        dcgConfigManager.getIapConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { status ->
                    when (status) {
                        is IapConfigStatus.Success -> {
                            // Loads the background with Picasso from the URL in the config,
                            // falling back to the image given by OnboardingImagesHelper.
                            backgroundImage.loadImageWithFallback(
                                Picasso.with(backgroundImage.context),
                                OnboardingImagesHelper.getOnboardingScreenBackgroundImageUrl(
                                    resources,
                                    status.iapConfig
                                ),
                                OnboardingImagesHelper.getOnboardingScreenFallbackBackgroundImage(
                                    resources
                                )
                            )
                        }
                        is IapConfigStatus.Error -> {
                            Timber.e(status.throwable, "Error getting IAP config")
                            displayError()
                        }
                    }
                },
                { e ->
                    Timber.e(e, "Error getting IAP config")
                    displayError()
                }
            ).disposeWhenNot(Lifecycle.State.CREATED)
            .let { observer -> lifecycle.addObserver(observer) }
        // Called right after subscribing, not from the success callback. The image config and the
        // flow config therefore load at the same time, and either failure shows the error snackbar
        // on its own.
        getIapFlowConfig()
    }

    private fun bindToViewModel() {
        nameUserViewModel.profileInfo.observe(
            this,
            { profileState ->
                when (profileState) {
                    is ProfileNameState.Success -> {
                        firstName = profileState.firstName
                        lastName = profileState.lastName
                    }
                    is ProfileNameState.Error -> {
                        Timber.w(profileState.error, "Error loading user name.")
                    }
                }
            }
        )

        userStateViewModel?.userState?.observe(
            this,
            { userState ->
                when (userState) {
                    is Status.Loading -> {
                        // no-op
                    }

                    is Status.Success -> {
                        // Only a FoxUser result updates hasSubscription. Any success then shows
                        // the current step, or the first step when none is shown yet.
                        when (val user = userState.model) {
                            is UserState.FoxUser -> {
                                hasSubscription = user.hasSubscription
                            }
                        }
                        showModuleFragment(false)
                    }

                    is Status.Error -> {
                        // The error dialog offers retry, which runs processUserState again, or
                        // dismiss, which closes the activity.
                        showOnScreenHasSubError(userState.error, userState.errorResponseCode)
                    }
                }
            }
        )
    }

    private fun getIapFlowConfig() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks no longer run after that.
        dcgConfigManager.getIapFlowConfig(this)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { status ->
                    when (status) {
                        is IapFlowConfigStatus.Success -> {
                            getDisplayedSteps(status.iapFlowConfig)
                        }
                        is IapFlowConfigStatus.Error -> {
                            Timber.e(status.throwable, "Error getting IAP flow config")
                            displayError()
                        }
                    }
                },
                { e ->
                    Timber.e(e, "Error getting IAP flow config")
                    displayError()
                }
            )
    }

    /**
     * Example: step A (visible, breadcrumb, modules email and passwordCreation) and step B
     * (visible, breadcrumb, modules name and plan) give displaySteps [email, name, plan], set
     * passwordStep, and give labels [A, B]. Hidden modules, and all modules of hidden steps, are
     * dropped. Entries are appended; the list is not cleared first.
     */
    private fun getDisplayedSteps(iapFlowConfig: IapFlowConfig) {
        iapFlowConfig.steps?.forEach { step ->
            if (step.visible) {
                step.modules?.forEach { module ->
                    if (module.visible) {
                        // Compares the raw id string. A null id does not match, so that module
                        // goes into displaySteps.
                        if (module.id.equals("passwordCreation").not()) {
                            displaySteps.add(DisplayStep(step, module))
                        } else {
                            passwordStep = DisplayStep(step, module)
                        }
                        // A title is added once, on the first visible module of its step, so later
                        // modules of the same step do not repeat it.
                        if (step.showBreadcrumb && breadcrumbLabels.contains(step.title).not()) {
                            breadcrumbLabels.add(step.title ?: "")
                        }
                    }
                }
            }
        }
        if (displaySteps.isEmpty()) {
            displayError()
        } else {
            progressview.setLabels(breadcrumbLabels)
            // Logged-in users wait for the user state so that hasSubscription is known before the
            // first step. Everyone else starts right away.
            if (isLoggedInProfile) {
                checkSubscriptionForFlow()
            } else {
                showModuleFragment(false)
            }
        }
    }

    private fun checkSubscriptionForFlow() {
        userStateViewModel?.processUserState()
    }

    /**
     * This has a side effect. Running past the end finishes the activity with RESULT_OK and
     * returns null, so callers must stop on null. Example: with 4 steps, index 2 returns the step
     * at 3, while index 3 finishes the flow.
     */
    private fun getNextStep(currentIndex: Int): DisplayStep? {
        return if (currentIndex + 1 < displaySteps.size) {
            displaySteps[currentIndex + 1]
        } else {
            Timber.d("No next module")
            resultCode = RESULT_OK
            checkAndEndAnyConnectionForFragments()
            doFinish()
            null
        }
    }

    /**
     * With false, the current step is redisplayed, or the flow starts at the first step. With
     * true, the flow moves forward and then applies skips in this order: email and password steps
     * for logged-in users, REVIEW when subscribed, then the name step when both names are known.
     * Any skip can reach the end and finish the activity.
     */
    private fun showModuleFragment(goNextModule: Boolean) {
        if (currentStep == null && displaySteps.isNotEmpty()) {
            startFromBeginningStep()
        } else {
            var currentIndex = displaySteps.indexOf(currentStep)
            // The password step has no index of its own, so its position is taken from lastStep.
            if (currentStep == passwordStep) {
                currentIndex = displaySteps.indexOf(lastStep)
            }
            // Reached when currentStep is not in the list, including when there are no steps at
            // all.
            if (currentIndex < 0) {
                displayError()
                Timber.w("Next module not found")
                return
            }
            if (goNextModule) {
                currentStep = getNextStep(currentIndex)
                skipStepsIfLoggedIn()
                // Example: [EMAIL_ENTRY, NAME_ENTRY, CHOOSE_PLAN, REVIEW] with CHOOSE_PLAN at 2
                // and a subscription. The next step is REVIEW, so getNextStep(3) runs past the end
                // and the flow finishes with RESULT_OK.
                if (hasSubscription && currentStep != null && currentStep?.module?.id == IapModuleId.REVIEW.id) {
                    currentStep = getNextStep(++currentIndex)
                }
                skipNameEntryIfAlreadySet()
                // Null means getNextStep has already finished the activity, so nothing is
                // displayed.
                if (currentStep == null) {
                    return
                }
            }
        }
        displayStep(currentStep)
    }

    private fun displayStep(moduleStep: DisplayStep?) {
        if (moduleStep == null) {
            Timber.w("Module not found")
            displayError()
        } else {
            val moduleFragment: androidx.fragment.app.Fragment? =
                getModule(moduleStep.module.id ?: "")
            // Runs before the replace, while the outgoing fragment still carries the IapFragment
            // tag. On the first step no such fragment exists yet, so false is passed.
            checkAndEndAnyConnectionForFragments()
            // An unknown module id gives no fragment. The old fragment stays, and only the
            // breadcrumb position below is updated.
            if (moduleFragment != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fast_fade_in,
                        R.anim.fast_fade_out,
                        R.anim.fast_fade_in,
                        R.anim.fast_fade_out
                    )
                    .replace(
                        R.id.fragment_container,
                        moduleFragment,
                        "IapFragment"
                    ).commit()
                // The breadcrumb bar is shown only for steps that ask for it.
                progressview.visibility = if (moduleStep.step.showBreadcrumb) View.VISIBLE else View.GONE
            }
            // A step whose title is not among the labels leaves the progress position at its last
            // value.
            val position = breadcrumbLabels.indexOf(moduleStep.step.title)
            if (position >= 0) {
                progressview.position = position
            }
        }
    }

    /**
     * The snackbar stays until the user acts. Its OK action cancels the whole flow.
     */
    private fun displayError() {
        Snackbar.make(
            fragment_container,
            CommonStringsProvider.getString(R.string.msg_error_generic),
            Snackbar.LENGTH_INDEFINITE
        ).setAction(android.R.string.ok) {
            resultCode = RESULT_CANCELED
            checkAndEndAnyConnectionForFragments()
            doFinish()
        }.show()
    }

    private fun startFromBeginningStep() {
        // Callers make sure displaySteps is not empty before reaching here.
        currentStep = displaySteps[0]
        skipStepsIfLoggedIn()
    }

    /**
     * Loops because email and password steps can follow one another, and each pass moves one step
     * forward. If a skip runs past the end, getNextStep finishes the activity and sets currentStep
     * to null, which ends the loop.
     */
    private fun skipStepsIfLoggedIn() {
        if (isLoggedInProfile) {
            while (true) {
                if (currentStep?.module?.id == IapModuleId.EMAIL_ENTRY.id ||
                    currentStep?.module?.id == IapModuleId.PASSWORD_CREATION.id
                ) {
                    val index = displaySteps.indexOf(currentStep)
                    if (index < 0) {
                        break
                    }
                    currentStep = getNextStep(index)
                } else {
                    break
                }
            }
        }
    }

    /**
     * Applies only to returning users; new users always see the name step. The names come from
     * getProfileFirstLastName or onProfileNameUpdated.
     */
    private fun skipNameEntryIfAlreadySet() {
        if (currentStep?.module?.id == IapModuleId.NAME_ENTRY.id &&
            isNewUser.not()
        ) {
            if (firstName.isNullOrEmpty().not() && lastName.isNullOrEmpty().not()) {
                val index = displaySteps.indexOf(currentStep)
                if (index >= 0) {
                    // The step right after the name step is shown. For example, name entry at 2
                    // shows the step at 3.
                    currentStep = getNextStep(index)
                }
            }
        }
    }

    /**
     * Builds a new fragment on every call, so going back recreates a step rather than restoring
     * it. Unknown ids return null.
     */
    private fun getModule(moduleIdString: String): androidx.fragment.app.Fragment? {
        var fragment: Fragment? = null
        val moduleId = IapModuleId.getModuleId(moduleIdString)
        when (moduleId) {
            IapModuleId.EMAIL_ENTRY -> {
                // Email entry and password creation both open PasswordCreationFragment. New users
                // get all the data collected so far; returning users get only the source and
                // email.
                fragment = if (isNewUser) {
                    PasswordCreationFragment.newInstance(
                        source,
                        currentEmail ?: "",
                        gender,
                        birthDate,
                        firstName,
                        lastName,
                        newsLetter,
                        migrateFavBookmarksToProfile
                    )
                } else {
                    PasswordCreationFragment.newInstance(
                        source, currentEmail ?: ""
                    )
                }
            }
            IapModuleId.NAME_ENTRY -> {
                fragment = NameUserFragment.newInstance(source, isNewUser)
            }
            IapModuleId.PASSWORD_CREATION -> {
                fragment = if (isNewUser) {
                    PasswordCreationFragment.newInstance(
                        source,
                        currentEmail ?: "",
                        gender,
                        birthDate,
                        firstName,
                        lastName,
                        newsLetter,
                        migrateFavBookmarksToProfile
                    )
                } else {
                    PasswordCreationFragment.newInstance(
                        source, currentEmail ?: ""
                    )
                }
            }
            IapModuleId.BIRTHDATE -> {
                fragment = BirthdateEntryFragment.newInstance()
            }
            IapModuleId.GENDER_ENTRY -> {
                fragment = GenderSelectionFragment.newInstance(false)
            }
            IapModuleId.CHOOSE_PLAN -> {
                // Stored here so the REVIEW step can reuse it.
                isSignUp = isNewUser
                fragment = PlanSelectionFragment.newInstance(source, isSignUp, activationCode)
            }
            IapModuleId.REVIEW -> {
                fragment = PaymentFragment.newInstance(source, isSignUp)
            }
            else -> Timber.w("Unknown module: $moduleId")
        }
        return fragment
    }

    /**
     * A valid email resets the newsletter choice to true and assumes a new account. It does not
     * advance the flow.
     */
    override fun onValidEmail(email: String) {
        newsLetter = true
        currentEmail = email
        isNewUser = true // Assume new user
    }

    /**
     * An existing account ends this flow. The caller gets the action type and the email to
     * prefill, plus the extras doFinish adds, under the current resultCode.
     */
    override fun onEmailUserExist(email: String) {
        eventHandler.trackEventProfileSignInStarted(source)
        AnalyticsHelper.trackUserSignInStarted(source)
        val data = Intent().apply {
            putExtra("actionType", "signInAccountExists")
            putExtra("toBeFilledEmail", email)
        }
        doFinish(data = data)
    }

    override fun getCurrentEmail(): String? = currentEmail
    override fun onGenderSelected(newPosition: Int) {}

    override fun onValidPasswordEntered(isValid: Boolean) {}

    override fun onContinueClicked() {
        showModuleFragment(true)
    }

    /**
     * The fragment chooses the result code, which doFinish then returns.
     */
    override fun onCancelFlow(resultCode: Int) {
        this.resultCode = resultCode
        checkAndEndAnyConnectionForFragments()
        doFinish()
    }

    /**
     * Keeps the SKU for getSku and turns the plan into analytics data. The activation method is
     * MOBILE_APP only when a non-blank activation code came with the intent.
     */
    override fun onPlanSelected(selectedPlan: PlanViewModel) {
        currentSku = selectedPlan.sku
        val adapter = PlanSelectionAnalyticsAdapter()
        this.planSelectionAnalyticsData = adapter.adapt(
            selectedPlan, activationCode,
            if (activationCode.isNotBlank()) {
                ProfileActivationMethod.MOBILE_APP
            } else {
                ProfileActivationMethod.UNKNOWN
            }
        )
    }

    /**
     * Returns an empty string until a plan is selected.
     */
    override fun getSku(): String {
        return currentSku ?: ""
    }

    override fun getPlanSelectionAnalyticsData(): PlanSelectionAnalyticsData? {
        return this.planSelectionAnalyticsData
    }

    /**
     * Marks the user as new so that later steps build their sign-up variants.
     */
    override fun onAccountCreated() {
        isNewUser = true
        showModuleFragment(true)
    }

    override fun webLinkSelected(url: String) {
        // open webLink
        startActivity(GenericWebActivity.getStartIntent(this@IapActivity, url))
    }

    override fun onProfileNameUpdated(firstName: String, lastName: String) {
        this.firstName = firstName
        this.lastName = lastName
        showModuleFragment(true)
    }

    /**
     * The subscription is marked before advancing so that showModuleFragment skips REVIEW.
     */
    override fun onSubscriptionFound() {
        hasSubscription = true
        showModuleFragment(true)
    }

    /**
     * Only reloads the names and does not advance. The profileInfo observer just updates the
     * fields.
     */
    override fun onUserSignedIn() {
        nameUserViewModel.getProfileFirstLastName()
    }

    /**
     * A failed profile update does not stop the flow; it advances anyway.
     */
    override fun onErrorUpdatingProfile() {
        showModuleFragment(true)
    }

    override fun onForgotPassword() {
        startActivity(ForgotPasswordActivity.getStartIntent(this@IapActivity))
    }

    /**
     * Onboarding completion is reported only when subscribed. The subscription flag and source are
     * always added, and the current resultCode is set before finishing.
     */
    private fun doFinish(data: Intent = Intent()) {
        if (hasSubscription) {
            onBoardingInstrumentation.onCompleteOnBoarding()
        }
        data.putExtra(ARGS_IS_USER_SUBSCRIBED, hasSubscription)
        data.putExtra(ARGS_SOURCE, source)
        setResult(resultCode, data)
        finish()
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
    }

    /**
     * Dismiss calls finish directly, so the result and extras from doFinish are not set on this
     * path.
     */
    private fun showOnScreenHasSubError(error: Throwable, code: Int) {
        showOnScreenError(
            error,
            onScreenErrorHelper.getOnScreenError("A011-2", code),
            onDismissAction = { finish() },
            onRetryAction = {
                checkSubscriptionForFlow()
            }
        )
    }

    private fun showOnScreenError(
        throwable: Throwable,
        onScreenError: OnScreenError,
        onDismissAction: () -> Unit,
        onRetryAction: () -> Unit
    ) {
        // Skipped while the activity is finishing, so no metric or dialog is produced then.
        if (!CommonUtils.checkIfActivityIsFinishing(this)) {
            errorMetricsEvent.recordHandledException(
                ErrorMetricsData(
                    throwable,
                    "Payment Started",
                    onScreenError.dialogBody
                )
            )
            errorDialogFragment?.dismiss()
            // newInstance may return null; in that case nothing is shown and the field is cleared.
            errorDialogFragment = ErrorDialogFragment.newInstance(onScreenError, onDismissAction, onRetryAction)
                ?.apply {
                    show(supportFragmentManager, "ERROR_DIALOG_FRAGMENT_TAG")
                }
            Timber.w(onScreenError.dialogBody)
        }
    }

    companion object {
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"

        /**
         * These extras are read back in onCreate. activationCode defaults to empty.
         */
        @JvmStatic
        fun getStartIntent(
            activity: Activity,
            isLoggedInProfile: Boolean,
            source: String,
            activationCode: String = ""
        ): Intent {
            return Intent(activity, IapActivity::class.java)
                .putExtra(ARGS_IS_USER_LOGGED_IN_PROFILE, isLoggedInProfile)
                .putExtra(ARGS_SOURCE, source)
                .putExtra(ARG_ACTIVATION_CODE, activationCode)
        }

        const val IAP_REQUEST = 101
        const val ARGS_IS_USER_LOGGED_IN_PROFILE = "ARGS_IS_USER_LOGGED_IN_PROFILE"
        const val ARGS_IS_USER_SUBSCRIBED = "ARGS_IS_USER_SUBSCRIBED"
        const val ARGS_SOURCE = "ARGS_SOURCE"
        const val RESULT_ADDSUB_ERROR = 500
        const val RESULT_ADDSUB_ERROR_FAILED_DEPENDENCY = 424
    }

    /**
     * Ends the shared IAP connection, passing whether a step fragment is currently shown
     */
    private fun checkAndEndAnyConnectionForFragments() {
        iapScreenSharedViewModel.endIapConnection(
            supportFragmentManager.findFragmentByTag("IapFragment") != null
        )
    }

    /**
     * Lookups in displaySteps use this class's generated equals, which compares step and module
     * through their own equals.
     */
    private data class DisplayStep(val step: IapMajorStep, val module: IapModule)
}
