package com.privoza.delta.commonuilib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.commonuilib.dialog.decorator.AcDcErrorDialogDecorator;
import com.privoza.delta.commonuilib.dialog.decorator.DefaultErrorDialogDecorator;
import com.privoza.delta.commonuilib.dialog.decorator.ErrorDialogDecorator;
import com.privoza.delta.commonuilib.dialog.decorator.FallbackErrorDialogDecorator;
import com.privoza.delta.network.onscreenerror.OnScreenError;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public class ErrorDialogFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = "ErrorDialogFragment";
    /**
     * No-op default for dialog button actions.
     */
    public static Function0<Unit> EMPTY_ACTION = () -> null;
    private ErrorDialogDecorator errorDialogDecorator;
    /**
     * No-op listener so onDismiss never needs a null check.
     */
    private final DialogInterface.OnDismissListener nullOnDismissListener = dialog -> {
    };

    private DialogInterface.OnDismissListener onDismissListener = nullOnDismissListener;

    public static ErrorDialogFragment newInstance(String title, String message, String buttonText) {
        return newInstance(title, message, buttonText, false);
    }

    public static ErrorDialogFragment newInstance(String message, String buttonText, boolean showFeedback) {
        return newInstance(null, message, buttonText, showFeedback);
    }

    public static ErrorDialogFragment newInstance(@Nullable String title, String message, String buttonText, boolean showFeedback) {
        return newInstance(title, message, buttonText, showFeedback, true);
    }

    public static ErrorDialogFragment newInstance(@Nullable String title, String message, String buttonText, boolean showFeedback, boolean cancelable) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        // A null title becomes "". The decorator is kept only in a field, so a system-recreated
        // fragment comes back without it, and onCreateDialog then builds the fallback dialog from
        // these arguments.
        fragment.setArguments(DefaultErrorDialogDecorator.Companion.getDecoratorBundle(title == null ? "" : title, message, buttonText, showFeedback, cancelable));
        fragment.errorDialogDecorator = new DefaultErrorDialogDecorator(CommonStringsProvider.INSTANCE);
        return fragment;
    }

    /**
     * @param onScreenError - to communicate the contents of the dialog.
     * @return
     */
    public static ErrorDialogFragment newInstance(OnScreenError onScreenError) {
        return newInstance(onScreenError, EMPTY_ACTION, EMPTY_ACTION);
    }

    /**
     * @param onScreenError               - to communicate the contents of the dialog.
     * @param primaryActionButtonAction   - override the actionButton click action - use {@link Function0}
     * @return
     */
    public static ErrorDialogFragment newInstance(OnScreenError onScreenError, Function0<Unit> primaryActionButtonAction) {
        return newInstance(onScreenError, primaryActionButtonAction, EMPTY_ACTION);
    }

    /**
     * @param onScreenError            - to communicate the contents of the dialog.
     * @param primaryActionAction      - override the primary action click action - use {@link Function0}
     * @param secondaryActionAction    - override the secondary action click action - use {@link Function0}
     * @return
     */
    public static ErrorDialogFragment newInstance(OnScreenError onScreenError,
                                                  Function0<Unit> primaryActionAction,
                                                  Function0<Unit> secondaryActionAction) {
        return newInstance(onScreenError, primaryActionAction, secondaryActionAction, false);
    }

    /**
     * @param onScreenError            - to communicate the contents of the dialog.
     * @param primaryActionAction      - override the primary action click action - use {@link Function0}
     * @param secondaryActionAction    - override the secondary action click action - use {@link Function0}
     * @param showFeedback             - whether or not to show the feedback button to the user.
     * @return
     */
    public static ErrorDialogFragment newInstance(OnScreenError onScreenError,
                                                  Function0<Unit> primaryActionAction,
                                                  Function0<Unit> secondaryActionAction,
                                                  boolean showFeedback) {

        // Defaults to not cancelable, with empty override texts.
        return newInstance(onScreenError, primaryActionAction, secondaryActionAction, showFeedback, false, "", "");
    }

    /**
     * @param onScreenError            - to communicate the contents of the dialog.
     * @param primaryActionAction      - override the primary action click action - use {@link Function0}
     * @param secondaryActionAction    - override the secondary action click action - use {@link Function0}
     * @param showFeedback             - whether or not to show the feedback button to the user.
     * @param cancelable               - whether or not to allow the user to cancel the dialog (click outside of dialog while it's visible to dismiss).
     * @param primaryActionText        - override the primary action text from the OnScreenError resource
     * @param secondaryActionText      - override the secondary action text from the OnScreenError resource
     * @return
     */
    public static ErrorDialogFragment newInstance(OnScreenError onScreenError,
                                                  Function0<Unit> primaryActionAction,
                                                  Function0<Unit> secondaryActionAction,
                                                  boolean showFeedback,
                                                  boolean cancelable,
                                                  String primaryActionText,
                                                  String secondaryActionText) {
        // No arguments bundle is set; the decorator carries all content. After recreation the
        // fallback decorator receives null arguments.
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.errorDialogDecorator = new AcDcErrorDialogDecorator(onScreenError,
            primaryActionAction,
            secondaryActionAction,
            showFeedback,
            primaryActionText,
            secondaryActionText);
        return fragment;
    }

    /**
     * The caller supplies both parts. Required keys are checked only when the dialog is created.
     */
    public static ErrorDialogFragment newInstance(Bundle decoratorBundle, ErrorDialogDecorator errorDialogDecorator) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(decoratorBundle);
        fragment.errorDialogDecorator = errorDialogDecorator;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, the platform's default dialog is returned.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        if (errorDialogDecorator == null) {
            FallbackErrorDialogDecorator fallbackErrorDialogDecorator = new FallbackErrorDialogDecorator(CommonStringsProvider.INSTANCE);
            return fallbackErrorDialogDecorator.buildDialog(getContext(), getArguments());
        }

        // If any required key is missing, a warning listing expected and actual keys is logged and
        // the fallback dialog is built instead.
        if (hasRequiredArguments()) {
            return errorDialogDecorator.buildDialog(getContext(), getArguments());
        } else {
            Timber.w("could not get all needed attributes for error dialog decorator.\nExpected: %s\nActual: %s",
                errorDialogDecorator.requiredArgumentKeys(),
                getArguments() == null ? new ArrayList<String>() : getArguments().keySet());

            FallbackErrorDialogDecorator fallbackErrorDialogDecorator = new FallbackErrorDialogDecorator(CommonStringsProvider.INSTANCE);
            return fallbackErrorDialogDecorator.buildDialog(getContext(), getArguments());
        }
    }

    private boolean hasRequiredArguments() {
        // A decorator with no required keys passes even when arguments are null.
        if (errorDialogDecorator.requiredArgumentKeys().isEmpty()) {
            return true;
        } else if (getArguments() == null) {
            return false;
        } else {
            for (String key : errorDialogDecorator.requiredArgumentKeys()) {
                if (!getArguments().containsKey(key)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The platform dismissal runs before the caller's listener.
        onDismissListener.onDismiss(dialog);
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        // null restores the no-op listener.
        this.onDismissListener = onDismissListener != null ? onDismissListener : nullOnDismissListener;
    }
}
