/*
 * Extends DialogFragment with one settable dismiss callback, called after the framework's own
 * onDismiss handling; setting it again replaces the previous listener.
 */
package com.privoza.delta.commonuilib.dialog

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    interface OnDismissListener {
        fun onDismiss(dialog: DialogInterface)
    }

    private var dismissListener: OnDismissListener? = null

    fun setOnDismiss(onDismissListener: OnDismissListener){
        dismissListener = onDismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

}
