/*
 * Assembles the dependency graph that yields the error-code repository. The Builder collects an
 * OnScreenErrorApiModule and a CommonComponent, build checks that both are present, and the
 * constructor runs initialize, which adapts the common component's Retrofit, OkHttp client and
 * token interceptor into providers and chains them through the module factories into the API
 * service, URL and repository providers. Those last three are wrapped in DoubleCheck, so within
 * one component getRepo always returns the same repository and the service and URL are computed at
 * most once.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection;

import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.network.onscreenerror.network.ErrorCodeApiService;
import com.privoza.delta.network.onscreenerror.network.ErrorCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerOnScreenErrorComponent implements OnScreenErrorComponent {
  private final DaggerOnScreenErrorComponent onScreenErrorComponent = this;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

  private Provider<ErrorCodeApiService> provideErrorCodeApiServiceProvider;

  private Provider<String> provideOnScreenUrlProvider;

  private Provider<ErrorCodeRepository> provideErrorCodeRepositoryProvider;

  private DaggerOnScreenErrorComponent(OnScreenErrorApiModule onScreenErrorApiModuleParam,
      CommonComponent commonComponentParam) {

    initialize(onScreenErrorApiModuleParam, commonComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later line passes it into a factory,
   * because create only stores the reference it is given, and a null taken here would surface only
   * as a NullPointerException when getRepo first runs.
   */
  private void initialize(final OnScreenErrorApiModule onScreenErrorApiModuleParam,
      final CommonComponent commonComponentParam) {
    this.getRetrofitProvider = new CommonComponentRetrofitProvider(commonComponentParam);
    this.getOkHttpClientProvider = new CommonComponentOkHttpClientProvider(commonComponentParam);
    this.getAccessTokenKeyInterceptorProvider = new CommonComponentAccessTokenKeyInterceptorProvider(commonComponentParam);
    // The service factory receives the three adapter providers and reads each of them only on the
    // first request, since DoubleCheck then keeps the built service.
    this.provideErrorCodeApiServiceProvider = DoubleCheck.provider(OnScreenErrorRepoModule_ProvideErrorCodeApiServiceFactory.create(getRetrofitProvider, getOkHttpClientProvider, getAccessTokenKeyInterceptorProvider));
    this.provideOnScreenUrlProvider = DoubleCheck.provider(OnScreenErrorApiModule_ProvideOnScreenUrlFactory.create(onScreenErrorApiModuleParam));
    // The repository depends on the memoized service and URL providers, so the first getRepo call
    // triggers building both before the repository itself.
    this.provideErrorCodeRepositoryProvider = DoubleCheck.provider(OnScreenErrorRepoModule_ProvideErrorCodeRepositoryFactory.create(provideErrorCodeApiServiceProvider, provideOnScreenUrlProvider));
  }

  @Override
  public ErrorCodeRepository getRepo() {
    return provideErrorCodeRepositoryProvider.get();
  }

  public static final class Builder {
    private OnScreenErrorApiModule onScreenErrorApiModule;

    private CommonComponent commonComponent;

    private Builder() {
    }

    /**
     * Only rejects a null argument; the module is not stored and plays no part in the graph, so
     * calling this is optional.
     */
    @Deprecated
    public Builder networkInterceptorModule(NetworkInterceptorModule networkInterceptorModule) {
      Preconditions.checkNotNull(networkInterceptorModule);
      return this;
    }

    public Builder onScreenErrorApiModule(OnScreenErrorApiModule onScreenErrorApiModule) {
      this.onScreenErrorApiModule = Preconditions.checkNotNull(onScreenErrorApiModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * Both modules must have been set; checkBuilderRequirement throws an IllegalStateException
     * naming the missing class otherwise.
     */
    public OnScreenErrorComponent build() {
      Preconditions.checkBuilderRequirement(onScreenErrorApiModule, OnScreenErrorApiModule.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new DaggerOnScreenErrorComponent(onScreenErrorApiModule, commonComponent);
    }
  }

  /**
   * Each get forwards to the common component on every call and throws if it returns null, so any
   * caching of the Retrofit instance belongs to the common component.
   */
  private static final class CommonComponentRetrofitProvider implements Provider<Retrofit> {
    private final CommonComponent commonComponent;

    CommonComponentRetrofitProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofit());
    }
  }

  /**
   * Same forwarding rule for the OkHttp client: no caching here, and a null from the common
   * component raises an exception.
   */
  private static final class CommonComponentOkHttpClientProvider implements Provider<OkHttpClient> {
    private final CommonComponent commonComponent;

    CommonComponentOkHttpClientProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
    }
  }

  private static final class CommonComponentAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
    private final CommonComponent commonComponent;

    CommonComponentAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public JwtAccessTokenKeyInterceptor get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
    }
  }
}
