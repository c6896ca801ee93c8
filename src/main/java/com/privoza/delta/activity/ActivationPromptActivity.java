/*
 * Shows an activation prompt that hosts OnboardProviderFragment once the DCG config is ready, then
 * reacts to the fragment's callbacks. Injection runs in onCreate before the config subscription
 * that needs the repository. The startAuthCalled flag links the callbacks to teardown. When it is
 * set, the result stays RESULT_OK and LoginActivity is started. Otherwise finish() cancels
 * unauthenticated video sessions and onDestroy forces RESULT_CANCELED. The config subscription
 * lives in compositeDisposable and is cleared on destroy.
 */
package com.privoza.delta.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.configuration.models.LearnMoreButton;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.privoza.delta.onboarding.provider.OnboardProviderFragment;
import com.privoza.delta.videoplayer.videosession.VideoSession;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ActivationPromptActivity extends RxAppCompatActivity implements OnboardingFragmentListener,
        OnboardProviderFragment.OnboardingProviderListener {

    /**
     * Both fields are set by ActivationPromptActivity_MembersInjector during the inject(this) call
     * in onCreate and are null before it.
     */
    @Inject
    VideoSessionInteractor videoSessionInteractor;
    @Inject
    DcgConfigRepository dcgConfigRepository;

    /**
     * Holds the config subscription so onDestroy can clear it and stop the callback from touching
     * a destroyed activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private OnboardProviderFragment onboardingProviderFragment;
    /**
     * Becomes true only in onOnboardStartAuth; finish() and onDestroy read it to decide between
     * keeping and cancelling.
     */
    private boolean startAuthCalled;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private static final String SOURCE_TYPE = "source_type";
    private static final String PLAY_IN_EPG = "play_in_epg_screen";
    /**
     * Must be the same tag for replace in setUpOnboardProviderFragment and findFragmentByTag in
     * onConfigurationChanged, or config-change reloading finds nothing.
     */
    private static final String TAG_FRAGMENT = "OnboardProviderFragment";

    public static Intent createIntent(final Context context,
                                      final String sourceType,
                                      final Boolean playInEpg) {
        Intent intent = new Intent(context, ActivationPromptActivity.class);
        intent.putExtra(SOURCE_TYPE, sourceType);
        // Because playInEpg is a boxed Boolean, Java picks the Serializable overload of putExtra,
        // so a null value is stored as null rather than unboxed.
        intent.putExtra(PLAY_IN_EPG, playInEpg);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setUpOnboardProviderFragment, which reads the injected
        // dcgConfigRepository.
        ApplicationComponentKt.getAppComponent(this).inject(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activation_prompt_activity);

        // On recreation the FragmentManager restores the fragment under its tag, so replacing it
        // again would discard that restored state.
        if (savedInstanceState == null) {
            setUpOnboardProviderFragment();
        }
    }

    private void setUpOnboardProviderFragment() {
        compositeDisposable.add(dcgConfigRepository.getConfigWhenReady()
                .subscribe(dcgConfig -> {
                            // Stays null unless auth, its education screen and its learn-more
                            // button are all present; a config with auth but no education screen
                            // passes null to getInstance.
                            LearnMoreButton learnMoreButton = null;

                            if (dcgConfig.getAuth() != null && dcgConfig.getAuth().getEducationScreen() != null
                                    && dcgConfig.getAuth().getEducationScreen().getLearnMoreButton() != null) {
                                learnMoreButton = dcgConfig.getAuth().getEducationScreen().getLearnMoreButton();
                            }

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            onboardingProviderFragment = OnboardProviderFragment.getInstance(learnMoreButton);
                            transaction.replace(R.id.onboarding_layout, onboardingProviderFragment, TAG_FRAGMENT);
                            transaction.commit();
                        },
                        e -> Timber.e(e, "Unable to get config!"))
        );
    }

    @Override
    public void finish() {
        // Sessions are cancelled only when the user leaves without starting auth; on the auth path
        // the flag is already true when finish() runs.
        if (!startAuthCalled) {
            videoSessionInteractor.cancelVideoSessions(VideoSession.Unauthenticated.class);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (!startAuthCalled) {
            // Forces the cancelled result whenever auth was not started, for example after a back
            // press that never set a result.
            setResult(Activity.RESULT_CANCELED);
        }
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onOnboardCompletion() {
        // Leaving through completion counts as cancellation; finish() then also cancels the
        // unauthenticated sessions because the flag is still false.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onOnboardStartAuth(final String providerId) {
        // The flag is set before finish() so that finish() keeps the video sessions and onDestroy
        // leaves RESULT_OK in place.
        startAuthCalled = true;
        setResult(Activity.RESULT_OK);
        startActivity(LoginActivity.createIntent(this, providerId));
        finish();
    }

    @Override
    public void onOnboardStartWebActivity(String pageName) {
        // The activity does not finish here, so the prompt stays beneath the web page and resumes
        // when it closes.
        startActivity(GenericWebActivity.getDefaultStartIntent(this, pageName));
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT);

        if (fragment instanceof OnboardFragment) {
            OnboardFragment onboardFragment = (OnboardFragment) fragment;
            // The fragment decides whether to reload; detaching and attaching it in one
            // transaction rebuilds its view for the new configuration while keeping the same
            // instance.
            if (onboardFragment.doReloadOnConfigChange()) {
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.detach(fragment);
                fragmentTransaction.attach(fragment);
                fragmentTransaction.commit();
            }
        }
    }
}
