/*
 * Dagger factory that produces an MpfPlayer by calling provideNewPlayer on a DeltaPlayerModule
 * instance bound to a ViewTreeNode type. It holds the module plus ten providers for the view node,
 * player configuration, preview pass, CCPA data, schedulers, fragment parameter building, stream
 * media adaptation, error display, feature flags and authentication. Every get() reads all ten and
 * passes the values straight to the module method, returning its non-null result. The
 * ErrorDisplayDelegate it consumes is the type the error-delegate factory builds, and its
 * MpfPlayer is the type the DeltaPlayer factories take through a provider.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;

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
public final class DeltaPlayerModule_ProvideNewPlayerFactory<Node extends ViewTreeNode> implements Factory<MpfPlayer> {
  // Needed because provideNewPlayer is an instance method; one module serves every get().
  private final DeltaPlayerModule<Node> module;

  // Supplies the node of the Node type parameter, the first argument to the module.
  private final Provider<Node> nodeProvider;

  private final Provider<MpfConfiguration> mpfConfigurationProvider;

  // Read on every get(), like each provider that follows.
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  // Resolved in get() like the rest; unlike the error-delegate factory, no provider here is passed
  // to the module unresolved.
  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  // Keeps the module and all ten providers as given without reading any of them.
  public DeltaPlayerModule_ProvideNewPlayerFactory(DeltaPlayerModule<Node> module,
      Provider<Node> nodeProvider, Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.nodeProvider = nodeProvider;
    this.mpfConfigurationProvider = mpfConfigurationProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.parametersBuilderFactoryProvider = parametersBuilderFactoryProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public MpfPlayer get() {
    // Each call reads all ten providers in argument order, node first and AuthManager last, then
    // runs the module method once.
    return provideNewPlayer(module, nodeProvider.get(), mpfConfigurationProvider.get(), previewPassFacadeProvider.get(), ccpaRepositoryProvider.get(), schedulerProvider.get(), parametersBuilderFactoryProvider.get(), streamMediaAdapterProvider.get(), errorDisplayDelegateProvider.get(), featureFlagReaderProvider.get(), authManagerProvider.get());
  }

  // Same inputs as the constructor, exposed as a static entry.
  public static <Node extends ViewTreeNode> DeltaPlayerModule_ProvideNewPlayerFactory<Node> create(
      DeltaPlayerModule<Node> module, Provider<Node> nodeProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    return new DeltaPlayerModule_ProvideNewPlayerFactory<Node>(module, nodeProvider, mpfConfigurationProvider, previewPassFacadeProvider, ccpaRepositoryProvider, schedulerProvider, parametersBuilderFactoryProvider, streamMediaAdapterProvider, errorDisplayDelegateProvider, featureFlagReaderProvider, authManagerProvider);
  }

  // Lets callers that already hold every dependency skip the providers; the result passes a null
  // check that throws NullPointerException on null.
  public static <Node extends ViewTreeNode> MpfPlayer provideNewPlayer(DeltaPlayerModule<Node> instance,
      Node node, MpfConfiguration mpfConfiguration, PreviewPassFacade previewPassFacade,
      CcpaRepository ccpaRepository, SchedulerProvider schedulerProvider,
      DefaultPlayerFragmentParametersBuilderFactory parametersBuilderFactory,
      StreamMediaAdapter streamMediaAdapter, ErrorDisplayDelegate errorDisplayDelegate,
      FeatureFlagReader featureFlagReader, AuthManager authManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewPlayer(node, mpfConfiguration, previewPassFacade, ccpaRepository, schedulerProvider, parametersBuilderFactory, streamMediaAdapter, errorDisplayDelegate, featureFlagReader, authManager));
  }
}
