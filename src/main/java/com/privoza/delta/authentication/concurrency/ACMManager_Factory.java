/*
 * Dagger factory that builds an ACMManager around an AuthManager. Each get pulls a value from the
 * AuthManager provider and passes it to newInstance, so no ACMManager is cached here. The static
 * create and newInstance let callers build the factory or the object directly.
 */
package com.privoza.delta.authentication.concurrency;

import com.privoza.delta.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ACMManager_Factory implements Factory<ACMManager> {
  private final Provider<AuthManager> authManagerProvider;

  public ACMManager_Factory(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ACMManager get() {
    return newInstance(authManagerProvider.get());
  }

  public static ACMManager_Factory create(Provider<AuthManager> authManagerProvider) {
    return new ACMManager_Factory(authManagerProvider);
  }

  public static ACMManager newInstance(AuthManager authManager) {
    return new ACMManager(authManager);
  }
}
