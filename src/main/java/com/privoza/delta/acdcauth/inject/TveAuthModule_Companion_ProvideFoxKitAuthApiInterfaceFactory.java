/*
 * Dagger factory that yields a FoxKitAuthApiInterface built from the Application by the static
 * provider on TveAuthModule's Companion. No module instance is needed, so only the context
 * provider is stored.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;

import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TveAuthModule_Companion_ProvideFoxKitAuthApiInterfaceFactory implements Factory<FoxKitAuthApiInterface> {
    private final Provider<Application> contextProvider;

    public TveAuthModule_Companion_ProvideFoxKitAuthApiInterfaceFactory(
            Provider<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FoxKitAuthApiInterface get() {
        // Each call resolves the Application again and builds through the module method again;
        // nothing is kept between calls.
        return provideFoxKitAuthApiInterface(contextProvider.get());
    }

    public static TveAuthModule_Companion_ProvideFoxKitAuthApiInterfaceFactory create(
            Provider<Application> contextProvider) {
        return new TveAuthModule_Companion_ProvideFoxKitAuthApiInterfaceFactory(contextProvider);
    }

    public static FoxKitAuthApiInterface provideFoxKitAuthApiInterface(Application context) {
        // Goes through TveAuthModule.Companion, unlike the next factory, which calls TveAuthModule
        // directly; a null result throws.
        return Preconditions.checkNotNullFromProvides(TveAuthModule.Companion.provideFoxKitAuthApiInterface(context));
    }
}
