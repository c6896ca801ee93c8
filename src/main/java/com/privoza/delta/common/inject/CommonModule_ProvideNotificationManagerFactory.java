/*
 * Produces a NotificationManagerCompat by resolving a Context from contextProvider and passing it
 * to CommonModule.provideNotificationManager; nothing is kept between calls, so each get() asks
 * the module again.
 */
package com.privoza.delta.common.inject;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManager(contextProvider.get());
  }

  /**
   * create() only forwards to the constructor, and neither of them resolves the provider; that is
   * deferred to get().
   */
  public static CommonModule_ProvideNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(Context context) {
    // checkNotNullFromProvides enforces a non-null result by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideNotificationManager(context));
  }
}
