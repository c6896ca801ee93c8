/*
 * Collects the first and last name and saves them through NameUserViewModel. The ViewModel is
 * built in onCreate from the injected repository and the app schedulers. A Continue click trims
 * both fields, then either shows a local error or asks the ViewModel to update the profile. The
 * observed nameUpdate status enables or disables the button, records analytics and tells the
 * parent OnNameUserListener whether the save worked. The order in onCreate matters: injection,
 * then the ViewModel, then the start event.
 */
package com.privoza.delta.d2c.onboarding.usersetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.OnNameUserListener
import com.privoza.delta.d2c.onboarding.viewmodel.NameUserViewModel
import com.privoza.delta.datamanager.D2CScreenRepository
import javax.inject.Inject

/**
 * The name step of the sign-up flow: saves the first and last name entered to the profile and
 * tells the host, which moves the flow on either way.
 */
class NameUserFragment : Fragment() {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var nameEventHandler: NameScreenEventHandler

    private lateinit var nameUserViewModel: NameUserViewModel

    private val source: String? get() = arguments?.getString(ARG_SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getD2cComponent().inject(this)
        // Needs d2CScreenRepository, so it must come after the inject call. ViewModelProvider
        // keeps one ViewModel per fragment across configuration changes.
        nameUserViewModel = ViewModelProvider(this, NameUserViewModel.Factory(d2CScreenRepository, AppSchedulerProvider))
            .get(NameUserViewModel::class.java)
        // Runs on every onCreate, so a recreated fragment records the start event again.
        nameEventHandler.onOnboardingNameStarted(source, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_name_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = view.findViewById<EditText>(R.id.first_name)
        val lastName = view.findViewById<EditText>(R.id.last_name)
        val error = view.findViewById<TextView>(R.id.name_error)
        val continueButton = view.findViewById<Button>(R.id.btnContinue)
        val listener = getParentAs(OnNameUserListener::class.java)

        continueButton.setOnClickListener {
            // Trimming makes a name of only spaces count as empty. "  Ann " is sent as "Ann".
            val first = firstName.text.toString().trim()
            val last = lastName.text.toString().trim()
            // A blank first or last name stops here with INVALID_FORM_INPUT, and no update is
            // requested.
            if (first.isEmpty() || last.isEmpty()) {
                val message = stringProvider.getString(R.string.iap_name_error)
                error.text = message
                error.visibility = View.VISIBLE
                nameEventHandler.onOnboardingNameError(ErrorType.INVALID_FORM_INPUT, message, source, null)
            } else {
                error.visibility = View.GONE
                nameUserViewModel.updateProfileName(first, last)
            }
        }

        nameUserViewModel.nameUpdate.observe(viewLifecycleOwner) { status ->
            continueButton.isEnabled = status !is Status.Loading
            when (status) {
                is Status.Success -> {
                    nameEventHandler.onOnboardingNameCompleted(source, null)
                    // Reads both fields again and trims them as at submit, rather than using the
                    // values that were sent.
                    listener?.onProfileNameUpdated(firstName.text.toString().trim(), lastName.text.toString().trim())
                }
                is Status.Error -> {
                    // The error message may be null. It is passed on as it is.
                    nameEventHandler.onOnboardingNameError(ErrorType.SERVER_SIDE, status.error.message, source, null)
                    listener?.onErrorUpdatingProfile()
                }
                else -> Unit
            }
        }
    }

    companion object {
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_IS_NEW_USER = "ARG_IS_NEW_USER"

        @JvmStatic
        fun newInstance(source: String, isNewUser: Boolean) = NameUserFragment().apply {
            // Arguments are restored with the fragment, so source is still readable after
            // recreation.
            arguments = bundleOf(ARG_SOURCE to source, ARG_IS_NEW_USER to isNewUser)
        }
    }
}
