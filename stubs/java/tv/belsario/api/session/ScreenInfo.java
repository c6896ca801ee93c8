/*
 * Stand-in for the cast SDK's description of a found screen (the SDK is not served).
 */
package tv.belsario.api.session;

public interface ScreenInfo {
    /** The name the viewer gave the screen, e.g. "Living Room TV". */
    String getFriendlyName();
}
