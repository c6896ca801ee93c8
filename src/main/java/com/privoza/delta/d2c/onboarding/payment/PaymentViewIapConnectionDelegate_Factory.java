/*
 * Builds PaymentViewIapConnectionDelegate objects from a mix of values chosen at call time and one
 * from Dagger. The fragment and the two view models come from whoever calls get, while the
 * IapConnectionManager is fetched from the held provider on every call.
 * PaymentViewIapConnectionDelegate_Factory_Impl exposes get through the delegate's Factory
 * interface.
 */
package com.privoza.delta.d2c.onboarding.payment;

import androidx.fragment.app.Fragment;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel;
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewIapConnectionDelegate_Factory {
  private final Provider<IapConnectionManager> iapConnectionManagerProvider;

  public PaymentViewIapConnectionDelegate_Factory(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    this.iapConnectionManagerProvider = iapConnectionManagerProvider;
  }

  // The caller's fragment and view models pass through unchanged, and each call returns a new
  // delegate.
  public PaymentViewIapConnectionDelegate get(Fragment fragment,
      SubscriptionsViewModel playSubsViewModel, PaymentViewModel paymentViewModel) {
    return newInstance(fragment, playSubsViewModel, paymentViewModel, iapConnectionManagerProvider.get());
  }

  public static PaymentViewIapConnectionDelegate_Factory create(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    return new PaymentViewIapConnectionDelegate_Factory(iapConnectionManagerProvider);
  }

  public static PaymentViewIapConnectionDelegate newInstance(
      Fragment fragment,
      SubscriptionsViewModel playSubsViewModel,
      PaymentViewModel paymentViewModel,
      IapConnectionManager iapConnectionManager) {
    return new PaymentViewIapConnectionDelegate(fragment, playSubsViewModel, paymentViewModel, iapConnectionManager);
  }
}
