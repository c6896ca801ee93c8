/*
 * Builds ContentOverlayRepository objects for Dagger, handing each one the Single of
 * ProfileManager that its provider yields when get is called.
 */
package com.privoza.delta.epg.contentoverlay;

import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentOverlayRepository_Factory implements Factory<ContentOverlayRepository> {
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  public ContentOverlayRepository_Factory(Provider<Single<ProfileManager>> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public ContentOverlayRepository get() {
    // Every get builds a new repository. Any reuse would have to come from a wrapper such as
    // DoubleCheck placed around this factory.
    return newInstance(profileManagerProvider.get());
  }

  public static ContentOverlayRepository_Factory create(
      Provider<Single<ProfileManager>> profileManagerProvider) {
    return new ContentOverlayRepository_Factory(profileManagerProvider);
  }

  // Lets a caller that already holds the Single build a repository without going through a
  // provider.
  public static ContentOverlayRepository newInstance(Single<ProfileManager> profileManager) {
    return new ContentOverlayRepository(profileManager);
  }
}
