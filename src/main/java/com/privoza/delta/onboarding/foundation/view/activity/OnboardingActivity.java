/*
 * Runs the legacy onboarding flow: it checks the network, shows a sequence of onboarding fragments
 * with a step indicator, then opens either a deep-link target or MainActivity. checkNetworkStatus
 * starts the flow by waiting for app launch and config, then hands off to
 * OnboardingActivityRedesign when the config's redesign flag is "on". Otherwise init loads
 * preferences, and either skips straight to launching or moves profile favorites over and posts
 * MSG_SHOW_ONBOARDING to OnboardingTransactionHandler. Each message either builds the fragment
 * list from config or advances to the next fragment. After the last fragment, the flow marks
 * onboarding done and saves any favorites the user changed. Rx subscriptions are held in
 * compositeDisposable or deepLinkDisposable and are disposed in onDestroy.
 */
package com.privoza.delta.onboarding.foundation.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.privoza.delta.activity.BaseActivity;
import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.model.FavoriteEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.common.util.BuildUtils;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.OnboardingModel;
import com.privoza.delta.configuration.models.OnboardingScreenModel;
import com.privoza.delta.configuration.models.Redesign;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.main.MainActivity;
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileMigrater;
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.privoza.delta.onboarding.provider.OnboardProviderFragment;
import com.privoza.delta.onboarding.redesign.OnboardingActivityRedesign;
import com.privoza.delta.profile.inject.FavoriteItemDto;
import com.privoza.delta.utilities.PauseHandler;
import com.privoza.delta.utilities.ProfileFavoriteMigrationHelper;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the host for the onboarding fragments, storing the favorites they change. Fragments call
 * back into it to advance a step, open a web page or start login.
 */
