/*
 * Turns an OnScreenError into an AlertDialog whose title, body and button actions come from
 * constructor arguments rather than from the Bundle, so it needs no argument keys. Actions that
 * are the same reference as ErrorDialogFragment.EMPTY_ACTION are treated as absent.
 */
package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.helper.ErrorDialogUtil
import com.privoza.delta.network.onscreenerror.OnScreenError

class AcDcErrorDialogDecorator(private val onScreenError: OnScreenError,
                               private val dismissAction: () -> Unit,
                               private val retryAction: () -> Unit,
                               private val isCanceledOnTouchOutside: Boolean = false,
                               private var positiveLabel: String,
                               private var negativeLabel: String) : ErrorDialogDecorator {
    override fun requiredArgumentKeys(): List<String> = emptyList()

    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(context).apply {
            // Empty labels fall back to the shared retry and dismiss strings. Because the fields
            // are overwritten, later builds keep using the fallback.
            if (positiveLabel.isEmpty()) positiveLabel = CommonStringsProvider.getString(R.string.global_retry)
            if (negativeLabel.isEmpty()) negativeLabel = CommonStringsProvider.getString(R.string.global_dismiss)

            // A title accepted by ErrorDialogUtil.isDefaultErrorMessage is treated as a format
            // string and filled with the app_name string; any other title is shown unchanged.
            val title = if (ErrorDialogUtil.isDefaultErrorMessage(context, onScreenError.dialogTitle)) {
                String.format(onScreenError.dialogTitle, context.getString(R.string.app_name))
            } else {
                onScreenError.dialogTitle
            }
            setTitle(title)
            setMessage(onScreenError.dialogBody)
            setNegativeButton(negativeLabel) { _, _ ->
                if (dismissAction !== ErrorDialogFragment.EMPTY_ACTION) {
                    dismissAction()
                }
            }
            // Without a real retry action the positive button is left out, while the negative
            // button is always added.
            if (retryAction !== ErrorDialogFragment.EMPTY_ACTION) {
                setPositiveButton(positiveLabel) { _, _ ->
                    retryAction()
                }
            }
        }
        return builder.create().apply {
            setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        }

    }
}
