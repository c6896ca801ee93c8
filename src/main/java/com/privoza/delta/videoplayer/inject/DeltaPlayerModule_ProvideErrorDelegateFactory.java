/*
 * Dagger factory that builds an ErrorDisplayDelegate through an instance method of a
 * DeltaPlayerModule bound to a ViewTreeNode type. Each get() resolves the node, player error
 * provider, string provider, error metrics event and feature flag reader, then calls the module's
 * provideErrorDelegate with them. The InlineErrorFragment provider is forwarded unresolved, so
 * whether and when a fragment is obtained is decided inside the module method.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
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
public final class DeltaPlayerModule_ProvideErrorDelegateFactory<Node extends ViewTreeNode> implements Factory<ErrorDisplayDelegate> {
  // Required because provideErrorDelegate is called on this instance, not statically; the same
  // module serves every get().
  private final DeltaPlayerModule<Node> module;

  // Never called here; handed to the module as is.
  private final Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider;

  // Yields the view tree node of the Node type this factory is parameterised with.
  private final Provider<Node> nodeProvider;

  private final Provider<PlayerErrorProvider> playerErrorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Only stores references; no provider is read until get().
  public DeltaPlayerModule_ProvideErrorDelegateFactory(DeltaPlayerModule<Node> module,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider,
      Provider<Node> nodeProvider, Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.module = module;
    this.inlineErrorFragmentBuilderProvider = inlineErrorFragmentBuilderProvider;
    this.nodeProvider = nodeProvider;
    this.playerErrorProvider = playerErrorProvider;
    this.stringProvider = stringProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ErrorDisplayDelegate get() {
    // Arguments are resolved left to right: node, player error provider, strings, metrics event,
    // then flags, which matters if any provider has side effects.
    return provideErrorDelegate(module, inlineErrorFragmentBuilderProvider, nodeProvider.get(), playerErrorProvider.get(), stringProvider.get(), errorMetricsEventProvider.get(), featureFlagReaderProvider.get());
  }

  // Static creation point that takes the same module and providers as the constructor.
  public static <Node extends ViewTreeNode> DeltaPlayerModule_ProvideErrorDelegateFactory<Node> create(
      DeltaPlayerModule<Node> module,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider,
      Provider<Node> nodeProvider, Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DeltaPlayerModule_ProvideErrorDelegateFactory<Node>(module, inlineErrorFragmentBuilderProvider, nodeProvider, playerErrorProvider, stringProvider, errorMetricsEventProvider, featureFlagReaderProvider);
  }

  public static <Node extends ViewTreeNode> ErrorDisplayDelegate provideErrorDelegate(
      DeltaPlayerModule<Node> instance,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider, Node node,
      PlayerErrorProvider playerErrorProvider, StringProvider stringProvider,
      ErrorMetricsEvent errorMetricsEvent, FeatureFlagReader featureFlagReader) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorDelegate(inlineErrorFragmentBuilderProvider, node, playerErrorProvider, stringProvider, errorMetricsEvent, featureFlagReader));
  }
}
