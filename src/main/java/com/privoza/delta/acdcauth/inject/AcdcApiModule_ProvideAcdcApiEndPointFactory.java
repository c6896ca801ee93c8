/*
 * Supplies AcdcApiEndpoints by reading the auth Api and the upsell promo package from their
 * providers at each get() and passing them to AcdcApiModule.provideAcdcApiEndPoint. It keeps no
 * result, so each get() builds a new value.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApiEndpoints;
import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcApiModule_ProvideAcdcApiEndPointFactory implements Factory<AcdcApiEndpoints> {
  private final AcdcApiModule module;

  private final Provider<Api> apiProvider;

  private final Provider<String> upsellPromoPackageProvider;

  public AcdcApiModule_ProvideAcdcApiEndPointFactory(AcdcApiModule module, Provider<Api> apiProvider, Provider<String> upsellPromoPackageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.upsellPromoPackageProvider = upsellPromoPackageProvider;
  }

  @Override
  public AcdcApiEndpoints get() {
    return provideAcdcApiEndPoint(module, apiProvider.get(), upsellPromoPackageProvider.get());
  }

  public static AcdcApiModule_ProvideAcdcApiEndPointFactory create(AcdcApiModule module, Provider<Api> apiProvider, Provider<String> upsellPromoPackageProvider) {
    return new AcdcApiModule_ProvideAcdcApiEndPointFactory(module, apiProvider, upsellPromoPackageProvider);
  }

  public static AcdcApiEndpoints provideAcdcApiEndPoint(AcdcApiModule instance, Api api, String upsellPromoPackage) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers do not receive a null.
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcApiEndPoint(api, upsellPromoPackage));
  }
}
