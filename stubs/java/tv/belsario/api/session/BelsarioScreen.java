/*
 * Stand-in for a screen found by the cast SDK (the SDK is not served); the stand-in finds none.
 */
package tv.belsario.api.session;

public interface BelsarioScreen {
    ScreenInfo getScreenInfo();
}
