/*
 * Runs the TV provider sign-in flow. A provider list fills a single fragment container, and
 * picking a provider launches the web sign-in activity for it. On success the container shows a
 * loading screen while the view model finishes the auth flow. The view model is built in onCreate
 * from feature flags and config. It reports outcomes through two streams, subscribed from onStart
 * to onStop, and through a lifecycle-bound entitlement check, leading to an activation
 * confirmation, a provider error dialog, or an error dialog that can retry sign-in. The selected
 * provider, its login view and whether the simple list is shown survive recreation through the
 * saved state bundle.
 */
package com.privoza.delta.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.acdcauth.authentication.network.model.Provider;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.activity.AuthWebActivity;
import com.privoza.delta.authentication.entitlement.TvEntitlementConfigRepository;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.LoadingFragment;
import com.privoza.delta.authentication.fragment.NoProviderWebFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks;
import com.privoza.delta.common.util.FragmentManagerUtilsKt;
import com.privoza.delta.common.util.ScreenUtilsKt;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.login.MvpdLoginViewModel;
import com.privoza.delta.login.MvpdLoginViewModelFactory;
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions;
import com.privoza.delta.modeladaptation.login.TvEntitlementOptionsAdapter;
import com.privoza.delta.mvpd.MvpdErrorFragment;
import com.privoza.delta.network.onscreenerror.OnScreenError;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.videoplayer.videosession.VideoSession;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Activity utilized to display the TV Provider list and the TV Provider login.
 * <p>
 * NOTE - there are multiple ways that this activity may be finished:
 * 1 - the user hits the back button and cancels the auth flow - effectively a CANCELLED result
 * 2 - the user has authenticated and dismisses the activation confirmation - effectively an OK result
 */
