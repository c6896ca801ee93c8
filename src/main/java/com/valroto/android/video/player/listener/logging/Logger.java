/*
 * Single-method contract for sending one LoggingUtils record with a Context.
 */
package com.valroto.android.video.player.listener.logging;

import android.content.Context;

public interface Logger {
    void logEvent(Context context, LoggingUtils loggingData);
}
