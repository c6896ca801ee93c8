/*
 * Fills a DetailSeasonFragment's six injected fields: four inherited from DetailItemsFragment and
 * two the season page declares for itself. injectMembers takes one value from each provider and
 * assigns it through the matching static setter, in the constructor's order, where the season
 * page's own fields sit third and fourth. The fragment requests injection from onCreate. By then
 * both of its own fields must be set: shouldApplyBookmarks reads the feature flag reader when
 * items show, and onItemsUnavailable reads the string provider for its toast.
 */
package com.privoza.delta.detailscreen.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailSeasonFragment_MembersInjector implements MembersInjector<DetailSeasonFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  /**
   * Named without the Provider suffix the others carry, yet it still holds a Provider whose get()
   * yields the DateProvider.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public DetailSeasonFragment_MembersInjector(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider, Provider<StringProvider> stringProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Six providers in the constructor's order. Each has a distinct type, so passing two of them
   * swapped would not compile.
   */
  public static MembersInjector<DetailSeasonFragment> create(Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider, Provider<StringProvider> stringProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailSeasonFragment_MembersInjector(networkManagerProvider, dateProvider, stringProvider, featureFlagReaderProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(DetailSeasonFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    // These two fill the season page's own fields, whose signatures name DetailSeasonFragment
    // rather than DetailItemsFragment.
    injectStringProvider(instance, stringProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * Setters for inherited fields name DetailItemsFragment in their signature. Assigning through
   * the subclass instance reaches that one declared field.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.networkManager")
  public static void injectNetworkManager(DetailSeasonFragment instance, Single<NetworkManager> networkManager) {
    // The Single is stored, not subscribed; the season page subscribes only when it fetches a
    // panel by its url.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.dateProvider")
  public static void injectDateProvider(DetailSeasonFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.stringProvider")
  public static void injectStringProvider(DetailSeasonFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * The season page consults this reader on each showItems to decide whether bookmarks kept on the
   * device are applied.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.featureFlagReader")
  public static void injectFeatureFlagReader(DetailSeasonFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailSeasonFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailItemsFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailSeasonFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
