/*
 * Routes lifecycle events to a TsRequestTimeLimitLoadErrorHandlingStrategy, calling its tearDown
 * when the owner is destroyed and doing nothing for any other event.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TsRequestTimeLimitLoadErrorHandlingStrategy_LifecycleAdapter implements GeneratedAdapter {
  final TsRequestTimeLimitLoadErrorHandlingStrategy mReceiver;

  TsRequestTimeLimitLoadErrorHandlingStrategy_LifecycleAdapter(
      TsRequestTimeLimitLoadErrorHandlingStrategy receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Nothing here listens for ON_ANY, so the any-event pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger present, tearDown runs only if the logger approves this method name and call
      // kind, which keeps it from being called twice for one event.
      if (!hasLogger || logger.approveCall("tearDown", 1)) {
        mReceiver.tearDown();
      }
    }
  }
}
