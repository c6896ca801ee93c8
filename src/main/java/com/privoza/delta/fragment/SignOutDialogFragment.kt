/*
 * Keeps the four texts in the arguments bundle so the dialog can be rebuilt with them after
 * re-creation. The click listener is a plain field, so after re-creation it is null until set
 * again, and a press then only closes the dialog.
 */
package com.privoza.delta.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to confirm signing out. Both buttons go to the listener set with
 * [setOnClickListener], with [DialogInterface.BUTTON_POSITIVE] or [DialogInterface.BUTTON_NEGATIVE].
 */
class SignOutDialogFragment : DialogFragment() {

    private var onClickListener: DialogInterface.OnClickListener? = null

    fun setOnClickListener(listener: DialogInterface.OnClickListener) {
        onClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not built through newInstance or otherwise given arguments.
        val args = requireArguments()
        // Looks up onClickListener on each click, so a listener set after the dialog was built
        // still gets the press.
        val listener = DialogInterface.OnClickListener { dialog, which -> onClickListener?.onClick(dialog, which) }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE_BUTTON), listener)
            .setNegativeButton(args.getString(ARG_NEGATIVE_BUTTON), listener)
            .create()
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
        private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"

        /**
         * Stores each text under its own key; onCreateDialog reads them back by the same keys.
         */
        fun newInstance(title: String, message: String, positiveButton: String, negativeButton: String) =
            SignOutDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE_BUTTON, positiveButton)
                    putString(ARG_NEGATIVE_BUTTON, negativeButton)
                }
            }
    }
}
