/*
 * Stand-in for the entry point of the second-screen cast SDK, which no registry serves. Without
 * the SDK no screen is ever discovered, so the session stays disconnected
 * (state 1), smart play reports that nothing was cast, and the help overlay has nothing to show.
 */
package tv.belsario.api;

import android.app.Activity;
import android.app.Application;

import tv.belsario.api.session.BelsarioSessionManager;

public class BelsarioContext {
    private static final BelsarioContext INSTANCE = new BelsarioContext();

    private BelsarioSessionManager sessionManager;

    public static BelsarioContext getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the session manager; until then getSessionManager returns null.
     */
    public void init(Application application, String appId, Object appAdapter) {
        sessionManager = new BelsarioSessionManager();
    }

    public BelsarioSessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Would explain casting to a user who has screens nearby; with none found there is no help.
     */
    public void smartHelp(Activity activity) {
    }

    /**
     * Casts the playable to the connected screen; false, as no screen is ever connected.
     */
    public boolean smartPlay(Activity activity, Object playable, long position) {
        return false;
    }
}
