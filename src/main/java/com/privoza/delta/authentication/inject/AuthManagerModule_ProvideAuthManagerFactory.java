/*
 * Dagger factory for the AuthManager returned by the static module method provideAuthManager. The
 * factory has no state, so create() always hands back the single InstanceHolder instance.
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
public final class AuthManagerModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  @Override
  public AuthManager get() {
    return provideAuthManager();
  }

  public static AuthManagerModule_ProvideAuthManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthManager provideAuthManager() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AuthManagerModule.provideAuthManager());
  }

  // Class initialization on first use of INSTANCE creates the shared factory lazily and
  // thread-safely.
  private static final class InstanceHolder {
    private static final AuthManagerModule_ProvideAuthManagerFactory INSTANCE = new AuthManagerModule_ProvideAuthManagerFactory();
  }
}
