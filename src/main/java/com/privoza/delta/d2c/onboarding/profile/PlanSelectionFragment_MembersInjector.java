/*
 * Fills the six injected fields of PlanSelectionFragment from Dagger providers. The providers are
 * stored by the constructor or by create. Each injectMembers call then asks every provider for a
 * value, in a fixed order, and hands it to a static setter that assigns the fragment's field
 * directly. The setters can also be called on their own with a ready value, so no provider is
 * needed to set a single field.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PlanSelectionFragment_MembersInjector implements MembersInjector<PlanSelectionFragment> {
  /**
   * Only providers are kept. Values are fetched on each injectMembers call, never at construction.
   */
  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  private final Provider<StringProvider> stringProviderProvider;

  /**
   * This provider yields the delegate's factory, not a delegate, so the fragment receives a
   * factory and builds delegates from it itself.
   */
  private final Provider<PlansSelectionIapConnectionDelegate.Factory> planSelectionIapConnectionDelegateFactoryProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  /**
   * Keeps the six providers unchecked. A null one fails only when injectMembers calls get() on it.
   */
  public PlanSelectionFragment_MembersInjector(
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<PlansSelectionIapConnectionDelegate.Factory> planSelectionIapConnectionDelegateFactoryProvider,
      Provider<IapInteractor> iapInteractorProvider) {
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.planSelectionIapConnectionDelegateFactoryProvider = planSelectionIapConnectionDelegateFactoryProvider;
    this.iapInteractorProvider = iapInteractorProvider;
  }

  /**
   * Static factory, the same as calling the constructor with the same arguments in the same order.
   */
  public static MembersInjector<PlanSelectionFragment> create(
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<PlansSelectionIapConnectionDelegate.Factory> planSelectionIapConnectionDelegateFactoryProvider,
      Provider<IapInteractor> iapInteractorProvider) {
    return new PlanSelectionFragment_MembersInjector(accessibilityHelperProvider, dcgConfigManagerProvider, onScreenErrorHelperProvider, stringProviderProvider, planSelectionIapConnectionDelegateFactoryProvider, iapInteractorProvider);
  }

  /**
   * The fields are written in the order shown. If a get() throws partway through, the earlier
   * fields are set and the later ones are not.
   */
  @Override
  public void injectMembers(PlanSelectionFragment instance) {
    injectAccessibilityHelper(instance, accessibilityHelperProvider.get());
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectOnScreenErrorHelper(instance, onScreenErrorHelperProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectPlanSelectionIapConnectionDelegateFactory(instance, planSelectionIapConnectionDelegateFactoryProvider.get());
    injectIapInteractor(instance, iapInteractorProvider.get());
  }

  /**
   * The annotation records the fully qualified field written here. The setter assigns it directly,
   * so that field must be visible from this package, and null is stored as given.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.accessibilityHelper")
  public static void injectAccessibilityHelper(PlanSelectionFragment instance, AccessibilityHelper accessibilityHelper) {
    instance.accessibilityHelper = accessibilityHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.dcgConfigManager")
  public static void injectDcgConfigManager(PlanSelectionFragment instance, DcgConfigManager dcgConfigManager) {
    instance.dcgConfigManager = dcgConfigManager;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.onScreenErrorHelper")
  public static void injectOnScreenErrorHelper(PlanSelectionFragment instance, OnScreenErrorHelper onScreenErrorHelper) {
    instance.onScreenErrorHelper = onScreenErrorHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.stringProvider")
  public static void injectStringProvider(PlanSelectionFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * Stores the factory itself. Any delegate the fragment needs is built from it later, not here.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.planSelectionIapConnectionDelegateFactory")
  public static void injectPlanSelectionIapConnectionDelegateFactory(PlanSelectionFragment instance, PlansSelectionIapConnectionDelegate.Factory planSelectionIapConnectionDelegateFactory) {
    instance.planSelectionIapConnectionDelegateFactory = planSelectionIapConnectionDelegateFactory;
  }

  /**
   * Last in the injection order, so it is set only if every earlier provider succeeded.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.iapInteractor")
  public static void injectIapInteractor(PlanSelectionFragment instance, IapInteractor iapInteractor) {
    instance.iapInteractor = iapInteractor;
  }
}
