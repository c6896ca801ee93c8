package com.privoza.delta.auth

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ProfileEventHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * The work of [GoogleSignUpFragment]: shows the Google account signed in on the device and, for
 * [GoogleSignInAuthType.SIGN_IN], signs in to its profile (a Google account without one is sent on
 * to sign-up by the shared [SignInViewModel]); for [GoogleSignInAuthType.SIGN_UP], creates a
 * profile for its email with the password entered. The host moves on once the shared view models
 * report success. The fragment's view, arguments and tree are read through providers: the
 * delegate is built with the fragment, before its arguments are set.
 */
class GoogleSignUpViewDelegate @Inject constructor(
    private val viewTreeNode: Provider<ViewTreeNode>,
    private val profileEventHandler: ProfileEventHandler,
    private val userProfileMetricsEvent: UserProfileMetricsEvent,
    private val signInViewModel: SignInViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val googleSignUpViewModel: GoogleSignUpViewModel,
    @Named("ARG_GOOGLE_SIGN_IN_AUTH_TYPE") private val authType: Provider<GoogleSignInAuthType>,
    @Named("SourceScreen") private val sourceScreen: Provider<String>,
    @Named("ARG_ACTIVATION_CODE") private val activationCode: Provider<String>
) : DefaultLifecycleObserver {

    private var boundView: View? = null
    private var registeredDisposable: Disposable = Disposables.disposed()

    override fun onStart(owner: LifecycleOwner) {
        val node = viewTreeNode.get()
        val root = node.findViewById<View>(R.id.google_sign_up_root) ?: return
        // A view rebuilt after the back stack is bound again; the same view only once.
        if (root !== boundView) {
            boundView = root
            bind(node)
        }
        registeredDisposable = googleSignUpViewModel.profileRegistered
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showLoading(node, false) }, { showLoading(node, false) })
    }

    override fun onStop(owner: LifecycleOwner) {
        registeredDisposable.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        boundView = null
    }

    private fun bind(node: ViewTreeNode) {
        val type = authType.get()
        val source = sourceScreen.get()
        val context = node.context
        userProfileMetricsEvent.trackEventProfilePrompt(
            UserProfileMetricsData(PageSource.getPageSource(source), ProfileType.GOOGLE, activationCode.get())
        )
        node.requireViewById<TextView>(R.id.google_sign_up_title).setText(
            if (type == GoogleSignInAuthType.SIGN_IN) R.string.google_sign_in_title else R.string.google_sign_up_title
        )
        val account = googleSignUpViewModel.loadGoogleAccount(context)
        node.requireViewById<TextView>(R.id.google_sign_up_email).text =
            account?.email ?: context.getString(R.string.google_sign_up_no_account)
        node.requireViewById<TextInputLayout>(R.id.google_sign_up_password_layout).visibility =
            if (type == GoogleSignInAuthType.SIGN_UP) View.VISIBLE else View.GONE
        node.requireViewById<Button>(R.id.google_sign_up_cancel).setOnClickListener {
            node.activity.onBackPressedDispatcher.onBackPressed()
        }
        node.requireViewById<Button>(R.id.google_sign_up_continue).apply {
            isEnabled = account != null
            setOnClickListener {
                if (account == null) return@setOnClickListener
                showError(node, null)
                showLoading(node, true)
                if (type == GoogleSignInAuthType.SIGN_IN) {
                    signInViewModel.sourceScreen = source
                    signInViewModel.activationCode = activationCode.get()
                    signInViewModel.signInWithGoogleIfFound(account.email, account.idToken)
                } else {
                    val password = node.requireViewById<TextInputEditText>(R.id.google_sign_up_password).text?.toString().orEmpty()
                    signUpViewModel.signUp(account.email, password, "", "", null)
                }
            }
        }
        observeResults(node, source)
    }

    private fun observeResults(node: ViewTreeNode, source: String) {
        val owner = node.lifecycleOwner
        val context = node.context
        signInViewModel.onGenericErrorEvent.observe(owner) {
            val message = context.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            profileEventHandler.onProfileSignInError(source, ErrorType.SERVER_SIDE, message, activationCode.get())
            googleSignUpViewModel.signOutOfGoogle()
            showError(node, message)
        }
        signUpViewModel.onGenericErrorEvent.observe(owner) { onSignUpError(node, source, context.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)) }
        signUpViewModel.emailAlreadyExistsEvent.observe(owner) { onSignUpError(node, source, context.getString(R.string.sign_up_email_already_exists)) }
        signUpViewModel.trackSuccessfulSignUpEvent.observe(owner) {
            profileEventHandler.onProfileSignUpCompleted(node.activity.application, source, ProfileType.GOOGLE, activationCode = activationCode.get())
        }
    }

    private fun onSignUpError(node: ViewTreeNode, source: String, message: String) {
        profileEventHandler.onProfileSignUpError(source, activationCode = activationCode.get(), errorType = ErrorType.SERVER_SIDE, errorMessage = message)
        showError(node, message)
    }

    private fun showLoading(node: ViewTreeNode, loading: Boolean) {
        node.findViewById<View>(R.id.google_sign_up_loading)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showError(node: ViewTreeNode, message: String?) {
        showLoading(node, false)
        node.findViewById<TextView>(R.id.google_sign_up_error)?.apply {
            text = message
            visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }
}
