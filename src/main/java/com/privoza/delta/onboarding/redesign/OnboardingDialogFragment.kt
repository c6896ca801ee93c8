/*
 * Builds a themed alert dialog whose title, message, button labels, cancelability and request code
 * all come from its arguments bundle, which callers assemble with getBundle and pass to
 * newInstance. A button click is reported to the target fragment's onActivityResult when one is
 * set, otherwise to the host activity if it implements the nested listener interface. The listener
 * is captured in onAttach, before onCreateDialog wires up the buttons.
 */
package com.privoza.delta.onboarding.redesign

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.dcgdelta.R

import timber.log.Timber

@StabilityInferred(parameters = 0)
class OnboardingDialogFragment: BaseDialogFragment() {
    /**
     * Null when the host activity does not implement the listener; clicks then reach only a target
     * fragment, if any.
     */
    private var dialogListener: OnboardingDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogListener = activity as? OnboardingDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context

        if (context == null) {
            Timber.e("There was an issue getting the context to present dialog")
        }

        // Missing arguments fall back to an empty title, the generic error message and the
        // platform OK label.
        val title = arguments?.getString(ARGS_TITLE).orEmpty()
        val message = arguments?.getString(ARGS_MESSAGE) ?: CommonStringsProvider.getString(R.string.msg_error_generic)
        val positiveText = arguments?.getString(ARGS_BUTTON_TEXT) ?: CommonStringsProvider.getString(android.R.string.ok)
        val isCancelable = arguments?.getBoolean(ARGS_IS_CANCELABLE) ?: false
        val negativeText = arguments?.getString(ARGS_NEGATIVE_BUTTON)
        // Bundle.getInt returns 0 for an absent key, so requestCode is null only when there are no
        // arguments at all; getBundle leaves the key out when no code is given.
        val requestCode = arguments?.getInt(ARGS_REQUEST_CODE)

        val builder = AlertDialog.Builder(requireContext(), R.style.OnboardingDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)

        // Without negative text the dialog shows only a positive button.
        if (negativeText == null) {
            // onActivityResult returns Unit, which is non-null, so the listener is called only
            // when no target fragment is set; at most one receiver is notified.
            builder.setPositiveButton(positiveText) { dialog, which ->
                targetFragment?.onActivityResult(targetRequestCode, TARGET_POSITIVE_RESULT_CODE, null) ?:
                    dialogListener?.onDialogPositiveButtonClicked(requestCode)

                dialog.dismiss()
            }
        } else {
            builder.setNegativeButton(negativeText) { dialog, which ->
                targetFragment?.onActivityResult(targetRequestCode, TARGET_NEGATIVE_RESULT_CODE, null)
                    ?: dialogListener?.onDialogNegativeButtonClicked(requestCode)
                dialog.dismiss()
            }
            builder.setPositiveButton(positiveText) { dialog, which ->
                targetFragment?.onActivityResult(targetRequestCode, TARGET_POSITIVE_RESULT_CODE, null)
                    ?: dialogListener?.onDialogPositiveButtonClicked(requestCode)
                dialog.dismiss()
            }
        }

        val dialog = builder.create()

        dialog.setCanceledOnTouchOutside(isCancelable)
        // DialogFragment applies its own cancelable flag to the dialog it shows, so it must match
        // the builder setting for back presses to follow the argument.
        this.isCancelable = isCancelable

        return dialog
    }

    companion object {
        const val ARGS_TITLE = "args_title"
        const val ARGS_MESSAGE = "args_message"
        const val ARGS_BUTTON_TEXT = "args_button_text"
        const val ARGS_IS_CANCELABLE = "args_is_cancelable"
        const val ARGS_NEGATIVE_BUTTON = "args_negative_button"
        const val ARGS_REQUEST_CODE = "args_request_code"

        // Result codes delivered to the target fragment's onActivityResult
        private const val TARGET_POSITIVE_RESULT_CODE = 101
        private const val TARGET_NEGATIVE_RESULT_CODE = 102

        /**
         * Null strings are stored as null and replaced by defaults in onCreateDialog, except the
         * negative text, where null means no negative button.
         */
        fun getBundle(
            title: String?,
            message: String?,
            positiveButtonText: String?,
            isCancelable: Boolean = false,
            negativeButtonText: String? = null,
            requestCode: Int? = null,
        ): Bundle {

            val bundle = Bundle()
            bundle.putString(ARGS_TITLE, title)
            bundle.putString(ARGS_MESSAGE, message)
            bundle.putString(ARGS_BUTTON_TEXT, positiveButtonText)
            bundle.putString(ARGS_NEGATIVE_BUTTON, negativeButtonText)
            bundle.putBoolean(ARGS_IS_CANCELABLE, isCancelable)
            requestCode?.let { bundle.putInt(ARGS_REQUEST_CODE, it) }

            return bundle
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): OnboardingDialogFragment {
            return OnboardingDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    interface OnboardingDialogListener {
        fun onDialogPositiveButtonClicked(requestCode: Int?)
        fun onDialogNegativeButtonClicked(requestCode: Int?)
    }
}
