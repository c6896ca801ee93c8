/*
 * Reads the email from the arguments into the prompt and enables the setup button only while the
 * password passes the form check. A tap runs one Rx chain on the io scheduler: fetch the profile
 * manager, link the account with the typed password and the current Facebook token, then log in.
 * The result is handled on the main thread. Every subscription goes into one CompositeDisposable
 * that is cleared with the view.
 */
package com.privoza.delta.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.ProfileManagerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Sets a password on the profile of an email that a Facebook sign-in found without one: links the
 * Facebook account with the new password, then signs in. Success goes to the target fragment if
 * one is set, otherwise to the SignUpListener host.
 */
class PasswordSetupFragment : Fragment() {

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    /**
     * Set in onAttach; onViewCreated reads it for every label, which works because a fragment is
     * always attached before its view is created.
     */
    @Inject lateinit var stringProvider: StringProvider

    /**
     * Cleared in onDestroyView rather than disposed, so a view created again for the same instance
     * can still add subscriptions.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_password_setup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, which newInstance prevents; a
        // missing or null email becomes an empty string.
        val email = requireArguments().getString(ARG_EMAIL).orEmpty()
        val passwordLayout = view.findViewById<TextInputLayout>(R.id.password_text_input_layout)
        val passwordText = view.findViewById<TextInputEditText>(R.id.password_edit_text)
        val button = view.findViewById<TextView>(R.id.password_setup_button)
        view.findViewById<TextView>(R.id.password_setup_message).text = stringProvider.getString(R.string.password_setup_message, email)
        button.text = stringProvider.getString(R.string.password_setup_button)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        button.isEnabled = false
        // Each validity flag the password observable emits sets the button state, so the button
        // stays off until the first true.
        disposables.add(
            FormInputUtils.obsFormPassword(passwordLayout, passwordText, stringProvider.getString(R.string.password_setup_invalid_password))
                .subscribe { button.isEnabled = it }
        )
        button.setOnClickListener { setUpPassword(email, passwordText.text.toString(), button) }
    }

    private fun setUpPassword(email: String, password: String, button: TextView) {
        // Disabled first so a second tap cannot start another link and login while one is running;
        // only the error path enables it again.
        button.isEnabled = false
        // Null when no Facebook token is current; that null is passed to linkAccount as it is.
        val facebookToken = AccessToken.getCurrentAccessToken()?.token
        // andThen subscribes to loginUser only after linkAccount completes, so a failed link never
        // logs in and goes straight to the error handler; onSignedIn runs for each item the login
        // emits.
        disposables.add(
            ProfileManagerProvider.getProfileManager(requireContext())
                .flatMapObservable { profileManager ->
                    profileManager.linkAccount(email, password, facebookToken, null)
                        .andThen(profileManager.loginUser(email, password))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSignedIn() }, {
                    // Re-enabled so the user can retry after the error dialog.
                    button.isEnabled = true
                    ErrorDialogFragment.newInstance(null, stringProvider.getString(R.string.password_setup_failed), getString(android.R.string.ok), false)
                        .show(parentFragmentManager, TAG)
                })
        )
    }

    private fun onSignedIn() {
        val target = targetFragment
        // A target fragment gets RESULT_OK with the activity's intent; without one, the activity
        // gets RESULT_SIGNED_IN if it is a SignUpListener, and otherwise nothing is reported.
        if (target != null) {
            target.onActivityResult(targetRequestCode, Activity.RESULT_OK, requireActivity().intent)
        } else {
            (activity as? SignUpListener)?.onSignUpResult(RESULT_SIGNED_IN)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so pending callbacks no longer reach the views being destroyed.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "PasswordSetupFragment"
        private const val ARG_SOURCE_SCREEN = "SourceScreen"
        private const val ARG_EMAIL = "email"
        private const val ARG_PROFILE_ID = "profileId"
        private const val ARG_MIGRATE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val RESULT_SIGNED_IN = 1

        @JvmStatic
        fun newInstance(sourceScreen: String?, email: String?, profileId: String?, migrateBookmarksToProfile: String?): PasswordSetupFragment =
            PasswordSetupFragment().apply {
                arguments = bundleOf(
                    ARG_SOURCE_SCREEN to sourceScreen,
                    ARG_EMAIL to email,
                    ARG_PROFILE_ID to profileId,
                    ARG_MIGRATE to migrateBookmarksToProfile
                )
            }
    }
}
