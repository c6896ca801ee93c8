package com.privoza.delta.inject;

import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;

/**
 * The feature flag graph. Kotlin callers read it both as properties and through getters, so it is
 * a Java interface.
 */
public interface CMSComponent {

    FeatureFlagReader getFeatureFlagReader();

    FeatureFlagWriter getFeatureFlagWriter();

    FeatureFlagInitializer getFeatureFlagInitializer();

    BuildFlavor getBuildFlavor();

    /** Implemented by whatever holds the built component. */
    interface Owner {
        CMSComponent getCmsComponent();
    }
}
