/*
 * Fills the five injected fields of a ContentOverlayFragment from Dagger providers. The providers
 * are captured once when the injector is built, either directly or through create. injectMembers
 * asks each provider for a value on every call, so whether a fragment gets a shared or a fresh
 * object depends on how each provider was bound, not on this class. Each static inject method
 * writes exactly one field and can be called on its own, for example by a component that already
 * holds the value and does not need this injector.
 */
package com.privoza.delta.epg.contentoverlay;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.ProfileManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentOverlayFragment_MembersInjector implements MembersInjector<ContentOverlayFragment> {
  // Yields an RxJava Single that produces the ProfileManager, not the manager itself, so the
  // fragment receives a source it has to subscribe to; ContentOverlayRepository_Factory takes the
  // same provider type.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<ContentOverlayRepositoryInterface> contentOverlayRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ContentOverlayFragment_MembersInjector(
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ContentOverlayRepositoryInterface> contentOverlayRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.contentOverlayRepositoryProvider = contentOverlayRepositoryProvider;
    this.stringProvider = stringProvider;
    this.detailScreenEventHandlerProvider = detailScreenEventHandlerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  public static MembersInjector<ContentOverlayFragment> create(
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ContentOverlayRepositoryInterface> contentOverlayRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    // Same as calling the constructor; the five providers must be passed in the order the fields
    // are declared.
    return new ContentOverlayFragment_MembersInjector(profileManagerProvider, contentOverlayRepositoryProvider, stringProvider, detailScreenEventHandlerProvider, featureFlagReaderProvider);
  }

  @Override
  public void injectMembers(ContentOverlayFragment instance) {
    // The providers are read in field order, and every call reads them again: injecting two
    // fragments calls each get twice.
    injectProfileManager(instance, profileManagerProvider.get());
    injectContentOverlayRepository(instance, contentOverlayRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectDetailScreenEventHandler(instance, detailScreenEventHandlerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  // The annotation names the field being written. Because the assignment below is a direct field
  // write, that field must be visible from this package.
  @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.profileManager")
  public static void injectProfileManager(ContentOverlayFragment instance,
      Single<ProfileManager> profileManager) {
    // The value is stored exactly as passed, with no null check at this point.
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.contentOverlayRepository")
  public static void injectContentOverlayRepository(ContentOverlayFragment instance,
      ContentOverlayRepositoryInterface contentOverlayRepository) {
    instance.contentOverlayRepository = contentOverlayRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.stringProvider")
  public static void injectStringProvider(ContentOverlayFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.detailScreenEventHandler")
  public static void injectDetailScreenEventHandler(ContentOverlayFragment instance,
      DetailScreenEventHandler detailScreenEventHandler) {
    instance.detailScreenEventHandler = detailScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.featureFlagReader")
  public static void injectFeatureFlagReader(ContentOverlayFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }
}
