/*
 * Builds a ProfileLaunchStep under Dagger's Factory contract from a config repository provider and
 * a provider of a Single of the profile manager. Each get() resolves both providers and passes
 * them to newInstance, so each step gets its own values. The profile manager still arrives wrapped
 * in a Single, and it is only produced when that Single is subscribed.
 */
package com.privoza.delta.profile;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.network.ProfileManager;
import io.reactivex.Single;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileLaunchStep_Factory implements Factory<ProfileLaunchStep> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Single<ProfileManager>> profileManagerProvider;

  public ProfileLaunchStep_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public ProfileLaunchStep get() {
    return newInstance(dcgConfigRepositoryProvider.get(), profileManagerProvider.get());
  }

  public static ProfileLaunchStep_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider) {
    return new ProfileLaunchStep_Factory(dcgConfigRepositoryProvider, profileManagerProvider);
  }

  public static ProfileLaunchStep newInstance(DcgConfigRepository dcgConfigRepository, Single<ProfileManager> profileManager) {
    return new ProfileLaunchStep(dcgConfigRepository, profileManager);
  }
}
