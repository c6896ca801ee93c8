/*
 * Supplies CommonModule's DateProvider with no graph inputs. create() hands out one shared
 * factory, and get() calls the module on every request because nothing here caches the result.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonModule_ProvideDateProviderFactory implements Factory<DateProvider> {
  @Override
  public DateProvider get() {
    return provideDateProvider();
  }

  public static CommonModule_ProvideDateProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateProvider provideDateProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDateProvider());
  }

  private static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, then shared by every create() call.
     */
    private static final CommonModule_ProvideDateProviderFactory INSTANCE = new CommonModule_ProvideDateProviderFactory();
  }
}
