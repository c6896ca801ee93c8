// Stand-in for the Yospace ad SDK (not served by any registry). It hands back the stream's own
// URL at once and reports the session later, on the main thread, as the SDK does; the session
// is NO_ANALYTICS because no ad analytics server can be had here.
package com.yospace.android.hls.analytic;

import android.os.Handler;
import android.os.Looper;

import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

public class SessionFactory {

    /**
     * The result code of a session that had no analytics server to talk to.
     */
    public static final int RESULT_NO_ANALYTICS = -1;

    private final Session session;

    private SessionFactory(Session session) {
        this.session = session;
    }

    public static SessionFactory create(EventListener<Session> listener, Session.SessionProperties properties,
                                        Session.PlaybackMode mode) {
        Session session = new SessionLive(properties, Session.State.NO_ANALYTICS, RESULT_NO_ANALYTICS);
        new Handler(Looper.getMainLooper()).post(() -> listener.handle(new Event<>(session)));
        return new SessionFactory(session);
    }

    public String getPlayerUrl() {
        return session.getPlayerUrl();
    }
}
