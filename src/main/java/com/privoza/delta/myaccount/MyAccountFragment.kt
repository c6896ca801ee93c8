/*
 * Fills the account tab from injected repositories and a MyAccountViewModel. onCreate injects the
 * fields, builds the view model and ties the system back button to the child back stack;
 * onViewCreated wires each row to its screen and to view-model LiveData bound to the view's
 * lifecycle; onStart subscribes to the account, provider, store and subscription streams that
 * onStop clears. Rows that open in place all go through showScreen, so the back-stack listener is
 * the one place that toggles the row list and the back callback.
 */
package com.privoza.delta.myaccount

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.about.AboutFragment
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.activity.MySubscriptionActivity
import com.privoza.delta.account.viewmodel.MyAccountViewModel
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.HelpConfigurationAdapter
import com.privoza.delta.configuration.StoreConfigurationAdapter
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler
import com.privoza.delta.facebook.FacebookManager
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.legal.landing.inject.LegalLandingComponent
import com.privoza.delta.mvpd.MvpdSettingsFragment
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import com.privoza.delta.utilities.ShareHelper
import io.reactivex.Single
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The account tab: one row per account screen (profile or its sign-in and sign-up, the
 * subscription, TV provider, help, feedback, legal, privacy, about, the store) and the app's
 * version. A row opens its screen in place of the list, in this fragment's own back stack, or its own
 * activity; back closes it again and shows the list. Rows whose screen the profile, the build or the configuration
 * leaves out are hidden.
 */
class MyAccountFragment : Fragment() {

    /**
     * Set by the MyAccountComponent injection in onCreate; reading any of these lateinit fields
     * before that throws.
     */
    @Inject lateinit var mFacebookManager: FacebookManager
    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var storeConfigAdapter: StoreConfigurationAdapter
    @Inject lateinit var d2CScreenRepository: D2CScreenRepository
    /**
     * Kept as a Single and handed to the view model as an Observable.
     */
    @Inject lateinit var profileManager: Single<ProfileManager>
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var helpConfigurationAdapter: HelpConfigurationAdapter
    @Inject lateinit var onScreenErrorHelper: OnScreenErrorHelper
    @Inject lateinit var legalLandingComponentBuilder: LegalLandingComponent.Builder
    @Inject lateinit var profileInteractor: ProfileAccountInteractor
    @Inject lateinit var featureFlagReader: FeatureFlagReader
    @Inject lateinit var localyticsWrapper: LocalyticsWrapper
    @Inject lateinit var myAccountScreenEventHandler: MyAccountScreenEventHandler
    @Inject lateinit var myAccountMetricsFacade: MyAccountMetricsFacade
    @Inject lateinit var frontDoorPlugin: FrontDoorPlugin
    @Inject lateinit var shareHelper: ShareHelper
    @Inject lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject lateinit var settingsMetricsEvent: SettingsMetricsEvent
    @Inject lateinit var buildFlavor: BuildFlavor
    @Inject lateinit var telemetryProvider: TelemetryProvider
    @Inject lateinit var sharedPreferences: SharedPreferences

    private lateinit var viewModel: MyAccountViewModel
    /**
     * Holds only the subscriptions made in onStart; onStop clears it so the next onStart can reuse
     * it.
     */
    private val disposables = CompositeDisposable()

