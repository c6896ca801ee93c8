/*
 * Supplies VideoInfoRenderingFactory instances to Dagger from a StringProvider provider and a
 * DateFormatter provider. create wraps the two providers, and get() reads both and passes them to
 * newInstance, which calls the constructor. Because newInstance is static, callers that already
 * hold both values can use it directly.
 */
package com.privoza.delta.watch.ui.app.mpf.info;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoInfoRenderingFactory_Factory implements Factory<VideoInfoRenderingFactory> {
  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public VideoInfoRenderingFactory_Factory(Provider<StringProvider> stringProviderProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.stringProviderProvider = stringProviderProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public VideoInfoRenderingFactory get() {
    // Each call builds a new VideoInfoRenderingFactory, and none is kept between calls; a provider
    // that throws stops the build.
    return newInstance(stringProviderProvider.get(), dateFormatterProvider.get());
  }

  public static VideoInfoRenderingFactory_Factory create(Provider<StringProvider> stringProviderProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new VideoInfoRenderingFactory_Factory(stringProviderProvider, dateFormatterProvider);
  }

  public static VideoInfoRenderingFactory newInstance(StringProvider stringProvider, DateFormatter dateFormatter) {
    return new VideoInfoRenderingFactory(stringProvider, dateFormatter);
  }
}
