/*
 * Turns form widgets into RxJava streams and validates what they emit. The text and spinner
 * watchers push values into PublishSubjects. The email and password pipelines wait until typing
 * pauses for 800 ms, map the text to a validity flag, then on the main thread toggle an error
 * display and tell an optional listener. The initState overloads put the current text, or its
 * validity, first so that a subscriber gets a value before any edit. Each call registers a new
 * listener: addTextChangedListener adds to the existing watchers, while setOnItemSelectedListener
 * replaces the spinner's previous listener.
 */
package com.privoza.delta.commonuilib;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privoza.delta.commonuilib.view.ErrorEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class FormInputUtils {
    /**
     * isPasswordValid accepts lengths of at least this many characters: "abcde" (5) fails and
     * "abcdef" (6) passes.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 6;

    public static Observable<String> getTextWatcherObservable(final EditText editText) {
        // A PublishSubject delivers only the values that arrive after a subscriber joins, so edits
        // made before subscribing are lost, and text already in the field is never emitted here.
        final PublishSubject<String> publish = PublishSubject.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The before and on callbacks are left empty, and only the settled text after each
                // change is published.
                publish.onNext(s.toString());
            }
        });
        return publish;
    }

    @SuppressLint("CheckResult")
    public static Observable<String> getTextWatcherObservable(EditText editText, boolean initState) {
        Observable<String> observable = getTextWatcherObservable(editText);
        // startWith puts the current text first. If initState is false or the text is null,
        // subscribers see only later edits.
        return initState && editText != null && editText.getText() != null ?
                observable.startWith(editText.getText().toString()) : observable;
    }

    public static Observable<String> getSpinnerWatcherObservable(final Spinner spinner) {
        final PublishSubject<String> publishSubject = PublishSubject.create();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes the adapter holds Strings, and any other item type throws
                // ClassCastException when it is selected.
                String selected = (String) adapterView.getItemAtPosition(i);
                publishSubject.onNext(selected);
            }

            // Clearing the selection emits nothing, so subscribers keep the last selected value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        return publishSubject;
    }

    public static Observable<Boolean> obsFormEmail(final TextInputLayout textInputLayout, final EditText editText, final String errorString) {
        return obsFormEmail(textInputLayout, editText, errorString, null);
    }
    
    public static Observable<Boolean> obsFormEmail(final TextInputLayout textInputLayout, final EditText editText, final String errorString,
                                                   @Nullable final OnFormInputEmailListener onFormInputEmailListener) {

        // With false there is no initial value, so validation starts only after the user types.
        Observable<String> editTextObservable = getTextWatcherObservable(editText, false);

        // debounce drops any value followed by new text within 800 ms, so quickly typing "a",
        // "ab", "abc" yields one check of "abc". debounce times this on RxJava's computation
        // scheduler, and observeOn brings the widget updates back to the main thread.
        return editTextObservable
                    .debounce(800L, TimeUnit.MILLISECONDS)
                    .map(FormInputUtils::isEmailValid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(isValid -> {
                        // An empty field shows no error even though isEmailValid returns false for
                        // it, and it clears any error already shown. The isErrorEnabled checks
                        // leave the layout alone when it is already in the wanted state.
                        if (!isValid && !TextUtils.isEmpty(editText.getText())) {
                            if (!textInputLayout.isErrorEnabled()) {
                                textInputLayout.setErrorEnabled(true);
                                textInputLayout.setError(errorString);
                            }
                        } else if (textInputLayout.isErrorEnabled()) {
                            textInputLayout.setErrorEnabled(false);
                            textInputLayout.setError(null);
                        }

                        // The listener gets the raw result, so it sees false for an empty field
                        // that shows no error.
                        if (onFormInputEmailListener != null) {
                            onFormInputEmailListener.onFormInputEmail(isValid);
                        }
                    });
    }

    public static Observable<Boolean> obsFormEmail(final TextView errorTextView, final ErrorEditText editText, final String errorString,
                                                   @Nullable final OnFormInputEmailListener onFormInputEmailListener) {

        // Unlike the TextInputLayout variant, this starts with the current text, so existing
        // contents are validated 800 ms after subscription because the first item also passes
        // through debounce.
        Observable<String> editTextObservable = getTextWatcherObservable(editText, true);

        return editTextObservable
                .debounce(800L, TimeUnit.MILLISECONDS)
                .map(FormInputUtils::isEmailValid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isValid -> {
                    // Here each result that is valid or empty hides the error view and clears the
                    // error state, without first checking the current state.
                    if (!isValid && !TextUtils.isEmpty(editText.getText())) {
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView.setText(errorString);
                        editText.setErrorState(true);
                    } else {
                        errorTextView.setVisibility(View.GONE);
                        editText.setErrorState(false);
                    }

                    if (onFormInputEmailListener != null) {
                        onFormInputEmailListener.onFormInputEmail(isValid);
                    }
                });
    }

    public interface OnFormInputEmailListener {
        void onFormInputEmail(boolean isValid);
    }

    @SuppressLint("CheckResult")
    public static Observable<Boolean> obsFormEmail(final TextInputLayout textInputLayout, final EditText editText, final String errorString,
                                                   @Nullable final OnFormInputEmailListener onFormInputEmailListener, boolean initState) {
        // The prepended validity is added after debounce and doOnNext. It therefore reaches
        // subscribers at once, without changing the error display or calling the listener.
        Observable<Boolean> observable = obsFormEmail(textInputLayout, editText, errorString, onFormInputEmailListener);
        return initState && editText != null && editText.getText() != null ?
                observable.startWith(isEmailValid(editText.getText().toString())) : observable;
    }

    public static boolean isEmailValid(String email) {
        // A null or empty string is invalid before the platform email pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static Observable<Boolean> obsFormPassword(final TextInputLayout textInputLayout, final EditText editText, final String errorString) {
        return obsFormPassword(textInputLayout, editText, errorString, null);
    }

    public static Observable<Boolean> obsFormPassword(final TextInputLayout textInputLayout,
                                                      final EditText editText,
                                                      final String errorString,
                                                      @Nullable final OnFormInputPasswordListener onFormInputPasswordListener) {
        // This mirrors the email pipeline and only swaps the check for isPasswordValid. The same
        // empty-field rule applies: an empty password shows no error, but the listener still gets
        // false.
        Observable<String> editTextObservable = getTextWatcherObservable(editText, false);

        return editTextObservable
                    .debounce(800L, TimeUnit.MILLISECONDS)
                    .map(FormInputUtils::isPasswordValid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(isValid -> {
                            if (!isValid && !TextUtils.isEmpty(editText.getText())) {
                                if (!textInputLayout.isErrorEnabled()) {
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setError(errorString);
                                }
                            } else if (textInputLayout.isErrorEnabled()) {
                                textInputLayout.setErrorEnabled(false);
                                textInputLayout.setError(null);
                            }

                            if (onFormInputPasswordListener != null) {
                                onFormInputPasswordListener.onFormInputPassword(isValid);
                            }
                    });
    }

    public interface OnFormInputPasswordListener {
        void onFormInputPassword(boolean isValid);
    }

    @SuppressLint("CheckResult")
    public static Observable<Boolean> obsFormPassword(final TextInputLayout textInputLayout,
                                                      final EditText editText,
                                                      final String errorString,
                                                      @Nullable final OnFormInputPasswordListener onFormInputPasswordListener, boolean initState) {
        Observable<Boolean> observable = obsFormPassword(textInputLayout, editText, errorString, onFormInputPasswordListener);
        // As with email, the initial validity skips the debounce and the error-display step.
        return initState && editText != null && editText.getText() != null ?
                observable.startWith(isPasswordValid(editText.getText().toString())) : observable;
    }

    private static boolean isPasswordValid(String password) {
        // A null password is invalid. Length counts UTF-16 chars, so a character outside the Basic
        // Multilingual Plane counts as two.
        return password != null && password.length() >= MINIMUM_PASSWORD_LENGTH;
    }

}
