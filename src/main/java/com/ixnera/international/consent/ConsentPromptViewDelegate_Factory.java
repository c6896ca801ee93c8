/*
 * Supplies ConsentPromptViewDelegate objects to Dagger by holding one provider per constructor
 * argument and resolving all six on each get() call. The providers are stored as given and not
 * read until get(), so the factory can exist before its dependencies can be resolved; a dependency
 * that fails to resolve only shows up when get() is invoked. create wraps providers into a
 * factory, while newInstance takes already-resolved values and is the one place the delegate
 * constructor is called.
 */
package com.ixnera.international.consent;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.legal.landing.inject.LegalLandingComponent;
import com.ixnera.international.launch.LaunchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentPromptViewDelegate_Factory implements Factory<ConsentPromptViewDelegate> {
  // The provider fields mirror the delegate constructor one to one, so adding or reordering a
  // constructor parameter needs a matching field, constructor argument and argument position in
  // both get() and newInstance.
  private final Provider<DcgConfigRepository> configRepoProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<LaunchViewModel> launchViewModelProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LegalLandingComponent.Builder> legalLandingBuilderProvider;

  public ConsentPromptViewDelegate_Factory(
      Provider<DcgConfigRepository> configRepoProvider,
      Provider<Fragment> fragmentProvider,
      Provider<LaunchViewModel> launchViewModelProvider,
      Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LegalLandingComponent.Builder> legalLandingBuilderProvider) {
    this.configRepoProvider = configRepoProvider;
    this.fragmentProvider = fragmentProvider;
    this.launchViewModelProvider = launchViewModelProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.legalLandingBuilderProvider = legalLandingBuilderProvider;
  }

  @Override
  public ConsentPromptViewDelegate get() {
    // Providers are resolved left to right, config repository first and legal-landing builder
    // last, so an exception from an earlier one stops the later ones from being called.
    return newInstance(configRepoProvider.get(), fragmentProvider.get(), launchViewModelProvider.get(), stringProvider.get(), schedulerProvider.get(), legalLandingBuilderProvider.get());
  }

  public static ConsentPromptViewDelegate_Factory create(
      Provider<DcgConfigRepository> configRepoProvider,
      Provider<Fragment> fragmentProvider,
      Provider<LaunchViewModel> launchViewModelProvider,
      Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LegalLandingComponent.Builder> legalLandingBuilderProvider) {
    return new ConsentPromptViewDelegate_Factory(configRepoProvider, fragmentProvider, launchViewModelProvider, stringProvider, schedulerProvider, legalLandingBuilderProvider);
  }

  public static ConsentPromptViewDelegate newInstance(DcgConfigRepository configRepo,
      Fragment fragment, LaunchViewModel launchViewModel, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, LegalLandingComponent.Builder legalLandingBuilder) {
    return new ConsentPromptViewDelegate(configRepo, fragment, launchViewModel, stringProvider, schedulerProvider, legalLandingBuilder);
  }
}
