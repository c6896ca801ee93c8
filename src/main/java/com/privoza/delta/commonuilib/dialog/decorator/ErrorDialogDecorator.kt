package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

/**
 * An interface to more easily create AlertDialog instances for error dialogs
 */
interface ErrorDialogDecorator {

    /**
     * Keys buildDialog reads from its arguments bundle; empty when everything comes from
     * elsewhere.
     */
    fun requiredArgumentKeys(): List<String>

    /**
     * Build the dialog needed without showing it.
     * The context here should only be used for building the dialog.
     */
    fun buildDialog(context: Context, arguments: Bundle?): AlertDialog
}
