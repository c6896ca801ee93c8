/*
 * Dagger factory for the integer view container id, read from
 * ErrorRetryModule.provideViewContainerId on each call. get() boxes the primitive int returned by
 * the static method; no null check is needed because an int cannot be null.
 */
package com.privoza.delta.commonuilib.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ErrorRetryModule_ProvideViewContainerIdFactory implements Factory<Integer> {
  private final ErrorRetryModule module;

  public ErrorRetryModule_ProvideViewContainerIdFactory(ErrorRetryModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideViewContainerId(module);
  }

  public static ErrorRetryModule_ProvideViewContainerIdFactory create(ErrorRetryModule module) {
    return new ErrorRetryModule_ProvideViewContainerIdFactory(module);
  }

  public static int provideViewContainerId(ErrorRetryModule instance) {
    return instance.provideViewContainerId();
  }
}
