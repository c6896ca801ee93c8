package com.privoza.delta.activity;

import android.app.Activity;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the sign-in, sign-up and onboarding activities: an {@link RxAppCompatActivity}, so that
 * their subscriptions can be bound to the activity's lifecycle, with a hook for an authentication
 * flow that the user left.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Called when the user leaves an authentication flow without finishing it. The result is
     * cancelled; subclasses add what they report and whether they finish.
     */
    protected void onAuthFlowCanceled() {
        setResult(Activity.RESULT_CANCELED);
    }
}
