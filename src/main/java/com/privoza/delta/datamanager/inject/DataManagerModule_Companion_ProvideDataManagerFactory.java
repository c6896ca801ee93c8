/*
 * Supplies the DataManager by calling DataManagerModule.Companion.provideDataManager() on every
 * request, and create() returns one shared factory. The component calls the static
 * provideDataManager() directly for each getter that needs it, so any sharing of the DataManager
 * rests with the module method alone.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.datamanager.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagerModule_Companion_ProvideDataManagerFactory implements Factory<DataManager> {
  @Override
  public DataManager get() {
    return provideDataManager();
  }

  public static DataManagerModule_Companion_ProvideDataManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataManager provideDataManager() {
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideDataManager());
  }

  private static final class InstanceHolder {
    private static final DataManagerModule_Companion_ProvideDataManagerFactory INSTANCE = new DataManagerModule_Companion_ProvideDataManagerFactory();
  }
}
