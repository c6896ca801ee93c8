/*
 * Displays a GenericWebFragment, built from the url and voting flag carried in the start intent,
 * inside the webview container. Callers build that intent with getStartIntent; its shorter form
 * sets the voting flag to false.
 */
package com.privoza.delta.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.authentication.R;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.fragment.GenericWebFragment;

import timber.log.Timber;

/**
 *  Activity to display web page from a url
 */
@SuppressWarnings("WeakerAccess")
public class GenericWebActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_IS_VOTING = "EXTRA_IS_VOTING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only screens that CommonUtils does not treat as small get an unspecified orientation,
        // and this is set before super.onCreate.
        if (!CommonUtils.isSmallScreen(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.generic_webview);
        // Both extras are read without a null check on getExtras, so the activity must be started
        // with an intent from getStartIntent.
        String url = getIntent().getExtras().getString(EXTRA_URL);
        boolean isVoting = getIntent().getExtras().getBoolean(EXTRA_IS_VOTING);
        Timber.tag("WebViewActivity").d("in onCreate");
        Timber.tag("WebViewActivity").d("url: %s", url);
        Timber.tag("WebViewActivity").d("isVoting: %s", isVoting);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would stack a second web view.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.webview_container, GenericWebFragment.Companion.newInstance(url, isVoting), "FRAGMENT_WEB_VIEW");
            fragmentTransaction.commit();
        }
    }


    public static Intent getStartIntent(@NonNull Context context, @NonNull String url) {
        return getStartIntent(context, url, false);
    }

    public static Intent getStartIntent(@NonNull Context context, @NonNull String url, boolean isVoting) {
        return new Intent(context, GenericWebActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_IS_VOTING, isVoting);
    }

}
