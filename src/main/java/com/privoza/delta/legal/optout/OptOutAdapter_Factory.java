/*
 * Builds an OptOutAdapter from whatever OptOutViewModel the provider gives; each get() makes a new
 * adapter.
 */
package com.privoza.delta.legal.optout;



import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutAdapter_Factory implements Factory<OptOutAdapter> {
  private final Provider<OptOutViewModel> optOutViewModelProvider;

  public OptOutAdapter_Factory(Provider<OptOutViewModel> optOutViewModelProvider) {
    this.optOutViewModelProvider = optOutViewModelProvider;
  }

  @Override
  public OptOutAdapter get() {
    return newInstance(optOutViewModelProvider.get());
  }

  public static OptOutAdapter_Factory create(Provider<OptOutViewModel> optOutViewModelProvider) {
    return new OptOutAdapter_Factory(optOutViewModelProvider);
  }

  // Lets a caller that holds a view model build the adapter without a provider; the adapter's
  // switches write through this same view model.
  public static OptOutAdapter newInstance(OptOutViewModel optOutViewModel) {
    return new OptOutAdapter(optOutViewModel);
  }
}
