/*
 * Sets SignUpActivity's profileEventHandler and profileManager fields from two javax.inject
 * Providers. injectMembers calls get() on each Provider every time it runs and assigns the result
 * through a static setter that writes the field directly.
 */
package com.privoza.delta.activity;

import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.network.ProfileManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ProfileEventHandler> profileEventHandlerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  // Parameter order is event handler first, then profile manager; create must pass them in the
  // same order.
  public SignUpActivity_MembersInjector(
      Provider<ProfileEventHandler> profileEventHandlerProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.profileEventHandlerProvider = profileEventHandlerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<ProfileEventHandler> profileEventHandlerProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new SignUpActivity_MembersInjector(profileEventHandlerProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // The event handler is set before the profile manager; if its Provider throws, profileManager
    // is left unset.
    injectProfileEventHandler(instance, profileEventHandlerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.activity.SignUpActivity.profileEventHandler")
  public static void injectProfileEventHandler(SignUpActivity instance,
      ProfileEventHandler profileEventHandler) {
    instance.profileEventHandler = profileEventHandler;
  }

  // Writes the field directly, so SignUpActivity.profileManager must stay visible from this
  // package.
  @InjectedFieldSignature("com.privoza.delta.activity.SignUpActivity.profileManager")
  public static void injectProfileManager(SignUpActivity instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }
}
