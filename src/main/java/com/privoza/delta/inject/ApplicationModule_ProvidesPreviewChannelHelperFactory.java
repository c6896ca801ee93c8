/*
 * Supplies a preview channel helper built by the module method from a context. The context is
 * taken from its provider on each get() call, and a null result from the module method throws
 * rather than reaching the graph.
 */
package com.privoza.delta.inject;

import android.content.Context;
import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvidesPreviewChannelHelperFactory implements Factory<PreviewChannelHelper> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesPreviewChannelHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreviewChannelHelper get() {
    return providesPreviewChannelHelper(contextProvider.get());
  }

  /**
   * Only stores the provider; no context is read until get().
   */
  public static ApplicationModule_ProvidesPreviewChannelHelperFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesPreviewChannelHelperFactory(contextProvider);
  }

  public static PreviewChannelHelper providesPreviewChannelHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesPreviewChannelHelper(context));
  }
}
