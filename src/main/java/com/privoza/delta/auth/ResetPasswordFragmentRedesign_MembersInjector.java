/*
 * Dagger members injector for ResetPasswordFragmentRedesign: injectMembers() resolves the
 * ProfileRepository provider and writes the result straight into the fragment's profileRepository
 * field through injectProfileRepository().
 */
package com.privoza.delta.auth;

import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordFragmentRedesign_MembersInjector implements MembersInjector<ResetPasswordFragmentRedesign> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ResetPasswordFragmentRedesign_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ResetPasswordFragmentRedesign> create(Provider<ProfileRepository> profileRepositoryProvider) {
    return new ResetPasswordFragmentRedesign_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragmentRedesign instance) {
    // A new get() runs on every injection, so injecting twice may assign a different repository
    // unless its provider is scoped.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.auth.ResetPasswordFragmentRedesign.profileRepository")
  public static void injectProfileRepository(ResetPasswordFragmentRedesign instance, ProfileRepository profileRepository) {
    // A direct field write works because a Kotlin lateinit property exposes its backing field with
    // the setter's visibility, here public.
    instance.profileRepository = profileRepository;
  }
}
