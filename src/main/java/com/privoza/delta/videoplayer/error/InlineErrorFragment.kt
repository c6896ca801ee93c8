/*
 * Shows an inline error screen for a PlayerError that withError stores in the fragment's
 * arguments, so withError must be called before the view is created. Otherwise the screen shows
 * GENERIC. The title, subtitle and button text come from the error's string keys through
 * StringProvider, and any text that resolves blank is hidden. The button's click action depends on
 * the error: it can retry playback, exit, sign in, restart the IAP flow, or open an account or
 * subscription page. For the account page, a Custom Tabs capable app is tried first, then a plain
 * browser. For GEOBLOCKED, a layout listener keeps the button visible only while the delegate says
 * the screen can be exited.
 */
package com.privoza.delta.videoplayer.error

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.videoplayer.R
import javax.inject.Inject

@SuppressLint("QueryPermissionsNeeded")
class InlineErrorFragment @Inject constructor(
    private val errorDelegateParent: ErrorDelegateParent,
    private val stringProvider: StringProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val frontDoorPlugin: FrontDoorPlugin
) : Fragment(R.layout.fragment_inline_player_error) {
    companion object {
        const val QUALIFIED_NAME = "com.privoza.delta.videoplayer.error.InlineErrorFragment"
        private const val BUNDLE_PLAYER_ERROR = "player error"
    }

    /**
     * Keeping the error in the arguments Bundle lets it survive fragment recreation. Returning
     * this allows the call to be chained onto construction.
     */
    fun withError(playerError: PlayerError): InlineErrorFragment {
        arguments = Bundle().apply { putSerializable(BUNDLE_PLAYER_ERROR, playerError) }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to GENERIC when there are no arguments, no stored value, or tryCast yields
        // null.
        val error: PlayerError = arguments?.getSerializable(BUNDLE_PLAYER_ERROR)?.tryCast<PlayerError>() ?: PlayerError.GENERIC
        view.apply {
            val title: TextView = findViewById(R.id.title)
            setText(title, error.titleKey)

            val subtitle: TextView = findViewById(R.id.subtitle)
            setText(subtitle, error.subtitleKey)

            val button: TextView = findViewById<TextView>(R.id.button).apply {
                // The qualified call makes sure the fragment's own setText helper runs, not a
                // TextView overload.
                this@InlineErrorFragment.setText(this, error.actionKey)
                setOnClickListener {
                    // The delegate is read on each click rather than captured once, so the current
                    // parent delegate is always used.
                    val errorClickDelegate = errorDelegateParent.errorClickDelegate
                    when (error) {
                        PlayerError.GENERIC -> errorClickDelegate.retryPlayback()
                        PlayerError.GEOBLOCKED,
                        PlayerError.CONCURRENCY,
                        PlayerError.AUTH_Z_NOT_ENTITLED -> errorClickDelegate.exitScreen()
                        PlayerError.ACCOUNT_PAUSED -> goToFoxNationAccount()
                        PlayerError.ACCOUNT_HOLD -> goToPlayStoreSubscription()
                        PlayerError.USER_AUTH_EXPIRED -> errorClickDelegate.performSignIn()
                        PlayerError.INVALID_SUBSCRIPTION -> returnToIapFlow()
                    }
                }
            }

            // Only GEOBLOCKED needs extra behaviour; every other error leaves the button as
            // setText left it.
            error.run {
                when (this) {
                    PlayerError.GEOBLOCKED -> {
                        /**
                         * Keep the exit button's visibility in sync with whether the screen can be exited.
                         */
                        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                            val shouldDoExit = errorDelegateParent.errorClickDelegate.canExitScreen()
                            // Visibility only changes when it differs from what canExitScreen()
                            // asks for. Changing visibility itself causes another layout pass, and
                            // on that pass the values match, so the listener stops.
                            if ((button.visibility == View.VISIBLE) != shouldDoExit) {
                                button.visibility = if (shouldDoExit) View.VISIBLE else View.GONE
                                // Posting defers the relayout until after the current layout
                                // callback returns.
                                button.post { button.requestLayout() }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A blank string hides the view, so an error with no subtitle, for example, leaves no empty
     * gap.
     */
    private fun setText(textView: TextView, stringKey: Int) {
        val text = stringProvider.getString(stringKey)
        if (text.isBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when no IAP intent is configured. Otherwise it starts the flow in a new task
     * and finishes this activity along with those below it in its task that share its affinity.
     */
    private fun returnToIapFlow() {
        buildConfigProvider.intentToLaunchIapFlow?.let {
            val activity = requireActivity()
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(it)
            activity.finishAffinity()
        }
    }

    /**
     * Package choice: one candidate is used directly; with several, the one marked default is
     * used, else the first; with none, the result is null and the code falls back to a browser.
     */
    private fun goToFoxNationAccount() {
        val ctx: Context = requireContext()
        val possibleBrowsers = getCustomTabsPackages(ctx)
        val packageToUse = if (possibleBrowsers.size == 1) {
            /**
             * Just in case there is only one choice, we don't need to give the user the option
             * of which app to launch.
             */
            possibleBrowsers.first()
        } else possibleBrowsers.find { it.isDefault } ?: possibleBrowsers.firstOrNull()

        // The same URL is hard-coded in getCustomTabsPackages, so the two must be kept in sync.
        val url = "https://streaming.example/account/manage"
        if (packageToUse == null) {
            /**
             * No Custom Tabs capable app, so fall back to a browser that isn't this app.
             */
            openLinkInBrowser(url)
        } else {
            openCustomTabWithPackage(packageToUse.activityInfo.packageName, url)
        }
    }

    private fun openCustomTabWithPackage(packageName: String, url: String) {
        val customTabsBuilder = CustomTabsIntent.Builder().build()
        customTabsBuilder.intent.setPackage(packageName)
        customTabsBuilder.launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * Returns only the apps that both handle VIEW for the account URL and expose the Custom Tabs
     * service for their package.
     */
    private fun getCustomTabsPackages(context: Context): List<ResolveInfo> {
        val pm: PackageManager = context.packageManager
        /**
         * VIEW intent for the account URL.
         */
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/account/manage"))
        /**
         * Get all apps that can handle VIEW intents.
         */
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        return resolvedActivityList.filter {
            val intent = Intent().apply {
                action = "android.support.customtabs.action.CustomTabsService"
                setPackage(it.activityInfo.packageName)
            }
            /**
             * resolveService() returns null if there is no service that can handle the passed-in
             * intent. Otherwise, it returns an object that describes the service, which indicates
             * that the app does hold such a service and can therefore handle Custom Tabs.
             */
            pm.resolveService(intent, 0) != null
        }
    }

    /**
     * Builds a targeted VIEW intent for each app that can open the URL, leaves out packages whose
     * name contains frontDoorPlugin.appStoreIdentifier, and opens the first remaining one without
     * showing a chooser.
     */
    private fun openLinkInBrowser(url: String) {
        val browserIntent = Intent().also {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
        }
        val pm = requireActivity().packageManager
        /**
         * Get all apps that can handle VIEW intents.
         */
        val resolvedActivityList = pm.queryIntentActivities(browserIntent, 0)
        val targetedShareIntents = mutableListOf<Intent>()
        resolvedActivityList.forEach { packageName ->
            val packageNameFromResolveInfo = packageName.activityInfo.packageName
            // run yields either the new Intent or null, so excluded packages skip the apply block
            // and are never added.
            val intent = Intent().run {
                if (!packageNameFromResolveInfo.contains(frontDoorPlugin.appStoreIdentifier)) this else null
            }?.apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
                setPackage(packageNameFromResolveInfo)
            }
            if (intent != null) {
                targetedShareIntents.add(intent)
            }
        }
        // if there are no browsers installed, show a toast + no-op
        if (targetedShareIntents.isEmpty()) {
            Toast.makeText(activity, "Unable to open a browser.", Toast.LENGTH_LONG).show()
        } else {
            startActivity(targetedShareIntents.first())
        }
    }

    /**
     * A plain VIEW intent, with no package set, so the system picks which app opens the
     * subscriptions page.
     */
    private fun goToPlayStoreSubscription() {
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/account/subscriptions")
        }
        startActivity(browserIntent)
    }
}