public class OnboardingActivity extends BaseActivity
		implements OnboardingFragmentListener, OnboardFavsFragment.IOnboardingFavorites, OnboardProviderFragment.OnboardingProviderListener {
	@Inject
	DataManager dataManager;
	@Inject
	AppLaunchInteractor appLaunchInteractor;
	@Inject
	AppUpdateInteractor appUpdateInteractor;
	@Inject
	Bus bus;
	@Inject
	AuthManager authManager;
	/**
	 * This is a Single, so the profile manager is only reached by subscribing, as
	 * saveFavoritesNReminders does on the io scheduler.
	 */
	@Inject
	Single<ProfileManager> profileManager;
	@Inject
	Single<NetworkManager> networkManager;
	@Inject
	DeepLinkNavigationProvider deepLinkNavigationProvider;
	@Inject
	StringProvider stringProvider;
	@Inject
	DcgConfigRepository dcgConfigRepository;
	@Inject
	FeatureFlagReader featureFlagReader;

	/**
	 * This is a default SharedPreferences key. init writes true when the key is missing, and
	 * saveFavoritesNReminders migrates reminders only while it reads true.
	 */
	public static final String FIRST_TIME_LAUNCH = "FIRST_TIME_LAUNCH";
	/**
	 * This tag is given to every fragment that loadNextOnBoardingFragment shows, so
	 * onConfigurationChanged can find the visible one again.
	 */
	public static final String TAG_ONBOARDING_FRAGMENT = "TAG_ONBOARDING_FRAGMENT";
	private static final String TAG = "OnboardingActivity";

	/**
	 * Every onboarding step goes through this handler via queueTransaction. It is paused in onStop
	 * and resumed with this activity in onResume.
	 */
	private OnboardingTransactionHandler mFragmentHandler;

	/**
	 * This list holds one indicator view per fragment in mOnBoardFragmentList, in the same order.
	 * The list is rebuilt by each call to startOnboardingProcess.
	 */
	private List<View> mOnBoardStepView;
	/**
	 * While this is null, the next MSG_SHOW_ONBOARDING loads it from config. Once it is set, the
	 * same message advances through it instead.
	 */
	private List<Fragment> mOnBoardFragmentList;
	/**
	 * This iterator is advanced together with mOnBoardFragmentItr, so the indicator that is turned
	 * on matches the fragment being shown.
	 */
	private Iterator<View> mOnBoardStepViewItr;
	private Iterator<Fragment> mOnBoardFragmentItr;
	private SharedPreferences mPrefs;
	/**
	 * This is the only indicator view left enabled, or null before the first step.
	 */
	private View mCurrentView;

	/**
	 * These are the items the user favorited during onboarding, sent as additions by
	 * saveFavoritesNReminders. The set is created lazily by getFavorited.
	 */
	private Set<FavoriteItem> mFavorited;
	/**
	 * These are the items the user unfavorited, sent as removals when onboarding finishes.
	 */
	private Set<FavoriteItem> mUnfavorited;
	private Map<String, FavoriteEvent> mFavoriteEvents;

	private FavoriteItemAdapter favoriteItemAdapter;

	private final OnBoardingStepsHelper onBoardingStepsHelper = new OnBoardingStepsHelper();
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * This starts out already disposed, so the dispose() calls in launchNextActivity and onDestroy
	 * do nothing before the first deep-link lookup.
	 */
	private Disposable deepLinkDisposable = Disposables.disposed();

	/**
	 * This holds the latest intent delivered through onNewIntent whose data URI is non-empty. When
	 * set, it takes precedence over getIntent() for deep-link parsing.
	 */
	private Intent newIntent;

	static {
		// Allows vector drawables to be referenced from resources
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		getWindow().setBackgroundDrawableResource(R.color.windowBackground);
		// Injection runs before super.onCreate, so the injected fields already exist when the base
		// class starts up.
		ApplicationComponentKt.getAppComponent(this).inject(this);
		super.onCreate(savedInstanceState);
		favoriteItemAdapter = new FavoriteItemAdapter();
		setContentView(R.layout.activity_onboarding);
		mFragmentHandler = new OnboardingTransactionHandler();
		// This passes the launch intent to the AppsFlyer SDK so it can resolve its own deep links
		// for this activity.
		AppsFlyerLib.getInstance().performOnDeepLinking(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Timber.tag("AppsFlyerDebug").d("OnboardingActivity onNewIntent data: %s", intent.getData());
		final Uri data = intent.getData();
		// An intent with no data, or an empty data string, is ignored, so a later plain intent
		// cannot clear a deep link stored earlier.
		if (data != null && !TextUtils.isEmpty(data.toString())) {
			this.newIntent = intent;
		}
	}

	/**
	 * Sets up preferences, which every later mPrefs use relies on. It then re-checks connectivity
	 * before choosing between launching and onboarding.
	 */
	private void init() {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// This stores true when the key is missing or already true. A stored false is left
		// unchanged.
		if (mPrefs.getBoolean(FIRST_TIME_LAUNCH, true)) {
			mPrefs.edit().putBoolean(FIRST_TIME_LAUNCH, true).apply();
		}

		// Lock to portrait for onboarding on phones
		if (!getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The data manager is marked warmed here only on a normal launch. A deep-link launch
		// leaves the flag as it is.
		if (!dataManager.getWarmed()) {
			if (!isLaunchedFromDeepLinking()) {
				dataManager.setWarmed(true);
			}
		}

		// Subscription is kept until DESTROY through bindUntilEvent. When there is no network, the
		// app may still go to MainActivity with downloads instead of showing the error.
		SystemUtils.hasInternetAccessObs(getApplicationContext())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(isNetworkAvailable -> {
					if (isNetworkAvailable) {
						launchNextActivityOrOnboardingFlow();
					} else {
						showNetworkConnectionErrorOrProceed();
					}
				}, throwable -> Timber.tag(TAG).w(throwable));
	}

	/**
	 * This is the entry point of the flow, called through OnboardingFragmentListener.
	 */
	@Override
	public void checkNetworkStatus() {
		launchNewOnboardingFlowIfEnabled();
	}

	/**
	 * Waits for app launch to complete and then for the config to be ready. Only after both does
	 * it choose an onboarding variant.
	 */
	private void launchNewOnboardingFlowIfEnabled() {
		compositeDisposable.add(appLaunchInteractor.onLaunchComplete()
			.flatMap(state -> dcgConfigRepository.getConfigWhenReady())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(config -> {
				OnboardingModel onboardingModel = config.getOnboardingModel();
				Redesign redesign = (onboardingModel != null) ? onboardingModel.getRedesign() : null;
				if (redesign != null) {
					// Only the exact string "on" opens the redesign. Every other value goes to the
					// legacy flow, including "optimizely", "off" and unknown strings.
					switch (redesign.getFlag()) {
						case "on":
							launchRedesignedOnboardingActivity();
							break;

						case "optimizely":
						case "off":
						default:
							proceedWithLegacyOnboardingFlow();
							break;
					}
				} else {
					proceedWithLegacyOnboardingFlow();
				}
			}, throwable -> {
				// A config failure never blocks the user; the legacy flow runs instead.
				Timber.e("Error retrieving the onboarding model. Proceeding with the old onboarding flow");
				proceedWithLegacyOnboardingFlow();
			}));
	}

	protected void launchRedesignedOnboardingActivity() {
		Intent onboardingActivity = new Intent(this, OnboardingActivityRedesign.class);
		// The original data URI is forwarded, so a deep link still reaches the redesigned
		// activity. This activity then finishes.
		onboardingActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		onboardingActivity.setData(getIntent().getData());

		startActivity(onboardingActivity);
		finish();
	}

	private void proceedWithLegacyOnboardingFlow() {
		// With video caching enabled, init runs without this extra network check, because init
		// does its own.
		if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ONBOARDING_VIDEO_CACHING)) {
			init();
		} else {
			compositeDisposable.add(SystemUtils.hasInternetAccessObs(getApplicationContext())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(isNetworkAvailable -> {
					if (isNetworkAvailable) {
						init();
					} else {
						showNetworkConnectionErrorOrProceed();
					}
				}, throwable -> Timber.tag(TAG).w(throwable)));
		}
	}

	/**
	 * Requires init to have set mPrefs first, since hasOnBoardingCompleted reads it.
	 */
	public void launchNextActivityOrOnboardingFlow() {
		if (hasOnBoardingCompleted()) {
			checkToLaunchNextActivity();
		} else {
			showOnBoardingSteps();
		}
	}

	/**
	 * Sends the favorited and unfavorited sets as one updateFavorites call. When FIRST_TIME_LAUNCH
	 * reads true, it also migrates reminders and, if the user has opted in to notifications, adds
	 * the favorites to reminders.
	 */
	private void saveFavoritesNReminders() {
		Set addedFavoritesSet =
				favoriteItemAdapter.adaptFavoriteItemsToNetworkFavoriteItems(getFavorited());

		// A null result from the adapter becomes an empty list, so updateFavorites always receives
		// non-null lists.
		List<FavoriteItemDto> addedFavoritesList = (addedFavoritesSet == null) ? new ArrayList<>() : new ArrayList<>(
				addedFavoritesSet);

		Set removedFavoritesSet =
				favoriteItemAdapter.adaptFavoriteItemsToNetworkFavoriteItems(getUnfavorited());

		List<FavoriteItemDto> removedFavoritesList = (removedFavoritesSet == null) ? new ArrayList<>() : new ArrayList<>(
				removedFavoritesSet);

		// The subscription is not added to compositeDisposable, so onDestroy does not cancel it
		// after this activity finishes.
		profileManager.toObservable()
				.subscribeOn(Schedulers.io())
				.flatMap(ps -> ps.updateFavorites(addedFavoritesList, removedFavoritesList))
				//update reminders in background
				.map(ps -> {
					// This preference is read on the io thread inside the chain.
					if (mPrefs.getBoolean(FIRST_TIME_LAUNCH, true)) {
						ps.migrateProfileReminders();
						if (ps.hasNotifOptIn()) {
							ps.addFavoritesToReminders();
						}
					}
					return ps;
				})
				.singleOrError()
				.subscribe(ps -> {
					Timber.d("Completed saving favorites and reminders");
					// The shared onboarding favorites list is cleared whether the save succeeds or
					// fails.
					SharedAnalyticsData.INSTANCE.setOnboardFavoritesList(null);
				}, e -> {
					Timber.e(e, "An error occurred saving favorites");
					SharedAnalyticsData.INSTANCE.setOnboardFavoritesList(null);
				});
	}

	private void showNetworkConnectionError() {
		AlertDialog.Builder build = new AlertDialog.Builder(this);

		build.setTitle(CommonStringsProvider.INSTANCE.getString(R.string.connectionError_serverTitle))
				.setMessage(CommonStringsProvider.INSTANCE.getString(R.string.connectionError_serverMessage))
				.setCancelable(false).setPositiveButton(R.string.network_error_dialog_ok, (dialog, which) -> exitApp())
				.create().show();
	}

	/**
	 * When isDisabled is true, the error is shown at once. When it is false, the config decides
	 * whether the app can open MainActivity with downloads instead.
	 */
	protected void showNetworkConnectionErrorOrProceed(boolean isDisabled) {
		if (isDisabled) {
			showNetworkConnectionError();
		} else {
			dcgConfigRepository.getConfig()
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(config -> {
					KeyRing keyRing = new KeyRing(
						(Application) getApplicationContext(),
						getResources().getBoolean(R.bool.isDebugBuild));
					// All three must hold to proceed: download settings exist, downloads are
					// enabled, and the KeyRing check passes. Otherwise, or if the config fails,
					// the error dialog is shown.
					if (config.getDownloadsSettings() == null ||
						!config.getDownloadsSettings().getEnabled() ||
						!keyRing.isPentheraEnabled()) {
						showNetworkConnectionError();
					} else {
						// Passing true opens MainActivity with user downloads loading.
						launchHomePage(true);
					}
				}, e -> {
					Timber.e(e, "Error getting config");
					showNetworkConnectionError();
				});
		}
	}

	private void showNetworkConnectionErrorOrProceed() {
		showNetworkConnectionErrorOrProceed(false);
	}

	/**
	 * Tears down the network and auth singletons, then kills the whole process rather than just
	 * finishing the activity.
	 */
	private void exitApp() {
		NetworkManagerImpl.destroy();
		authManager.destroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// reload the visible onboarding fragment when it asks to be redrawn on config changes
		FragmentManager fm = getSupportFragmentManager();
		Fragment currentFragment = fm.findFragmentByTag(OnboardingActivity.TAG_ONBOARDING_FRAGMENT);
		if (currentFragment != null) {
			if (currentFragment.isAdded() && currentFragment.isVisible()) {
				if (currentFragment instanceof OnboardFragment) {
					if (((OnboardFragment) currentFragment).doReloadOnConfigChange()) {
						// Detaching and re-attaching makes the fragment's view be rebuilt for the
						// new configuration. This only happens when the fragment opts in through
						// doReloadOnConfigChange.
						FragmentTransaction ft = fm.beginTransaction();
						ft.detach(currentFragment);
						ft.attach(currentFragment);
						ft.commit();
					}
				}
			}
		}
	}

	/**
	 * Both disposables are cleared before super.onDestroy, so no pending callback touches a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		compositeDisposable.dispose();
		deepLinkDisposable.dispose();
		super.onDestroy();
	}

	/**
	 * Fragments call this when they finish. Because mOnBoardFragmentList is already set by then,
	 * the queued message advances to the next fragment.
	 */
	@Override
	public void onOnboardCompletion() {
		Timber.d("splash: onBoarding steps have completed.");
		queueTransaction(OnboardingTransactionHandler.MSG_SHOW_ONBOARDING);
	}

	@Override
	public void onOnboardStartWebActivity(String url) {
		startActivity(GenericWebActivity.getDefaultStartIntent(this, url));
	}

	@Override
	public void onOnboardStartAuth(String sourceScreen) {
		// Opens login with request code 101.
		startActivityForResult(LoginActivity.createIntent(this, sourceScreen), 101);
	}

	/**
	 * An already migrated profile goes straight to the onboarding message. Otherwise, the profile
	 * favorites are migrated first and loaded into mFavorited.
	 */
	private void showOnBoardingSteps() {
		if (ProfileMigrater.isProfileMigrated(this)) {
			Timber.d("splash: start onBoard Next: old profile has migrated");
			queueTransaction(OnboardingTransactionHandler.MSG_SHOW_ONBOARDING);
		} else {
			Timber.d("splash: start onBoard Next: old profile has not been migrated yet");
			Disposable profileFavoritesDisposable = dataManager.getNetworkManager()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.flatMap(manager ->
                            ProfileFavoriteMigrationHelper.INSTANCE.performProfileFavoriteMigration(this, manager))
					.subscribe((NetworkManager manager) -> {
						// A null adapted set leaves mFavorited as it is. A non-null set replaces
						// it.
						Set<FavoriteItem> favoritesSet = favoriteItemAdapter.adaptFavoriteItemsToSet(manager.getFavoritesList());
						if (favoritesSet != null) {
							setFavorited(favoritesSet);
						}
						queueTransaction(OnboardingTransactionHandler.MSG_SHOW_ONBOARDING);
					}, throwable -> {
						// A failure sends MSG_SHOW_NETWORK_ERROR, which ends in
						// showNetworkConnectionErrorOrProceed(false).
						queueTransaction(OnboardingTransactionHandler.MSG_SHOW_NETWORK_ERROR);
						Timber.e(throwable, "There was an error loading favorites.");
					});
			compositeDisposable.add(profileFavoritesDisposable);
		}
	}

	/**
	 * This reads the flag set by finishOnboarding and launchDeepLinkPage. It defaults to false
	 * when the key is missing.
	 */
	protected boolean hasOnBoardingCompleted() {
		return mPrefs.getBoolean("PREF_ONBOARDING_DONE", false);
	}

	// Loads and creates the fragments to be used in the onboarding process
	private void setUpOnboardingThroughConfig() {
		// Builds mOnBoardFragmentList from the config's screen models, then continues in
		// finishedOnboardingSetUp.
		Disposable disposable = dcgConfigRepository
				.getConfig()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						dcgConfig -> {
							OnboardingModel onboardingModel = dcgConfig.getOnboardingModel();
							// A missing or disabled model, or an empty screen list, leaves
							// mOnBoardFragmentList unchanged. finishedOnboardingSetUp then falls
							// through to checkToLaunchNextActivity.
							if (onboardingModel != null && onboardingModel.getEnabled()) {
								List<OnboardingScreenModel> onboardingScreenModels = onboardingModel.getOnboardingScreenModels();
								if (!onboardingScreenModels.isEmpty()) {
									mOnBoardFragmentList = onBoardingStepsHelper.getOnboardingSteps(onboardingScreenModels);
								}
							}
							finishedOnboardingSetUp();
						},
						throwable -> {
							Timber.d("Onboarding failed to load");
							// A config error skips onboarding entirely.
							checkToLaunchNextActivity();
						}
				);
		compositeDisposable.add(disposable);
	}

	/**
	 * D2C builds run startOnboardingProcess even with no fragments. For example, a null list
	 * becomes empty, zero indicators are drawn, and the first loadNextOnBoardingFragment goes
	 * straight to finishOnboarding.
	 */
	private void checkToLaunchNextActivity() {
		// D2C builds always go through the onboarding process
		if (BuildUtils.isD2cBuild(this)) {
			if (mOnBoardFragmentList == null) {
				mOnBoardFragmentList = new ArrayList<>();
			}

			startOnboardingProcess();
		} else {
			launchNextActivity();
		}
	}

	/**
	 * Onboarding starts only with at least one fragment. Otherwise the choice is left to
	 * checkToLaunchNextActivity.
	 */
	private void finishedOnboardingSetUp() {
		if (mOnBoardFragmentList != null && !mOnBoardFragmentList.isEmpty()) {
			startOnboardingProcess();
		} else {
			checkToLaunchNextActivity();
		}
	}

	/**
	 * Draws one indicator per fragment, then resets both iterators to the start and shows the
	 * first fragment.
	 */
	private void startOnboardingProcess() {
		mOnBoardStepView = new ArrayList<>();
		renderOnBoardingStepIndicator(mOnBoardFragmentList.size());
		mOnBoardStepViewItr = mOnBoardStepView.iterator();
		mOnBoardFragmentItr = mOnBoardFragmentList.iterator();
		loadNextOnBoardingFragment();
	}

	/**
	 * Shows the next fragment and lights its indicator, or finishes onboarding once the iterator
	 * is exhausted. For example, with 3 fragments, the fourth call is the one that reaches
	 * finishOnboarding.
	 */
	protected void loadNextOnBoardingFragment() {
		if (mOnBoardFragmentItr.hasNext()) {
			FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
			Fragment fragment = mOnBoardFragmentItr.next();

			if (fragment instanceof OnboardFavsFragment) {
				((OnboardFavsFragment) fragment).setLoadingStartTime(DateProvider.Companion_2.getSYSTEM().getCurrentTimeMillis());
			}

			// Show next page indicator
			setOnBoardingStep();
			// The four animations apply to enter, exit, pop enter and pop exit, all as fast fades.
			ft2.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out);
			// Replacing the fragment removes the previous step from the container, and each step
			// uses the shared tag.
			ft2.replace(R.id.fragment_container, fragment, TAG_ONBOARDING_FRAGMENT);
			ft2.commit();
		} else {
			finishOnboarding();
		}
	}

	private void finishOnboarding() {
		// Favorites and reminders are saved only on the run that first sets PREF_ONBOARDING_DONE.
		// Later runs go straight to launchNextActivity.
		if (!hasOnBoardingCompleted()) {
			mPrefs.edit().putBoolean("PREF_ONBOARDING_DONE", true).apply();
			saveFavoritesNReminders();
		}
		launchNextActivity();
	}

	/**
	 * Turns off the previous indicator and turns on the next one. With 3 indicators, the second
	 * call disables indicator 0 and enables indicator 1.
	 */
	private void setOnBoardingStep() {
		if (mCurrentView != null) {
			mCurrentView.setEnabled(false);
		}
		if (mOnBoardStepViewItr.hasNext()) {
			mCurrentView = mOnBoardStepViewItr.next();
			mCurrentView.setEnabled(true);
		}
	}

	/**
	 * Each view is inflated against the layout without being attached, added in a disabled state,
	 * and also recorded in mOnBoardStepView for setOnBoardingStep.
	 */
	private void renderOnBoardingStepIndicator(int numberOfView) {
		LayoutInflater inflater = LayoutInflater.from(this);

		LinearLayout onBoardStepIndicatorLayout = findViewById(R.id.onboarding_step_indicator_layout);

		for (int index = 0; index < numberOfView; index++) {
			View viewStep = inflater
					.inflate(R.layout.onboarding_step_indicator_view, onBoardStepIndicatorLayout, false);
			viewStep.setEnabled(false);
			onBoardStepIndicatorLayout.addView(viewStep);
			mOnBoardStepView.add(viewStep);
		}
	}

	/**
	 * Method to launch the next activity. We need to check to see if we need to launch the deep link page or the
	 * MainActivity
	 */
	protected void launchNextActivity() {
		Timber.d("splash: launchNextActivity");
		// Check to see if there is a deep link and if so go to the deep link activity
		if (isLaunchedFromDeepLinking()) {
			// Any earlier deep-link lookup is cancelled first, so only one lookup can finish and
			// start activities.
			deepLinkDisposable.dispose();
			deepLinkDisposable = networkManager
					.flatMap(screenManager -> {
						Api api = screenManager.getScreenApi();
						if (api == null) {
							Timber.e("Deep link might experience errors, Api model is null on the NetworkManager");
						}
						// The deep link is parsed with the screen Api even when that Api is null.
						// A newIntent, when present, is preferred over the launch intent.
						return deepLinkNavigationProvider.parseDeepLink((newIntent == null ? getIntent() : newIntent).getData(), api);
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(deepLinkTaskBuilderWrapper ->
									launchDeepLinkPage(deepLinkTaskBuilderWrapper.getTaskBuilder()),
							throwable -> {
								Timber.e(throwable, "There was an error linking to the correct page.");
								// If deep-link parsing fails, the user lands on the home page
								// instead.
								launchHomePage();
							});
		} else {
			launchHomePage();
		}
	}

	private void launchHomePage() {
		launchHomePage(false);
	}

	protected void launchHomePage(boolean enableLoadUserDownloads) {
		// Once the activity is finishing, further calls do nothing, so MainActivity is not started
		// a second time.
		if (isFinishing()) {
			return;
		}
		startActivity(MainActivity.getStartIntent(this, enableLoadUserDownloads));
		finish();
	}

	private void launchDeepLinkPage(TaskStackBuilder taskStackBuilder) {
		// Opening a deep link marks onboarding as done, so later launches skip it.
		mPrefs.edit().putBoolean("PREF_ONBOARDING_DONE", true).apply();
		taskStackBuilder.startActivities();
		finish();
	}

	/**
	 * True when either the launch intent or the stored newIntent carries a data URI.
	 */
	private boolean isLaunchedFromDeepLinking() {
		return (getIntent().getData() != null || (newIntent != null && newIntent.getData() != null));
	}

	@Override
	public Set<FavoriteItem> getFavorited() {
		// The set is created lazily, so callers always get a non-null set, even after
		// setFavorited(null).
		if (mFavorited == null) {
			mFavorited = new HashSet<>();
		}
		return mFavorited;
	}

	@Override
	public void setFavorited(Set<FavoriteItem> mFavorited) {
		this.mFavorited = mFavorited;
	}

	@Override
	public Set<FavoriteItem> getUnfavorited() {
		if (mUnfavorited == null) {
			mUnfavorited = new HashSet<>();
		}
		return mUnfavorited;
	}

	@Override
	public void setUnfavorited(Set<FavoriteItem> mUnFavorited) {
		this.mUnfavorited = mUnFavorited;
	}

	/**
	 * This returns null until setFavoriteAnalyticEvents has been called.
	 */
	@Override
	public Map<String, FavoriteEvent> getFavoriteAnalyticEvents() {
		return mFavoriteEvents;
	}

	@Override
	public void setFavoriteAnalyticEvents(Map<String, FavoriteEvent> favEvents) {
		mFavoriteEvents = favEvents;
	}

	@Override
	protected void onStart() {
		// The bus is registered in onStart and unregistered in onStop, so events are received only
		// while the activity is started.
		bus.register(this);
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		Timber.d("onStop");
		bus.unregister(this);
		super.onStop();
		// The handler is paused after super.onStop. It is resumed in onResume with this activity,
		// which is the one processMessage receives.
		mFragmentHandler.pause();
	}

	@Override
	public void onResume() {
		Timber.d("onResume");
		super.onResume();
		mFragmentHandler.resume(this);
	}

	/**
	 * Steps are sent as messages to mFragmentHandler rather than called inline, so they run
	 * through processMessage.
	 */
	private void queueTransaction(int code) {
		Message message = new Message();
		message.what = code;

		mFragmentHandler.sendMessage(message);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false from both menu callbacks keeps any options menu from being shown during
		// onboarding.
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Turns queued message codes into onboarding steps on the given activity.
	 */
	static class OnboardingTransactionHandler extends PauseHandler<OnboardingActivity> {
		static final int MSG_SHOW_ONBOARDING = 1;
		static final int MSG_SHOW_NETWORK_ERROR = 2;

		@Override
		protected void processMessage(OnboardingActivity activity, Message msg) {
			switch (msg.what) {
				case MSG_SHOW_ONBOARDING:
					// Completed onboarding goes to checkToLaunchNextActivity. A null fragment list
					// triggers loading from config. Otherwise the flow advances one fragment.
					if (activity.hasOnBoardingCompleted()) {
						activity.checkToLaunchNextActivity();
					} else if (activity.mOnBoardFragmentList == null) {
						activity.setUpOnboardingThroughConfig();
					} else {
						activity.loadNextOnBoardingFragment();
					}
					break;
				// Any other message code is ignored.
				case MSG_SHOW_NETWORK_ERROR:
					activity.showNetworkConnectionErrorOrProceed();
					break;
			}
		}

	}
}
