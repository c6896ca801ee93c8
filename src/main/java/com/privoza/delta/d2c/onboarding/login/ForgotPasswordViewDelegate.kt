/*
 * Drives the forgot-password screen inside a fragment. apply binds the views, subscribes to
 * LiveData, installs the toolbar as the action bar, and wires up email validation and the send
 * button. It returns the Disposable for the text watcher. Tapping send calls
 * loginViewModel.resetPassword, and the resulting ResetPasswordState comes back through
 * resetPasswordStatus, which toggles the button's loading state and passes the outcome to the
 * listener. A successful IAP config status loads the background image, and the ON_DESTROY handler
 * hides the keyboard once this object is registered as a lifecycle observer.
 */
package com.privoza.delta.d2c.onboarding.login

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.commonuilib.extension.loadImageWithFallback
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.ResetPasswordListener
import com.privoza.delta.d2c.util.OnboardingImagesHelper
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ResetPasswordState
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@FragmentScope
class ForgotPasswordViewDelegate @Inject constructor(
    val fragment: Fragment,
    val loginViewModel: LoginViewModel,
    @ForActivity val listener: ResetPasswordListener,
    val d2CScreenRepository: D2CScreenRepository
) : Policy, LifecycleObserver {
    /**
     * These lateinit views are assigned only in initViews; reading any of them before apply runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var toolbar_title: TextView
    private lateinit var reset_password_instructions: TextView
    private lateinit var email_id_forgot_password_text_input_layout: TextInputLayout
    private lateinit var sendPassword: TextView
    private lateinit var email_id_sign_in_text_input_edit_text: TextInputEditText
    private lateinit var imageview_background: ImageView

    /**
     * initViews must run first, because both the LiveData handlers and setupViews touch the
     * lateinit views. The caller owns the returned Disposable and must dispose it to stop the
     * email watcher.
     */
    override fun apply(): Disposable {
        initViews()
        subscribeToLiveData()
        (fragment.activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            // add appropriate back arrow icon
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return setupViews()
    }

    private fun initViews() {
        // requireView throws if the fragment's view does not exist yet, so apply must be called
        // after the view is created.
        with(fragment.requireView()) {
            toolbar = findViewById(R.id.toolbar)
            toolbar_title = findViewById(R.id.toolbar_title)
            reset_password_instructions = findViewById(R.id.reset_password_instructions)
            email_id_forgot_password_text_input_layout =
                findViewById(R.id.email_id_forgot_password_text_input_layout)
            sendPassword = findViewById(R.id.sendPassword)
            email_id_sign_in_text_input_edit_text =
                findViewById(R.id.email_id_sign_in_text_input_edit_text)
            imageview_background = findViewById(R.id.imageview_background)
        }
    }

    private fun setupViews(): Disposable {
        toolbar_title.text = CommonStringsProvider.getString(R.string.iap_resetPasswordTitle)
        reset_password_instructions.text = CommonStringsProvider.getString(R.string.iap_resetPasswordMessage)
        email_id_forgot_password_text_input_layout.hint =
            CommonStringsProvider.getString(R.string.iap_resetPasswordEmailHint)
        sendPassword.text = CommonStringsProvider.getString(R.string.iap_resetPasswordButton)
        val emailDisposable =
            email_id_sign_in_text_input_edit_text.textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val isValid = loginViewModel.isEmailValid(it.toString())
                    sendPassword.isEnabled = isValid
                    // Example: "ab" is invalid and not empty, so the button is disabled and the
                    // format error is shown. "" is also invalid, which disables the button, but
                    // the previous error state is left unchanged.
                    if (isValid) {
                        email_id_forgot_password_text_input_layout.isErrorEnabled = false
                    } else if (it.isNotEmpty()) {
                        email_id_forgot_password_text_input_layout.isErrorEnabled = true
                        email_id_forgot_password_text_input_layout.error = CommonStringsProvider.getString(
                            R.string.iap_signupErrorEmailFormatText
                        )
                    }
                }

        sendPassword.setOnClickListener {
            // The email is read from the field at tap time.
            loginViewModel.resetPassword(
                email_id_sign_in_text_input_edit_text.text.toString()
            )
        }
        return emailDisposable
    }

    private fun subscribeToLiveData() {
        with(loginViewModel) {
            // Both observers are bound to viewLifecycleOwner, so they stop when the fragment's
            // view is destroyed.
            resetPasswordStatus.observe(fragment.viewLifecycleOwner) { resetPasswordState ->
                handleResetPasswordStatus(resetPasswordState)
            }
            iapConfigStatus.observe(fragment.viewLifecycleOwner) { iapConfigStatus ->
                if (iapConfigStatus != null) {
                    handleIapConfigStatus(iapConfigStatus)
                }
            }
        }
    }

    private fun handleResetPasswordStatus(resetPasswordState: ResetPasswordState) {
        when (resetPasswordState) {
            is ResetPasswordState.Loading -> {
                isLoading(true)
            }
            is ResetPasswordState.Error -> {
                isLoading(false)
                listener.onPasswordResetError(resetPasswordState.errorMessage)
            }
            is ResetPasswordState.Success -> {
                isLoading(false)
                // The email passed on is whatever the field holds when Success arrives, read at
                // that moment.
                listener.onPasswordReset(email_id_sign_in_text_input_edit_text.text.toString())
            }
        }
    }

    private fun handleIapConfigStatus(iapConfigStatus: IapConfigStatus) {
        when (iapConfigStatus) {
            is IapConfigStatus.Success -> {
                // Loads the remote background URL from the config, with a local fallback image.
                imageview_background.loadImageWithFallback(
                    Picasso.with(imageview_background.context),
                    OnboardingImagesHelper.getOnboardingScreenBackgroundImageUrl(
                        fragment.requireContext().resources,
                        iapConfigStatus.iapConfig
                    ),
                    OnboardingImagesHelper.getOnboardingScreenFallbackBackgroundImage(
                        fragment.requireContext().resources
                    )
                )
            }
            is IapConfigStatus.Error -> {
                // On error the failure is only logged, and the background stays as it was.
                Timber.e(iapConfigStatus.throwable, "Error getting IAP config")
            }
        }
    }

    /**
     * Switching loading off re-enables the button without rechecking the email; only the next text
     * change re-applies validation.
     */
    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            sendPassword.isEnabled = false
            sendPassword.text = fragment.getString(R.string.sending_password)
        } else {
            sendPassword.isEnabled = true
            sendPassword.text = CommonStringsProvider.getString(R.string.iap_resetPasswordButton)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The safe calls make this a no-op when the fragment is detached or has no view. A flags
        // value of 0 requests no special hide behaviour.
        fragment.activity?.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(
            fragment.view?.windowToken,
            0
        )
    }
}
