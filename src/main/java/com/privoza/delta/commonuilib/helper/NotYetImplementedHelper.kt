/*
 * Static entry points, marked @JvmStatic so Java callers can write
 * NotYetImplementedHelper.show(...) without going through Companion. Each one forwards a nullable
 * Context, LayoutInflater, View or Fragment, with or without a custom message, to the matching
 * showNotYetImplementedToastIfDebug extension. Handling a null receiver is left to those
 * extensions, and the two imports sharing that name are told apart by receiver type.
 */
package com.privoza.delta.commonuilib.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.privoza.delta.commonuilib.extension.showNotYetImplementedToastIfDebug
import com.privoza.delta.extension.showNotYetImplementedToastIfDebug
import kotlin.jvm.JvmStatic

class NotYetImplementedHelper {
    companion object {
        @JvmStatic
        fun show(context: Context?, customMessage: String) {
            // The extension is called on a nullable receiver, so it must itself accept Context?.
            context.showNotYetImplementedToastIfDebug(customMessage)
        }

        @JvmStatic
        fun show(context: Context?) {
            context.showNotYetImplementedToastIfDebug()
        }

        @JvmStatic
        fun show(layoutInflater: LayoutInflater?, customMessage: String) {
            layoutInflater.showNotYetImplementedToastIfDebug(customMessage)
        }

        @JvmStatic
        fun show(layoutInflater: LayoutInflater?) {
            layoutInflater.showNotYetImplementedToastIfDebug()
        }

        @JvmStatic
        fun show(view: View?, customMessage: String) {
            view.showNotYetImplementedToastIfDebug(customMessage)
        }

        @JvmStatic
        fun show(view: View?) {
            view.showNotYetImplementedToastIfDebug()
        }

        @JvmStatic
        fun show(fragment: Fragment?, customMessage: String) {
            fragment.showNotYetImplementedToastIfDebug(customMessage)
        }

        @JvmStatic
        fun show(fragment: Fragment?) {
            fragment.showNotYetImplementedToastIfDebug()
        }
    }
}
