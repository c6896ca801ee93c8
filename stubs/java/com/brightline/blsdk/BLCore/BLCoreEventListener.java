// Stand-in for the BrightLine interactive ad SDK (not served by any registry): the callbacks the
// SDK makes to the app.
package com.brightline.blsdk.BLCore;

public interface BLCoreEventListener {
    void BLInitialize(String message);

    void BLInitializeFailed(String message, String reason);

    void BLOverlayDidOpen();

    void BLOverlayDidClose();

    void BLMicrositeDidOpen();

    void BLMicrositeDidClose();

    void BLManfiestRequested();

    void BLManifestLoaded();

    void BLManifestUnavailable();

    void BLAdRequested();

    void BLAdUnavailable();

    void BLAdDestroyed();

    void BLAdLoaded();

    void BLPlayerSpotFirstQuartile();

    void BLPlayerSpotMidPointQuartile();

    void BLPlayerSpotThirdQuartile();

    void BLPlayerSpotCompleteQuartile();
}
