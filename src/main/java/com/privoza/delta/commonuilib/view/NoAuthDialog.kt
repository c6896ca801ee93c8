/*
 * Alert dialog shown when the user has no entitlements. The ENABLE_TVE feature flag chooses its
 * message and button label. Pressing the button dismisses the dialog and passes RESULT_OK, with
 * the host activity's intent, to the target fragment's onActivityResult. Callers create it with
 * instance(), and TAG can serve as its fragment tag.
 */
package com.privoza.delta.commonuilib.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.getCmsComponent
import kotlin.jvm.JvmStatic

class NoAuthDialog : DialogFragment() {
    companion object {
        const val TAG = "NO_AUTH_ERROR_DIALOG"

        @JvmStatic
        fun instance(): NoAuthDialog {
            return NoAuthDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // With no context or no flag reader, the flag counts as enabled, so the entitlement
        // message and the OK label are used.
        val isFlagEnabled = context?.getCmsComponent()?.featureFlagReader?.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ?: true
        val title = getString(R.string.error_no_entitlements_title)
        val message = CommonStringsProvider.getString(
            if (isFlagEnabled) R.string.auth_noEntitlements
            else R.string.auth_playbackNoD2CAuthZMessage
        )
        val confirmBtn = if (isFlagEnabled) getString(R.string.ok)
        else CommonStringsProvider.getString(R.string.global_dismiss)

        builder.apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(confirmBtn) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Nothing is reported when no target fragment was set.
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    activity?.intent
                )
            }
        }
        return builder.create()
    }
}
