/*
 * Supplies DeepLinkRedirectRetrofitImpl objects to Dagger: get() takes a Retrofit from the stored
 * provider and passes it to newInstance, which calls the constructor. create() wraps a provider in
 * a new factory.
 */
package com.privoza.delta.utilities.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkRedirectRetrofitImpl_Factory implements Factory<DeepLinkRedirectRetrofitImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public DeepLinkRedirectRetrofitImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeepLinkRedirectRetrofitImpl get() {
    // The Retrofit is fetched on each call, not when the factory is built.
    return newInstance(retrofitProvider.get());
  }

  public static DeepLinkRedirectRetrofitImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeepLinkRedirectRetrofitImpl_Factory(retrofitProvider);
  }

  public static DeepLinkRedirectRetrofitImpl newInstance(Retrofit retrofit) {
    return new DeepLinkRedirectRetrofitImpl(retrofit);
  }
}
