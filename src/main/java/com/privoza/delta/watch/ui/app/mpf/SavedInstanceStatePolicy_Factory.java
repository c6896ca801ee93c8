/*
 * Supplies SavedInstanceStatePolicy objects to Dagger. The two providers are kept from
 * construction, and each get() draws one view model and one player event source from them and
 * passes both to newInstance. The static create and newInstance let callers build the factory or a
 * policy directly, without going through get().
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedInstanceStatePolicy_Factory implements Factory<SavedInstanceStatePolicy> {
  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<FoxPlayerEventSource> eventSourceProvider;

  public SavedInstanceStatePolicy_Factory(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<FoxPlayerEventSource> eventSourceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public SavedInstanceStatePolicy get() {
    // The providers are asked again on every call, so whether two policies share a view model or
    // event source depends only on how those providers are bound.
    return newInstance(viewModelProvider.get(), eventSourceProvider.get());
  }

  public static SavedInstanceStatePolicy_Factory create(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<FoxPlayerEventSource> eventSourceProvider) {
    return new SavedInstanceStatePolicy_Factory(viewModelProvider, eventSourceProvider);
  }

  public static SavedInstanceStatePolicy newInstance(MpfWatchViewModel viewModel, FoxPlayerEventSource eventSource) {
    return new SavedInstanceStatePolicy(viewModel, eventSource);
  }
}
