/*
 * Supplies the ProfilePersistenceDelegate that the profile code reads and saves through. get()
 * hands the module the shared-preferences persistence as an unresolved Provider, but resolves the
 * feature flag reader at once. ProfileModule therefore decides whether and when the preferences
 * store is built, while the flag reader is ready from the start.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfilePersistenceDelegate;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideProfilePersistenceDelegateFactory implements Factory<ProfilePersistenceDelegate> {
  private final Provider<ProfileSharedPrefsPersistence> profileSharedPrefsPersistenceProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ProfileModule_ProvideProfilePersistenceDelegateFactory(Provider<ProfileSharedPrefsPersistence> profileSharedPrefsPersistenceProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.profileSharedPrefsPersistenceProvider = profileSharedPrefsPersistenceProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ProfilePersistenceDelegate get() {
    // The Provider itself goes through, not its value; calling get() on it here would build the
    // preferences store even when the module does not use it.
    return provideProfilePersistenceDelegate(profileSharedPrefsPersistenceProvider, featureFlagReaderProvider.get());
  }

  public static ProfileModule_ProvideProfilePersistenceDelegateFactory create(Provider<ProfileSharedPrefsPersistence> profileSharedPrefsPersistenceProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ProfileModule_ProvideProfilePersistenceDelegateFactory(profileSharedPrefsPersistenceProvider, featureFlagReaderProvider);
  }

  public static ProfilePersistenceDelegate provideProfilePersistenceDelegate(Provider<ProfileSharedPrefsPersistence> profileSharedPrefsPersistence, FeatureFlagReader featureFlagReader) {
    // A null delegate from the module ends here in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideProfilePersistenceDelegate(profileSharedPrefsPersistence, featureFlagReader));
  }
}
