package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import androidx.core.app.NotificationManagerCompat;
import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment;
import com.privoza.delta.d2c.settings.MySubscriptionFragment;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.VideoCache;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.detailscreen.content.DetailClipFragment;
import com.privoza.delta.detailscreen.content.DetailMovieFragment;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment;
import com.privoza.delta.findscreen.CategorySelectionFragment;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.launch.ui.SplashFragment;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Dagger component that builds nothing itself. Every provision is delegated to one of four
 * component dependencies, and every inject(...) call is forwarded to a private helper of matching
 * name. Adding a method to ApplicationComponentImpl needs a matching override here.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * The four upstream components. They are final and are the only source for the accessors below;
   * which one an accessor reads from decides where its binding lives.
   */
  private final CommonComponent commonComponent;

  private final DataManagerComponent dataManagerComponent;

  private final ConfigComponent configComponent;

  private final D2cComponent d2cComponent;

  /**
   * Cached javax.inject.Provider handles. A Provider defers the lookup until get() is called, so
   * the dependency is not resolved when the component is built.
   */
  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<Single<DcgConfig>> getDcgConfigProvider;

  /**
   * Preconditions.checkNotNullFromComponent throws NullPointerException if the upstream component
   * returns null. A broken upstream binding therefore fails here, at the accessor, rather than
   * later inside the caller. The same wrapper is used on every object-returning accessor below.
   */
  @Override
  public FrontDoorPlugin getFrontDoorPlugin() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
  }

  @Override
  public Application getApplication() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
  }

  @Override
  public Context getApplicationContext() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
  }

  /**
   * This and getExternalStringsSharedPreferences return the same type but read separate provisions
   * on commonComponent. Swapping one call for the other would read and write a different
   * preferences store.
   */
  @Override
  public SharedPreferences getSharedPreferences() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
  }

  /**
   * The second SharedPreferences accessor. Keep it paired with its own commonComponent method, not
   * getSharedPreferences.
   */
  @Override
  public SharedPreferences getExternalStringsSharedPreferences() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getExternalStringsSharedPreferences());
  }

  @Override
  public StringProvider getStringProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
  }

  @Override
  public DateProvider getDateProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
  }

  @Override
  public BuildConfigProvider getBuildConfigProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
  }

  @Override
  public KeyRing getKeyRing() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing());
  }

  @Override
  public Gson getGson() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getGson());
  }

  @Override
  public Moshi getMoshi() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getMoshi());
  }

  @Override
  public JsonParser getJsonParser() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
  }

  @Override
  public Resources getAndroidResources() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAndroidResources());
  }

  @Override
  public KeyValueCache getKeyValueCache() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getKeyValueCache());
  }

  /**
   * This and getDeviceIdUUID are both plain Strings from separate provisions, so the compiler will
   * not catch a mix-up between them. Pick the one whose format the caller expects.
   */
  @Override
  public String getDeviceId() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
  }

  /**
   * The counterpart to getDeviceId. Same type, different provision on commonComponent.
   */
  @Override
  public String getDeviceIdUUID() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceIdUUID());
  }

  @Override
  public AccessTokenInteractor getAccessTokenInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
  }

  @Override
  public AccessTokenStoragePolicy getAccessTokenStoragePolicy() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
  }

  @Override
  public JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getConnectivityManager());
  }

  @Override
  public WifiManager getWifiManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getWifiManager());
  }

  @Override
  public ScheduledJobManager getScheduledJobManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getScheduledJobManager());
  }

  @Override
  public File getAppCacheDir() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAppCacheDir());
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
  }

  @Override
  public CoroutineDispatcherProvider getCoroutineDispatcherProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getNotificationManager());
  }

  @Override
  public Converter.Factory getRetrofitConverterFactory() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
  }

  @Override
  public CallAdapter.Factory getRetrofitCallAdapterFactory() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory());
  }

  /**
   * This is a primitive boolean, so it cannot be null and has no null check, unlike every other
   * accessor here.
   */
  @Override
  public boolean isD2CApp() {
    return commonComponent.isD2CApp();
  }

  @Override
  public DeviceDisplayProfileFactory getDisplayProfileFactory() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDisplayProfileFactory());
  }

  @Override
  public Retrofit getRetrofit() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofit());
  }

  @Override
  public IapReceiptInteractor getIapReceiptInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getIapReceiptInteractor());
  }

  @Override
  public DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
  }

  @Override
  public ConsentInteractor getConsentInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getConsentInteractor());
  }

  @Override
  public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
  }

  @Override
  public ConsentStoragePolicy getConsentStoragePolicy() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getConsentStoragePolicy());
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getHandler());
  }

  @Override
  public ReviewPromptInteractor getReviewPromptInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor());
  }

  @Override
  public ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptSharedPreferencesPolicy());
  }

  @Override
  public AppInfo getAppInfo() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAppInfo());
  }

  @Override
  public ReleaseToggleManager getReleaseToggleManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getReleaseToggleManager());
  }

  @Override
  public AccessibilityHelper getAccessibilityHelper() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper());
  }

  /**
   * The accessors from here to getBus read from dataManagerComponent, not commonComponent. A type
   * moved between components must be re-pointed here too.
   */
  @Override
  public DataManager getDataManager() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager());
  }

  @Override
  public WelcomeScreenRepository getWelcomeScreenRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getWelcomeScreenRepository());
  }

  @Override
  public ProfileRepository getProfileRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
  }

  @Override
  public PlayerRepository getPlayerRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getPlayerRepository());
  }

  @Override
  public ContentService getContentService() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService());
  }

  @Override
  public VideoCache getVideoCache() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoCache());
  }

  @Override
  public VideoDataRepository getVideoDataRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
  }

  /**
   * The Otto event bus comes from dataManagerComponent. Callers that post and subscribe only reach
   * each other if both get it through the same component.
   */
  @Override
  public Bus getBus() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus());
  }

  /**
   * The accessors from here to getConfigFeatureFlagsInitializer read from configComponent.
   */
  @Override
  public DcgConfigManager getDcgConfigManager() {
    return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager());
  }

  @Override
  public DcgConfigRepository getDcgConfigRepository() {
    return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
  }

  @Override
  public IapConfigRepository getIapConfigRepository() {
    return Preconditions.checkNotNullFromComponent(configComponent.getIapConfigRepository());
  }

  /**
   * Only the Single itself is checked for null. Whether the config loads, and any error it emits,
   * shows up only when the caller subscribes.
   */
  @Override
  public Single<DcgConfig> getDcgConfig() {
    return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
  }

  @Override
  public ConfigPersistence getConfigPersistence() {
    return Preconditions.checkNotNullFromComponent(configComponent.getConfigPersistence());
  }

  @Override
  public ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer() {
    return Preconditions.checkNotNullFromComponent(configComponent.getConfigFeatureFlagsInitializer());
  }

  /**
   * This hands out the stored provider itself rather than a value, and it has no null check. Any
   * check on the config is left to whoever calls get(), and each get() call is a separate lookup.
   */
  @Override
  public Provider<Single<DcgConfig>> getConfigProvider() {
    return getDcgConfigProvider;
  }

  /**
   * The only accessor backed by d2cComponent.
   */
  @Override
  public D2CScreenRepository getD2CScreenRepository() {
    return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
  }

  /**
   * Each inject overload fixes the target type at compile time. Dagger picks the overload by the
   * static type of the argument, so passing a subclass through a supertype reference injects only
   * the supertype's members.
   */
  @Override
  public void inject(ActivationConfirmationFragment fragment) {
    injectActivationConfirmationFragment(fragment);
  }

  @Override
  public void inject(ActivationPromptActivity activity) {
    injectActivationPromptActivity(activity);
  }

  @Override
  public void inject(SignUpActivity activity
      ) {
    injectSignUpActivity(activity );
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * OnboardingActivity is the one onboarding screen here injected at activity level. Its fragments
   * below have their own overloads.
   */
  @Override
  public void inject(OnboardingActivity activity) {
    injectOnboardingActivity(activity);
  }

  @Override
  public void inject(ProviderListFragment fragment) {
    injectProviderListFragment(fragment);
  }

  @Override
  public void inject(SimpleListProviderFragment fragment) {
    injectSimpleListProviderFragment(fragment);
  }

  @Override
  public void inject(PreviewPassExpiredFragment fragment) {
    injectPreviewPassExpiredFragment(fragment);
  }

  /**
   * This overload takes the OnboardProviderFragment imported from authentication.fragment. The
   * next one takes a different class with the same simple name.
   */
  @Override
  public void inject(OnboardProviderFragment fragment) {
    injectOnboardProviderFragment(fragment);
  }

  /**
   * This type is written fully qualified because its simple name clashes with the imported
   * authentication.fragment.OnboardProviderFragment. Its helper carries a 2 suffix so the two
   * helpers do not collide. Importing this one instead would silently change which class the other
   * overload accepts.
   */
  @Override
  public void inject(com.privoza.delta.onboarding.provider.OnboardProviderFragment fragment) {
    injectOnboardProviderFragment2(fragment);
  }

  @Override
  public void inject(ConcurrencyConflictErrorSlateFragment fragment) {
    injectConcurrencyConflictErrorSlateFragment(fragment);
  }

  @Override
  public void inject(DetailClipFragment fragment) {
    injectDetailClipFragment(fragment);
  }

  @Override
  public void inject(DetailMovieFragment fragment) {
    injectDetailMovieFragment(fragment);
  }

  @Override
  public void inject(DetailSeasonFragment fragment) {
    injectDetailSeasonFragment(fragment);
  }

  @Override
  public void inject(DetailSpecialFragment fragment) {
    injectDetailSpecialFragment(fragment);
  }

  @Override
  public void inject(DetailSpecialClipFragment fragment) {
    injectDetailSpecialClipFragment(fragment);
  }

  @Override
  public void inject(PersonalityDetailShowFragment fragment) {
    injectPersonalityDetailShowFragment(fragment);
  }

  @Override
  public void inject(FindScreenFragment fragment) {
    injectFindScreenFragment(fragment);
  }

  /**
   * The IapActivity and the D2C onboarding and settings fragments that follow share this one
   * component with the rest of the app. They do not get their own component.
   */
  @Override
  public void inject(IapActivity activity) {
    injectIapActivity(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(PasswordCreationFragment fragment) {
    injectPasswordCreationFragment(fragment);
  }

  @Override
  public void inject(ExistingEmailFragment fragment) {
    injectExistingEmailFragment(fragment);
  }

  @Override
  public void inject(SignUpOptionFragment fragment) {
    injectSignUpOptionFragment(fragment);
  }

  @Override
  public void inject(PaymentFragment fragment) {
    injectPaymentFragment(fragment);
  }

  @Override
  public void inject(NameUserFragment fragment) {
    injectNameUserFragment(fragment);
  }

  @Override
  public void inject(MySubscriptionFragment fragment) {
    injectMySubscriptionFragment(fragment);
  }

  @Override
  public void inject(CategorySelectionFragment fragment) {
    injectCategorySelectionFragment(fragment);
  }

  @Override
  public void inject(PlanSelectionFragment fragment) {
    injectPlanSelectionFragment(fragment);
  }

  @Override
  public void inject(BirthdateEntryFragment fragment) {
    injectBirthdateEntryFragment(fragment);
  }

  /**
   * The one View injected here. Unlike the activities and fragments, it has no lifecycle callback
   * of its own, so inject must be called from its own setup code.
   */
  @Override
  public void inject(AuthAwareNetworkAndMvpdLogoView view) {
    injectAuthAwareNetworkAndMvpdLogoView(view);
  }

  @Override
  public void inject(DetailCategorySelectionFragment fragment) {
    injectDetailCategorySelectionFragment(fragment);
  }

  @Override
  public void inject(LivePlayerContentFragment fragment) {
    injectLivePlayerContentFragment(fragment);
  }

  @Override
  public void inject(SplashFragment fragment) {
    injectSplashFragment(fragment);
  }

  @Override
  public void inject(ResumeUpsellFragment fragment) {
    injectResumeUpsellFragment(fragment);
  }

  @Override
  public void inject(LeagueContentDetailFragment fragment) {
    injectLeagueContentDetailFragment(fragment);
  }

  @Override
  public void inject(SearchVideosFragment fragment) {
    injectSearchVideosFragment(fragment);
  }

  @Override
  public void inject(DetailHeaderFragment fragment) {
    injectDetailHeaderFragment(fragment);
  }

  @Override
  public void inject(DetailScreenFragment fragment) {
    injectDetailScreenFragment(fragment);
  }

  @Override
  public void inject(OnboardProfileFragment fragment) {
    injectOnboardProfileFragment(fragment);
  }

  @Override
  public void inject(OnboardFavsFragment fragment) {
    injectOnboardFavsFragment(fragment);
  }

  @Override
  public void inject(OnboardNotifFragment fragment) {
    injectOnboardNotifFragment(fragment);
  }

  /**
   * Debug screens are injected from the same component as production screens, so they see the same
   * instances the rest of the app uses.
   */
  @Override
  public void inject(HiddenAdDebugActivity activity) {
    injectHiddenAdDebugActivity(activity);
  }

  @Override
  public void inject(LocationOverrideActivity activity) {
    injectLocationOverrideActivity(activity);
  }

  @Override
  public void inject(UpcomingProgramDetailsOverlayActivity activity) {
    injectUpcomingProgramDetailsOverlayActivity(activity);
  }
}
