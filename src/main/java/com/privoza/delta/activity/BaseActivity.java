package com.privoza.delta.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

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

    /**
     * Runs once the activity is created: where an activity that needs the network before anything
     * else (onboarding) starts its work. The others have nothing to check.
     */
    protected void checkNetworkStatus() {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkNetworkStatus();
    }
}
