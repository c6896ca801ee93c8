/*
 * Injects six dependencies into a ResumeUpsellFragment by writing its fields directly. create
 * wraps the six providers in an injector. injectMembers resolves each provider once per call and
 * passes each value to the matching static inject method, which does a single field assignment.
 * Because these are plain field writes, the target fields must be visible to this package. They
 * keep their default values until injectMembers runs on an already-constructed fragment.
 */
package com.privoza.delta.resumeupsell;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("unchecked,KotlinInternal,KotlinInternalInJava")
public final class ResumeUpsellFragment_MembersInjector implements MembersInjector<ResumeUpsellFragment> {
  /**
   * There is one provider per injected field. Each is queried on every injectMembers call, and
   * nothing is cached here.
   */
  private final Provider<ResumeUpsellScreenEventHandler> resumeUpsellScreenEventHandlerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * The parameter order must stay the same as in create, which passes its arguments straight
   * through.
   */
  public ResumeUpsellFragment_MembersInjector(
      Provider<ResumeUpsellScreenEventHandler> resumeUpsellScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<StringProvider> stringProvider) {
    this.resumeUpsellScreenEventHandlerProvider = resumeUpsellScreenEventHandlerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Returns the injector as a MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<ResumeUpsellFragment> create(
      Provider<ResumeUpsellScreenEventHandler> resumeUpsellScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<StringProvider> stringProvider) {
    return new ResumeUpsellFragment_MembersInjector(resumeUpsellScreenEventHandlerProvider, dcgConfigRepositoryProvider, featureFlagReaderProvider, videoSessionInteractorProvider, profileAccountInteractorProvider, stringProvider);
  }

  @Override
  public void injectMembers(ResumeUpsellFragment instance) {
    // Fields are set in this fixed order. If a provider throws, the fields after it stay
    // unassigned while the earlier ones keep their new values.
    injectResumeUpsellScreenEventHandler(instance, resumeUpsellScreenEventHandlerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectProfileAccountInteractor(instance, profileAccountInteractorProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. Being static, each method
   * can inject one field without building the whole injector.
   */
  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.resumeUpsellScreenEventHandler")
  public static void injectResumeUpsellScreenEventHandler(ResumeUpsellFragment instance,
      ResumeUpsellScreenEventHandler resumeUpsellScreenEventHandler) {
    // A plain assignment, so repeated injection replaces the previous handler rather than failing.
    instance.resumeUpsellScreenEventHandler = resumeUpsellScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(ResumeUpsellFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.featureFlagReader")
  public static void injectFeatureFlagReader(ResumeUpsellFragment instance,
      FeatureFlagReader featureFlagReader) {
    // No null check is made; whatever the provider returned is stored as is.
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(ResumeUpsellFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.profileAccountInteractor")
  public static void injectProfileAccountInteractor(ResumeUpsellFragment instance,
      ProfileAccountInteractor profileAccountInteractor) {
    instance.profileAccountInteractor = profileAccountInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.stringProvider")
  public static void injectStringProvider(ResumeUpsellFragment instance,
      StringProvider stringProvider) {
    // This is the last field written by injectMembers, right after the profile account interactor.
    instance.stringProvider = stringProvider;
  }
}
