/*
 * Builds MpfBrowseRenderingFactory values by passing five collaborators to
 * MpfWatchModule.provideBrowseRenderingFactory: a config repository, a string provider, a date
 * formatter, a bookmark manager and a playability state selector. The constructor only stores
 * providers. get() resolves all five and delegates to the module, and the static provide method
 * does the same with values a caller already holds. The parameter list is the same as the end card
 * rendering factory's, type for type and in the same order.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideBrowseRenderingFactoryFactory implements Factory<MpfBrowseRenderingFactory> {
  private final MpfWatchModule module;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  // Stores references only. No provider is queried until get(), so building this factory creates
  // no collaborator.
  public MpfWatchModule_ProvideBrowseRenderingFactoryFactory(MpfWatchModule module, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<StringProvider> stringProviderProvider, Provider<DateFormatter> dateFormatterProvider, Provider<VideoBookmarkManager> bookmarkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.module = module;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  @Override
  public MpfBrowseRenderingFactory get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order on
    // each get(). The module is invoked anew every time, and no result is kept here.
    return provideBrowseRenderingFactory(module, dcgConfigRepositoryProvider.get(), stringProviderProvider.get(), dateFormatterProvider.get(), bookmarkManagerProvider.get(), playabilityStateSelectorProvider.get());
  }

  public static MpfWatchModule_ProvideBrowseRenderingFactoryFactory create(MpfWatchModule module, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<StringProvider> stringProviderProvider, Provider<DateFormatter> dateFormatterProvider, Provider<VideoBookmarkManager> bookmarkManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new MpfWatchModule_ProvideBrowseRenderingFactoryFactory(module, dcgConfigRepositoryProvider, stringProviderProvider, dateFormatterProvider, bookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  public static MpfBrowseRenderingFactory provideBrowseRenderingFactory(MpfWatchModule instance, DcgConfigRepository dcgConfigRepository, StringProvider stringProvider, DateFormatter dateFormatter, VideoBookmarkManager bookmarkManager, PlayabilityStateSelector playabilityStateSelector) {
    // checkNotNullFromProvides rejects a null from the module with a NullPointerException, so
    // injection sites never receive a null rendering factory.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseRenderingFactory(dcgConfigRepository, stringProvider, dateFormatter, bookmarkManager, playabilityStateSelector));
  }
}
