/*
 * Shows the MVPD settings screen with a provider logo, a message, a back arrow and a sign-out
 * button. onCreate builds the view model from the authentication manager, onAttach builds the
 * event handler, onCreateView binds the views and onViewCreated fills them. Sign-out is confirmed
 * through a dialog, and this fragment implements that dialog's positive-button listener. In that
 * callback it signs out, leaves the screen and reports the logout.
 */
package com.privoza.delta.mvpd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.MvpdSettingsEventHandler
import com.squareup.picasso.Picasso

internal class MvpdSettingsFragment : Fragment(), SimpleDialogFragment.OnPositiveButtonClickListener {

    private var viewModel: MvpdSettingsViewModel? = null
    private var message: TextView? = null
    private var mvpdLogo: ImageView? = null
    private var back: ImageView? = null
    private var signOut: Button? = null
    /**
     * Set in onAttach, which runs before onCreate, so it is ready before any dialog callback uses
     * it.
     */
    private lateinit var mvpdSettingsEventHandler: MvpdSettingsEventHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val authenticatedManager = getAuthenticationComponent(context).authManager
        // The factory hands the auth manager to the view model, and ViewModelProvider keeps the
        // same instance for this fragment across configuration changes.
        viewModel = ViewModelProvider(this, MvpdSettingsViewModelFactory(authenticatedManager)).get(MvpdSettingsViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mvpdSettingsEventHandler = MvpdSettingsEventHandler(BuildUtils.isD2cBuild(context))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mvpd_settings, container, false)
        message = view.findViewById(R.id.mvpd_settings_message)
        mvpdLogo = view.findViewById(R.id.mvpd_settings_logo)
        back = view.findViewById(R.id.toolbar_mvpd_settings_back)
        signOut = view.findViewById(R.id.mvpd_sign_out)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are bound in onCreateView, so these setup calls must come after it. The logo
        // width comes from a dimension resource, in pixels.
        initLogo(resources.getDimensionPixelSize(R.dimen.mvpd_not_entitled_logo_width))
        initScreenText()
        initSignOut()
        initBack()
    }

    private fun initScreenText() {
        message?.text = CommonStringsProvider.getString(R.string.auth_providers_mvpd_settings)
    }

    /**
     * The view model derives the logo URL from the target width. A null view model gives a null
     * URL, which hides the logo.
     */
    private fun initLogo(targetLogoWidthInPixels: Int) =
            setMvpdLogo(viewModel?.loadMvpdLogo(targetLogoWidthInPixels))

    /**
     * A non-empty URL is loaded with Picasso, scaled to fit inside the view, and the view is
     * shown. An empty or null URL leaves the view invisible but still taking up its layout space.
     */
    private fun setMvpdLogo(url: String?) =
        url?.let {
            if (it.isNotEmpty()) {
                Picasso.with(context).load(url).fit().centerInside().into(mvpdLogo)
                mvpdLogo?.visibility = View.VISIBLE
            } else {
                mvpdLogo?.visibility = View.INVISIBLE
            }
        } ?: run {
            mvpdLogo?.visibility = View.INVISIBLE
        }

    private fun initSignOut() {
        signOut?.setOnClickListener {
            // The confirmation dialog is shown on childFragmentManager under a fixed tag.
            SimpleDialogFragment.newInstance(
                    CommonStringsProvider.getString(R.string.auth_mvpd_settings_dialog_title),
                    CommonStringsProvider.getString(R.string.auth_mvpd_settings_dialog_message),
                    getString(R.string.mvpd_settings_alert_sign_out),
                    getString(R.string.mvpd_settings_alert_cancel),
                    null,
                    false,
                    R.style.MvpdSettings_Dialog
            ).show(childFragmentManager, "Show MVPD Alert Dialog")
        }
    }

    private fun initBack() =
            back?.setOnClickListener {
                activity?.onBackPressed()
            }

    /**
     * Signs out through the view model, leaves through the activity's back handling, then reports
     * the logout. The tag is not used.
     */
    override fun onSimpleDialogPositiveButtonClicked(tag: String?) {
        viewModel?.signOutOfMvpd()
        activity?.onBackPressed()
        mvpdSettingsEventHandler.onMvpdLoggedOut()
    }
}
