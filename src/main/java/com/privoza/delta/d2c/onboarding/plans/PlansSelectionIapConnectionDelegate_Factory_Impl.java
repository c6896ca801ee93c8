/*
 * Exposes PlansSelectionIapConnectionDelegate_Factory through the delegate's Factory interface,
 * passing the fragment argument of create on to the wrapped factory's get.
 */
package com.privoza.delta.d2c.onboarding.plans;

import androidx.fragment.app.Fragment;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlansSelectionIapConnectionDelegate_Factory_Impl implements PlansSelectionIapConnectionDelegate.Factory {
  private final PlansSelectionIapConnectionDelegate_Factory delegateFactory;

  PlansSelectionIapConnectionDelegate_Factory_Impl(PlansSelectionIapConnectionDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlansSelectionIapConnectionDelegate create(Fragment fragment) {
    return delegateFactory.get(fragment);
  }

  // This static overload has a different parameter list from the instance create. It returns a
  // Provider that gives back the same Impl each time, so every caller shares the wrapped factory.
  public static Provider<PlansSelectionIapConnectionDelegate.Factory> create(
      PlansSelectionIapConnectionDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new PlansSelectionIapConnectionDelegate_Factory_Impl(delegateFactory));
  }
}
