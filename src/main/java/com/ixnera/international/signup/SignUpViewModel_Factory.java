/*
 * Creates SignUpViewModel objects from eight dependencies covering the view tree node, in-app
 * purchase configuration and interaction, authentication, profile account access, strings,
 * purchase metrics and feature flags. The factory stores the providers without touching them.
 * get() resolves each one once, in parameter order, and passes the results to newInstance, which
 * calls the constructor. No instance is cached, so any sharing of the view model comes from the
 * scope applied where this factory is used.
 */
package com.ixnera.international.signup;

import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  // Supplies a ViewTreeNode, which newInstance passes as the first constructor argument under the
  // parameter name activityNode.
  private final Provider<ViewTreeNode> activityNodeProvider;

  private final Provider<IapConfigRepository> iapConfigRepositoryProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<StringProvider> stringProvider;

  // The metrics event is obtained from its own provider on every get(), so each view model may
  // receive a separate InAppPurchaseMetricsEvent object unless that provider is scoped.
  private final Provider<InAppPurchaseMetricsEvent> inAppPurchaseMetricsEventProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public SignUpViewModel_Factory(Provider<ViewTreeNode> activityNodeProvider,
      Provider<IapConfigRepository> iapConfigRepositoryProvider,
      Provider<IapInteractor> iapInteractorProvider, Provider<AuthManager> authManagerProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<InAppPurchaseMetricsEvent> inAppPurchaseMetricsEventProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.activityNodeProvider = activityNodeProvider;
    this.iapConfigRepositoryProvider = iapConfigRepositoryProvider;
    this.iapInteractorProvider = iapInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.stringProvider = stringProvider;
    this.inAppPurchaseMetricsEventProvider = inAppPurchaseMetricsEventProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public SignUpViewModel get() {
    // The eight get() calls run left to right before construction. An exception from
    // authManagerProvider, for example, stops the four providers after it from being queried.
    return newInstance(activityNodeProvider.get(), iapConfigRepositoryProvider.get(), iapInteractorProvider.get(), authManagerProvider.get(), profileAccountInteractorProvider.get(), stringProvider.get(), inAppPurchaseMetricsEventProvider.get(), featureFlagReaderProvider.get());
  }

  // create builds the same factory as the constructor, and both only copy the eight references. A
  // null provider is therefore accepted here and fails only later, with a NullPointerException in
  // get().
  public static SignUpViewModel_Factory create(Provider<ViewTreeNode> activityNodeProvider,
      Provider<IapConfigRepository> iapConfigRepositoryProvider,
      Provider<IapInteractor> iapInteractorProvider, Provider<AuthManager> authManagerProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<InAppPurchaseMetricsEvent> inAppPurchaseMetricsEventProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new SignUpViewModel_Factory(activityNodeProvider, iapConfigRepositoryProvider, iapInteractorProvider, authManagerProvider, profileAccountInteractorProvider, stringProvider, inAppPurchaseMetricsEventProvider, featureFlagReaderProvider);
  }

  public static SignUpViewModel newInstance(ViewTreeNode activityNode,
      IapConfigRepository iapConfigRepository, IapInteractor iapInteractor,
      AuthManager authManager, ProfileAccountInteractor profileAccountInteractor,
      StringProvider stringProvider, InAppPurchaseMetricsEvent inAppPurchaseMetricsEvent,
      FeatureFlagReader featureFlagReader) {
    // The values pass through unchanged and are not checked for null.
    return new SignUpViewModel(activityNode, iapConfigRepository, iapInteractor, authManager, profileAccountInteractor, stringProvider, inAppPurchaseMetricsEvent, featureFlagReader);
  }
}
