/*
 * A Dagger factory for AcdcRemoteRepository: it stores eight providers and, on each get(), reads
 * every one of them once and passes the results in the constructor's order to newInstance, which
 * builds a new repository. create() only stores the providers, so nothing is resolved until get().
 */
package com.privoza.delta.acdcauth.authentication;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;
import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.models.MvpdSubscription;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcRemoteRepository_Factory implements Factory<AcdcRemoteRepository> {
  private final Provider<AcdcApiService> acdcApiServiceProvider;

  private final Provider<AcdcApi> acdcApiProvider;

  /**
   * The repository reaches the auth SDK through FoxKitAuthApiRxWrapper, whose calls fetch the
   * config and configure the client before each request.
   */
  private final Provider<FoxKitAuthApiRxWrapper> authApiProvider;

  /**
   * Read on every get(), so each new repository receives the value this provider yields at that
   * moment.
   */
  private final Provider<MvpdSubscription> mvpdSubscriptionProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<DateProvider> dateProviderProvider;

  /**
   * Read per build, so the repository gets whatever reader is bound when get() runs.
   */
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Only assigns fields; no provider is read here, which lets providers be wired before the
   * objects they supply exist.
   */
  public AcdcRemoteRepository_Factory(Provider<AcdcApiService> acdcApiServiceProvider, Provider<AcdcApi> acdcApiProvider, Provider<FoxKitAuthApiRxWrapper> authApiProvider, Provider<MvpdSubscription> mvpdSubscriptionProvider, Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<JsonParser> jsonParserProvider, Provider<DateProvider> dateProviderProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.acdcApiServiceProvider = acdcApiServiceProvider;
    this.acdcApiProvider = acdcApiProvider;
    this.authApiProvider = authApiProvider;
    this.mvpdSubscriptionProvider = mvpdSubscriptionProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public AcdcRemoteRepository get() {
    // Each get() builds a new repository; whether its arguments are shared across calls depends on
    // how each provider is bound.
    return newInstance(acdcApiServiceProvider.get(), acdcApiProvider.get(), authApiProvider.get(), mvpdSubscriptionProvider.get(), accessTokenInteractorProvider.get(), jsonParserProvider.get(), dateProviderProvider.get(), featureFlagReaderProvider.get());
  }

  public static AcdcRemoteRepository_Factory create(Provider<AcdcApiService> acdcApiServiceProvider, Provider<AcdcApi> acdcApiProvider, Provider<FoxKitAuthApiRxWrapper> authApiProvider, Provider<MvpdSubscription> mvpdSubscriptionProvider, Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<JsonParser> jsonParserProvider, Provider<DateProvider> dateProviderProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AcdcRemoteRepository_Factory(acdcApiServiceProvider, acdcApiProvider, authApiProvider, mvpdSubscriptionProvider, accessTokenInteractorProvider, jsonParserProvider, dateProviderProvider, featureFlagReaderProvider);
  }

  /**
   * Static builder for callers that already hold the eight objects; it is the only place the
   * constructor is called in this file.
   */
  public static AcdcRemoteRepository newInstance(AcdcApiService acdcApiService, AcdcApi acdcApi, FoxKitAuthApiRxWrapper authApi, MvpdSubscription mvpdSubscription, AccessTokenInteractor accessTokenInteractor, JsonParser jsonParser, DateProvider dateProvider, FeatureFlagReader featureFlagReader) {
    return new AcdcRemoteRepository(acdcApiService, acdcApi, authApi, mvpdSubscription, accessTokenInteractor, jsonParser, dateProvider, featureFlagReader);
  }
}
