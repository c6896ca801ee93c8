/*
 * Builds CcpaRepo for Dagger from a KeyValueCache and a CcpaMigrationDelegate, asking both
 * providers afresh on every get(), so each call makes a new repository.
 */
package com.privoza.delta.analytics.ccpa;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CcpaRepo_Factory implements Factory<CcpaRepo> {
  private final Provider<KeyValueCache> keyValueCacheProvider;

  /**
   * Typed as the interface, so whichever implementation the graph binds is used; CcpaMigrator is
   * one, keeping strings of "1" plus three of Y, N or - and replacing any other with a default.
   */
  private final Provider<CcpaMigrationDelegate> ccpaMigrationDelegateProvider;

  public CcpaRepo_Factory(Provider<KeyValueCache> keyValueCacheProvider, Provider<CcpaMigrationDelegate> ccpaMigrationDelegateProvider) {
    this.keyValueCacheProvider = keyValueCacheProvider;
    this.ccpaMigrationDelegateProvider = ccpaMigrationDelegateProvider;
  }

  @Override
  public CcpaRepo get() {
    return newInstance(keyValueCacheProvider.get(), ccpaMigrationDelegateProvider.get());
  }

  public static CcpaRepo_Factory create(Provider<KeyValueCache> keyValueCacheProvider, Provider<CcpaMigrationDelegate> ccpaMigrationDelegateProvider) {
    return new CcpaRepo_Factory(keyValueCacheProvider, ccpaMigrationDelegateProvider);
  }

  public static CcpaRepo newInstance(KeyValueCache keyValueCache, CcpaMigrationDelegate ccpaMigrationDelegate) {
    return new CcpaRepo(keyValueCache, ccpaMigrationDelegate);
  }
}
