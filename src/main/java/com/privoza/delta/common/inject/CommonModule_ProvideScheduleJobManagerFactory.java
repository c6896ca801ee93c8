/*
 * Builds a ScheduledJobManager from the Application supplied by contextProvider, calling
 * CommonModule.provideScheduleJobManager every time get() runs.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideScheduleJobManagerFactory implements Factory<ScheduledJobManager> {
  /**
   * The dependency is typed as Application rather than any Context, so an Activity context cannot
   * be supplied here.
   */
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideScheduleJobManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduledJobManager get() {
    return provideScheduleJobManager(contextProvider.get());
  }

  public static CommonModule_ProvideScheduleJobManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideScheduleJobManagerFactory(contextProvider);
  }

  /**
   * This static entry point lets code that already holds the Application call the module without a
   * provider, and a null result fails with a NullPointerException.
   */
  public static ScheduledJobManager provideScheduleJobManager(Application context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideScheduleJobManager(context));
  }
}
