/*
 * Dagger factory with no inputs that yields the ImagesHelper from NetworkModule. One stateless
 * instance is shared, and each get() calls the module again. The network component wraps it in
 * DoubleCheck, so the helper is built once there.
 */
package com.privoza.delta.network.inject;

import com.privoza.delta.network.adapter.ImagesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideImagesHelperFactory implements Factory<ImagesHelper> {
  @Override
  public ImagesHelper get() {
    return provideImagesHelper();
  }

  public static NetworkModule_ProvideImagesHelperFactory create() {
    // The holder class creates the shared instance lazily, on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static ImagesHelper provideImagesHelper() {
    // checkNotNullFromProvides throws a NullPointerException if NetworkModule returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideImagesHelper());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideImagesHelperFactory INSTANCE = new NetworkModule_ProvideImagesHelperFactory();
  }
}
