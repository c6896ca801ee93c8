/*
 * Shows a one-button alert whose title, body and button label come from the fragment's arguments.
 * newInstance stores them under the companion keys, and onCreateDialog reads them back, so
 * instances should be created through newInstance.
 */
package com.privoza.delta.d2c.onboarding.login

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is created.
        val builder = AlertDialog.Builder(activity!!, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // A missing argument yields null, and the dialog then shows no title, message or button
        // text for it.
        val title = arguments?.getString(TITLE_ARGS)
        val body = arguments?.getString(BODY_ARGS)
        val action = arguments?.getString(ACTION_ARGS)
        // The neutral button only closes the dialog.
        builder.setTitle(title).setMessage(body).setNeutralButton(action) { _, _ ->
            dismiss()
        }
        return builder.create()
    }

    companion object {

        val TITLE_ARGS = "title_args"
        val BODY_ARGS = "body_args"
        val ACTION_ARGS = "action_args"

        fun newInstance(title: String, body: String, action: String): ErrorDialogFragment {
            return ErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_ARGS, title)
                    putString(BODY_ARGS, body)
                    putString(ACTION_ARGS, action)
                }
            }
        }
    }
}
