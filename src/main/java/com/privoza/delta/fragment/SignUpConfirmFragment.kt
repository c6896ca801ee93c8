/*
 * Shows a non-cancelable dialog that confirms a new profile was created. newInstance stores the
 * onboarding flag in the arguments, and onCreateDialog reads it back to pick one of two messages.
 * onAttach injects the fields before the dialog is built, because onCreateDialog reads
 * stringProvider. The only button calls the listener that setOnConfirmSignUpListener stored; with
 * none set, the button just closes the dialog.
 */
package com.privoza.delta.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.squareup.otto.Bus
import javax.inject.Inject

/**
 * Tells the user that the new profile is created; confirming hands over to the host's listener.
 */
class SignUpConfirmFragment : DialogFragment() {

    fun interface OnConfirmSignUpListener {
        fun onConfirmSignUp()
    }

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var bus: Bus
    @Inject lateinit var stringProvider: StringProvider

    /**
     * Held only in memory, not in the arguments, so the host sets it again after creating or
     * recreating the fragment.
     */
    private var onConfirmSignUpListener: OnConfirmSignUpListener? = null

    fun setOnConfirmSignUpListener(listener: OnConfirmSignUpListener?) {
        onConfirmSignUpListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before onCreateDialog; reading a lateinit field before this throws.
        getAppComponent(context).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was built without arguments; a missing key reads
        // as false.
        val fromOnboarding = requireArguments().getBoolean(ARG_FROM_ONBOARDING)
        // isCancelable = false is set on the fragment, so back presses and outside taps don't
        // dismiss; leaving takes the button.
        return AlertDialog.Builder(requireContext())
            .setTitle(stringProvider.getString(R.string.sign_up_confirm_title))
            .setMessage(stringProvider.getString(if (fromOnboarding) R.string.sign_up_confirm_message_onboarding else R.string.sign_up_confirm_message))
            .setPositiveButton(stringProvider.getString(R.string.sign_up_confirm_button)) { _, _ ->
                onConfirmSignUpListener?.onConfirmSignUp()
            }
            .create()
            .also { isCancelable = false }
    }

    companion object {
        /**
         * Key written by newInstance and read in onCreateDialog.
         */
        private const val ARG_FROM_ONBOARDING = "from_onboarding"

        @JvmStatic
        fun newInstance(fromOnboarding: Boolean): SignUpConfirmFragment =
            SignUpConfirmFragment().apply { arguments = bundleOf(ARG_FROM_ONBOARDING to fromOnboarding) }
    }
}
