package com.privoza.delta.configuration.inject;

import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepository;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * The config graph: the config document and what it points to. Kotlin callers reach it through
 * getters, so it is a Java interface.
 */
public interface ConfigComponent {

    DcgConfigManager getDcgConfigManager();

    DcgConfigRepository getDcgConfigRepository();

    IapConfigRepository getIapConfigRepository();

    Single<DcgConfig> getDcgConfig();

    ConfigPersistence getConfigPersistence();

    ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer();

    Provider<Single<DcgConfig>> getConfigProvider();

    /** Implemented by whatever holds the built component. */
    interface Owner {
        ConfigComponent getConfigComponent();
    }
}
