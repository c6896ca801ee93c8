/*
 * Tells the user that a preview pass has expired and returns their choice as an activity result.
 * Each onCreate replaces the container's content with a new PreviewPassExpiredFragment and makes
 * this activity its listener. The fragment then calls onStartAuth to give RESULT_OK, or onSkip or
 * onCompletion to give RESULT_CANCELED. Each of these callbacks finishes the activity.
 */
package com.privoza.delta.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.authentication.R;
import com.privoza.delta.authentication.fragment.OnboardFragment;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment;
import com.privoza.delta.commonuilib.CommonUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.jetbrains.annotations.NotNull;

public class PreviewPassExpiredActivity extends AppCompatActivity implements OnboardFragment.OnboardingFragmentListener,
        PreviewPassExpiredFragment.PreviewPassExpiredListener {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @NonNull
    public static Intent createPreviewPassExpiredActivity(@NonNull Context context) {
        return new Intent(context, PreviewPassExpiredActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!CommonUtils.isSmallScreen(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_onboarding);
        // This runs on every creation, including recreation, so the listener is always set on the
        // fragment actually shown. Using replace rather than add keeps a restored copy from
        // staying under the new one.
        navigateToPreviewPassExpiredFragment();
    }

    private void navigateToPreviewPassExpiredFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        PreviewPassExpiredFragment previewPassExpiredFragment = PreviewPassExpiredFragment.getInstance();
        fragmentTransaction.replace(R.id.fragment_container,
                previewPassExpiredFragment, "PreviewPassExpiredFragment");
        // The listener is attached before the transaction commits, so it is in place before the
        // fragment's lifecycle callbacks run.
        previewPassExpiredFragment.setPreviewPassExpiredListener(this);
        fragmentTransaction.commit();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("PreviewPassExpiredFragment");

        // Rebuilds the fragment's view for the new configuration only when it is an
        // OnboardFragment that asks for a reload. The tag must match the one given in
        // navigateToPreviewPassExpiredFragment.
        if (fragment instanceof OnboardFragment && ((OnboardFragment) fragment).doReloadOnConfigChange()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(fragment).attach(fragment);

            transaction.commit();
        }
    }

    @Override
    public void onStartAuth() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSkip() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Completion counts as a skip, so it also ends with RESULT_CANCELED.
     */
    @Override
    public void onCompletion() {
        onSkip();
    }
}
