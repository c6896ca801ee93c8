/*
 * Dagger's factory for the companion's provides method. create() returns one shared, stateless
 * factory, and each get() calls OfflineVideoModule.Companion.providesOfflineVideoRepository
 * afresh, so OfflineVideoRepository.get() decides which repository comes back.
 */
package com.privoza.delta.inject;

import com.privoza.delta.offlinevideo.OfflineVideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory implements Factory<OfflineVideoRepository> {
  @Override
  public OfflineVideoRepository get() {
    return providesOfflineVideoRepository();
  }

  public static OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineVideoRepository providesOfflineVideoRepository() {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OfflineVideoModule.Companion.providesOfflineVideoRepository());
  }

  /**
   * The JVM builds INSTANCE once, when create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory INSTANCE = new OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory();
  }
}
