/*
 * Makes LegalLandingAdapter objects for Dagger from a single LegalLandingViewModel. The view model
 * is resolved through its provider each time get is called and passed to the adapter constructor
 * by newInstance.
 */
package com.privoza.delta.legal.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegalLandingAdapter_Factory implements Factory<LegalLandingAdapter> {
  private final Provider<LegalLandingViewModel> legalLandingViewModelProvider;

  public LegalLandingAdapter_Factory(
      Provider<LegalLandingViewModel> legalLandingViewModelProvider) {
    this.legalLandingViewModelProvider = legalLandingViewModelProvider;
  }

  // A new adapter is built per call; whether adapters share one view model depends on how that
  // type is bound.
  @Override
  public LegalLandingAdapter get() {
    return newInstance(legalLandingViewModelProvider.get());
  }

  public static LegalLandingAdapter_Factory create(
      Provider<LegalLandingViewModel> legalLandingViewModelProvider) {
    return new LegalLandingAdapter_Factory(legalLandingViewModelProvider);
  }

  public static LegalLandingAdapter newInstance(LegalLandingViewModel legalLandingViewModel) {
    return new LegalLandingAdapter(legalLandingViewModel);
  }
}
