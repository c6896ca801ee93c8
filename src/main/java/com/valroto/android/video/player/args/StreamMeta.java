/*
 * Carries stream metadata: time zone, UPID, slicer and server details, a blackout id, a slate type
 * and a list of ad metadata. Every getter may return null.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.List;

public interface StreamMeta {
    @Nullable
    String getTimezone();

    @Nullable
    String getOriginalUPID();

    @Nullable
    String getIgnoreProgramSCTE();

    /**
     * Reuses StreamAssetInfo.AssetType, so slate types share that enum's code table.
     */
    @Nullable
    StreamAssetInfo.AssetType getSlateType();

    @Nullable
    String getPluginVersion();

    @Nullable
    String getSlicerID();

    @Nullable
    String getBlackoutId();

    @Nullable
    String getCityState();

    @Nullable
    String getServer();

    @Nullable
    String getSlicerVersion();

    @Nullable
    List<StreamAdListMetum> getAdListMeta();
}
