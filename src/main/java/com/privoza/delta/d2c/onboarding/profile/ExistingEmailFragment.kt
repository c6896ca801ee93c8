/*
 * Runs the email step of sign-up. The field is prefilled from the parent EmailListener. On
 * Continue, the address is trimmed and checked locally before the repository is asked whether a
 * profile already uses it. A found profile is reported through onEmailUserExist; otherwise the
 * email is reported as valid and the parent IapStepListener moves the flow on. A failed request
 * shows the throwable's message under the field.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.datamanager.D2CScreenRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The email step: an email that already has an account sends the user to sign in, a new one
 * moves the sign-up flow on.
 */
class ExistingEmailFragment : Fragment() {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    /**
     * Holds the running existence check. It is cleared with the view so a late result cannot touch
     * views that no longer exist.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getD2cComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_existing_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailField = view.findViewById<EditText>(R.id.email)
        val error = view.findViewById<TextView>(R.id.email_error)
        val emailListener = getParentAs(EmailListener::class.java)
        // With no EmailListener parent, the field starts empty.
        emailField.setText(emailListener?.getCurrentEmail())
        view.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            val email = emailField.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                error.setText(R.string.iap_signupErrorEmailFormatText)
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            error.visibility = View.GONE
            disposables.add(
                d2CScreenRepository.checkProfileExists(email)
                    .subscribeOn(AppSchedulerProvider.io())
                    .observeOn(AppSchedulerProvider.ui())
                    .subscribe({ status ->
                        if (status.found) {
                            // Only the listener is told here, and the step does not advance on
                            // this path.
                            emailListener?.onEmailUserExist(email)
                        } else {
                            emailListener?.onValidEmail(email)
                            getParentAs(IapStepListener::class.java)?.onContinueClicked()
                        }
                    }, {
                        error.text = it.message
                        error.visibility = View.VISIBLE
                    })
            )
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, because the fragment can build a
        // new view and subscribe again.
        disposables.clear()
        super.onDestroyView()
    }
}
