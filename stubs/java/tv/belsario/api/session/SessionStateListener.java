/*
 * Stand-in for the cast SDK's session listener (the SDK is not served).
 */
package tv.belsario.api.session;

public interface SessionStateListener {
    void onSessionStateChanged(int sessionState);
}
