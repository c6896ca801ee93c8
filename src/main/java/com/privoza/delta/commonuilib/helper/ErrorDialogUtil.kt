/*
 * Checks a dialog title against the network error title resource by counting standalone %s
 * placeholders in the title.
 */
package com.privoza.delta.commonuilib.helper

import android.content.Context
import com.privoza.delta.commonuilib.R

class ErrorDialogUtil {
    companion object {

        fun isDefaultErrorMessage(context: Context, title: String): Boolean {
            val isfirstFormatHas1String = context.getString(R.string.network_error_dialog_title).contains("%s")
            val isSecondFormatHas1String = hasSingleStringFormat(title)
            if (isfirstFormatHas1String) {
                return context.getString(R.string.network_error_dialog_title) == title && isSecondFormatHas1String
            } else {
                return isSecondFormatHas1String
            }
        }

        /**
         * Counts the tokens, split on single spaces, that equal %s exactly: "Error %s here" gives
         * 1 and true, "Error: %s." gives 0, and "%s or %s" gives 2.
         */
        private fun hasSingleStringFormat(title: String): Boolean {
            return title.split(" ").filter { it == "%s" }.size == 1
        }
    }
}
