/*
 * Dagger factory that supplies the ICastGateway by handing the Application from its provider to
 * ChromecastModule.Companion.provideCastGateway.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;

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
public final class ChromecastModule_Companion_ProvideCastGatewayFactory implements Factory<ICastGateway> {
  // Supplies the Application that the module receives as its context.
  private final Provider<Application> contextProvider;

  public ChromecastModule_Companion_ProvideCastGatewayFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ICastGateway get() {
    // The module method runs on every get(); this class keeps no gateway of its own.
    return provideCastGateway(contextProvider.get());
  }

  public static ChromecastModule_Companion_ProvideCastGatewayFactory create(
      Provider<Application> contextProvider) {
    return new ChromecastModule_Companion_ProvideCastGatewayFactory(contextProvider);
  }

  public static ICastGateway provideCastGateway(Application context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // gateway never reaches callers.
    return Preconditions.checkNotNullFromProvides(ChromecastModule.Companion.provideCastGateway(context));
  }
}