public class LoginActivity extends BaseActivity implements OnProviderItemClickedListener,
        ActivationConfirmationFragment.ActivationFragmentListener, NoProviderWebFragment.NoProviderListener, MvpdErrorFragment.OnDismissListener {

    /**
     * Intent extra key read only in onAuthFlowCanceled, so the cancel analytics event can name the
     * provider the caller passed in.
     */
    public static final String PROVIDER_SELECTED = "ProviderSelected";
    /**
     * Request code that links the web sign-in result back to onActivityResult; results with any
     * other code are passed to super and otherwise ignored.
     */
    private static final int REQUEST_LOGIN = 1000;
    private static final String TAG = "LoginActivity";
    public static final String SOURCE_SCREEN = "SourceScreen";
    /**
     * Tag used both for the activation confirmation dialog and for the no-provider web fragment,
     * and used to look the confirmation up again before adding another.
     */
    private static final String FRAGMENT_TAG_VISIBLE_AUTH = "FRAGMENT_TAG_VISIBLE_AUTH";
    /**
     * Saved-state key for simpleListVisible.
     */
    private static final String PROVIDER_LEVEL = "provider.level";
    /**
     * Dialog tags let onCreate find an error dialog the fragment manager restored, so it is
     * reshown instead of a second one being created.
     */
    private static final String ERROR_ADOBE_AUTH_FRAGMENT_TAG = "ERROR_ADOBE_AUTH_FRAGMENT_TAG";
    private static final String ERROR_ADOBE_REGCODE_FRAGMENT_TAG = "ERROR_ADOBE_REGCODE_FRAGMENT_TAG";

    private static final String EXTRA_LAST_SELECTED_MVPD_ID = "EXTRA_LAST_SELECTED_MVPD_ID";
    private static final String EXTRA_LAST_SELECTED_LOGIN_VIEW = "EXTRA_LAST_SELECTED_LOGIN_VIEW";

    /**
     * Always empty; sent as the attribute map of the screen telemetry record.
     */
    private final Map<String, ?> attributes = Collections.emptyMap();
    @Inject
    TelemetryProvider telemetryProvider;
    /**
     * True while the full provider list is on screen: set when "other providers" is chosen,
     * cleared by back from that list, saved across recreation, and sent with the list-visible and
     * provider-selected events.
     */
    private boolean simpleListVisible = false;
    /**
     * Source screen name from the launching intent; stays empty when the intent has no extras.
     */
    private String sourceString = "";
    /**
     * Derived from sourceString in onCreate; remains UNDEFINED when the intent carries no extras.
     */
    private PageSource SOURCE = PageSource.UNDEFINED;
    @Inject
    AuthManager authManager;
    @Inject
    TvProviderScreenEventHandler tvProviderScreenEventHandler;

    @Inject
    ErrorMetricsEvent errorMetricsEvent;

    @Inject
    OnScreenErrorHelper onScreenErrorHelper;
    @Inject
    FeatureFlagReader featureFlagReader;
    @Inject
    DcgConfigRepository dcgConfigRepository;
    @Inject
    BuildConfigProvider buildConfigProvider;

    @Inject
    VideoSessionInteractor videoSessionInteractor;

    /**
     * Assigned in onCreate before anything reads it; ViewModelProvider returns the same instance
     * after a configuration change, so its state outlives the activity instance.
     */
    private MvpdLoginViewModel mvpdLoginViewModel;
    /**
     * Login view name of the last chosen provider, compared against an enum constant name to pick
     * the web sign-in mode; restored from saved state.
     */
    private String lastSelectedProviderLoginView;

    /**
     * Holds only the subscriptions made in onStart; onStop clears it rather than disposing it, so
     * the same container can take new subscriptions on the next start.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @NonNull
    private final DefaultActivityLifecycleCallbacks loginActivityCallback =
            new DefaultActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(@NotNull Activity activity) {
                    // Registered on the Application, so this sees every activity's destruction;
                    // only a finishing AuthWebActivity counts, meaning the user has come back from
                    // web sign-in and the list is visible again.
                    if (activity instanceof AuthWebActivity && activity.isFinishing()) {
                        tvProviderScreenEventHandler.onTvProviderListScreenVisible(sourceString, simpleListVisible);
                    }
                }
            };

    /**
     * Null unless onCreate found a restored dialog with the matching tag; null makes
     * showUserOnScreenError create a new dialog.
     */
    private ErrorDialogFragment errorAdobeAuthDialogFragment;
    private ErrorDialogFragment errorAdobeRegcodeDialogFragment;

    public static Intent createIntent(@NonNull Context context, @NonNull String sourceScreen) {
        // onCreate reads SOURCE_SCREEN from these extras to set sourceString and SOURCE.
        return new Intent(context, LoginActivity.class).putExtra(SOURCE_SCREEN, sourceScreen);
    }

    public static Intent createIntent(Context context, Bundle extras) {
        // Caller extras are copied as they are; onActivationDismiss may later hand them back in
        // the OK result.
        return new Intent(context, LoginActivity.class).putExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since setUpMvpdLoginViewModel reads the injected feature
        // flags and config, and the view model must exist before saved state is restored into it
        // below.
        ApplicationComponentKt.getAppComponent(this).inject(this);
        setContentView(R.layout.login_activity_view);
        setTitle("Sign In");
        setUpMvpdLoginViewModel(new TvEntitlementOptionsAdapter());

        telemetryProvider.recordScreen(com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.VERBOSE,
                "Authentication Web View", attributes);

        // The auth-started events are sent only on first creation, so a recreated activity does
        // not report a second flow start.
        if (savedInstanceState == null) {
            // Start analytics run only on first creation; a recreated activity only restores the
            // source, so one flow is never reported as started twice.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                sourceString = extras.getString(SOURCE_SCREEN, "");
                AnalyticsHelper.trackTVProviderAuthFlowStarted(sourceString);
                SOURCE = PageSource.getPageSource(sourceString);
                tvProviderScreenEventHandler.onEventAuthenticationStarted(SOURCE);
            }
        } else {
            // Restores the list level and the last selection, so a retry or a saved-state write
            // after recreation still uses the provider chosen before.
            simpleListVisible = savedInstanceState.getBoolean(PROVIDER_LEVEL);
            mvpdLoginViewModel.setLastSelectedProvider(savedInstanceState.getString(EXTRA_LAST_SELECTED_MVPD_ID));
            lastSelectedProviderLoginView = savedInstanceState.getString(EXTRA_LAST_SELECTED_LOGIN_VIEW);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                sourceString = extras.getString(SOURCE_SCREEN, "");
                SOURCE = PageSource.getPageSource(sourceString);
            }
            // These casts return null when no dialog with the tag was restored, which leaves the
            // normal create-new path in place.
            errorAdobeAuthDialogFragment = (ErrorDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(ERROR_ADOBE_AUTH_FRAGMENT_TAG);
            errorAdobeRegcodeDialogFragment = (ErrorDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(ERROR_ADOBE_REGCODE_FRAGMENT_TAG);
        }
        // After recreation the fragment manager restores the existing fragments, so adding the
        // list again would replace whatever screen was showing.
        if (savedInstanceState == null) {
            initMainFragment();
        }
        // Sent on every creation, including recreation, with the restored list level.
        tvProviderScreenEventHandler.onTvProviderListScreenVisible(sourceString, simpleListVisible);

        loadTveAuthEnabledStatus();
        observeEntitlementCheck();
        setOrientation();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setOrientation() {
        // Free rotation only when the resource flag allows it and the device is a tablet; every
        // other case is locked to portrait.
        if (getResources().getBoolean(R.bool.mvpd_tablet_has_landscape) && ScreenUtilsKt.isTablet(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initMainFragment() {
        // Not added to the back stack; back on this list is handled by onBackPressed, which
        // finishes with RESULT_CANCELED.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_container,
                        ProviderListFragment.newInstance(),
                        ProviderListFragment.class.getSimpleName()
                )
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .commit();
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            // resultCode should be RESULT_OK if the login was successful
            if (resultCode == Activity.RESULT_OK) {
                // Completion is tracked with the view model's last selected provider, which
                // onProviderItemClicked set before sign-in started.
                AnalyticsHelper.trackTVProviderAuthFlowCompleted(sourceString,
                        mvpdLoginViewModel.getLastSelectedProvider(),
                        getApplicationContext());
                // Start the Adobe auth flow
                showLoadingAfterAuth();
                mvpdLoginViewModel.startAuthFlow();
                // otherwise, check for errors from a failed login attempt
            } else if (resultCode == Activity.RESULT_CANCELED && data != null && data.hasExtra("EXTRA_ERROR_RESPONSE_CODE")) {
                showOnScreenError(data);
            }
        }
    }

    private void showOnScreenError(@NotNull Intent data) {
        ErrorType errorType;
        String errorDisplayCode;
        // Zero is the default, but the caller has already checked that the extra exists.
        int errorResponseCode = data.getIntExtra("EXTRA_ERROR_RESPONSE_CODE", 0);
        // a response code of 0 means no HTTP response was received
        if (errorResponseCode == 0) {
            errorType = ErrorType.CLIENT_SIDE;
            // For example, code 0 gives CLIENT_SIDE with G002, while a 503 gives SERVER_SIDE with
            // A001.
            errorDisplayCode = "G002";
        } else {
            errorType = ErrorType.SERVER_SIDE;
            errorDisplayCode = "A001";
        }
        OnScreenError onScreenError = onScreenErrorHelper.getOnScreenError(errorDisplayCode, errorResponseCode, "");
        // Dismissing does nothing; OK retries web sign-in with the last selected provider, or only
        // logs a warning when that id is empty.
        showUserOnScreenError(errorAdobeRegcodeDialogFragment, onScreenError, () -> null, () -> {
            String lastSelectedProvider = mvpdLoginViewModel.getLastSelectedProvider();
            if (!lastSelectedProvider.isEmpty()) {
                requestMVPDAuthentication();
            } else {
                Timber.w("Could not retry Adobe RegCode request, last selected provider was null");
            }
            return null;
        }, ERROR_ADOBE_REGCODE_FRAGMENT_TAG, errorType, "Authentication Web View");
    }

    private void showLoadingAfterAuth() {
        // Replaces the container without a back-stack entry; it is also shown under the
        // confirmation and error dialogs, so the provider list does not sit behind them.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_container, LoadingFragment.newInstance(),
                        LoadingFragment.class.getSimpleName()
                )
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // From the simple list the flag is cleared and super pops the back-stack entry added by
        // onOtherProvidersItemClicked; from the main list the flow is cancelled; any other screen
        // gets default handling.
        if (isSimpleListProviderCurrentFragment()) {
            simpleListVisible = false;
        } else if (isProviderListCurrentFragment()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        super.onBackPressed();
    }

    public Boolean isSimpleListProviderCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SimpleListProviderFragment;
    }

    public Boolean isProviderListCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProviderListFragment;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Registration here and removal in onStop keep the callback attached only while the
        // activity is started.
        getApplication().registerActivityLifecycleCallbacks(loginActivityCallback);

        compositeDisposable.add(
                mvpdLoginViewModel.getShouldShowActivationConfirmation()
                        .filter(show -> show)
                        .subscribe(show -> showActivationConfirmation(), throwable -> Timber.e(throwable, "error showing ActivationConfirmation"))
        );
        compositeDisposable.add(
                mvpdLoginViewModel.getAdobeAuthErrors()
                        .subscribe(this::onAdobeAuthError, throwable -> Timber.e(throwable, "error handling token error"))
        );
    }

    @Override
    public void onStop() {
        getApplication().unregisterActivityLifecycleCallbacks(loginActivityCallback);
        compositeDisposable.clear();

        super.onStop();
    }

    private void setUpMvpdLoginViewModel(TvEntitlementOptionsAdapter optionsAdapter) {
        // Required entitlement options come from one flag that enables the check and a string flag
        // listing the entitlements, adapted into a single options object.
        boolean requireEntitlementEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_REQUIRE_ENTITLEMENT_CHECK);
        RequiredEntitlementOptions options = optionsAdapter.adapt(
                requireEntitlementEnabled,
                FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.REQUIRED_ENTITLEMENTS)
        );
        Single configSingle = dcgConfigRepository.getConfig();
        // The factory is used only when the ViewModelProvider has no stored instance for this
        // activity.
        MvpdLoginViewModelFactory factory = new MvpdLoginViewModelFactory(
                options,
                new TvEntitlementConfigRepository(configSingle, featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)),
                AppSchedulerProvider.INSTANCE,
                buildConfigProvider,
                featureFlagReader,
                authManager
        );
        mvpdLoginViewModel = new ViewModelProvider(this, factory).get(MvpdLoginViewModel.class);
    }

    private void observeEntitlementCheck() {
        // True shows the activation confirmation; false shows the provider error dialog.
        mvpdLoginViewModel.requireEntitlementCheck().observe(this, entitled -> {
            if (entitled) {
                showActivationConfirmation();
            } else {
                showMvpdError();
            }
        });
    }

    private void showActivationConfirmation() {
        // Looked up by tag so an already added confirmation is reshown instead of being added a
        // second time.
        ActivationConfirmationFragment activationConfirmationFragment =
                (ActivationConfirmationFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_VISIBLE_AUTH);
        if (activationConfirmationFragment == null) {
            // Perform initial presentation of the ActivationConfirmationFragment
            showInitialActivationConfirmation();

            // The completion event is sent only on first presentation, so reshowing after the app
            // returns from the background does not report it again.
            tvProviderScreenEventHandler.onEventAuthenticationCompleted(SOURCE, authManager.getCurrentMvpdProviderId());
        } else {
            // Show an existing fragment if it's not showing. e.g. The app was opened while the fragment was open, but then the app was sent to the background
            Dialog dialog = Objects.requireNonNull(activationConfirmationFragment.getDialog());
            if (!dialog.isShowing()) {
                activationConfirmationFragment.show(getSupportFragmentManager(), FRAGMENT_TAG_VISIBLE_AUTH);
            }
        }
    }

    private void showInitialActivationConfirmation() {
        // The loading screen replaces the list under the dialog before the dialog is added.
        showLoadingAfterAuth();

        ActivationConfirmationFragment activationFragment = ActivationConfirmationFragment.getInstance(sourceString);
        activationFragment.setActivationFragmentListener(this);
        FragmentManagerUtilsKt.addFragment(
                getSupportFragmentManager(),
                activationFragment,
                FRAGMENT_TAG_VISIBLE_AUTH,
                true
        );
    }

    private void showMvpdError() {
        // When a dialog with this tag exists and its dialog is null or already showing, nothing is
        // done; a hidden one is shown again.
        MvpdErrorFragment myErrorFragment = (MvpdErrorFragment) getSupportFragmentManager().findFragmentByTag("MyErrorFragment");
        if (myErrorFragment == null) {
            showLoadingAfterAuth();

            myErrorFragment = new MvpdErrorFragment();
            myErrorFragment.setOnDismissListener(this);
            FragmentManagerUtilsKt.addFragment(getSupportFragmentManager(), myErrorFragment, "MyErrorFragment", true);
        } else if (myErrorFragment.getDialog() == null || myErrorFragment.getDialog().isShowing()) {
            return;
        } else {
            myErrorFragment.show(getSupportFragmentManager(), "MyErrorFragment");
        }
    }

    @Override
    protected void onAuthFlowCanceled() {
        super.onAuthFlowCanceled();

        // The provider comes from the launching intent's extra, not from the current selection,
        // and may be null.
        String selectedProvider = getIntent().getStringExtra(PROVIDER_SELECTED);
        AnalyticsHelper.trackTVProviderAuthFlowCanceled(sourceString, selectedProvider);

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values that the savedInstanceState branch of onCreate reads back.
        outState.putBoolean(PROVIDER_LEVEL, simpleListVisible);
        outState.putString(EXTRA_LAST_SELECTED_MVPD_ID, mvpdLoginViewModel.getLastSelectedProvider());
        outState.putString(EXTRA_LAST_SELECTED_LOGIN_VIEW, lastSelectedProviderLoginView);
    }

    private void requestMVPDAuthentication() {
        // True only when the stored name equals the enum constant's name exactly; a null login
        // view gives false.
        boolean shouldUseChromeTabs = Provider.ProviderLoginView.ChromeCustomTabs.name().equals(lastSelectedProviderLoginView);

        // Result returns through onActivityResult under REQUEST_LOGIN.
        startActivityForResult(
                AuthWebActivity.getStartIntent(this, mvpdLoginViewModel.getLastSelectedProvider(), shouldUseChromeTabs, isTveEnabled()),
                REQUEST_LOGIN
        );
    }

    private boolean isTveEnabled() {
        // The view model decides the value from the ENABLE_TVE flag it is given.
        return mvpdLoginViewModel.loadTveFeatures(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE));
    }

    private void logException(Throwable ex) {
        Timber.tag(TAG).e(ex);
    }

    @Override
    public void removeNoProviderFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivationDismiss() {
        // When play_in_epg_screen is true, the caller's extras come back in the OK result; in
        // every other case OK is returned with no data.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean("play_in_epg_screen", false)) {
                setResult(Activity.RESULT_OK, new Intent().putExtras(extras));
            } else {
                setResult(Activity.RESULT_OK);
            }
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void navigateToScreen() {
        // Returns OK with a flag that asks the caller to navigate to the live collection.
        setResult(Activity.RESULT_OK, new Intent().putExtra("navigate_to_live_collection", true));
        finish();
    }

    private void onAdobeAuthError(int response) {
        // The token error is marked handled before any dialog is shown.
        authManager.onTokenErrorHandled();

        logException(new RuntimeException("Error getting auth token " + response));
        ErrorType errorType;
        String errorDisplayCode;

        // a response code of 0 means no HTTP response was received
        if (response == 0) {
            errorType = ErrorType.CLIENT_SIDE;
            // Same split as showOnScreenError, but a server failure here maps to A002 rather than
            // A001, so the two stages show different display codes.
            errorDisplayCode = "G002";
        } else {
            errorType = ErrorType.SERVER_SIDE;
            errorDisplayCode = "A002";
        }
        OnScreenError onScreenError = onScreenErrorHelper.getOnScreenError(errorDisplayCode, response, "");
        // Dismissing this dialog finishes the activity; OK is left empty.
        showUserOnScreenError(errorAdobeAuthDialogFragment,
                onScreenError,
                () -> {
                    finish();
                    return null;
                },
                ErrorDialogFragment.EMPTY_ACTION,
                ERROR_ADOBE_AUTH_FRAGMENT_TAG,
                errorType,
                "Authentication Completed"
        );
    }

    /**
     * @param errorDialogFragment a previously shown error dialog to restore, or null to create a new one
     * @param onScreenError       Error model holding the dialog information
     * @param dismissedListener   Callback passed to the dialog as its dismiss action
     * @param okListener          Callback passed to the dialog as its OK action
     * @param fragmentTag         Tag to set to the dialog, used on previous error dialog retrieval
     */
    private void showUserOnScreenError(ErrorDialogFragment errorDialogFragment,
                                       OnScreenError onScreenError,
                                       Function0<Unit> dismissedListener,
                                       Function0<Unit> okListener,
                                       String fragmentTag,
                                       ErrorType errorType,
                                       String pageSource) {
        // A finishing activity shows no dialog and records no metric, but the auth-error event
        // below is still sent.
        if (!CommonUtils.checkIfActivityIsFinishing(this)) {
            // The new Throwable only carries a stack trace for the metrics record; the message
            // comes from the dialog body.
            errorMetricsEvent.recordHandledException(new ErrorMetricsData(new Throwable(), pageSource, onScreenError.getDialogBody()));
            showUserOnScreenError(errorDialogFragment,
                    () -> ErrorDialogFragment.newInstance(
                            onScreenError,
                            dismissedListener,
                            okListener),
                    fragmentTag);
        }
        tvProviderScreenEventHandler.onTvProviderAuthError(sourceString, errorType, onScreenError.getErrorDetail());
    }

    private void showUserOnScreenError(ErrorDialogFragment errorDialogFragment, Function0<ErrorDialogFragment> errorDialogFragmentProvider, String fragmentTag) {
        // The provider is invoked only when no earlier dialog exists, so an instance is built only
        // when it will be shown.
        if (errorDialogFragment == null) {
            ErrorDialogFragment newErrorDialogFragment = errorDialogFragmentProvider.invoke();

            newErrorDialogFragment.show(getSupportFragmentManager(), fragmentTag);
        } else {
            restorePreviousErrorDialog(errorDialogFragment, fragmentTag);
        }
    }

    private void restorePreviousErrorDialog(ErrorDialogFragment errorDialogFragment, String fragmentTag) {
        // A restored fragment is shown again only when its dialog exists and is hidden; a showing
        // dialog is left alone.
        if (errorDialogFragment.getDialog() != null && !errorDialogFragment.getDialog().isShowing()) {
            errorDialogFragment.show(getSupportFragmentManager(), fragmentTag);
        } else if (errorDialogFragment.getDialog() == null) {
            Timber.w("Dialog inside ErrorDialogFragment was null");
        }
    }

    private void loadTveAuthEnabledStatus() {
        mvpdLoginViewModel.determineTveAuthStatus();
    }

    @Override
    public void onProviderItemClicked(Provider provider) {
        // Clicks on a null provider or one without a pass id are ignored, so the last selection is
        // never cleared here.
        if (provider != null && provider.getAdobePassId() != null) {
            mvpdLoginViewModel.setLastSelectedProvider(provider.getAdobePassId());
            lastSelectedProviderLoginView = provider.getProviderLoginView();

            tvProviderScreenEventHandler.onTvProviderSelected(provider.getName(), sourceString, simpleListVisible);
            requestMVPDAuthentication();
        }
    }

    @Override
    public void onOtherProvidersItemClicked() {
        simpleListVisible = true;
        // Added to the back stack so back returns to the main list, and onBackPressed clears
        // simpleListVisible.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_container,
                        SimpleListProviderFragment.newInstance(),
                        SimpleListProviderFragment.class.getSimpleName()
                )
                .addToBackStack(SimpleListProviderFragment.class.getSimpleName())
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .commit();
    }

    @Override
    public void onDontSeeYourProviderItemClicked() {
        // Any exception while fetching the URL or adding the fragment is logged, and the user
        // stays on the current list.
        try {
            NoProviderWebFragment noProviderFragment = NoProviderWebFragment.newInstance(authManager.getNoProviderUrl());
            noProviderFragment.setNoProviderListener(LoginActivity.this);
            FragmentManagerUtilsKt.addFragment(
                    getSupportFragmentManager(),
                    noProviderFragment,
                    FRAGMENT_TAG_VISIBLE_AUTH,
                    true,
                    "noProvider",
                    true
            );
        } catch (Exception exception) {
            logException(exception);
        }
    }

    @Override
    public void onMvpdErrorDismiss() {
        // Dismissing the provider error cancels the whole flow with RESULT_CANCELED.
        onAuthFlowCanceled();
    }

    @Override
    public void onDismissClicked() {
        // Routed through onBackPressed so the list-level handling there applies.
        onBackPressed();
    }

    @Override
    public void finish() {
        // Every way out of the activity passes through here; with no current provider,
        // unauthenticated video sessions are cancelled before finishing.
        if (authManager.getCurrentProvider() == null) {
            videoSessionInteractor.cancelVideoSessions(VideoSession.Unauthenticated.class);
        }
        super.finish();
    }
}
