/*
 * Supplies a One Tap SignInClient for the given activity by delegating to
 * GoogleSignInModule.Companion. It caches nothing itself; reuse comes from the DoubleCheck wrapper
 * in the component.
 */
package com.privoza.delta.googlesignin.inject;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.identity.SignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory implements Factory<SignInClient> {
  private final Provider<FragmentActivity> activityProvider;

  public GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory(
      Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SignInClient get() {
    // The activity comes from an InstanceFactory in the component, so this always receives the
    // same activity.
    return provideGoogleOneTapSignInClient(activityProvider.get());
  }

  public static GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory create(
      Provider<FragmentActivity> activityProvider) {
    return new GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory(activityProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static SignInClient provideGoogleOneTapSignInClient(FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.Companion.provideGoogleOneTapSignInClient(activity));
  }
}
