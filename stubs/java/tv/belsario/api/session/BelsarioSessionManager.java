/*
 * Stand-in for the cast SDK's session manager (the SDK is not served). Session states are 1 and 2
 * (disconnected), 3 (connecting) and 4 (connected); as no screen is ever discovered, the state
 * stays 1, there is no current session and the listeners are never called.
 */
package tv.belsario.api.session;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BelsarioSessionManager {
    private static final int NO_DEVICES_AVAILABLE = 1;

    private final List<SessionStateListener> sessionStateListeners = new CopyOnWriteArrayList<>();

    public BelsarioSession getCurrentSession() {
        return null;
    }

    public int getSessionState() {
        return NO_DEVICES_AVAILABLE;
    }

    public void addSessionStateListener(SessionStateListener listener) {
        sessionStateListeners.add(listener);
    }

    public void removeSessionStateListener(SessionStateListener listener) {
        sessionStateListeners.remove(listener);
    }

    /**
     * Would open the screen picker; with no screen discovered there is nothing to pick.
     */
    public void onCastIconClicked(Activity activity) {
    }
}
