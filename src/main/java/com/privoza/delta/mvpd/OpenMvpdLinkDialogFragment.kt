/*
 * Asks the user to confirm leaving the app. On OK it opens the URL given at creation through an
 * ACTION_VIEW intent.
 */
package com.privoza.delta.mvpd

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.dcgdelta.R

internal class OpenMvpdLinkDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * A tag constant for callers to use when showing this dialog.
         */
        const val TAG = "OpenMvpdLinkDialogFragment"
        const val ARGS_URL = "args_url"

        /**
         * Puts the URL in the arguments bundle, so it is restored with the fragment when the
         * fragment is recreated.
         */
        fun newInstance(url: String): OpenMvpdLinkDialogFragment {
            val openMvpdLinkDialogFragment = OpenMvpdLinkDialogFragment()
            openMvpdLinkDialogFragment.arguments = bundleOf(ARGS_URL to url)
            return openMvpdLinkDialogFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(CommonStringsProvider.getString(R.string.xfinity_redirect_alert_title))
            .setMessage(CommonStringsProvider.getString(R.string.xfinity_redirect_alert_message_android))
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(arguments?.getString(ARGS_URL))
                }
                // Cancel only dismisses the dialog, while OK starts the view intent first and then
                // dismisses.
                startActivity(intent)
                dialog.dismiss()
            }
            .create()
    }

}
