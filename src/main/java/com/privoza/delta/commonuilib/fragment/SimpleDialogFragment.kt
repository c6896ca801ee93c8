/*
 * Shows an AlertDialog whose title, message, up to three button labels and optional theme travel
 * through the fragment arguments. newInstance packs them into a Bundle, onCreate reads them back
 * into fields, and onCreateDialog builds the dialog from those fields. Button presses, cancel and
 * dismiss go to listeners that onAttach resolves through getParentAs, one per nested interface.
 * Each callback receives this fragment's tag, so one host can tell several dialogs apart.
 * onDestroyView and onDetach clear the listeners again.
 */
package com.privoza.delta.commonuilib.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.commonuilib.extension.getParentAs

class SimpleDialogFragment : DialogFragment() {

    /**
     * These are copies of the argument values, filled in onCreate. A null or blank text means that
     * part of the dialog is left out.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var neutralButton: String? = null
    /**
     * Theme resource for the builder; null means the builder's default theme.
     */
    private var style: Int? = null
    /**
     * These are set only in onAttach and cleared in onDestroyView and onDetach, so events that
     * arrive while a field is null are dropped.
     */
    private var onPositiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var onNegativeButtonClickListener: OnNegativeButtonClickListener? = null
    private var onNeutralButtonClickListener: OnNeutralButtonClickListener? = null
    private var onCancelListener: OnCancelListener? = null
    private var onDismissListener: OnDismissListener? = null

    companion object {
        fun newInstance(
                title: String? = null,
                message: String? = null,
                positiveButton: String? = null,
                negativeButton: String? = null,
                neutralButton: String? = null,
                cancelable: Boolean = true,
                @StyleRes style: Int? = null
        ): SimpleDialogFragment {

            return SimpleDialogFragment().apply {
                // Cancelability is a DialogFragment property rather than an argument, so it is set
                // directly and onCreate does not read it back.
                isCancelable = cancelable
                val args = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE_BUTTON, positiveButton)
                    putString(ARG_NEGATIVE_BUTTON, negativeButton)
                    putString(ARG_NEUTRAL_BUTTON, neutralButton)
                    // The style key is stored only when a style is given, so its absence from the
                    // Bundle stands for no style.
                    style?.also {
                        putInt(ARG_STYLE, it)
                    }
                }
                arguments = args
            }
        }

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
        private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
        private const val ARG_NEUTRAL_BUTTON = "ARG_NEUTRAL_BUTTON"
        private const val ARG_STYLE = "ARG_STYLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            positiveButton = it.getString(ARG_POSITIVE_BUTTON)
            negativeButton = it.getString(ARG_NEGATIVE_BUTTON)
            neutralButton = it.getString(ARG_NEUTRAL_BUTTON)
            // The safe cast yields null when the key is missing, which restores the null style
            // from newInstance.
            style = (it[ARG_STYLE] as? Int)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalArgumentException with this message if the fragment has no context when
        // the dialog is built.
        val context = requireNotNull(context) { "Context cannot be null on dialog creation!" }
        val builder: AlertDialog.Builder = style?.let {
            AlertDialog.Builder(context, it)
        } ?: (AlertDialog.Builder(context))
        return createDialogFromBuilder(builder)
    }

    private fun createDialogFromBuilder(builder: AlertDialog.Builder): Dialog {
        // Each part is added only when its text is non-blank, so a button label of "" or "  "
        // produces no button at all.
        if (!title.isNullOrBlank()) {
            builder.setTitle(title)
        }
        if (!message.isNullOrBlank()) {
            builder.setMessage(message)
        }
        if (!positiveButton.isNullOrBlank()) {
            // The listener field is read when the button is clicked, not when the dialog is built,
            // so a listener cleared in the meantime gets no call.
            builder.setPositiveButton(positiveButton) { _, _ ->
                onPositiveButtonClickListener?.onSimpleDialogPositiveButtonClicked(tag)
            }
        }
        if (!negativeButton.isNullOrBlank()) {
            builder.setNegativeButton(negativeButton) { _, _ ->
                onNegativeButtonClickListener?.onSimpleDialogNegativeButtonClicked(tag)
            }
        }
        if (!neutralButton.isNullOrBlank()) {
            builder.setNeutralButton(neutralButton) { _, _ ->
                onNeutralButtonClickListener?.onSimpleDialogNeutralButtonClicked(tag)
            }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onSimpleDialogCancel(tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onSimpleDialogDismiss(tag)
    }

    /**
     * Listeners are dropped together with the view; only onAttach sets them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCancelListener = null
        onDismissListener = null
        onNegativeButtonClickListener = null
        onNeutralButtonClickListener = null
        onPositiveButtonClickListener = null
    }

    /**
     * Each interface is resolved separately, so a host may take only some of the callbacks; a null
     * result leaves that event unreported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onPositiveButtonClickListener = getParentAs(OnPositiveButtonClickListener::class.java)
        onNegativeButtonClickListener = getParentAs(OnNegativeButtonClickListener::class.java)
        onNeutralButtonClickListener = getParentAs(OnNeutralButtonClickListener::class.java)
        onCancelListener = getParentAs(OnCancelListener::class.java)
        onDismissListener = getParentAs(OnDismissListener::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        onPositiveButtonClickListener = null
        onNegativeButtonClickListener = null
        onNeutralButtonClickListener = null
        onCancelListener = null
        onDismissListener = null
    }

    interface OnPositiveButtonClickListener {
        fun onSimpleDialogPositiveButtonClicked(tag: String?)
    }

    interface OnNegativeButtonClickListener {
        fun onSimpleDialogNegativeButtonClicked(tag: String?)
    }

    interface OnNeutralButtonClickListener {
        fun onSimpleDialogNeutralButtonClicked(tag: String?)
    }

    interface OnCancelListener {
        fun onSimpleDialogCancel(tag: String?)
    }

    interface OnDismissListener {
        fun onSimpleDialogDismiss(tag: String?)
    }
}
