/*
 * Shows a concurrency conflict as an alert built from the messages given to newInstance, and
 * passes the OK button on to the parent fragment or activity that implements
 * ACMDialogFragmentListener. The listener is found in onAttach and cleared in onDetach, so a tap
 * after detach does nothing. The messages are kept in the fragment arguments, so a recreated
 * dialog shows the same text.
 */
package com.privoza.delta.authentication.concurrency

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.authentication.R

/**
 * Tells the user that too many streams play on the account at once. Confirming it asks the host
 * to resolve the conflict.
 */
class ACMConflictDialogFragment : DialogFragment() {

    interface ACMDialogFragmentListener {
        fun onACMResolveConflict()
    }

    private var listener: ACMDialogFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener wins over the activity; if neither does,
        // the listener stays null and OK only closes the dialog.
        listener = parentFragment as? ACMDialogFragmentListener ?: context as? ACMDialogFragmentListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messages = arguments?.getStringArrayList(ARG_MESSAGES).orEmpty()
        // Messages are joined one per line, so ["A", "B"] gives "A\nB"; an empty list, or no
        // arguments at all, falls back to the stock error text.
        val message = messages.joinToString("\n").ifEmpty { getString(R.string.concurrencyMonitoring_errorMessage) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.concurrencyMonitoring_errorTitle)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onACMResolveConflict() }
            .create()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    companion object {
        const val TAG = "ACMConflictDialogFragment"
        private const val ARG_MESSAGES = "messages"

        @JvmStatic
        fun newInstance(messages: ArrayList<String>): ACMConflictDialogFragment =
            ACMConflictDialogFragment().apply {
                arguments = Bundle().apply { putStringArrayList(ARG_MESSAGES, messages) }
            }
    }
}
