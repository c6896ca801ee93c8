/*
 * Supplies the AcdcRepository binding by passing an AcdcRemoteRepository to AcdcRepoModule.
 * create() and the constructor only store the module and the provider. Nothing is resolved until
 * get() is called, which pulls the remote repository. The static helper can also be called
 * directly with an instance already at hand.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository;
import com.privoza.delta.acdcauth.authentication.AcdcRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcRepoModule_ProvideAcdcRepositoryFactory implements Factory<AcdcRepository> {
  private final AcdcRepoModule module;

  private final Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider;

  public AcdcRepoModule_ProvideAcdcRepositoryFactory(AcdcRepoModule module, Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider) {
    this.module = module;
    this.acdcRemoteRepositoryProvider = acdcRemoteRepositoryProvider;
  }

  @Override
  public AcdcRepository get() {
    // The remote repository is taken from its provider on each call, so the returned repository
    // wraps whatever that provider yields at this moment.
    return provideAcdcRepository(module, acdcRemoteRepositoryProvider.get());
  }

  public static AcdcRepoModule_ProvideAcdcRepositoryFactory create(AcdcRepoModule module, Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider) {
    return new AcdcRepoModule_ProvideAcdcRepositoryFactory(module, acdcRemoteRepositoryProvider);
  }

  public static AcdcRepository provideAcdcRepository(AcdcRepoModule instance, AcdcRemoteRepository acdcRemoteRepository) {
    // A null from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcRepository(acdcRemoteRepository));
  }
}
