/*
 * Builds the object graph behind Google sign-in for one FragmentActivity, with one path for the
 * classic sign-in client and one for One Tap. The Builder collects the activity and two parent
 * components, and build() checks that each is set before the private constructor wires the
 * providers in initialize(). After that, the two accessors hand out the sign-in repositories under
 * their interactor interfaces. The repositories and clients are created lazily on the first call
 * and then cached for the life of this component, so every caller of the same component shares
 * them.
 */
package com.privoza.delta.googlesignin.inject;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate_Factory;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.googlesignin.GoogleOneTapSignInRepository;
import com.privoza.delta.googlesignin.GoogleOneTapSignInRepository_Factory;
import com.privoza.delta.googlesignin.GoogleSignInRepository;
import com.privoza.delta.googlesignin.GoogleSignInRepository_Factory;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileCoreComponent;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes suppressions cover the raw Provider cast made when the One Tap
 * repository factory is wired in initialize().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerGoogleSignInActivityComponentImpl implements GoogleSignInActivityComponentImpl {
  private final DaggerGoogleSignInActivityComponentImpl googleSignInActivityComponentImpl = this;

  // The three parent-component providers, for build config, shared preferences and the profile
  // account interactor, wrap a plain component call with no caching. Each get() asks the parent
  // component again, but here they are only read while a cached binding is first being built.
  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<GoogleSignInRepository> googleSignInRepositoryProvider;

  // Wrapped in DoubleCheck, so the first get() creates the client under a lock and later calls
  // return that same instance. Because of this, the classic repository and any other consumer in
  // this component see one client.
  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  private Provider<SignInClient> provideGoogleOneTapSignInClientProvider;

  private Provider<BeginSignInRequest> provideGoogleOneTapBeginSignInRequestProvider;

  private Provider<GoogleOneTapSignInPersistenceDelegate> googleOneTapSignInPersistenceDelegateProvider;

  private Provider<GoogleOneTapSignInRepository> googleOneTapSignInRepositoryProvider;

  // Private, so the only way in is Builder.build(), which has already rejected missing or null
  // arguments.
  private DaggerGoogleSignInActivityComponentImpl(CommonComponent commonComponentParam,
      ProfileCoreComponent profileCoreComponentParam, FragmentActivity activity) {

    initialize(commonComponentParam, profileCoreComponentParam, activity);

  }

  // Returns a fresh, empty builder each call; activity, commonComponent and profileCoreComponent
  // must all be set before build().
  public static GoogleSignInActivityComponentImpl.Builder builder() {
    return new DaggerGoogleSignInActivityComponentImpl.Builder();
  }

  // Order matters because each factory captures the Provider reference it is given at create time.
  // If a field were still null when passed to a factory, the failure would only surface later, as
  // a NullPointerException on the first get().
  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponentParam,
      final ProfileCoreComponent profileCoreComponentParam,
      final FragmentActivity activityParam) {
    this.activityProvider = InstanceFactory.create(activityParam);
    this.getBuildConfigProvider = new com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider(commonComponentParam);
    // Nothing is built here; for example, the first getGoogleSignInInteractor() call runs the
    // repository factory, which pulls this client, which in turn reads the activity and the build
    // config.
    this.provideGoogleSignInClientProvider = DoubleCheck.provider(GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory.create(activityProvider, getBuildConfigProvider));
    this.googleSignInRepositoryProvider = DoubleCheck.provider(GoogleSignInRepository_Factory.create(provideGoogleSignInClientProvider));
    this.provideGoogleOneTapSignInClientProvider = DoubleCheck.provider(GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory.create(activityProvider));
    this.provideGoogleOneTapBeginSignInRequestProvider = DoubleCheck.provider(GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory.create(getBuildConfigProvider));
    this.getSharedPreferencesProvider = new com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(commonComponentParam);
    // SingleCheck caches the first instance it creates but does not lock, so concurrent first
    // calls could each run the factory. After that, one stored delegate is returned.
    this.googleOneTapSignInPersistenceDelegateProvider = SingleCheck.provider(GoogleOneTapSignInPersistenceDelegate_Factory.create(getSharedPreferencesProvider));
    this.getProfileAccountInteractorProvider = new com_privoza_delta_profile_inject_ProfileCoreComponent_getProfileAccountInteractor(profileCoreComponentParam);
    // The persistence delegate provider is passed through a raw Provider cast; the profile account
    // interactor is fetched from the parent component once, when this repository is first created.
    this.googleOneTapSignInRepositoryProvider = DoubleCheck.provider(GoogleOneTapSignInRepository_Factory.create(provideGoogleOneTapSignInClientProvider, provideGoogleOneTapBeginSignInRequestProvider, (Provider) googleOneTapSignInPersistenceDelegateProvider, getProfileAccountInteractorProvider));

  }

  @Override
  public GoogleSignInInteractor getGoogleSignInInteractor() {
    // Returns the cached classic repository, so repeated calls on one component yield the same
    // object.
    return googleSignInRepositoryProvider.get();
  }

  @Override
  public GoogleOneTapSignInInteractor getGoogleOneTapSignInInteractor() {
    // The first call builds the One Tap client, the begin-sign-in request, the persistence
    // delegate and the profile interactor lookup; later calls return the cached repository.
    return googleOneTapSignInRepositoryProvider.get();
  }

  // Each setter rejects null at once with a NullPointerException and returns the builder for
  // chaining. Calling a setter twice keeps only the last value.
  private static final class Builder implements GoogleSignInActivityComponentImpl.Builder {
    private FragmentActivity activity;

    private CommonComponent commonComponent;

    private ProfileCoreComponent profileCoreComponent;

    @Override
    public DaggerGoogleSignInActivityComponentImpl.Builder activity(
        FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DaggerGoogleSignInActivityComponentImpl.Builder commonComponent(
        CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public DaggerGoogleSignInActivityComponentImpl.Builder profileCoreComponent(
        ProfileCoreComponent profileCoreComponent) {
      this.profileCoreComponent = Preconditions.checkNotNull(profileCoreComponent);
      return this;
    }

    @Override
    public GoogleSignInActivityComponentImpl build() {
      // Each check throws IllegalStateException naming the type that was never set, so a missing
      // dependency fails here rather than deep inside a provider.
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(profileCoreComponent, ProfileCoreComponent.class);
      return new DaggerGoogleSignInActivityComponentImpl(commonComponent, profileCoreComponent, activity);
    }
  }

  // Adapts a parent component method to Provider. A null from the component throws
  // NullPointerException at get() time instead of being injected.
  private static final class com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider implements Provider<BuildConfigProvider> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider(
        CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public BuildConfigProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
    }
  }

  // Same adapter for shared preferences; it is only read when the SingleCheck persistence delegate
  // is first created.
  private static final class com_privoza_delta_common_inject_CommonComponent_getSharedPreferences implements Provider<SharedPreferences> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(
        CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
    }
  }

  // Same adapter for the profile account interactor, read only while the cached One Tap repository
  // is first built.
  private static final class com_privoza_delta_profile_inject_ProfileCoreComponent_getProfileAccountInteractor implements Provider<ProfileAccountInteractor> {
    private final ProfileCoreComponent profileCoreComponent;

    com_privoza_delta_profile_inject_ProfileCoreComponent_getProfileAccountInteractor(
        ProfileCoreComponent profileCoreComponent) {
      this.profileCoreComponent = profileCoreComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(profileCoreComponent.getProfileAccountInteractor());
    }
  }
}
