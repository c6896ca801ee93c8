package com.privoza.delta.mvpd

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.dcgdelta.R

/**
 * Tells the user their TV provider does not give access to this content. Opened from the sign-in
 * flow it can only be closed with its button, and the host hears of that.
 */
class MvpdErrorFragment : BaseDialogFragment() {

    interface OnDismissListener {
        /** The user closed the error with its button. */
        fun onDismissClicked()

        /** The error was dismissed without the button (back, or a touch outside it). */
        fun onMvpdErrorDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = !(arguments?.getBoolean(ARG_FROM_SIGN_IN) ?: true)
        return AlertDialog.Builder(requireContext())
            .setTitle(CommonStringsProvider.getString(R.string.mvpd_error_title))
            .setMessage(CommonStringsProvider.getString(R.string.mvpd_error_message))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                onDismissListener?.onDismissClicked()
                dialog.dismiss()
            }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissListener?.onMvpdErrorDismiss()
    }

    companion object {
        private const val ARG_FROM_SIGN_IN = "ARG_FROM_SIGN_IN"

        fun newInstance(fromSignIn: Boolean) = MvpdErrorFragment().apply {
            arguments = bundleOf(ARG_FROM_SIGN_IN to fromSignIn)
        }
    }
}
