/*
 * Fills ActivationPromptActivity's two @Inject fields from their providers. injectMembers resolves
 * and assigns the config repository first, then the video session interactor. Each field also has
 * a static setter that assigns one already-resolved value, which works because the fields are
 * package-private and this class shares their package. The @InjectedFieldSignature annotations
 * name the exact field each setter writes.
 */
package com.privoza.delta.activity;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivationPromptActivity_MembersInjector implements MembersInjector<ActivationPromptActivity> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public ActivationPromptActivity_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  public static MembersInjector<ActivationPromptActivity> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new ActivationPromptActivity_MembersInjector(dcgConfigRepositoryProvider, videoSessionInteractorProvider);
  }

  @Override
  public void injectMembers(ActivationPromptActivity instance) {
    // Each provider is queried on every injection, so injecting two activities resolves each
    // dependency twice unless the providers themselves reuse instances.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.activity.ActivationPromptActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(ActivationPromptActivity instance,
      DcgConfigRepository dcgConfigRepository) {
    // Plain assignment with no null check; whatever the provider returned is stored as-is.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.activity.ActivationPromptActivity.videoSessionInteractor")
  public static void injectVideoSessionInteractor(ActivationPromptActivity instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }
}
