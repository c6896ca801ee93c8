/*
 * Supplies the lazy work manager factory provider from a map of worker creator providers keyed by
 * ListenableWorker subclass. get() fetches the whole map and hands it to the module method, which
 * must not return null.
 */
package com.privoza.delta.inject;

import androidx.work.ListenableWorker;
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;
import java.util.Map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideWorkerCreatorsFactory implements Factory<LazyWorkManagerFactoryProvider> {
  /**
   * Each map value is itself a Provider, so the map holds a way to get each creator rather than a
   * creator.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerCreatorsProvider;

  public ApplicationModule_ProvideWorkerCreatorsFactory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerCreatorsProvider) {
    this.workerCreatorsProvider = workerCreatorsProvider;
  }

  @Override
  public LazyWorkManagerFactoryProvider get() {
    return provideWorkerCreators(workerCreatorsProvider.get());
  }

  public static ApplicationModule_ProvideWorkerCreatorsFactory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerCreatorsProvider) {
    // Each call builds a new factory around the given map provider.
    return new ApplicationModule_ProvideWorkerCreatorsFactory(workerCreatorsProvider);
  }

  public static LazyWorkManagerFactoryProvider provideWorkerCreators(
      Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>> workerCreators) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideWorkerCreators(workerCreators));
  }
}
