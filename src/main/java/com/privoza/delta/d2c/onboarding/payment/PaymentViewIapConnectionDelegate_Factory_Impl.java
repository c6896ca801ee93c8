/*
 * Adapts PaymentViewIapConnectionDelegate_Factory to the delegate's own Factory interface, which
 * is the type callers depend on. Its create forwards the three call-time arguments to the wrapped
 * factory's get. The static create wraps a single Impl in a Provider.
 */
package com.privoza.delta.d2c.onboarding.payment;

import androidx.fragment.app.Fragment;
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel;
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewIapConnectionDelegate_Factory_Impl implements PaymentViewIapConnectionDelegate.Factory {
  private final PaymentViewIapConnectionDelegate_Factory delegateFactory;

  PaymentViewIapConnectionDelegate_Factory_Impl(PaymentViewIapConnectionDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewIapConnectionDelegate create(Fragment fragment,
      SubscriptionsViewModel playSubsViewModel, PaymentViewModel paymentViewModel) {
    return delegateFactory.get(fragment, playSubsViewModel, paymentViewModel);
  }

  public static Provider<PaymentViewIapConnectionDelegate.Factory> create(
      PaymentViewIapConnectionDelegate_Factory delegateFactory) {
    // InstanceFactory returns this one Impl on every get, so every user of the Provider shares it.
    return InstanceFactory.create(new PaymentViewIapConnectionDelegate_Factory_Impl(delegateFactory));
  }
}
