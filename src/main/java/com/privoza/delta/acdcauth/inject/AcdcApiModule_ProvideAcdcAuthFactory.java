/*
 * Supplies AcdcAuth by pulling seven values from their providers and passing them to
 * AcdcApiModule.provideAcdcAuth: the network and premium package maps, the requestor id, the
 * preview pass, both sign-in return pages and the preflight degradation setting. Values are
 * fetched only when get() runs. Each get() builds a new AcdcAuth from whatever the providers
 * return at that moment.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcAuth;
import com.privoza.delta.acdcauth.data.AuthNetwork;
import com.privoza.delta.configuration.models.TempPreflightDegradation;
import com.privoza.delta.configuration.models.previewpass.PreviewPass;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcApiModule_ProvideAcdcAuthFactory implements Factory<AcdcAuth> {
  private final AcdcApiModule module;

  /**
   * Both map providers have the type HashMap<String, AuthNetwork> and are told apart only by their
   * position in the constructor. The first stands for the AcdcNetworks-qualified binding, the
   * second for the unqualified premium packages.
   */
  private final Provider<HashMap<String, AuthNetwork>> networksProvider;

  private final Provider<HashMap<String, AuthNetwork>> premiumPackagesProvider;

  private final Provider<String> requestorIdProvider;

  private final Provider<PreviewPass> previewPassProvider;

  /**
   * successUrl is the return page for a web-view sign-in and successUri the return page for a
   * custom-tab sign-in. Both follow the module's argument order.
   */
  private final Provider<String> successUrlProvider;

  private final Provider<String> successUriProvider;

  private final Provider<TempPreflightDegradation> tempPreflightDegradationProvider;

  public AcdcApiModule_ProvideAcdcAuthFactory(AcdcApiModule module, Provider<HashMap<String, AuthNetwork>> networksProvider, Provider<HashMap<String, AuthNetwork>> premiumPackagesProvider, Provider<String> requestorIdProvider, Provider<PreviewPass> previewPassProvider, Provider<String> successUrlProvider, Provider<String> successUriProvider, Provider<TempPreflightDegradation> tempPreflightDegradationProvider) {
    this.module = module;
    this.networksProvider = networksProvider;
    this.premiumPackagesProvider = premiumPackagesProvider;
    this.requestorIdProvider = requestorIdProvider;
    this.previewPassProvider = previewPassProvider;
    this.successUrlProvider = successUrlProvider;
    this.successUriProvider = successUriProvider;
    this.tempPreflightDegradationProvider = tempPreflightDegradationProvider;
  }

  @Override
  public AcdcAuth get() {
    // The order must match provideAcdcAuth: the two maps share a type, as do the three Strings, so
    // a swap would still compile.
    return provideAcdcAuth(module, networksProvider.get(), premiumPackagesProvider.get(), requestorIdProvider.get(), previewPassProvider.get(), successUrlProvider.get(), successUriProvider.get(), tempPreflightDegradationProvider.get());
  }

  public static AcdcApiModule_ProvideAcdcAuthFactory create(AcdcApiModule module, Provider<HashMap<String, AuthNetwork>> networksProvider, Provider<HashMap<String, AuthNetwork>> premiumPackagesProvider, Provider<String> requestorIdProvider, Provider<PreviewPass> previewPassProvider, Provider<String> successUrlProvider, Provider<String> successUriProvider, Provider<TempPreflightDegradation> tempPreflightDegradationProvider) {
    return new AcdcApiModule_ProvideAcdcAuthFactory(module, networksProvider, premiumPackagesProvider, requestorIdProvider, previewPassProvider, successUrlProvider, successUriProvider, tempPreflightDegradationProvider);
  }

  public static AcdcAuth provideAcdcAuth(AcdcApiModule instance, HashMap<String, AuthNetwork> networks, HashMap<String, AuthNetwork> premiumPackages, String requestorId, PreviewPass previewPass, String successUrl, String successUri, TempPreflightDegradation tempPreflightDegradation) {
    // A null from provideAcdcAuth ends in a NullPointerException here rather than a null AcdcAuth.
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcAuth(networks, premiumPackages, requestorId, previewPass, successUrl, successUri, tempPreflightDegradation));
  }
}
