/*
 * Builds and shows an AlertDialog that asks the user to open the notification settings screen.
 * Each part (title, message, buttons, dismiss listener) is added only when its argument is
 * non-null. Pressing the positive button first notifies the caller's positive listener. It then
 * resolves a notification settings intent and hands it, with ACTIVITY_RESULT_REQUEST_CODE, to the
 * RequestStartActivityForResult callback, which does the actual launch. The object keeps no state
 * between calls, and callers plug in button reactions, launching and analytics through the
 * callback interfaces.
 */
package com.privoza.delta.commonuilib.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.annotation.StyleRes
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog

import com.privoza.delta.common.util.NotificationSettingsIntentFactory

object AppSettingDialog {
    /**
     * Request code passed with every settings intent this object hands out, so the caller can
     * recognise the matching result.
     */
    const val ACTIVITY_RESULT_REQUEST_CODE = 11

    /**
     * Java callers get overloads that leave out the trailing theme and isCancelable, which then
     * default to the AppCompat alert theme and true.
     */
    @JvmOverloads
    fun showAppSettingDialog(context: Context?,
                             title: String?,
                             message: String?,
                             positiveButtonLabel: String?,
                             negativeButtonLabel: String?,
                             onDismissListener: DialogInterface.OnDismissListener?,
                             positiveClickedListener: OnPositiveClickedListener?,
                             negativeClickedListener: OnNegativeClickedListener?,
                             requestStartActivity: RequestStartActivityForResult?,
                             analyticsTrackSource: AnalyticsTrackSource?,
                             @StyleRes theme: Int = R.style.Theme_AppCompat_Dialog_Alert,
                             isCancelable: Boolean = true): AlertDialog? {
        // With no context there is no dialog and no analytics callback, and the caller gets null.
        if (context == null) {
            return null
        }
        val builder = AlertDialog.Builder(context, theme)
        if (title != null) {
            builder.setTitle(title)
        }
        if (message != null) {
            builder.setMessage(message)
        }
        if (onDismissListener != null) {
            builder.setOnDismissListener(onDismissListener)
        }
        if (positiveButtonLabel != null) {
            // The caller's listener runs before the settings screen is requested.
            builder.setPositiveButton(positiveButtonLabel) { dialogInterface: DialogInterface?, i: Int ->
                positiveClickedListener?.onPositiveButtonClicked()
                showAppSettingScreen(context, requestStartActivity)
            }
        }
        if (negativeButtonLabel != null) {
            builder.setNegativeButton(negativeButtonLabel) { dialogInterface: DialogInterface?, i: Int ->
                negativeClickedListener?.onNegativeButtonClicked()
            }
        }
        builder.setCancelable(isCancelable)
        val dialog = builder.show()
        // Analytics is reported only after the dialog has been shown.
        analyticsTrackSource?.onAnalyticsTrackSource()
        return dialog
    }

    // Opens the notification settings screen only when some activity can handle the intent
    private fun showAppSettingScreen(context: Context?, requestStartActivity: RequestStartActivityForResult?) {
        context?.apply {
            val pm = packageManager
            val notifySettingsIntent = NotificationSettingsIntentFactory().create(this)
            // If the factory returns null, no activity resolves the intent, or no launcher was
            // supplied, the click only closes the dialog.
            if (notifySettingsIntent?.resolveActivity(pm) != null && requestStartActivity != null) {
                requestStartActivity.onRequestStartActivityForResult(notifySettingsIntent, ACTIVITY_RESULT_REQUEST_CODE)
            }
        }
    }

    interface OnPositiveClickedListener {
        fun onPositiveButtonClicked()
    }

    interface OnNegativeClickedListener {
        fun onNegativeButtonClicked()
    }

    interface RequestStartActivityForResult {
        fun onRequestStartActivityForResult(intent: Intent, requestCode: Int)
    }

    interface AnalyticsTrackSource {
        fun onAnalyticsTrackSource()
    }
}
