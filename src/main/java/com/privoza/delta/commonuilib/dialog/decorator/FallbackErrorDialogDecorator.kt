/*
 * Builds a generic error dialog that needs no arguments: a fixed generic message and one dismiss
 * button that closes it, with both texts read from the injected StringProvider.
 */
package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R

class FallbackErrorDialogDecorator(private val stringProvider: StringProvider) : ErrorDialogDecorator {

    override fun requiredArgumentKeys(): List<String> {
        return emptyList()
    }

    /**
     * The arguments Bundle is never read, so null or any Bundle yields the same dialog.
     */
    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        return AlertDialog.Builder(context)
            .setMessage(stringProvider.getString(R.string.msg_error_generic))
            .setNegativeButton(
                stringProvider.getString(R.string.global_dismiss)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }
}
