/*
 * Supplies the HttpLoggingInterceptor.Level from OkHttpModule's static method, with no inputs. The
 * interceptor factory consumes it to set how much of each request is logged.
 */
package com.privoza.delta.common.inject;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OkHttpModule_ProvideHttpLoggingLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideHttpLoggingLevel();
  }

  public static OkHttpModule_ProvideHttpLoggingLevelFactory create() {
    // One lazily built instance, shared by every create() call.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Level provideHttpLoggingLevel() {
    // The level is read from the module on every get(); a null level throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.provideHttpLoggingLevel());
  }

  private static final class InstanceHolder {
    private static final OkHttpModule_ProvideHttpLoggingLevelFactory INSTANCE = new OkHttpModule_ProvideHttpLoggingLevelFactory();
  }
}
