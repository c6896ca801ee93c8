/*
 * Supplies an OfflineVideoRepository from MpfWatchModule.provideOfflineVideoRepository, a
 * no-argument method, so the module instance is this factory's only dependency.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.offlinevideo.OfflineVideoRepository;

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
public final class MpfWatchModule_ProvideOfflineVideoRepositoryFactory implements Factory<OfflineVideoRepository> {
  private final MpfWatchModule module;

  public MpfWatchModule_ProvideOfflineVideoRepositoryFactory(MpfWatchModule module) {
    this.module = module;
  }

  @Override
  public OfflineVideoRepository get() {
    // Invokes the module on each call. A single shared repository would have to come from the
    // module or a scope, not from here.
    return provideOfflineVideoRepository(module);
  }

  public static MpfWatchModule_ProvideOfflineVideoRepositoryFactory create(MpfWatchModule module) {
    return new MpfWatchModule_ProvideOfflineVideoRepositoryFactory(module);
  }

  public static OfflineVideoRepository provideOfflineVideoRepository(MpfWatchModule instance) {
    // A null result becomes a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineVideoRepository());
  }
}
