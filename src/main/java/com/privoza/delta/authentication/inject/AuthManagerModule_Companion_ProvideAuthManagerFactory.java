/*
 * Dagger factory for the AuthManager produced by the module companion's provider method, with
 * get() and the static provideAuthManager both delegating to that method. The factory holds no
 * state, so create() returns one shared instance from InstanceHolder.
 */
package com.privoza.delta.authentication.inject;

import com.privoza.delta.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManagerModule_Companion_ProvideAuthManagerFactory implements Factory<AuthManager> {
  @Override
  public AuthManager get() {
    return provideAuthManager();
  }

  public static AuthManagerModule_Companion_ProvideAuthManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthManager provideAuthManager() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null AuthManager.
    return Preconditions.checkNotNullFromProvides(AuthManagerModule.Companion.provideAuthManager());
  }

  // The holder class is initialized on first access of INSTANCE, which gives lazy, thread-safe
  // creation without locking.
  private static final class InstanceHolder {
    private static final AuthManagerModule_Companion_ProvideAuthManagerFactory INSTANCE = new AuthManagerModule_Companion_ProvideAuthManagerFactory();
  }
}
