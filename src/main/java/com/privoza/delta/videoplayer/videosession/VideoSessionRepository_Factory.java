/*
 * Supplies VideoSessionRepository instances for Dagger. The repository takes no dependencies, so
 * one stateless factory is shared through a lazily initialised holder, while get still builds a
 * new repository on every call.
 */
package com.privoza.delta.videoplayer.videosession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoSessionRepository_Factory implements Factory<VideoSessionRepository> {
  @Override
  public VideoSessionRepository get() {
    return newInstance();
  }

  public static VideoSessionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoSessionRepository newInstance() {
    return new VideoSessionRepository();
  }

  private static final class InstanceHolder {
    private static final VideoSessionRepository_Factory INSTANCE = new VideoSessionRepository_Factory();
  }
}
