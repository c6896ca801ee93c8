/*
 * Implements IapFoxGoogleCallbackMapper.Factory by forwarding create(callback) to the delegate's
 * get. The static create wraps one such object in an InstanceFactory, a Provider that returns that
 * same object on every get.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapFoxGoogleCallbackMapper_Factory_Impl implements IapFoxGoogleCallbackMapper.Factory {
  private final IapFoxGoogleCallbackMapper_Factory delegateFactory;

  // Package-private, so callers outside the package obtain it through the static create.
  IapFoxGoogleCallbackMapper_Factory_Impl(IapFoxGoogleCallbackMapper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public IapFoxGoogleCallbackMapper create(IapFoxPurchaseUpdateCallback foxPurchaseUpdateCallback) {
    return delegateFactory.get(foxPurchaseUpdateCallback);
  }

  public static Provider<IapFoxGoogleCallbackMapper.Factory> create(
      IapFoxGoogleCallbackMapper_Factory delegateFactory) {
    return InstanceFactory.create(new IapFoxGoogleCallbackMapper_Factory_Impl(delegateFactory));
  }
}
