/*
 * Builds an ErrorDisplayDelegate by passing five inputs to MpfWatchModule.provideErrorDelegate: a
 * host Fragment, a PlayerErrorProvider, a StringProvider, an ErrorMetricsEvent and a provider of
 * InlineErrorFragment. Four of these are resolved when get() runs. The InlineErrorFragment
 * provider is forwarded as is, so the module, or the delegate it returns, decides when and how
 * often to obtain a fragment.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.error.InlineErrorFragment;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideErrorDelegateFactory implements Factory<ErrorDisplayDelegate> {
  private final MpfWatchModule module;

  // This factory keeps the field as a Provider and never resolves it. It is handed through
  // unchanged, so fragments can be obtained on demand, zero or many times.
  private final Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<PlayerErrorProvider> playerErrorProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public MpfWatchModule_ProvideErrorDelegateFactory(MpfWatchModule module, Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider, Provider<Fragment> fragmentProvider, Provider<PlayerErrorProvider> playerErrorProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.module = module;
    this.inlineErrorFragmentBuilderProvider = inlineErrorFragmentBuilderProvider;
    this.fragmentProvider = fragmentProvider;
    this.playerErrorProviderProvider = playerErrorProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  @Override
  public ErrorDisplayDelegate get() {
    // The first argument after the module stays a Provider, while the other four are resolved left
    // to right. Passing a resolved value there instead would force one InlineErrorFragment to be
    // created for every delegate built.
    return provideErrorDelegate(module, inlineErrorFragmentBuilderProvider, fragmentProvider.get(), playerErrorProviderProvider.get(), stringProviderProvider.get(), errorMetricsEventProvider.get());
  }

  public static MpfWatchModule_ProvideErrorDelegateFactory create(MpfWatchModule module, Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider, Provider<Fragment> fragmentProvider, Provider<PlayerErrorProvider> playerErrorProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new MpfWatchModule_ProvideErrorDelegateFactory(module, inlineErrorFragmentBuilderProvider, fragmentProvider, playerErrorProviderProvider, stringProviderProvider, errorMetricsEventProvider);
  }

  public static ErrorDisplayDelegate provideErrorDelegate(MpfWatchModule instance, Provider<InlineErrorFragment> inlineErrorFragmentBuilder, Fragment fragment, PlayerErrorProvider playerErrorProvider, StringProvider stringProvider, ErrorMetricsEvent errorMetricsEvent) {
    // The static form takes the same mix of one Provider and resolved values. A null from the
    // module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorDelegate(inlineErrorFragmentBuilder, fragment, playerErrorProvider, stringProvider, errorMetricsEvent));
  }
}
