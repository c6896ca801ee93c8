package com.valroto.android.video.player.args;

import java.util.List;

/**
 * A verification script and its tracking events.
 */
public interface StreamVerification {
    boolean getBrowserOptional();

    String getApiFramework();

    String getJavaScriptResource();

    List<StreamTrackingEvent> getTrackingEvents();

    String getVerificationParameters();
}