    /** Enabled while an account screen is open in place of the list: back closes that screen. */
    private val closeScreenOnBack = object : OnBackPressedCallback(false) {
        // Pops the top account screen; the back-stack listener then decides whether this callback
        // stays enabled.
        override fun handleOnBackPressed() {
            childFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = requireContext().getAppComponent()
        // Injection runs before super.onCreate, so every @Inject field is set before anything the
        // superclass starts.
        DaggerMyAccountComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)

        // Taken from the application component directly, as the view model's factory needs it and
        // it is not an injected field.
        val schedulerProvider = appComponent.schedulerProvider
        // The provider is keyed on this fragment, so one MyAccountViewModel outlives configuration
        // changes and the anonymous factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MyAccountViewModel(
                profileManager.toObservable(),
                localyticsWrapper.installIdObs,
                schedulerProvider,
                helpConfigurationAdapter,
                profileRepository,
                authManager
            ) as T
        }).get(MyAccountViewModel::class.java)

        // With the fragment as owner, the callback only acts while the fragment is started and is
        // removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, closeScreenOnBack)
        childFragmentManager.addOnBackStackChangedListener {
            // After showScreen the count is 1, so back closes the screen and the rows hide; after
            // the pop it is 0, so back goes to the activity and the rows return.
            closeScreenOnBack.isEnabled = childFragmentManager.backStackEntryCount > 0
            // The view is null-checked because the back stack can change while no view exists.
            view?.findViewById<View>(R.id.my_account_rows)?.visibility = if (closeScreenOnBack.isEnabled) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recorded each time the view is created, so coming back to a tab whose view was destroyed
        // records the screen again.
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SCREEN_NAME, emptyMap())
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener only runs on a change, so a new view over a back stack that already holds a
        // screen copies its state here.
        closeScreenOnBack.isEnabled = childFragmentManager.backStackEntryCount > 0
        view.findViewById<View>(R.id.my_account_rows).visibility = if (closeScreenOnBack.isEnabled) View.GONE else View.VISIBLE
        settingsMetricsEvent.trackSettingsScreenSettings()

        val profileItem = view.findViewById<MyAccountItem>(R.id.my_account_profile)
        profileItem.setOnClickListener {
            settingsMetricsEvent.trackSettingsScreenAccountDetails()
            // Opens the profile in place, on this fragment's own back stack.
            showScreen(MyProfileFragment.newInstance(PageSource.MY_ACCOUNT))
        }

        // An anonymous profile signs in or signs up here.
        view.findViewById<MyAccountItem>(R.id.my_account_sign_in).setOnClickListener {
            // An activity of its own, so it adds nothing to the child back stack.
            startActivity(ProfileSignInSignUpActivity.getStartIntent(requireContext()))
        }

        // A direct-to-consumer build sells its own subscription.
        val subscriptionItem = view.findViewById<MyAccountItem>(R.id.my_account_subscription)
        subscriptionItem.visibility = if (frontDoorPlugin.isD2C) View.VISIBLE else View.GONE
        subscriptionItem.setOnClickListener { startActivity(MySubscriptionActivity.getStartIntent(requireActivity())) }

        val tvProviderItem = view.findViewById<MyAccountItem>(R.id.my_account_tv_provider)
        tvProviderItem.setOnClickListener {
            settingsMetricsEvent.trackSettingsScreenSignIn()
            // The provider's settings for a signed-in provider, else the provider sign-in.
            if (authManager.currentMvpdProviderId.isNotBlank()) showScreen(MvpdSettingsFragment())
            else startActivity(LoginActivity.createIntent(requireContext(), PageSource.MY_ACCOUNT.sourceName))
        }
        // Null and false both hide the row; the view model decides from the two values passed to
        // loadTveFeatures below.
        viewModel.tveEnabled().observe(viewLifecycleOwner) { enabled ->
            tvProviderItem.visibility = if (enabled == true) View.VISIBLE else View.GONE
        }
        // The configuration's tve block may be null; it goes to the view model together with the
        // ENABLE_TVE flag.
        viewModel.loadTveFeatures(
            dcgConfigRepository.getConfigSync().auth?.tve,
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        )

        val helpItem = view.findViewById<MyAccountItem>(R.id.my_account_help)
        val privacyItem = view.findViewById<MyAccountItem>(R.id.my_account_privacy)
        // Each emission replaces the help row's click listener, so a tap opens the faqUrl of the
        // latest configuration; a blank url hides the row.
        viewModel.helpConfigurationData().observe(viewLifecycleOwner) { help ->
            helpItem.visibility = if (help.faqUrl.isBlank()) View.GONE else View.VISIBLE
            helpItem.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(help.faqUrl))) }
            // Only the privacy row's visibility follows the configuration; its click handler is
            // set once, below.
            privacyItem.visibility = if (help.ccpaConfiguration.displayCcpaScreen) View.VISIBLE else View.GONE
        }
        privacyItem.setOnClickListener {
            settingsMetricsEvent.trackSettingsScreenNotSellInfo()
            showScreen(CcpaSettingsFragment())
        }
        // Called after the observers are attached, so they receive the loaded data.
        viewModel.loadHelpData()

        view.findViewById<MyAccountItem>(R.id.my_account_feedback).setOnClickListener {
            // The address and subject are read when the row is tapped, not when the view is built.
            val feedbackEmail = dcgConfigRepository.getConfigSync().feedbackEmailInfo
            // A false result means no app could send the email, so the user is told instead.
            if (!shareHelper.sendFeedbackEmail(requireActivity(), feedbackEmail.address, feedbackEmail.subject)) {
                Toast.makeText(requireContext(), R.string.my_account_feedback_no_email_app, Toast.LENGTH_SHORT).show()
            }
        }

        view.findViewById<MyAccountItem>(R.id.my_account_legal).setOnClickListener {
            // Each tap builds a fresh legal landing graph and shows its fragment.
            showScreen(legalLandingComponentBuilder.build().fragment)
        }
        view.findViewById<MyAccountItem>(R.id.my_account_about).setOnClickListener {
            showScreen(AboutFragment())
        }

        // Five quick taps on the version line show the profile's id (or the device's install id),
        // for support.
        val versionView = view.findViewById<TextView>(R.id.my_account_version)
        // Flags 0 asks for the basic package info only; a null versionName shows as an empty
        // version.
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        versionView.text = getString(R.string.my_account_version, packageInfo.versionName.orEmpty())
        // Each tap goes to the view model, which counts the taps and posts the result to
        // debugIdShowRequest.
        versionView.setOnClickListener { viewModel.onDebugIdFieldClicked() }
        // The view model sets the request back to null after each result.
        viewModel.debugIdShowRequest.observe(viewLifecycleOwner) { status: Status<String>? ->
            when (status) {
                is Status.Success -> Toast.makeText(requireContext(), getString(R.string.my_account_debug_id, status.model), Toast.LENGTH_LONG).show()
                is Status.Error -> Toast.makeText(requireContext(), R.string.my_account_debug_id_error, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    override fun onStart() {
        // The subscriptions below start here and end in onStop, so they only touch views while the
        // fragment is started; each goes through view? because the view can be gone.
        super.onStart()
        // Only a registered profile has a profile screen to open.
        disposables.add(profileInteractor.accountState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { account ->
                view?.findViewById<MyAccountItem>(R.id.my_account_profile)?.let { item ->
                    item.visibility = if (account.isRegistered) View.VISIBLE else View.GONE
                    // A null display name leaves the subheading empty.
                    item.setSubheadingText(account.displayName.orEmpty())
                }
                view?.findViewById<MyAccountItem>(R.id.my_account_sign_in)?.visibility =
                    if (account.isRegistered) View.GONE else View.VISIBLE
            })
        // Shows each updated provider id as the TV provider row's status.
        disposables.add(viewModel.onTvProviderUpdated
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { providerId ->
                view?.findViewById<MyAccountItem>(R.id.my_account_tv_provider)?.setTextStatus(providerId)
            })
        // The store's row, when the configuration has an enabled store.
        disposables.add(storeConfigAdapter.loadConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ store ->
                view?.findViewById<MyAccountItem>(R.id.my_account_store)?.let { item ->
                    item.visibility = if (store.storeEnabled && store.storeUrl.isNotBlank()) View.VISIBLE else View.GONE
                    item.setOnClickListener {
                        myAccountScreenEventHandler.onShopBannerClicked()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(store.storeUrl)))
                    }
                }
            }, { Unit }))
        // Only the subscription (D2C) apps show the subscription row, so only they load its
        // status.
        if (frontDoorPlugin.isD2C) {
            // Statuses other than Success are filtered out and never change the row's text.
            disposables.add(d2CScreenRepository.getSubscriptionStatusWhenReady()
                .filter { it is HasSubscriptionStatus.Success }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    val subscribed = (status as HasSubscriptionStatus.Success).userSubscription.isUserSubscribed
                    view?.findViewById<MyAccountItem>(R.id.my_account_subscription)?.setTextStatus(
                        getString(if (subscribed) R.string.my_account_subscribed else R.string.my_account_not_subscribed)
                    )
                }, { Unit }))
        }
    }

    override fun onStop() {
        // clear() disposes every subscription but keeps the container usable for the next onStart,
        // where dispose() would refuse later adds.
        disposables.clear()
        super.onStop()
    }

    private companion object {
        /**
         * The name this tab is recorded under in telemetry.
         */
        const val SCREEN_NAME = "My Account"
    }

    /**
     * Replaces what the content area shows and adds one back-stack entry per call; popping it
     * restores the previous content and fires the back-stack listener.
     */
    private fun showScreen(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.my_account_content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
