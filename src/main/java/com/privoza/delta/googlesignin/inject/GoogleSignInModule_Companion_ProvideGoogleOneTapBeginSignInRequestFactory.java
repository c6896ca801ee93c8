/*
 * Supplies the One Tap BeginSignInRequest from the build configuration by delegating to
 * GoogleSignInModule.Companion. It does no caching itself, and the component wraps it in
 * DoubleCheck so the request is built once per component.
 */
package com.privoza.delta.googlesignin.inject;

import com.privoza.delta.build.BuildConfigProvider;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory implements Factory<BeginSignInRequest> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public BeginSignInRequest get() {
    // Each call reads the build config provider anew and builds a new request.
    return provideGoogleOneTapBeginSignInRequest(buildConfigProvider.get());
  }

  public static GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory(buildConfigProvider);
  }

  /**
   * Static entry point usable without a Provider; a null result from the module method throws
   * NullPointerException instead of being returned.
   */
  public static BeginSignInRequest provideGoogleOneTapBeginSignInRequest(
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.Companion.provideGoogleOneTapBeginSignInRequest(buildConfigProvider));
  }
}
