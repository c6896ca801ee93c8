/*
 * Builds a single-button error dialog entirely from Bundle arguments, usually produced by
 * getDecoratorBundle. It falls back to provider strings when the message or button text is
 * missing. The dialog is only built, not shown, and its one neutral button simply dismisses it.
 */
package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R

class DefaultErrorDialogDecorator(private val stringProvider: StringProvider) : ErrorDialogDecorator {

    internal var requiredArgs = arrayOf(
            ARGS_TITLE, ARGS_MESSAGE, ARGS_BUTTON_TEXT, ARGS_IS_CANCELABLE_ON_TOUCH,
            ARGS_USE_LIGHT_STYLE
    )

    /**
     * The spread copies requiredArgs into a new list on each call, so callers cannot change the
     * array through the returned list.
     */
    override fun requiredArgumentKeys(): List<String> = listOf(*requiredArgs)

    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        val title = arguments?.getString(ARGS_TITLE) ?: ""
        val message = arguments?.getString(ARGS_MESSAGE) ?: stringProvider.getString(R.string.msg_error_generic)
        val buttonText = arguments?.getString(ARGS_BUTTON_TEXT) ?: stringProvider.getString(R.string.global_dismiss)
        // Bundle.getBoolean returns false for a missing key, so the elvis default applies only
        // when arguments is null. This single flag controls both back-press cancelling and
        // outside-touch cancelling.
        val isCancelable = arguments?.getBoolean(ARGS_IS_CANCELABLE_ON_TOUCH) ?: false

        val useLightStyle = arguments?.getBoolean(ARGS_USE_LIGHT_STYLE) ?: false
        val builder = if (useLightStyle) {
            AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
        } else {
            AlertDialog.Builder(context)
        }
        builder.apply {
            setTitle(title)
            setMessage(message)
            setNeutralButton(buttonText) { dialog, _ -> dialog.dismiss() }
            setCancelable(isCancelable)
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(isCancelable)
        }
    }

    companion object {
        const val ARGS_TITLE = "args_title"
        const val ARGS_MESSAGE = "args_message"
        const val ARGS_BUTTON_TEXT = "args_button_text"
        const val ARGS_IS_CANCELABLE_ON_TOUCH = "args_is_cancelable_on_touch_outside"
        const val ARGS_USE_LIGHT_STYLE = "args_use_light_style"

        /**
         * Writes exactly the five keys that buildDialog reads. Because useLightStyle comes after a
         * defaulted parameter, callers must name it if they want to skip
         * isCancelableOnTouchOutside.
         */
        fun getDecoratorBundle(title: String, message: String, buttonText: String, isCancelableOnTouchOutside: Boolean = false,
                               useLightStyle: Boolean): Bundle{
            val bundle = Bundle()
            bundle.putString(ARGS_TITLE, title)
            bundle.putString(ARGS_MESSAGE, message)
            bundle.putString(ARGS_BUTTON_TEXT, buttonText)
            bundle.putBoolean(ARGS_IS_CANCELABLE_ON_TOUCH, isCancelableOnTouchOutside)
            bundle.putBoolean(ARGS_USE_LIGHT_STYLE, useLightStyle)
            return bundle
        }
    }

}
