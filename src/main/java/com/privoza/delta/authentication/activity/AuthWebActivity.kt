/*
 * Gets an Adobe registration code for the MVPD ID passed in the intent, then shows the MVPD
 * sign-in either as an in-app WebView fragment or as a Chrome Custom Tab, and finishes with
 * RESULT_OK or RESULT_CANCELED. The view model's regCodeStatus LiveData drives the flow: Loading
 * shows the spinner, Error finishes with a response code, and Success starts the chosen sign-in
 * screen. The Custom Tab path binds the Custom Tabs service first, and the tab is launched once a
 * client is connected. The tab's outcome is recorded in ctAuthResult by onNewIntent and
 * onActivityResult, and onResume reports it to the caller.
 */
package com.privoza.delta.authentication.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.customtabs.CustomTabsHelper
import com.privoza.delta.acdcauth.customtabs.ServiceConnection
import com.privoza.delta.acdcauth.customtabs.ServiceConnectionCallback
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.AuthWebViewFragment
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.authentication.viewmodel.AdobeRegCodeViewModel
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.getCmsComponent
import com.google.android.material.snackbar.Snackbar
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Intent extra keys used by getStartIntent and onCreate, plus the result extra that carries the
 * error response code back to the caller.
 */
private const val BUNDLE_EXTRA_MVPD_ID = "EXTRA_MVPD_ID"
private const val BUNDLE_EXTRA_USE_CT = "EXTRA_USE_CUSTOM_TAB"
private const val BUNDLE_EXTRA_TVE_ENABLED = "EXTRA_TVE_ENABLED"
/**
 * Request code passed to startActivityForResult for the tab, so onActivityResult can tell the
 * tab's return apart from other results.
 */
private const val ACTIVITY_REQUEST_CT = 42
private const val EXTRA_ERROR_RESPONSE_CODE = "EXTRA_ERROR_RESPONSE_CODE"

/**
 * Hosts the Authentication Webview.  It dispatches authentication success or failure
 * through the [MvpdAuthEventListener] interface
 * error : call onError with String
 * canceled :  call onCanceled
 * success : call onAuthenticated
 */
class AuthWebActivity : RxAppCompatActivity(), MvpdAuthEventListener, ServiceConnectionCallback {

    /**
     * Obtained through ViewModelProvider, so the same instance and its last regCodeStatus survive
     * configuration changes.
     */
    private lateinit var adobeRegCodeViewModel: AdobeRegCodeViewModel

    /**
     * Holds the latest Success, because launchTab may run later from onServiceConnected, after the
     * observer has already returned.
     */
    private var regCodeStatusSuccess: AdobeRegCodeStatus.Success? = null

    // True while the retained Success from before recreation has not yet been redelivered.
    private var skipRedeliveredSuccess = false

    // Android chrome custom tab
    private var ctAuthResult = AuthResult.UNKNOWN
    /**
     * The connection stays non-null only while a bind succeeded, so unbindCustomTabsService
     * unbinds only what was bound.
     */
    private var ctServiceConnection: CustomTabsServiceConnection? = null
    private var ctClient: CustomTabsClient? = null
    private var ctSession: CustomTabsSession? = null
    /**
     * Browser package picked by CustomTabsHelper; launchTab pins the intent to it when no session
     * exists.
     */
    private var packageNameToBind: String? = null

    /** Called when Adobe indicates authentication error. */
    override fun onError(errorMessage: String) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** Called when authentication is canceled. */
    override fun onCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** Called when Adobe indicates auth success.  After this point, user is MVPD authenticated. */
    override fun onAuthenticated() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        setContentView(R.layout.activity_auth)

        initViewModel()
        // After recreation the LiveData still holds Success and will redeliver it to the new
        // observer. This flag must be set before subscribing, so that redelivery does not add a
        // second fragment or launch the tab again.
        skipRedeliveredSuccess = savedInstanceState != null &&
            adobeRegCodeViewModel.regCodeStatus.value is AdobeRegCodeStatus.Success
        subscribeToLiveData()

