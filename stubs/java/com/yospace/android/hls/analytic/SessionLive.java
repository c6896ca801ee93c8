// Stand-in for the Yospace ad SDK (not served by any registry): a session of a live stream.
package com.yospace.android.hls.analytic;

public class SessionLive extends Session {
    SessionLive(SessionProperties properties, State state, int resultCode) {
        super(properties, state, resultCode);
    }
}
