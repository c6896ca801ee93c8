/*
 * Password reset screen with field injection. onAttach fills profileRepository from the app
 * component, onViewCreated wires an email validity stream to the button and the button to a reset
 * request, and onDestroyView drops both. One CompositeDisposable holds the validation stream and
 * every reset call.
 */
package com.privoza.delta.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The redesigned sign-in flow's password reset: asks for the profile's email and has the profile
 * repository send the reset mail. Back returns to sign-in.
 */
class ResetPasswordFragmentRedesign : Fragment() {

    /**
     * Set by getAppComponent(context).inject(this) in onAttach, which runs before onViewCreated,
     * so the click handler can use it; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var profileRepository: ProfileRepository

    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts
     * subscriptions if the fragment gets a new view later.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailLayout = view.findViewById<TextInputLayout>(R.id.email_text_input_layout)
        val emailText = view.findViewById<TextInputEditText>(R.id.email_edit_text)
        val message = view.findViewById<TextView>(R.id.reset_password_message)
        val button = view.findViewById<TextView>(R.id.reset_password_button)
        message.setText(R.string.reset_password_instructions)
        button.setText(R.string.reset_password_button)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // The button is enabled only while the email is valid.
        button.isEnabled = false
        disposables.add(
            FormInputUtils.obsFormEmail(emailLayout, emailText, getString(R.string.reset_password_invalid_email))
                .subscribe { button.isEnabled = it }
        )
        button.setOnClickListener {
            // Disabled for the length of the request so a second tap can't send a second reset;
            // both the success and the error branch turn it back on.
            button.isEnabled = false
            // The request runs on the io scheduler and its result comes back on the main thread,
            // since both branches change views.
            disposables.add(
                profileRepository.resetPassword(emailText.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        message.setText(R.string.reset_password_sent)
                        button.isEnabled = true
                    }, {
                        message.setText(R.string.reset_password_failed)
                        button.isEnabled = true
                    })
            )
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
