/*
 * Gives a read-only view of a resolved content SKU: its names, dates, flags, lists and versions.
 * Every getter is marked nullable, so callers must check each value.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A content SKU of a stream, resolved to its package.
 */
public interface StreamContentSkuResolved {
    /**
     * get_Id and getId are separate getters, and nothing here ties their values together.
     */
    @Nullable
    String get_Id();

    @Nullable
    String getBaseId();

    @Nullable
    String getDateCreated();

    @Nullable
    String getDateModified();

    @Nullable
    String getEnvironment();

    @Nullable
    String getId();

    /**
     * This is a boxed Boolean, so null means the value is absent, which is not the same as false.
     */
    @Nullable
    Boolean getIsCustom();

    @Nullable
    String getName();

    @Nullable
    String getNetwork();

    @Nullable
    List<String> getOverrides();

    @Nullable
    String getPackageName();

    @Nullable
    String getPackageType();

    @Nullable
    String getPlatform();

    @Nullable
    Boolean getPopulated();

    @Nullable
    String getPremiumPackage();

    @Nullable
    List<String> getTags();

    @Nullable
    String getType();

    @Nullable
    StreamVersions getVersions();
}
