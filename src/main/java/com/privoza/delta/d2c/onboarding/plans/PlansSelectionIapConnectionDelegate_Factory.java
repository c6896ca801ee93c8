/*
 * Builds PlansSelectionIapConnectionDelegate objects from a fragment given at call time and an
 * IapConnectionManager fetched from Dagger on each get. create wraps the provider for the
 * component, and newInstance takes both values directly.
 */
package com.privoza.delta.d2c.onboarding.plans;

import androidx.fragment.app.Fragment;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlansSelectionIapConnectionDelegate_Factory {
  private final Provider<IapConnectionManager> iapConnectionManagerProvider;

  public PlansSelectionIapConnectionDelegate_Factory(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    this.iapConnectionManagerProvider = iapConnectionManagerProvider;
  }

  // The fragment is never stored in this factory, so one factory can serve many fragments. Each
  // call makes a new delegate.
  public PlansSelectionIapConnectionDelegate get(Fragment fragment) {
    return newInstance(fragment, iapConnectionManagerProvider.get());
  }

  public static PlansSelectionIapConnectionDelegate_Factory create(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    return new PlansSelectionIapConnectionDelegate_Factory(iapConnectionManagerProvider);
  }

  public static PlansSelectionIapConnectionDelegate newInstance(
      Fragment fragment,
      IapConnectionManager iapConnectionManager) {
    return new PlansSelectionIapConnectionDelegate(fragment, iapConnectionManager);
  }
}
