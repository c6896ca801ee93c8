/*
 * Shows the signed-in profile screen. Dependencies are injected in onCreate, the title, sign-out
 * button and back navigation are set up in onViewCreated, and between onStart and onStop the
 * fragment follows the account state stream, showing the display name or leaving the screen once
 * the account is not registered. Sign-out goes through a confirmation dialog that signs out of
 * both Google interactors and runs the logout chain. On D2C builds with an authenticated provider,
 * that chain logs out of the provider first. The single disposable field is shared by onStart,
 * onStop and the state handler.
 */
package com.privoza.delta.myaccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.MvpdSettingsEventHandler
import com.privoza.delta.fragment.SignOutDialogFragment
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class MyProfileFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(pageSource: PageSource): MyProfileFragment {
            val fragment = MyProfileFragment()
            // The page source is stored under "PAGE_SOURCE", the key the pageSource getter reads.
            // Without these arguments, reading pageSource fails because null is cast to a non-null
            // type.
            fragment.arguments = bundleOf("PAGE_SOURCE" to pageSource)
            return fragment
        }
    }
    
    @Inject
    lateinit var profileInteractor: ProfileAccountInteractor

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    @Inject
    lateinit var profileMetricsFacade: UserProfileMetricsEvent

    @Inject
    lateinit var authManager: AuthManager

    private lateinit var profileEmail: TextView

    private lateinit var googleSignInInteractor: GoogleSignInInteractor
    private lateinit var googleOneTapSignInInteractor: GoogleOneTapSignInInteractor

    /**
     * Starts as an already-disposed instance, so onStart and onStop can call dispose before any
     * subscription exists.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * The value is read from the arguments on each access and is used only for the profile prompt
     * metric in onStart.
     */
    private val pageSource: PageSource
        get() = arguments?.get("PAGE_SOURCE") as PageSource

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerMyAccountComponent.builder()
            .appComponent(requireContext().getAppComponent())
            .fragment(this)
            .build()
            .inject(this)

        // The two interactors come from two separate create calls on the factory, each given the
        // hosting activity.
        googleSignInInteractor =
                requireContext().getAppComponent().googleSignInActivityComponentFactory.create(requireActivity()).googleSignInInteractor

        googleOneTapSignInInteractor =
                requireContext().getAppComponent().googleSignInActivityComponentFactory.create(requireActivity()).googleOneTapSignInInteractor

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsMetricsEvent.trackSettingsScreenAccountDetails()

        view.findViewById<TextView>(R.id.toolbar_text_view).text = stringProvider.getString(R.string.my_account_profile_authenticated)
        view.findViewById<TextView>(R.id.manage_account_msg).text = stringProvider.getString(R.string.my_account_manage_account)
        view.findViewById<Button>(R.id.button_sign_out).setOnClickListener { showConfirmationDialog() }

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // onNewAccountState writes to this view, which works because the subscription only starts
        // in onStart, after the view exists.
        profileEmail = view.findViewById(R.id.profile_email)
    }

    override fun onStart() {
        super.onStart()

        profileMetricsFacade.trackEventProfilePrompt(UserProfileMetricsData(pageSource))

        // Disposing first means a repeated onStart leaves only one active subscription.
        disposable.dispose()
        // Updates are moved to the main thread because the handler changes views and the fragment
        // manager.
        disposable = profileInteractor.accountState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onNewAccountState)
    }

    override fun onStop() {
        super.onStop()

        disposable.dispose()
    }

    private fun onNewAccountState(profileAccount: ProfileAccount) {
        // When the account is not registered, the handler logs the event, pops this screen and
        // stops listening. Later emissions then cannot pop the back stack again.
        if (!profileAccount.isRegistered) {
            profileMetricsFacade.trackEventProfileLoggedOut()
            parentFragmentManager.popBackStack()
            disposable.dispose()
        } else {
            profileEmail.text = profileAccount.displayName
        }
    }

    private fun showConfirmationDialog() {
        AnalyticsHelper.trackUserSignOutStarted()

        val dialogFragment = SignOutDialogFragment
                .newInstance(
                        stringProvider.getString(R.string.signout_profileConfirmationTitle),
                        stringProvider.getString(R.string.signout_profileConfirmationMessage),
                        stringProvider.getString(R.string.signout_profileConfirmationButtonYes),
                        stringProvider.getString(R.string.signout_profileConfirmationButtonNo)
                )
        // Only the negative and positive buttons are handled, and any other index does nothing.
        dialogFragment.setOnClickListener { dialog: DialogInterface, i: Int ->
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    signOutProfile()
                }
            }
        }

        dialogFragment.show(parentFragmentManager, null)
    }

    private fun signOutProfile() {
        // The chain is built here but not yet subscribed. ignoreElement drops the emitted value,
        // and onErrorComplete turns a failed logout into silent completion.
        val completable = profileInteractor.logoutAndLoginAnonymously()
                .ignoreElement()
                .onErrorComplete()

        // Both Google sign-outs are called immediately, before either logout stream is subscribed.
        googleSignInInteractor.signOut()
        googleOneTapSignInInteractor.signOut()
        // On D2C builds an authenticated TV provider is logged out first, then the profile.
        if (BuildUtils.isD2cBuild(requireContext()) && authManager.isUserAuthenticated) {
            // The provider logout runs first, and its error is swallowed so that andThen still
            // runs the profile logout.
            authManager.logoutOfCurrentProviderAsync()
                    .onErrorComplete()
                    .andThen(completable)
                    .subscribe()
            // This runs right after subscribing, not when the logout chain completes.
            MvpdSettingsEventHandler(true).onMvpdLoggedOut()
        } else {
            // In this branch only the profile logout runs. Neither subscription here is stored in
            // disposable, so onStop does not cancel them.
            completable.subscribe()
        }
    }
}
