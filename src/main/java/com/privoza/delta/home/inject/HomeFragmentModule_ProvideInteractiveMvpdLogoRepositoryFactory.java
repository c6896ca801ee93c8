/*
 * Dagger factory for the InteractiveMvpdLogoRepository binding. Each get() takes a fragment and a
 * FeatureFlagReader from the two providers held since construction and passes them to
 * HomeFragmentModule's provider method. A null result is rejected.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new InteractiveMvpdLogoRepository on every get(), from the flags as they read at that
 * moment. The component hands in its provider of the home fragment itself.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory implements Factory<InteractiveMvpdLogoRepository> {
  // The wildcard accepts a provider of any Fragment subtype, so the component can pass a provider
  // typed to its own concrete fragment.
  private final Provider<? extends Fragment> fragmentProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory(
      Provider<? extends Fragment> fragmentProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public InteractiveMvpdLogoRepository get() {
    return provideInteractiveMvpdLogoRepository(fragmentProvider.get(), featureFlagReaderProvider.get());
  }

  // The component calls this static entry to wire the factory. It only stores the two providers
  // and resolves nothing until get().
  public static HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory create(
      Provider<? extends Fragment> fragmentProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory(fragmentProvider, featureFlagReaderProvider);
  }

  public static InteractiveMvpdLogoRepository provideInteractiveMvpdLogoRepository(
      Fragment fragment, FeatureFlagReader featureFlagReader) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.provideInteractiveMvpdLogoRepository(fragment, featureFlagReader));
  }
}
