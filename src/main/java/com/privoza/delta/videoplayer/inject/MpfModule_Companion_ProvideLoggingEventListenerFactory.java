/*
 * Hands out a logging event listener from the companion provider method. That method takes no
 * inputs and returns a new listener on each call, so one factory instance can serve every caller.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.listener.logging.LoggingEventListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideLoggingEventListenerFactory implements Factory<LoggingEventListener> {
  @Override
  public LoggingEventListener get() {
    return provideLoggingEventListener();
  }

  public static MpfModule_Companion_ProvideLoggingEventListenerFactory create() {
    // The holder's static field is set when the JVM first initializes the holder class, on the
    // first create() call, and the same factory is reused after that.
    return InstanceHolder.INSTANCE;
  }

  public static LoggingEventListener provideLoggingEventListener() {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideLoggingEventListener());
  }

  private static final class InstanceHolder {
    private static final MpfModule_Companion_ProvideLoggingEventListenerFactory INSTANCE = new MpfModule_Companion_ProvideLoggingEventListenerFactory();
  }
}