        // Only a fresh start requests the reg code; after recreation the retained view model
        // already has a status.
        if (savedInstanceState == null) {
            val mvpdId = intent.getStringExtra(BUNDLE_EXTRA_MVPD_ID)
            if (mvpdId.isNullOrEmpty()) {
                // An empty or missing ID finishes at once with response code 0, which is the
                // default.
                onAdobeRegCodeError(IllegalArgumentException("no MVPD ID"))
            } else {
                adobeRegCodeViewModel.getRegCode(mvpdId)
            }
        }
    }

    private fun initViewModel() {
        val cmsComponent = getCmsComponent()
        val featureFlagReader = cmsComponent.getFeatureFlagReader()
        // The TVE flag comes from the intent extra and falls back to the ENABLE_TVE feature flag
        // only when the extra is absent.
        adobeRegCodeViewModel = ViewModelProvider(
            this@AuthWebActivity,
            AdobeRegCodeViewModel.Factory(
                getAuthenticationComponent().authManager,
                AppSchedulerProvider,
                intent.getBooleanExtra(
                    BUNDLE_EXTRA_TVE_ENABLED,
                    featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                )
            )
        ).get(AdobeRegCodeViewModel::class.java)
    }

    private fun subscribeToLiveData() {
        adobeRegCodeViewModel.regCodeStatus.observe(this@AuthWebActivity, { status ->
            when (status) {
                is AdobeRegCodeStatus.Loading -> {
                    showProgressIndicator(true)
                }
                is AdobeRegCodeStatus.Error -> {
                    showProgressIndicator(false)
                    onAdobeRegCodeError(status.throwable, status.responseCode)
                    Timber.e("error getting regcode: ${status.throwable}")
                }
                is AdobeRegCodeStatus.Success -> {
                    // If no tab can be bound, for example because no package is found or the bind
                    // fails, the WebView is used instead.
                    val useCT = intent.getBooleanExtra(BUNDLE_EXTRA_USE_CT, false)
                    showProgressIndicator(false)
                    // Stored before the skip check, so a tab launched after recreation still has
                    // the URLs it needs.
                    regCodeStatusSuccess = status
                    // The auth screen was already started before recreation.
                    if (skipRedeliveredSuccess) {
                        skipRedeliveredSuccess = false
                        return@observe
                    }
                    if (useCT) {
                        if (!bindCustomTabsServiceToLaunchTab()) {
                            startWebViewAuth(
                                status.regCode.adobeUrl,
                                status.mvpdSuccessUrl,
                                status.regCode.deviceInfo
                            )
                        }
                    } else {
                        startWebViewAuth(
                            status.regCode.adobeUrl,
                            status.mvpdSuccessUrl,
                            status.regCode.deviceInfo
                        )
                    }
                }
            }
        })
    }

    private fun showProgressIndicator(show: Boolean) {
        if (show) {
            findViewById<LoaderImageView>(R.id.loading_spinner).startProgress()
        } else {
            findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
        }
    }

    /** called after call to Sign-in API succeeds */
    override fun onNewIntent(intent: Intent) {
        // Receiving a new intent is taken as sign-in success; onResume, which runs after this,
        // reports it.
        ctAuthResult = AuthResult.SUCCESS
        super.onNewIntent(intent)
    }

    /** called after CT application closes */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACTIVITY_REQUEST_CT) {
            // if we didn't return a success, presume it was a cancelation.
            if (ctAuthResult != AuthResult.SUCCESS) {
                ctAuthResult = AuthResult.CANCELED
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** called after CT application closes and after the above onActivityResult */
    override fun onResume() {
        super.onResume()
        // make sure to communicate the result to the activity that started this activity.
        when (ctAuthResult) {
            AuthResult.SUCCESS -> {
                onAuthenticated()
            }
            AuthResult.CANCELED -> {
                onCanceled()
            }
            else -> {}
        }
    }

    private fun replaceRedirectParam(uri: Uri, redirectTemplate: String): Uri {
        val queryParamKeys = uri.queryParameterNames
        val uriBuilder = uri.buildUpon().clearQuery()
        val appScheme = getString(com.privoza.delta.acdcauth.R.string.cct_uri_scheme)
        queryParamKeys.forEach { key ->
            when (key) {
                "redirect_url" -> {
                    uriBuilder.appendQueryParameter(
                        key,
                        redirectTemplate.replace("{APP_SCHEME}", appScheme)
                    )
                }
                else -> {
                    uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                }
            }
        }
        return uriBuilder.build()
    }

    private fun launchTab() {
        // If no Success has been stored, the run branch shows the error instead.
        regCodeStatusSuccess?.also { success ->
            val ctSuccessTemplate = success.ctSignInSuccessUri
            val baseSignInURL = success.regCode.adobeUrl
            // An empty sign-in URL or template shows a blocking error instead of opening a broken
            // tab.
            if (baseSignInURL.isEmpty() || ctSuccessTemplate.isEmpty()) {
                Timber.e("required URL missing")
                displayError()
                return@also
            }

            val appLinkBase = Uri.parse(baseSignInURL)
            // point the redirect parameter at the app's custom tab success URI
            val appLinkUri = replaceRedirectParam(appLinkBase, ctSuccessTemplate)

            // A session can exist only while a client is connected; see getSession.
            var session: CustomTabsSession? = getSession()
            val customTabsIntent =
                CustomTabsIntent.Builder(session).apply {
                    setToolbarColor(getColor(R.color.fox_gray_dark))
                }.build()

            // With a session, the keep-alive extra is added; without one, the intent is pinned to
            // the bound package so that the chosen browser opens it.
            if (session != null) {
                CustomTabsHelper.addKeepAliveExtra(this, customTabsIntent.intent)
            } else {
                packageNameToBind?.also { packageName ->
                    customTabsIntent.intent.setPackage(packageName)
                }
            }

            customTabsIntent.intent.data = appLinkUri

            // Starting the tab for a result is what makes onActivityResult, and then onResume, run
            // when it closes.
            startActivityForResult(
                customTabsIntent.intent,
                ACTIVITY_REQUEST_CT,
                customTabsIntent.startAnimationBundle
            )
        } ?: run {
            val error = "regcode not set"
            Timber.e(error)
            displayError()
        }
    }

    private fun startWebViewAuth(regCodeUrl: String, mvpdSuccessUrl: String, deviceInfo: String) {
        // add rather than replace; the skip flag in the observer keeps a redelivered Success from
        // adding the fragment twice.
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.webview_container,
                AuthWebViewFragment.newInstance(regCodeUrl, mvpdSuccessUrl, deviceInfo),
                "AuthWebViewFragment"
            )
            commit()
        }
    }

    private fun onAdobeRegCodeError(
        error: Throwable,
        responseCode: Int = 0
    ) {
        Timber.e("error loading regCode: $error")
        // The caller receives the HTTP-style response code, or 0 when the error did not come from
        // a response.
        Intent().also {
            it.putExtra(EXTRA_ERROR_RESPONSE_CODE, responseCode)
            setResult(Activity.RESULT_CANCELED, it)
        }
        finish()
    }

    override fun onDestroy() {
        // Unbinding before super.onDestroy releases the service connection while the activity is
        // still valid.
        unbindCustomTabsService()
        super.onDestroy()
    }

    companion object {

        /**
         * Sets all three extras, so the feature-flag fallback in initViewModel applies only to
         * intents built some other way.
         */
        @JvmStatic
        fun getStartIntent(
            activity: Activity,
            mvpdId: String,
            useCustomTab: Boolean = false,
            isTveEnabled: Boolean
        ): Intent {
            return Intent(activity, AuthWebActivity::class.java)
                .apply {
                    putExtra(BUNDLE_EXTRA_MVPD_ID, mvpdId)
                    putExtra(BUNDLE_EXTRA_USE_CT, useCustomTab)
                    putExtra(BUNDLE_EXTRA_TVE_ENABLED, isTveEnabled)
                }
        }
    }

    // CustomTab Stuff

    private fun getSession(): CustomTabsSession? {
        // Returns null while no client is connected, clearing any stale session. Otherwise it
        // creates one session on first use and reuses it afterwards.
        when {
            ctClient == null -> ctSession = null
            ctSession == null ->
                ctSession = ctClient!!.newSession(CustomTabsCallback())
        }
        return ctSession
    }

    /**
     * Returns true if a tab launch was started or a bind is pending, and false if the caller
     * should fall back to the WebView. With a client already connected, it launches immediately.
     */
    private fun bindCustomTabsServiceToLaunchTab(): Boolean {
        packageNameToBind = when {
            ctClient != null -> {
                launchTab()
                return true
            }
            else -> CustomTabsHelper.getPackageNameToUse(this)
        }

        // A null package means no Custom Tabs browser was found.
        val packageName = packageNameToBind ?: return false

        // The activity is passed as the ServiceConnectionCallback, so a successful bind ends in
        // onServiceConnected, which launches the tab.
        ServiceConnection(this).apply {
            ctServiceConnection = this
        }

        val ok = CustomTabsClient.bindCustomTabsService(
            this,
            packageName,
            ctServiceConnection as CustomTabsServiceConnection
        )
        // A failed bind clears the connection so that onDestroy does not try to unbind it.
        if (!ok) {
            ctServiceConnection = null
        }

        return ok
    }

    private fun unbindCustomTabsService() {
        // Clears the client and session so that getSession cannot hand out a session from the
        // unbound service.
        ctServiceConnection?.also { serviceConnection ->
            unbindService(serviceConnection)
            ctClient = null
            ctSession = null
        }
    }

    private fun displayError() {
        // The snackbar stays until the user taps OK, which cancels and finishes with
        // RESULT_CANCELED.
        Snackbar.make(
            findViewById<FrameLayout>(R.id.webview_container),
            CommonStringsProvider.getString(R.string.msg_error_generic),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(android.R.string.ok) {
                onCanceled()
            }
            show()
        }
    }

    override fun onServiceConnected(client: CustomTabsClient) {
        ctClient = client
        // Warms up the browser before launchTab builds the intent, now that a session can be
        // created.
        ctClient?.warmup(0L)
        launchTab()
    }

    override fun onServiceDisconnected() {
        // With the client cleared, getSession returns null, and a later bind call rebinds instead
        // of launching directly.
        ctClient = null
    }
}
