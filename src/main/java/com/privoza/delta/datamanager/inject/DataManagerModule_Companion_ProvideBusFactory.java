/*
 * Supplies the otto Bus by calling DataManagerModule.Companion.provideBus() on each get(), and
 * create() returns one shared factory from a lazily initialised holder. The component wraps it in
 * DoubleCheck, so a single Bus lives per component.
 */
package com.privoza.delta.datamanager.inject;

import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DataManagerModule_Companion_ProvideBusFactory implements Factory<Bus> {
    @Override
    public Bus get() {
        return provideBus();
    }

    public static DataManagerModule_Companion_ProvideBusFactory create() {
        return InstanceHolder.INSTANCE;
    }

    // A null from the module becomes a NullPointerException instead of reaching callers.
    public static Bus provideBus() {
        return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideBus());
    }

    private static final class InstanceHolder {
        private static final DataManagerModule_Companion_ProvideBusFactory INSTANCE = new DataManagerModule_Companion_ProvideBusFactory();
    }
}
