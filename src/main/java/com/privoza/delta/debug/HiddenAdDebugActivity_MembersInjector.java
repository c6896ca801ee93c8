/*
 * Fills the injectable fields of a HiddenAdDebugActivity from twelve Dagger providers. The
 * providers are captured once, through the constructor or create, and kept for the life of this
 * object. Each call to injectMembers takes one value from every provider and hands it to the
 * matching static setter, which writes it straight into the activity's field. The static setters
 * can also be called on their own to fill one field, such as in a test, without building the whole
 * injector.
 */
package com.privoza.delta.debug;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Its only state is the final provider references, so one injector can be reused for any number of
 * activity instances without one injection affecting another.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiddenAdDebugActivity_MembersInjector implements MembersInjector<HiddenAdDebugActivity> {
  // Provider fields are read only inside injectMembers and never during construction, so no
  // dependency is resolved until an activity is actually injected.
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  // Unlike its neighbours this field has no Provider suffix in its name, but it still holds a
  // Provider, not a StringProvider.
  private final Provider<StringProvider> stringProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  // The bound type is Single<ProfileManager>, so get() yields the reactive wrapper itself; this
  // injector never subscribes to it, and any ProfileManager is reached only through what the
  // activity does with the Single.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  // Stores each provider without checking it. A null provider is accepted here and fails with a
  // NullPointerException only when injectMembers calls get() on it.
  public HiddenAdDebugActivity_MembersInjector(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SegmentWrapper> segmentWrapperProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.stringProvider = stringProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  // Does the same as the constructor but returns the MembersInjector interface type, so callers
  // need not name this concrete class.
  public static MembersInjector<HiddenAdDebugActivity> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new HiddenAdDebugActivity_MembersInjector(dcgConfigManagerProvider, reviewPromptInteractorProvider, stringProvider, previewPassFacadeProvider, featureFlagReaderProvider, featureFlagWriterProvider, frontDoorPluginProvider, authManagerProvider, profileRepositoryProvider, profileManagerProvider, profileInteractorProvider, segmentWrapperProvider);
  }

  // Calls get() on every provider once per invocation, in the fixed order below, assigning each
  // result before fetching the next. If a provider throws, the fields already assigned keep their
  // new values and the later ones are left untouched. Whether two injections receive the same
  // object or a fresh one depends on how each provider is bound, not on this class.
  @Override
  public void injectMembers(HiddenAdDebugActivity instance) {
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectReviewPromptInteractor(instance, reviewPromptInteractorProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    // The Single is passed on as it is, with no blocking or subscription at this point.
    injectProfileManager(instance, profileManagerProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectSegmentWrapper(instance, segmentWrapperProvider.get());
  }

  // Each static setter assigns directly to a field of the activity, so that field cannot be
  // private. The annotation records the fully qualified name of the field the setter targets. No
  // null check is made, so passing null clears the field.
  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.dcgConfigManager")
  public static void injectDcgConfigManager(HiddenAdDebugActivity instance,
      DcgConfigManager dcgConfigManager) {
    instance.dcgConfigManager = dcgConfigManager;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.reviewPromptInteractor")
  public static void injectReviewPromptInteractor(HiddenAdDebugActivity instance,
      ReviewPromptInteractor reviewPromptInteractor) {
    instance.reviewPromptInteractor = reviewPromptInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.stringProvider")
  public static void injectStringProvider(HiddenAdDebugActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.previewPassFacade")
  public static void injectPreviewPassFacade(HiddenAdDebugActivity instance,
      PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.featureFlagReader")
  public static void injectFeatureFlagReader(HiddenAdDebugActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(HiddenAdDebugActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.frontDoorPlugin")
  public static void injectFrontDoorPlugin(HiddenAdDebugActivity instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.authManager")
  public static void injectAuthManager(HiddenAdDebugActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.profileRepository")
  public static void injectProfileRepository(HiddenAdDebugActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  // The parameter type must match the activity field exactly: Single<ProfileManager>, not
  // ProfileManager.
  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.profileManager")
  public static void injectProfileManager(HiddenAdDebugActivity instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.profileInteractor")
  public static void injectProfileInteractor(HiddenAdDebugActivity instance,
      ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  // Last in the injection order, so it is set only after every other field above has been
  // assigned.
  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.segmentWrapper")
  public static void injectSegmentWrapper(HiddenAdDebugActivity instance,
      SegmentWrapper segmentWrapper) {
    instance.segmentWrapper = segmentWrapper;
  }
}
