/*
 * Runs the activation prompt and reports the user's choice to the caller as an activity result. On
 * first creation it loads the network manager off the main thread. When the manager arrives, it
 * swaps an OnboardProviderFragment into the container and makes itself that fragment's listener.
 * The fragment's callbacks then set the result: startAuth gives RESULT_OK, onCompletion gives
 * RESULT_CANCELED, and startWebActivity opens a GenericWebActivity for a given address.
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
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.network.NetworkManagerImpl;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ActivationPromptActivity extends AppCompatActivity
        implements OnboardFragment.OnboardingFragmentListener, OnboardProviderFragment.OnboardingProviderListener {

    /**
     * Extra key for the name of the screen that opened this prompt, written by
     * createActivationPromptIntent.
     */
    public static final String EXTRA_SOURCE_SCREEN = "SourceScreen";
    private OnboardProviderFragment onboardingProviderfragment;
    private Disposable networkManagerDisposable;

    @NonNull
    public static Intent createActivationPromptIntent(@NonNull Context context, @NonNull String sourceScreen) {
        Intent intent = new Intent(context, ActivationPromptActivity.class);
        intent.putExtra(EXTRA_SOURCE_SCREEN, sourceScreen);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The orientation request comes before super.onCreate. Only screens that CommonUtils does
        // not count as small are set to an unspecified orientation; small screens are left as they
        // are.
        if (!CommonUtils.isSmallScreen(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_onboarding);

        // The load runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, so loading again would commit a second replacement.
        if (savedInstanceState == null) {
            networkManagerDisposable = NetworkManagerImpl.getNetworkManager(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(manager -> {
                        // A null manager leaves the container empty. Success is handled in
                        // doOnSuccess, so the subscriber's own success consumer does nothing and
                        // only logs errors.
                        if (manager != null) {
                            onNetworkManagerReady(manager);
                        }
                    })
                    .subscribe(Functions.emptyConsumer(),
                            error -> {
                                Timber.e(error, "There was an error loading the network manager.");
                            });
        }
    }

    private void onNetworkManagerReady(NetworkManagerImpl manager) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        onboardingProviderfragment = OnboardProviderFragment.getInstance();
        fragmentTransaction.replace(R.id.fragment_container,
                onboardingProviderfragment, "OnboardProviderFragment");
        onboardingProviderfragment.setStartAuthFromOnboardingListener(this);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending load from committing a fragment transaction after the activity
        // is destroyed.
        if (networkManagerDisposable != null) {
            networkManagerDisposable.dispose();
        }
        setResult(RESULT_CANCELED);
        super.onDestroy();
    }

    @Override
    public void onCompletion() {
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void startAuth() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Any caller of this finish reports RESULT_OK; super.finish is the way to leave with another
     * result.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void startWebActivity(String uri) {
        startActivity(GenericWebActivity.getStartIntent(this, uri));
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("OnboardProviderFragment");

        // The tag matches the one given in onNetworkManagerReady. Detaching and attaching the same
        // fragment rebuilds its view for the new configuration, and this happens only when
        // doReloadOnConfigChange asks for it.
        if (fragment instanceof OnboardFragment && ((OnboardFragment) fragment).doReloadOnConfigChange()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(fragment).attach(fragment);

            transaction.commit();
        }
    }

}
