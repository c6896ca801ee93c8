/*
 * Fills the overlay activity's injected fields. injectMembers takes a feature flag reader and a
 * content service from its providers and writes them straight into the activity. The static inject
 * methods let either field be set on its own. Because they assign the fields from another class,
 * those fields cannot be private.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay;

import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpcomingProgramDetailsOverlayActivity_MembersInjector implements MembersInjector<UpcomingProgramDetailsOverlayActivity> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ContentService> contentServiceProvider;

  public UpcomingProgramDetailsOverlayActivity_MembersInjector(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ContentService> contentServiceProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  public static MembersInjector<UpcomingProgramDetailsOverlayActivity> create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ContentService> contentServiceProvider) {
    return new UpcomingProgramDetailsOverlayActivity_MembersInjector(featureFlagReaderProvider, contentServiceProvider);
  }

  /**
   * Each call asks both providers again and sets the reader before the content service. Nothing
   * already in the fields is read or kept.
   */
  @Override
  public void injectMembers(UpcomingProgramDetailsOverlayActivity instance) {
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectContentService(instance, contentServiceProvider.get());
  }

  /**
   * The annotation names the exact field this method writes, so a renamed or moved field must be
   * matched here.
   */
  @InjectedFieldSignature("com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity.featureFlagReader")
  public static void injectFeatureFlagReader(UpcomingProgramDetailsOverlayActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity.contentService")
  public static void injectContentService(UpcomingProgramDetailsOverlayActivity instance,
      ContentService contentService) {
    instance.contentService = contentService;
  }
}
