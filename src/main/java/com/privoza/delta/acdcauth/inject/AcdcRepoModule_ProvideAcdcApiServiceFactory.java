/*
 * Supplies an AcdcApiService to the Dagger graph by handing a Retrofit instance to AcdcRepoModule.
 * get() takes a Retrofit from its provider at call time. The static helper then delegates to the
 * module, and checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcRepoModule_ProvideAcdcApiServiceFactory implements Factory<AcdcApiService> {
  private final AcdcRepoModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AcdcRepoModule_ProvideAcdcApiServiceFactory(AcdcRepoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AcdcApiService get() {
    // A Retrofit is requested on every call. Whether it is the same instance each time depends on
    // how that provider is scoped.
    return provideAcdcApiService(module, retrofitProvider.get());
  }

  public static AcdcRepoModule_ProvideAcdcApiServiceFactory create(AcdcRepoModule module, Provider<Retrofit> retrofitProvider) {
    return new AcdcRepoModule_ProvideAcdcApiServiceFactory(module, retrofitProvider);
  }

  public static AcdcApiService provideAcdcApiService(AcdcRepoModule instance, Retrofit retrofit) {
    // Delegates to the module, and a null result fails here rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcApiService(retrofit));
  }
}
