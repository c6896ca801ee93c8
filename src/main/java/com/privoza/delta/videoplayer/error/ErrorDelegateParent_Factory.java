/*
 * Supplies ErrorDelegateParent objects to Dagger. The class takes no dependencies, so get() calls
 * newInstance and returns a new object each time.
 */
package com.privoza.delta.videoplayer.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorDelegateParent_Factory implements Factory<ErrorDelegateParent> {
  @Override
  public ErrorDelegateParent get() {
    return newInstance();
  }

  public static ErrorDelegateParent_Factory create() {
    // Every caller shares one stateless factory, created lazily by the holder class on first use.
    return InstanceHolder.INSTANCE;
  }

  public static ErrorDelegateParent newInstance() {
    return new ErrorDelegateParent();
  }

  private static final class InstanceHolder {
    private static final ErrorDelegateParent_Factory INSTANCE = new ErrorDelegateParent_Factory();
  }
}
