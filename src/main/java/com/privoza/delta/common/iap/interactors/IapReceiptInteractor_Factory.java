/*
 * Creates IapReceiptInteractor, which needs no arguments; create returns a single shared,
 * stateless factory, while get still builds a new interactor on each call.
 */
package com.privoza.delta.common.iap.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapReceiptInteractor_Factory implements Factory<IapReceiptInteractor> {
  @Override
  public IapReceiptInteractor get() {
    return newInstance();
  }

  public static IapReceiptInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IapReceiptInteractor newInstance() {
    return new IapReceiptInteractor();
  }

  // Loaded only when create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final IapReceiptInteractor_Factory INSTANCE = new IapReceiptInteractor_Factory();
  }
}
