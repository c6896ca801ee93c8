/*
 * Supplies an EndCardMetricsFacade straight from MpfWatchModule.provideEndCardMetricsFacade, which
 * takes no arguments, so the module instance is this factory's only dependency.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideEndCardMetricsFacadeFactory implements Factory<EndCardMetricsFacade> {
  private final MpfWatchModule module;

  public MpfWatchModule_ProvideEndCardMetricsFacadeFactory(MpfWatchModule module) {
    this.module = module;
  }

  @Override
  public EndCardMetricsFacade get() {
    // Calls the module on each get(). This factory caches no instance.
    return provideEndCardMetricsFacade(module);
  }

  public static MpfWatchModule_ProvideEndCardMetricsFacadeFactory create(MpfWatchModule module) {
    return new MpfWatchModule_ProvideEndCardMetricsFacadeFactory(module);
  }

  public static EndCardMetricsFacade provideEndCardMetricsFacade(MpfWatchModule instance) {
    // A null from the module raises NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideEndCardMetricsFacade());
  }
}
