/*
 * Supplies a DeviceParametersInterceptor to Dagger by delegating to NetworkInterceptorModule's
 * provider method. The factory holds one module instance and an AcdcApi provider. Each get()
 * resolves an AcdcApi and hands it, with that module, to the static
 * provideDeviceParameterInterceptor, which rejects a null result.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory implements Factory<DeviceParametersInterceptor> {
    private final NetworkInterceptorModule module;

    private final Provider<AcdcApi> acdcApiProvider;

    public NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory(NetworkInterceptorModule module,
                                                                             Provider<AcdcApi> acdcApiProvider) {
        this.module = module;
        this.acdcApiProvider = acdcApiProvider;
    }

    @Override
    public DeviceParametersInterceptor get() {
        // Nothing is cached here: every call resolves AcdcApi again and invokes the module method
        // again.
        return provideDeviceParameterInterceptor(module, acdcApiProvider.get());
    }

    public static NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory create(
            NetworkInterceptorModule module, Provider<AcdcApi> acdcApiProvider) {
        return new NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory(module, acdcApiProvider);
    }

    public static DeviceParametersInterceptor provideDeviceParameterInterceptor(NetworkInterceptorModule instance,
                                                                                AcdcApi acdcApi) {
        // checkNotNullFromProvides throws if the module method returns null, so get() never yields
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceParameterInterceptor(acdcApi));
    }
}
