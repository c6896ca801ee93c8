/*
 * Supplies the classic GoogleSignInClient from the activity and the build configuration by
 * delegating to GoogleSignInModule.Companion. It does not cache, so without the component's
 * DoubleCheck wrapper every get() would create a new client.
 */
package com.privoza.delta.googlesignin.inject;

import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.build.BuildConfigProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory(
      Provider<FragmentActivity> activityProvider, Provider<BuildConfigProvider> buildConfigProvider) {
    this.activityProvider = activityProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // Both dependencies are read on every call, with the activity first and then the build config,
    // before the module method runs.
    return provideGoogleSignInClient(activityProvider.get(), buildConfigProvider.get());
  }

  public static GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory create(
      Provider<FragmentActivity> activityProvider, Provider<BuildConfigProvider> buildConfigProvider) {
    return new GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory(activityProvider, buildConfigProvider);
  }

  /**
   * Static path that skips the providers and takes the values directly; a null from the module
   * method still throws NullPointerException.
   */
  public static GoogleSignInClient provideGoogleSignInClient(FragmentActivity activity,
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.Companion.provideGoogleSignInClient(activity, buildConfigProvider));
  }
}
